/*
 * Fills the fields of a WizardThirdPartyConnectionsActivity from eleven providers supplied at
 * construction. injectMembers first sets the fields owned by the activity's base classes through
 * those classes' own injectors. It then sets the activity's own presenter, demo mode, locale,
 * event tracker and profile repository fields. Each provider's get() is called only inside
 * injectMembers, so instances are obtained at injection time rather than when this injector is
 * built. The static inject methods each set one field and can be used on their own.
 */
package de.evtalor.mobile.android.wizard.third_party;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class WizardThirdPartyConnectionsActivity_MembersInjector implements MembersInjector<WizardThirdPartyConnectionsActivity> {
  private Provider<ConnectivityManager> connectivityManager;

  private Provider<SessionSharedPreferences> sessionPreferences;

  private Provider<ApplicationTracker> applicationTracker;

  private Provider<CustomDimensions> customDimensions;

  private Provider<TrackingGlobalState> trackingGlobalState;

  /**
   * Raw, untyped provider. Its value goes to the base deep-link activity's injectPresenter, which
   * is separate from the presenter field filled from presenterProvider.
   */
  private Provider deepLinkDependency;

  private Provider<WizardThirdPartyConnectionsPresenter> presenterProvider;

  private Provider<DemoModeManager> demoModeManagerProvider;

  private Provider<LocaleManager> localeManagerProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Only stores the providers without calling them, so nothing is created until injectMembers
   * runs. Because deepLinkDependency is raw, any provider compiles in that slot.
   */
  public WizardThirdPartyConnectionsActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManager,
      Provider<SessionSharedPreferences> sessionPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider deepLinkDependency,
      Provider<WizardThirdPartyConnectionsPresenter> presenterProvider,
      Provider<DemoModeManager> demoModeManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.connectivityManager = connectivityManager;
    this.sessionPreferences = sessionPreferences;
    this.applicationTracker = applicationTracker;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.deepLinkDependency = deepLinkDependency;
    this.presenterProvider = presenterProvider;
    this.demoModeManagerProvider = demoModeManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * Injects the dependencies described by the {@code @Inject} annotations on {@code instance}.
   */
  @Override
  public final void injectMembers(WizardThirdPartyConnectionsActivity instance) {
    // Fields declared in the base activity classes are set before the ones declared in this
    // activity.
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalState.get());
    // The raw provider's value is passed on with no type check at this call.
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, deepLinkDependency.get());
    // injectPresenter takes Object and casts it, so a wrongly typed provider fails here with
    // ClassCastException rather than at compile time.
    injectPresenter(instance, presenterProvider.get());
    // These four are plain field assignments, the same as the static injectDemoModeManager,
    // injectLocaleManager, injectEventTracker and injectProfileRepository below.
    instance.demoModeManager = demoModeManagerProvider.get();
    instance.localeManager = localeManagerProvider.get();
    instance.eventTracker = eventTrackerProvider.get();
    instance.profileRepository = profileRepositoryProvider.get();
  }

  /**
   * A null argument passes the cast and leaves the presenter field null.
   */
  public static void injectPresenter(
      WizardThirdPartyConnectionsActivity instance, Object presenter) {
    instance.presenter = (WizardThirdPartyConnectionsPresenter) presenter;
  }

  /**
   * Each of these static setters writes one field with no null check, for callers that inject a
   * single dependency outside injectMembers.
   */
  public static void injectDemoModeManager(
      WizardThirdPartyConnectionsActivity instance, DemoModeManager demoModeManager) {
    instance.demoModeManager = demoModeManager;
  }

  public static void injectLocaleManager(
      WizardThirdPartyConnectionsActivity instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  public static void injectEventTracker(
      WizardThirdPartyConnectionsActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectProfileRepository(
      WizardThirdPartyConnectionsActivity instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
