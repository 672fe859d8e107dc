/*
 * Turns a Retrofit update-check response into its body, or into an error. Non-2xx responses are
 * turned into an exception by the repository's restErrorMapper and thrown; inside an Rx map this
 * ends the stream with that error.
 */
package de.evtalor.mobile.android.repository

import de.evtalor.mobile.updatecheck.mobilerestdto.CheckStatusDTO
import io.reactivex.functions.Function
import retrofit2.Response

class CheckStatusResponseMapper(private val repository: UpdateRepository)
    : Function<Response<CheckStatusDTO>, CheckStatusDTO?> {

    override fun apply(response: Response<CheckStatusDTO>): CheckStatusDTO? {
        if (!response.isSuccessful) {
            throw repository.restErrorMapper.toRestException(response)
        }
        // May be null, since a successful response can have no body.
        return response.body()
    }
}
