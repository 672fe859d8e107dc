/*
 * Groups two enums that pair named outcomes of REST calls with integer codes: one for error cases
 * and one for success responses.
 */
package de.evtalor.mobile.android.enums;

public class RestEnums {

    public enum RestError {
        BAD_REQUEST(400),
        EXERCISE_NOT_FOUND_AND_COULD_NOT_BE_DELETED(400009),
        EXERCISE_NOT_FOUND(400010),
        EXERCISE_NOT_DELETED(400011),
        TOKEN_EXPIRED(400014),
        RESPONSE_UNAUTHORIZED(401),
        GDPR_MISSING_OPTIN(403003),
        API_404(404),
        EMAIL_NOT_FOUND(404002),
        NO_DATA_FOUND(404007),
        CONFLICT(409),
        EMAIL_ALREADY_TAKEN(409001),
        SERVER_UNAVAILABLE(500),
        UNHANDLED_REST_ERROR(0),
        UNKNOWN_ERROR(-1);

        /**
         * Holds whatever number the constant passes in: three-digit status codes such as 404,
         * longer codes such as 400009, and also 0 for UNHANDLED_REST_ERROR and -1 for
         * UNKNOWN_ERROR.
         */
        private int httpCode;

        RestError(int httpCode) {
            this.httpCode = httpCode;
        }

        public int getHttpCode() { return httpCode; }
    }

    public enum RestResponse {
        RESPONSE_OK(200),
        RESPONSE_CREATED(201),
        RESPONSE_NO_CONTENT(204);

        private int httpCode;

        RestResponse(int httpCode) {
            this.httpCode = httpCode;
        }

        public int getHttpCode() { return httpCode; }
    }
}
