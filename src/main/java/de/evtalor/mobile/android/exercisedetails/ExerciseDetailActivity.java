/*
 * Shows a session's exercises in a swipeable pager with a page indicator, acting both as the view
 * for ExerciseDetailPresenter and as the state listener for the exercise fragments. onCreate
 * injects the intent extras into the presenter and attaches itself. setExercises uses the adapter
 * that setSessionData creates, so setSessionData must run before onResume hands over the list and
 * page. The presenter's currentExercisePosition is shared state: page swipes and onPause write it,
 * and onResume reads it. Back presses and an empty exercise list both go through
 * presenter.saveChanges.
 */
package de.evtalor.mobile.android.exercisedetails;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnTouch;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseUserActivity;
import de.evtalor.mobile.android.os.SoftKeyboardListener;
import de.evtalor.mobile.android.os.SoftKeyboardObserver;
import de.evtalor.mobile.android.rating.RatingDialogManager;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.view.ExerciseDetailPageIndicator;

import icepick.Icepick;

import java.util.ArrayList;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class ExerciseDetailActivity extends BaseUserActivity
        implements BaseExerciseDetailFragment.StateChangedListener,
        ExerciseDetailContract.View, SoftKeyboardListener {

    @Inject
    ExerciseDetailPresenter presenter;

    @BindView(R.id.exercise_pager)
    ViewPager exerciseViewPager;
    @BindView(R.id.exercise_view_root)
    LinearLayout activityRootView;
    @BindView(R.id.indicator)
    ExerciseDetailPageIndicator exerciseDetailPageIndicator;

    @Inject
    RatingDialogManager ratingDialogManager;

    private ExerciseDetailPagerAdapter pagerAdapter;
    private Handler handler;
    private SoftKeyboardObserver keyboardObserver;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_detail);
        flatToolbar = true;
        transparentToolbar = true;
        // Created on the thread running onCreate, so runnables posted by runAfterSave run on that
        // thread's looper.
        handler = new Handler();

        keyboardObserver = new SoftKeyboardObserver(activityRootView, this);

        // Extras from the intent builder are injected into the presenter before attachView, so the
        // attach can use them.
        Dart.inject(presenter, getIntent().getExtras());
        presenter.attachView(this, savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        presenter.view.showToolbarTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no exercises nothing is shown, saveChanges runs at once and no screen is tracked.
        if (presenter.exerciseViewModels.isEmpty()) {
            presenter.saveChanges();
            return;
        }
        presenter.view.setExercises(presenter.exerciseViewModels);
        // Restores the saved page without animation; the position comes from onPause or the page
        // listener.
        presenter.view.setCurrentPage(presenter.currentExercisePosition, false);
        presenter.tracker.trackScreen(TrackerEnums.ScreenName.TRAINING_EXERCISE);
    }


    /**
     * Saves the presenter state into the given bundle.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Icepick.saveInstanceState(presenter, outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here so that the next onResume returns to the same page.
        presenter.currentExercisePosition = presenter.view.getPagerPosition();
    }

    @Override
    public void onStop() {
        // Drops every pending callback, including runnables from runAfterSave, so none of them
        // runs after the activity stops.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back navigation goes ahead only when saveChanges returns true and the activity is not
        // already finishing; a false result keeps the user on this screen.
        if (presenter.saveChanges() && !isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void setExercises(ArrayList<ExerciseViewModel> exerciseViewModels) {
        // The adapter gets a shallow copy, so later changes to the caller's list reach the pager
        // only through another setExercises call.
        pagerAdapter.exerciseViewModels = new ArrayList<>(exerciseViewModels);
        pagerAdapter.notifyDataSetChanged();
        exerciseDetailPageIndicator.setExercisesAndNotifyDataSetChanged(exerciseViewModels);
    }

    @Override
    public final void setCurrentPage(int pagerPosition, boolean smoothScroll) {
        exerciseViewPager.setCurrentItem(pagerPosition, smoothScroll);
    }

    @Override
    public final int getPagerPosition() {
        return exerciseViewPager.getCurrentItem();
    }

    @Override
    public final void initViews() {
        EGymApp.getApplicationComponent().inject(this);
        Dart.inject(this);
    }

    @Override
    public final void showToolbarTitle() {
        super.setToolbarTitle(getString(R.string.tracking_detail_title));
    }

    @Override
    public final void setResult(boolean dataChanged, ArrayList<ExerciseViewModel> exerciseViewModels) {
        Intent intentData = new Intent();
        // The list goes back under "exercises" either way; the result code is RESULT_OK only when
        // data changed, otherwise RESULT_CANCELED.
        intentData.putParcelableArrayListExtra("exercises",
                exerciseViewModels);
        setResult(dataChanged ? RESULT_OK : RESULT_CANCELED, intentData);
    }

    @Override
    public final void onKeyboardShown() {
        // The indicator hides while the keyboard is up, but only once an adapter with at least one
        // page exists.
        if (pagerAdapter != null && pagerAdapter.getCount() != 0) {
            exerciseDetailPageIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onKeyboardHidden() {
        if (pagerAdapter != null && pagerAdapter.getCount() != 0) {
            exerciseDetailPageIndicator.setVisibility(View.VISIBLE);
        }
    }

    @OnTouch({R.id.exercise_view_root, R.id.exercise_pager})
    public boolean onTouchOutsideOfSetEditTexts(View view) {
        UiUtils.hideSoftKeyboard(this, view);
        view.clearFocus();

        // Returning false leaves the touch unconsumed, so the touched view still handles it, for
        // example the pager still scrolls.
        return false;
    }

    /**
     * Left empty: this screen shows no loading state.
     */
    @Override
    public final void hideLoading() {
    }

    @Override
    public final void setLoading(boolean isLoading) {
    }

    @Override
    public final void onDataChanged() {
        // Only ever set to true here; nothing in this class resets it.
        presenter.dataChanged = true;
    }

    @Override
    public final void refreshPageIndicator() {
        exerciseDetailPageIndicator.invalidate();
    }

    @Override
    public final void onExerciseDone(int position) {
        presenter.onExerciseDone(position);
    }

    @Override
    public final void setSessionData(ArrayList<ExerciseViewModel> exerciseViewModels, LocalDate localDate, boolean editable) {
        // A fresh adapter is built from the session data; the page listener below keeps the
        // presenter's position in step with swipes.
        pagerAdapter = new ExerciseDetailPagerAdapter(this.getSupportFragmentManager(), exerciseViewModels, localDate, editable);

        exerciseViewPager.setAdapter(pagerAdapter);
        exerciseViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                presenter.currentExercisePosition = position;
            }
        });
        exerciseDetailPageIndicator.setViewPager(exerciseViewPager);
    }

    @Override
    public final boolean maybeShowTrainingRating(ArrayList<ExerciseViewModel> exerciseViewModels, SessionDetailsController sessionDetailsController) {
        return ratingDialogManager.maybeShowTrainingRating(this, exerciseViewModels, sessionDetailsController);
    }

    @Override
    public final void runAfterSave(Runnable runnable) {
        // Runs the runnable after 800 ms on the activity's handler, unless onStop clears it first.
        handler.postDelayed(runnable, 800);
    }
}
