/*
 * Holds one body-data record: an id, creation and modification timestamps, weight, height, fat and
 * muscle shares, a fit level and a data source. Every field is a nullable wrapper or enum, so any
 * of them can be absent, and the inherited reflective equals treats two records as equal only when
 * each field matches.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;
import de.evtalor.egymapp.dto.enums.EnumTypes;

public class RestMobileBodyDataDTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;

    private Long bodyDataId;
    /**
     * Double fields compare with Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
     */
    private Double bodyWeight;
    /**
     * No unit or ordering between the two timestamps is enforced here; the setters store whatever
     * Long they receive, including null.
     */
    private Long creationTimestamp;
    private Long lastModificationTimestamp;
    private Double height;
    private Double bodyFatShare;
    private Double bodyMuscleShare;
    /**
     * Typed as RestFitLevel, not FitLevel, even though both list the same constants.
     */
    private EnumTypes.RestFitLevel fitLevel;
    private EnumTypes.RestDataSource dataSource;

    public Long getBodyDataId() {
        return bodyDataId;
    }

    public void setBodyDataId(Long bodyDataId) {
        this.bodyDataId = bodyDataId;
    }

    public Double getBodyWeight() {
        return bodyWeight;
    }

    public void setBodyWeight(Double bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public Long getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(Long creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public Long getLastModificationTimestamp() {
        return lastModificationTimestamp;
    }

    public void setLastModificationTimestamp(Long lastModificationTimestamp) {
        this.lastModificationTimestamp = lastModificationTimestamp;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getBodyFatShare() {
        return bodyFatShare;
    }

    public void setBodyFatShare(Double bodyFatShare) {
        this.bodyFatShare = bodyFatShare;
    }

    public Double getBodyMuscleShare() {
        return bodyMuscleShare;
    }

    public void setBodyMuscleShare(Double bodyMuscleShare) {
        this.bodyMuscleShare = bodyMuscleShare;
    }

    public EnumTypes.RestFitLevel getFitLevel() {
        return fitLevel;
    }

    public void setFitLevel(EnumTypes.RestFitLevel fitLevel) {
        this.fitLevel = fitLevel;
    }

    public EnumTypes.RestDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(EnumTypes.RestDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
