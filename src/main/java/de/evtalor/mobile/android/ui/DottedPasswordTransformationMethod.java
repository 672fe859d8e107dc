/*
 * Masks password text: getTransformation wraps the source in a sequence whose every character is a
 * dot, while its length and sub-ranges follow the source.
 */
package de.evtalor.mobile.android.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Shows every character of a password as a round dot, including the one just typed.
 */
public class DottedPasswordTransformationMethod extends PasswordTransformationMethod {

    private static final char DOT = '\u25CF';

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new DottedCharSequence(source);
    }

    private static class DottedCharSequence implements CharSequence {
        private final CharSequence source;

        DottedCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            // The length is read from the source on each call, never cached, so the number of dots
            // follows later edits to the source.
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return DOT;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Bounds are checked by the source, so an out-of-range sub-range throws just as it
            // would there.
            return new DottedCharSequence(source.subSequence(start, end));
        }

        @NonNull
        @Override
        public String toString() {
            char[] dots = new char[length()];
            java.util.Arrays.fill(dots, DOT);
            return new String(dots);
        }
    }
}
