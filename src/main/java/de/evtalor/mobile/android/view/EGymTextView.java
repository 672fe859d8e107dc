/*
 * Reads an optional typeface index from the EGymTextView layout attributes and applies the font
 * that FontUtils loads for it; without attributes or an index, the AppCompat default typeface
 * stays.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.util.FontUtils;

/**
 * Custom TextView. Sets a special font.
 */
public class EGymTextView extends AppCompatTextView {
    public EGymTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EGymTextView, 0, 0);

            int typefaceIndex = -1;
            try {
                // The first styleable entry holds the index; -1 means none was set.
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
