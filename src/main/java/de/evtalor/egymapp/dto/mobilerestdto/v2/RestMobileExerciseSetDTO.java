/*
 * Holds one set of an exercise: its type, repetition count, duration and weight, plus two ids and
 * a string key that RestMobileExerciseDTO's copy constructor clears together when preparing a new
 * session.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;
import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.serialization.Exclude;

public class RestMobileExerciseSetDTO extends BaseReflectionDTO {
    private static final long serialVersionUID = 1L;
    @Exclude
    private Long clientId;


    @Exclude
    private String uniqueExerciseClientId_fk;

    private EnumTypes.RestSetType setType;
    /**
     * Measures start at zero, not null, but the setters accept null.
     */
    private Integer numberOfReps = 0;
    private Long duration = 0L;
    private Double weight = 0d;
    private Long setId;

    public RestMobileExerciseSetDTO() {
    }

    /**
     * Copies all seven fields one to one with no resetting; the exercise copy constructor nulls
     * the ids afterwards when it needs to. A null argument throws NullPointerException.
     */
    public RestMobileExerciseSetDTO(RestMobileExerciseSetDTO set) {
        this.clientId = set.clientId;
        this.uniqueExerciseClientId_fk = set.uniqueExerciseClientId_fk;
        this.setType = set.setType;
        this.numberOfReps = set.numberOfReps;
        this.duration = set.duration;
        this.weight = set.weight;
        this.setId = set.setId;
    }

    public Integer getNumberOfReps() {
        return numberOfReps;
    }

    public Double getWeight() {
        return weight;
    }

    public Long getSetId() {
        return setId;
    }


    public String getUniqueExerciseClientId_fk() {
        return uniqueExerciseClientId_fk;
    }

    /**
     * The parameter name differs from the field, but the value is stored unchanged.
     */
    public void setUniqueExerciseClientId_fk(String exercise_fk) {
        this.uniqueExerciseClientId_fk = exercise_fk;
    }

    public void setNumberOfReps(Integer numberOfReps) {
        this.numberOfReps = numberOfReps;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public EnumTypes.RestSetType getSetType() {
        return setType;
    }

    public void setSetType(EnumTypes.RestSetType setType) {
        this.setType = setType;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }
}
