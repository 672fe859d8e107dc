/*
 * Base RxJava observer that forwards each emitted value to handleResult and turns every error into
 * a call to handleError; completion does nothing.
 */
package de.evtalor.mobile.android.rest;

import de.evtalor.mobile.android.exception.EgymRestException;

import io.reactivex.observers.DisposableObserver;

public abstract class EgymRestObserver<T> extends DisposableObserver<T> {

    /**
     * Both branches end in handleError with no argument, so subclasses cannot tell error kinds
     * apart.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof EgymRestException) {
            handleError();
        } else {
            new EgymRestException(e);
            handleError();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T responseModel) {
        handleResult(responseModel);
    }

    public abstract void handleResult(T response);

    public abstract void handleError();
}
