package de.evtalor.mobile.android.ui;

import android.view.View;

import de.evtalor.mobile.android.ui.listener.FocusedViewTextWatcher;

/**
 * Reports text changes of a field to its listener, but only while the field has focus, so text set
 * by code does not count as an edit.
 */
public class ChangeWatcher extends FocusedViewTextWatcher<String> {

    public interface TextChangeListener {
        void onFocusedTextChanged();
    }

    public ChangeWatcher(View view, TextChangeListener listener) {
        super(view, new FocusedValueListener<String>() {
            @Override
            public String parseValue(String text) {
                return text;
            }

            @Override
            public void onFocusedValueChanged(View changed, String value) {
                listener.onFocusedTextChanged();
            }
        });
    }
}
