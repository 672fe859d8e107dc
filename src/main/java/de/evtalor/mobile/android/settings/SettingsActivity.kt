/*
 * Settings screen with unit choices and three privacy switches. It is backed by SettingsPresenter,
 * which holds the initial switch states from the intent and the current ones. onCreate attaches
 * the presenter, applies the initial states, and only then attaches the switch listeners. From
 * then on onCheckedChanged writes each toggle into currentPrivacyStates. On back press, any states
 * that differ are posted through the GDPR repository while a loading dialog shows. The screen
 * closes on success; on a REST error it shows the error and puts the switches back.
 */
package de.evtalor.mobile.android.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.f2prateek.dart.Dart
import de.evtalor.egymapp.dto.dto.OptInDataDTO
import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.Ignore
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.activity.OptOutActivity
import de.evtalor.mobile.android.activity.base.BaseUserActivity
import de.evtalor.mobile.android.exception.EgymRepositoryObserver
import de.evtalor.mobile.android.exception.EgymRestException
import de.evtalor.mobile.android.gdpr.ConsentAgreementDialog
import de.evtalor.mobile.android.metrics.MeasurementType
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.ui.PrivacyType
import de.evtalor.mobile.android.util.ActivityUtils
import de.evtalor.mobile.android.util.Utils
import de.evtalor.mobile.android.utils.toOptInMobileDTOs
import de.evtalor.mobile.android.view.EGymProgressDialog
import de.evtalor.mobile.android.view.EGymTextView
import de.evtalor.mobile.android.view.UnitSettingLayout
import java.util.HashMap
import javax.inject.Inject
import timber.log.Timber

class SettingsActivity : BaseUserActivity(), CompoundButton.OnCheckedChangeListener {

    @Inject
    lateinit var presenter: SettingsPresenter

    private var consentDialog: ConsentAgreementDialog? = null

    private lateinit var loadingDialog: EGymProgressDialog

    /**
     * Created on first use in getCachedView, mapping view ids to views found in the layout.
     */
    private var viewCache: MutableMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)

        (getCachedView(R.id.settings_body_height) as UnitSettingLayout)
                .setMeasurementType(MeasurementType.BODY_HEIGHT)

        (getCachedView(R.id.settings_body_weight) as UnitSettingLayout)
                .setMeasurementType(MeasurementType.BODY_WEIGHT)

        (getCachedView(R.id.settings_exercise_weight) as UnitSettingLayout)
                .setMeasurementType(MeasurementType.EXERCISE_WEIGHT)

        (getCachedView(R.id.settings_distance) as UnitSettingLayout)
                .setMeasurementType(MeasurementType.DISTANCE)

        // The subtitle and the teaser text are joined with a space and rendered as HTML in a
        // single text view.
        val decodedContent = Utils.fromHtml(getString(R.string.data_privacy_confirmation_subtitle) + " " + getString(R.string.data_privacy_confirmation_teaser_text))
        (getCachedView(R.id.settings_data_transfer_teaser) as EGymTextView).text = decodedContent

        val loadingMessage = getString(R.string.loading)
        loadingDialog = EGymProgressDialog(this)
        loadingDialog.setMessage(loadingMessage)

        // Order matters. attachView binds this activity, then Dart fills initialPrivacyStates, then
        // applyInitialStates reads it. The switch listeners are attached only afterwards, so the
        // initial values do not go through onCheckedChanged.
        presenter.attachView(this, savedInstanceState)
        Dart.inject(presenter, getIntent().extras)
        presenter.applyInitialStates()

        (getCachedView(R.id.settings_legal_button) as EGymTextView).setOnClickListener {
            // presenter.view is this activity once attachView has run.
            val view = presenter.view
            view.startActivity(Intent(view, OptOutActivity::class.java))
        }
        (getCachedView(R.id.settings_dataprivacy_button) as EGymTextView).setOnClickListener {
            ActivityUtils.openWebView(this, false,
                    Utils.readDataPrivacyStatement(this),
                    getString(R.string.settings_dataprivacy),
                    TrackerEnums.ScreenName.PRIVACY_POLICY)
        }
        (getCachedView(R.id.settings_data_transfer_teaser) as EGymTextView).setOnClickListener {
            val view = presenter.view
            view.consentDialog = ConsentAgreementDialog.create()
            val fragmentManager = view.supportFragmentManager
            val ft = fragmentManager.beginTransaction()
            // The dialog is tagged with the fragment manager's class name and kept in
            // consentDialog.
            ft.add(view.consentDialog!!, fragmentManager.javaClass.simpleName)
            ft.commit()
        }

        (getCachedView(R.id.settings_data_transfer_switch) as SwitchCompat)
                .setOnCheckedChangeListener(this)
        (getCachedView(R.id.settings_news_switch) as SwitchCompat)
                .setOnCheckedChangeListener(this)
        (getCachedView(R.id.settings_privacy_switch) as SwitchCompat)
                .setOnCheckedChangeListener(this)
    }

    override fun initViews() {
        // onCreate uses presenter, so this injection must have run before attachView; otherwise
        // the lateinit access throws.
        EGymApp.applicationComponent.inject(this)
    }

    override fun onBackPressed() {
        // Both maps are keyed by PrivacyType names, so equals compares switch by switch. For
        // example, NEWS=true before and false now counts as changed.
        var privacyStatesChanged = !presenter.initialPrivacyStates.equals(presenter.currentPrivacyStates)
        if (privacyStatesChanged) {
            presenter.view.loadingDialog.show()
            // Only the toggles that differ from their initial state are sent
            val changedStates = presenter.currentPrivacyStates
                    .entries.filter { (key, value) -> presenter.initialPrivacyStates.get(key) != value }
                    .associate { Pair(it.key, it.value) }
            // A key missing from initialPrivacyStates gives null, so it also counts as changed.
            // For example, initial {NEWS=true, PRIVACY=false} and current {NEWS=false,
            // PRIVACY=false} sync just {NEWS=false}.
            Timber.e("About to sync: %s", changedStates)
            presenter.disposables.add(presenter
                    .gdprRepository.postOptIns(OptInDataDTO(changedStates
                    .toOptInMobileDTOs()))
                    .subscribeWith(object : EgymRepositoryObserver<Ignore>() {
                        override fun onSuccess(ignore: Ignore) {
                            presenter.view.hideLoadingDialog()
                            presenter.view.finish()
                        }

                        override fun handleRestError(ex: EgymRestException) {
                            presenter.view.hideLoadingDialog()
                            presenter.view.showError(ex)
                            // Setting the switches fires onCheckedChanged, since the listeners are
                            // attached, so currentPrivacyStates also goes back to the initial
                            // values. The screen stays open.
                            SettingsPresenter.applyStatesToView(presenter)
                        }
                    }))
        }
        // While a sync is running, back does not close the screen; the activity closes only
        // through finish in onSuccess.
        if (privacyStatesChanged) return
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        presenter.appTracker.trackScreen(TrackerEnums.ScreenName.SETTINGS)
    }

    override fun onDestroy() {
        // Disposes any sync still running, so its callbacks do not touch a destroyed activity.
        presenter.disposables.dispose()
        // Dismisses the dialog so it is not left on a destroyed window.
        hideLoadingDialog()
        super.onDestroy()
    }

    public fun hideLoadingDialog() {
        loadingDialog.dismiss()
    }

    public fun setNewsChecked(checked: Boolean) {
        (getCachedView(R.id.settings_news_switch) as SwitchCompat).isChecked = checked
    }

    public fun setDataTransferChecked(checked: Boolean) {
        (getCachedView(R.id.settings_data_transfer_switch) as SwitchCompat).isChecked = checked
    }

    public fun setPrivacyChecked(checked: Boolean) {
        (getCachedView(R.id.settings_privacy_switch) as SwitchCompat).isChecked = checked
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Each switch is stored under its PrivacyType name, the same keys used by the initial map.
        // Any other id is ignored.
        when (buttonView!!.id) {
            R.id.settings_news_switch ->
                presenter.currentPrivacyStates.put(PrivacyType.NEWS.name, isChecked)
            R.id.settings_data_transfer_switch ->
                presenter.currentPrivacyStates.put(PrivacyType.DATA_TRANSFER.name, isChecked)
            R.id.settings_privacy_switch ->
                presenter.currentPrivacyStates.put(PrivacyType.PRIVACY.name, isChecked)
        }
    }

    private fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null counts as missing, so an id that was not found is looked up again on the
        // next call.
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
