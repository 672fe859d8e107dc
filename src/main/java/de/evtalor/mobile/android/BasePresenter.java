/*
 * Generic presenter contract: attachView receives the view together with any saved Bundle.
 */
package de.evtalor.mobile.android;

import android.os.Bundle;

public interface BasePresenter<T> {
    void attachView(T view, Bundle savedInstanceState);
}
