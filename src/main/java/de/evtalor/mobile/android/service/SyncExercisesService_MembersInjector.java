/*
 * Sets the four @Inject fields of SyncExercisesService from providers held since construction.
 * injectMembers calls get() on the providers for the user service, the error mapper and the
 * session preferences, and assigns the results at once. The session controller provider is instead
 * wrapped in DoubleCheck.lazy, so the controller is only obtained on the service's first get()
 * call. The static inject methods each write one field directly, so those fields cannot be
 * private. create is a factory taking the same arguments as the constructor.
 */
package de.evtalor.mobile.android.service;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;

import javax.inject.Provider;

public final class SyncExercisesService_MembersInjector implements MembersInjector<SyncExercisesService> {
    private Provider<RestMobileUserService> userServiceProvider;

    private Provider<RestErrorMapper> errorMapperProvider;

    private Provider<SessionSharedPreferences> sessionPreferencesProvider;

    private Provider<SessionDetailsController> sessionDetailsControllerProvider;

    public SyncExercisesService_MembersInjector(
            Provider<RestMobileUserService> userServiceProvider,
            Provider<RestErrorMapper> errorMapperProvider,
            Provider<SessionSharedPreferences> sessionPreferencesProvider,
            Provider<SessionDetailsController> sessionDetailsControllerProvider) {
        this.userServiceProvider = userServiceProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.sessionPreferencesProvider = sessionPreferencesProvider;
        this.sessionDetailsControllerProvider = sessionDetailsControllerProvider;
    }

    public static MembersInjector<SyncExercisesService> create(
            Provider<RestMobileUserService> userServiceProvider,
            Provider<RestErrorMapper> errorMapperProvider,
            Provider<SessionSharedPreferences> sessionPreferencesProvider,
            Provider<SessionDetailsController> sessionDetailsControllerProvider) {
        return new SyncExercisesService_MembersInjector(
                userServiceProvider,
                errorMapperProvider,
                sessionPreferencesProvider,
                sessionDetailsControllerProvider);
    }

    @Override
    public void injectMembers(SyncExercisesService instance) {
        injectRestMobileUserService(instance, userServiceProvider.get());
        injectRestErrorMapper(instance, errorMapperProvider.get());
        injectSessionPreferences(instance, sessionPreferencesProvider.get());
        // DoubleCheck.lazy resolves the provider once and caches the result behind a thread-safe
        // check, so later get() calls return the same controller.
        injectSessionDetailsController(instance, DoubleCheck.lazy(sessionDetailsControllerProvider));
    }

    public static void injectRestMobileUserService(
            SyncExercisesService instance, RestMobileUserService userService) {
        instance.userService = userService;
    }

    public static void injectRestErrorMapper(
            SyncExercisesService instance, RestErrorMapper errorMapper) {
        instance.errorMapper = errorMapper;
    }

    public static void injectSessionPreferences(
            SyncExercisesService instance, SessionSharedPreferences sessionPreferences) {
        instance.sessionPreferences = sessionPreferences;
    }

    public static void injectSessionDetailsController(
            SyncExercisesService instance, Lazy<SessionDetailsController> sessionDetailsController) {
        instance.sessionDetailsController = sessionDetailsController;
    }
}
