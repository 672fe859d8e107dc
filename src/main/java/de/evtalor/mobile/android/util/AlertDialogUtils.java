/*
 * Builds AppCompat alert dialogs from string resources. Every public method ends in buildDialog.
 * That method returns null when the Activity is null or gone. Otherwise it returns a created
 * dialog that is not shown yet, so the caller must call show() on it. A negative label of -1 means
 * "no negative button" unless a negative listener is passed. Taps outside the dialog do not
 * dismiss it, and the buttons are recolored once the dialog appears.
 */
package de.evtalor.mobile.android.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.SpannableString;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import de.evtalor.mobile.android.R;

public class AlertDialogUtils {
  private AlertDialogUtils() {
  }

  @Nullable
  public static AlertDialog showAlertDialog(Activity activity, @StringRes int title,
                                            @StringRes int message, @StringRes int positive,
                                            @Nullable DialogInterface.OnClickListener onPositiveClick,
                                            @StringRes int negative,
                                            @Nullable DialogInterface.OnClickListener onNegativeClick) {
    // The message resource is turned into text before delegating, so this keeps the caller's title
    // and both buttons.
    return showAlertDialogWithMessage(activity, title, activity.getString(message), positive,
        onPositiveClick, negative, onNegativeClick);
  }

  @Nullable
  public static AlertDialog showOkDialog(Activity activity, @StringRes int title,
                                         @StringRes int message,
                                         @Nullable DialogInterface.OnClickListener onPositiveClick) {
    // A cancel label is passed with no listener. Its resource id is not -1, so a cancel button
    // still appears and only closes the dialog.
    return showAlertDialogWithMessage(activity, title, activity.getString(message),
        R.string.ok, onPositiveClick, R.string.general_cancel, null);
  }

  @Nullable
  public static AlertDialog showErrorDialog(Activity activity, SpannableString message,
                                            @Nullable DialogInterface.OnClickListener onPositiveClick) {
    // The title is always the connection error title. The SpannableString goes through unchanged,
    // so any styled spans stay. The -1 and null arguments leave only the OK button.
    return buildDialog(activity, R.string.polar_connection_error_dialog_title, message,
        R.string.ok, onPositiveClick, -1, null);
  }

  @Nullable
  public static AlertDialog showAlertDialogWithMessage(Activity activity, @StringRes int title,
                                                       String message, @StringRes int positive,
                                                       @Nullable DialogInterface.OnClickListener onPositiveClick,
                                                       @StringRes int negative,
                                                       @Nullable DialogInterface.OnClickListener onNegativeClick) {
    // The plain String is wrapped in a SpannableString because buildDialog takes that type.
    return buildDialog(activity, title, new SpannableString(message), positive,
        onPositiveClick, negative, onNegativeClick);
  }

  @Nullable
  public static AlertDialog showSingleButtonDialog(Activity activity, @StringRes int titleResId,
                                                   @StringRes int messageResId,
                                                   @Nullable DialogInterface.OnClickListener onOkClickListener) {
    // Delegates with -1 and a null listener, so the dialog has only an OK button.
    return showAlertDialog(activity, titleResId, messageResId, R.string.ok, onOkClickListener, -1, null);
  }

  @Nullable
  private static AlertDialog buildDialog(Activity activity, @StringRes int title, SpannableString message, @StringRes int positive,
                                         @Nullable DialogInterface.OnClickListener onPositiveClick, @StringRes int negative,
                                         @Nullable DialogInterface.OnClickListener onNegativeClick) {
    // Checking first keeps a dead Activity from reaching the builder. The null result tells
    // callers nothing was built.
    if (ActivityUtils.isActivityAlive(activity)) {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle(activity.getString(title))
          .setMessage(message)
          .setPositiveButton(activity.getString(positive), onPositiveClick);
      if (hasNegativeButton(negative, onNegativeClick)) {
        builder.setNegativeButton(activity.getString(negative), onNegativeClick);
      }
      final AlertDialog dialog = builder.create();
      dialog.setCanceledOnTouchOutside(false);
      // getButton returns null until the dialog is shown, so the colors are set in the show
      // listener and not right after create().
      dialog.setOnShowListener(dialogInterface -> {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.orange));
        // Uses the same rule as at build time, so only a negative button that exists gets
        // recolored.
        if (hasNegativeButton(negative, onNegativeClick)) {
          dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.bg050));
        }
      });
      return dialog;
    }
    return null;
  }

  private static boolean hasNegativeButton(@StringRes int negative, @Nullable DialogInterface.OnClickListener onNegativeClick) {
    // -1 is the sentinel for "no label". A listener alone also counts as having a negative button.
    return onNegativeClick != null || negative != -1;
  }
}
