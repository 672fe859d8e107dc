/*
 * Adds user-session services on top of the toolbar activity. While the activity is resumed it
 * watches the network status and shows a no-network snackbar on each disconnect event; onPause
 * disposes the subscription opened in onResume. performLogout notifies the server, clears the
 * local session and tracks the logout screen.
 */
package de.evtalor.mobile.android.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.EmptyCallback;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.widget.WidgetManager;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public abstract class BaseUserActivity extends BaseToolbarActivity {

    @Inject
    FacebookManager facebookManager;
    @Inject
    WidgetManager widgetManager;
    @Inject
    NetworkManager networkManager;
    @Inject
    JobManager jobManager;

    public FrameLayout overlayView;

    private Disposable networkSubscription;

    @Inject
    RestMobileAuthService authService;

    @Inject
    NetworkCacheConfig cacheConfig;

    @Override
    public void setContentView(int layoutResId) {
        // Same inflation as the parent; passing the view to setContentView(View) keeps it wrapped
        // in the base layout.
        setContentView(LayoutInflater.from(this).inflate(layoutResId, (ViewGroup) getWindow().getDecorView(), false));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Null when the content lacks this id, for example with a wrappedContentView.
        overlayView = findViewById(R.id.activity_base_user_overlay);
    }

    @Override
    protected void initViews() {
        // Uses the inject overload for this class, so both its own and its inherited @Inject
        // fields get values.
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new subscription is made on each resume and disposed in onPause, so the two calls must
        // stay paired.
        this.networkSubscription = this.networkManager.observeStatus()
                .subscribe(this::onNetworkChanged);
    }

    private void onNetworkChanged(Boolean connected) throws Exception {
        // Only false shows the snackbar; true events are ignored.
        if (!connected) {
            BaseActivity activity = this;
            EGymApp.getSnackbarManager().showNoNetworkSnackbar(activity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.networkSubscription.dispose();
    }

    protected void showTokenLoginError() {
        performLogout(true);
    }

    protected final void performLogout(boolean isTokenLogin) {
        // EmptyCallback ignores the logout request's result, and the local cleanup below runs at
        // once without waiting for it.
        authService.postLogout().enqueue(new EmptyCallback<>());

        // isTokenLogin is passed on to clearUserSession; showTokenLoginError passes true.
        UserDataUtils.clearUserSession(this, jobManager, sessionPreferences, cacheConfig, widgetManager, isTokenLogin);

        FacebookManager.logOut();
        applicationTracker.trackScreen(TrackerEnums.ScreenName.LOGOUT);
    }
}
