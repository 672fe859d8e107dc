/*
 * Pairs a list of template view models with a flag saying whether more exist.
 */
package de.evtalor.mobile.android.ui.viewmodel

class TemplatesWrapperViewModel(
    val templates: List<TemplateViewModel>,
    val hasMore: Boolean
)
