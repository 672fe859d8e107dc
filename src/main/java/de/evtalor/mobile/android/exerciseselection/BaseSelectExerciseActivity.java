/*
 * Drives an exercise-picking screen. A subclass supplies the layout, menu and presenter, and this
 * class wires a search box, a cursor-backed result list and a bottom bar of chosen exercises to
 * that presenter. Typed queries are debounced. Each settled query then puts a new SQLite cursor
 * loader into the shared callbacks object and restarts loader 0, and a non-empty query also sends
 * its result count to the presenter. The presenter decides mode changes and calls back through the
 * view methods here, which toggle the overlay, the keyboard and the bottom offset.
 */
package de.evtalor.mobile.android.exerciseselection;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.commonsware.cwac.loaderex.acl.SQLiteCursorLoader;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseUserActivity;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.repository.RecentExerciseController;
import de.evtalor.mobile.android.ui.ToolbarNavigationIcon;
import de.evtalor.mobile.android.ui.listener.DelegatingOnQueryTextListener;
import de.evtalor.mobile.android.ui.listener.ExerciseSelectedListener;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.AlertDialogUtils;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.SelectExerciseBottomBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Serves as the presenter's view, as the result adapter's target for row selections and as the
 * listener for bottom bar events such as removals, additions and height changes.
 */
public abstract class BaseSelectExerciseActivity extends BaseUserActivity implements BaseSelectExerciseContract.View, ExerciseSelectedListener, SelectExerciseBottomBar.BottomBarListener {

    /**
     * The chosen exercises live in this bar's selectedExercisesListItems list, and its
     * hasSelection() drives both the discard dialog and back handling.
     */
    @BindView(R.id.select_exercise_bottombar)
    SelectExerciseBottomBar bottomBar;

    @BindView(R.id.select_exercise_root)
    public CoordinatorLayout rootLayout;

    /**
     * Dimming layer shown in search mode; it is clickable only while the query is empty.
     */
    @BindView(R.id.select_exercise_overlay)
    FrameLayout searchOverlay;

    /**
     * Holds the result list; it is hidden while the query is empty and padded at the bottom to the
     * bar height by onOffsetChanged.
     */
    @BindView(R.id.select_exercise_search_container)
    FrameLayout searchContainer;

    @BindView(R.id.select_exercise_search_recycler_view)
    RecyclerView searchRecyclerView;

    @Inject
    RecentExerciseController recentExerciseController;

    /**
     * Null until onCreateOptionsMenu runs; collapseSearchView and setSearchMode(false) dereference
     * it, so they must not be reached earlier.
     */
    protected MenuItem searchMenuItem;
    /**
     * Shared with the loader manager; its loader field is replaced on every query change so that
     * the next restart builds results for that query.
     */
    private RecentExerciseLoaderCallbacks loaderCallbacks;
    private boolean loaderStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());

        getPresenter().attachView(this, savedInstanceState);

        // The adapter reports row taps back to this activity through onExerciseSelected.
        SelectExerciseCursorAdapter cursorAdapter = new SelectExerciseCursorAdapter(this, this);
        searchRecyclerView.setAdapter(cursorAdapter);
        // With no item animator, each cursor swap redraws the rows without change animations.
        searchRecyclerView.setItemAnimator(null);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first loader queries with an empty string; initLoader reuses a loader 0 that already
        // exists for this activity instead of asking onCreateLoader.
        loaderCallbacks = new RecentExerciseLoaderCallbacks(cursorAdapter, createSearchLoader(""));
        getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
        loaderStarted = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        bottomBar.setListener(this);
        // refresh gets true only while search is collapsed, and before the menu exists
        // isSearchExpanded reports false.
        bottomBar.refresh(!isSearchExpanded());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Screen setup is left to the presenter once the activity's own creation has finished.
        getPresenter().setupScreen();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getMenuResId(), menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.setOnActionExpandListener(new OnActionExpandListener());
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // Lets the expanded search view stretch across the full toolbar width.
        searchView.setMaxWidth(toolbar.getWidth());
        DelegatingOnQueryTextListener listener = new DelegatingOnQueryTextListener();
        searchView.setOnQueryTextListener(listener);
        // Every query text change is emitted, and debounce waits for 250 ms of quiet before
        // delivering only the latest text on the main thread; typing "leg" quickly gives one call
        // with "leg" rather than three.
        Observable.create((ObservableEmitter<String> emitter)
                -> subscribeQueryText(listener, emitter))
                .debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchQueryChanged);
        return true;
    }

    private static void subscribeQueryText(DelegatingOnQueryTextListener listener, ObservableEmitter<String> emitter) throws Exception {
        // The listener keeps a single callback, so each new subscription replaces it and only the
        // latest emitter receives text changes.
        listener.queryTextChangeCallback = emitter::onNext;
    }

    private void onSearchQueryChanged(String query) throws Exception {
        // An empty query hides the results and makes the overlay clickable again; any other query
        // shows the results and turns off overlay clicks.
        if (Utils.isNullOrEmpty(query)) {
            searchContainer.setVisibility(View.GONE);
            searchOverlay.setClickable(true);
        } else {
            searchOverlay.setClickable(false);
            searchContainer.setVisibility(View.VISIBLE);
        }
        // Must come before restartLoader, because the restart asks loaderCallbacks.onCreateLoader,
        // which returns whatever loader this field holds.
        loaderCallbacks.loader = createSearchLoader(query);
        // The count is fetched only for non-empty queries, synchronously through the DAO with the
        // current locale, user id, localized name and language suffix, and is passed to the
        // presenter together with the query.
        if (!Utils.isNullOrEmpty(query)) {
            RecentExerciseController recentExerciseController = this.recentExerciseController;
            Context applicationContext = getApplicationContext();
            String userId = UserDataUtils.getUserId(recentExerciseController.sessionPreferences.getUserAuthentication());
            int searchResultsCount = (recentExerciseController.recentExerciseDao.getExercisesSearchExercisesCount(LocaleManager.getLocale(applicationContext), query, userId, recentExerciseController.localeManager.getLocalizedName(), recentExerciseController.localeManager.getLanguageSuffix()));
            getPresenter().onSearchResultCount(query, searchResultsCount);
        }
        // Restarts loader 0 for every settled query, including an empty one, which reloads with
        // the same empty query used in onCreate.
        getSupportLoaderManager().restartLoader(0, null, loaderCallbacks);
    }

    @Override
    public final void collapseSearchView() {
        searchMenuItem.collapseActionView();
    }

    @Override
    public final void showDiscardDialog() {
        // Without a selection no dialog appears; if AlertDialogUtils returns null, nothing is
        // shown either.
        if (bottomBar.hasSelection()) {
            AlertDialog alertDialog = AlertDialogUtils.showOkDialog(this, R.string.select_exercise_dialog_title, R.string.confirmation_dialog_text, this::onDiscardConfirmed);
            if (alertDialog != null) {
                alertDialog.show();
            }
        }
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        // Clearing first makes hasSelection() false, so the presenter's shouldHandleBack sees no
        // selection on the back press that follows.
        bottomBar.selectedExercisesListItems.clear();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The presenter decides from whether exercises are selected; a false answer swallows the
        // back press.
        if (getPresenter().shouldHandleBack(bottomBar.hasSelection())) {
            super.onBackPressed();
        }
    }

    @Override
    public final void setupToolbar() {
        setToolbarTitle(getString(R.string.tracking_select_title));
        setToolbarNavigationIcon(ToolbarNavigationIcon.CROSS);
        setToolbarUnderline(false);

        // The toolbar height is unknown until layout; the listener removes itself on its first
        // callback, so the drag listener is installed once with the measured height.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float toolbarHeight = toolbar.getMeasuredHeight();
                // overlayView is inherited from the base activity; the bottom bar's drag listener
                // receives the toolbar height in pixels.
                overlayView.setOnDragListener(bottomBar.new OnItemDragListener(toolbarHeight));
            }
        });
    }

    /**
     * Loading is not shown on this screen; both loading calls do nothing.
     */
    @Override
    public final void hideLoading() {
    }

    @Override
    public final void setLoading(boolean useSpinner) {
    }

    @Override
    public final void onExerciseSelected(ExerciseViewModel exerciseViewModel) {
        getPresenter().onExerciseSelected(exerciseViewModel);
    }

    @Override
    public final void onExercisesAdded(ArrayList<ExerciseViewModel> exerciseList) {
        getPresenter().onExercisesAdded(getResources().getString(R.string.exercise_library_caption), exerciseList);
    }

    @OnClick(R.id.select_exercise_overlay)
    public void onSearchOverlayClick() {
        getPresenter().onSearchOverlayClicked();
    }

    @Override
    public final void showOverlay() {
        overlayView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSearchMode(boolean isSearchMode) {
        searchOverlay.setVisibility(isSearchMode ? View.VISIBLE : View.GONE);
        searchOverlay.setClickable(isSearchMode);
        setToolbarUnderline(isSearchMode);
        SelectExerciseBottomBar bottomBar = this.bottomBar;
        // The add button is hidden while searching and shown again when search ends.
        bottomBar.addButton.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        // The bar height is reported only while the bar is visible.
        if (bottomBar.isShown()) {
            if (!isSearchMode) {
                // report the new bar height once it has been drawn with the add button
                bottomBar.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                    @Override
                    public void onDraw() {
                        // Removal is posted rather than done inside onDraw, because a
                        // ViewTreeObserver refuses to remove a draw listener during draw dispatch;
                        // the posted block also reads the height after the pass that includes the
                        // add button.
                        bottomBar.post(() -> {
                            bottomBar.getViewTreeObserver().removeOnDrawListener(this);
                            bottomBar.listener.onOffsetChanged(bottomBar.recyclerView.getHeight());
                        });
                    }
                });
            } else {
                // In search mode the height is reported at once.
                bottomBar.listener.onOffsetChanged(bottomBar.recyclerView.getHeight());
            }
        }
        if (!isSearchMode) {
            // Needs searchMenuItem, so this branch relies on the menu having been created.
            UiUtils.hideSoftKeyboard(this, searchMenuItem.getActionView());
        }
    }

    @Override
    public void addSelectedExercises(ArrayList<ExerciseViewModel> exerciseViewModels) {
        // Appends the items without filtering duplicates, then redraws the bar.
        bottomBar.selectedExercisesListItems.addAll(exerciseViewModels);
        bottomBar.refresh(!isSearchExpanded());
    }

    @Override
    public void onOffsetChanged(int yOffset) {
        // Example: a yOffset of 200 pads the results 200 px above the bottom and gives the overlay
        // new match_parent params with a 200 px bottom margin, so neither sits under the bar; any
        // earlier overlay layout params are discarded.
        searchContainer.setPadding(0, 0, 0, yOffset);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, yOffset);
        overlayView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onExerciseRemoved(ExerciseViewModel exerciseViewModel) {
        getPresenter().onExerciseDeselected(exerciseViewModel);
    }

    private boolean isSearchExpanded() {
        // False while the menu has not been created.
        return searchMenuItem != null && searchMenuItem.isActionViewExpanded();
    }

    private SQLiteCursorLoader createSearchLoader(String query) {
        return recentExerciseController.createRecentExerciseCursorLoader(getApplicationContext(), query);
    }

    /**
     * Both callbacks return true, so the expand or collapse goes ahead after the presenter has
     * been told.
     */
    class OnActionExpandListener implements MenuItem.OnActionExpandListener {

        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            getPresenter().onSearchExpanded();
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            getPresenter().onSearchCollapsed();
            return true;
        }
    }

    /**
     * The layout must contain the root, overlay, search container, result list and bottom bar ids
     * bound in the view binding; it is read once in onCreate.
     */
    protected abstract int getLayoutResId();

    /**
     * The menu must contain action_search with a SearchView action view, because
     * onCreateOptionsMenu casts it.
     */
    protected abstract int getMenuResId();

    /**
     * Called for every event; attachView in onCreate is made on the instance it returns.
     */
    protected abstract BaseSelectExerciseContract.Presenter getPresenter();
}
