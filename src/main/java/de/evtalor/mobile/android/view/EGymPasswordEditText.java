package de.evtalor.mobile.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import de.evtalor.mobile.android.ui.DottedPasswordTransformationMethod;

/**
 * Custom EditText View. EditText with password transformation method and letter spacing.
 */
public class EGymPasswordEditText extends EGymEditText {

    public EGymPasswordEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // setLetterSpacing only exists from API 21, so on older versions the field keeps default
        // spacing and no watcher is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addTextChangedListener(new LetterSpacingTextWatcher());
        }

        setTransformationMethod(new DottedPasswordTransformationMethod());
    }

    //region Private class LetterSpacingTextWatcher

    /**
     * Simple {@link TextWatcher} for setting letter spacing when there is any content in the text box.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private class LetterSpacingTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The whole field is checked rather than the changed part, so 0.2 em spacing applies
            // only while text is present and clearing the field resets it to 0.
            if (!getText().toString().isEmpty()) {
                setLetterSpacing(0.2f);
            } else {
                setLetterSpacing(0f);
            }
        }
    }

}
