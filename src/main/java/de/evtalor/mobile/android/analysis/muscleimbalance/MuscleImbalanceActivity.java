/*
 * Screen that lists the user's muscle analysis entries and switches between loading, empty and
 * content views through a UiStateController. The RecyclerView adapter is given the presenter's own
 * analysisList. The presenter clears and refills that list on each load and then calls
 * refreshAdapter to redraw. Every onResume and every swipe refresh calls presenter.loadAnalysis.
 * The swipe path first sets refreshRequested, so the repository receives true and a missing
 * network can be reported. The presenter drives this class back through the View methods to show
 * content, the empty state, onboarding and the calculation change dialog.
 */
package de.evtalor.mobile.android.analysis.muscleimbalance;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseUserRefreshActivity;
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.ui.UiStateController;
import de.evtalor.mobile.android.util.AlertDialogUtils;
import de.evtalor.mobile.android.view.SimpleDividerItemDecoration;

import icepick.Icepick;

import javax.inject.Inject;

public class MuscleImbalanceActivity extends BaseUserRefreshActivity implements MuscleImbalanceContract.View {

	@Inject
	MuscleImbalancePresenter presenter;

	@Inject
	OnboardingManager onboardingManager;

	@BindView(R.id.analysis_imbalance_recyclerview)
	RecyclerView analysisRecyclerView;

	@BindView(R.id.analysis_imbalance_empty_view)
	LinearLayout analysisEmptyView;

	@BindView(R.id.loading_view)
	ProgressBar analysisLoadingView;

	private RecyclerView.Adapter adapter;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analysis_imbalance);

		// Set up the recycler view
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
		analysisRecyclerView.setLayoutManager(layoutManager);

		// The presenter must already be injected at this point, or this dereference fails.
		adapter = new AnalysisMuscleImbalanceAdapter(presenter.analysisList, this);

		analysisRecyclerView.setAdapter(adapter);
		// A negative index makes RecyclerView append the decoration after any existing ones.
		analysisRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, ContextCompat.getColor(this, R.color.divider_light)), -1);

		UiStateController.Builder builder = new UiStateController.Builder();
		builder.loadingView = analysisLoadingView;
		builder.emptyView = analysisEmptyView;
		builder.contentView = analysisRecyclerView;
		// Assigns the inherited controller that getUiStateController returns in the show methods
		// below.
		uiStateController = builder.build();

		// The view is attached and the presenter state restored before any load, since onResume's
		// loadAnalysis callbacks call back into this view.
		presenter.attachView(this, savedInstanceState);

		// The loading view is only forced on a fresh start, not when the activity is recreated
		// from saved state.
		if (savedInstanceState == null) {
			getUiStateController().showLoading();
		}
		setupSwipeRefresh(R.id.activity_analysis_imbalance_refresh_layout, this::refreshData);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the presenter's Icepick state into the same bundle that attachView restores from
		// on recreation.
		Icepick.saveInstanceState(presenter, outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on the first start as well as on each return, leaving refreshRequested as the
		// presenter last left it.
		presenter.loadAnalysis();
	}

	@Override
	public final void initViews() {
		EGymApp.getApplicationComponent().inject(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.action_info) {
			return super.onOptionsItemSelected(item);
		}
		// presenter.view was set to this activity by attachView, so this ends up in openInfoScreen
		// below.
		presenter.view.openInfoScreen();
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.analysis_imbalance_actions, menu);
		return true;
	}

	@Override
	public final void openInfoScreen() {
		final Intent intent = new Intent(this, MuscleImbalanceInfoActivity.class);
		startActivity(intent);
	}

	@Override
	public final void showContent() {
		getUiStateController().showContent();
	}

	@Override
	public final void showOnboarding() {
		onboardingManager.showMuscleImbalanceOnboarding(this, analysisRecyclerView);
	}

	@Override
	public final void showEmptyState() {
		getUiStateController().showEmpty();
	}

	@Override
	public final void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void showCalculationChangeDialog() {
		AlertDialog dialog = AlertDialogUtils.showSingleButtonDialog(this,
				R.string.imbalances_calculation_change_dialog_title,
				R.string.imbalances_calculation_change_dialog_text,
				(dialogInterface, i) -> dismissDialog(dialogInterface, i)
		);

		// The helper can return null, in which case no dialog is shown.
		if (dialog != null) {
			dialog.show();
		}
	}

	private static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	private void refreshData() {
		// Set before loading so the repository call receives true; the presenter's finishLoading
		// resets it on success and on error.
		presenter.refreshRequested = true;
		presenter.loadAnalysis();
	}
}
