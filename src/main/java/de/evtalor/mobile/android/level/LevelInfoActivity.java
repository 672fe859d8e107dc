/*
 * Shows a three-page swipeable tutorial about levels. Its background image cross-fades as pages
 * change, and a next button becomes a start button on the last page. The presenter holds the
 * current background index and a reference back to this screen. Page changes, button clicks and
 * the first background all go through presenter.view, which is this activity once attachView has
 * run. onCreate must load the background drawables before attachView, because attachView at once
 * calls showBackground with the presenter's index. The index is written to the saved state through
 * Icepick in onSaveInstanceState.
 */
package de.evtalor.mobile.android.level;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity;
import de.evtalor.mobile.android.activity.fragment.TutorialTextFragment;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.view.CirclePageIndicator;
import de.evtalor.mobile.android.view.EGymTextView;

import icepick.Icepick;

import javax.inject.Inject;

/**
 * Screen with information about levels
 */
public class LevelInfoActivity extends BaseDeepLinkActivity implements LevelInfoContract.View {

    /**
     * These fields are filled by LevelInfoActivity_ViewBinding from the layout and set back to
     * null by its unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.activity_levels_info_viewpager) ViewPager viewPager;
    @BindView(R.id.activity_levels_info_indicator) CirclePageIndicator tutorialIndicator;
    @BindView(R.id.activity_levels_info_cutout) ImageView backgroundImageView;
    @BindView(R.id.activity_levels_info_next_button) EGymTextView nextButton;
    @BindView(R.id.activity_levels_info_start_button) EGymTextView startButton;
    /**
     * Injected by LevelInfoActivity_MembersInjector; this screen reads and writes the presenter's
     * package-private fields (view, tracker, currentBackgroundIndex) directly.
     */
    @Inject LevelInfoPresenter presenter;

    /**
     * One image per tutorial page, in page order; its length (3) also sets the pager's page count
     * and decides which page is the last one.
     */
    private static final int[] backgroundResIds = new int[]{
            R.drawable.img_tutorial_levels_1,
            R.drawable.img_tutorial_levels_2,
            R.drawable.img_tutorial_levels_3
    };

    /**
     * Filled in onCreate in the same order as backgroundResIds, so a page index from the pager or
     * presenter maps straight to its drawable.
     */
    private Drawable[] backgroundDrawables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_levels_info);

        viewPager.setAdapter(new LevelInfoPagerAdapter(getSupportFragmentManager()));
        tutorialIndicator.setViewPager(viewPager);
        // The page change listener is registered on the indicator; it swaps the buttons, fades the
        // background and stores the new index on the presenter.
        tutorialIndicator.setOnPageChangeListener(new LevelInfoPageChangeListener());

        backgroundDrawables = new Drawable[]{
                ContextCompat.getDrawable(this, backgroundResIds[0]),
                ContextCompat.getDrawable(this, backgroundResIds[1]),
                ContextCompat.getDrawable(this, backgroundResIds[2])
        };
        // Must come after backgroundDrawables is filled: attachView calls showBackground right
        // away with the presenter's current index, which starts at 0.
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tracker is taken from the presenter's field, and the screen is tracked on every
        // resume, not only when it is created.
        presenter.tracker.trackScreen(TrackerEnums.ScreenName.LEVELS_INFO);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the presenter's @State field (currentBackgroundIndex) in the bundle, so the
        // selected background can come back after recreation.
        Icepick.saveInstanceState(presenter, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the presenter's reference to this screen once it is destroyed.
        presenter.view = null;
    }

    @Override
    public final void showBackground(int currentBackgroundIndex) {
        // The index must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
        backgroundImageView.setImageDrawable(backgroundDrawables[currentBackgroundIndex]);
}

    @Override
    public final void initViews() {
        EGymApp.getApplicationComponent().inject(this);
    }

    @OnClick(R.id.activity_levels_info_close_image)
    public void onCloseButtonClick() {
        // Routed through presenter.view, which is this activity, so close and start both end in
        // openMainScreen.
        presenter.view.openMainScreen();
    }

    @OnClick(R.id.activity_levels_info_next_button)
    public void onNextButtonClick() {
        presenter.view.goToNextPage();
    }

    @OnClick(R.id.activity_levels_info_start_button)
    public void onStartButtonClick() {
        presenter.view.openMainScreen();
    }

    @Override
    public final void setLoading(boolean loading) {
        /* not used */
    }

    @Override
    public final void hideLoading() {
        /* not used */
    }

    @Override
    public final void openMainScreen() {
        // finish removes this tutorial from the back stack, so going back from the next screen
        // does not return here.
        startActivity(Henson.with(this).trackingIntent().build());
        finish();
    }

    @Override
    public final void goToNextPage() {
        // Only reached through the next button, which showStartButton hides on the last page.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    public final void showBackgroundTransition(int previousBackgroundIndex, int currentBackgroundIndex) {
        // Two layers, old background first and new one second; with cross-fade on, the old image
        // fades out while the new fades in over 200 ms.
        TransitionDrawable backgroundTransition = new TransitionDrawable(new Drawable[]{
                backgroundDrawables[previousBackgroundIndex],
                backgroundDrawables[currentBackgroundIndex]
        });
        backgroundTransition.setCrossFadeEnabled(true);
        backgroundImageView.setImageDrawable(backgroundTransition);
        backgroundTransition.startTransition(200);
    }

    @Override
    public final void showStartButton() {
        // Exactly one of the two buttons is visible at a time; this method and showNextButton swap
        // them.
        nextButton.setVisibility(android.view.View.GONE);
        startButton.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public final void showNextButton() {
        nextButton.setVisibility(android.view.View.VISIBLE);
        startButton.setVisibility(android.view.View.GONE);
    }

    public class LevelInfoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public final void onPageSelected(int currentBackgroundIndex) {
            // With three pages only index 2 counts as last: selecting page 2 shows the start
            // button, and pages 0 and 1 show the next button.
            boolean lastPage = currentBackgroundIndex == backgroundResIds.length - 1;

            if (lastPage) presenter.view.showStartButton();
            else presenter.view.showNextButton();

            // Fades from the presenter's stored index to the new one and only then stores the new
            // one; the other order would fade a background into itself.
            presenter.view.showBackgroundTransition(presenter.currentBackgroundIndex, currentBackgroundIndex);
            presenter.currentBackgroundIndex = currentBackgroundIndex;

            super.onPageSelected(currentBackgroundIndex);
        }
    }

    public class LevelInfoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Read once when the adapter is built; both arrays need at least backgroundResIds.length
         * entries, or getItem throws for the missing positions.
         */
        final String[] titles = getResources().getStringArray(R.array.levels_info_titles);
        final String[] texts = getResources().getStringArray(R.array.levels_info_texts);

        public LevelInfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // Each page gets its own fragment with the title and text at the same position and a
            // fixed levels layout.
            return TutorialTextFragment.newInstance(titles[position], texts[position], R.layout.fragment_tutorial_text_levels);
        }

        @Override
        public final int getCount() {
            // The page count follows the number of backgrounds, not the length of the string
            // arrays.
            return backgroundResIds.length;
        }
    }
}
