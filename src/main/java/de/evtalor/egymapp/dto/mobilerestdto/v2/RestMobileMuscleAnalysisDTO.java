/*
 * Carries a muscle-balance analysis as a plain bean: an optimal range given by start and end
 * points, a previous and a current balance value, protagonist and antagonist muscle texts with
 * their image ids, and one flag. Each field has only a matching getter and setter, so nothing is
 * derived or checked here.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;

public class RestMobileMuscleAnalysisDTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;

    /**
     * The range bounds and both balance values are Double wrappers, so null is a valid unset
     * state; nothing here compares the balances with the range or requires the start to come
     * before the end.
     */
    private Double optimalRangeStartPoint;

    private Double optimalRangeEndPoint;

    private Double previousMuscleBalance;

    private Double currentMuscleBalance;

    /**
     * The muscle texts are single strings whose internal format is not parsed in this class.
     */
    private String protagonistMuscles;

    private String antagonistMuscles;

    private String protagonistImageId;

    private String antagonistImageId;

    /**
     * Primitive, so it reads false when never set.
     */
    private boolean derivedFromOldMeasurements;

    public Double getOptimalRangeStartPoint() {
        return optimalRangeStartPoint;
    }

    public void setOptimalRangeStartPoint(Double optimalRangeStartPoint) {
        this.optimalRangeStartPoint = optimalRangeStartPoint;
    }

    public Double getOptimalRangeEndPoint() {
        return optimalRangeEndPoint;
    }

    public void setOptimalRangeEndPoint(Double optimalRangeEndPoint) {
        this.optimalRangeEndPoint = optimalRangeEndPoint;
    }

    public Double getPreviousMuscleBalance() {
        return previousMuscleBalance;
    }

    public void setPreviousMuscleBalance(Double previousMuscleBalance) {
        this.previousMuscleBalance = previousMuscleBalance;
    }

    public Double getCurrentMuscleBalance() {
        return currentMuscleBalance;
    }

    public void setCurrentMuscleBalance(Double currentMuscleBalance) {
        this.currentMuscleBalance = currentMuscleBalance;
    }

    public String getProtagonistMuscles() {
        return protagonistMuscles;
    }

    public void setProtagonistMuscles(String protagonistMuscles) {
        this.protagonistMuscles = protagonistMuscles;
    }

    public String getAntagonistMuscles() {
        return antagonistMuscles;
    }

    public void setAntagonistMuscles(String antagonistMuscles) {
        this.antagonistMuscles = antagonistMuscles;
    }

    public String getProtagonistImageId() {
        return protagonistImageId;
    }

    public void setProtagonistImageId(String protagonistImageId) {
        this.protagonistImageId = protagonistImageId;
    }

    public String getAntagonistImageId() {
        return antagonistImageId;
    }

    public void setAntagonistImageId(String antagonistImageId) {
        this.antagonistImageId = antagonistImageId;
    }

    public boolean isDerivedFromOldMeasurements() {
        return derivedFromOldMeasurements;
    }

    public void setDerivedFromOldMeasurements(boolean derivedFromOldMeasurements) {
        this.derivedFromOldMeasurements = derivedFromOldMeasurements;
    }
}
