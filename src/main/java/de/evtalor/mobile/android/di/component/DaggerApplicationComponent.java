/*
 * Builds and holds the app's object graph. The Builder collects six module objects, and the
 * constructor passes them to initialize, which wires one Provider field per shared binding in
 * dependency order. Most fields are wrapped in DoubleCheck, so each object is made on its first
 * get() and then reused. Each public inject overload fills a given object's fields by running
 * private helpers from the most general base class to the concrete one. The helpers read the
 * shared providers, and for a few types they build fresh objects through the create methods or
 * direct module calls on every injection.
 */
package de.evtalor.mobile.android.di.component;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.EGymActivityLifecycleHandler;
import de.evtalor.mobile.android.EGymActivityLifecycleHandler_MembersInjector;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.EGymApp_MembersInjector;
import de.evtalor.mobile.android.GlideConfiguration;
import de.evtalor.mobile.android.GlideConfiguration_MembersInjector;
import de.evtalor.mobile.android.activity.OptOutActivity;
import de.evtalor.mobile.android.activity.OptOutActivity_MembersInjector;
import de.evtalor.mobile.android.activity.RankingActivity;
import de.evtalor.mobile.android.activity.RankingActivity_MembersInjector;
import de.evtalor.mobile.android.activity.SplashActivity;
import de.evtalor.mobile.android.activity.SplashActivity_MembersInjector;
import de.evtalor.mobile.android.activity.SplashPresenter;
import de.evtalor.mobile.android.activity.ThirdPartyWebViewActivity;
import de.evtalor.mobile.android.activity.WebViewActivity;
import de.evtalor.mobile.android.activity.WebViewActivity_MembersInjector;
import de.evtalor.mobile.android.activity.adapter.FriendRequestsAdapter;
import de.evtalor.mobile.android.activity.adapter.FriendRequestsAdapter_MembersInjector;
import de.evtalor.mobile.android.activity.base.ActionBarWithDrawerActivity;
import de.evtalor.mobile.android.activity.base.ActionBarWithDrawerActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseActivity;
import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkPresenter_Factory;
import de.evtalor.mobile.android.activity.base.BaseUserActivity;
import de.evtalor.mobile.android.activity.base.BaseUserActivity_MembersInjector;
import de.evtalor.mobile.android.activity.fragment.BaseEgymDialogFragment;
import de.evtalor.mobile.android.activity.fragment.BaseEgymDialogFragment_MembersInjector;
import de.evtalor.mobile.android.activity.fragment.BaseFragment;
import de.evtalor.mobile.android.activity.fragment.BaseFragment_MembersInjector;
import de.evtalor.mobile.android.activity.fragment.FriendDeleteDetailDialogFragment;
import de.evtalor.mobile.android.activity.fragment.FriendDeleteDetailDialogFragment_MembersInjector;
import de.evtalor.mobile.android.activity.fragment.FriendsRankingFragment;
import de.evtalor.mobile.android.activity.fragment.FriendsRankingFragment_MembersInjector;
import de.evtalor.mobile.android.activity.fragment.FriendsRequestsDialogFragment;
import de.evtalor.mobile.android.activity.fragment.FriendsRequestsDialogFragment_MembersInjector;
import de.evtalor.mobile.android.activity.fragment.LevelRanksInfoFragment;
import de.evtalor.mobile.android.activity.fragment.LevelRanksInfoFragment_MembersInjector;
import de.evtalor.mobile.android.activity.fragment.NoticeDialogFragment;
import de.evtalor.mobile.android.activity.fragment.NoticeDialogFragment_MembersInjector;
import de.evtalor.mobile.android.activity.fragment.RankingFragment;
import de.evtalor.mobile.android.activity.fragment.RankingFragment_MembersInjector;
import de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgeActivity;
import de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgeActivity_MembersInjector;
import de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgeInfoActivity;
import de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgeInfoActivity_MembersInjector;
import de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgeInfoPresenter_Factory;
import de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgePresenter_Factory;
import de.evtalor.mobile.android.analysis.home.AnalysisHomeActivity;
import de.evtalor.mobile.android.analysis.home.AnalysisHomeActivity_MembersInjector;
import de.evtalor.mobile.android.analysis.home.AnalysisHomePresenter;
import de.evtalor.mobile.android.analysis.maxstrength.AnalysisMaxStrengthAdapter;
import de.evtalor.mobile.android.analysis.maxstrength.AnalysisMaxStrengthAdapter_MembersInjector;
import de.evtalor.mobile.android.analysis.maxstrength.MaxStrengthActivity;
import de.evtalor.mobile.android.analysis.maxstrength.MaxStrengthActivity_MembersInjector;
import de.evtalor.mobile.android.analysis.maxstrength.MaxStrengthMapper;
import de.evtalor.mobile.android.analysis.maxstrength.MaxStrengthPresenter_Factory;
import de.evtalor.mobile.android.analysis.muscleimbalance.MuscleImbalanceActivity;
import de.evtalor.mobile.android.analysis.muscleimbalance.MuscleImbalanceActivity_MembersInjector;
import de.evtalor.mobile.android.analysis.muscleimbalance.MuscleImbalancePresenter_Factory;
import de.evtalor.mobile.android.analysis.weight.WeightActivity;
import de.evtalor.mobile.android.analysis.weight.WeightActivity_MembersInjector;
import de.evtalor.mobile.android.analysis.weight.WeightPresenter_Factory;
import de.evtalor.mobile.android.db.DatabaseUtils;
import de.evtalor.mobile.android.db.DatabaseUtils_MembersInjector;
import de.evtalor.mobile.android.db.EgymRoomDatabase;
import de.evtalor.mobile.android.db.dao.ExerciseDao;
import de.evtalor.mobile.android.db.dao.ExerciseDao_MembersInjector;
import de.evtalor.mobile.android.db.dao.ExerciseSetDao;
import de.evtalor.mobile.android.db.dao.GeneralExerciseDao;
import de.evtalor.mobile.android.db.dao.PendingExerciseDao;
import de.evtalor.mobile.android.db.dao.RecentExerciseDao;
import de.evtalor.mobile.android.db.dao.RecentExerciseDao_MembersInjector;
import de.evtalor.mobile.android.db.dao.RecentExerciseSetDao;
import de.evtalor.mobile.android.db.dao.TrainingSessionDao;
import de.evtalor.mobile.android.db.dao.TrainingSessionDao_MembersInjector;
import de.evtalor.mobile.android.db.dao.base.BaseEgymDao_MembersInjector;
import de.evtalor.mobile.android.db.migration.DbMigration14To15Factory;
import de.evtalor.mobile.android.db.migration.DbMigration14To15Factory_MembersInjector;
import de.evtalor.mobile.android.deep_links.DeepLinkInterceptorActivity;
import de.evtalor.mobile.android.deep_links.DeepLinkInterceptorActivity_MembersInjector;
import de.evtalor.mobile.android.deep_links.DeepLinkInterceptorPresenter_Factory;
import de.evtalor.mobile.android.di.module.ApplicationModule;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideApplicationContextFactory;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideApplicationFactory;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideConnectivityManagerFactory;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideExerciseFactoryFactory;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideFacebookManagerFactory;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideFirebaseRemoteConfigWrapperFactory;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideJobManagerFactory;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideLocaleManagerFactory;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideNetworkManagerFactory;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideNotificationFileHandlerFactory;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideNotificationUtilsFactory;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideOnboardingManagerFactory;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideRatingDialogManagerFactory;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideSportScienceManagerFactory;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideSystemManagerFactory;
import de.evtalor.mobile.android.di.module.ApplicationModule_ProvideUnitConfigFactory;
import de.evtalor.mobile.android.di.module.ControllerModule;
import de.evtalor.mobile.android.di.module.ControllerModule_ProvideAccountSettingsRepositoryFactory;
import de.evtalor.mobile.android.di.module.ControllerModule_ProvideAnalysisRepositoryFactory;
import de.evtalor.mobile.android.di.module.ControllerModule_ProvideAuthControllerFactory;
import de.evtalor.mobile.android.di.module.ControllerModule_ProvideGDPRRepositoryFactory;
import de.evtalor.mobile.android.di.module.ControllerModule_ProvideGeneralExerciseControllerFactory;
import de.evtalor.mobile.android.di.module.ControllerModule_ProvideLevelsRepositoryFactory;
import de.evtalor.mobile.android.di.module.ControllerModule_ProvideMigrationPresenterFactory;
import de.evtalor.mobile.android.di.module.ControllerModule_ProvidePendingActionsRepositoryFactory;
import de.evtalor.mobile.android.di.module.ControllerModule_ProvideProfileRepositoryFactory;
import de.evtalor.mobile.android.di.module.ControllerModule_ProvideRankingRepositoryFactory;
import de.evtalor.mobile.android.di.module.ControllerModule_ProvideRecentExerciseControllerFactory;
import de.evtalor.mobile.android.di.module.ControllerModule_ProvideSessionDetailsControllerFactory;
import de.evtalor.mobile.android.di.module.ControllerModule_ProvideSplashPresenterFactory;
import de.evtalor.mobile.android.di.module.ControllerModule_ProvideTemplateRepositoryFactory;
import de.evtalor.mobile.android.di.module.ControllerModule_ProvideUpdateRepositoryFactory;
import de.evtalor.mobile.android.di.module.NetworkModule;
import de.evtalor.mobile.android.di.module.NetworkModule_ProvideActivityLevelAPIServiceFactory;
import de.evtalor.mobile.android.di.module.NetworkModule_ProvideBaseUrlFactory;
import de.evtalor.mobile.android.di.module.NetworkModule_ProvideErrorUtilsFactory;
import de.evtalor.mobile.android.di.module.NetworkModule_ProvideMigrationAPIServiceFactory;
import de.evtalor.mobile.android.di.module.NetworkModule_ProvideOkHttpCacheFactory;
import de.evtalor.mobile.android.di.module.NetworkModule_ProvideOkHttpClientFactory;
import de.evtalor.mobile.android.di.module.NetworkModule_ProvideOkHttpConnectionSpecsFactory;
import de.evtalor.mobile.android.di.module.NetworkModule_ProvideOkHttpNetworkInterceptorsFactory;
import de.evtalor.mobile.android.di.module.NetworkModule_ProvideRestMobileAuthServiceFactory;
import de.evtalor.mobile.android.di.module.NetworkModule_ProvideRestMobileClientActivityLevelFactory;
import de.evtalor.mobile.android.di.module.NetworkModule_ProvideRestMobileClientFactory;
import de.evtalor.mobile.android.di.module.NetworkModule_ProvideRestMobileClientMigrationFactory;
import de.evtalor.mobile.android.di.module.NetworkModule_ProvideRestMobileUpdateCheckServiceFactory;
import de.evtalor.mobile.android.di.module.NetworkModule_ProvideRestMobileUserServiceFactory;
import de.evtalor.mobile.android.di.module.NetworkModule_ProvideRetrofitFactory;
import de.evtalor.mobile.android.di.module.OkHttpInterceptorModule;
import de.evtalor.mobile.android.di.module.OkHttpInterceptorModule_ProvideAuthInterceptorFactory;
import de.evtalor.mobile.android.di.module.OkHttpInterceptorModule_ProvideDemoModeInterceptorFactory;
import de.evtalor.mobile.android.di.module.OkHttpInterceptorModule_ProvideRestInterceptorFactory;
import de.evtalor.mobile.android.di.module.StorageModule;
import de.evtalor.mobile.android.di.module.StorageModule_ProvideApplicationSharedPreferencesFactory;
import de.evtalor.mobile.android.di.module.StorageModule_ProvideDatabaseHelperFactory;
import de.evtalor.mobile.android.di.module.StorageModule_ProvideExerciseDaoFactory;
import de.evtalor.mobile.android.di.module.StorageModule_ProvideExerciseModelMapperFactory;
import de.evtalor.mobile.android.di.module.StorageModule_ProvideExerciseSetDaoFactory;
import de.evtalor.mobile.android.di.module.StorageModule_ProvideGeneralExerciseDaoFactory;
import de.evtalor.mobile.android.di.module.StorageModule_ProvideMaxStrengthMapperFactory;
import de.evtalor.mobile.android.di.module.StorageModule_ProvidePendingExerciseDaoFactory;
import de.evtalor.mobile.android.di.module.StorageModule_ProvideRecentExerciseDaoFactory;
import de.evtalor.mobile.android.di.module.StorageModule_ProvideRecentExerciseSetDaoFactory;
import de.evtalor.mobile.android.di.module.StorageModule_ProvideRoomDatabaseHelperFactory;
import de.evtalor.mobile.android.di.module.StorageModule_ProvideSessionSharedPreferencesFactory;
import de.evtalor.mobile.android.di.module.StorageModule_ProvideSyncExercisesServiceFactory;
import de.evtalor.mobile.android.di.module.StorageModule_ProvideSyncPendingActionsServiceFactory;
import de.evtalor.mobile.android.di.module.StorageModule_ProvideTrainingSessionDaoFactory;
import de.evtalor.mobile.android.di.module.StorageModule_ProvideUserSharedPreferencesFactory;
import de.evtalor.mobile.android.di.module.TrackerModule;
import de.evtalor.mobile.android.di.module.TrackerModule_ProvideApplicationTrackerFactory;
import de.evtalor.mobile.android.di.module.TrackerModule_ProvideBugtrackerTreeFactory;
import de.evtalor.mobile.android.di.module.TrackerModule_ProvideCustomDimensionsFactory;
import de.evtalor.mobile.android.di.module.TrackerModule_ProvideEventTrackerFactory;
import de.evtalor.mobile.android.di.module.TrackerModule_ProvideGlobalStateSetterFactory;
import de.evtalor.mobile.android.exercisedetails.DurationExerciseDetailFragment;
import de.evtalor.mobile.android.exercisedetails.DurationExerciseDetailFragment_MembersInjector;
import de.evtalor.mobile.android.exercisedetails.DurationExerciseDetailPresenter_Factory;
import de.evtalor.mobile.android.exercisedetails.ExerciseDetailActivity;
import de.evtalor.mobile.android.exercisedetails.ExerciseDetailActivity_MembersInjector;
import de.evtalor.mobile.android.exercisedetails.ExerciseDetailPresenter_Factory;
import de.evtalor.mobile.android.exercisedetails.SetExerciseDetailFragment;
import de.evtalor.mobile.android.exercisedetails.SetExerciseDetailFragment_MembersInjector;
import de.evtalor.mobile.android.exercisedetails.SetExerciseDetailPresenter_Factory;
import de.evtalor.mobile.android.exerciseselection.BaseSelectExerciseActivity;
import de.evtalor.mobile.android.exerciseselection.BaseSelectExerciseActivity_MembersInjector;
import de.evtalor.mobile.android.exerciseselection.SelectExerciseCursorAdapter;
import de.evtalor.mobile.android.exerciseselection.SelectExerciseCursorAdapter_MembersInjector;
import de.evtalor.mobile.android.exerciseselection.SelectTemplateExercisesActivity;
import de.evtalor.mobile.android.exerciseselection.SelectTemplateExercisesActivity_MembersInjector;
import de.evtalor.mobile.android.exerciseselection.SelectTemplateExercisesPresenter_Factory;
import de.evtalor.mobile.android.exerciseselection.SelectTrainingExercisesActivity;
import de.evtalor.mobile.android.exerciseselection.SelectTrainingExercisesActivity_MembersInjector;
import de.evtalor.mobile.android.exerciseselection.SelectTrainingExercisesPresenter_Factory;
import de.evtalor.mobile.android.exerciseselection.selectexercise.SelectExerciseFragment;
import de.evtalor.mobile.android.exerciseselection.selectexercise.SelectExerciseFragment_MembersInjector;
import de.evtalor.mobile.android.exerciseselection.selectexercise.SelectExercisePresenter_Factory;
import de.evtalor.mobile.android.exerciseselection.selecttemplate.SelectTemplateFragment;
import de.evtalor.mobile.android.exerciseselection.selecttemplate.SelectTemplateFragment_MembersInjector;
import de.evtalor.mobile.android.exerciseselection.selecttemplate.SelectTemplatePresenter_Factory;
import de.evtalor.mobile.android.factory.ExerciseFactory;
import de.evtalor.mobile.android.factory.ExerciseFactory_MembersInjector;
import de.evtalor.mobile.android.gdpr.ConsentAgreementDialog;
import de.evtalor.mobile.android.gdpr.ConsentAgreementDialog_MembersInjector;
import de.evtalor.mobile.android.gdpr.GDPRAgreementC2CActivity;
import de.evtalor.mobile.android.gdpr.GDPRAgreementC2CActivity_MembersInjector;
import de.evtalor.mobile.android.gdpr.GDPRAgreementC2CPresenter;
import de.evtalor.mobile.android.gdpr.GDPRAgreementMirrorActivity;
import de.evtalor.mobile.android.gdpr.GDPRAgreementMirrorActivity_MembersInjector;
import de.evtalor.mobile.android.gdpr.GDPRAgreementMirrorPresenter;
import de.evtalor.mobile.android.gdpr.GDPRExplanationActivity;
import de.evtalor.mobile.android.gdpr.GDPRExplanationActivity_MembersInjector;
import de.evtalor.mobile.android.gdpr.GDPRExplanationPresenter;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.intro.DemoModeManager_Factory;
import de.evtalor.mobile.android.intro.IntroActivity;
import de.evtalor.mobile.android.intro.IntroActivity_MembersInjector;
import de.evtalor.mobile.android.job.DeletePendingExercisesJobService;
import de.evtalor.mobile.android.job.DeletePendingExercisesJobService_MembersInjector;
import de.evtalor.mobile.android.job.DeleteRecentExerciseOverflowJobService;
import de.evtalor.mobile.android.job.DeleteRecentExerciseOverflowJobService_MembersInjector;
import de.evtalor.mobile.android.job.GetGeneralExercisesJobService;
import de.evtalor.mobile.android.job.GetGeneralExercisesJobService_MembersInjector;
import de.evtalor.mobile.android.job.GetSportScienceFormulasJobService;
import de.evtalor.mobile.android.job.GetSportScienceFormulasJobService_MembersInjector;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.job.NotificationsJobService;
import de.evtalor.mobile.android.job.NotificationsJobService_MembersInjector;
import de.evtalor.mobile.android.job.PendingActionsSyncJobService;
import de.evtalor.mobile.android.job.PendingActionsSyncJobService_MembersInjector;
import de.evtalor.mobile.android.job.SyncExercisesJobService;
import de.evtalor.mobile.android.job.SyncExercisesJobService_MembersInjector;
import de.evtalor.mobile.android.level.LevelActivity;
import de.evtalor.mobile.android.level.LevelActivity_MembersInjector;
import de.evtalor.mobile.android.level.LevelChangeActivity;
import de.evtalor.mobile.android.level.LevelChangeActivity_MembersInjector;
import de.evtalor.mobile.android.level.LevelChangePresenter;
import de.evtalor.mobile.android.level.LevelInfoActivity;
import de.evtalor.mobile.android.level.LevelInfoActivity_MembersInjector;
import de.evtalor.mobile.android.level.LevelInfoPresenter;
import de.evtalor.mobile.android.level.LevelPresenter;
import de.evtalor.mobile.android.level.LevelTutorialKeepLevelActivity;
import de.evtalor.mobile.android.level.LevelTutorialKeepLevelActivity_MembersInjector;
import de.evtalor.mobile.android.level.backend.LevelSnapshotCalculator_Factory;
import de.evtalor.mobile.android.login.LoginActivity;
import de.evtalor.mobile.android.login.LoginActivity_MembersInjector;
import de.evtalor.mobile.android.login.LoginEmailSentActivity;
import de.evtalor.mobile.android.login.LoginPresenter_Factory;
import de.evtalor.mobile.android.login.NeedHelpActivity;
import de.evtalor.mobile.android.login.NeedHelpActivity_MembersInjector;
import de.evtalor.mobile.android.login.password.LoginPasswordActivity;
import de.evtalor.mobile.android.login.password.LoginPasswordActivity_MembersInjector;
import de.evtalor.mobile.android.login.password.LoginPasswordPresenter_Factory;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.migration_screen.ActivityLevelAPIService;
import de.evtalor.mobile.android.migration_screen.MigrationAPIService;
import de.evtalor.mobile.android.migration_screen.MigrationActivity;
import de.evtalor.mobile.android.migration_screen.MigrationActivity_MembersInjector;
import de.evtalor.mobile.android.migration_screen.MigrationPresenter;
import de.evtalor.mobile.android.migration_screen.RestMobileClientActivityLevel;
import de.evtalor.mobile.android.migration_screen.RestMobileClientMigration;
import de.evtalor.mobile.android.notifications.EgymNotificationBroadcastReceiver;
import de.evtalor.mobile.android.notifications.EgymNotificationBroadcastReceiver_MembersInjector;
import de.evtalor.mobile.android.notifications.NotificationUtils;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.os.SystemManager;
import de.evtalor.mobile.android.password.PasswordActivity;
import de.evtalor.mobile.android.password.PasswordActivity_MembersInjector;
import de.evtalor.mobile.android.password.PasswordPresenter_Factory;
import de.evtalor.mobile.android.password.ResetPasswordActivity;
import de.evtalor.mobile.android.password.SetPasswordActivity;
import de.evtalor.mobile.android.password.forgot.ForgotPasswordActivity;
import de.evtalor.mobile.android.password.forgot.ForgotPasswordActivity_MembersInjector;
import de.evtalor.mobile.android.password.forgot.ForgotPasswordPresenter_Factory;
import de.evtalor.mobile.android.preferences.ApplicationSharedPreferences;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.profile.ProfileActivity;
import de.evtalor.mobile.android.profile.ProfileActivity_MembersInjector;
import de.evtalor.mobile.android.profile.ProfilePresenter_Factory;
import de.evtalor.mobile.android.ranking.friends.FriendDetailDialogFragment;
import de.evtalor.mobile.android.ranking.friends.FriendDetailDialogFragment_MembersInjector;
import de.evtalor.mobile.android.ranking.friends.FriendDetailPresenter_Factory;
import de.evtalor.mobile.android.ranking.friends.FriendsSearchActivity;
import de.evtalor.mobile.android.ranking.friends.FriendsSearchActivity_MembersInjector;
import de.evtalor.mobile.android.ranking.friends.FriendsSearchPresenter_Factory;
import de.evtalor.mobile.android.rating.InitialRatingFragment;
import de.evtalor.mobile.android.rating.InitialRatingFragment_MembersInjector;
import de.evtalor.mobile.android.rating.RatingActivity;
import de.evtalor.mobile.android.rating.RatingActivity_MembersInjector;
import de.evtalor.mobile.android.rating.RatingDialogManager;
import de.evtalor.mobile.android.rating.RatingDialogManager_MembersInjector;
import de.evtalor.mobile.android.rating.RatingFragment;
import de.evtalor.mobile.android.rating.RatingFragment_MembersInjector;
import de.evtalor.mobile.android.receiver.NetworkStateReceiver;
import de.evtalor.mobile.android.receiver.NetworkStateReceiver_MembersInjector;
import de.evtalor.mobile.android.repository.AccountSettingsRepository;
import de.evtalor.mobile.android.repository.AccountSettingsRepository_MembersInjector;
import de.evtalor.mobile.android.repository.AnalysisRepository;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.repository.AuthRepository_MembersInjector;
import de.evtalor.mobile.android.repository.GDPRRepository;
import de.evtalor.mobile.android.repository.GDPRRepository_MembersInjector;
import de.evtalor.mobile.android.repository.GeneralExerciseController;
import de.evtalor.mobile.android.repository.GeneralExerciseController_MembersInjector;
import de.evtalor.mobile.android.repository.LevelRepository;
import de.evtalor.mobile.android.repository.PendingActionsRepository;
import de.evtalor.mobile.android.repository.PendingActionsRepository_MembersInjector;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.RankingRepository;
import de.evtalor.mobile.android.repository.RecentExerciseController;
import de.evtalor.mobile.android.repository.RecentExerciseController_MembersInjector;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.repository.TemplateRepository;
import de.evtalor.mobile.android.repository.UpdateRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig_Factory;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.rest.RestMobileClient;
import de.evtalor.mobile.android.rest.RestMobileUpdateCheckService;
import de.evtalor.mobile.android.rest.RestMobileUserService;
import de.evtalor.mobile.android.rest.interceptor.DemoModeInterceptor;
import de.evtalor.mobile.android.rest.interceptor.DemoModeInterceptor_MembersInjector;
import de.evtalor.mobile.android.rest.interceptor.RestMobileInterceptor;
import de.evtalor.mobile.android.rest.interceptor.RestMobileInterceptor_MembersInjector;
import de.evtalor.mobile.android.rest.interceptor.UnauthorizedInterceptor;
import de.evtalor.mobile.android.rest.interceptor.UnauthorizedInterceptor_MembersInjector;
import de.evtalor.mobile.android.service.SyncExercisesService;
import de.evtalor.mobile.android.service.SyncExercisesService_MembersInjector;
import de.evtalor.mobile.android.service.SyncPendingActionsService;
import de.evtalor.mobile.android.service.SyncPendingActionsService_MembersInjector;
import de.evtalor.mobile.android.settings.SettingsActivity;
import de.evtalor.mobile.android.settings.SettingsActivity_MembersInjector;
import de.evtalor.mobile.android.settings.SettingsPresenter;
import de.evtalor.mobile.android.sportscience.SportScienceManager;
import de.evtalor.mobile.android.template_edit.TemplateEditActivity;
import de.evtalor.mobile.android.template_edit.TemplateEditActivity_MembersInjector;
import de.evtalor.mobile.android.template_edit.TemplateEditAdapter;
import de.evtalor.mobile.android.template_edit.TemplateEditAdapter_MembersInjector;
import de.evtalor.mobile.android.template_edit.TemplateEditPresenter_Factory;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.third_party.FacebookManager_MembersInjector;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper_MembersInjector;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.tracking.TrackingActivity;
import de.evtalor.mobile.android.tracking.TrackingActivity_MembersInjector;
import de.evtalor.mobile.android.tracking.TrackingListAdapter;
import de.evtalor.mobile.android.tracking.TrackingListAdapter_MembersInjector;
import de.evtalor.mobile.android.tracking.TrackingPresenter_Factory;
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.ui.viewholder.ExerciseViewHolder;
import de.evtalor.mobile.android.ui.viewholder.SwipeableDraggableExerciseViewHolder;
import de.evtalor.mobile.android.ui.viewholder.SwipeableDraggableExerciseViewHolder_MembersInjector;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseModelMapper;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseModelMapper_MembersInjector;
import de.evtalor.mobile.android.view.AcceptTAndCAndDOILayout;
import de.evtalor.mobile.android.view.AcceptTAndCAndDOILayout_MembersInjector;
import de.evtalor.mobile.android.view.EGymBodyHeightEditView;
import de.evtalor.mobile.android.view.EGymBodyHeightEditView_MembersInjector;
import de.evtalor.mobile.android.view.EGymLineChart;
import de.evtalor.mobile.android.view.EGymLineChart_MembersInjector;
import de.evtalor.mobile.android.view.ExerciseSetItemView;
import de.evtalor.mobile.android.view.ExerciseSetItemView_MembersInjector;
import de.evtalor.mobile.android.view.UnitSettingLayout;
import de.evtalor.mobile.android.view.UnitSettingLayout_MembersInjector;
import de.evtalor.mobile.android.widget.WidgetManager;
import de.evtalor.mobile.android.widget.WidgetManager_Factory;
import de.evtalor.mobile.android.widget.WidgetProvider;
import de.evtalor.mobile.android.widget.WidgetProvider_MembersInjector;
import de.evtalor.mobile.android.widget.WidgetService;
import de.evtalor.mobile.android.widget.WidgetService_MembersInjector;
import de.evtalor.mobile.android.wizard.select_days.WizardSelectTrainingDaysActivity;
import de.evtalor.mobile.android.wizard.select_days.WizardSelectTrainingDaysActivity_MembersInjector;
import de.evtalor.mobile.android.wizard.select_days.WizardSelectTrainingDaysPresenter_Factory;
import de.evtalor.mobile.android.wizard.select_goal.WizardSelectTrainingGoalActivity;
import de.evtalor.mobile.android.wizard.select_goal.WizardSelectTrainingGoalActivity_MembersInjector;
import de.evtalor.mobile.android.wizard.select_goal.WizardSelectTrainingGoalPresenter_Factory;
import de.evtalor.mobile.android.wizard.third_party.WizardThirdPartyConnectionsActivity;
import de.evtalor.mobile.android.wizard.third_party.WizardThirdPartyConnectionsActivity_MembersInjector;
import de.evtalor.mobile.android.wizard.third_party.WizardThirdPartyConnectionsPresenter_Factory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import timber.log.Timber;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Kept after construction because createNotificationUtils, injectBaseUserActivity,
   * injectLevelActivity and injectLevelChangeActivity call this module's provide methods directly
   * on every injection. They do not go through a Provider field, so the module object itself has
   * to stay reachable.
   */
  private final ApplicationModule applicationModule;

  /**
   * Kept for injectPendingActionsSyncJobService, which calls the module's sync-pending-actions
   * provide method on each injection. The tracker, network, controller and interceptor modules are
   * read only inside initialize and are not stored in fields.
   */
  private final StorageModule storageModule;

  /**
   * Roots much of the graph: the connectivity manager, locale manager, HTTP cache, job manager,
   * remote config wrapper, sport science manager, widget manager, tracking state, application
   * tracker and bug tracker tree all take this provider. Because it is wrapped in DoubleCheck, the
   * module's provide method runs once, on the first get().
   */
  private Provider<EGymApp> application;

  /**
   * Shared by activities, fragments, dialog fragments, the network state receiver, the
   * unauthorized interceptor and the level presenter. It is also an input to several providers.
   * Every get() after the first returns the same ConnectivityManager object.
   */
  private Provider<ConnectivityManager> connectivityManager;

  /**
   * Built by a controller module method that takes no provider inputs. Its API, error mapper and
   * event tracker are set through this component's inject(AuthRepository) overload. The intro,
   * login, password, deep-link and migration screens all get this one object.
   */
  private Provider<AuthRepository> authRepository;

  private Provider<LocaleManager> localeManager;

  /**
   * One of three interceptor providers gathered into interceptorMap, keyed by
   * RestMobileInterceptor.class. The other two are keyed by UnauthorizedInterceptor.class and
   * DemoModeInterceptor.class.
   */
  private Provider<Interceptor> restInterceptor;

  /**
   * Comes from a different provide method than application, although both use the same
   * ApplicationModule. The interceptor, shared preference, database and notification bindings take
   * this provider; the trackers, cache and job manager take application.
   */
  private Provider<Context> context;

  private Provider<Interceptor> authInterceptor;

  private Provider<Interceptor> demoModeInterceptor;

  /**
   * Assigned straight from MapFactory without DoubleCheck. Each get() assembles a map by calling
   * get() on the three interceptor providers. Those providers are DoubleCheck-wrapped, so the
   * interceptor objects inside any two maps are the same, even if the map objects differ.
   */
  private Provider<Map<Class<?>, Interceptor>> interceptorMap;

  private Provider<List<Interceptor>> networkInterceptors;

  private Provider<Cache> okHttpCache;

  private Provider<List<ConnectionSpec>> connectionSpecs;

  /**
   * This one client serves Retrofit, the migration and activity-level REST clients,
   * GlideConfiguration and the public okHttpClient() accessor. All of them therefore share its
   * interceptors, cache and connection specs.
   */
  private Provider<OkHttpClient> okHttpClient;

  private Provider<String> baseUrl;

  /**
   * Feeds both the REST client and the error mapper. The migration and activity-level clients are
   * built from okHttpClient instead, so they never see baseUrl.
   */
  private Provider<Retrofit> retrofit;

  private Provider<RestMobileClient> restMobileClient;

  private Provider<RestMobileUserService> restMobileUserService;

  private Provider<RestErrorMapper> restErrorMapper;

  /**
   * Injected into screens, fragments, interceptors, jobs, repositories and DatabaseUtils. It is
   * also an input to the profile repository, demo mode manager, user preferences, custom
   * dimensions and splash presenter providers. There is one object per component because the
   * provider is DoubleCheck-wrapped.
   */
  private Provider<SessionSharedPreferences> sessionSharedPreferences;

  private Provider<NetworkCacheConfig> networkCacheConfig;

  private Provider<ProfileRepository> profileRepository;

  private Provider<NetworkManager> networkManager;

  /**
   * Read only in three places: as a provider argument to userSharedPreferences, and through
   * DoubleCheck.lazy in injectIntroActivity and injectDemoModeInterceptor. Screens and presenters
   * get their DemoModeManager from createDemoModeManager instead.
   */
  private Provider<DemoModeManager> demoModeManager;

  private Provider<UserSharedPreferences> userSharedPreferences;

  private Provider<ApplicationSharedPreferences> applicationSharedPreferences;

  /**
   * Built from the application and from both user and application shared preferences.
   * customDimensions and applicationTracker depend on it, so the first get() on either one creates
   * this object first.
   */
  private Provider<TrackingGlobalState> trackingGlobalState;

  private Provider<CustomDimensions> customDimensions;

  private Provider<ApplicationTracker> applicationTracker;

  private Provider<EventTracker> eventTracker;

  private Provider<RestMobileAuthService> restMobileAuthService;

  private Provider<JobManager> jobManager;

  private Provider<RankingRepository> rankingRepository;

  private Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapper;

  private Provider<RecentExerciseController> recentExerciseController;

  private Provider<GeneralExerciseDao> generalExerciseDao;

  private Provider<ExerciseDao> exerciseDao;

  private Provider<PendingExerciseDao> pendingExerciseDao;

  private Provider<TrainingSessionDao> trainingSessionDao;

  private Provider<RecentExerciseDao> recentExerciseDao;

  /**
   * Takes twelve providers besides the module: the recent-exercise controller, REST user service,
   * error mapper, five DAOs, network cache config, connectivity manager, session preferences and
   * locale manager. Its first get() therefore resolves all of them.
   */
  private Provider<SessionDetailsController> sessionDetailsController;

  private Provider<AccountSettingsRepository> accountSettingsRepository;

  /**
   * Inside initialize, only levelRepository's provider uses this field. Every injection helper in
   * this class calls createWidgetManager instead.
   */
  private Provider<WidgetManager> widgetManager;

  private Provider<LevelRepository> levelRepository;

  private Provider<AnalysisRepository> analysisRepository;

  private Provider<GeneralExerciseController> generalExerciseController;

  private Provider<PendingActionsRepository> pendingActionsRepository;

  private Provider<TemplateRepository> templateRepository;

  private Provider<ExerciseFactory> exerciseFactory;

  private Provider<SyncExercisesService> syncExercisesService;

  private Provider<RestMobileUpdateCheckService> restMobileUpdateCheckService;

  private Provider<UpdateRepository> updateRepository;

  private Provider<SystemManager> systemManager;

  private Provider<UnitConfig> unitConfig;

  private Provider<RatingDialogManager> ratingDialogManager;

  private Provider<OnboardingManager> onboardingManager;

  private Provider<RestMobileClientMigration> restMobileClientMigration;

  private Provider<MigrationAPIService> migrationAPIService;

  private Provider<GDPRRepository> gDPRRepository;

  private Provider<MaxStrengthMapper> maxStrengthMapper;

  private Provider<RestMobileClientActivityLevel> restMobileClientActivityLevel;

  private Provider<ActivityLevelAPIService> activityLevelAPIService;

  /**
   * Unlike most presenters here, this one is DoubleCheck-scoped. Every MigrationActivity injected
   * by one component receives the same MigrationPresenter object.
   */
  private Provider<MigrationPresenter> migrationPresenter;

  /**
   * Scoped like migrationPresenter. Each SplashActivity injected by this component gets the one
   * SplashPresenter built on the first get().
   */
  private Provider<SplashPresenter> splashPresenter;

  private Provider<ExerciseModelMapper> exerciseModelMapper;

  private Provider<SportScienceManager> sportScienceManager;

  private Provider<EgymRoomDatabase> roomDatabase;

  private Provider<DatabaseUtils> databaseUtils;

  private Provider<ExerciseSetDao> exerciseSetDao;

  private Provider<RecentExerciseSetDao> recentExerciseSetDao;

  /**
   * The only consumer is EGymApp, which receives it as its Timber tree.
   */
  private Provider<Timber.Tree> bugtrackerTree;

  public DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      TrackerModule trackerModuleParam, NetworkModule networkModuleParam,
      ControllerModule controllerModuleParam, StorageModule storageModuleParam,
      OkHttpInterceptorModule okHttpInterceptorModuleParam, byte unused) {
    this(applicationModuleParam, trackerModuleParam, networkModuleParam, controllerModuleParam, storageModuleParam, okHttpInterceptorModuleParam);
  }

  /**
   * Stores the two modules needed after wiring, then wires every provider. initialize reads its
   * parameters, not these fields, so the order of the two assignments and the call does not change
   * the providers.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      TrackerModule trackerModuleParam, NetworkModule networkModuleParam,
      ControllerModule controllerModuleParam, StorageModule storageModuleParam,
      OkHttpInterceptorModule okHttpInterceptorModuleParam) {
    this.applicationModule = applicationModuleParam;
    this.storageModule = storageModuleParam;
    initialize(applicationModuleParam, trackerModuleParam, networkModuleParam, controllerModuleParam, storageModuleParam, okHttpInterceptorModuleParam);

  }

  /**
   * The Builder requires applicationModule before build(). Every other module may be left unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only wires providers; no object is created here. DoubleCheck.provider wraps each factory, so
   * an object is made on the first get() and cached. Each factory captures the value a field holds
   * at the moment it is passed, so a field must be assigned above any line that passes it. Moving
   * a dependent line above its dependency would hand that factory null instead of a provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam,
      final TrackerModule trackerModuleParam, final NetworkModule networkModuleParam,
      final ControllerModule controllerModuleParam, final StorageModule storageModuleParam,
      final OkHttpInterceptorModule okHttpInterceptorModuleParam) {
    // Assigned first because the connectivity manager, locale manager, HTTP cache and other
    // providers below take it.
    this.application = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
    // An example of the ordering rule: this factory receives the application provider assigned
    // just above. On the first connectivityManager.get(), the factory calls application.get(),
    // which runs the module's provide method once. Later calls on either provider return the
    // cached objects.
    this.connectivityManager = DoubleCheck.provider(ApplicationModule_ProvideConnectivityManagerFactory.create(applicationModuleParam, application));
    this.authRepository = DoubleCheck.provider(ControllerModule_ProvideAuthControllerFactory.create(controllerModuleParam));
    this.localeManager = DoubleCheck.provider(ApplicationModule_ProvideLocaleManagerFactory.create(applicationModuleParam, application));
    this.restInterceptor = DoubleCheck.provider(OkHttpInterceptorModule_ProvideRestInterceptorFactory.create(okHttpInterceptorModuleParam));
    // Assigned just ahead of authInterceptor, which is the first binding that consumes it.
    this.context = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam));
    this.authInterceptor = DoubleCheck.provider(OkHttpInterceptorModule_ProvideAuthInterceptorFactory.create(okHttpInterceptorModuleParam, context));
    this.demoModeInterceptor = DoubleCheck.provider(OkHttpInterceptorModule_ProvideDemoModeInterceptorFactory.create(okHttpInterceptorModuleParam));
    // MapFactory.builder(3) sizes the builder for the three put calls that follow. The keys are
    // interceptor classes, so a consumer can fetch one interceptor by type. For example, looking
    // up DemoModeInterceptor.class yields the object from the demoModeInterceptor provider.
    MapFactory.Builder<Class<?>, Interceptor> interceptorMapBuilder = MapFactory.<Class<?>, Interceptor>builder(3).put(RestMobileInterceptor.class, restInterceptor).put(UnauthorizedInterceptor.class, authInterceptor).put(DemoModeInterceptor.class, demoModeInterceptor);
    this.interceptorMap = interceptorMapBuilder.build();
    // The network interceptors come from the network module as a list with no inputs. They are
    // kept apart from the class-keyed application interceptor map; both reach the client below.
    this.networkInterceptors = DoubleCheck.provider(NetworkModule_ProvideOkHttpNetworkInterceptorsFactory.create(networkModuleParam));
    this.okHttpCache = DoubleCheck.provider(NetworkModule_ProvideOkHttpCacheFactory.create(networkModuleParam, application));
    this.connectionSpecs = DoubleCheck.provider(NetworkModule_ProvideOkHttpConnectionSpecsFactory.create(networkModuleParam));
    // The client brings together the interceptor map, the network interceptor list, the cache and
    // the connection specs. All four must be assigned above this line.
    this.okHttpClient = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, interceptorMap, networkInterceptors, okHttpCache, connectionSpecs));
    this.baseUrl = DoubleCheck.provider(NetworkModule_ProvideBaseUrlFactory.create(networkModuleParam));
    // Combines the shared client with the base URL. restMobileClient and restErrorMapper below are
    // both built from this one Retrofit object.
    this.retrofit = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, okHttpClient, baseUrl));
    this.restMobileClient = DoubleCheck.provider(NetworkModule_ProvideRestMobileClientFactory.create(networkModuleParam, retrofit));
    // The REST user service is derived from the REST client. It feeds the profile, ranking,
    // session details, level, analysis and template repository providers, and it is injected into
    // several repositories and SyncExercisesService.
    this.restMobileUserService = DoubleCheck.provider(NetworkModule_ProvideRestMobileUserServiceFactory.create(networkModuleParam, restMobileClient));
    // The error mapper is built from Retrofit rather than from the client. Many repository
    // providers below take it.
    this.restErrorMapper = DoubleCheck.provider(NetworkModule_ProvideErrorUtilsFactory.create(networkModuleParam, retrofit));
    this.sessionSharedPreferences = DoubleCheck.provider(StorageModule_ProvideSessionSharedPreferencesFactory.create(storageModuleParam, context));
    // NetworkCacheConfig, DemoModeManager on 590 and WidgetManager on 609 are the only bindings
    // assigned here without DoubleCheck.provider. Whether their get() returns a shared object
    // depends on their own factory classes alone. The create* helpers below construct these three types with
    // new on every call regardless of this field.
    this.networkCacheConfig = NetworkCacheConfig_Factory.create(okHttpCache, connectivityManager);
    // Receives the networkCacheConfig provider itself, not a value. The ranking, session details,
    // level, analysis and template repositories receive the same provider.
    this.profileRepository = DoubleCheck.provider(ControllerModule_ProvideProfileRepositoryFactory.create(controllerModuleParam, restMobileUserService, restErrorMapper, sessionSharedPreferences, networkCacheConfig));
    this.networkManager = DoubleCheck.provider(ApplicationModule_ProvideNetworkManagerFactory.create(applicationModuleParam));
    // Takes the interceptor map provider. userSharedPreferences on the next line depends on this
    // binding, which is why it is assigned here.
    this.demoModeManager = DemoModeManager_Factory.create(context, sessionSharedPreferences, interceptorMap);
    this.userSharedPreferences = DoubleCheck.provider(StorageModule_ProvideUserSharedPreferencesFactory.create(storageModuleParam, context, sessionSharedPreferences, demoModeManager));
    this.applicationSharedPreferences = DoubleCheck.provider(StorageModule_ProvideApplicationSharedPreferencesFactory.create(storageModuleParam, context));
    // Starts a chain: tracking state feeds customDimensions, both feed applicationTracker, and
    // that feeds eventTracker. Trace the first eventTracker.get(): it calls
    // applicationTracker.get(), which on first use resolves application, customDimensions and
    // trackingGlobalState. customDimensions in turn resolves the locale manager, connectivity
    // manager, profile repository, network manager and session preferences.
    this.trackingGlobalState = DoubleCheck.provider(TrackerModule_ProvideGlobalStateSetterFactory.create(trackerModuleParam, application, userSharedPreferences, applicationSharedPreferences));
    this.customDimensions = DoubleCheck.provider(TrackerModule_ProvideCustomDimensionsFactory.create(trackerModuleParam, localeManager, connectivityManager, profileRepository, networkManager, trackingGlobalState, sessionSharedPreferences));
    this.applicationTracker = DoubleCheck.provider(TrackerModule_ProvideApplicationTrackerFactory.create(trackerModuleParam, application, customDimensions, trackingGlobalState));
    this.eventTracker = DoubleCheck.provider(TrackerModule_ProvideEventTrackerFactory.create(trackerModuleParam, applicationTracker));
    // The auth REST service shares the REST client with the user service. BaseUserActivity and
    // AuthRepository receive it.
    this.restMobileAuthService = DoubleCheck.provider(NetworkModule_ProvideRestMobileAuthServiceFactory.create(networkModuleParam, restMobileClient));
    this.jobManager = DoubleCheck.provider(ApplicationModule_ProvideJobManagerFactory.create(applicationModuleParam, application));
    this.rankingRepository = DoubleCheck.provider(ControllerModule_ProvideRankingRepositoryFactory.create(controllerModuleParam, restMobileUserService, restErrorMapper, networkCacheConfig));
    this.firebaseRemoteConfigWrapper = DoubleCheck.provider(ApplicationModule_ProvideFirebaseRemoteConfigWrapperFactory.create(applicationModuleParam, application));
    // The controllers and DAOs on these lines come from module methods without provider inputs.
    // This component's matching inject overloads, such as inject(RecentExerciseController), set
    // their members.
    this.recentExerciseController = DoubleCheck.provider(ControllerModule_ProvideRecentExerciseControllerFactory.create(controllerModuleParam));
    // The five DAOs are assigned here, before sessionDetailsController, because that provider
    // takes all five.
    this.generalExerciseDao = DoubleCheck.provider(StorageModule_ProvideGeneralExerciseDaoFactory.create(storageModuleParam));
    this.exerciseDao = DoubleCheck.provider(StorageModule_ProvideExerciseDaoFactory.create(storageModuleParam));
    this.pendingExerciseDao = DoubleCheck.provider(StorageModule_ProvidePendingExerciseDaoFactory.create(storageModuleParam));
    this.trainingSessionDao = DoubleCheck.provider(StorageModule_ProvideTrainingSessionDaoFactory.create(storageModuleParam));
    this.recentExerciseDao = DoubleCheck.provider(StorageModule_ProvideRecentExerciseDaoFactory.create(storageModuleParam));
    this.sessionDetailsController = DoubleCheck.provider(ControllerModule_ProvideSessionDetailsControllerFactory.create(controllerModuleParam, recentExerciseController, restMobileUserService, generalExerciseDao, restErrorMapper, exerciseDao, pendingExerciseDao, trainingSessionDao, recentExerciseDao, networkCacheConfig, connectivityManager, sessionSharedPreferences, localeManager));
    this.accountSettingsRepository = DoubleCheck.provider(ControllerModule_ProvideAccountSettingsRepositoryFactory.create(controllerModuleParam));
    // Assigned before levelRepository, which is its only consumer in initialize.
    this.widgetManager = WidgetManager_Factory.create(application);
    // LevelSnapshotCalculator_Factory.create() is passed inline and stored in no field, so only
    // the level repository provider holds it.
    this.levelRepository = DoubleCheck.provider(ControllerModule_ProvideLevelsRepositoryFactory.create(controllerModuleParam, restMobileUserService, userSharedPreferences, restErrorMapper, LevelSnapshotCalculator_Factory.create(), networkCacheConfig, widgetManager));
    this.analysisRepository = DoubleCheck.provider(ControllerModule_ProvideAnalysisRepositoryFactory.create(controllerModuleParam, restMobileUserService, restErrorMapper, userSharedPreferences, networkCacheConfig, profileRepository));
    this.generalExerciseController = DoubleCheck.provider(ControllerModule_ProvideGeneralExerciseControllerFactory.create(controllerModuleParam));
    this.pendingActionsRepository = DoubleCheck.provider(ControllerModule_ProvidePendingActionsRepositoryFactory.create(controllerModuleParam));
    // Takes the job manager, general exercise controller and pending actions repository, which is
    // why those three are assigned above it.
    this.templateRepository = DoubleCheck.provider(ControllerModule_ProvideTemplateRepositoryFactory.create(controllerModuleParam, jobManager, restErrorMapper, restMobileUserService, generalExerciseController, pendingActionsRepository, connectivityManager, networkCacheConfig));
    this.exerciseFactory = DoubleCheck.provider(ApplicationModule_ProvideExerciseFactoryFactory.create(applicationModuleParam));
    this.syncExercisesService = DoubleCheck.provider(StorageModule_ProvideSyncExercisesServiceFactory.create(storageModuleParam));
    this.restMobileUpdateCheckService = DoubleCheck.provider(NetworkModule_ProvideRestMobileUpdateCheckServiceFactory.create(networkModuleParam, restMobileClient));
    // Uses a separate update-check REST service, built from the same REST client on the line
    // above.
    this.updateRepository = DoubleCheck.provider(ControllerModule_ProvideUpdateRepositoryFactory.create(controllerModuleParam, restErrorMapper, restMobileUpdateCheckService));
    this.systemManager = DoubleCheck.provider(ApplicationModule_ProvideSystemManagerFactory.create(applicationModuleParam));
    // Depends on user preferences and the locale manager. Many views, adapters, presenters and
    // screens receive this one object.
    this.unitConfig = DoubleCheck.provider(ApplicationModule_ProvideUnitConfigFactory.create(applicationModuleParam, userSharedPreferences, localeManager));
    this.ratingDialogManager = DoubleCheck.provider(ApplicationModule_ProvideRatingDialogManagerFactory.create(applicationModuleParam));
    this.onboardingManager = DoubleCheck.provider(ApplicationModule_ProvideOnboardingManagerFactory.create(applicationModuleParam, userSharedPreferences));
    // The migration and activity-level clients are built from okHttpClient directly, not from
    // retrofit. They share its interceptors and cache but do not receive baseUrl.
    this.restMobileClientMigration = DoubleCheck.provider(NetworkModule_ProvideRestMobileClientMigrationFactory.create(networkModuleParam, okHttpClient));
    this.migrationAPIService = DoubleCheck.provider(NetworkModule_ProvideMigrationAPIServiceFactory.create(networkModuleParam, restMobileClientMigration));
    this.gDPRRepository = DoubleCheck.provider(ControllerModule_ProvideGDPRRepositoryFactory.create(controllerModuleParam));
    this.maxStrengthMapper = DoubleCheck.provider(StorageModule_ProvideMaxStrengthMapperFactory.create(storageModuleParam));
    this.restMobileClientActivityLevel = DoubleCheck.provider(NetworkModule_ProvideRestMobileClientActivityLevelFactory.create(networkModuleParam, okHttpClient));
    this.activityLevelAPIService = DoubleCheck.provider(NetworkModule_ProvideActivityLevelAPIServiceFactory.create(networkModuleParam, restMobileClientActivityLevel));
    // Needs both the level repository and the profile repository, so it is placed after both of
    // them.
    this.migrationPresenter = DoubleCheck.provider(ControllerModule_ProvideMigrationPresenterFactory.create(controllerModuleParam, profileRepository, migrationAPIService, activityLevelAPIService, restErrorMapper, userSharedPreferences, levelRepository));
    this.splashPresenter = DoubleCheck.provider(ControllerModule_ProvideSplashPresenterFactory.create(controllerModuleParam, profileRepository, migrationAPIService, restErrorMapper, sessionSharedPreferences));
    this.exerciseModelMapper = DoubleCheck.provider(StorageModule_ProvideExerciseModelMapperFactory.create(storageModuleParam));
    this.sportScienceManager = DoubleCheck.provider(ApplicationModule_ProvideSportScienceManagerFactory.create(applicationModuleParam, application));
    // The Room database and DatabaseUtils both come from context. PendingActionsRepository gets
    // roomDatabase, while every DAO helper and EGymApp get databaseUtils.
    this.roomDatabase = DoubleCheck.provider(StorageModule_ProvideRoomDatabaseHelperFactory.create(storageModuleParam, context));
    this.databaseUtils = DoubleCheck.provider(StorageModule_ProvideDatabaseHelperFactory.create(storageModuleParam, context));
    this.exerciseSetDao = DoubleCheck.provider(StorageModule_ProvideExerciseSetDaoFactory.create(storageModuleParam));
    this.recentExerciseSetDao = DoubleCheck.provider(StorageModule_ProvideRecentExerciseSetDaoFactory.create(storageModuleParam));
    // This is the last assignment; nothing else in initialize depends on the tree.
    this.bugtrackerTree = DoubleCheck.provider(TrackerModule_ProvideBugtrackerTreeFactory.create(trackerModuleParam, application));
  }

  /**
   * Each call builds a new deep-link presenter from the shared tracking state, event tracker and
   * profile repository. Every BaseDeepLinkActivity injection gets its own presenter.
   */
  private Object createDeepLinkPresenter() {
    return BaseDeepLinkPresenter_Factory.newDeepLinkPresenter(trackingGlobalState.get(), eventTracker.get(), profileRepository.get());
  }

  /**
   * Both constructor arguments come from DoubleCheck providers. Every config made here wraps the
   * same Cache and ConnectivityManager objects, even though the config objects differ.
   */
  private NetworkCacheConfig createNetworkCacheConfig() {
    return new NetworkCacheConfig(okHttpCache.get(), connectivityManager.get());
  }

  /**
   * Builds a new WidgetManager around the single application object. BaseUserActivity, the
   * password and login-password presenters, the unauthorized interceptor, DatabaseUtils and
   * WidgetProvider each get their own.
   */
  private WidgetManager createWidgetManager() {
    return new WidgetManager(application.get());
  }

  /**
   * A new DemoModeManager on every call. The interceptor map is passed through DoubleCheck.lazy
   * here instead of being read with get(), unlike the other two arguments.
   */
  private DemoModeManager createDemoModeManager() {
    // The context and session preferences are resolved now, but the map is not. MapFactory calls
    // get() on all three interceptor providers only at the first Lazy.get().
    return new DemoModeManager(context.get(), sessionSharedPreferences.get(), DoubleCheck.lazy(interceptorMap));
  }

  /**
   * Builds a new manager per call over six shared providers, so any two managers made here act on
   * the same repository objects. A call resolves all six at once. On a fresh component, that
   * builds the session details controller with its DAOs and the level repository with its snapshot
   * calculator.
   */
  private NetworkCacheManager createNetworkCacheManager() {
    return new NetworkCacheManager(sessionDetailsController.get(), levelRepository.get(), rankingRepository.get(), profileRepository.get(), analysisRepository.get(), templateRepository.get());
  }

  /**
   * Shared by SetPasswordActivity and ResetPasswordActivity through injectPasswordActivity. Each
   * injection gets its own presenter and WidgetManager, but the same auth repository, trackers and
   * preferences.
   */
  private Object createPasswordPresenter() {
    return PasswordPresenter_Factory.newPasswordPresenter(authRepository.get(), applicationTracker.get(), eventTracker.get(), sessionSharedPreferences.get(), createWidgetManager());
  }

  /**
   * No result is cached. The notification utils and their file handler both come from direct
   * module calls on every invocation, so EGymApp and NotificationsJobService receive whatever
   * those module methods return each time.
   */
  private NotificationUtils createNotificationUtils() {
    return ApplicationModule_ProvideNotificationUtilsFactory.proxyProvideNotificationUtils(applicationModule, context.get(), sessionSharedPreferences.get(), ApplicationModule_ProvideNotificationFileHandlerFactory.proxyProvideNotificationFileHandler(applicationModule), eventTracker.get());
  }

  @Override
  public OkHttpClient okHttpClient() {
    // Returns the same client that Retrofit, GlideConfiguration and the migration clients use. The
    // first call on a new component builds the map, interceptors, cache, specs and client.
    return okHttpClient.get();
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // BaseActivity contributes only the connectivity manager. Every activity overload below except
    // RatingActivity starts with this step.
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(DeepLinkInterceptorActivity deepLinkInterceptorActivity) {
    // Runs only the base activity step before its own presenter. No BaseDeepLinkActivity fields
    // are set on this path.
    injectBaseActivity(deepLinkInterceptorActivity);
    injectDeepLinkInterceptorActivity(deepLinkInterceptorActivity);
  }

  @Override
  public void inject(IntroActivity introActivity) {
    // The helpers run from the most general class to the concrete one: base activity, then the
    // deep-link base, then IntroActivity's own members.
    injectBaseActivity(introActivity);
    injectBaseDeepLinkActivity(introActivity);
    injectIntroActivity(introActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    // LoginActivity also gets the BaseUserActivity members, unlike LoginPasswordActivity and
    // ForgotPasswordActivity.
    injectBaseActivity(loginActivity);
    injectBaseDeepLinkActivity(loginActivity);
    injectBaseUserActivity(loginActivity);
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(LoginPasswordActivity loginPasswordActivity) {
    injectBaseActivity(loginPasswordActivity);
    injectBaseDeepLinkActivity(loginPasswordActivity);
    injectLoginPasswordActivity(loginPasswordActivity);
  }

  @Override
  public void inject(ForgotPasswordActivity forgotPasswordActivity) {
    injectBaseActivity(forgotPasswordActivity);
    injectBaseDeepLinkActivity(forgotPasswordActivity);
    injectForgotPasswordActivity(forgotPasswordActivity);
  }

  @Override
  public void inject(LoginEmailSentActivity loginEmailSentActivity) {
    // Only the two base steps run; no helper for LoginEmailSentActivity itself is called.
    injectBaseActivity(loginEmailSentActivity);
    injectBaseDeepLinkActivity(loginEmailSentActivity);
  }

  @Override
  public void inject(TrackingActivity trackingActivity) {
    // The tracking screen runs five steps, adding the drawer base. Both the drawer step and the
    // tracking step set a locale manager and create a DemoModeManager. The locale manager is the
    // same object in both; the two DemoModeManager objects are separate.
    injectBaseActivity(trackingActivity);
    injectBaseDeepLinkActivity(trackingActivity);
    injectBaseUserActivity(trackingActivity);
    injectActionBarWithDrawerActivity(trackingActivity);
    injectTrackingActivity(trackingActivity);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectBaseActivity(profileActivity);
    injectBaseDeepLinkActivity(profileActivity);
    injectBaseUserActivity(profileActivity);
    injectProfileActivity(profileActivity);
  }

  @Override
  public void inject(NeedHelpActivity needHelpActivity) {
    injectBaseActivity(needHelpActivity);
    injectBaseDeepLinkActivity(needHelpActivity);
    injectNeedHelpActivity(needHelpActivity);
  }

  @Override
  public void inject(SetPasswordActivity setPasswordActivity) {
    // SetPasswordActivity and ResetPasswordActivity both go through the PasswordActivity helper.
    // Java accepts that only because each one is a PasswordActivity.
    injectBaseActivity(setPasswordActivity);
    injectBaseDeepLinkActivity(setPasswordActivity);
    injectBaseUserActivity(setPasswordActivity);
    injectPasswordActivity(setPasswordActivity);
  }

  @Override
  public void inject(ResetPasswordActivity resetPasswordActivity) {
    injectBaseActivity(resetPasswordActivity);
    injectBaseDeepLinkActivity(resetPasswordActivity);
    injectBaseUserActivity(resetPasswordActivity);
    injectPasswordActivity(resetPasswordActivity);
  }

  @Override
  public void inject(ExerciseDetailActivity exerciseDetailActivity) {
    injectBaseActivity(exerciseDetailActivity);
    injectBaseDeepLinkActivity(exerciseDetailActivity);
    injectBaseUserActivity(exerciseDetailActivity);
    injectExerciseDetailActivity(exerciseDetailActivity);
  }

  @Override
  public void inject(RankingActivity rankingActivity) {
    // Runs the drawer step like the tracking screen. The drawer and ranking steps both set a
    // profile repository and a locale manager, taken from the same shared providers.
    injectBaseActivity(rankingActivity);
    injectBaseDeepLinkActivity(rankingActivity);
    injectBaseUserActivity(rankingActivity);
    injectActionBarWithDrawerActivity(rankingActivity);
    injectRankingActivity(rankingActivity);
  }

  @Override
  public void inject(AnalysisHomeActivity analysisHomeActivity) {
    // The analysis home screen is the third drawer screen. Its own step adds only a presenter.
    injectBaseActivity(analysisHomeActivity);
    injectBaseDeepLinkActivity(analysisHomeActivity);
    injectBaseUserActivity(analysisHomeActivity);
    injectActionBarWithDrawerActivity(analysisHomeActivity);
    injectAnalysisHomeActivity(analysisHomeActivity);
  }

  @Override
  public void inject(WeightActivity weightActivity) {
    // The weight, max strength, muscle imbalance and bio age screens share the same first three
    // steps and differ only in their own helper.
    injectBaseActivity(weightActivity);
    injectBaseDeepLinkActivity(weightActivity);
    injectBaseUserActivity(weightActivity);
    injectWeightActivity(weightActivity);
  }

  @Override
  public void inject(MaxStrengthActivity maxStrengthActivity) {
    injectBaseActivity(maxStrengthActivity);
    injectBaseDeepLinkActivity(maxStrengthActivity);
    injectBaseUserActivity(maxStrengthActivity);
    injectMaxStrengthActivity(maxStrengthActivity);
  }

  @Override
  public void inject(MuscleImbalanceActivity muscleImbalanceActivity) {
    injectBaseActivity(muscleImbalanceActivity);
    injectBaseDeepLinkActivity(muscleImbalanceActivity);
    injectBaseUserActivity(muscleImbalanceActivity);
    injectMuscleImbalanceActivity(muscleImbalanceActivity);
  }

  @Override
  public void inject(AnalysisBioAgeActivity analysisBioAgeActivity) {
    injectBaseActivity(analysisBioAgeActivity);
    injectBaseDeepLinkActivity(analysisBioAgeActivity);
    injectBaseUserActivity(analysisBioAgeActivity);
    injectAnalysisBioAgeActivity(analysisBioAgeActivity);
  }

  @Override
  public void inject(AnalysisBioAgeInfoActivity analysisBioAgeInfoActivity) {
    injectBaseActivity(analysisBioAgeInfoActivity);
    injectBaseDeepLinkActivity(analysisBioAgeInfoActivity);
    injectBaseUserActivity(analysisBioAgeInfoActivity);
    injectAnalysisBioAgeInfoActivity(analysisBioAgeInfoActivity);
  }

  @Override
  public void inject(LevelActivity levelActivity) {
    // The level screen is the fourth drawer screen and runs all five steps.
    injectBaseActivity(levelActivity);
    injectBaseDeepLinkActivity(levelActivity);
    injectBaseUserActivity(levelActivity);
    injectActionBarWithDrawerActivity(levelActivity);
    injectLevelActivity(levelActivity);
  }

  @Override
  public void inject(LevelChangeActivity levelChangeActivity) {
    // Skips the BaseUserActivity step that LevelActivity runs, so it gets no REST auth service,
    // job manager or widget manager here.
    injectBaseActivity(levelChangeActivity);
    injectBaseDeepLinkActivity(levelChangeActivity);
    injectLevelChangeActivity(levelChangeActivity);
  }

  @Override
  public void inject(BaseUserActivity baseUserActivity) {
    // Injecting a BaseUserActivity directly runs its three steps: base, deep-link base, user.
    injectBaseActivity(baseUserActivity);
    injectBaseDeepLinkActivity(baseUserActivity);
    injectBaseUserActivity(baseUserActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectBaseActivity(settingsActivity);
    injectBaseDeepLinkActivity(settingsActivity);
    injectBaseUserActivity(settingsActivity);
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(FriendsSearchActivity friendsSearchActivity) {
    injectBaseActivity(friendsSearchActivity);
    injectBaseDeepLinkActivity(friendsSearchActivity);
    injectBaseUserActivity(friendsSearchActivity);
    injectFriendsSearchActivity(friendsSearchActivity);
  }

  @Override
  public void inject(TemplateEditActivity templateEditActivity) {
    injectBaseActivity(templateEditActivity);
    injectBaseDeepLinkActivity(templateEditActivity);
    injectBaseUserActivity(templateEditActivity);
    injectTemplateEditActivity(templateEditActivity);
  }

  @Override
  public void inject(SelectTrainingExercisesActivity selectTrainingExercisesActivity) {
    // Both exercise-selection screens add the BaseSelectExerciseActivity step between the user
    // base and their own helper.
    injectBaseActivity(selectTrainingExercisesActivity);
    injectBaseDeepLinkActivity(selectTrainingExercisesActivity);
    injectBaseUserActivity(selectTrainingExercisesActivity);
    injectBaseSelectExerciseActivity(selectTrainingExercisesActivity);
    injectSelectTrainingExercisesActivity(selectTrainingExercisesActivity);
  }

  @Override
  public void inject(SelectTemplateExercisesActivity selectTemplateExercisesActivity) {
    injectBaseActivity(selectTemplateExercisesActivity);
    injectBaseDeepLinkActivity(selectTemplateExercisesActivity);
    injectBaseUserActivity(selectTemplateExercisesActivity);
    injectBaseSelectExerciseActivity(selectTemplateExercisesActivity);
    injectSelectTemplateExercisesActivity(selectTemplateExercisesActivity);
  }

  @Override
  public void inject(OptOutActivity optOutActivity) {
    injectBaseActivity(optOutActivity);
    injectBaseDeepLinkActivity(optOutActivity);
    injectBaseUserActivity(optOutActivity);
    injectOptOutActivity(optOutActivity);
  }

  @Override
  public void inject(WebViewActivity webViewActivity) {
    injectBaseActivity(webViewActivity);
    injectBaseDeepLinkActivity(webViewActivity);
    injectWebViewActivity(webViewActivity);
  }

  @Override
  public void inject(ThirdPartyWebViewActivity thirdPartyWebViewActivity) {
    // Has no helper of its own and gets only the three base steps. WebViewActivity, by contrast,
    // skips the user step but gets an application tracker.
    injectBaseActivity(thirdPartyWebViewActivity);
    injectBaseDeepLinkActivity(thirdPartyWebViewActivity);
    injectBaseUserActivity(thirdPartyWebViewActivity);
  }

  @Override
  public void inject(LevelInfoActivity levelInfoActivity) {
    injectBaseActivity(levelInfoActivity);
    injectBaseDeepLinkActivity(levelInfoActivity);
    injectLevelInfoActivity(levelInfoActivity);
  }

  @Override
  public void inject(LevelTutorialKeepLevelActivity levelTutorialKeepLevelActivity) {
    injectBaseActivity(levelTutorialKeepLevelActivity);
    injectBaseDeepLinkActivity(levelTutorialKeepLevelActivity);
    injectLevelTutorialKeepLevelActivity(levelTutorialKeepLevelActivity);
  }

  @Override
  public void inject(BaseDeepLinkActivity baseDeepLinkActivity) {
    injectBaseActivity(baseDeepLinkActivity);
    injectBaseDeepLinkActivity(baseDeepLinkActivity);
  }

  @Override
  public void inject(RatingActivity ratingActivity) {
    // The one activity overload that skips injectBaseActivity. It receives only the rating dialog
    // manager.
    injectRatingActivity(ratingActivity);
  }

  @Override
  public void inject(WizardThirdPartyConnectionsActivity wizardThirdPartyConnectionsActivity) {
    injectBaseActivity(wizardThirdPartyConnectionsActivity);
    injectBaseDeepLinkActivity(wizardThirdPartyConnectionsActivity);
    injectWizardThirdPartyConnectionsActivity(wizardThirdPartyConnectionsActivity);
  }

  @Override
  public void inject(WizardSelectTrainingDaysActivity wizardSelectTrainingDaysActivity) {
    injectBaseActivity(wizardSelectTrainingDaysActivity);
    injectBaseDeepLinkActivity(wizardSelectTrainingDaysActivity);
    injectWizardSelectTrainingDaysActivity(wizardSelectTrainingDaysActivity);
  }

  @Override
  public void inject(WizardSelectTrainingGoalActivity wizardSelectTrainingGoalActivity) {
    // Skips the BaseDeepLinkActivity step that the training-days and third-party wizard screens
    // run.
    injectBaseActivity(wizardSelectTrainingGoalActivity);
    injectWizardSelectTrainingGoalActivity(wizardSelectTrainingGoalActivity);
  }

  @Override
  public void inject(GDPRAgreementMirrorActivity gdprAgreementMirrorActivity) {
    // The GDPR, migration and splash screens run only the base activity step before their own.
    injectBaseActivity(gdprAgreementMirrorActivity);
    injectGDPRAgreementMirrorActivity(gdprAgreementMirrorActivity);
  }

  @Override
  public void inject(GDPRExplanationActivity gdprExplanationActivity) {
    injectBaseActivity(gdprExplanationActivity);
    injectGDPRExplanationActivity(gdprExplanationActivity);
  }

  @Override
  public void inject(GDPRAgreementC2CActivity gdprAgreementC2CActivity) {
    injectBaseActivity(gdprAgreementC2CActivity);
    injectGDPRAgreementC2CActivity(gdprAgreementC2CActivity);
  }

  @Override
  public void inject(MigrationActivity migrationActivity) {
    injectBaseActivity(migrationActivity);
    injectMigrationActivity(migrationActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectBaseActivity(splashActivity);
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    // BaseFragment contributes only the connectivity manager, mirroring BaseActivity for
    // fragments.
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(RankingFragment rankingFragment) {
    injectBaseFragment(rankingFragment);
    injectRankingFragment(rankingFragment);
  }

  @Override
  public void inject(FriendsRankingFragment friendsRankingFragment) {
    // Three steps down the fragment chain. FriendsRankingFragment also goes through the
    // RankingFragment helper, so it receives the ranking repository, managers and a new
    // DemoModeManager too.
    injectBaseFragment(friendsRankingFragment);
    injectRankingFragment(friendsRankingFragment);
    injectFriendsRankingFragment(friendsRankingFragment);
  }

  @Override
  public void inject(SetExerciseDetailFragment setExerciseDetailFragment) {
    // The exercise detail fragments run no BaseFragment step, so this path sets no connectivity
    // manager on them.
    injectSetExerciseDetailFragment(setExerciseDetailFragment);
  }

  @Override
  public void inject(DurationExerciseDetailFragment durationExerciseDetailFragment) {
    injectDurationExerciseDetailFragment(durationExerciseDetailFragment);
  }

  @Override
  public void inject(ExerciseSetItemView exerciseSetItemView) {
    injectExerciseSetItemView(exerciseSetItemView);
  }

  @Override
  public void inject(FriendsRequestsDialogFragment friendsRequestsDialogFragment) {
    // Dialog fragments start with the BaseEgymDialogFragment step, which sets the connectivity
    // manager much as BaseFragment does.
    injectBaseEgymDialogFragment(friendsRequestsDialogFragment);
    injectFriendsRequestsDialogFragment(friendsRequestsDialogFragment);
  }

  @Override
  public void inject(SelectExerciseFragment selectExerciseFragment) {
    injectBaseFragment(selectExerciseFragment);
    injectSelectExerciseFragment(selectExerciseFragment);
  }

  @Override
  public void inject(SelectTemplateFragment selectTemplateFragment) {
    injectBaseFragment(selectTemplateFragment);
    injectSelectTemplateFragment(selectTemplateFragment);
  }

  @Override
  public void inject(InitialRatingFragment initialRatingFragment) {
    // Runs three steps: the dialog base, then RatingFragment's tracker and rating manager, then
    // InitialRatingFragment's own members.
    injectBaseEgymDialogFragment(initialRatingFragment);
    injectRatingFragment(initialRatingFragment);
    injectInitialRatingFragment(initialRatingFragment);
  }

  @Override
  public void inject(FriendDeleteDetailDialogFragment friendDeleteDetailDialogFragment) {
    injectBaseEgymDialogFragment(friendDeleteDetailDialogFragment);
    injectFriendDeleteDetailDialogFragment(friendDeleteDetailDialogFragment);
  }

  @Override
  public void inject(ConsentAgreementDialog consentAgreementDialog) {
    injectBaseEgymDialogFragment(consentAgreementDialog);
    injectConsentAgreementDialog(consentAgreementDialog);
  }

  @Override
  public void inject(FriendDetailDialogFragment friendDetailDialogFragment) {
    injectBaseEgymDialogFragment(friendDetailDialogFragment);
    injectFriendDetailDialogFragment(friendDetailDialogFragment);
  }

  @Override
  public void inject(LevelRanksInfoFragment levelRanksInfoFragment) {
    // Runs neither a fragment nor a dialog base step, only its own helper.
    injectLevelRanksInfoFragment(levelRanksInfoFragment);
  }

  @Override
  public void inject(RatingFragment ratingFragment) {
    injectBaseEgymDialogFragment(ratingFragment);
    injectRatingFragment(ratingFragment);
  }

  @Override
  public void inject(NoticeDialogFragment noticeDialogFragment) {
    injectBaseEgymDialogFragment(noticeDialogFragment);
    injectNoticeDialogFragment(noticeDialogFragment);
  }

  @Override
  public void inject(BaseEgymDialogFragment baseEgymDialogFragment) {
    injectBaseEgymDialogFragment(baseEgymDialogFragment);
  }

  @Override
  public void inject(SyncExercisesService syncExercisesService) {
    // From here to the end of the overloads, each service, repository, DAO, adapter, view,
    // interceptor and app overload runs a single helper with no base-class steps.
    injectSyncExercisesService(syncExercisesService);
  }

  @Override
  public void inject(GetGeneralExercisesJobService getGeneralExercisesJobService) {
    injectGetGeneralExercisesJobService(getGeneralExercisesJobService);
  }

  @Override
  public void inject(GetSportScienceFormulasJobService getSportScienceFormulasJobService) {
    injectGetSportScienceFormulasJobService(getSportScienceFormulasJobService);
  }

  @Override
  public void inject(SyncPendingActionsService syncPendingActionsService) {
    injectSyncPendingActionsService(syncPendingActionsService);
  }

  @Override
  public void inject(NotificationsJobService notificationsJobService) {
    injectNotificationsJobService(notificationsJobService);
  }

  @Override
  public void inject(GeneralExerciseController generalExerciseController) {
    injectGeneralExerciseController(generalExerciseController);
  }

  @Override
  public void inject(AccountSettingsRepository accountSettingsRepository) {
    injectAccountSettingsRepository(accountSettingsRepository);
  }

  @Override
  public void inject(GDPRRepository gDPRRepository) {
    injectGDPRRepository(gDPRRepository);
  }

  @Override
  public void inject(RecentExerciseController recentExerciseController) {
    injectRecentExerciseController(recentExerciseController);
  }

  @Override
  public void inject(AuthRepository authRepository) {
    injectAuthRepository(authRepository);
  }

  @Override
  public void inject(PendingActionsRepository pendingActionsRepository) {
    injectPendingActionsRepository(pendingActionsRepository);
  }

  @Override
  public void inject(ExerciseDao exerciseDao) {
    // Each DAO helper first sets the shared DatabaseUtils through BaseEgymDao_MembersInjector,
    // then adds any DAO-specific members.
    injectExerciseDao(exerciseDao);
  }

  @Override
  public void inject(PendingExerciseDao pendingExerciseDao) {
    injectPendingExerciseDao(pendingExerciseDao);
  }

  @Override
  public void inject(TrainingSessionDao trainingSessionDao) {
    injectTrainingSessionDao(trainingSessionDao);
  }

  @Override
  public void inject(RecentExerciseDao recentExerciseDao) {
    injectRecentExerciseDao(recentExerciseDao);
  }

  @Override
  public void inject(ExerciseSetDao exerciseSetDao) {
    injectExerciseSetDao(exerciseSetDao);
  }

  @Override
  public void inject(GeneralExerciseDao generalExerciseDao) {
    injectGeneralExerciseDao(generalExerciseDao);
  }

  @Override
  public void inject(RecentExerciseSetDao recentExerciseSetDao) {
    injectRecentExerciseSetDao(recentExerciseSetDao);
  }

  @Override
  public void inject(TrackingListAdapter trackingListAdapter) {
    injectTrackingListAdapter(trackingListAdapter);
  }

  @Override
  public void inject(SelectExerciseCursorAdapter selectExerciseCursorAdapter) {
    injectSelectExerciseCursorAdapter(selectExerciseCursorAdapter);
  }

  @Override
  public void inject(FriendRequestsAdapter friendRequestsAdapter) {
    injectFriendRequestsAdapter(friendRequestsAdapter);
  }

  @Override
  public void inject(AnalysisMaxStrengthAdapter analysisMaxStrengthAdapter) {
    injectAnalysisMaxStrengthAdapter(analysisMaxStrengthAdapter);
  }

  @Override
  public void inject(RestMobileInterceptor restMobileInterceptor) {
    // The three interceptor overloads fill the interceptor objects; the interceptorMap providers
    // supply those same classes as map values.
    injectRestMobileInterceptor(restMobileInterceptor);
  }

  @Override
  public void inject(UnauthorizedInterceptor unauthorizedInterceptor) {
    injectUnauthorizedInterceptor(unauthorizedInterceptor);
  }

  @Override
  public void inject(DemoModeInterceptor demoModeInterceptor) {
    injectDemoModeInterceptor(demoModeInterceptor);
  }

  @Override
  public void inject(GlideConfiguration glideConfiguration) {
    injectGlideConfiguration(glideConfiguration);
  }

  @Override
  public void inject(ExerciseFactory exerciseFactory) {
    injectExerciseFactory(exerciseFactory);
  }

  @Override
  public void inject(DbMigration14To15Factory dbMigration14To15Factory) {
    injectDbMigration14To15Factory(dbMigration14To15Factory);
  }

  @Override
  public void inject(FacebookManager facebookManager) {
    injectFacebookManager(facebookManager);
  }

  @Override
  public void inject(EGymApp eGymApp) {
    // Fills the application object with its tree, preferences, DatabaseUtils and notification
    // utils.
    injectEGymApp(eGymApp);
  }

  @Override
  public void inject(FirebaseRemoteConfigWrapper firebaseRemoteConfigWrapper) {
    injectFirebaseRemoteConfigWrapper(firebaseRemoteConfigWrapper);
  }

  @Override
  public void inject(DatabaseUtils databaseUtils) {
    injectDatabaseUtils(databaseUtils);
  }

  @Override
  public void inject(UnitSettingLayout unitSettingLayout) {
    injectUnitSettingLayout(unitSettingLayout);
  }

  @Override
  public void inject(ExerciseViewHolder exerciseViewHolder) {
    injectExerciseViewHolder(exerciseViewHolder);
  }

  @Override
  public void inject(SwipeableDraggableExerciseViewHolder swipeableDraggableExerciseViewHolder) {
    injectSwipeableDraggableExerciseViewHolder(swipeableDraggableExerciseViewHolder);
  }

  @Override
  public void inject(EGymBodyHeightEditView eGymBodyHeightEditView) {
    injectEGymBodyHeightEditView(eGymBodyHeightEditView);
  }

  @Override
  public void inject(DeleteRecentExerciseOverflowJobService deleteRecentExerciseOverflowJobService) {
    injectDeleteRecentExerciseOverflowJobService(deleteRecentExerciseOverflowJobService);
  }

  @Override
  public void inject(DeletePendingExercisesJobService deletePendingExercisesJobService) {
    injectDeletePendingExercisesJobService(deletePendingExercisesJobService);
  }

  @Override
  public void inject(AcceptTAndCAndDOILayout acceptTAndCAndDOILayout) {
    injectAcceptTAndCAndDOILayout(acceptTAndCAndDOILayout);
  }

  @Override
  public void inject(RatingDialogManager ratingDialogManager) {
    injectRatingDialogManager(ratingDialogManager);
  }

  @Override
  public void inject(SyncExercisesJobService syncExercisesJobService) {
    injectSyncExercisesJobService(syncExercisesJobService);
  }

  @Override
  public void inject(PendingActionsSyncJobService pendingActionsSyncJobService) {
    injectPendingActionsSyncJobService(pendingActionsSyncJobService);
  }

  @Override
  public void inject(TemplateEditAdapter templateEditAdapter) {
    injectTemplateEditAdapter(templateEditAdapter);
  }

  @Override
  public void inject(EGymLineChart eGymLineChart) {
    injectEGymLineChart(eGymLineChart);
  }

  @Override
  public void inject(ExerciseModelMapper exerciseModelMapper) {
    injectExerciseModelMapper(exerciseModelMapper);
  }

  @Override
  public void inject(WidgetProvider widgetProvider) {
    injectWidgetProvider(widgetProvider);
  }

  @Override
  public void inject(WidgetService widgetService) {
    injectWidgetService(widgetService);
  }

  @Override
  public void inject(NetworkStateReceiver networkStateReceiver) {
    injectNetworkStateReceiver(networkStateReceiver);
  }

  @Override
  public void inject(EGymActivityLifecycleHandler eGymActivityLifecycleHandler) {
    injectEGymActivityLifecycleHandler(eGymActivityLifecycleHandler);
  }

  @Override
  public void inject(EgymNotificationBroadcastReceiver egymNotificationBroadcastReceiver) {
    injectEgymNotificationBroadcastReceiver(egymNotificationBroadcastReceiver);
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
    // The same shared ConnectivityManager goes into every activity that takes this step.
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
    return instance;
  }

  private DeepLinkInterceptorActivity injectDeepLinkInterceptorActivity(
      DeepLinkInterceptorActivity instance) {
    // Builds a new presenter for every injection from five shared objects; this component keeps no
    // reference to it.
    DeepLinkInterceptorActivity_MembersInjector.injectPresenter(instance, DeepLinkInterceptorPresenter_Factory.newDeepLinkInterceptorPresenter(authRepository.get(), eventTracker.get(), applicationTracker.get(), sessionSharedPreferences.get(), trackingGlobalState.get()));
    return instance;
  }

  private BaseDeepLinkActivity injectBaseDeepLinkActivity(BaseDeepLinkActivity instance) {
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionSharedPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalState.get());
    // The presenter is new per injection through createDeepLinkPresenter, while the four members
    // above are shared objects.
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, createDeepLinkPresenter());
    return instance;
  }

  private IntroActivity injectIntroActivity(IntroActivity instance) {
    IntroActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    // authRepository is a DoubleCheck binding, so the intro, login, password and migration screens
    // all use one AuthRepository.
    IntroActivity_MembersInjector.injectAuthRepository(instance, authRepository.get());
    // demoModeManager is passed through DoubleCheck.lazy here, not as createDemoModeManager() as
    // most screens do, and not resolved with get().
    IntroActivity_MembersInjector.injectDemoModeManager(instance, DoubleCheck.lazy(demoModeManager));
    IntroActivity_MembersInjector.injectSessionPreferences(instance, sessionSharedPreferences.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectPresenter(instance, LoginPresenter_Factory.newLoginPresenter(authRepository.get(), applicationTracker.get(), eventTracker.get(), localeManager.get()));
    return instance;
  }

  private BaseUserActivity injectBaseUserActivity(BaseUserActivity instance) {
    // Each user screen gets a new NetworkCacheConfig and WidgetManager, and a Facebook manager
    // from a direct module call. The REST auth service, network manager and job manager are
    // shared.
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, restMobileAuthService.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, createNetworkCacheConfig());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, ApplicationModule_ProvideFacebookManagerFactory.proxyProvideFacebookManager(applicationModule));
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, createWidgetManager());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManager.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManager.get());
    return instance;
  }

  private LoginPasswordActivity injectLoginPasswordActivity(LoginPasswordActivity instance) {
    // Takes the same inputs as createPasswordPresenter, but goes through the login-password
    // presenter factory.
    LoginPasswordActivity_MembersInjector.injectPresenter(instance, LoginPasswordPresenter_Factory.newLoginPasswordPresenter(authRepository.get(), applicationTracker.get(), eventTracker.get(), sessionSharedPreferences.get(), createWidgetManager()));
    return instance;
  }

  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    ForgotPasswordActivity_MembersInjector.injectPresenter(instance, ForgotPasswordPresenter_Factory.newForgotPasswordPresenter(authRepository.get(), applicationTracker.get(), eventTracker.get(), localeManager.get()));
    return instance;
  }

  private ActionBarWithDrawerActivity injectActionBarWithDrawerActivity(
      ActionBarWithDrawerActivity instance) {
    // Drawer screens get the shared user preferences, ranking and profile repositories, remote
    // config and locale manager, plus a DemoModeManager made for this activity.
    ActionBarWithDrawerActivity_MembersInjector.injectUserSharedPreferences(instance, userSharedPreferences.get());
    ActionBarWithDrawerActivity_MembersInjector.injectRankingRepository(instance, rankingRepository.get());
    ActionBarWithDrawerActivity_MembersInjector.injectProfileRepository(instance, profileRepository.get());
    ActionBarWithDrawerActivity_MembersInjector.injectDemoModeManager(instance, createDemoModeManager());
    ActionBarWithDrawerActivity_MembersInjector.injectFirebaseRemoteConfigWrapper(instance, firebaseRemoteConfigWrapper.get());
    ActionBarWithDrawerActivity_MembersInjector.injectLocaleManager(instance, localeManager.get());
    return instance;
  }

  private TrackingActivity injectTrackingActivity(TrackingActivity instance) {
    // The tracking presenter has thirteen inputs. Two of them, the cache manager and the
    // DemoModeManager, are built fresh, and createNetworkCacheManager resolves six repository
    // providers before the presenter exists.
    TrackingActivity_MembersInjector.injectPresenter(instance, TrackingPresenter_Factory.newTrackingPresenter(applicationTracker.get(), sessionDetailsController.get(), accountSettingsRepository.get(), createNetworkCacheManager(), profileRepository.get(), exerciseFactory.get(), firebaseRemoteConfigWrapper.get(), createDemoModeManager(), userSharedPreferences.get(), sessionSharedPreferences.get(), syncExercisesService.get(), updateRepository.get(), systemManager.get()));
    TrackingActivity_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    TrackingActivity_MembersInjector.injectRatingDialogManager(instance, ratingDialogManager.get());
    TrackingActivity_MembersInjector.injectOnboardingManager(instance, onboardingManager.get());
    TrackingActivity_MembersInjector.injectLocaleManager(instance, localeManager.get());
    TrackingActivity_MembersInjector.injectJobManager(instance, jobManager.get());
    TrackingActivity_MembersInjector.injectEventTracker(instance, eventTracker.get());
    return instance;
  }

  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    // The profile presenter gets the migration API service, which the splash and migration
    // presenters also use, plus a fresh cache manager and DemoModeManager.
    ProfileActivity_MembersInjector.injectPresenter(instance, ProfilePresenter_Factory.newProfilePresenter(profileRepository.get(), createNetworkCacheManager(), applicationTracker.get(), createDemoModeManager(), migrationAPIService.get(), restErrorMapper.get()));
    ProfileActivity_MembersInjector.injectLocaleManager(instance, localeManager.get());
    ProfileActivity_MembersInjector.injectRemoteConfigWrapper(instance, firebaseRemoteConfigWrapper.get());
    return instance;
  }

  private NeedHelpActivity injectNeedHelpActivity(NeedHelpActivity instance) {
    NeedHelpActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    return instance;
  }

  private PasswordActivity injectPasswordActivity(PasswordActivity instance) {
    PasswordActivity_MembersInjector.injectPresenter(instance, createPasswordPresenter());
    return instance;
  }

  private ExerciseDetailActivity injectExerciseDetailActivity(ExerciseDetailActivity instance) {
    ExerciseDetailActivity_MembersInjector.injectPresenter(instance, ExerciseDetailPresenter_Factory.newExerciseDetailPresenter(sessionDetailsController.get(), applicationTracker.get()));
    ExerciseDetailActivity_MembersInjector.injectRatingDialogManager(instance, ratingDialogManager.get());
    return instance;
  }

  private BaseFragment injectBaseFragment(BaseFragment instance) {
    // Gives fragments the connectivity manager, mirroring injectBaseActivity.
    BaseFragment_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
    return instance;
  }

  private RankingActivity injectRankingActivity(RankingActivity instance) {
    RankingActivity_MembersInjector.injectProfileRepository(instance, profileRepository.get());
    RankingActivity_MembersInjector.injectGdprRepository(instance, gDPRRepository.get());
    RankingActivity_MembersInjector.injectNetworkCacheManager(instance, createNetworkCacheManager());
    RankingActivity_MembersInjector.injectOnboardingManager(instance, onboardingManager.get());
    RankingActivity_MembersInjector.injectLocaleManager(instance, localeManager.get());
    return instance;
  }

  private AnalysisHomeActivity injectAnalysisHomeActivity(AnalysisHomeActivity instance) {
    // AnalysisHomePresenter is created with new directly rather than through a factory class,
    // unlike the weight or max-strength presenters.
    AnalysisHomeActivity_MembersInjector.injectPresenter(instance, new AnalysisHomePresenter(applicationTracker.get(), profileRepository.get(), gDPRRepository.get()));
    return instance;
  }

  private WeightActivity injectWeightActivity(WeightActivity instance) {
    // The rating dialog manager goes both into the presenter and into the activity. As a
    // DoubleCheck binding, both hold the same object.
    WeightActivity_MembersInjector.injectPresenter(instance, WeightPresenter_Factory.newWeightPresenter(analysisRepository.get(), profileRepository.get(), createNetworkCacheManager(), applicationTracker.get(), ratingDialogManager.get(), customDimensions.get()));
    WeightActivity_MembersInjector.injectRatingDialogManager(instance, ratingDialogManager.get());
    WeightActivity_MembersInjector.injectOnboardingManager(instance, onboardingManager.get());
    WeightActivity_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    WeightActivity_MembersInjector.injectLocaleManager(instance, localeManager.get());
    return instance;
  }

  private MaxStrengthActivity injectMaxStrengthActivity(MaxStrengthActivity instance) {
    MaxStrengthActivity_MembersInjector.injectPresenter(instance, MaxStrengthPresenter_Factory.newMaxStrengthPresenter(generalExerciseController.get(), applicationTracker.get(), analysisRepository.get(), maxStrengthMapper.get()));
    MaxStrengthActivity_MembersInjector.injectOnboardingManager(instance, onboardingManager.get());
    return instance;
  }

  private MuscleImbalanceActivity injectMuscleImbalanceActivity(MuscleImbalanceActivity instance) {
    // Gives the muscle imbalance presenter its own DemoModeManager, as the bio age and bio age
    // info presenters below also get.
    MuscleImbalanceActivity_MembersInjector.injectPresenter(instance, MuscleImbalancePresenter_Factory.newMuscleImbalancePresenter(analysisRepository.get(), applicationTracker.get(), createDemoModeManager(), firebaseRemoteConfigWrapper.get(), userSharedPreferences.get()));
    MuscleImbalanceActivity_MembersInjector.injectOnboardingManager(instance, onboardingManager.get());
    return instance;
  }

  private AnalysisBioAgeActivity injectAnalysisBioAgeActivity(AnalysisBioAgeActivity instance) {
    AnalysisBioAgeActivity_MembersInjector.injectPresenter(instance, AnalysisBioAgePresenter_Factory.newAnalysisBioAgePresenter(applicationTracker.get(), analysisRepository.get(), firebaseRemoteConfigWrapper.get(), userSharedPreferences.get(), createDemoModeManager()));
    AnalysisBioAgeActivity_MembersInjector.injectOnboardingManager(instance, onboardingManager.get());
    return instance;
  }

  private AnalysisBioAgeInfoActivity injectAnalysisBioAgeInfoActivity(
      AnalysisBioAgeInfoActivity instance) {
    AnalysisBioAgeInfoActivity_MembersInjector.injectPresenter(instance, AnalysisBioAgeInfoPresenter_Factory.newAnalysisBioAgeInfoPresenter(applicationTracker.get(), profileRepository.get(), createNetworkCacheManager(), createDemoModeManager()));
    AnalysisBioAgeInfoActivity_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    AnalysisBioAgeInfoActivity_MembersInjector.injectLocaleManager(instance, localeManager.get());
    return instance;
  }

  private LevelActivity injectLevelActivity(LevelActivity instance) {
    // LevelPresenter takes a Facebook manager from a direct module call, as LevelChangePresenter
    // and BaseUserActivity do. Whether they hold one object depends on what the module method
    // returns.
    LevelActivity_MembersInjector.injectPresenter(instance, new LevelPresenter(eventTracker.get(), applicationTracker.get(), levelRepository.get(), ApplicationModule_ProvideFacebookManagerFactory.proxyProvideFacebookManager(applicationModule), userSharedPreferences.get(), sessionSharedPreferences.get(), connectivityManager.get()));
    LevelActivity_MembersInjector.injectOnboardingManager(instance, onboardingManager.get());
    LevelActivity_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    return instance;
  }

  private LevelChangeActivity injectLevelChangeActivity(LevelChangeActivity instance) {
    LevelChangeActivity_MembersInjector.injectPresenter(instance, new LevelChangePresenter(eventTracker.get(), applicationTracker.get(), ApplicationModule_ProvideFacebookManagerFactory.proxyProvideFacebookManager(applicationModule)));
    LevelChangeActivity_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    // SettingsPresenter is built with new on each injection from the shared GDPR repository and
    // application tracker.
    SettingsActivity_MembersInjector.injectPresenter(instance, new SettingsPresenter(gDPRRepository.get(), applicationTracker.get()));
    return instance;
  }

  private FriendsSearchActivity injectFriendsSearchActivity(FriendsSearchActivity instance) {
    FriendsSearchActivity_MembersInjector.injectPresenter(instance, FriendsSearchPresenter_Factory.newFriendsSearchPresenter(profileRepository.get(), applicationTracker.get(), eventTracker.get()));
    // The activity gets its own DemoModeManager apart from the presenter, which receives none.
    FriendsSearchActivity_MembersInjector.injectDemoModeManager(instance, createDemoModeManager());
    FriendsSearchActivity_MembersInjector.injectLocaleManager(instance, localeManager.get());
    return instance;
  }

  private TemplateEditActivity injectTemplateEditActivity(TemplateEditActivity instance) {
    TemplateEditActivity_MembersInjector.injectPresenter(instance, TemplateEditPresenter_Factory.newTemplateEditPresenter(templateRepository.get(), exerciseFactory.get(), applicationTracker.get(), eventTracker.get()));
    return instance;
  }

  private BaseSelectExerciseActivity injectBaseSelectExerciseActivity(
      BaseSelectExerciseActivity instance) {
    // The recent-exercise controller goes to both selection screens, and it is the same object
    // that SelectExerciseFragment's presenter and SelectExerciseCursorAdapter get.
    BaseSelectExerciseActivity_MembersInjector.injectRecentExerciseController(instance, recentExerciseController.get());
    return instance;
  }

  private SelectTrainingExercisesActivity injectSelectTrainingExercisesActivity(
      SelectTrainingExercisesActivity instance) {
    // The presenter gets the sync service and the session details controller, the same objects
    // TrackingListAdapter receives.
    SelectTrainingExercisesActivity_MembersInjector.injectPresenter(instance, SelectTrainingExercisesPresenter_Factory.newSelectTrainingExercisesPresenter(applicationTracker.get(), firebaseRemoteConfigWrapper.get(), eventTracker.get(), generalExerciseController.get(), sessionDetailsController.get(), syncExercisesService.get(), createNetworkCacheManager()));
    SelectTrainingExercisesActivity_MembersInjector.injectOnboardingManager(instance, onboardingManager.get());
    SelectTrainingExercisesActivity_MembersInjector.injectLocaleManager(instance, localeManager.get());
    return instance;
  }

  private SelectTemplateExercisesActivity injectSelectTemplateExercisesActivity(
      SelectTemplateExercisesActivity instance) {
    SelectTemplateExercisesActivity_MembersInjector.injectPresenter(instance, SelectTemplateExercisesPresenter_Factory.newSelectTemplateExercisesPresenter(applicationTracker.get(), eventTracker.get()));
    return instance;
  }

  private OptOutActivity injectOptOutActivity(OptOutActivity instance) {
    OptOutActivity_MembersInjector.injectEventTracker(instance, eventTracker.get());
    OptOutActivity_MembersInjector.injectUserSharedPreferences(instance, userSharedPreferences.get());
    return instance;
  }

  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    WebViewActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    return instance;
  }

  private LevelInfoActivity injectLevelInfoActivity(LevelInfoActivity instance) {
    LevelInfoActivity_MembersInjector.injectPresenter(instance, new LevelInfoPresenter(applicationTracker.get()));
    return instance;
  }

  private LevelTutorialKeepLevelActivity injectLevelTutorialKeepLevelActivity(
      LevelTutorialKeepLevelActivity instance) {
    LevelTutorialKeepLevelActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    return instance;
  }

  private RatingActivity injectRatingActivity(RatingActivity instance) {
    RatingActivity_MembersInjector.injectRatingDialogManager(instance, ratingDialogManager.get());
    return instance;
  }

  private WizardThirdPartyConnectionsActivity injectWizardThirdPartyConnectionsActivity(
      WizardThirdPartyConnectionsActivity instance) {
    // The presenter and the activity both receive the profile repository, event tracker and locale
    // manager. All three are shared, so both sides hold the same objects, while the activity's
    // DemoModeManager is fresh.
    WizardThirdPartyConnectionsActivity_MembersInjector.injectPresenter(instance, WizardThirdPartyConnectionsPresenter_Factory.newWizardThirdPartyConnectionsPresenter(profileRepository.get(), eventTracker.get(), localeManager.get(), userSharedPreferences.get(), createNetworkCacheManager(), applicationTracker.get()));
    WizardThirdPartyConnectionsActivity_MembersInjector.injectDemoModeManager(instance, createDemoModeManager());
    WizardThirdPartyConnectionsActivity_MembersInjector.injectLocaleManager(instance, localeManager.get());
    WizardThirdPartyConnectionsActivity_MembersInjector.injectEventTracker(instance, eventTracker.get());
    WizardThirdPartyConnectionsActivity_MembersInjector.injectProfileRepository(instance, profileRepository.get());
    return instance;
  }

  private WizardSelectTrainingDaysActivity injectWizardSelectTrainingDaysActivity(
      WizardSelectTrainingDaysActivity instance) {
    // The training-days and training-goal presenters take the same three inputs through different
    // factories.
    WizardSelectTrainingDaysActivity_MembersInjector.injectPresenter(instance, WizardSelectTrainingDaysPresenter_Factory.newWizardSelectTrainingDaysPresenter(profileRepository.get(), createNetworkCacheManager(), applicationTracker.get()));
    return instance;
  }

  private WizardSelectTrainingGoalActivity injectWizardSelectTrainingGoalActivity(
      WizardSelectTrainingGoalActivity instance) {
    WizardSelectTrainingGoalActivity_MembersInjector.injectPresenter(instance, WizardSelectTrainingGoalPresenter_Factory.newWizardSelectTrainingGoalPresenter(profileRepository.get(), createNetworkCacheManager(), applicationTracker.get()));
    return instance;
  }

  private GDPRAgreementMirrorActivity injectGDPRAgreementMirrorActivity(
      GDPRAgreementMirrorActivity instance) {
    // The mirror and C2C GDPR presenters are built with new from identical shared inputs.
    GDPRAgreementMirrorActivity_MembersInjector.injectPresenter(instance, new GDPRAgreementMirrorPresenter(gDPRRepository.get(), applicationTracker.get(), eventTracker.get()));
    return instance;
  }

  private GDPRExplanationActivity injectGDPRExplanationActivity(GDPRExplanationActivity instance) {
    GDPRExplanationActivity_MembersInjector.injectPresenter(instance, new GDPRExplanationPresenter(applicationTracker.get()));
    return instance;
  }

  private GDPRAgreementC2CActivity injectGDPRAgreementC2CActivity(GDPRAgreementC2CActivity instance) {
    GDPRAgreementC2CActivity_MembersInjector.injectPresenter(instance, new GDPRAgreementC2CPresenter(gDPRRepository.get(), applicationTracker.get(), eventTracker.get()));
    return instance;
  }

  private MigrationActivity injectMigrationActivity(MigrationActivity instance) {
    MigrationActivity_MembersInjector.injectAuthRepository(instance, authRepository.get());
    MigrationActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionSharedPreferences.get());
    // Resolves the DoubleCheck-scoped presenter, so a recreated MigrationActivity gets the same
    // presenter object the earlier one had.
    MigrationActivity_MembersInjector.injectPresenter(instance, migrationPresenter.get());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // Hands every SplashActivity the one scoped SplashPresenter instead of a new one.
    SplashActivity_MembersInjector.injectPresenter(instance, splashPresenter.get());
    return instance;
  }

  private RankingFragment injectRankingFragment(RankingFragment instance) {
    RankingFragment_MembersInjector.injectRankingRepository(instance, rankingRepository.get());
    RankingFragment_MembersInjector.injectRatingDialogManager(instance, ratingDialogManager.get());
    RankingFragment_MembersInjector.injectOnboardingManager(instance, onboardingManager.get());
    RankingFragment_MembersInjector.injectSessionSharedPreferences(instance, sessionSharedPreferences.get());
    // Each ranking fragment gets its own DemoModeManager; the other five members are shared.
    RankingFragment_MembersInjector.injectDemoModeManager(instance, createDemoModeManager());
    RankingFragment_MembersInjector.injectLocaleManager(instance, localeManager.get());
    return instance;
  }

  private FriendsRankingFragment injectFriendsRankingFragment(FriendsRankingFragment instance) {
    FriendsRankingFragment_MembersInjector.injectProfileRepository(instance, profileRepository.get());
    return instance;
  }

  private SetExerciseDetailFragment injectSetExerciseDetailFragment(
      SetExerciseDetailFragment instance) {
    // The set and duration detail presenters take identical inputs, and each injection builds a
    // new DemoModeManager.
    SetExerciseDetailFragment_MembersInjector.injectPresenter(instance, SetExerciseDetailPresenter_Factory.newSetExerciseDetailPresenter(eventTracker.get(), unitConfig.get(), createDemoModeManager(), localeManager.get()));
    return instance;
  }

  private DurationExerciseDetailFragment injectDurationExerciseDetailFragment(
      DurationExerciseDetailFragment instance) {
    DurationExerciseDetailFragment_MembersInjector.injectPresenter(instance, DurationExerciseDetailPresenter_Factory.newDurationExerciseDetailPresenter(eventTracker.get(), unitConfig.get(), createDemoModeManager(), localeManager.get()));
    return instance;
  }

  private ExerciseSetItemView injectExerciseSetItemView(ExerciseSetItemView instance) {
    ExerciseSetItemView_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    return instance;
  }

  private BaseEgymDialogFragment injectBaseEgymDialogFragment(BaseEgymDialogFragment instance) {
    BaseEgymDialogFragment_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
    return instance;
  }

  private FriendsRequestsDialogFragment injectFriendsRequestsDialogFragment(
      FriendsRequestsDialogFragment instance) {
    FriendsRequestsDialogFragment_MembersInjector.injectProfileRepository(instance, profileRepository.get());
    FriendsRequestsDialogFragment_MembersInjector.injectNetworkCacheManager(instance, createNetworkCacheManager());
    FriendsRequestsDialogFragment_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    return instance;
  }

  private SelectExerciseFragment injectSelectExerciseFragment(SelectExerciseFragment instance) {
    // This presenter shares both exercise controllers and the model mapper with every other
    // consumer in this component.
    SelectExerciseFragment_MembersInjector.injectPresenter(instance, SelectExercisePresenter_Factory.newSelectExercisePresenter(generalExerciseController.get(), recentExerciseController.get(), exerciseModelMapper.get()));
    return instance;
  }

  private SelectTemplateFragment injectSelectTemplateFragment(SelectTemplateFragment instance) {
    SelectTemplateFragment_MembersInjector.injectPresenter(instance, SelectTemplatePresenter_Factory.newSelectTemplatePresenter(templateRepository.get()));
    return instance;
  }

  private RatingFragment injectRatingFragment(RatingFragment instance) {
    RatingFragment_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    RatingFragment_MembersInjector.injectRatingDialogManager(instance, ratingDialogManager.get());
    return instance;
  }

  private InitialRatingFragment injectInitialRatingFragment(InitialRatingFragment instance) {
    InitialRatingFragment_MembersInjector.injectEventTracker(instance, eventTracker.get());
    InitialRatingFragment_MembersInjector.injectProfileRepository(instance, profileRepository.get());
    InitialRatingFragment_MembersInjector.injectFirebaseRemoteConfigWrapper(instance, firebaseRemoteConfigWrapper.get());
    return instance;
  }

  private FriendDeleteDetailDialogFragment injectFriendDeleteDetailDialogFragment(
      FriendDeleteDetailDialogFragment instance) {
    FriendDeleteDetailDialogFragment_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    FriendDeleteDetailDialogFragment_MembersInjector.injectEventTracker(instance, eventTracker.get());
    return instance;
  }

  private ConsentAgreementDialog injectConsentAgreementDialog(ConsentAgreementDialog instance) {
    ConsentAgreementDialog_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    return instance;
  }

  private FriendDetailDialogFragment injectFriendDetailDialogFragment(
      FriendDetailDialogFragment instance) {
    FriendDetailDialogFragment_MembersInjector.injectPresenter(instance, FriendDetailPresenter_Factory.newFriendDetailPresenter(applicationTracker.get(), eventTracker.get()));
    return instance;
  }

  private LevelRanksInfoFragment injectLevelRanksInfoFragment(LevelRanksInfoFragment instance) {
    LevelRanksInfoFragment_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    LevelRanksInfoFragment_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    return instance;
  }

  private NoticeDialogFragment injectNoticeDialogFragment(NoticeDialogFragment instance) {
    NoticeDialogFragment_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    return instance;
  }

  private SyncExercisesService injectSyncExercisesService(SyncExercisesService instance) {
    // The first three members are resolved now; the fourth member is the session details
    // controller.
    SyncExercisesService_MembersInjector.injectRestMobileUserService(instance, restMobileUserService.get());
    SyncExercisesService_MembersInjector.injectRestErrorMapper(instance, restErrorMapper.get());
    SyncExercisesService_MembersInjector.injectSessionPreferences(instance, sessionSharedPreferences.get());
    // The session details controller is passed through DoubleCheck.lazy instead of being resolved
    // with get() like the other three members.
    SyncExercisesService_MembersInjector.injectSessionDetailsController(instance, DoubleCheck.lazy(sessionDetailsController));
    return instance;
  }

  private GetGeneralExercisesJobService injectGetGeneralExercisesJobService(
      GetGeneralExercisesJobService instance) {
    // The two job services with a job manager get the same scoped JobManager as BaseUserActivity
    // and TrackingActivity.
    GetGeneralExercisesJobService_MembersInjector.injectGeneralExerciseController(instance, generalExerciseController.get());
    GetGeneralExercisesJobService_MembersInjector.injectSessionPreferences(instance, sessionSharedPreferences.get());
    GetGeneralExercisesJobService_MembersInjector.injectJobManager(instance, jobManager.get());
    return instance;
  }

  private GetSportScienceFormulasJobService injectGetSportScienceFormulasJobService(
      GetSportScienceFormulasJobService instance) {
    GetSportScienceFormulasJobService_MembersInjector.injectAnalysisRepository(instance, analysisRepository.get());
    GetSportScienceFormulasJobService_MembersInjector.injectSessionPreferences(instance, sessionSharedPreferences.get());
    GetSportScienceFormulasJobService_MembersInjector.injectSportScienceManager(instance, sportScienceManager.get());
    GetSportScienceFormulasJobService_MembersInjector.injectJobManager(instance, jobManager.get());
    return instance;
  }

  private SyncPendingActionsService injectSyncPendingActionsService(
      SyncPendingActionsService instance) {
    // Gets the shared pending-actions and template repositories and a fresh cache manager.
    SyncPendingActionsService_MembersInjector.injectPendingActionsRepository(instance, pendingActionsRepository.get());
    SyncPendingActionsService_MembersInjector.injectTemplateRepository(instance, templateRepository.get());
    SyncPendingActionsService_MembersInjector.injectNetworkCacheManager(instance, createNetworkCacheManager());
    SyncPendingActionsService_MembersInjector.injectSharedPreferences(instance, sessionSharedPreferences.get());
    return instance;
  }

  private NotificationsJobService injectNotificationsJobService(NotificationsJobService instance) {
    NotificationsJobService_MembersInjector.injectTemplateRepository(instance, templateRepository.get());
    NotificationsJobService_MembersInjector.injectSessionSharedPreferences(instance, sessionSharedPreferences.get());
    NotificationsJobService_MembersInjector.injectProfileRepository(instance, profileRepository.get());
    // The notification utils come from createNotificationUtils, so this job and EGymApp each
    // trigger their own module calls.
    NotificationsJobService_MembersInjector.injectNotificationUtils(instance, createNotificationUtils());
    return instance;
  }

  private GeneralExerciseController injectGeneralExerciseController(
      GeneralExerciseController instance) {
    // The API is the REST user service and the DAO is the scoped general exercise DAO, the same
    // one sessionDetailsController receives.
    GeneralExerciseController_MembersInjector.injectApi(instance, restMobileUserService.get());
    GeneralExerciseController_MembersInjector.injectDao(instance, generalExerciseDao.get());
    GeneralExerciseController_MembersInjector.injectErrorMapper(instance, restErrorMapper.get());
    GeneralExerciseController_MembersInjector.injectSessionPreferences(instance, sessionSharedPreferences.get());
    GeneralExerciseController_MembersInjector.injectLocaleManager(instance, localeManager.get());
    return instance;
  }

  private AccountSettingsRepository injectAccountSettingsRepository(
      AccountSettingsRepository instance) {
    AccountSettingsRepository_MembersInjector.injectApi(instance, restMobileUserService.get());
    AccountSettingsRepository_MembersInjector.injectErrorMapper(instance, restErrorMapper.get());
    return instance;
  }

  private GDPRRepository injectGDPRRepository(GDPRRepository instance) {
    // Injecting a GDPRRepository resolves a cache manager, and with it all six repository
    // providers.
    GDPRRepository_MembersInjector.injectApi(instance, restMobileUserService.get());
    GDPRRepository_MembersInjector.injectErrorMapper(instance, restErrorMapper.get());
    GDPRRepository_MembersInjector.injectProfileRepository(instance, profileRepository.get());
    GDPRRepository_MembersInjector.injectNetworkCacheManager(instance, createNetworkCacheManager());
    GDPRRepository_MembersInjector.injectSessionPreferences(instance, sessionSharedPreferences.get());
    return instance;
  }

  private RecentExerciseController injectRecentExerciseController(
      RecentExerciseController instance) {
    RecentExerciseController_MembersInjector.injectRecentExerciseDao(instance, recentExerciseDao.get());
    RecentExerciseController_MembersInjector.injectSessionPreferences(instance, sessionSharedPreferences.get());
    RecentExerciseController_MembersInjector.injectLocaleManager(instance, localeManager.get());
    return instance;
  }

  private AuthRepository injectAuthRepository(AuthRepository instance) {
    // AuthRepository's API is the auth REST service, not the user service the other repositories
    // get.
    AuthRepository_MembersInjector.injectApi(instance, restMobileAuthService.get());
    AuthRepository_MembersInjector.injectErrorMapper(instance, restErrorMapper.get());
    AuthRepository_MembersInjector.injectEventTracker(instance, eventTracker.get());
    return instance;
  }

  private PendingActionsRepository injectPendingActionsRepository(
      PendingActionsRepository instance) {
    // The only member set is the Room database; no DatabaseUtils is involved.
    PendingActionsRepository_MembersInjector.injectRoomDatabase(instance, roomDatabase.get());
    return instance;
  }

  private ExerciseDao injectExerciseDao(ExerciseDao instance) {
    // The base DAO member is set first, then ExerciseDao's own set and pending DAOs. Both of those
    // are scoped objects that other consumers also receive.
    BaseEgymDao_MembersInjector.injectDatabaseUtils(instance, databaseUtils.get());
    ExerciseDao_MembersInjector.injectExerciseSetDao(instance, exerciseSetDao.get());
    ExerciseDao_MembersInjector.injectPendingExerciseDao(instance, pendingExerciseDao.get());
    return instance;
  }

  private PendingExerciseDao injectPendingExerciseDao(PendingExerciseDao instance) {
    BaseEgymDao_MembersInjector.injectDatabaseUtils(instance, databaseUtils.get());
    return instance;
  }

  private TrainingSessionDao injectTrainingSessionDao(TrainingSessionDao instance) {
    BaseEgymDao_MembersInjector.injectDatabaseUtils(instance, databaseUtils.get());
    // Receives the same exerciseDao and pendingExerciseDao objects that DbMigration14To15Factory
    // and sessionDetailsController get.
    TrainingSessionDao_MembersInjector.injectExerciseDao(instance, exerciseDao.get());
    TrainingSessionDao_MembersInjector.injectPendingExerciseDao(instance, pendingExerciseDao.get());
    return instance;
  }

  private RecentExerciseDao injectRecentExerciseDao(RecentExerciseDao instance) {
    BaseEgymDao_MembersInjector.injectDatabaseUtils(instance, databaseUtils.get());
    RecentExerciseDao_MembersInjector.injectRecentExerciseSetDao(instance, recentExerciseSetDao.get());
    return instance;
  }

  private ExerciseSetDao injectExerciseSetDao(ExerciseSetDao instance) {
    BaseEgymDao_MembersInjector.injectDatabaseUtils(instance, databaseUtils.get());
    return instance;
  }

  private GeneralExerciseDao injectGeneralExerciseDao(GeneralExerciseDao instance) {
    BaseEgymDao_MembersInjector.injectDatabaseUtils(instance, databaseUtils.get());
    return instance;
  }

  private RecentExerciseSetDao injectRecentExerciseSetDao(RecentExerciseSetDao instance) {
    BaseEgymDao_MembersInjector.injectDatabaseUtils(instance, databaseUtils.get());
    return instance;
  }

  private TrackingListAdapter injectTrackingListAdapter(TrackingListAdapter instance) {
    TrackingListAdapter_MembersInjector.injectLocaleManager(instance, localeManager.get());
    TrackingListAdapter_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    TrackingListAdapter_MembersInjector.injectEventTracker(instance, eventTracker.get());
    // The adapter holds the same session details controller and sync service as the tracking and
    // selection presenters.
    TrackingListAdapter_MembersInjector.injectSessionDetailsController(instance, sessionDetailsController.get());
    TrackingListAdapter_MembersInjector.injectSyncExercisesService(instance, syncExercisesService.get());
    return instance;
  }

  private SelectExerciseCursorAdapter injectSelectExerciseCursorAdapter(
      SelectExerciseCursorAdapter instance) {
    SelectExerciseCursorAdapter_MembersInjector.injectGeneralExerciseController(instance, generalExerciseController.get());
    SelectExerciseCursorAdapter_MembersInjector.injectRecentExerciseController(instance, recentExerciseController.get());
    return instance;
  }

  private FriendRequestsAdapter injectFriendRequestsAdapter(FriendRequestsAdapter instance) {
    FriendRequestsAdapter_MembersInjector.injectEventTracker(instance, eventTracker.get());
    return instance;
  }

  private AnalysisMaxStrengthAdapter injectAnalysisMaxStrengthAdapter(
      AnalysisMaxStrengthAdapter instance) {
    AnalysisMaxStrengthAdapter_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    AnalysisMaxStrengthAdapter_MembersInjector.injectLocaleManager(instance, localeManager.get());
    return instance;
  }

  private RestMobileInterceptor injectRestMobileInterceptor(RestMobileInterceptor instance) {
    // Gets the session preferences and locale manager.
    RestMobileInterceptor_MembersInjector.injectSessionSharedPreferences(instance, sessionSharedPreferences.get());
    RestMobileInterceptor_MembersInjector.injectLocaleManager(instance, localeManager.get());
    return instance;
  }

  private UnauthorizedInterceptor injectUnauthorizedInterceptor(UnauthorizedInterceptor instance) {
    UnauthorizedInterceptor_MembersInjector.injectSharedPreferences(instance, sessionSharedPreferences.get());
    // Like DatabaseUtils and BaseUserActivity, this gets a fresh NetworkCacheConfig and
    // WidgetManager, alongside the shared preferences, connectivity manager and job manager.
    UnauthorizedInterceptor_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
    UnauthorizedInterceptor_MembersInjector.injectNetworkCacheConfig(instance, createNetworkCacheConfig());
    UnauthorizedInterceptor_MembersInjector.injectWidgetManager(instance, createWidgetManager());
    UnauthorizedInterceptor_MembersInjector.injectJobManager(instance, jobManager.get());
    return instance;
  }

  private DemoModeInterceptor injectDemoModeInterceptor(DemoModeInterceptor instance) {
    DemoModeInterceptor_MembersInjector.injectSessionSharedPreferences(instance, sessionSharedPreferences.get());
    // Like IntroActivity, this receives the demoModeManager field through DoubleCheck.lazy rather
    // than a new DemoModeManager.
    DemoModeInterceptor_MembersInjector.injectDemoModeManager(instance, DoubleCheck.lazy(demoModeManager));
    return instance;
  }

  private GlideConfiguration injectGlideConfiguration(GlideConfiguration instance) {
    // Glide receives the same OkHttpClient as Retrofit and okHttpClient(), so image requests pass
    // through the same interceptors and cache.
    GlideConfiguration_MembersInjector.injectOkHttpClient(instance, okHttpClient.get());
    return instance;
  }

  private ExerciseFactory injectExerciseFactory(ExerciseFactory instance) {
    // Gets the same general exercise controller that ExerciseModelMapper and the selection screens
    // use.
    ExerciseFactory_MembersInjector.injectGeneralExerciseController(instance, generalExerciseController.get());
    return instance;
  }

  private DbMigration14To15Factory injectDbMigration14To15Factory(
      DbMigration14To15Factory instance) {
    // The migration factory gets the scoped exercise and pending-exercise DAOs.
    DbMigration14To15Factory_MembersInjector.injectExerciseDao(instance, exerciseDao.get());
    DbMigration14To15Factory_MembersInjector.injectPendingExerciseDao(instance, pendingExerciseDao.get());
    return instance;
  }

  private FacebookManager injectFacebookManager(FacebookManager instance) {
    // All three members are scoped objects, so every FacebookManager filled here shares them.
    FacebookManager_MembersInjector.injectEventTracker(instance, eventTracker.get());
    FacebookManager_MembersInjector.injectProfileRepository(instance, profileRepository.get());
    FacebookManager_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    return instance;
  }

  private EGymApp injectEGymApp(EGymApp instance) {
    // The app receives the bug tracker tree, which is built from the application provider.
    // DatabaseUtils and the notification utils come in the same injection; the notification utils
    // come from fresh module calls.
    EGymApp_MembersInjector.injectTimberTree(instance, bugtrackerTree.get());
    EGymApp_MembersInjector.injectApplicationSharedPreferences(instance, applicationSharedPreferences.get());
    EGymApp_MembersInjector.injectDatabaseUtils(instance, databaseUtils.get());
    EGymApp_MembersInjector.injectNotificationUtils(instance, createNotificationUtils());
    return instance;
  }

  private FirebaseRemoteConfigWrapper injectFirebaseRemoteConfigWrapper(
      FirebaseRemoteConfigWrapper instance) {
    FirebaseRemoteConfigWrapper_MembersInjector.injectCustomDimensions(instance, customDimensions.get());
    return instance;
  }

  private DatabaseUtils injectDatabaseUtils(DatabaseUtils instance) {
    // Sets the shared session preferences and job manager, plus a NetworkCacheConfig and
    // WidgetManager built for this call.
    DatabaseUtils_MembersInjector.injectSessionSharedPreferences(instance, sessionSharedPreferences.get());
    DatabaseUtils_MembersInjector.injectNetworkCacheConfig(instance, createNetworkCacheConfig());
    DatabaseUtils_MembersInjector.injectWidgetManager(instance, createWidgetManager());
    DatabaseUtils_MembersInjector.injectJobManager(instance, jobManager.get());
    return instance;
  }

  private UnitSettingLayout injectUnitSettingLayout(UnitSettingLayout instance) {
    UnitSettingLayout_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    UnitSettingLayout_MembersInjector.injectEventTracker(instance, eventTracker.get());
    return instance;
  }

  private ExerciseViewHolder injectExerciseViewHolder(ExerciseViewHolder instance) {
    SwipeableDraggableExerciseViewHolder_MembersInjector.injectLocaleManager(instance, localeManager.get());
    SwipeableDraggableExerciseViewHolder_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    return instance;
  }

  private SwipeableDraggableExerciseViewHolder injectSwipeableDraggableExerciseViewHolder(
      SwipeableDraggableExerciseViewHolder instance) {
    // Sets the locale manager and unit config on the view holder.
    SwipeableDraggableExerciseViewHolder_MembersInjector.injectLocaleManager(instance, localeManager.get());
    SwipeableDraggableExerciseViewHolder_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    return instance;
  }

  private EGymBodyHeightEditView injectEGymBodyHeightEditView(EGymBodyHeightEditView instance) {
    EGymBodyHeightEditView_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    return instance;
  }

  private DeleteRecentExerciseOverflowJobService injectDeleteRecentExerciseOverflowJobService(
      DeleteRecentExerciseOverflowJobService instance) {
    // The two delete jobs each get one scoped DAO plus the session preferences.
    DeleteRecentExerciseOverflowJobService_MembersInjector.injectRecentExerciseDao(instance, recentExerciseDao.get());
    DeleteRecentExerciseOverflowJobService_MembersInjector.injectSessionSharedPreferences(instance, sessionSharedPreferences.get());
    return instance;
  }

  private DeletePendingExercisesJobService injectDeletePendingExercisesJobService(
      DeletePendingExercisesJobService instance) {
    DeletePendingExercisesJobService_MembersInjector.injectTrainingSessionDao(instance, trainingSessionDao.get());
    DeletePendingExercisesJobService_MembersInjector.injectSessionSharedPreferences(instance, sessionSharedPreferences.get());
    return instance;
  }

  private AcceptTAndCAndDOILayout injectAcceptTAndCAndDOILayout(AcceptTAndCAndDOILayout instance) {
    AcceptTAndCAndDOILayout_MembersInjector.injectEventTracker(instance, eventTracker.get());
    return instance;
  }

  private RatingDialogManager injectRatingDialogManager(RatingDialogManager instance) {
    // Fills a RatingDialogManager with four scoped members.
    RatingDialogManager_MembersInjector.injectFirebaseRemoteConfigWrapper(instance, firebaseRemoteConfigWrapper.get());
    RatingDialogManager_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    RatingDialogManager_MembersInjector.injectUserSharedPreferences(instance, userSharedPreferences.get());
    RatingDialogManager_MembersInjector.injectSessionSharedPreferences(instance, sessionSharedPreferences.get());
    return instance;
  }

  private SyncExercisesJobService injectSyncExercisesJobService(SyncExercisesJobService instance) {
    // The job shares the scoped sync service with TrackingActivity's presenter and
    // TrackingListAdapter.
    SyncExercisesJobService_MembersInjector.injectSyncExercisesService(instance, syncExercisesService.get());
    return instance;
  }

  private PendingActionsSyncJobService injectPendingActionsSyncJobService(
      PendingActionsSyncJobService instance) {
    // No provider field exists for this binding. Each injection calls the storage module's provide
    // method, so the job gets whatever that method returns each time.
    PendingActionsSyncJobService_MembersInjector.injectSyncPendingActionsService(instance, StorageModule_ProvideSyncPendingActionsServiceFactory.proxyProvideSyncPendingActionsService(storageModule));
    return instance;
  }

  private TemplateEditAdapter injectTemplateEditAdapter(TemplateEditAdapter instance) {
    TemplateEditAdapter_MembersInjector.injectEventTracker(instance, eventTracker.get());
    return instance;
  }

  private EGymLineChart injectEGymLineChart(EGymLineChart instance) {
    EGymLineChart_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    return instance;
  }

  private ExerciseModelMapper injectExerciseModelMapper(ExerciseModelMapper instance) {
    ExerciseModelMapper_MembersInjector.injectGeneralExerciseController(instance, generalExerciseController.get());
    return instance;
  }

  private WidgetProvider injectWidgetProvider(WidgetProvider instance) {
    // Each widget provider gets a new WidgetManager and the shared event tracker.
    WidgetProvider_MembersInjector.injectWidgetManager(instance, createWidgetManager());
    WidgetProvider_MembersInjector.injectEventTracker(instance, eventTracker.get());
    return instance;
  }

  private WidgetService injectWidgetService(WidgetService instance) {
    WidgetService_MembersInjector.injectUserSharedPreferences(instance, userSharedPreferences.get());
    // The widget service reads the level and ranking repositories, which are the same objects the
    // cache manager wraps.
    WidgetService_MembersInjector.injectLevelRepository(instance, levelRepository.get());
    WidgetService_MembersInjector.injectRankingRepository(instance, rankingRepository.get());
    WidgetService_MembersInjector.injectSessionSharedPreferences(instance, sessionSharedPreferences.get());
    WidgetService_MembersInjector.injectUnitConfig(instance, unitConfig.get());
    return instance;
  }

  private NetworkStateReceiver injectNetworkStateReceiver(NetworkStateReceiver instance) {
    // Sets the network manager and connectivity manager.
    NetworkStateReceiver_MembersInjector.injectNetworkManager(instance, networkManager.get());
    NetworkStateReceiver_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
    return instance;
  }

  private EGymActivityLifecycleHandler injectEGymActivityLifecycleHandler(
      EGymActivityLifecycleHandler instance) {
    // Sets the job manager on the lifecycle handler.
    EGymActivityLifecycleHandler_MembersInjector.injectJobManager(instance, jobManager.get());
    return instance;
  }

  private EgymNotificationBroadcastReceiver injectEgymNotificationBroadcastReceiver(
      EgymNotificationBroadcastReceiver instance) {
    // The broadcast receiver gets the shared profile repository and event tracker.
    EgymNotificationBroadcastReceiver_MembersInjector.injectProfileRepository(instance, profileRepository.get());
    EgymNotificationBroadcastReceiver_MembersInjector.injectEventTracker(instance, eventTracker.get());
    return instance;
  }

  /**
   * Collects the six modules. Each setter rejects null at once, and build() supplies defaults for
   * all modules but ApplicationModule.
   */
  public static final class Builder {
    public ApplicationModule applicationModule;

    public TrackerModule trackerModule;

    public NetworkModule networkModule;

    public ControllerModule controllerModule;

    public StorageModule storageModule;

    public OkHttpInterceptorModule okHttpInterceptorModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Preconditions.checkNotNull throws NullPointerException here for a null argument, so the
      // mistake surfaces at the setter and not later in build(). The other five setters follow the
      // same rule.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder trackerModule(TrackerModule trackerModule) {
      this.trackerModule = Preconditions.checkNotNull(trackerModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder controllerModule(ControllerModule controllerModule) {
      this.controllerModule = Preconditions.checkNotNull(controllerModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder okHttpInterceptorModule(OkHttpInterceptorModule okHttpInterceptorModule) {
      this.okHttpInterceptorModule = Preconditions.checkNotNull(okHttpInterceptorModule);
      return this;
    }

    /**
     * ApplicationModule has no default, as it needs the app; the other modules are created here
     * when they were not set.
     */
    public ApplicationComponent build() {
      // Throws IllegalStateException while the field is still null.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // A module set earlier is kept; only unset ones get a new no-argument instance. For example,
      // with only applicationModule set, five new modules are created here.
      if (trackerModule == null) {
        this.trackerModule = new TrackerModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (controllerModule == null) {
        this.controllerModule = new ControllerModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (okHttpInterceptorModule == null) {
        this.okHttpInterceptorModule = new OkHttpInterceptorModule();
      }
      // Each build() returns a new component with its own DoubleCheck providers. Two components
      // built from one Builder share the module objects but not the DoubleCheck caches.
      return new DaggerApplicationComponent(applicationModule, trackerModule, networkModule, controllerModule, storageModule, okHttpInterceptorModule);
    }
  }
}
