/*
 * Shows toasts and styled snackbars for an activity through one shared builder. Each public
 * snackbar method picks a message, an optional action and a display time in milliseconds and
 * passes them to buildSnackbar. That method attaches the snackbar to the given view or to the
 * activity's content view, sets the background, white text of up to four lines and an orange
 * action colour, then shows it. Callers get back the shown Snackbar, or null when the activity is
 * no longer alive or has no content view.
 */
package de.evtalor.mobile.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.util.ActivityUtils;

import timber.log.Timber;

public class SnackbarManager implements SnackbarManagerInterface {

    private static View.OnAttachStateChangeListener attachListener;

    /**
     * Must run on the main thread; showToast takes care of that.
     */
    private static void showToastNow(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showToast(final Context context, final String text) {
        // Posting to the main looper lets callers on any thread show a toast. It appears once the
        // main thread handles the message.
        new Handler(Looper.getMainLooper()).post(() -> showToastNow(context, text));
    }

    @Override
    public final Snackbar showSettingsSnackbar(@NonNull Activity activity, @StringRes int messageId) {
        String actionCaption = activity.getResources().getString(R.string.settings);
        View.OnClickListener listener = v -> openAppSettings(activity, v);

        String message = activity.getResources().getString(messageId);
        // Shows for 5000 ms with a Settings action. The returned value is null if the snackbar
        // could not be shown.
        Snackbar snackbar = buildSnackbar(activity, null, message, actionCaption, listener, null, 5000, null);
        return snackbar;
    }

    private static void openAppSettings(Activity activity, View view) {
        // Opens this app's own details page in system settings, chosen by the package URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity can handle the intent, the tap does nothing instead of startActivity
        // throwing ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    public final Snackbar showUndoSnackbar(@NonNull Activity activity, @Nullable View view, View.OnClickListener onClick, Snackbar.Callback callback) {
        String actionCaption = activity.getResources().getString(R.string.undo);
        String message = activity.getResources().getString(R.string.activity_training_item_deleted);
        // Shows for 2500 ms, shorter than the usual 5000. The caller's click listener becomes the
        // Undo action, and the callback is attached to the snackbar.
        return buildSnackbar(activity, view, message, actionCaption, onClick, callback, 2500, null);
    }

    @Override
    public final Snackbar showSnackbarRes(@NonNull Activity activity, @StringRes int messageId) {
        String message = activity.getResources().getString(messageId);
        // Passing a null view makes buildSnackbar fall back to the content view, with the default
        // 5000 ms.
        return showSnackbarInView(activity, null, message);
    }

    @Override
    public final Snackbar showSnackbar(@NonNull Activity activity, String message) {
        return buildSnackbar(activity, null, message, null, null, null, 5000, null);
    }

    @Override
    public final Snackbar showSnackbarInView(@NonNull Activity activity, @Nullable View view, String message) {
        return buildSnackbar(activity, view, message, null, null, null, 5000, null);
    }

    @Override
    public final Snackbar showShortSnackbar(@NonNull Activity activity, @StringRes int messageId) {
        String message = activity.getResources().getString(messageId);
        // Shows for 1000 ms, the shortest duration used here.
        return buildSnackbar(activity, null, message, null, null, null, 1000, null);
    }

    @Override
    public final Snackbar showNoNetworkSnackbar(@NonNull Activity activity) {
        String message = activity.getString(R.string.general_no_network_connection);
        // Shows for 10000 ms. This is the only caller that passes a background colour, so the
        // others get bg090.
        return buildSnackbar(activity, null, message, null, null, null, 10000, R.color.bg050);
    }

    private static Snackbar buildSnackbar(
            @NonNull Activity activity,
            @Nullable View view,
            @NonNull String message,
            @Nullable String actionCaption,
            @Nullable View.OnClickListener listener,
            @Nullable Snackbar.Callback callback,
            int durationMiliseconds,
            @ColorRes Integer backgroundColor) {
        // The whole build is gated on the activity being alive. A dead activity gives null without
        // logging.
        if (ActivityUtils.isActivityAlive(activity)) {
            if (view == null) {
                // Without a parent view, the snackbar attaches to the activity's root content
                // view.
                view = activity.findViewById(android.R.id.content);
            }
            if (view == null) {
                Timber.e("Activity lacks view with id android.R.id.content.");
                return null;
            }

            // The LENGTH_LONG here is replaced by setDuration below, so durationMiliseconds
            // decides how long the snackbar stays, for example 1000 for showShortSnackbar.
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            if (listener != null) {
                // The caption is used only together with a listener. A caption with no listener
                // adds no action button.
                snackbar.setAction(actionCaption, listener);
            }
            ViewGroup snackbarView = (ViewGroup) snackbar.getView();
            if (backgroundColor != null) {
                snackbarView.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor));
            } else {
                //bg090
                snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg090));
            }

            // Finds the message view by the material library's snackbar text id, so the text
            // colour and line limit apply to the message, not to the action.
            TextView textView =  snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.white));
            textView.setMaxLines(4);

            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.orange));
            snackbar.setDuration(durationMiliseconds);

            if (callback != null) {
                snackbar.addCallback(callback);
            }
            if (attachListener != null) {
                snackbarView.addOnAttachStateChangeListener(attachListener);
            }

            snackbar.show();

            return snackbar;
        }

        //This is the error case
        return null;
    }
}
