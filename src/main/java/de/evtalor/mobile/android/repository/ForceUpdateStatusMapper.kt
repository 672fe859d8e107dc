package de.evtalor.mobile.android.repository

import de.evtalor.mobile.updatecheck.mobilerestdto.CheckStatusDTO
import io.reactivex.functions.Function
import retrofit2.Response

/**
 * Maps the update-check response of the tracking screen to its status: a non-2xx response is
 * thrown as the repository's mapped exception, a successful one yields its body.
 */
class ForceUpdateStatusMapper(private val repository: UpdateRepository)
    : Function<Response<CheckStatusDTO>, CheckStatusDTO> {

    override fun apply(response: Response<CheckStatusDTO>): CheckStatusDTO {
        if (!response.isSuccessful) {
            throw repository.restErrorMapper.toRestException(response)
        }
        return response.body()!!
    }
}
