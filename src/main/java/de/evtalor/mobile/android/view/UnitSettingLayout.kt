/*
 * A clickable row that shows a measurement type's label and its current unit. A click opens a
 * UnitTypeDialogFragment that this row listens to. When a new unit is chosen, the row updates its
 * display and stores the unit code under a preference key for that type. It then sends a tracking
 * event. setMeasurementType must run first, because clicks and changes read the lateinit
 * measurementType and the stored setting.
 */
package de.evtalor.mobile.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.activity.fragment.UnitTypeDialogFragment
import de.evtalor.mobile.android.exception.EgymClientException
import de.evtalor.mobile.android.metrics.MeasurementType
import de.evtalor.mobile.android.metrics.UnitConfig
import de.evtalor.mobile.android.metrics.UnitSetting
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.tracker.TrackerEnums

import javax.inject.Inject

class UnitSettingLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    View.OnClickListener, UnitTypeDialogFragment.OnUnitSettingChangedListener {
  @Inject
  lateinit var unitConfig: UnitConfig

  @Inject
  lateinit var eventTracker: EventTracker

  private lateinit var measurementType: MeasurementType
  private var unitSetting: UnitSetting? = null
  lateinit var title: EGymTextView
  lateinit var value: EGymTextView

  private var unitTypeDialog: UnitTypeDialogFragment? = null

  init {
    LayoutInflater.from(context).inflate(R.layout.unit_setting, this, true)

    title = findViewById(R.id.unit_setting_title)
    value = findViewById(R.id.unit_setting_value)

    isClickable = true
    setOnClickListener(this)

    EGymApp.applicationComponent.inject(this)
  }

  /**
   * Reads the currently stored setting for this type from unitConfig, so the row starts out
   * showing the saved unit.
   */
  fun setMeasurementType(measurementType: MeasurementType) {
    this.measurementType = measurementType
    this.title.setText(measurementType.labelRes)
    this.setUnitSetting(unitConfig.getSetting(measurementType))
  }

  private fun setUnitSetting(unitSetting: UnitSetting) {
    this.unitSetting = unitSetting
    this.value.setText(measurementType.getUnitLabelRes(unitSetting))
  }

  override fun onClick(view: View) {
    // The dialog is built once with the setting current at that moment and then reused on later
    // clicks until a change clears it.
    if (unitTypeDialog == null) {
      unitTypeDialog = UnitTypeDialogFragment.newInstance(measurementType, unitSetting)
      unitTypeDialog!!.unitSettingChangedListener = this
    }
    // The cast requires the row to be hosted directly in an AppCompatActivity context; any other
    // context fails here.
    val transaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
    transaction.add(unitTypeDialog!!, UnitSettingLayout::class.java.toString())
    transaction.commit()
  }

  override fun onUnitSettingChanged(unitSetting: UnitSetting) {
    // Dismissing, removing and nulling the dialog makes the next click build a fresh dialog seeded
    // with the newly chosen setting.
    unitTypeDialog?.let {
      it.dismiss()
      val transaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
      transaction.remove(it)
      transaction.commit()
      unitTypeDialog = null
    }
    setUnitSetting(unitSetting)

    // Each supported type has its own preference key. Any other type throws after the displayed
    // value has already changed, so nothing is stored or tracked for it.
    when (measurementType) {
      MeasurementType.BODY_HEIGHT -> unitConfig.userPreferences.setStringValue("bodyHeightUnit", unitSetting.code)
      MeasurementType.BODY_WEIGHT -> unitConfig.userPreferences.setStringValue("bodyWeightUnit", unitSetting.code)
      MeasurementType.EXERCISE_WEIGHT -> unitConfig.userPreferences.setStringValue("exerciseWeightUnit", unitSetting.code)
      MeasurementType.DISTANCE -> unitConfig.userPreferences.setStringValue("distanceUnit", unitSetting.code)
      else ->
        throw EgymClientException("MeasurementType not supported")
    }

    // Because the switch above throws for other types, only the four listed types reach this
    // point, so the action is never null here.
    val trackerAction = when (measurementType) {
      MeasurementType.BODY_HEIGHT -> TrackerEnums.TrackerAction.UNIT_BODY_HEIGHT
      MeasurementType.BODY_WEIGHT -> TrackerEnums.TrackerAction.UNIT_BODY_WEIGHT
      MeasurementType.EXERCISE_WEIGHT -> TrackerEnums.TrackerAction.UNIT_EXERCISE_WEIGHT
      MeasurementType.DISTANCE -> TrackerEnums.TrackerAction.UNIT_DISTANCE
      else -> null
    }

    // A setting other than AUTO, METRIC or USC maps to no label.
    val trackerLabel = when (unitSetting) {
      UnitSetting.AUTO -> TrackerEnums.TrackerLabel.AUTOMATIC
      UnitSetting.METRIC -> TrackerEnums.TrackerLabel.METRIC
      UnitSetting.USC -> TrackerEnums.TrackerLabel.USC
      else -> null
    }

    eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.UNIT_SETTING, trackerAction!!, trackerLabel!!)
  }
}
