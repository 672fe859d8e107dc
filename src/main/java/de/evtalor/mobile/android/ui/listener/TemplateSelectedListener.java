package de.evtalor.mobile.android.ui.listener;

import de.evtalor.mobile.android.ui.viewmodel.TemplateViewModel;

/**
 * Told when the user picks a template from the template list.
 */
public interface TemplateSelectedListener {
    void onTemplateSelected(TemplateViewModel template);
}
