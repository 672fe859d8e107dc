/*
 * Fills the five injected fields of a GeneralExerciseController. injectMembers casts its argument
 * and pulls one value from each provider, while the static methods each set a single field
 * directly and leave the others as they are.
 */
package de.evtalor.mobile.android.repository;

import dagger.MembersInjector;

import de.evtalor.mobile.android.db.dao.GeneralExerciseDao;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;

import javax.inject.Provider;

public final class GeneralExerciseController_MembersInjector implements MembersInjector {
    /**
     * Each field holds the source for the same-named controller field; nothing here decides
     * whether a provider hands out a shared or a new instance.
     */
    private Provider<RestMobileUserService> userServiceProvider;
    private Provider<GeneralExerciseDao> daoProvider;
    private Provider<RestErrorMapper> errorMapperProvider;
    private Provider<SessionSharedPreferences> sessionPreferencesProvider;
    private Provider<LocaleManager> localeManagerProvider;

    public GeneralExerciseController_MembersInjector(
            Provider<RestMobileUserService> userServiceProvider,
            Provider<GeneralExerciseDao> daoProvider,
            Provider<RestErrorMapper> errorMapperProvider,
            Provider<SessionSharedPreferences> sessionPreferencesProvider,
            Provider<LocaleManager> localeManagerProvider) {
        this.userServiceProvider = userServiceProvider;
        this.daoProvider = daoProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.sessionPreferencesProvider = sessionPreferencesProvider;
        this.localeManagerProvider = localeManagerProvider;
    }

    @Override
    public final void injectMembers(Object controller) {
        // Passing any object other than a GeneralExerciseController fails here with a
        // ClassCastException before any field is set.
        GeneralExerciseController casted = (GeneralExerciseController) controller;
        // Each call invokes get() on all five providers in turn, so calling injectMembers again
        // replaces every field with whatever the providers return at that time.
        casted.userService = userServiceProvider.get();
        casted.dao = daoProvider.get();
        casted.errorMapper = errorMapperProvider.get();
        casted.sessionPreferences = sessionPreferencesProvider.get();
        casted.localeManager = localeManagerProvider.get();
    }

    /**
     * Despite its name this sets userService; like the other static setters it touches only one
     * field.
     */
    public static void injectApi(GeneralExerciseController controller, RestMobileUserService userService) {
        controller.userService = userService;
    }

    public static void injectDao(GeneralExerciseController controller, GeneralExerciseDao dao) {
        controller.dao = dao;
    }

    public static void injectErrorMapper(GeneralExerciseController controller, RestErrorMapper errorMapper) {
        controller.errorMapper = errorMapper;
    }

    public static void injectSessionPreferences(GeneralExerciseController controller, SessionSharedPreferences sessionPreferences) {
        controller.sessionPreferences = sessionPreferences;
    }

    public static void injectLocaleManager(GeneralExerciseController controller, LocaleManager localeManager) {
        controller.localeManager = localeManager;
    }
}
