/*
 * Watches responses and ends the local session when the server rejects the credentials. The
 * request is always forwarded first, and the status is checked only afterwards. The response
 * itself is returned unchanged in every case.
 */
package de.evtalor.mobile.android.rest.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.enums.RestEnums;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.widget.WidgetManager;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Unauthorized interceptor is logging out the logged in user if an unauthorized response is received.
 */
public class UnauthorizedInterceptor implements Interceptor {

    @Inject
    SessionSharedPreferences sessionPreferences;

    @Inject
    ConnectivityManager connectivityManager;

    @Inject
    NetworkCacheConfig networkCacheConfig;

    @Inject
    WidgetManager widgetManager;

    @Inject
    JobManager jobManager;

    /**
     * Kept from the constructor for clearing the session and building the toast text.
     */
    private Context context;

    public UnauthorizedInterceptor(Context context) {
        // Injection runs before context is stored, and the injected fields do not depend on it.
        EGymApp.getApplicationComponent().inject(this);
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        // handle response errors
        if (response.code() == RestEnums.RestError.RESPONSE_UNAUTHORIZED.getHttpCode() &&
                UserDataUtils.isLoggedIn(sessionPreferences.getUserAuthentication())) {
            Timber.i("Log out user after response unauthorized");

            // Clears the stored user session using the injected job, cache and widget managers
            // along with the session preferences.
            UserDataUtils.clearUserSession(
                    context,
                    jobManager,
                    sessionPreferences,
                    networkCacheConfig,
                    widgetManager,
                    true
            );

            // The message comes from a session-timeout exception that is built only to produce the
            // text and is never thrown.
            String tokenInvalidErrorMessage =
                    new EgymRestException(EgymRestException.ErrorType.SESSION_TIMEOUT).getUserActionMessage(context, connectivityManager);
            EGymApp.getSnackbarManager().showToast(context, tokenInvalidErrorMessage);
        }

        return response;
    }

}
