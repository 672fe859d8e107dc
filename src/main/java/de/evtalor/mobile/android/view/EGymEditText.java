/*
 * Edit text that reads an optional font id from its styled attributes and, when one is present,
 * loads that font through FontUtils and sets it as the typeface. With no attributes, or with the
 * attribute unset, the inherited typeface stays.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.util.FontUtils;

/**
 * Class that supports custom fonts via R.styleable.EGymEditText
 */
public class EGymEditText extends AppCompatEditText {

    public EGymEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EGymEditText, 0, 0);
            // -1 means "no font given"; it is also the default passed to getInteger and is checked
            // below.
            int fontResourceId = -1;

            try {
                // Reads index 0 of the styleable, the first attribute it declares.
                fontResourceId = attributes.getInteger(0, -1);
            } finally {
                // Recycling in finally releases the TypedArray even if reading it throws.
                attributes.recycle();
            }

            if (fontResourceId != -1) {
                Typeface font = FontUtils.loadFont(getContext(), fontResourceId);
                setTypeface(font);
            }
        }
    }
}
