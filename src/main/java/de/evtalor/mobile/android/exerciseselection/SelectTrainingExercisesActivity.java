/*
 * Runs the training exercise picker as two tabs in a ViewPager, exercises and templates, driven by
 * a presenter that gets the intent extras through Dart. onCreate may post a switch to the
 * templates tab, then builds the tab titles and the pager adapter and links the tabs to the pager.
 * Tab and page changes drive screen tracking, template reloading, menu rebuilding and whether
 * search is enabled. The menu offers search on the exercises tab and an add-template action on the
 * templates tab, whose onboarding hint is posted later on a Handler that onStop clears. Leaving
 * opens tracking, and a created template marks the template cache invalid.
 */
package de.evtalor.mobile.android.exerciseselection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.f2prateek.dart.Dart;
import com.google.android.material.tabs.TabLayout;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.fragment.BaseRecyclerFragment;
import de.evtalor.mobile.android.exerciseselection.selecttemplate.SelectTemplateFragment;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.ui.enums.SelectExerciseType;
import de.evtalor.mobile.android.ui.listener.TemplateSelectedListener;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.ui.viewmodel.TemplateViewModel;
import de.evtalor.mobile.android.view.SelectExerciseViewPager;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class SelectTrainingExercisesActivity
        extends BaseSelectExerciseActivity
        implements SelectTrainingExercisesContract.View, TemplateSelectedListener {

    /**
     * onActivityResult matches this code to pick out results from template creation.
     */
    private static final int REQUEST_CODE_TEMPLATE_ADDED = 13;

    @Inject
    SelectTrainingExercisesPresenter presenter;

    @Inject
    OnboardingManager onboardingManager;

    @Inject
    LocaleManager localeManager;

    @BindView(R.id.select_exercise_tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.select_exercise_view_pager)
    SelectExerciseViewPager viewPager;

    private SelectExercisePagerAdapter pagerAdapter;

    /**
     * Holds delayed onboarding posts; onStop removes every pending callback, so no hint fires
     * after the activity stops.
     */
    private Handler handler;

    @Override
    protected int getMenuResId() {
        return R.menu.select_exercise_actions;
    }

    @Override
    protected BaseSelectExerciseContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_exercise;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the presenter's extras, viewModel among them, from this activity's intent; this
        // must precede every read of presenter.viewModel below.
        Dart.inject(presenter, getIntent().getExtras());

        // The passed view model's isSelected decides whether the screen opens on the templates
        // tab.
        if (presenter.viewModel.isSelected()) {
            // showTemplatesTab posts the page switch, so it runs after the adapter set below is
            // attached.
            presenter.trainingView.showTemplatesTab();
        }

        // Titles are uppercased with the supported locale, not the default one, and their order
        // must match SelectExerciseType because the adapter maps positions through its values.
        Locale locale = localeManager.getSupportedLocale();
        String tabTitles[] = new String[]{
                getResources().getString(R.string.tracking_select_exercises).toUpperCase(locale),
                getResources().getString(R.string.tracking_select_templates).toUpperCase(locale)};
        pagerAdapter = new SelectExercisePagerAdapter(getSupportFragmentManager(), tabTitles, presenter.viewModel.getDate());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new OnPageChangeListener());
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new OnTabSelectedListener());
        handler = new Handler();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracks whichever tab is selected on every resume, including after coming back from
        // template creation.
        presenter.trackScreen(SelectExerciseType.values()[tabLayout.getSelectedTabPosition()]);
    }

    @Override
    public void onStop() {
        // Runs before super, so pending onboarding posts are dropped as the activity stops.
        handler.removeCallbacksAndMessages(null);

        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.detachView();
    }

    @Override
    public void initViews() {
        EGymApp.getApplicationComponent().inject(this);
        Dart.inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        final MenuItem addTemplateItem = menu.findItem(R.id.action_add_template);

        // The selected tab position maps to SelectExerciseType by declaration order, as in the
        // pager adapter.
        switch (SelectExerciseType.values()[tabLayout.getSelectedTabPosition()]) {
            case EXERCISES:
                searchMenuItem.setVisible(true);
                addTemplateItem.setVisible(false);
                break;
            case TEMPLATES:
                searchMenuItem.setVisible(false);
                addTemplateItem.setVisible(true);
                // The hint is posted 750 ms later and looks up the action view by id at that time;
                // each menu rebuild on the templates tab posts another one, and onStop drops any
                // still pending.
                handler.postDelayed(this::showAddTemplateOnboarding, 750);
                break;
        }

        return true;
    }

    private void showAddTemplateOnboarding() {
        View view = findViewById(R.id.action_add_template);
        onboardingManager.showTemplateOnboarding(this, view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_template) {
            presenter.trainingView.openTemplateCreation();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void returnToTracking(boolean val) {
        // Clears the shared selection before leaving, so it does not carry over; the tracking
        // screen is told whether the session state changed and not to update the current session
        // from the server.
        bottomBar.selectedExercisesListItems.clear();

        startActivity(Henson.with(this)
                .trackingIntent()
                .sessionStateChanged(val)
                .updateCurrentSessionFromServer(false)
                .build());

        // Finishing after startActivity removes this picker from the back stack.
        finish();
    }

    private void selectPage(int page) {
        viewPager.setCurrentItem(page);
    }

    @Override
    public void showTemplatesTab() {
        // Page 1 is hardcoded as the templates page; posting defers the switch to the pager's
        // message queue.
        viewPager.post(() -> selectPage(1));
    }

    @Override
    public void openTemplateCreation() {
        startActivityForResult(Henson.with(this).templateEditIntent().build(), REQUEST_CODE_TEMPLATE_ADDED);
    }

    @Override
    public void onTemplateSelected(TemplateViewModel template) {
        presenter.selectTemplate(template);
    }

    @Override
    public void onOffsetChanged(int bottomOffset) {
        super.onOffsetChanged(bottomOffset);

        // The padding goes on the pager, not the tabs, so pages stay clear of the bottom bar by
        // the given offset.
        viewPager.setPadding(0, 0, 0, bottomOffset);
    }

    @Override
    public void addSelectedExercises(ArrayList<ExerciseViewModel> existingExercises) {
        super.addSelectedExercises(existingExercises);

        // Once the base class has added the exercises, the delete-exercise hint is anchored to the
        // bottom bar.
        onboardingManager.showDeleteExerciseOnboarding(this, bottomBar);
    }

    @Override
    public void setSearchMode(boolean val) {
        super.setSearchMode(val);

        // Search is offered only on the exercises tab; hiding the tabs and disabling paging keep
        // the user on that page while searching.
        tabLayout.setVisibility(val ? View.GONE : View.VISIBLE);
        viewPager.setPagingEnabled(!val);
    }

    @Override
    public void reloadTemplates() {
        // getFragment returns null when the templates page is not instantiated or was destroyed,
        // and instanceof then skips the reload.
        Fragment fragment = pagerAdapter.getFragment(SelectExerciseType.TEMPLATES.getTabPosition());

        if (fragment instanceof SelectTemplateFragment) {
            ((SelectTemplateFragment)fragment).loadTemplates();
        }
    }

    @Override
    public void scrollTabToTop(SelectExerciseType exerciseType) {
        Fragment fragment = pagerAdapter.getFragment(exerciseType.getTabPosition());

        // Same null handling; only fragments extending BaseRecyclerFragment can be scrolled.
        if (fragment instanceof BaseRecyclerFragment) {
            ((BaseRecyclerFragment)fragment).recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful template creation marks the user template cache invalid; any other
        // result leaves it as it is.
        if (requestCode == REQUEST_CODE_TEMPLATE_ADDED && resultCode == RESULT_OK) {
            presenter.cacheManager.templateRepository.userCacheInvalid = true;
        }
    }

    private class OnTabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tabSelected) {
            // Every tab switch is tracked, and entering the templates tab reloads its templates
            // each time.
            SelectExerciseType tabType = SelectExerciseType.values()[tabLayout.getSelectedTabPosition()];
            presenter.trackScreen(tabType);

            if (tabType.equals(SelectExerciseType.TEMPLATES)) {
                presenter.trainingView.reloadTemplates();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Tapping the current tab again scrolls that tab's list to the top.
            SelectExerciseType tabType = SelectExerciseType.values()[tabLayout.getSelectedTabPosition()];
            presenter.trainingView.scrollTabToTop(tabType);
        }
    }

    private class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int position) {
            // Rebuilding the menu re-runs onCreateOptionsMenu, which toggles search and
            // add-template visibility and may post the onboarding hint.
            supportInvalidateOptionsMenu();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // searchMenuItem may still be null before the menu exists; search is disabled while
            // the pager drags or settles and re-enabled once it is idle.
            if (searchMenuItem != null) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    searchMenuItem.setEnabled(true);
                } else {
                    searchMenuItem.setEnabled(false);
                }
            }
        }
    }
}
