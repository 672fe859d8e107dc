/*
 * Orders session details by their ISO date parsed to milliseconds, newest first, the reverse of
 * the ascending max-force and body-data comparators.
 */
package de.evtalor.mobile.android.model.comparator

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO
import de.evtalor.mobile.android.util.DateTimeUtils

class SessionDetailsDTOIsoDateComparator : Comparator<RestMobileSessionDetailsDTO> {

    override fun compare(
        dto1: RestMobileSessionDetailsDTO,
        dto2: RestMobileSessionDetailsDTO
    ): Int {
        val timestampDto1: Long = DateTimeUtils.parseToMillis(dto1.sessionIsoDate)
        val timestampDto2: Long = DateTimeUtils.parseToMillis(dto2.sessionIsoDate)

        // A later session returns -1, so it sorts ahead of earlier ones.
        return if (timestampDto1 > timestampDto2) {
            -1
        } else if (timestampDto1 < timestampDto2) {
            1
        } else {
            0
        }
    }

}
