/*
 * Declares a Dagger graph whose bindings come from the six modules listed on the interface, and
 * through which the listed classes get their dependencies. Dagger builds the implementation of
 * this interface. It has one provision method, which hands out an OkHttpClient, and a long run of
 * members-injection methods. Each of those takes an object that already exists and sets its
 * @Inject fields and methods. A caller needs an instance of the component and must call the
 * matching inject method before the target reads any injected field, because those fields stay
 * null until then.
 */
package de.evtalor.mobile.android.di.component;

import dagger.Component;

import de.evtalor.mobile.android.EGymActivityLifecycleHandler;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.GlideConfiguration;
import de.evtalor.mobile.android.activity.OptOutActivity;
import de.evtalor.mobile.android.activity.RankingActivity;
import de.evtalor.mobile.android.activity.SplashActivity;
import de.evtalor.mobile.android.activity.ThirdPartyWebViewActivity;
import de.evtalor.mobile.android.activity.WebViewActivity;
import de.evtalor.mobile.android.activity.adapter.FriendRequestsAdapter;
import de.evtalor.mobile.android.activity.base.BaseActivity;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity;
import de.evtalor.mobile.android.activity.base.BaseUserActivity;
import de.evtalor.mobile.android.activity.fragment.BaseEgymDialogFragment;
import de.evtalor.mobile.android.activity.fragment.BaseFragment;
import de.evtalor.mobile.android.activity.fragment.FriendDeleteDetailDialogFragment;
import de.evtalor.mobile.android.activity.fragment.FriendsRankingFragment;
import de.evtalor.mobile.android.activity.fragment.FriendsRequestsDialogFragment;
import de.evtalor.mobile.android.activity.fragment.LevelRanksInfoFragment;
import de.evtalor.mobile.android.activity.fragment.NoticeDialogFragment;
import de.evtalor.mobile.android.activity.fragment.RankingFragment;
import de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgeActivity;
import de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgeInfoActivity;
import de.evtalor.mobile.android.analysis.home.AnalysisHomeActivity;
import de.evtalor.mobile.android.analysis.maxstrength.AnalysisMaxStrengthAdapter;
import de.evtalor.mobile.android.analysis.maxstrength.MaxStrengthActivity;
import de.evtalor.mobile.android.analysis.muscleimbalance.MuscleImbalanceActivity;
import de.evtalor.mobile.android.analysis.weight.WeightActivity;
import de.evtalor.mobile.android.db.DatabaseUtils;
import de.evtalor.mobile.android.db.dao.ExerciseDao;
import de.evtalor.mobile.android.db.dao.ExerciseSetDao;
import de.evtalor.mobile.android.db.dao.GeneralExerciseDao;
import de.evtalor.mobile.android.db.dao.PendingExerciseDao;
import de.evtalor.mobile.android.db.dao.RecentExerciseDao;
import de.evtalor.mobile.android.db.dao.RecentExerciseSetDao;
import de.evtalor.mobile.android.db.dao.TrainingSessionDao;
import de.evtalor.mobile.android.db.migration.DbMigration14To15Factory;
import de.evtalor.mobile.android.deep_links.DeepLinkInterceptorActivity;
import de.evtalor.mobile.android.di.module.ApplicationModule;
import de.evtalor.mobile.android.di.module.ControllerModule;
import de.evtalor.mobile.android.di.module.NetworkModule;
import de.evtalor.mobile.android.di.module.OkHttpInterceptorModule;
import de.evtalor.mobile.android.di.module.StorageModule;
import de.evtalor.mobile.android.di.module.TrackerModule;
import de.evtalor.mobile.android.exercisedetails.DurationExerciseDetailFragment;
import de.evtalor.mobile.android.exercisedetails.ExerciseDetailActivity;
import de.evtalor.mobile.android.exercisedetails.SetExerciseDetailFragment;
import de.evtalor.mobile.android.exerciseselection.SelectExerciseCursorAdapter;
import de.evtalor.mobile.android.exerciseselection.SelectTemplateExercisesActivity;
import de.evtalor.mobile.android.exerciseselection.SelectTrainingExercisesActivity;
import de.evtalor.mobile.android.exerciseselection.selectexercise.SelectExerciseFragment;
import de.evtalor.mobile.android.exerciseselection.selecttemplate.SelectTemplateFragment;
import de.evtalor.mobile.android.factory.ExerciseFactory;
import de.evtalor.mobile.android.gdpr.ConsentAgreementDialog;
import de.evtalor.mobile.android.gdpr.GDPRAgreementC2CActivity;
import de.evtalor.mobile.android.gdpr.GDPRAgreementMirrorActivity;
import de.evtalor.mobile.android.gdpr.GDPRExplanationActivity;
import de.evtalor.mobile.android.intro.IntroActivity;
import de.evtalor.mobile.android.job.DeletePendingExercisesJobService;
import de.evtalor.mobile.android.job.DeleteRecentExerciseOverflowJobService;
import de.evtalor.mobile.android.job.GetGeneralExercisesJobService;
import de.evtalor.mobile.android.job.GetSportScienceFormulasJobService;
import de.evtalor.mobile.android.job.NotificationsJobService;
import de.evtalor.mobile.android.job.PendingActionsSyncJobService;
import de.evtalor.mobile.android.job.SyncExercisesJobService;
import de.evtalor.mobile.android.level.LevelActivity;
import de.evtalor.mobile.android.level.LevelChangeActivity;
import de.evtalor.mobile.android.level.LevelInfoActivity;
import de.evtalor.mobile.android.level.LevelTutorialKeepLevelActivity;
import de.evtalor.mobile.android.login.LoginActivity;
import de.evtalor.mobile.android.login.LoginEmailSentActivity;
import de.evtalor.mobile.android.login.NeedHelpActivity;
import de.evtalor.mobile.android.login.password.LoginPasswordActivity;
import de.evtalor.mobile.android.migration_screen.MigrationActivity;
import de.evtalor.mobile.android.notifications.EgymNotificationBroadcastReceiver;
import de.evtalor.mobile.android.password.ResetPasswordActivity;
import de.evtalor.mobile.android.password.SetPasswordActivity;
import de.evtalor.mobile.android.password.forgot.ForgotPasswordActivity;
import de.evtalor.mobile.android.profile.ProfileActivity;
import de.evtalor.mobile.android.ranking.friends.FriendDetailDialogFragment;
import de.evtalor.mobile.android.ranking.friends.FriendsSearchActivity;
import de.evtalor.mobile.android.rating.InitialRatingFragment;
import de.evtalor.mobile.android.rating.RatingActivity;
import de.evtalor.mobile.android.rating.RatingDialogManager;
import de.evtalor.mobile.android.rating.RatingFragment;
import de.evtalor.mobile.android.receiver.NetworkStateReceiver;
import de.evtalor.mobile.android.repository.AccountSettingsRepository;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.repository.GDPRRepository;
import de.evtalor.mobile.android.repository.GeneralExerciseController;
import de.evtalor.mobile.android.repository.PendingActionsRepository;
import de.evtalor.mobile.android.repository.RecentExerciseController;
import de.evtalor.mobile.android.rest.interceptor.DemoModeInterceptor;
import de.evtalor.mobile.android.rest.interceptor.RestMobileInterceptor;
import de.evtalor.mobile.android.rest.interceptor.UnauthorizedInterceptor;
import de.evtalor.mobile.android.service.SyncExercisesService;
import de.evtalor.mobile.android.service.SyncPendingActionsService;
import de.evtalor.mobile.android.settings.SettingsActivity;
import de.evtalor.mobile.android.template_edit.TemplateEditActivity;
import de.evtalor.mobile.android.template_edit.TemplateEditAdapter;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracking.TrackingActivity;
import de.evtalor.mobile.android.tracking.TrackingListAdapter;
import de.evtalor.mobile.android.ui.viewholder.ExerciseViewHolder;
import de.evtalor.mobile.android.ui.viewholder.SwipeableDraggableExerciseViewHolder;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseModelMapper;
import de.evtalor.mobile.android.view.AcceptTAndCAndDOILayout;
import de.evtalor.mobile.android.view.EGymBodyHeightEditView;
import de.evtalor.mobile.android.view.EGymLineChart;
import de.evtalor.mobile.android.view.ExerciseSetItemView;
import de.evtalor.mobile.android.view.UnitSettingLayout;
import de.evtalor.mobile.android.widget.WidgetProvider;
import de.evtalor.mobile.android.widget.WidgetService;
import de.evtalor.mobile.android.wizard.select_days.WizardSelectTrainingDaysActivity;
import de.evtalor.mobile.android.wizard.select_goal.WizardSelectTrainingGoalActivity;
import de.evtalor.mobile.android.wizard.third_party.WizardThirdPartyConnectionsActivity;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Singleton
@Component(modules = {
        ApplicationModule.class,
        TrackerModule.class,
        NetworkModule.class,
        ControllerModule.class,
        StorageModule.class,
        OkHttpInterceptorModule.class})
public interface ApplicationComponent {
    // The one shared client of NetworkModule, for code that calls it directly (DemoModeManager).
    OkHttpClient okHttpClient();

    // Each inject method only fills the @Inject members of the object passed in. It neither
    // creates that object nor returns anything, so the caller keeps ownership of the instance.
    void inject(EGymActivityLifecycleHandler eGymActivityLifecycleHandler);

    // If any @Inject member of a class listed here has no binding in the six modules, or has one
    // that is ambiguous, Dagger fails the build. The problem never surfaces as an error at run
    // time.
    void inject(EGymApp eGymApp);

    void inject(GlideConfiguration glideConfiguration);

    // Java picks among these overloads by the static type of the argument at the call site. A
    // caller whose variable is typed as a listed supertype therefore runs that supertype's method,
    // even if the runtime object is a more specific listed class.
    void inject(OptOutActivity optOutActivity);

    void inject(RankingActivity rankingActivity);

    void inject(SplashActivity splashActivity);

    void inject(ThirdPartyWebViewActivity thirdPartyWebViewActivity);

    void inject(WebViewActivity webViewActivity);

    void inject(FriendRequestsAdapter friendRequestsAdapter);

    // Dagger decides which members to set from the declared parameter type. This method sets
    // @Inject members declared in BaseActivity and its supertypes only. A subclass instance passed
    // here keeps its own @Inject fields null, so a subclass that adds such fields needs a method
    // of its own, like the concrete activities in this interface.
    void inject(BaseActivity baseActivity);

    // Where one listed type extends another, the subtype's method already covers the inherited
    // @Inject members. Calling both methods on one object would set the inherited fields twice,
    // and any unscoped bindings would yield new objects the second time.
    void inject(BaseDeepLinkActivity baseDeepLinkActivity);

    void inject(BaseUserActivity baseUserActivity);

    // The same rule applies to dialog fragments: a subclass gets its own @Inject fields only
    // through a method whose parameter is that subclass type, not through this base-type method.
    void inject(BaseEgymDialogFragment baseEgymDialogFragment);

    // Injecting a fragment through this method leaves fields declared in its concrete class unset.
    // That holds for the concrete fragment types listed below too, unless the caller uses their
    // own methods.
    void inject(BaseFragment baseFragment);

    void inject(FriendDeleteDetailDialogFragment friendDeleteDetailDialogFragment);

    void inject(FriendsRankingFragment friendsRankingFragment);

    void inject(FriendsRequestsDialogFragment friendsRequestsDialogFragment);

    void inject(LevelRanksInfoFragment levelRanksInfoFragment);

    void inject(NoticeDialogFragment noticeDialogFragment);

    void inject(RankingFragment rankingFragment);

    void inject(AnalysisBioAgeActivity analysisBioAgeActivity);

    void inject(AnalysisBioAgeInfoActivity analysisBioAgeInfoActivity);

    void inject(AnalysisHomeActivity analysisHomeActivity);

    void inject(AnalysisMaxStrengthAdapter analysisMaxStrengthAdapter);

    void inject(MaxStrengthActivity maxStrengthActivity);

    void inject(MuscleImbalanceActivity muscleImbalanceActivity);

    void inject(WeightActivity weightActivity);

    // Database helpers and DAOs are injected here like UI classes, so their dependencies come from
    // StorageModule or another listed module through fields rather than constructor arguments.
    void inject(DatabaseUtils databaseUtils);

    void inject(ExerciseDao exerciseDao);

    void inject(ExerciseSetDao exerciseSetDao);

    void inject(GeneralExerciseDao generalExerciseDao);

    void inject(PendingExerciseDao pendingExerciseDao);

    void inject(RecentExerciseDao recentExerciseDao);

    void inject(RecentExerciseSetDao recentExerciseSetDao);

    void inject(TrainingSessionDao trainingSessionDao);

    // The migration factory is listed by its exact type. Any @Inject field it declares is set only
    // when this method is called on it before the factory is used.
    void inject(DbMigration14To15Factory dbMigration14To15Factory);

    void inject(DeepLinkInterceptorActivity deepLinkInterceptorActivity);

    void inject(DurationExerciseDetailFragment durationExerciseDetailFragment);

    void inject(ExerciseDetailActivity exerciseDetailActivity);

    void inject(SetExerciseDetailFragment setExerciseDetailFragment);

    void inject(SelectExerciseCursorAdapter selectExerciseCursorAdapter);

    void inject(SelectTemplateExercisesActivity selectTemplateExercisesActivity);

    void inject(SelectTrainingExercisesActivity selectTrainingExercisesActivity);

    void inject(SelectExerciseFragment selectExerciseFragment);

    void inject(SelectTemplateFragment selectTemplateFragment);

    // When an object such as this factory is injected more than once, each call overwrites its
    // fields. Unscoped bindings are replaced by fresh instances, while @Singleton ones are
    // replaced by the same shared instance.
    void inject(ExerciseFactory exerciseFactory);

    void inject(ConsentAgreementDialog consentAgreementDialog);

    void inject(GDPRAgreementC2CActivity gdprAgreementC2CActivity);

    void inject(GDPRAgreementMirrorActivity gdprAgreementMirrorActivity);

    void inject(GDPRExplanationActivity gdprExplanationActivity);

    void inject(IntroActivity introActivity);

    // Job service instances get their dependencies only through these calls. A job that reads an
    // injected field before its inject call sees null.
    void inject(DeletePendingExercisesJobService deletePendingExercisesJobService);

    void inject(DeleteRecentExerciseOverflowJobService deleteRecentExerciseOverflowJobService);

    void inject(GetGeneralExercisesJobService getGeneralExercisesJobService);

    void inject(GetSportScienceFormulasJobService getSportScienceFormulasJobService);

    void inject(NotificationsJobService notificationsJobService);

    void inject(PendingActionsSyncJobService pendingActionsSyncJobService);

    void inject(SyncExercisesJobService syncExercisesJobService);

    void inject(LevelActivity levelActivity);

    void inject(LevelChangeActivity levelChangeActivity);

    void inject(LevelInfoActivity levelInfoActivity);

    void inject(LevelTutorialKeepLevelActivity levelTutorialKeepLevelActivity);

    void inject(LoginActivity loginActivity);

    void inject(LoginEmailSentActivity loginEmailSentActivity);

    void inject(NeedHelpActivity needHelpActivity);

    void inject(LoginPasswordActivity loginPasswordActivity);

    void inject(MigrationActivity migrationActivity);

    // Broadcast receivers and similar short-lived objects get fresh unscoped dependencies on every
    // inject call. Only @Singleton bindings are shared across those calls.
    void inject(EgymNotificationBroadcastReceiver egymNotificationBroadcastReceiver);

    void inject(ResetPasswordActivity resetPasswordActivity);

    void inject(SetPasswordActivity setPasswordActivity);

    void inject(ForgotPasswordActivity forgotPasswordActivity);

    void inject(ProfileActivity profileActivity);

    void inject(FriendDetailDialogFragment friendDetailDialogFragment);

    void inject(FriendsSearchActivity friendsSearchActivity);

    void inject(InitialRatingFragment initialRatingFragment);

    void inject(RatingActivity ratingActivity);

    void inject(RatingDialogManager ratingDialogManager);

    void inject(RatingFragment ratingFragment);

    void inject(NetworkStateReceiver networkStateReceiver);

    // Repositories and controllers are filled through members injection too. Whatever they hold
    // from @Singleton bindings is the same instance that activities and jobs injected by this
    // component receive.
    void inject(AccountSettingsRepository accountSettingsRepository);

    void inject(AuthRepository authRepository);

    void inject(GDPRRepository gdprRepository);

    void inject(GeneralExerciseController generalExerciseController);

    void inject(PendingActionsRepository pendingActionsRepository);

    void inject(RecentExerciseController recentExerciseController);

    // These interceptors get their fields only when one of these methods is called on them. An
    // interceptor that handles requests before that call runs with its injected fields still null.
    void inject(DemoModeInterceptor demoModeInterceptor);

    void inject(RestMobileInterceptor restMobileInterceptor);

    void inject(UnauthorizedInterceptor unauthorizedInterceptor);

    // Services follow the same rule as jobs: their injected fields are usable only after the
    // matching inject call has returned.
    void inject(SyncExercisesService syncExercisesService);

    void inject(SyncPendingActionsService syncPendingActionsService);

    void inject(de.evtalor.mobile.android.settings.SettingsActivity settingsActivity);

    void inject(TemplateEditActivity templateEditActivity);

    void inject(TemplateEditAdapter templateEditAdapter);

    void inject(FacebookManager facebookManager);

    void inject(FirebaseRemoteConfigWrapper firebaseRemoteConfigWrapper);

    void inject(TrackingActivity trackingActivity);

    void inject(TrackingListAdapter trackingListAdapter);

    // View holders and adapters may be created many times. Every inject call resolves the bindings
    // again, so the work per call grows with the number of unscoped dependencies the class
    // declares.
    void inject(ExerciseViewHolder exerciseViewHolder);

    void inject(SwipeableDraggableExerciseViewHolder swipeableDraggableExerciseViewHolder);

    void inject(ExerciseModelMapper exerciseModelMapper);

    // Custom views are listed by their concrete types. A view that subclasses one of these and
    // adds @Inject fields would need its own method to get them set.
    void inject(AcceptTAndCAndDOILayout acceptTAndCAndDOILayout);

    void inject(EGymBodyHeightEditView eGymBodyHeightEditView);

    void inject(EGymLineChart eGymLineChart);

    void inject(ExerciseSetItemView exerciseSetItemView);

    void inject(UnitSettingLayout unitSettingLayout);

    // The widget provider and the widget service have separate methods. Injecting one sets nothing
    // in the other, even where both use the same singleton bindings.
    void inject(WidgetProvider widgetProvider);

    void inject(WidgetService widgetService);

    void inject(WizardSelectTrainingDaysActivity wizardSelectTrainingDaysActivity);

    void inject(WizardSelectTrainingGoalActivity wizardSelectTrainingGoalActivity);

    // Supporting a new class means adding a method here whose parameter is exactly that class.
    // Without it, Java resolves calls to a listed supertype method, or the call does not compile
    // if no supertype is listed.
    void inject(WizardThirdPartyConnectionsActivity wizardThirdPartyConnectionsActivity);
}
