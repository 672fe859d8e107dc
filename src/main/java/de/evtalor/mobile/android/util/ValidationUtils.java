/*
 * Checks a body weight against the allowed body weight range and, when it falls outside, builds a
 * localized error message; an in-range weight yields null.
 */
package de.evtalor.mobile.android.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.extensions.ValidationExtensionsKt;
import de.evtalor.mobile.android.metrics.BodyWeight;
import de.evtalor.mobile.android.metrics.MeasurementType;
import de.evtalor.mobile.android.metrics.UnitConfig;

public class ValidationUtils {

    private ValidationUtils() {
    }

    @Nullable
    public static String getWeightValidationError(@NonNull Double weight, Context context, UnitConfig unitConfig) {
        final boolean valid = ValidationExtensionsKt.isInRange(weight.doubleValue(), ValidationExtensionsKt.getBodyWeightRange());
        if (!valid) {
            // The message arguments are the text of a BodyWeight built from 300.0 with the given
            // unit config, and the short label of that config's body weight unit.
            return context.getString(R.string.error_invalid_weight,
                    (new BodyWeight(300.0, unitConfig)).getWeightText(),
                    context.getString(unitConfig.getUnit(MeasurementType.BODY_WEIGHT).getShortLabelStringRes()));
        }

        return null;
    }
}
