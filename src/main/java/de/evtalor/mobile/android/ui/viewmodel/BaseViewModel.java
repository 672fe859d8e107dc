package de.evtalor.mobile.android.ui.viewmodel;

/**
 * Marker interface for view models.
 */
public interface BaseViewModel {

}
