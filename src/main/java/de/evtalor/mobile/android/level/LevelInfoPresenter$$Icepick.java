/*
 * Saves and restores LevelInfoPresenter's currentBackgroundIndex in a Bundle for Icepick, under a
 * key built from the helper's prefix. A null bundle leaves the presenter's fields unchanged.
 */
package de.evtalor.mobile.android.level;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LevelInfoPresenter$$Icepick<T extends LevelInfoPresenter> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("de.evtalor.mobile.android.level.LevelInfoPresenter$$Icepick.", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        if (state == null) {
            return;
        }
        target.currentBackgroundIndex = H.getInt(state, "currentBackgroundIndex");
        // The superclass part runs after this class's field on restore, and before it on save.
        super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
        super.save(target, state);
        H.putInt(state, "currentBackgroundIndex", target.currentBackgroundIndex);
    }
}
