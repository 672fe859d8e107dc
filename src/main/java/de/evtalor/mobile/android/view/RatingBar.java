/*
 * Shows a row of five star images that light up to the current rating and, when clickable, lets
 * the user set the rating by tapping a star. The constructor builds the stars once and onLayout
 * centres them horizontally. Both setRating and a star tap go through updateStars to swap each
 * star's drawable, but only a tap notifies the OnRatingListener.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.evtalor.mobile.android.R;

public class RatingBar extends LinearLayout implements View.OnClickListener {

    public interface OnRatingListener {
        void onRatingChanged(int rating);
    }

    private OnRatingListener listener;
    /**
     * Number of active stars, counted from the left; 0 means no star is lit.
     */
    private int rating = 0;
    private int starSize;
    /**
     * Kept in this field, not in the View's own flag, and checked by onClick, so star taps change
     * nothing until setClickable(true) is called.
     */
    private boolean clickable = false;
    private ImageView[] stars = new ImageView[5];

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStars(context);
    }

    public void setOnRatingListener(OnRatingListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getRating() {
        return rating;
    }

    /**
     * Does not call the listener and does not clamp: a value above 5 lights all stars, and 0 or
     * less lights none.
     */
    public void setRating(int rating) {
        this.rating = rating;
        updateStars(rating);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int margin = (int) getResources().getDimension(R.dimen.default_margin);
        // Half the width left over after five stars and four margins. Example: width 500, starSize
        // 60, margin 20 gives (500 - 300 - 80) / 2 = 60, so the stars start at x 60, 140, 220, 300
        // and 380.
        int skip = (r - l - stars.length * starSize - (stars.length - 1) * margin) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int xCoordinate = skip + i * (starSize + margin);
            // Coordinates are relative to this view, so each star is a starSize square starting at
            // top 0.
            child.layout(xCoordinate, 0, xCoordinate + starSize, starSize);
        }
    }

    private void initStars(Context context) {
        // starSize is set here, in the constructor, because the layout params below and onLayout
        // both use it.
        starSize = (int) getResources().getDimension(R.dimen.rating_star_size);
        for (int i = 0; i < stars.length; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.ic_star_inactive);
            star.setLayoutParams(new LinearLayout.LayoutParams(starSize, starSize));
            // This view is the click listener for every star; onClick tells them apart by
            // comparing against the stars array.
            star.setOnClickListener(this);
            addView(star);
            stars[i] = star;
        }
    }

    @Override
    public void onClick(View v) {
        if (clickable) {
            for (int i = 0; i < stars.length; i++) {
                if (v == stars[i]) {
                    // The index is zero-based, so tapping the third star (index 2) gives rating 3.
                    rating = i + 1;
                    updateStars(rating);
                    if (listener != null) {
                        listener.onRatingChanged(rating);
                    }
                    break;
                }
            }
        }
    }

    private void updateStars(int rating) {
        for (int i = 0; i < stars.length; i++) {
            // Rating 3 lights the stars at indices 0 to 2 and resets indices 3 and 4 to the
            // inactive drawable.
            if (i < rating) {
                stars[i].setImageResource(R.drawable.ic_star_active);
            } else {
                stars[i].setImageResource(R.drawable.ic_star_inactive);
            }
        }
    }
}
