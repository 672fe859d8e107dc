/*
 * Wraps one image-data string that is passed to the constructor and returned unchanged by
 * getImageData.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;

public class RestMobileImageDataDTO extends BaseReflectionDTO {
    
    private static final long serialVersionUID = 1L;
    
    private String imageData;
    
    public RestMobileImageDataDTO(String imageData) {
        this.imageData = imageData;
    }
    
    public String getImageData() {
        return imageData;
    }
}
