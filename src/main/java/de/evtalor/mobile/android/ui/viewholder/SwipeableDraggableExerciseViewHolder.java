/*
 * Shows one exercise as a list row that the list library can swipe and, when enabled, drag: a
 * name, an image, a checkmark view that this class always hides, and a details area filled from
 * the user's exercise. The constructor binds the views, then injects the locale manager and unit
 * config that bindExercise relies on. bindExercise stores the view model, and a later click on the
 * root passes that model to the selection listener.
 */
package de.evtalor.mobile.android.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.model.GeneralExerciseDTOWrapper;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.ui.listener.ExerciseSelectedListener;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.view.EGymTextView;
import de.evtalor.mobile.android.view.ExerciseImageView;

import javax.inject.Inject;

import timber.log.Timber;

public class SwipeableDraggableExerciseViewHolder extends AbstractDraggableSwipeableItemViewHolder {

    @BindView(R.id.session_exercise_list_item_root_view)
    public FrameLayout rootLayout;

    @BindView(R.id.session_exercise_list_dragger)
    public View dragHandler;

    @BindView(R.id.session_exercise_list_name)
    public EGymTextView exerciseName;

    @BindView(R.id.session_exercise_list_details_holder)
    public LinearLayout detailsHolder;

    @BindView(R.id.session_exercise_list_image)
    public ExerciseImageView exerciseImageView;

    @BindView(R.id.session_exercise_list_image_checkmark)
    public FrameLayout checkmarkImageView;

    @Inject
    LocaleManager localeManager;
    @Inject
    UnitConfig unitConfig;

    private ExerciseViewModel exerciseViewModel;
    private ExerciseSelectedListener selectedListener;

    public SwipeableDraggableExerciseViewHolder(final View itemView, boolean isDragEnabled) {
        super(itemView);
        // Must come before the drag handle's visibility is set, since dragHandler is null until
        // bound.
        ButterKnife.bind(this, itemView);
        // GONE rather than INVISIBLE, so the handle takes no space when dragging is off.
        dragHandler.setVisibility(isDragEnabled ? View.VISIBLE : View.GONE);
        EGymApp.getApplicationComponent().inject(this);
    }

    /**
     * The library moves this container during a swipe, so the whole root frame slides.
     */
    @Override
    public final View getSwipeableContainerView() {
        return rootLayout;
    }

    /**
     * Forwards a click with the model from the latest bindExercise, which is null before any bind.
     * It does nothing when no listener is set.
     */
    @OnClick(R.id.session_exercise_list_item_root_view)
    public void onListItemClick() {
        if (selectedListener != null) {
            selectedListener.onExerciseSelected(exerciseViewModel);
        }
    }

    /**
     * Rows are reused, so each view a previous model may have changed is reset here.
     * exerciseViewModel must not be null, because its generalExercise field is read at once.
     */
    public final void bindExercise(
            final ExerciseViewModel exerciseViewModel,
            final Context context,
            final LayoutInflater layoutInflater
    ) {
        this.exerciseViewModel = exerciseViewModel;
        final GeneralExerciseDTOWrapper generalExercise = exerciseViewModel.generalExercise;
        // The row is blanked so nothing from an earlier model stays visible. The image stays
        // INVISIBLE and keeps its space, and the model is still stored for clicks.
        if (generalExercise == null) {
            Timber.e("Error creating the exercise viewHolder. GeneralExercise not found!");
            exerciseName.setText("");
            exerciseImageView.setVisibility(View.INVISIBLE);
            checkmarkImageView.setVisibility(View.GONE);
            detailsHolder.removeAllViews();
            return;
        }
        final String imageId = generalExercise.getImageId();
        // The name uses the injected manager's supported locale, while the details use the static
        // LocaleManager.getLocale(context).
        final String exerciseNameText = generalExercise.getNameByDefaultLocale(localeManager.getSupportedLocale());

        // load general data
        exerciseName.setText(exerciseNameText);
        exerciseImageView.setVisibility(View.VISIBLE);
        exerciseImageView.loadExerciseImage(imageId, generalExercise.getExerciseType(), true, null);
        checkmarkImageView.setVisibility(View.GONE);

        // load the user's exercise details
        if (detailsHolder.getChildCount() > 0) {
            detailsHolder.removeAllViews();
        }
        // A model without a user exercise leaves the details area empty.
        if (exerciseViewModel.exercise != null) {
            UiUtils.populateExerciseDetails(
                    exerciseViewModel.exercise,
                    detailsHolder,
                    layoutInflater,
                    context,
                    unitConfig,
                    LocaleManager.getLocale(context)
            );
        }
    }

    public final void setExerciseSelectedListener(final ExerciseSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
        // Rows without a listener are made non-clickable, so taps on them do not reach
        // onListItemClick.
        rootLayout.setClickable(selectedListener != null);
    }

    public final void setRootClickListener(View.OnClickListener rootClickListener) {
        // This replaces the listener ButterKnife set on the root, so after this call
        // onListItemClick and the selection listener no longer get clicks.
        rootLayout.setOnClickListener(rootClickListener);
    }
}
