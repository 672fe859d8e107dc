/*
 * Reads an optional typeface index from the layout attributes (shared with the EGymTextView
 * styleable) and applies the font that FontUtils loads for it; without attributes or an index, the
 * AppCompat default typeface stays.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.util.FontUtils;

/**
 * Custom Radio Button. Sets a special font.
 */
public class EGymRadioButton extends AppCompatRadioButton {
    public EGymRadioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EGymTextView, 0, 0);

            int typefaceIndex = -1;
            try {
                // Reads the first styleable entry, falling back to -1, which marks "no font
                // requested".
                typefaceIndex = a.getInteger(0, -1);
            } finally {
                // Recycling in finally hands the TypedArray back even if reading throws.
                a.recycle();
            }

            // Only a given index replaces the typeface.
            if (typefaceIndex != -1) {
                Typeface typeface = FontUtils.loadFont(getContext(), typefaceIndex);
                setTypeface(typeface);
            }
        }
    }
}
