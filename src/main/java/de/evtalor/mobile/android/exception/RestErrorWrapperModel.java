/*
 * Carries an HTTP code and an optional error DTO for a REST exception; the constructors are
 * package-private, and errorDto stays null with the one-argument constructor.
 */
package de.evtalor.mobile.android.exception;

import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.error.RestErrorDTO;

public class RestErrorWrapperModel {

    public int getHttpCode() {
        return httpCode;
    }

    @Nullable
    public RestErrorDTO errorDto = null;

    RestErrorWrapperModel(int httpCode) {
        this.httpCode = httpCode;
    }

    RestErrorWrapperModel(int httpCode, RestErrorDTO errorDto) {
        this(httpCode);
        this.errorDto = errorDto;
    }

    public int httpCode;

}
