/*
 * Uses Dart's finder to copy the "templateItem" extra from the source into the presenter. A
 * missing extra leaves the current field value in place.
 */
package de.evtalor.mobile.android.template_edit;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.ui.viewmodel.TemplateViewModel;

public class TemplateEditPresenter$$ExtraInjector {
	public static void inject(final Dart.Finder finder, final TemplateEditPresenter target, Object source) {
		Object temp;
		temp = finder.getExtra(source, "templateItem");
		if (temp != null) {
			target.templateItem = (TemplateViewModel) temp;
		}
	}
}
