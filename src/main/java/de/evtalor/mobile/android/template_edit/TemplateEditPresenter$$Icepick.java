/*
 * Icepick helper that writes the presenter's four state fields into a Bundle and reads them back.
 * The keys are the field names.
 */
package de.evtalor.mobile.android.template_edit;

import android.os.Bundle;

import de.evtalor.mobile.android.ui.viewmodel.TemplateViewModel;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class TemplateEditPresenter$$Icepick<T extends TemplateEditPresenter> extends Injector.Object<T> {
	private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
	/**
	 * Icepick uses the class-name prefix as a namespace for the Bundle keys, so keys from
	 * different classes cannot clash in one Bundle.
	 */
	private static final Injector.Helper H = new Injector.Helper("de.evtalor.mobile.android.template_edit.TemplateEditPresenter$$Icepick.", BUNDLERS);

	@Override public void restore(T target, Bundle state) {
		// With no saved state, none of the four fields is touched and the superclass restore is
		// skipped.
		if (state == null) return;
		target.templateItem = (TemplateViewModel) H.getParcelable(state, "templateItem");
		target.sessionStateChanged = H.getBoolean(state, "sessionStateChanged");
		target.templateExercises = H.getParcelableArrayList(state, "templateExercises");
		target.templateName = H.getString(state, "templateName");
		// This class restores its own fields before the superclass restore, while save runs the
		// superclass first.
		super.restore(target, state);
	}

	@Override public void save(T target, Bundle state) {
		super.save(target, state);
		H.putParcelable(state, "templateItem", target.templateItem);
		H.putBoolean(state, "sessionStateChanged", target.sessionStateChanged);
		H.putParcelableArrayList(state, "templateExercises", target.templateExercises);
		H.putString(state, "templateName", target.templateName);
	}
}
