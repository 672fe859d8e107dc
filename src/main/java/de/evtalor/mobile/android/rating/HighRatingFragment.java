/*
 * Second step of the rating dialog, shown when the chosen rating reaches the store threshold. It
 * reuses the shared rating layout and rewords it to ask for a store review. The positive button
 * opens the store link, and the negative button moves the rating stage forward. Both buttons end
 * with listener.onRatingDismissed, which closes the host activity.
 */
package de.evtalor.mobile.android.rating;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.util.Utils;

public class HighRatingFragment extends RatingFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates and binds the layout, so the view fields can only be adjusted after
        // this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        textTitle.setText(R.string.rating_app_store);
        textSubtitle.setVisibility(View.GONE);
        buttonPositive.setText(R.string.rating_button_positive);
        buttonNegative.setText(R.string.rating_button_negative);
        buttonNegative.setVisibility(View.VISIBLE);
        // The bar only displays the star count carried over from the first step in the rating
        // argument; taps on it are disabled.
        ratingBar.setClickable(false);
        ratingBar.setRating(rating);
        tracker.trackScreen(TrackerEnums.ScreenName.RATING_HIGH);
        return view;
    }


    @OnClick(R.id.fragment_rating_button_positive)
    public void onPositiveButtonClick(View view) {
        // link to Play Store
        Activity activity = getActivity();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(activity.getString(R.string.url_app_store)));
        // If no app can handle the store link, the store rating is not marked done, so
        // shouldShowRating stays true and the prompt can return. The dialog is still dismissed.
        if (Utils.isIntentResolvable(activity.getPackageManager(), intent)) {
            ratingDialogManager.userPreferences.setRatingAppStoreDone();
            tracker.trackScreen(TrackerEnums.ScreenName.RATING_STORE);
            activity.startActivity(intent);
        }
        listener.onRatingDismissed();
    }

    @OnClick(R.id.fragment_rating_button_negative)
    public void onNegativeButtonClick(View view) {
        ratingDialogManager.advanceStage();
        listener.onRatingDismissed();
    }
}
