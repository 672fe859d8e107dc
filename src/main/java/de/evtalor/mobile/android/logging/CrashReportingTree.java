/*
 * Routes log calls to Crashlytics by priority. Verbose and debug output is dropped. Info and warn
 * lines are added to the Crashlytics log as "LABEL: message". Errors also go to logcat and are
 * reported as a non-fatal exception. Assert and unknown priorities get a label but are sent
 * nowhere.
 */
package de.evtalor.mobile.android.logging;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import de.evtalor.mobile.android.exception.EgymClientException;

import timber.log.Timber;

/**
 * A logging implementation which sends non fatal reports to
 * Crashlytics.
 */
public class CrashReportingTree extends Timber.Tree {

    @Override
    public final void log(int priority, String tag, String message, Throwable t) {
        // Because of this early return, the VERBOSE and DEBUG cases in the switch below are never
        // reached.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return;
        }

        String priorityDescription;
        switch (priority) {
            case Log.INFO:
                priorityDescription = "INFO";
                break;
            case Log.WARN:
                priorityDescription = "WARN";
                break;
            case Log.ERROR:
                priorityDescription = "ERROR";
                break;
            case Log.ASSERT:
                priorityDescription = "ASSERT";
                break;
            case Log.VERBOSE:
                priorityDescription = "VERBOSE";
                break;
            case Log.DEBUG:
                priorityDescription = "DEBUG";
                break;
            default:
                // Any priority outside the Log constants gets this label.
                priorityDescription = "NO_TAG";
        }
        Timber.tag(priorityDescription);
        // For example, WARN with message "sync failed" gives "WARN: sync failed".
        String userLog = String.format("%s: %s", priorityDescription, message);

        if (priority == Log.INFO || priority == Log.WARN) {
            Crashlytics.getInstance().core.log(userLog);
        }

        if (priority == Log.ERROR) {
            Log.e(priorityDescription, message);
            Crashlytics.getInstance().core.log(userLog);

            // Without a throwable, an exception carrying userLog is created, so Crashlytics still
            // receives a non-fatal report with the message.
            if (t == null) {
                t = new EgymClientException(userLog);
            }

            // Log a non-fatal exception.
            Crashlytics.getInstance().core.logException(t);
        }
    }
}
