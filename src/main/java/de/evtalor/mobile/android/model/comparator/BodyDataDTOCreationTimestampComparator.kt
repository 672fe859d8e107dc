/*
 * Orders body-data records by creation timestamp, oldest first, comparing the two Long values
 * directly so no subtraction can overflow the Int result.
 */
package de.evtalor.mobile.android.model.comparator

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBodyDataDTO

class BodyDataDTOCreationTimestampComparator : Comparator<RestMobileBodyDataDTO> {

    override fun compare(dto1: RestMobileBodyDataDTO, dto2: RestMobileBodyDataDTO): Int {
        val timestampDto1: Long = dto1.creationTimestamp
        val timestampDto2: Long = dto2.creationTimestamp

        return if (timestampDto1 < timestampDto2) -1 else if (timestampDto1 == timestampDto2) 0 else 1
    }

}
