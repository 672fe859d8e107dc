/*
 * Keeps the progress view's annotated fields across view state loss by copying them into a Bundle
 * and back. save first lets the superclass produce its state and nests it as the parent, then
 * writes each field under its own name. restore reads the same keys back into the view and hands
 * the nested parent to the superclass. Keys and value types must match one for one between the two
 * methods: float fields use the float calls and int fields use the int calls.
 */
package de.evtalor.mobile.android.level.view;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EGymLevelArcProgress$$Icepick<T extends EGymLevelArcProgress> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * Shared by every instance for typed Bundle access; the map handed to it gets no entries in this
   * class, since all stored fields are primitives.
   */
  private static final Injector.Helper helper = new Injector.Helper("de.evtalor.mobile.android.level.view.EGymLevelArcProgress$$Icepick.", BUNDLERS);

  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.mProgress = helper.getFloat(bundle, "mProgress");
    target.mDaysLeft = helper.getInt(bundle, "mDaysLeft");
    target.mMaintainLevelPoints = helper.getInt(bundle, "mMaintainLevelPoints");
    target.mNextLevelPoints = helper.getInt(bundle, "mNextLevelPoints");
    target.mCurrentLevel = helper.getInt(bundle, "mCurrentLevel");
    target.mMinHeightWidth = helper.getInt(bundle, "mMinHeightWidth");
    target.mMaintainLevelArcAngle = helper.getFloat(bundle, "mMaintainLevelArcAngle");
    target.mMaintainLevelXPos = helper.getFloat(bundle, "mMaintainLevelXPos");
    target.mMaintainLevelYPos = helper.getFloat(bundle, "mMaintainLevelYPos");
    target.mMaintainLevelLineStartXPos = helper.getFloat(bundle, "mMaintainLevelLineStartXPos");
    target.mMaintainLevelLineStartYPos = helper.getFloat(bundle, "mMaintainLevelLineStartYPos");
    // The parent goes back last and is taken from inside the Bundle, so the superclass receives
    // the state it produced in save, not this class's Bundle.
    return super.restore(target, helper.getParent(bundle));
  }

  @Override public Parcelable save(T target, Parcelable state) {
    // The superclass state is saved first and wrapped, and the field values are then added beside
    // it in the same Bundle.
    Bundle bundle = helper.putParent(super.save(target, state));
    helper.putFloat(bundle, "mProgress", target.mProgress);
    helper.putInt(bundle, "mDaysLeft", target.mDaysLeft);
    helper.putInt(bundle, "mMaintainLevelPoints", target.mMaintainLevelPoints);
    helper.putInt(bundle, "mNextLevelPoints", target.mNextLevelPoints);
    helper.putInt(bundle, "mCurrentLevel", target.mCurrentLevel);
    helper.putInt(bundle, "mMinHeightWidth", target.mMinHeightWidth);
    helper.putFloat(bundle, "mMaintainLevelArcAngle", target.mMaintainLevelArcAngle);
    helper.putFloat(bundle, "mMaintainLevelXPos", target.mMaintainLevelXPos);
    helper.putFloat(bundle, "mMaintainLevelYPos", target.mMaintainLevelYPos);
    helper.putFloat(bundle, "mMaintainLevelLineStartXPos", target.mMaintainLevelLineStartXPos);
    helper.putFloat(bundle, "mMaintainLevelLineStartYPos", target.mMaintainLevelLineStartYPos);
    return bundle;
  }
}
