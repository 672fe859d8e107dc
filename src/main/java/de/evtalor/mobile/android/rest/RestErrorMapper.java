/*
 * Turns failed Retrofit responses into EgymRestException and builds the localized error text shown
 * to the user.
 */
package de.evtalor.mobile.android.rest;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.error.RestErrorDTO;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymRestException;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RestErrorMapper {

    private final Retrofit retrofit;

    public RestErrorMapper(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Parses the error body with the converter that the Retrofit instance has registered for
     * RestErrorDTO. If reading or parsing throws IOException, the exception carries only the HTTP
     * status; for example, a 500 with an unreadable body yields EgymRestException(500).
     */
    public final EgymRestException toRestException(final Response<?> response) {
        Converter<ResponseBody, RestErrorDTO> converter = this.retrofit.responseBodyConverter(RestErrorDTO.class, new Annotation[0]);
        RestErrorDTO errorDto;
        try {
            errorDto = converter.convert(response.errorBody());
        } catch (IOException e) {
            return new EgymRestException(response.code());
        }
        return new EgymRestException(response.code(), errorDto);
    }

    public static String buildErrorMessage(@NonNull final Context context,
                                           @NonNull final ConnectivityManager connMgr,
                                           @Nullable final EgymRestException e) {
        // With e present the result is the base string, a space, then the action message; with a
        // null e it is the base string alone.
        String message = e != null ? " " + e.getUserActionMessage(context, connMgr) : "";
        return context.getResources().getString(R.string.error_loading_failed) + message;
    }
}
