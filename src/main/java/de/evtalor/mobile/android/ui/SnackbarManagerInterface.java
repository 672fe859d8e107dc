/*
 * Lets screens show snackbars and toasts without depending on one implementation; SnackbarManager
 * is the one shown. The snackbar methods return the shown Snackbar, and that implementation
 * returns null when it cannot show one. showToast returns nothing.
 */
package de.evtalor.mobile.android.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

public interface SnackbarManagerInterface {
    Snackbar showNoNetworkSnackbar(@NonNull Activity activity);

    Snackbar showSettingsSnackbar(@NonNull Activity activity, @StringRes int messageId);

    Snackbar showUndoSnackbar(@NonNull Activity activity, @NonNull View view, View.OnClickListener undoAction, Snackbar.Callback snackbarCallback);

    Snackbar showSnackbarInView(@NonNull Activity activity, @Nullable View parentView, String message);

    Snackbar showSnackbar(@NonNull Activity activity, String message);

    void showToast(Context context, String text);

    Snackbar showSnackbarRes(@NonNull Activity activity, @StringRes int messageId);

    Snackbar showShortSnackbar(@NonNull Activity activity, @StringRes int messageId);
}
