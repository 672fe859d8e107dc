/*
 * Extends BasePresenter without adding members, so attachView is its only method.
 */
package de.evtalor.mobile.android;

public interface BaseRefreshablePresenter<T> extends BasePresenter<T> {
}
