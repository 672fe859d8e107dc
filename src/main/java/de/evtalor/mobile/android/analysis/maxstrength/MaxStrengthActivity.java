/*
 * A screen listing max-strength results per exercise, driven by a MaxStrengthPresenter that owns
 * the list the adapter displays. onCreate wires the list, the loading, empty and content views,
 * and swipe refresh, then attaches the presenter and fills its fields from the intent extras. Each
 * onResume and each pull to refresh asks the presenter to load. The presenter calls back through
 * the view methods to show content, show the empty state, refresh the adapter or open a given
 * row's chart, and onDestroy disposes its pending work.
 */
package de.evtalor.mobile.android.analysis.maxstrength;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseUserRefreshActivity;
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.ui.UiStateController;
import de.evtalor.mobile.android.view.SimpleDividerItemDecoration;
import de.evtalor.mobile.android.view.layoutmanager.SmoothScrollLayoutManager;

import icepick.Icepick;

import javax.inject.Inject;

public class MaxStrengthActivity extends BaseUserRefreshActivity implements MaxStrengthContract.View {

    /**
     * Null until initViews runs the application component's inject. onCreate reads it right after
     * super.onCreate, so injection must have happened by then.
     */
    @Inject
    MaxStrengthPresenter presenter;

    private AnalysisMaxStrengthAdapter adapter;
    @BindView(value = R.id.progress_bar_indeterminate)
    ProgressBar progressBar;

    @Inject
    OnboardingManager onboardingManager;

    //views
    @BindView(value = R.id.analysis_max_strength_recyclerview)
    RecyclerView analysisRecyclerView;
    @BindView(value = R.id.loading_view)
    ProgressBar analysisLoadingView;
    @BindView(value = R.id.analysis_max_strength_empty_view)
    LinearLayout analysisEmptyView;
    private SmoothScrollLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_maxstrength);
        layoutManager = new SmoothScrollLayoutManager(this);
        analysisRecyclerView.setLayoutManager(layoutManager);
        // The adapter holds the presenter's own analysisModels list, so the presenter's changes
        // appear after notifyAdapterChanged.
        this.adapter = new AnalysisMaxStrengthAdapter(presenter.analysisModels, this);
        analysisRecyclerView.setAdapter(adapter);
        int dividerColor = ContextCompat.getColor(this, R.color.divider_light);
        analysisRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, dividerColor), -1);
        UiStateController.Builder builder = new UiStateController.Builder();
        builder.loadingView = analysisLoadingView;
        builder.emptyView = analysisEmptyView;
        builder.contentView = analysisRecyclerView;
        uiStateController = builder.build();
        // The presenter is attached with the saved bundle before the intent extras are injected
        // into it. Only a fresh start shows the loading state here.
        presenter.attachView(this, savedInstanceState);
        Dart.inject(presenter, getIntent().getExtras());
        if (savedInstanceState == null) {
            getUiStateController().showLoading();
        }
        // Pull to refresh goes through reloadData, which marks the load as user-requested.
        setupSwipeRefresh(R.id.activity_analysis_maxstrength_refresh_layout, this::reloadData);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the presenter's fields into the bundle that attachView receives in onCreate when
        // the activity is recreated.
        Icepick.saveInstanceState(presenter, outState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the presenter's extras, and the load in the following onResume
        // uses them.
        Dart.inject(presenter, intent.getExtras());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only on first creation.
        presenter.loadAnalysis();
    }

    @Override
    public void onDestroy() {
        // A load still running is disposed, so no late result reaches a destroyed activity.
        presenter.disposables.dispose();
        super.onDestroy();
    }

    private void reloadData() {
        // Set before loading so the presenter can tell that this load was requested by the user.
        presenter.refreshRequested = true;
        presenter.loadAnalysis();
    }

    @Override
    public final void initViews() {
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public final void showContent() {
        this.getUiStateController().showContent();
    }

    @Override
    public final void showOnboarding() {
        onboardingManager.showMaxStrengthOnboarding(this, analysisRecyclerView);
    }

    @Override
    public final void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showEmptyView() {
        getUiStateController().showEmpty();
    }

    @Override
    public final void scrollToPosition(final int position) {
        // Defers the work until the next layout pass, so the rows exist before their positions are
        // measured.
        analysisRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the scroll and the expansion run for one layout pass only.
                analysisRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int visiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int delay = 0;
                // When the position is past the last fully visible row, the list scrolls first and
                // the chart expands 400 ms later. Otherwise the expansion is posted with no delay.
                if (position > visiblePosition) {
                    delay = 400;
                    analysisRecyclerView.post(() -> scrollLayoutTo(position));
                }
                analysisRecyclerView.postDelayed(() -> expandChartAt(position), delay);
            }

            private void scrollLayoutTo(int position) {
                // Jumps without animation. The 400 ms delay then gives the row time to be laid out
                // before animateChartAt looks up its view holder, which it skips if none is found.
                layoutManager.scrollToPosition(position);
            }

            private void expandChartAt(int position) {
                adapter.animateChartAt(position);
            }
        });
    }
}
