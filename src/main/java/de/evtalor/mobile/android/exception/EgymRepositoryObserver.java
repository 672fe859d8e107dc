/*
 * Funnels every Single error into handleRestError: rest exceptions pass through unchanged, and
 * anything else is wrapped so its type is classified as SSL, network or other.
 */
package de.evtalor.mobile.android.exception;

import io.reactivex.observers.DisposableSingleObserver;

public abstract class EgymRepositoryObserver<T> extends DisposableSingleObserver<T> {

  @Override
  public void onError(Throwable e) {
    if (e instanceof EgymRestException) {

      handleRestError((EgymRestException) e);
      return;
    }

    handleRestError(new EgymRestException(e));
  }

  public abstract void handleRestError(EgymRestException mRestException);
}
