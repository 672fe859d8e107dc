/*
 * Keeps the application context and a ReLinker logger. The logger forwards each message to Timber
 * at info level through the static logMessage method.
 */
package de.evtalor.mobile.android.sportscience;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

import de.evtalor.mobile.android.EGymApp;

import timber.log.Timber;

public class SportScienceManager {

	private final ReLinker.Logger logger;
	public final Context context;

	public SportScienceManager(final EGymApp context) {
		this.context = context;
		logger = SportScienceManager::logMessage;
	}

	private static void logMessage(final String message) {
		Timber.i(message);
	}
}
