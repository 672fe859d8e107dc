package de.evtalor.mobile.android.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import de.evtalor.mobile.android.enums.FontEnum;

public class FontUtils {
    /**
     * Helper method to load any supported font based on its enum value,
     *
     * @param context    Context from where the method is called
     * @param fontToLoad {@link FontEnum} font object to load
     * @return Typeface requested font
     */
    public static Typeface loadFont(@NonNull Context context, @NonNull FontEnum fontToLoad) {
        // This goes through ordinal, so the order of FontEnum constants must match cases 0 to 5.
        // Reordering the enum changes which font loads.
        return loadFont(context, fontToLoad.ordinal());
    }

    /**
     * Helper method to load any supported font based on its enum value,
     *
     * @param context    Context from where the method is called
     * @param fontToLoad int font index of a font to load
     * @return Typeface requested font
     */
    public static Typeface loadFont(@NonNull Context context, @IntRange int fontToLoad) {
        String fontPath;
        // An index outside 0 to 5 leaves fontPath null, and that null is passed to
        // createFromAsset.
        switch (fontToLoad) {
            case 0:
                fontPath = "fonts/Flama-Basic.otf";
                break;
            case 1:
                fontPath = "fonts/Flama-Light-A.ttf";
                break;
            case 2:
                fontPath = "fonts/Flama-Bold-A.ttf";
                break;
            case 3:
                fontPath = "fonts/FlamaCondensed-Medium.otf";
                break;
            case 4:
                fontPath = "fonts/FlamaCondensed-Basic.otf";
                break;
            case 5:
                fontPath = "fonts/Flama-Medium.otf";
                break;
            default:
                fontPath = null;
                break;
        }
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }
}
