/*
 * Saves and restores the bio-age presenter's selected body part, info-action flag and gender flag
 * in a Bundle. The body part is stored as a Serializable and cast back on restore. With no saved
 * Bundle, restore returns at once and the fields keep their defaults, such as body part NONE.
 */
package de.evtalor.mobile.android.analysis.bioage;

import android.os.Bundle;

import de.evtalor.mobile.android.view.ClickableBody;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ConstantConditions")
public class AnalysisBioAgePresenter$$Icepick<T extends AnalysisBioAgePresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgePresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.currentSelectedBodyPart = (ClickableBody.BodyPart) H.getSerializable(state, "currentSelectedBodyPart");
    target.showInfoAction = H.getBoolean(state, "showInfoAction");
    target.mIsFemale = H.getBoolean(state, "mIsFemale");
    super.restore(target, state);
  }

  /**
   * Each key written here must match the one read in restore.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "currentSelectedBodyPart", target.currentSelectedBodyPart);
    H.putBoolean(state, "showInfoAction", target.showInfoAction);
    H.putBoolean(state, "mIsFemale", target.mIsFemale);
  }
}
