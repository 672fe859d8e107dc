/*
 * Declares the callbacks a view offers: a network check, a loading state, and display of errors
 * and messages, given as text or as string resource ids.
 */
package de.evtalor.mobile.android;

import androidx.annotation.StringRes;

import de.evtalor.mobile.android.exception.EgymRestException;

public interface BaseView {

    boolean isNetworkConnected();

    void showError(EgymRestException e);

    void setLoading(boolean loading);

    void showMessage(String message);

    void showMessageResId(@StringRes int resId);

    void showErrorResId(@StringRes int resId);

    void hideLoading();
}
