/*
 * Shows the legal links as a vertical layout with a terms text that callers can hide and a privacy
 * policy text. Callers also set the locale and a screen name for tracking. Either click first logs
 * a tracking event, or an error log when no screen name is set. The terms click then opens the
 * locale's terms URL through an ACTION_VIEW intent. The privacy click opens the privacy statement
 * in a web view. The locale stays null until updateTermsLayout is called, so that call should come
 * before any terms click.
 */
package de.evtalor.mobile.android.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import de.evtalor.mobile.android.Config
import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.util.ActivityUtils
import de.evtalor.mobile.android.util.Utils

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

class AcceptTAndCAndDOILayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

  @Inject
  lateinit var eventTracker: EventTracker

  lateinit var legalLayout: LinearLayout

  lateinit var tAndCLayout: TextView

  private var locale: Locale? = null

  private var parentScreenName: String? = null

  init {
    LayoutInflater.from(context).inflate(R.layout.legal_layout, this, true)
    orientation = LinearLayout.VERTICAL

    legalLayout = findViewById(R.id.legal_content)
    tAndCLayout = findViewById(R.id.terms_and_conditions_text)
    // Binding wires the @OnClick handlers below, and the injection after it fills eventTracker
    // before any click can reach the handlers.
    ButterKnife.bind(this)

    EGymApp.applicationComponent.inject(this)
  }

  fun updateTermsLayout(visible: Boolean, locale: Locale) {
    this.locale = locale
    tAndCLayout.visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun setParentScreenName(screenName: String?) {
    parentScreenName = screenName
  }

  @OnClick(R.id.terms_and_conditions_text)
  fun onTermsAndConditionsClick() {
    // When no Activity is found in the context chain, the whole handler does nothing: no tracking
    // and no navigation.
    val activity = findActivity(context)
    activity?.let {
      if (Utils.isNullOrEmpty(parentScreenName)) {
        Timber.e("Parent screen name not passed, cannot track click!")
      } else {
        parentScreenName?.let {
          eventTracker.tracker.trackEvent(
              TrackerEnums.TrackerCategory.TERMS_AND_CONDITIONS,
              TrackerEnums.TrackerAction.OPEN,
              it)
        }
      }

      val url = Config.getTermsUrl(locale)
      val termsIntent = Intent(Intent.ACTION_VIEW)
      termsIntent.data = Uri.parse(url)

      it.startActivity(termsIntent)
    }
  }

  @OnClick(R.id.privacy_policy_text)
  fun onPrivacyPolicyClick() {
    val activity = findActivity(context)

    activity?.let {
      if (Utils.isNullOrEmpty(parentScreenName)) {
        Timber.e("Parent screen name not passed, cannot track click!")
      } else {
        // The isNullOrEmpty branch above routes a null name to the error log, so the non-null
        // assertion here only sees a set name.
        eventTracker.trackPrivacyPolicyOpen(parentScreenName!!)
      }

      ActivityUtils.openWebView(it,
          false,
          Utils.readDataPrivacyStatement(context),
          it.getString(R.string.settings_dataprivacy),
          TrackerEnums.ScreenName.PRIVACY_POLICY)
    }
  }

  /**
   * Walks down ContextWrapper layers through baseContext until it reaches an Activity. For
   * example, a theme wrapper around an Activity yields the Activity after one step. A context that
   * is neither an Activity nor a wrapper ends the search with null.
   */
  private fun findActivity(context: Context?): Activity? {
    var c = context
    while (c != null) {
      if (c is Activity) {
        return c
      } else if (c is ContextWrapper) {
        c = c.baseContext
      } else {
        return null
      }
    }
    return null
  }

}
