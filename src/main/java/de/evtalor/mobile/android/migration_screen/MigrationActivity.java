/*
 * Shows the app migration screen: a pager whose swipes cross-fade a background image and swap
 * title and description text, an expiry countdown, and a button that opens an update link.
 * MigrationPresenter drives the screen through the MigrationView methods: onCreate sets
 * presenter.view and calls loadData, and the presenter then delivers URLs, the countdown or the
 * expired state, which enable the controls. Tapping the enabled button opens the update URL and
 * starts an activity-level migration from the last stored level snapshot, loading one first when
 * none is stored. currentBackgroundIndex survives recreation through the Icepick helper.
 */
package de.evtalor.mobile.android.migration_screen;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseActivity;
import de.evtalor.mobile.android.activity.fragment.MigrationViewPagerFragment;
import de.evtalor.mobile.android.level.LevelSnapshot;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.view.CirclePageIndicator;
import de.evtalor.mobile.android.view.EGymLongPressableTextView;
import de.evtalor.mobile.android.view.EGymTextView;

import icepick.State;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MigrationActivity extends BaseActivity implements MigrationView {


    @BindView(R.id.activity_migration_background)
    ImageView backgroundImageView;

    @BindView(R.id.activity_expires_day_text)
    TextView expiresAtTextView;

    @BindView(R.id.activity_migration_viewpager)
    ViewPager viewPager;

    @BindView(R.id.activity_migration_indicator)
    CirclePageIndicator introIndicator;

    @BindView(R.id.activity_migration_close)
    ImageView migrationCloseButton;

    @BindView(R.id.activity_migration_button)
    EGymLongPressableTextView updateNowButton;

    @BindView(R.id.fragment_tutorial_text_title)
    EGymTextView tutorialTextTitle;

    @BindView(R.id.fragment_tutorial_text_description)
    EGymTextView tutorialTextDescription;

    @BindView(R.id.activity_migration_learn_more_button)
    EGymTextView learnMoreButton;

    /**
     * Page order for the pager: getCount returns its length, and the same index selects entries of
     * titles and texts, so those arrays need at least as many items.
     */
    @DrawableRes
    private static final int[] backgroundImages = {
            R.drawable.workouts,
            R.drawable.analysis,
            R.drawable.ranking,
            R.drawable.track,
    };

    /**
     * Saved and restored by MigrationActivity$$Icepick; onCreate uses it to pick the first image
     * and texts.
     */
    @State
    int currentBackgroundIndex = 0;
    /**
     * Filled by showLink; while it is null or empty a tap on the update button does nothing.
     */
    String updateUrl = "";
    private String learnMoreUrl = "";
    private String[] titles;
    private String[] texts;
    /**
     * The extra may be absent, leaving null, which is why onBackPressedClick compares with
     * Boolean.TRUE.equals instead of unboxing.
     */
    private Boolean fromSplash = false;

    @Inject
    public AuthRepository authRepository;

    @Inject
    public SessionSharedPreferences sessionPreferences;

    @Inject
    public MigrationPresenter presenter;

    @Override
    public final void initViews() {
        // presenter is read in onCreate, so this injection must have happened before then or the
        // call there hits null.
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_migration);

        Bundle bundle = getIntent().getExtras();

        // Default page strings; showAppExpired later replaces both arrays.
        titles = getResources().getStringArray(R.array.migration_titles);
        texts = getResources().getStringArray(R.array.migration_texts);


        if(bundle!= null){
            // The cast throws if the extra exists with a non-Boolean type; a missing key just
            // yields null.
            fromSplash = (Boolean) bundle.get("isSplashActivity");
        }


        viewPager.setAdapter(new MigrationPagerAdapter(getSupportFragmentManager()));
        introIndicator.setViewPager(viewPager);
        introIndicator.setOnPageChangeListener(new MigrationPageChangeListener());
        // First image and texts follow currentBackgroundIndex, which is 0 unless a saved state
        // restored another page.
        backgroundImageView.setImageDrawable(ContextCompat.getDrawable(this, backgroundImages[currentBackgroundIndex]));
        tutorialTextTitle.setText(titles[currentBackgroundIndex]);
        tutorialTextDescription.setText(texts[currentBackgroundIndex]);
        updateNowButton.setListener(new EGymLongPressableTextView.ClickCallbacks() {

            @Override
            public final void onTap() {

                // Empty or null means showLink has not delivered a URL yet, so the tap neither
                // opens a page nor migrates.
                if (updateUrl != null && !updateUrl.equals("")) {
                    openUrl(updateUrl);
                    MigrationPresenter migrationPresenter = presenter;
                    LevelSnapshot snapshot = migrationPresenter.preferences.getLastUiLevelSnapshot();
                    // without a stored snapshot, load it first and migrate once it arrives
                    if (snapshot == null) {
                        // loadSnapshot(true) runs on the io scheduler and delivers on the main
                        // thread; the observer gets the presenter to finish the migration, and the
                        // subscription is held in the presenter's disposables.
                        migrationPresenter.disposables.add(migrationPresenter.levelRepository.loadSnapshot(true)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new MigrationPresenterSnapshotObserver(migrationPresenter)));
                        return;
                    }
                    // A stored snapshot is serialized with snapshotToJson and migrated right away.
                    migrationPresenter.migrateActivityLevel(MigrationPresenter.snapshotToJson(snapshot));
                }
            }

            @Override
            public final void onLongPress() {
            }

        });

        // The presenter calls back through the MigrationView methods below using this reference.
        presenter.view = this;
        presenter.loadData();

        // showCountdown and showAppExpired are the calls that enable it.
        updateNowButton.setEnabled(false);
        // showLearnMoreButton(false) makes it visible.
        learnMoreButton.setVisibility(View.INVISIBLE);
    }

    public void onLearnMoreClick(View view) {
        // Does nothing until showLearnMoreUrl has supplied a non-empty URL.
        if (learnMoreUrl != null && !learnMoreUrl.equals("")) {
            openUrl(learnMoreUrl);
        }
    }

    /**
     * From the splash screen, closing opens the tracking screen and finishes. Otherwise super runs the
     * base back handling, skipping this class's override.
     */
    public void onBackPressedClick(View view) {
        if(Boolean.TRUE.equals(fromSplash))
        {
            // Henson builds the tracking screen's intent; finish then removes this screen so back
            // does not return here.
            Intent intent = Henson.with(this).trackingIntent().build();
            startActivity(intent);
            finish();
        }
        else
        {
            super.onBackPressed();
        }
    }


    /**
     * System back only finishes, without the splash-to-tracking redirect.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    final void openUrl(String url) {

        // ACTION_VIEW lets the system pick a handler for the URI; when none exists, startActivity
        // throws ActivityNotFoundException.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }


    @Override
    public final void showCountdown(Integer amount, boolean isHour) {
        // amount selects the plural form and is also the format argument, e.g. 3 with isHour false
        // gives the days string for 3.
        String unit = getResources().getQuantityString(isHour ? R.plurals.current_app_expires_in_d_hours : R.plurals.current_app_expires_in_D_days, amount, amount);
        expiresAtTextView.setText(unit);
        updateNowButton.setEnabled(true);
    }

    @Override
    public final void showAppExpired() {
        // The expired state hides the countdown and the close button and swaps in the expired
        // messages.
        expiresAtTextView.setVisibility(View.INVISIBLE);
        migrationCloseButton.setVisibility(View.INVISIBLE);

        MigrationPagerAdapter migrationPagerAdapter = new MigrationPagerAdapter(getSupportFragmentManager());

        titles = getResources().getStringArray(R.array.this_app_is_no_longer_available);
        texts = getResources().getStringArray(R.array.switch_to_new_egym_app);

        // Only the first entry of each new array is put on screen here.
        tutorialTextTitle.setText(titles[0]);
        tutorialTextDescription.setText(texts[0]);
        // A fresh adapter resets the pager to its first page, and the indicator is rebound to that
        // adapter.
        viewPager.setAdapter(migrationPagerAdapter);
        introIndicator.setViewPager(viewPager);
        updateNowButton.setEnabled(true);
    }

    @Override
    public final void showLearnMoreButton(Boolean visible) {
        // This method only ever makes the button visible; nothing here hides it again.
        if (!visible) {
            learnMoreButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showLink(String url) {
        // Stored for the update button's tap; nothing is opened here.
        updateUrl = url;
    }

    @Override
    public final void showLearnMoreUrl(String url) {
        learnMoreUrl = url;
    }

    /**
     * Attached to the indicator in onCreate, so page changes arrive through it.
     */
    class MigrationPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public final void onPageSelected(int position) {
            // Cross-fades from the previous page's image to the new one over 200 ms.
            TransitionDrawable img1 = new TransitionDrawable(new Drawable[]{
                    ContextCompat.getDrawable(MigrationActivity.this, backgroundImages[currentBackgroundIndex]),
                    ContextCompat.getDrawable(MigrationActivity.this, backgroundImages[position])
            });

            img1.setCrossFadeEnabled(true);
            backgroundImageView.setImageDrawable(img1);
            img1.startTransition(200);

            // Updated only after the transition is built, because the first layer reads the old
            // index; updating first would fade an image into itself.
            currentBackgroundIndex = position;

            tutorialTextTitle.setText(titles[position]);
            tutorialTextDescription.setText(texts[position]);

            super.onPageSelected(position);
        }
    }

    /**
     * Every page is a new MigrationViewPagerFragment; per-page image and text are set by the
     * activity in onPageSelected, not by the fragments.
     */
    class MigrationPagerAdapter extends FragmentStatePagerAdapter {

        MigrationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            return MigrationViewPagerFragment.newInstance();
        }

        @Override
        public final int getCount() {
            // Page count follows backgroundImages, four entries.
            return backgroundImages.length;
        }
    }
}
