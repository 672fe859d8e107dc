/*
 * Butter Knife binding for MigrationActivity: the constructor finds each bound id in the given
 * root view and assigns the typed view to the matching activity field, and unbind clears those
 * fields again. A binding can be unbound only once, because the target reference is dropped on the
 * first call.
 */
package de.evtalor.mobile.android.migration_screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.CirclePageIndicator;
import de.evtalor.mobile.android.view.EGymLongPressableTextView;
import de.evtalor.mobile.android.view.EGymTextView;

public class MigrationActivity_ViewBinding implements Unbinder {
  private MigrationActivity target;

  @UiThread
  public MigrationActivity_ViewBinding(MigrationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // source view or the view has another type, so every id must exist in the inflated hierarchy.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_migration_viewpager, "field 'viewPager'", ViewPager.class);
    target.introIndicator = Utils.findRequiredViewAsType(source, R.id.activity_migration_indicator, "field 'introIndicator'", CirclePageIndicator.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.activity_migration_background, "field 'backgroundImageView'", ImageView.class);
    target.updateNowButton = Utils.findRequiredViewAsType(source, R.id.activity_migration_button, "field 'updateNowButton'", EGymLongPressableTextView.class);
    target.expiresAtTextView = Utils.findRequiredViewAsType(source, R.id.activity_expires_day_text, "field 'expiresAtTextView'", TextView.class);
    target.learnMoreButton = Utils.findRequiredViewAsType(source, R.id.activity_migration_learn_more_button, "field 'learnMoreButton'", EGymTextView.class);
    target.migrationCloseButton = Utils.findRequiredViewAsType(source, R.id.activity_migration_close, "field 'migrationCloseButton'", ImageView.class);
    target.tutorialTextTitle = Utils.findRequiredViewAsType(source, R.id.fragment_tutorial_text_title, "field 'tutorialTextTitle'", EGymTextView.class);
    target.tutorialTextDescription = Utils.findRequiredViewAsType(source, R.id.fragment_tutorial_text_description, "field 'tutorialTextDescription'", EGymTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MigrationActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; any later use of them in
    // the activity meets null.
    target.viewPager = null;
    target.introIndicator = null;
    target.backgroundImageView = null;
    target.updateNowButton = null;
    target.expiresAtTextView = null;
    target.learnMoreButton = null;
    target.migrationCloseButton = null;
    target.tutorialTextTitle = null;
    target.tutorialTextDescription = null;
  }
}
