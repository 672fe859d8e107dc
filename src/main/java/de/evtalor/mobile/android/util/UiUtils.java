/*
 * Static view helpers for an Android screen. They cover the soft keyboard, backgrounds that keep
 * their padding, recursive enabling, hit testing, a permission rationale dialog and a date picker
 * dialog. The largest helper, populateExerciseDetails, clears a LinearLayout and then fills it by
 * exercise type with icon-and-text rows built by addExerciseDetailRow, formatting durations,
 * distances, set counts, repetitions, times and weights with the given UnitConfig and Locale, and
 * finally decides whether the container is shown. setTintedBackground builds on
 * setBackgroundKeepPadding, and the rationale dialog routes its buttons and dismissal through
 * private token callbacks.
 */
package de.evtalor.mobile.android.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.karumi.dexter.PermissionToken;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.enums.EnumTypes.RestExerciseType;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseSetDTO;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.metrics.Distance;
import de.evtalor.mobile.android.metrics.Duration;
import de.evtalor.mobile.android.metrics.ExerciseWeight;
import de.evtalor.mobile.android.metrics.MeasurementType;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.metrics.UnitConverter;
import de.evtalor.mobile.android.view.EGymTextView;

import java.util.List;
import java.util.Locale;

public class UiUtils {

    /**
     * Private constructor, so the class is never instantiated and only its static methods are
     * used.
     */
    private UiUtils() {
    }

    /**
     * Hides the input method for the window that view is attached to; the activity only supplies
     * the system service, and flags 0 adds no extra hide conditions.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Focus is requested before showSoftInput, since the input method is shown for the view that
     * receives input.
     */
    public static void showSoftKeyboard(Activity activity, View view) {
        InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        systemService.showSoftInput(view, 0);
    }

    /**
     * Setting a background can replace the view's padding with the drawable's own padding, so the
     * four sides are read first and written back afterwards.
     */
    public static void setBackgroundKeepPadding(View target, Drawable drawable) {
        int paddingTop = target.getPaddingTop();
        int paddingLeft = target.getPaddingLeft();
        int paddingRight = target.getPaddingRight();
        int paddingBottom = target.getPaddingBottom();

        target.setBackground(drawable);

        // Padding is reapplied only when at least one side was non-zero; a view with all-zero
        // padding keeps whatever the new drawable set.
        if (paddingTop != 0 || paddingLeft != 0 || paddingRight != 0 || paddingBottom != 0) {
            target.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public static void setTintedBackground(Context context, View target, @DrawableRes int backgroundDrawable,
                                           @ColorRes int backgroundTint) {
        Drawable drawable = ContextCompat.getDrawable(context, backgroundDrawable);

        int color = ContextCompat.getColor(context, backgroundTint);
        // mutate gives the wrapped drawable its own state, so the tint does not carry over to
        // other drawables loaded from the same resource.
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(drawable, color);
        UiUtils.setBackgroundKeepPadding(target, drawable);
    }

    /**
     * Looks the platform dimension up by name at runtime; getIdentifier yields 0 when no such
     * resource exists, in which case 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Applies the flag depth-first to view and every descendant, so containers nested inside
     * containers are covered too.
     */
    public static void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                UiUtils.setEnabledRecursive(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    /**
     * The point is compared against the view's layout bounds shifted by its translation, with
     * edges counting as inside; getLeft and getTop are relative to the parent, so the comparison
     * happens in the parent's coordinate space.
     */
    public static boolean isPointInsideView(View view, int rawX, int rawY) {
        // Adding 0.5 before the int cast rounds positive translations to the nearest pixel, e.g.
        // 2.6 becomes 3, while -2.6 becomes -2 because the cast truncates toward zero.
        int translationX = (int) (ViewCompat.getTranslationX(view) + 0.5f);
        int translationY = (int) (ViewCompat.getTranslationY(view) + 0.5f);

        int left = view.getLeft() + translationX;
        int right = view.getRight() + translationX;
        int top = view.getTop() + translationY;
        int bottom = view.getBottom() + translationY;

        // is the point inside the translated view bounds
        return rawX >= left && rawX <= right && rawY >= top && rawY <= bottom;
    }

    /**
     * Puts the drawable on the left at its intrinsic size; color is an already resolved color int,
     * not a resource id.
     */
    public static void setDrawableAndTextColor(Context context, @NonNull EGymTextView textView, @DrawableRes int drawable,
                                               @ColorInt int color) {
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, drawable), null, null, null);
        textView.setTextColor(color);
    }

    /**
     * Every outcome of the dialog reaches the token: OK dismisses and continues the request,
     * Cancel dismisses and cancels it, and the dismiss listener calls cancelPermissionRequest.
     */
    public static void showPermissionRationale(Activity activity, final PermissionToken token) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.permission_rational_title)
                .setMessage(R.string.permission_rational_message_edit_profile_select_picture);
        DialogInterface.OnClickListener cancelListener =
                (dialog, which) -> cancelPermissionOnClick(token, dialog, which);
        // negative button
        builder.setNegativeButton(android.R.string.cancel, cancelListener);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> continuePermissionOnClick(token, dialog, which))
                .setOnDismissListener(dialog -> cancelPermissionOnDismiss(token, dialog))
                .show();
    }

    /**
     * Returns a new dialog preset to the given date; month follows DatePickerDialog's zero-based
     * convention, e.g. 0 for January.
     */
    public static DatePickerDialog createDatePickerDialog(@NonNull Context context, DatePickerDialog.OnDateSetListener listener, int year,
                                                          int month, int day) {

        // Spinner mode needs both the manufacturer match and Utils.isLollipopVersion().
        // Otherwise the caller's context and theme are used unchanged.
        boolean dateSpinnerMode = Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && Utils.isLollipopVersion();

        DatePickerDialog datePickerDialog;
        if (dateSpinnerMode) {
            // The wrapper makes the dialog take its styling from the Holo light dialog theme
            // instead of the caller's theme.
            context = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        }

        datePickerDialog = new DatePickerDialog(context, listener, year, month, day);
        return datePickerDialog;
    }

    /**
     * Rebuilds the container for one exercise: SPORT, FITNESS_CLASS and MOBILITY show a duration,
     * ENDURANCE shows duration and distance, and the two set-based types show set statistics. A
     * null type, an unmatched type and an unfinished SMART setup return early, leaving visibility
     * as it was; branches with nothing to show hide the container.
     */
    public static void populateExerciseDetails(@NonNull RestMobileExerciseDTO exerciseDTO, @NonNull LinearLayout exerciseDetailsContainer,
                                               LayoutInflater inflater, Context context, UnitConfig unitConfig, Locale locale) {

        // Old rows are removed first so repeated calls do not stack rows; this happens even when
        // the method later returns without adding any.
        if (exerciseDetailsContainer.getChildCount() > 0) {
            exerciseDetailsContainer.removeAllViews();
        }
        // A value counts only when it is non-null and positive; distance is judged by its
        // intValue(), so a value that truncates to 0 counts as absent.
        boolean showDuration = exerciseDTO.getDuration() != null && exerciseDTO.getDuration() > 0;
        boolean showDistance = exerciseDTO.getDistance() != null && exerciseDTO.getDistance().intValue() > 0;
        RestExerciseType exerciseType = exerciseDTO.getExerciseType();
        if (exerciseType == null) {
            return;
        }
        if (exerciseDTO.getSetupType() == EnumTypes.SetupType.SMART && !exerciseDTO.isDone()) {
            // -1 tells addExerciseDetailRow to skip the icon; returning here leaves the
            // container's visibility unchanged.
            UiUtils.addExerciseDetailRow(context, inflater, exerciseDetailsContainer, context.getString(R.string.egym_smartstart), -1);
            return;
        }

        if (exerciseType.equals(RestExerciseType.SPORT) || exerciseType.equals(RestExerciseType.FITNESS_CLASS) || exerciseType.equals(RestExerciseType.MOBILITY)) {
            if (showDuration) {
                String duration = new Duration(exerciseDTO.getDuration()).format(locale);
                UiUtils.addExerciseDetailRow(context, inflater, exerciseDetailsContainer, duration, R.drawable.ico_time_12_secondary);
            } else {
                // do not show row for the sport exercise
                exerciseDetailsContainer.setVisibility(View.GONE);
                // Returning skips the final VISIBLE step, so the container stays hidden.
                return;
            }
        } else if (exerciseType.equals(RestExerciseType.ENDURANCE)) {
            if (showDuration) {
                String duration = new Duration(exerciseDTO.getDuration()).format(locale);
                UiUtils.addExerciseDetailRow(context, inflater, exerciseDetailsContainer, duration, R.drawable.ico_time_12_secondary);
            }
            if (showDistance) {
                String distance = new Distance(exerciseDTO.getDistance().intValue(), unitConfig).getFormattedDistance();
                // The configured unit's short label is appended after the formatted number,
                // separated by a space.
                distance += " " + context.getResources().getString(unitConfig.getUnit(MeasurementType.DISTANCE).getShortLabelStringRes());
                UiUtils.addExerciseDetailRow(context, inflater, exerciseDetailsContainer, distance,
                        R.drawable.ico_distance_12_secondary);
            }
            if (!showDuration && !showDistance) {
                exerciseDetailsContainer.setVisibility(View.GONE);
                return;
            }
        } else if (exerciseType.equals(RestExerciseType.STRENGTH) || exerciseType.equals(RestExerciseType.EGYM_MACHINE)) {
            // Hidden up front so the early returns for null or empty sets leave it hidden; the
            // final step shows it again.
            exerciseDetailsContainer.setVisibility(View.GONE);

            List<RestMobileExerciseSetDTO> sets = exerciseDTO.getSets();
            if (sets == null) {
                return;
            }
            int setsSize = sets.size();
            if (setsSize <= 0) {
                return;
            }

            // Only STRENGTH gets a set-count row; setsSize is passed both to choose the plural
            // form and as the format argument.
            if (exerciseType.equals(RestExerciseType.STRENGTH)) {
                UiUtils.addExerciseDetailRow(context, inflater, exerciseDetailsContainer, context.getResources().getQuantityString(
                        R.plurals.exercise_sets, setsSize, setsSize), R.drawable.ico_sets_12_secondary);
            }

            // The array is read as [0] repetitions, [1] weight in kilograms and [2] time in
            // milliseconds; repetitions and time are truncated to int.
            float[] summary = Utils.computeSetStatistics(sets);
            int avgRepetitions = (int) summary[0];
            ExerciseWeight avgWeightInKg = new ExerciseWeight(summary[1], unitConfig);
            int averageTime = (int) summary[2];

            // reps
            if (avgRepetitions > 0) {
                // The average symbol is prefixed only for more than one set, e.g. 3 sets averaging
                // 10 reps give the symbol, a space and the plural text for 10, while a single set
                // gives just the plural text.
                String label =
                        (setsSize > 1 ? context.getResources().getString(R.string.symbol_average) + " " : "") + context.getResources()
                                .getQuantityString(R.plurals.exercise_reps, avgRepetitions, avgRepetitions);

                UiUtils.addExerciseDetailRow(context, inflater, exerciseDetailsContainer, label, R.drawable.ico_reps_12_secondary);
            }

            // time
            if (averageTime > 0) {
                // The averaged milliseconds are converted to whole seconds before the plural form
                // is chosen.
                int timeInSeconds = (int) UnitConverter.millisToSeconds(averageTime);
                String label =
                        (setsSize > 1 ? context.getResources().getString(R.string.symbol_average) + " " : "") + context.getResources()
                                .getQuantityString(R.plurals.general_number_time_seconds, timeInSeconds, timeInSeconds);
                UiUtils.addExerciseDetailRow(context, inflater, exerciseDetailsContainer, label, R.drawable.ico_time_12_secondary);
            }

            // average weight
            if (avgWeightInKg.value > 0) {
                // Weight text comes from ExerciseWeight, built from the kilogram average and
                // unitConfig, followed by the unit's short label.
                String label = (setsSize > 1 ? context.getResources().getString(R.string.symbol_average) + " " : "");
                label += avgWeightInKg.getWeightText() + " " + context.getResources()
                        .getString(unitConfig.getUnit(MeasurementType.EXERCISE_WEIGHT).getShortLabelStringRes());
                UiUtils.addExerciseDetailRow(context, inflater, exerciseDetailsContainer, label, R.drawable.ico_weight_12_secondary);
            }
        } else {
            // Other types leave the container emptied but with its visibility unchanged.
            return;
        }
        // Reached only by the displaying branches; this also undoes a GONE left by an earlier
        // call.
        exerciseDetailsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Inflating with container as the root attaches the row and returns the container, so the new
     * row is fetched as the container's last child and returned.
     */
    private static View addExerciseDetailRow(@NonNull Context context, @NonNull LayoutInflater inflater, @NonNull ViewGroup container,
                                             @NonNull String label, @DrawableRes int drawable) {
        inflater.inflate(R.layout.exercise_detail, container);
        View detailRow = container.getChildAt(container.getChildCount() - 1);
        EGymTextView textView = (EGymTextView) detailRow.findViewById(R.id.exercise_detail_text);

        textView.setText(label);

        // -1 means no icon; otherwise the drawable is placed left of the text with a small padding
        // gap.
        if (drawable != -1) {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
            textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.default_padding_mini));
        }

        return detailRow;
    }

    /**
     * Dismisses the dialog first, then cancels the pending permission request.
     */
    private static void cancelPermissionOnClick(PermissionToken token, DialogInterface dialog, int which) {
        dialog.dismiss();
        token.cancelPermissionRequest();
    }

    /**
     * Dismisses the dialog, then lets the permission request proceed.
     */
    private static void continuePermissionOnClick(PermissionToken token, DialogInterface dialog, int which) {
        dialog.dismiss();
        token.continuePermissionRequest();
    }

    /**
     * Runs on every dismissal of the rationale dialog, however it was dismissed.
     */
    private static void cancelPermissionOnDismiss(PermissionToken token, DialogInterface dialog) {
        token.cancelPermissionRequest();
    }

    /**
     * Produces a radial gradient sized to the drawable's bounds; centerX, centerY or radius set
     * negative fall back to size-based defaults, while fields left at their default 0 are used as
     * they are. Fields must be set before the drawable is sized.
     */
    static final class RadialGradientFactory extends ShapeDrawable.ShaderFactory {
        float centerX;
        float centerY;
        int[] colors;
        float[] positions;
        float radius;

        RadialGradientFactory() {
        }

        /**
         * Called with the pixel size, e.g. width 200 and height 100 with all three negative give
         * center (100, 50) and radius 100, which is half the width and not the height; the integer
         * division runs before the cast, so width 101 gives 50.0.
         */
        @Override
        public final Shader resize(int width, int height) {
            float centerX = this.centerX;
            if (centerX < 0.0f) {
                centerX = (float) (width / 2);
            }
            float centerY = this.centerY;
            if (centerY < 0.0f) {
                centerY = (float) (height / 2);
            }
            float radius = this.radius;
            if (radius < 0.0f) {
                radius = (float) (width / 2);
            }
            // CLAMP repeats the edge colors beyond the radius.
            return new RadialGradient(centerX, centerY, radius, this.colors, this.positions, Shader.TileMode.CLAMP);
        }
    }
}
