package de.evtalor.mobile.android.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Parses the text of a field into a value and hands it to the listener, but only while the field
 * has focus, so text set by code does not count as an edit.
 *
 * @param <T> the type of the value the text stands for
 */
public class FocusedViewTextWatcher<T> implements TextWatcher {

    public interface FocusedValueListener<T> {
        T parseValue(String text);

        void onFocusedValueChanged(View view, T value);
    }

    private final View view;
    private final FocusedValueListener<T> listener;

    public FocusedViewTextWatcher(View view, FocusedValueListener<T> listener) {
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
            listener.onFocusedValueChanged(view, listener.parseValue(s.toString()));
        }
    }
}
