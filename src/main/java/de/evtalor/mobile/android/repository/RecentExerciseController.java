/*
 * Gives callers the signed-in user's recent exercises, either as a cursor loader for list screens
 * or as an Observable of exercise DTOs. Both are read through RecentExerciseDao and scoped by the
 * user id taken from the stored authentication.
 */
package de.evtalor.mobile.android.repository;

import android.content.Context;

import androidx.annotation.Nullable;

import com.commonsware.cwac.loaderex.acl.SQLiteCursorLoader;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.db.dao.RecentExerciseDao;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.util.UserDataUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class RecentExerciseController {

	@Inject
	public RecentExerciseDao recentExerciseDao;

	@Inject
	public SessionSharedPreferences sessionPreferences;

	@Inject
	public LocaleManager localeManager;

	/**
	 * Injection runs inside the constructor, so the three public fields are set before any method
	 * can be called; they are public so a members injector can assign them.
	 */
	public RecentExerciseController() {
		EGymApp.getApplicationComponent()
				.inject(this);
	}

	/**
	 * The locale comes from the static LocaleManager.getLocale(context), while the localized name
	 * and language suffix come from the injected instance; a null exerciseFilter is passed to the
	 * DAO unchanged.
	 */
	public final SQLiteCursorLoader createRecentExerciseCursorLoader(Context context, @Nullable String exerciseFilter) {
		String userId = UserDataUtils.getUserId(sessionPreferences.getUserAuthentication());
		Locale locale = LocaleManager.getLocale(context);
		return recentExerciseDao.createRecentExerciseListCursor(context, locale, exerciseFilter, userId,
				localeManager.getLocalizedName(), localeManager.getLanguageSuffix());
	}

	public final Observable<List<RestMobileExerciseDTO>> loadRecentExercises() {
		String userId = UserDataUtils.getUserId(sessionPreferences.getUserAuthentication());
		return recentExerciseDao.getRecentExercises(userId);
	}

}
