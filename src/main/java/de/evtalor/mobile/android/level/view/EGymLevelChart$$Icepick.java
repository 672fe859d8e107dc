/*
 * Saves and restores the chart's @State fields (five strings and the current level) in a Bundle
 * keyed by field name, nesting the superclass state inside that Bundle. save first wraps the
 * parent's result and then adds the fields. restore reads the fields back and then hands the
 * nested parent state to super. The keys in save and restore must match exactly or values come
 * back as defaults.
 */
package de.evtalor.mobile.android.level.view;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EGymLevelChart$$Icepick<T extends EGymLevelChart> extends Injector.View<T> {

    private static final Map<String, Bundler<?>> BUNDLERS =
            new HashMap<String, Bundler<?>>();


    /**
     * The helper gets this class name as a key prefix and the BUNDLERS map, which stays empty
     * because every field here is a plain String or int.
     */
    private static final Injector.Helper H =
            new Injector.Helper("de.evtalor.mobile.android.level.view.EGymLevelChart$$Icepick.", BUNDLERS);

    @Override public Parcelable restore(T target, Parcelable state) {
        Bundle bundle = (Bundle) state;
        target.nextLevelLowerText = H.getString(bundle, "nextLevelLowerText");
        target.nextLevelUpperText = H.getString(bundle, "nextLevelUpperText");
        target.currentPoints = H.getString(bundle, "currentPoints");
        target.maintainLevelText = H.getString(bundle, "maintainLevelText");
        target.currentLevelLowerText = H.getString(bundle, "currentLevelLowerText");
        target.currentLevel = H.getInt(bundle, "currentLevel");
        // Fields are read first, then the parent state is unwrapped and passed on, so the caller
        // gets the superclass state back.
        return super.restore(target, H.getParent(bundle));
    }

    @Override public Parcelable save(T target, Parcelable state) {
        // The parent's saved state is stored inside the new bundle before any field is added.
        Bundle bundle = H.putParent(super.save(target, state));
        H.putString(bundle, "nextLevelLowerText", target.nextLevelLowerText);
        H.putString(bundle, "nextLevelUpperText", target.nextLevelUpperText);
        H.putString(bundle, "currentPoints", target.currentPoints);
        H.putString(bundle, "maintainLevelText", target.maintainLevelText);
        H.putString(bundle, "currentLevelLowerText", target.currentLevelLowerText);
        H.putInt(bundle, "currentLevel", target.currentLevel);
        return bundle;
    }
}
