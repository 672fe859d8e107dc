/*
 * Shows a training bottom bar with a checked/total exercise count, a points total and one toggle
 * that is either a check-all or an uncheck-all button, and passes taps on these controls to a
 * single OnBottomBarClickedListener. The constructor inflates the layout into the view itself and
 * has ButterKnife fill the bound fields and attach the click handlers, so every field is set
 * before any other method runs. Callers drive the bar through updateExerciseState. It recomputes
 * the count and picks the toggle from the two buttons' current visibilities. It then either writes
 * the points total at once or plays a gain animation that writes it later.
 */
package de.evtalor.mobile.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.AnimationUtils;
import de.evtalor.mobile.android.util.ExerciseValidationUtils;
import de.evtalor.mobile.android.util.Utils;

import java.util.List;

public class TrackingBottomBar extends FrameLayout {
    @BindView(R.id.tracking_bottombar_divider) public ViewGroup divider;
    /**
     * Set only through setListener; the click handlers below use it without a null check, so it
     * must be set before any button can be tapped.
     */
    private OnBottomBarClickedListener listener;
    @BindView(R.id.tracking_bottombar_button_select_exercises) public ViewGroup selectExerciseButtonLayout;

    @BindView(R.id.tracking_bottombar_button_check_all) public ImageView checkAllButton;

    @BindView(R.id.tracking_bottombar_button_uncheck_all) public ImageView unCheckAllButton;

    /**
     * Fields without a modifier are package-private so that the binding class in this package can
     * assign them directly.
     */
    @BindView(R.id.tracking_bottombar_added_points_text) EGymTextView addedPointsTextView;

    @BindView(R.id.tracking_bottombar_exercises_text) EGymTextView doneExercisesText;

    @BindView(R.id.tracking_bottombar_points_text) EGymTextView pointsText;
    @BindView(R.id.tracking_bottombar_points_content) public ViewGroup bottomBarPointsView;
    @BindView(R.id.tracking_bottombar_check_all_container) public ViewGroup checkAllButtonsContainer;

    public TrackingBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);

        // With this as root and attachToRoot true, the layout's views become children of this
        // FrameLayout and the returned view is the bar itself.
        View contentView = inflater.inflate(R.layout.tracking_bottombar, this, true);
        bindView(contentView);
    }

    private void bindView(View contentView) {
        // ButterKnife.bind constructs the matching binding for this class, which throws if a
        // required id is missing from the inflated layout.
        ButterKnife.bind(this, contentView);
    }

    public void setListener(OnBottomBarClickedListener listener) {
        this.listener = listener;
    }

    public void setSelectExerciseButtonClickable(boolean clickable) {
        selectExerciseButtonLayout.setClickable(clickable);
    }

    /**
     * Changes only clickability, not enabled state or look; setOnClickListener makes a view
     * clickable, so this must run after binding, which the constructor already does.
     */
    public void setViewClickable(boolean clickable) {
        selectExerciseButtonLayout.setClickable(clickable);
        checkAllButton.setClickable(clickable);
        unCheckAllButton.setClickable(clickable);
    }

    /**
     * checkedCount is the number of checked exercises and is compared with viewModels.size().
     * The points animate only when animate is true and points is greater than oldPoints.
     */
    public final void updateExerciseState(
            boolean animate,
            int oldPoints,
            int points,
            List<ExerciseViewModel> viewModels,
            int checkedCount,
            boolean buttonsDisabled) {
        // Every call shows the whole bar and all its sections again, undoing an earlier
        // setViewVisible(false).
        setViewVisible(true);
        selectExerciseButtonLayout.setVisibility(VISIBLE);
        checkAllButtonsContainer.setVisibility(VISIBLE);
        bottomBarPointsView.setVisibility(VISIBLE);
        divider.setVisibility(VISIBLE);

        // The total comes from the list, not from checkedCount. An empty list with
        // checkedCount 0 counts as all checked.
        int totalExercises =viewModels.size();
        boolean anyInvalid = false;
        int functionalDeviceCount = 0;
        // One pass over the list finds whether any exercise fails validation (once one fails, the
        // short-circuit skips further isValid calls) and how many have a type accepted by
        // Utils.isEgymDeviceType.
        for (ExerciseViewModel data : viewModels) {
            RestMobileExerciseDTO exercise = data.exercise;
            if (!anyInvalid && !ExerciseValidationUtils.isValid(exercise)) {
                anyInvalid = true;
            }
            if (Utils.isEgymDeviceType(data.exercise.getExerciseType())) {
                functionalDeviceCount++;
            }
        }
        updateExerciseCount(checkedCount, totalExercises);
        boolean allExercisesChecked = checkedCount == totalExercises;

        int checkAllButtonVisibility = checkAllButton.getVisibility();
        int unCheckAllButtonVisibility = unCheckAllButton.getVisibility();
        // The fade-in branches below run only when both buttons are GONE, so they always receive
        // 200 ms; crossFade is not passed this delay.
        int delay = 0;
        if (checkAllButtonVisibility != View.VISIBLE && unCheckAllButtonVisibility != View.VISIBLE) {
            delay = 200;
        }
        if (allExercisesChecked) {
            // All exercises checked!
            // Enable unCheckAllButton
            final boolean enabled = !buttonsDisabled && functionalDeviceCount != totalExercises;
            // Only check-all showing means a swap, and both GONE means the button appears alone;
            // any other mix, such as INVISIBLE or both showing, only updates the enabled state.
            if (checkAllButtonVisibility == View.VISIBLE
                    && unCheckAllButtonVisibility == View.GONE) {
                AnimationUtils.crossFade(unCheckAllButton, checkAllButton, enabled);
            } else if (checkAllButtonVisibility == View.GONE
                    && unCheckAllButtonVisibility == View.GONE) {
                AnimationUtils.fadeInWithDelay(unCheckAllButton, delay, enabled);
            } else {
                unCheckAllButton.setEnabled(enabled);
            }
        } else {
            // Not all exercises are selected
            // Enable checkAllButton
            final boolean enabled = !buttonsDisabled && !anyInvalid;
            if (unCheckAllButtonVisibility == View.VISIBLE
                    && checkAllButtonVisibility == View.GONE) {
                AnimationUtils.crossFade(checkAllButton, unCheckAllButton, enabled);
            } else if (unCheckAllButtonVisibility == View.GONE
                    && checkAllButtonVisibility == View.GONE) {
                AnimationUtils.fadeInWithDelay(checkAllButton, delay, enabled);
            } else {
                checkAllButton.setEnabled(enabled);
            }
        }
        // Equal or lower points, or animate false, skip the animation and write the total at once.
        if (animate && oldPoints < points) {
            // Points were added
            PropertyValuesHolder scaleXPvh = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f);
            PropertyValuesHolder scaleYPvh = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f);

            // e.g. oldPoints 40 and points 55 give diff 15, which picks the plural form and fills
            // the number after the " + " prefix.
            int diff = points - oldPoints;
            String text =
                    " + "
                            + getResources()
                                    .getQuantityString(
                                            R.plurals.general_number_points, diff, diff);
            addedPointsTextView.setText(text);
            ObjectAnimator animator =
                    ObjectAnimator.ofPropertyValuesHolder(
                            addedPointsTextView, scaleXPvh, scaleYPvh);
            // The gain label scales up over 300 ms, stays for 2000 ms and then fades out over 300
            // ms; the total is written only when that fade starts, about 2.3 s after start.
            animator.setDuration(300);
            animator.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            addedPointsTextView.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // new Handler() uses the Looper of the thread running this callback,
                            // which is the thread that started the animator.
                            new Handler().postDelayed(
                                            () -> {
                                                ViewPropertyAnimatorListener listener =
                                                        new ViewPropertyAnimatorListener() {
                                                            @Override
                                                            public void onAnimationStart(View view) {
                                                                setPoints(points);
                                                            }

                                                            @Override
                                                            public void onAnimationEnd(View view) {
                                                                // Restoring alpha to 1 before hiding, on both end
                                                                // and cancel, lets the next gain animation start
                                                                // from an opaque label.
                                                                addedPointsTextView.setAlpha(1f);
                                                                addedPointsTextView.setVisibility(
                                                                        View.GONE);
                                                            }

                                                            @Override
                                                            public void onAnimationCancel(View view) {
                                                                addedPointsTextView.setAlpha(1f);
                                                                addedPointsTextView.setVisibility(
                                                                        View.GONE);
                                                            }
                                                        };
                                                ViewCompat.animate(addedPointsTextView)
                                                        .alpha(0f)
                                                        .setDuration(300L)
                                                        .setListener(listener);
                                            },
                                            2000);
                        }
                    });
            animator.start();
        } else {
            setPoints(points);
        }
    }

    public final void updateExerciseCount(int checkedCount, int totalExercises) {
        // e.g. 3 and 5 give "3/" followed by the plural string for 5; checkedCount is not limited
        // to the total.
        String text =
                checkedCount
                        + "/"
                        + getResources()
                                .getQuantityString(
                                        R.plurals.training_exercises,
                                        totalExercises,
                                        totalExercises);
        doneExercisesText.setText(text);
    }

    public void setViewVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        setVisibility(visible ? VISIBLE : GONE);
    }

    private void setPoints(int points) {
        String pointString =
                this.getResources()
                        .getQuantityString(R.plurals.general_number_points, points, points);
        pointsText.setText(pointString);
    }

    @OnClick(R.id.tracking_bottombar_button_select_exercises)
    public void onSelectExercisesClick(View v) {
        // Throws a NullPointerException if no listener was set; the same holds for the two
        // handlers below.
        listener.onSelectExercisesRequested();
    }

    @OnClick(R.id.tracking_bottombar_button_check_all)
    public void onCheckAllButtonClick() {
        listener.onCheckAllRequested();
    }

    @OnClick(R.id.tracking_bottombar_button_uncheck_all)
    public void onUnCheckAllButtonClick() {
        listener.onUnCheckAllRequested();
    }

    /**
     * The bar only forwards these requests and never changes the checked state itself; the
     * implementer must call updateExerciseState to refresh it.
     */
    public interface OnBottomBarClickedListener {
        void onSelectExercisesRequested();

        void onCheckAllRequested();

        void onUnCheckAllRequested();
    }
}
