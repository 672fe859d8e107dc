/*
 * Copies IntroActivity's currentBackgroundIndex into an instance-state Bundle on save and back
 * onto the activity on restore, through the Icepick helper and the parent injector.
 */
package de.evtalor.mobile.android.intro;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class IntroActivity$$Icepick<T extends IntroActivity> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper helper =
        new Injector.Helper("de.evtalor.mobile.android.intro.IntroActivity$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        // A null Bundle means a fresh start, so the field keeps its initial value of 0.
        if (state == null) return;
        target.currentBackgroundIndex = helper.getInt(state, "currentBackgroundIndex");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        helper.putInt(state, "currentBackgroundIndex", target.currentBackgroundIndex);
    }
}
