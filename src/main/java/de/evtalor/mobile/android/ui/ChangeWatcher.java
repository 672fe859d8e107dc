package de.evtalor.mobile.android.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Reports text changes of a field to its listener, but only while the field has focus, so text set
 * by code does not count as an edit.
 */
public class ChangeWatcher implements TextWatcher {

    public interface TextChangeListener {
        void onFocusedTextChanged();
    }

    private final View view;
    private final TextChangeListener listener;

    public ChangeWatcher(View view, TextChangeListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing to do here
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing to do here
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (view.isFocused()) {
            listener.onFocusedTextChanged();
        }
    }
}
