/*
 * Connects the views of a ProfileActivity layout to the activity's fields and to its click,
 * editor-action and focus handlers, following ButterKnife's Unbinder contract. The constructor
 * looks up each view by resource id under the given source view and stores it on the activity. For
 * every view that gets a listener, it also keeps a private reference so the listener can be
 * detached later. unbind reverses all of this exactly once: it nulls the activity's view fields,
 * clears every listener set here and drops the private references.
 */
package de.evtalor.mobile.android.profile;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymBodyHeightEditView;
import de.evtalor.mobile.android.view.EGymEditDate;
import de.evtalor.mobile.android.view.EGymEditText;
import de.evtalor.mobile.android.view.EGymLongPressableTextView;
import de.evtalor.mobile.android.view.EGymTextView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ProfileActivity target;

  /**
   * Views carrying listeners are kept here because unbind nulls the activity's fields before
   * removing listeners. Four of these views (training goal root, apps root, workouts-per-week
   * root, settings button) have no activity field at all.
   */
  private View imageRootView;

  private View firstNameEditView;

  private View lastNameEditView;

  private View genderEditView;

  private View faqButtonView;

  private View migrationWidgetView;

  private View trainingGoalRootView;

  private View appsRootView;

  private View trainingFrequencyRootView;

  private View settingsButtonView;

  /**
   * Every lookup is required. If an id is absent under source, Utils.findRequiredView throws
   * IllegalStateException quoting the description string, and castView throws if the view has a
   * different class. A failure partway leaves the fields assigned before it in place.
   */
  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Reused for each view that gets listeners, so it must be copied into its private field before
    // the next lookup overwrites it.
    View view;
    target.usernameView = Utils.findRequiredViewAsType(source, R.id.profile_username, "field 'usernameView'", EGymTextView.class);
    target.userEmailView = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'userEmailView'", EGymTextView.class);
    view = Utils.findRequiredView(source, R.id.profile_image_root, "field 'imageRoot' and method 'onProfileImageClick'");
    target.imageRoot = Utils.castView(view, R.id.profile_image_root, "field 'imageRoot'", FrameLayout.class);
    imageRootView = view;
    // ButterKnife's debouncing listener ignores a click on any debounced view that arrives before
    // the re-enable posted by the previous click has run. A fast double tap therefore calls
    // onProfileImageClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onProfileImageClick(v);
      }
    });
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'userAvatar'", AppCompatImageView.class);
    // Both name fields share the same two handlers. onProfileFieldsFocusChanged receives the view
    // and can tell the two fields apart, while onProfileFieldEdited receives only the editor
    // action id.
    view = Utils.findRequiredView(source, R.id.profile_firstname_edit, "field 'firstNameEditText', method 'onProfileFieldEdited', and method 'onProfileFieldsFocusChanged'");
    target.firstNameEditText = Utils.castView(view, R.id.profile_firstname_edit, "field 'firstNameEditText'", EGymEditText.class);
    firstNameEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The handler's result is returned unchanged. True tells the TextView that the keyboard
        // action was consumed, and false lets its default handling run.
        return target.onProfileFieldEdited(actionId);
      }
    });
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onProfileFieldsFocusChanged(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_lastname_edit, "field 'lastNameEditText', method 'onProfileFieldEdited', and method 'onProfileFieldsFocusChanged'");
    target.lastNameEditText = Utils.castView(view, R.id.profile_lastname_edit, "field 'lastNameEditText'", EGymEditText.class);
    lastNameEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onProfileFieldEdited(actionId);
      }
    });
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onProfileFieldsFocusChanged(v, hasFocus);
      }
    });
    // Birthday and the text rows after it are bound without listeners here, so unbind only has to
    // null their fields.
    target.birthdayView = Utils.findRequiredViewAsType(source, R.id.profile_birthday_edit, "field 'birthdayView'", EGymEditDate.class);
    view = Utils.findRequiredView(source, R.id.profile_gender_edit, "field 'genderView' and method 'toggleGender'");
    target.genderView = Utils.castView(view, R.id.profile_gender_edit, "field 'genderView'", EGymTextView.class);
    genderEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        // Unlike the other click handlers, toggleGender takes no view argument, so the clicked
        // view is dropped.
        target.toggleGender();
      }
    });
    target.trainingGoalView = Utils.findRequiredViewAsType(source, R.id.profile_traininggoal_text, "field 'trainingGoalView'", EGymTextView.class);
    target.trainingFrequencyView = Utils.findRequiredViewAsType(source, R.id.profile_workouts_per_week_text, "field 'trainingFrequencyView'", EGymTextView.class);
    target.userGymHolder = Utils.findRequiredViewAsType(source, R.id.profile_gym_holder, "field 'userGymHolder'", LinearLayout.class);
    target.userGymLogo = Utils.findRequiredViewAsType(source, R.id.profile_gym_logo, "field 'userGymLogo'", ImageView.class);
    target.userGymName = Utils.findRequiredViewAsType(source, R.id.profile_gym_name, "field 'userGymName'", EGymTextView.class);
    target.heightEditView = Utils.findRequiredViewAsType(source, R.id.profile_height, "field 'heightEditView'", EGymBodyHeightEditView.class);
    target.logoutButton = Utils.findRequiredViewAsType(source, R.id.profile_logout_button, "field 'logoutButton'", EGymLongPressableTextView.class);
    target.thirdPartyIconsWrapper = Utils.findRequiredViewAsType(source, R.id.profile_apps_icons_wrapper, "field 'thirdPartyIconsWrapper'", LinearLayout.class);
    target.thirdPartyTextView = Utils.findRequiredViewAsType(source, R.id.profile_apps_text, "field 'thirdPartyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_faq_button, "field 'faqButton' and method 'onFaqButtonClick'");
    target.faqButton = Utils.castView(view, R.id.profile_faq_button, "field 'faqButton'", EGymTextView.class);
    faqButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onFaqButtonClick();
      }
    });
    target.expiresAtTextView = Utils.findRequiredViewAsType(source, R.id.activity_expires_day_text, "field 'expiresAtTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.migration_widget, "field 'migrationWidget' and method 'onMigrationWidgetClicked'");
    target.migrationWidget = Utils.castView(view, R.id.migration_widget, "field 'migrationWidget'", LinearLayout.class);
    migrationWidgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onMigrationWidgetClicked(v);
      }
    });
    // Row roots that only carry a click handler. No activity field is assigned, so the private
    // reference is unbind's only handle on them.
    view = Utils.findRequiredView(source, R.id.profile_traininggoal_root, "method 'onTrainingGoalRowClicked'");
    trainingGoalRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onTrainingGoalRowClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_apps_root, "method 'onAppsAndDevicesRowClicked'");
    appsRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onAppsAndDevicesRowClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_workouts_per_week_root, "method 'onTrainingFrequencyRowClicked'");
    trainingFrequencyRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onTrainingFrequencyRowClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_settings_button, "method 'onSettingsButtonClick'");
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onSettingsButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.usernameView = null;
    target.userEmailView = null;
    target.imageRoot = null;
    target.userAvatar = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.birthdayView = null;
    target.genderView = null;
    target.trainingGoalView = null;
    target.trainingFrequencyView = null;
    target.userGymHolder = null;
    target.userGymLogo = null;
    target.userGymName = null;
    target.heightEditView = null;
    target.logoutButton = null;
    target.thirdPartyIconsWrapper = null;
    target.thirdPartyTextView = null;
    target.faqButton = null;
    target.expiresAtTextView = null;
    target.migrationWidget = null;
    // Each listener is removed before its reference is dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    imageRootView.setOnClickListener(null);
    imageRootView = null;
    ((TextView) firstNameEditView).setOnEditorActionListener(null);
    // The edit fields received two listeners each, so both the editor-action and the focus
    // listener are cleared.
    firstNameEditView.setOnFocusChangeListener(null);
    firstNameEditView = null;
    ((TextView) lastNameEditView).setOnEditorActionListener(null);
    lastNameEditView.setOnFocusChangeListener(null);
    lastNameEditView = null;
    genderEditView.setOnClickListener(null);
    genderEditView = null;
    faqButtonView.setOnClickListener(null);
    faqButtonView = null;
    migrationWidgetView.setOnClickListener(null);
    migrationWidgetView = null;
    trainingGoalRootView.setOnClickListener(null);
    trainingGoalRootView = null;
    appsRootView.setOnClickListener(null);
    appsRootView = null;
    trainingFrequencyRootView.setOnClickListener(null);
    trainingFrequencyRootView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
  }
}
