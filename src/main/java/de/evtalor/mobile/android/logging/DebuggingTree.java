package de.evtalor.mobile.android.logging;

import java.util.Locale;

import timber.log.Timber;

/**
 * A logging implementation for debugging which uses file, line number
 * and method name for tags.
 */
public class DebuggingTree extends Timber.DebugTree {
    @Override
    public final String createStackElementTag(StackTraceElement element) {
        // Gives tags such as "(MainActivity.java:42) - onCreate"; the line number is formatted
        // with the default locale.
        return String.format(Locale.getDefault(), "(%s:%d) - %s",
                element.getFileName(),
                element.getLineNumber(),
                element.getMethodName());
    }
}
