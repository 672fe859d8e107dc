/*
 * Classifies a failed REST call into an error type and turns it into a user-facing message
 * resource. REST errors come from the status-code constructors and carry a RestErrorWrapperModel;
 * the ErrorType and Throwable constructors leave that wrapper null. getUserActionMessage and
 * isNotFoundError both branch on the type and on the wrapper. An exception built from a Throwable
 * or an ErrorType therefore gets no code-based handling.
 */
package de.evtalor.mobile.android.exception;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.error.RestErrorDTO;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.enums.RestEnums;
import de.evtalor.mobile.android.util.Utils;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

import timber.log.Timber;

public class EgymRestException extends EgymClientException {

    public enum ErrorType {
        REST,
        NETWORK,
        SSL,
        SESSION_TIMEOUT,
        OTHER
    }

    private RestErrorWrapperModel mRestErrorWrapperModel;
    private ErrorType mErrorType;

    public EgymRestException(int statusCode) {
        super("Status code: " + statusCode);
        mErrorType = ErrorType.REST;
        mRestErrorWrapperModel = new RestErrorWrapperModel(statusCode);
    }

    public EgymRestException(int statusCode, @NonNull RestErrorDTO errorDTO) {
        super("Status code: " + statusCode + "; " + errorDTO.getErrorText());
        mErrorType = ErrorType.REST;
        mRestErrorWrapperModel = new RestErrorWrapperModel(statusCode, errorDTO);
    }

    /**
     * Leaves the wrapper null, so even an ErrorType.REST made here yields an empty user message
     * and makes isNotFoundError throw.
     */
    public EgymRestException(ErrorType errorType) {
        super("Error type: " + errorType);
        mErrorType = errorType;
    }

    public EgymRestException(Throwable throwable) {
        super(throwable);
        Timber.v(throwable, "RestResponse Failure:  %s", throwable.getLocalizedMessage());
        // SSLException is tested first; a retrofit HttpException lands in NETWORK, not REST, and
        // keeps no status code in this class.
        if (throwable instanceof SSLException) {
            mErrorType = ErrorType.SSL;
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof HttpException || throwable instanceof UnknownHostException || throwable instanceof ConnectException || throwable instanceof SocketException) {
            mErrorType = ErrorType.NETWORK;
        } else {
            mErrorType = ErrorType.OTHER;
            Timber.e("Other error: %s, type: %s", throwable.toString(), throwable.getClass().getName());
        }
    }

    @Nullable
    public RestErrorWrapperModel getRestErrorWrapperModel() {
        return mRestErrorWrapperModel;
    }

    /**
     * Returns an empty string, never null, for OTHER errors, for REST errors without a wrapper and
     * for code 0 (UNHANDLED_REST_ERROR); callers must treat an empty string as no message.
     */
    @NonNull
    public String getUserActionMessage(Context ctx, ConnectivityManager connectivityManager) {
        // For NETWORK errors the live connectivity state picks the message: offline gives the
        // no-connection text, and online gives the server-unavailable text.
        if (mErrorType == ErrorType.NETWORK) {
            // check if network connection is available
            if (!Utils.isNetworkConnected(connectivityManager)) {
                Timber.i("No network connection");
                return ctx.getResources().getString(R.string.error_no_network_connection);
            }
            // network connection is available, maybe server is not responding
            Timber.i("Server not responding");
            return ctx.getResources().getString(R.string.error_server_unavailable);
        } else if (mErrorType == ErrorType.SSL) {
            Timber.i("SSL certificate error");
            return ctx.getResources().getString(R.string.error_contact_support);
        } else if (mErrorType == ErrorType.SESSION_TIMEOUT) {
            Timber.i("User session timeout");
            return ctx.getResources().getString(R.string.error_session_timeout);
        } else if (mErrorType == ErrorType.REST && mRestErrorWrapperModel != null && mRestErrorWrapperModel.getHttpCode() != RestEnums.RestError.UNHANDLED_REST_ERROR.getHttpCode()) {
            int httpCode = mRestErrorWrapperModel.getHttpCode();

            // Any code from 500 to 599 maps to server-unavailable, e.g. 503; six-digit codes such
            // as 400009 fall outside this range and also differ from 401, so they reach
            // error_default.
            if (httpCode >= 500 && httpCode <= 599) {
                Timber.i("Server is down");
                return ctx.getResources().getString(R.string.error_server_unavailable);
            }

            if (httpCode == RestEnums.RestError.RESPONSE_UNAUTHORIZED.getHttpCode()) {
                Timber.i("Wrong user credentials");
                return ctx.getResources().getString(R.string.error_login_email_or_password);
            }

            return ctx.getResources().getString(R.string.error_default);
        } else {
            return "";
        }
    }

    public ErrorType getErrorType() {
        return mErrorType;
    }

    /**
     * Callers must first make sure the type is REST with a wrapper whose code is non-zero, since
     * otherwise this throws a client exception. Example: 400010 or 404 gives true, 404002 gives
     * false, and a NETWORK error throws.
     */
    public boolean isNotFoundError() {
        if (mErrorType == ErrorType.REST && mRestErrorWrapperModel != null && mRestErrorWrapperModel.getHttpCode() != RestEnums.RestError.UNHANDLED_REST_ERROR.getHttpCode()) {
            int httpCode = mRestErrorWrapperModel.getHttpCode();
            return httpCode == RestEnums.RestError.EXERCISE_NOT_FOUND_AND_COULD_NOT_BE_DELETED.getHttpCode()
                    || httpCode == RestEnums.RestError.EXERCISE_NOT_FOUND.getHttpCode()
                    || httpCode == RestEnums.RestError.API_404.getHttpCode()
                    || httpCode == RestEnums.RestError.NO_DATA_FOUND.getHttpCode();
        } else {
            throw new EgymClientException("Not found error should just be checked when object contains the necessary data");
        }
    }


}
