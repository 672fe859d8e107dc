/*
 * Shows the analysis home screen: a fixed list of four analysis entries, each pairing a title and
 * icon with the activity it leads to, plus a header showing the training goal. The presenter is
 * attached once the views exist. The public setters and showGoalPopup let other code update the
 * header. Tapping a row shows a non-cancelable loading dialog and passes the row's position to the
 * presenter. The dialog stays up until hideLoading runs, which onDestroy also calls.
 */
package de.evtalor.mobile.android.analysis.home

import android.os.Bundle
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.activity.base.ActionBarWithDrawerActivity
import de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgeActivity
import de.evtalor.mobile.android.analysis.maxstrength.MaxStrengthActivity
import de.evtalor.mobile.android.analysis.muscleimbalance.MuscleImbalanceActivity
import de.evtalor.mobile.android.analysis.weight.WeightActivity
import de.evtalor.mobile.android.view.EGymProgressDialog
import de.evtalor.mobile.android.view.EGymTextView
import de.evtalor.mobile.android.view.SimpleDividerItemDecoration

import icepick.Icepick

import javax.inject.Inject

class AnalysisHomeActivity : ActionBarWithDrawerActivity(), AnalysisHomeAdapter.AnalysisHomeClickListener {
    // Set in initViews; it must be set before presenter.attachView in onCreate.
    @Inject
    lateinit var presenter: AnalysisHomePresenter

    private lateinit var loadingDialog: EGymProgressDialog
    /**
     * Adapter positions index this list in the order items are added in onCreate: 0 max strength,
     * 1 muscle imbalance, 2 body weight, 3 bio age.
     */
    lateinit var items: ArrayList<AnalysisHomeViewModel<*>>
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analysis_home)
        // Initial capacity 4 matches the four entries added next, and their order is the row order
        // on screen.
        items = ArrayList(4)
        items.add(AnalysisHomeViewModel(getString(R.string.analysis_maxstrength_title),
                R.drawable.ico_max_strength, MaxStrengthActivity::class.java))
        items.add(AnalysisHomeViewModel(getString(R.string.analysis_imbalance_title),
                R.drawable.ico_muscle_imbalance, MuscleImbalanceActivity::class.java))
        items.add(AnalysisHomeViewModel(getString(R.string.analysis_bodyweight_title),
                R.drawable.ico_body_weight, WeightActivity::class.java))
        items.add(AnalysisHomeViewModel(getString(R.string.analysis_bioage_title),
                R.drawable.ico_bioage, AnalysisBioAgeActivity::class.java))
        val message = getString(R.string.loading)
        loadingDialog = EGymProgressDialog(this)
        loadingDialog.setMessage(message)
        // Back cannot dismiss it; only hideLoading closes it.
        loadingDialog.setCancelable(false)
        val analysis_home_recyclerview = findViewById<RecyclerView>(R.id.analysis_home_recyclerview)
        analysis_home_recyclerview.layoutManager = LinearLayoutManager(this)
        // The adapter holds this same list instance, so later changes to items show only after the
        // adapter is notified.
        val adapter = AnalysisHomeAdapter(this, items, this)
        analysis_home_recyclerview.adapter = adapter
        analysis_home_recyclerview.addItemDecoration(SimpleDividerItemDecoration(this,
                ContextCompat.getColor(this, R.color.divider_dark)))
        // Runs after the list, dialog and adapter exist, so presenter callbacks during attach can
        // use them. The header click listener is attached only afterwards.
        presenter.attachView(this, savedInstanceState)
        findViewById<View>(R.id.analysis_home_header).setOnClickListener {
            presenter.onHeaderClick()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the presenter's Icepick state in the bundle that onCreate later passes to attachView.
        Icepick.saveInstanceState(presenter, outState)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, so no dialog window is still showing
        // when the activity is torn down.
        presenter.onDestroy()
        hideLoading()
        super.onDestroy()
    }

    override fun initViews() {
        // Needs EGymApp.onCreate to have built the component first.
        EGymApp.applicationComponent.inject(this)
    }

    override fun getSelectedNavItemIndex(): Int {
        // Uses the enum ordinal, so reordering NavdrawerItem changes the selected index.
        return ActionBarWithDrawerActivity.NavdrawerItem.ANALYSIS_HOME.ordinal
    }

    override fun onItemClick(position: Int) {
        // The dialog is shown before the presenter call, so a hideLoading made synchronously by
        // the presenter closes it instead of running before it appears.
        loadingDialog.show()
        presenter.onAnalysisItemClick(position)
    }

    fun showGoalPopup() {
        // Not cancelable, so only the OK button closes it.
        AlertDialog.Builder(this)
                .setTitle(R.string.analysis_home_header_title)
                .setMessage(R.string.analysis_home_header_dialog_text)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .show()
    }

    fun setHeaderBackground(@DrawableRes drawableRes: Int) {
        findViewById<View>(R.id.analysis_home_header).setBackgroundResource(drawableRes)
    }

    fun setTrainingGoal(@StringRes trainingGoal: Int) {
        findViewById<EGymTextView>(R.id.analysis_home_traininggoal).setText(trainingGoal)
    }

    fun setHeaderVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden header takes no layout space.
        findViewById<View>(R.id.analysis_home_header).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

}
