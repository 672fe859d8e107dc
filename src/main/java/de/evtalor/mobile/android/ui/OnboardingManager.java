/*
 * Shows one-time onboarding hints over app screens and remembers in UserSharedPreferences which
 * ones were shown, keyed by the OnboardingTrigger strings. Each show method first asks
 * isOnboardingShown and returns if the step is already marked. Otherwise it builds an
 * OnboardingView with one or more Highlight targets and records the step with
 * markTutorialTriggered. Methods that need laid-out rows wait for one global layout pass. The
 * training and delete-exercise walkthroughs also block touches on the activity and keep a pending
 * flag until their animation finishes, so calls that overlap are ignored. The show methods are
 * synchronized on the manager, but their layout and animation callbacks run later, outside that
 * lock.
 */
package de.evtalor.mobile.android.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.ActionBarWithDrawerActivity;
import de.evtalor.mobile.android.exerciseselection.SelectTrainingExercisesActivity;
import de.evtalor.mobile.android.onboarding.view.Highlight;
import de.evtalor.mobile.android.onboarding.view.OnboardingView;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.tracking.TrackingActivity;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.ExerciseValidationUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.SelectExerciseBottomBar;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class OnboardingManager {

    /**
     * Guard for the delete-exercise walkthrough. It is set together with blockTouches and cleared
     * either in finishStep or when the scroll check gives up, and while it is true
     * showDeleteExerciseOnboarding returns without doing anything.
     */
    boolean deleteOnboardingPending;
    /**
     * Same guard for the training walkthrough. Every path that calls unblockTouches also
     * resets this flag.
     */
    private boolean trainingOnboardingPending;
    /**
     * Holds the shown/not-shown state for every step. Each show method reads its step through
     * isOnboardingShown and writes it with markTutorialTriggered.
     */
    UserSharedPreferences preferences;

    public OnboardingManager(UserSharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Each constant's string is the key handed to the preferences. showTrainingOnboarding reads
     * two of them at once, and isRankingOnboardingDone needs both ranking keys to be marked.
     */
    public enum OnboardingTrigger {
        TRAINING_MANUAL_EXERCISE_FIRST_USAGE("training_manual_exercise_first_usage"),
        TRAINING_EGYM_EXERCISE_FIRST_USAGE("training_egym_exercise_first_usage"),
        TRAINING_DELETE_EXERCISE_FIRST_USAGE("training_delete_exercise_first_usage"),
        TEMPLATE_ADD_FIRST_USAGE("template_add_first_usage"),
        RANKING_FRIENDS_FIRST_USAGE("ranking_friends_first_usage"),
        RANKING_GYM_FIRST_USAGE("ranking_gym_first_usage"),
        ANALYSIS_MAX_STRENGTH_FIRST_USAGE("analysis_max_strength_first_usage"),
        ANALYSIS_MUSCLE_IMBALANCE_FIRST_USAGE("analysis_muscle_imbalance_first_usage"),
        ANALYSIS_BODY_WEIGHT_ENTRY("analysis_body_weight_entry"),
        ANALYSIS_BIO_AGE_FIRST_USAGE("analysis_bio_age_first_usage"),
        ACTIVITY_LEVEL_ENTRY("activity_level_entry");

        private final String name;

        OnboardingTrigger(String name) {
            this.name = name;
        }

        public final String getName() {
            return name;
        }
    }

    /**
     * Shows at most one highlight among the visible rows, on the first row that qualifies for
     * either hint. For each row the manual hint is checked before the machine hint. Returns at
     * once if both hints were already shown or the drawer is open. Does nothing
     * for an empty list or while an earlier run is still pending.
     */
    public final synchronized void showTrainingOnboarding(@NonNull TrackingActivity activity, RecyclerView recyclerView, List<ExerciseViewModel> exerciseList, LocalDate selectedDate) {
        String manualOnboardingTrigger = OnboardingTrigger.TRAINING_MANUAL_EXERCISE_FIRST_USAGE.getName();
        String machineOnboardingTrigger = OnboardingTrigger.TRAINING_EGYM_EXERCISE_FIRST_USAGE.getName();

        // Both flags are read once here and captured by the layout callback, so a step marked
        // after this point is not seen by this run.
        Boolean isManualExerciseTutorialTrigger = isOnboardingShown(manualOnboardingTrigger);
        Boolean isMachineExerciseTutorialTrigger = isOnboardingShown(machineOnboardingTrigger);

        // With the drawer open, nothing is blocked or marked, so a later call can show the hint.
        if ((isManualExerciseTutorialTrigger && isMachineExerciseTutorialTrigger) || activity.mainDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            return;
        }

        // blockTouches and the pending flag are set before layout, so a second call that
        // arrives before the layout pass is ignored.
        if (!exerciseList.isEmpty() && !trainingOnboardingPending) {
            activity.blockTouches();
            trainingOnboardingPending = true;

            // Row views exist only after layout, so the search runs in a global layout listener.
            // It removes itself first so that later layout passes don't start the search again.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // A value of -1 (RecyclerView.NO_POSITION) means no row is laid out, so no
                    // hint can run and the touch block set above must be lifted here.
                    if (firstVisibleItem < 0) {
                        activity.unblockTouches();
                        trainingOnboardingPending = false;
                        return;
                    }

                    boolean willAnimateStubView = false;
                    for (int currentItem = firstVisibleItem; currentItem <= lastVisibleItem; currentItem++) {
                        // Visible positions at or beyond exerciseList.size() are skipped. For
                        // example, with 3 exercises, position 3 is passed over even if it is
                        // visible.
                        if (exerciseList.size() > currentItem) {
                            RestMobileExerciseDTO exercise = exerciseList.get(currentItem).exercise;
                            final View view = layoutManager.findViewByPosition(currentItem);

                            Highlight highlight;
                            OnboardingView.Builder builder = new OnboardingView.Builder(activity);
                            boolean mayProceedOnboarding = false;
                            // For the selected date, canBeSubmitted decides whether this row
                            // qualifies for the manual hint. The machine hint is checked only when
                            // this test fails.
                            if (!isManualExerciseTutorialTrigger && ExerciseValidationUtils.canBeSubmitted(exercise, selectedDate)) {
                                final View background = view.findViewById(R.id.session_exercise_list_item_wrapper);
                                View stubView = view.findViewById(R.id.tracking_onboarding_stub_import);
                                // The stub may be absent from the row layout, and the highlight
                                // still goes ahead without it.
                                if (stubView != null) {
                                    stubView.setVisibility(View.VISIBLE);
                                }
                                highlight = new Highlight(view, activity.getString(R.string.onboarding_exercise_tracked_manual), 0.0f, false);
                                builder.addHighlight(highlight);
                                // Rows at position 3 or later get the top-aligned layout. For
                                // example, position 4 is top aligned, while position 2 keeps the
                                // default.
                                if (currentItem >= 3) {
                                    builder.setTopAligned();
                                }

                                // The shake starts one second later, and touches stay blocked
                                // until then. The manual step is marked in the animation callback,
                                // not here, so a run that never reaches the animation leaves it
                                // unmarked.
                                recyclerView.postDelayed(() -> {
                                    showStubAnimation(activity, background, manualOnboardingTrigger);
                                }, 1000);
                                willAnimateStubView = true;
                                mayProceedOnboarding = true;
                            } else if (!isMachineExerciseTutorialTrigger &&
                                    Utils.isEgymDeviceType(exercise.getExerciseType())) {
                                highlight = new Highlight(view, activity.getString(R.string.onboarding_exercise_tracked_egym), 0.0f, false);
                                builder.addHighlight(highlight);
                                // The machine hint has no animation, so it is marked at once, and
                                // touches are released by the check after the loop.
                                preferences.markTutorialTriggered(machineOnboardingTrigger);
                                mayProceedOnboarding = true;
                            }
                            if (mayProceedOnboarding) {
                                builder.view.setShown(true);
                                // The break keeps it to one hint per call even when later rows
                                // also qualify.
                                break;
                            }
                        }
                    }
                    // Only the manual branch hands the release over to the animation callback. The
                    // machine branch and a pass that finds no row release here.
                    if (!willAnimateStubView) {
                        activity.unblockTouches();
                        trainingOnboardingPending = false;
                    }
                }

                private void showStubAnimation(TrackingActivity activity, View background, final String onboardingStep) {
                    // The shake distance comes from a dimension resource, so it is in pixels for
                    // the current screen density.
                    final float SHAKE_DISTANCE = activity.getResources()
                            .getDimension(R.dimen.tracking_stub_translation);
                    // The keyframes 0, +d, -d, 0 with a linear interpolator over 1500 ms give
                    // three 500 ms legs: out to one side, across to the other, then back to rest.
                    final ObjectAnimator objectAnimator =
                            ObjectAnimator.ofFloat(background, View.TRANSLATION_X,
                                    0,
                                    SHAKE_DISTANCE,
                                    -SHAKE_DISTANCE,
                                    0);
                    objectAnimator.setInterpolator(new LinearInterpolator());
                    objectAnimator.setDuration(1500);
                    objectAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            animator.removeAllListeners();
                            onStubAnimationDone();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            onStubAnimationDone();
                        }

                        // Marking the manual step, lifting the touch block and clearing the
                        // pending flag all happen here. The manual hint therefore counts as shown
                        // only once the shake has ended or been cancelled.
                        private void onStubAnimationDone() {
                            preferences.markTutorialTriggered(onboardingStep);
                            activity.unblockTouches();
                            trainingOnboardingPending = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                    objectAnimator.start();
                }
            });
        }
    }

    /**
     * Shows three highlights in one overlay, in the order points, level-up, health benefits. It
     * uses the views as they are, with no layout wait, and marks the step right after showing.
     */
    public final synchronized void showLevelsOnboarding(@NonNull ActionBarWithDrawerActivity activity, @NonNull LinearLayout pointsLayout, @NonNull LinearLayout levelUpLayout, @NonNull FrameLayout healthBenefitsLayout) {
        String onboardingStep = OnboardingTrigger.ACTIVITY_LEVEL_ENTRY.getName();
        if (isOnboardingShown(onboardingStep) || activity.mainDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            return;
        }

        Resources appResources = activity.getResources();
        Highlight pointsHighlight = new Highlight(pointsLayout, activity.getString(R.string.onboarding_levels_points), appResources.getDimension(R.dimen.onboarding_levels_points_padding), true);
        Highlight levelUpHighlight = new Highlight(levelUpLayout, activity.getString(R.string.onboarding_levels_level_up), appResources.getDimension(R.dimen.onboarding_levels_level_up_padding), true);
        Highlight healthBenefitsHighlight = new Highlight(healthBenefitsLayout, activity.getString(R.string.onboarding_levels_health_benefits), 0.0f, false);
        ArrayList<Highlight> highlights = new ArrayList<>();
        highlights.add(pointsHighlight);
        highlights.add(levelUpHighlight);
        highlights.add(healthBenefitsHighlight);

        new OnboardingView.Builder(activity)
                .setHighlights(highlights)
                .view.setShown(true);

        preferences.markTutorialTriggered(onboardingStep);
    }

    /**
     * Waits for one layout pass and highlights child 0, the first attached row of the list. The
     * step is marked only inside that callback, so it stays unmarked if no layout pass follows.
     * This method does not check the drawer.
     */
    public final synchronized void showMuscleImbalanceOnboarding(@NonNull AppCompatActivity activity, @NonNull RecyclerView recyclerView) {
        final String onboardingStep = OnboardingTrigger.ANALYSIS_MUSCLE_IMBALANCE_FIRST_USAGE.getName();
        if (isOnboardingShown(onboardingStep)) {
            return;
        }

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final View firstGroup = recyclerView.getChildAt(0);
                final Highlight highlight = new Highlight(firstGroup, activity.getString(R.string.onboarding_analysis_imbalances), 0.0f, false);
                new OnboardingView.Builder(activity)
                        .addHighlight(highlight)
                        .showTextBelow()
                        .view.setShown(true);

                preferences.markTutorialTriggered(onboardingStep);
            }
        });
    }

    /**
     * Follows the same flow as showMuscleImbalanceOnboarding, with different text, and passes the
     * single highlight as a list through setHighlights.
     */
    public final synchronized void showMaxStrengthOnboarding(@NonNull AppCompatActivity activity, @NonNull RecyclerView recyclerView) {
        final String onboardingStep = OnboardingTrigger.ANALYSIS_MAX_STRENGTH_FIRST_USAGE.getName();
        if (isOnboardingShown(onboardingStep)) {
            return;
        }

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                OnboardingView.Builder builder = new OnboardingView.Builder(activity);
                final View firstGroup = recyclerView.getChildAt(0);
                ArrayList<Highlight> highlights = new ArrayList<>();
                final Highlight highlight = new Highlight(firstGroup, activity.getString(R.string.onboarding_analysis_max_strength), 0.0f, false);
                highlights.add(highlight);
                builder.setHighlights(highlights)
                        .showTextBelow();
                builder.view.setShown(true);
                preferences.markTutorialTriggered(onboardingStep);
            }
        });
    }

    /**
     * A null view still marks the step, so the template hint is skipped for good rather than tried
     * again on a later call.
     */
    public final synchronized void showTemplateOnboarding(@NonNull AppCompatActivity activity, @Nullable View view) {
        String onboardingStep = OnboardingTrigger.TEMPLATE_ADD_FIRST_USAGE.getName();
        if (isOnboardingShown(onboardingStep)) {
            return;
        }

        if (view != null) {
            Highlight highlight = new Highlight(view, activity.getString(R.string.onboarding_template), 0.0f, true);
            OnboardingView.Builder builder = new OnboardingView.Builder(activity)
                    .addHighlight(highlight);
            builder.view.setShown(true);
        }
        preferences.markTutorialTriggered(onboardingStep);
    }


    /**
     * Shows the hint and marks the step at once, with no layout wait and no drawer check.
     */
    public final synchronized void showBodyWeightOnboarding(@NonNull AppCompatActivity activity, @NonNull View view) {
        final String onboardingStep = OnboardingTrigger.ANALYSIS_BODY_WEIGHT_ENTRY.getName();
        if (isOnboardingShown(onboardingStep)) {
            return;
        }

        final Highlight bodyDataBoxHighlight = new Highlight(view, activity.getString(R.string.onboarding_analysis_body_weight), 0.0f, false);
        new OnboardingView.Builder(activity)
                .addHighlight(bodyDataBoxHighlight)
                .showTextBelow()
                .view.setShown(true);

        preferences.markTutorialTriggered(onboardingStep);
    }

    /**
     * Follows the same immediate flow as showBodyWeightOnboarding and puts the text in the default
     * position.
     */
    public final synchronized void showBioAgeOnboarding(@NonNull AppCompatActivity activity, @NonNull View view) {
        final String onboardingStep = OnboardingTrigger.ANALYSIS_BIO_AGE_FIRST_USAGE.getName();
        if (isOnboardingShown(onboardingStep)) {
            return;
        }

        final Highlight highlight = new Highlight(view, activity.getString(R.string.onboarding_analysis_bio_age), activity.getResources().getDimension(R.dimen.onboarding_analysis_bio_age_padding), true);
        new OnboardingView.Builder(activity)
                .addHighlight(highlight)
                .view.setShown(true);

        preferences.markTutorialTriggered(onboardingStep);
    }

    /**
     * Returns true only when both the gym and friends steps are marked. Either one alone gives
     * false.
     */
    public final synchronized boolean isRankingOnboardingDone() {
        String gymOnboardingStep = OnboardingTrigger.RANKING_GYM_FIRST_USAGE.getName();
        String friendsOnboardingStep = OnboardingTrigger.RANKING_FRIENDS_FIRST_USAGE.getName();

        return (isOnboardingShown(gymOnboardingStep)
                && isOnboardingShown(friendsOnboardingStep));
    }

    /**
     * rowsAboveUser is used as a child index of the list. If no child exists at that index, this
     * returns without marking, so the step can be tried again. The text goes above only when
     * rowsAboveUser ≥ 3 and rowsBelowUser ≤ 2, e.g. index 4 with 1 adjacent row.
     */
    public final synchronized void showRankingGymOnboarding(@NonNull ActionBarWithDrawerActivity activity, @NonNull RecyclerView recyclerView, int rowsAboveUser, int rowsBelowUser) {
        String gymOnboardingStep = OnboardingTrigger.RANKING_GYM_FIRST_USAGE.getName();

        if (isOnboardingShown(gymOnboardingStep) || activity.mainDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            return;
        }

        // getChildAt counts attached child views, not adapter positions. An index past the last
        // attached child gives null.
        View userRow = recyclerView.getChildAt(rowsAboveUser);

        if (userRow == null) {
            return;
        }

        final Highlight highlight = new Highlight(userRow, activity.getString(R.string.onboarding_ranking_gym), 0.0f, false);
        OnboardingView.Builder builder = new OnboardingView.Builder(activity)
                .addHighlight(highlight)
                .showTextBelow();
        // For example, 5 rows above and 3 below keeps the text below, while 4 above and 1 below
        // moves it up.
        if (rowsAboveUser >= 3 && rowsBelowUser <= 2) {
            builder.setTopAligned();
        }
        builder.view.setShown(true);

        preferences.markTutorialTriggered(gymOnboardingStep);
    }

    /**
     * Uses the same row lookup, early return and alignment rule as showRankingGymOnboarding. The
     * highlight targets the points view inside the user's row instead of the whole row.
     */
    public final synchronized void showRankingFriendsOnboarding(@NonNull ActionBarWithDrawerActivity activity, @NonNull RecyclerView recyclerView, int rowsAboveUser, int rowsBelowUser) {
        String friendsOnboardingStep = OnboardingTrigger.RANKING_FRIENDS_FIRST_USAGE.getName();

        if (isOnboardingShown(friendsOnboardingStep) || activity.mainDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            return;
        }

        View userRow = recyclerView.getChildAt(rowsAboveUser);

        if (userRow == null) {
            return;
        }

        // The points view is looked up inside the user's row only.
        final View firstPointsRow = userRow.findViewById(R.id.listitem_ranking_points);

        final Highlight highlight = new Highlight(firstPointsRow, activity.getString(R.string.onboarding_ranking_points), activity.getResources().getDimension(R.dimen.onboarding_ranking_friends_points_padding), false);
        OnboardingView.Builder builder = new OnboardingView.Builder(activity)
                .addHighlight(highlight)
                .showTextBelow();
        if (rowsAboveUser >= 3 && rowsBelowUser <= 2) {
            builder.setTopAligned();
        }
        builder.view.setShown(true);

        preferences.markTutorialTriggered(friendsOnboardingStep);
    }

    /**
     * Runs a timed sequence. After one layout pass and a 500 ms wait it highlights the first
     * visible bottom-bar item, then after another 500 ms it plays a stub animation in two legs of
     * 1000 ms each. Touches stay blocked and deleteOnboardingPending stays true throughout, and
     * the step is marked only in finishStep.
     */
    public final synchronized void showDeleteExerciseOnboarding(@NonNull SelectTrainingExercisesActivity activity, @NonNull SelectExerciseBottomBar bottomBar) {
        final String onboardingStep = OnboardingTrigger.TRAINING_DELETE_EXERCISE_FIRST_USAGE.getName();
        if (isOnboardingShown(onboardingStep)) {
            return;
        }

        // A hidden bar has nothing to highlight. The pending flag stops a second run while one is
        // in progress.
        if (bottomBar.getVisibility() == View.GONE || deleteOnboardingPending) {
            return;
        }

        activity.blockTouches();
        deleteOnboardingPending = true;

        final RecyclerView recyclerView = bottomBar.findViewById(R.id.select_exercise_bottom_bar_recycler_view);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The 500 ms delay lets the list settle before it checks the scroll state and
                // reads the first visible row.
                recyclerView.postDelayed(() -> highlightFirstItem(recyclerView, activity), 500);
            }

            private void highlightFirstItem(RecyclerView recyclerView, SelectTrainingExercisesActivity activity) {
                // This path does not mark the step, so a later call can run the walkthrough again.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    //The list is being scrolled, so the onboarding step ends here
                    deleteOnboardingPending = false;
                    activity.unblockTouches();
                    return;
                }
                //Highlight the first visible item
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                // The view is taken at the first visible adapter position of the bottom bar's
                // list.
                final View view = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());

                Highlight highlight = new Highlight(view, activity.getString(R.string.onboarding_select_exercise_delete), activity.getResources().getDimension(R.dimen.onboarding_select_exercise_delete_padding), true);
                new OnboardingView.Builder(activity)
                        .addHighlight(highlight)
                        .setTopAligned()
                        .view.setShown(true);
                recyclerView.postDelayed(() -> animateStub(view, activity, onboardingStep), 500);

            }

            private void animateStub(View firstPosition, SelectTrainingExercisesActivity activity, final String onboardingStep) {
                int[] location = new int[2];
                firstPosition.getLocationOnScreen(location);
                ImageView stubImageView = activity.findViewById(R.id.select_exercise_onboarding_stub);
                // The stub is moved sideways to the row's x position on screen before it animates.
                stubImageView.setTranslationX(location[0]);
                final ViewPropertyAnimatorCompat viewPropertyAnimator = ViewCompat.animate(stubImageView);
                //Move the stub up by twice its height
                float translationY = stubImageView.getHeight() * -2;
                // translationYBy is relative to the stub's current offset, for example -96 px for
                // a 48 px tall stub. The return leg sets translationY to an absolute 0.
                viewPropertyAnimator.translationYBy(translationY);
                viewPropertyAnimator
                        .scaleX(2.0f)
                        .scaleY(2.0f)
                        .alpha(0.5f)
                        .setDuration(1000L)
                        .setListener(new ViewPropertyAnimatorListener() {
                            @Override
                            public final void onAnimationStart(View view) {
                                // The real row is hidden while the stub stands in for it, and
                                // finishStep makes the row visible again.
                                firstPosition.setVisibility(View.GONE);
                                stubImageView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public final void onAnimationCancel(View view) {
                                // A cancelled first leg skips the return leg and goes straight to
                                // clean-up.
                                finishStep();
                            }

                            @Override
                            public final void onAnimationEnd(View view) {
                                // The second leg reverses scale, alpha and the vertical offset
                                // over another 1000 ms. When this leg ends or is cancelled, the
                                // step finishes.
                                ViewCompat.animate(stubImageView)
                                        .translationY(0.0f)
                                        .scaleX(1.0f)
                                        .scaleY(1.0f)
                                        .alpha(1.0f)
                                        .setDuration(1000L)
                                        .setListener(new ViewPropertyAnimatorListener() {

                                            @Override
                                            public final void onAnimationStart(View view) {
                                            }

                                            @Override
                                            public final void onAnimationEnd(View view) {
                                                finishStep();
                                            }

                                            @Override
                                            public final void onAnimationCancel(View view) {
                                                finishStep();
                                            }
                                        })
                                        .start();
                            }

                            // Marks the step, restores the row and hides the stub, then clears the
                            // pending flag and lifts the touch block, so the delete walkthrough
                            // counts as shown only after the animation.
                            void finishStep() {
                                preferences.markTutorialTriggered(onboardingStep);
                                firstPosition.setVisibility(View.VISIBLE);
                                stubImageView.setVisibility(View.GONE);
                                deleteOnboardingPending = false;
                                activity.unblockTouches();
                            }
                        })
                        .start();
            }
        });
    }

    /**
     * The answer comes from the preferences, which report whether markTutorialTriggered was called
     * for this key.
     */
    private boolean isOnboardingShown(String trigger) {
        EGymApp.isDebug();
        return preferences.isTutorialTriggered(trigger);
    }
}
