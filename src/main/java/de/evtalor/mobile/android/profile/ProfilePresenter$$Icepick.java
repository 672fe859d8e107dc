/*
 * Saves and restores the @State fields of a ProfilePresenter to and from an Android Bundle, using
 * Icepick. save writes the superclass state first and then the five fields. restore reads the same
 * keys back and then lets the superclass restore its own state.
 */
package de.evtalor.mobile.android.profile;

import android.net.Uri;
import android.os.Bundle;

import de.evtalor.mobile.android.ui.Profile;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ProfilePresenter$$Icepick<T extends ProfilePresenter> extends Injector.Object<T> {
    /**
     * Shared with helper; these two methods never add a bundler to it.
     */
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    /**
     * Prefixes every key with this class name, so the same field name used by another class's
     * state cannot clash in one Bundle.
     */
    private static final Injector.Helper helper = new Injector.Helper("de.evtalor.mobile.android.profile.ProfilePresenter$$Icepick.", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        // With no saved state the presenter keeps its current field values, for example on a first
        // launch.
        if (state == null) {
            return;
        }
        // Each key must match the one used in save; a renamed key would silently restore null or
        // false.
        target.selectedImageUri = (Uri) helper.getParcelable(state, "selectedImageUri");
        target.changedProfileData = (Profile) helper.getSerializable(state, "changedProfileData");
        target.currentProfileData = (Profile) helper.getSerializable(state, "currentProfileData");
        target.profileDataChanged = helper.getBoolean(state, "profileDataChanged");
        // demoMode is stored as Serializable because its declared type is the raw Enum.
        target.demoMode = (Enum) helper.getSerializable(state, "demoMode");
        super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
        // The superclass goes first here but last in restore; both orders cover the same keys, so
        // either reading order finds them.
        super.save(target, state);
        helper.putParcelable(state, "selectedImageUri", target.selectedImageUri);
        helper.putSerializable(state, "changedProfileData", target.changedProfileData);
        helper.putSerializable(state, "currentProfileData", target.currentProfileData);
        helper.putBoolean(state, "profileDataChanged", target.profileDataChanged);
        helper.putSerializable(state, "demoMode", target.demoMode);
    }
}
