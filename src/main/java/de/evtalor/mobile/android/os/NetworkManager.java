/*
 * Debounces connectivity reports: setOnline and setOffline schedule a status on a Handler, and
 * each call cancels the one still pending. Only a status left alone for 3000 ms reaches
 * observeStatus subscribers, on the main thread.
 */
package de.evtalor.mobile.android.os;

import android.os.Handler;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

public class NetworkManager {

    private Handler handler = new Handler();
    private PublishSubject<Boolean> statusSubject = PublishSubject.create();
    private Runnable pendingUpdate;

    public final void setOffline() {
        Timber.d("Device offline");
        postStatus(false);
    }

    public final void setOnline() {
        Timber.d("Device online");
        postStatus(true);
    }

    /* Posts the status with a delay, replacing any status still pending. */
    private void postStatus(final Boolean status) {
        handler.removeCallbacks(pendingUpdate);
        pendingUpdate = () -> publishStatus(status);
        // Example: setOffline at 0 ms and setOnline at 1000 ms cancel false, so true is emitted
        // near 4000 ms.
        handler.postDelayed(pendingUpdate, 3000);
    }

    private void publishStatus(final Boolean status) {
        statusSubject.onNext(status);
    }

    @NonNull
    public final Observable<Boolean> observeStatus() {
        return statusSubject.observeOn(AndroidSchedulers.mainThread());
    }
}
