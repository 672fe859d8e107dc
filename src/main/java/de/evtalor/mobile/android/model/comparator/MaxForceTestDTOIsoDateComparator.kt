/*
 * Orders max-force tests by their date string, oldest first. Each date is parsed to milliseconds
 * through DateTimeUtils, and the Long values are compared directly rather than subtracted.
 */
package de.evtalor.mobile.android.model.comparator

import de.evtalor.egymapp.dto.mobilerestdto.v3.RestMobileMaxForceTestV3DTO
import de.evtalor.mobile.android.util.DateTimeUtils

class MaxForceTestDTOIsoDateComparator : Comparator<RestMobileMaxForceTestV3DTO> {

    override fun compare(dto1: RestMobileMaxForceTestV3DTO, dto2: RestMobileMaxForceTestV3DTO): Int {
        val timestampDto1: Long = DateTimeUtils.parseToMillis(dto1.date)
        val timestampDto2: Long = DateTimeUtils.parseToMillis(dto2.date)

        return if (timestampDto1 < timestampDto2) -1 else if (timestampDto1 == timestampDto2) 0 else 1
    }

}
