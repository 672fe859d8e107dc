/*
 * One set of a recent exercise, tied to a user and a general exercise id and ordered by setNo
 * within that exercise. The first constructor copies the type, reps, weight and duration from a
 * RestMobileExerciseSetDTO and takes the set number from the caller, as RecentExerciseDTO does;
 * the second takes the same values as plain arguments. Both clientId accessors throw
 * EgymClientException, so generalExerciseId together with setNo is what distinguishes sets.
 */
package de.evtalor.mobile.android.model;

import de.evtalor.egymapp.dto.enums.EnumTypes.RestSetType;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseSetDTO;
import de.evtalor.mobile.android.db.ClientPersistency;
import de.evtalor.mobile.android.exception.EgymClientException;

public class RecentExerciseSetDTO implements ClientPersistency {

    private String userId;
    private long generalExerciseId;
    private int setNo;
    private RestSetType setType;
    private int numberOfReps;
    private double weight;
    private long duration;

    /**
     * setNo is not read from the source set; the caller assigns it, starting at 1 in
     * RecentExerciseDTO.
     */
    public RecentExerciseSetDTO(long generalExerciseId, String userId, RestMobileExerciseSetDTO recentExerciseSetDTO, int setNo) {
        this.generalExerciseId = generalExerciseId;
        this.userId = userId;
        this.setNo = setNo;
        this.setType = recentExerciseSetDTO.getSetType();
        this.numberOfReps = recentExerciseSetDTO.getNumberOfReps();
        this.weight = recentExerciseSetDTO.getWeight();
        this.duration = recentExerciseSetDTO.getDuration();
    }

    /**
     * The argument order (setType, duration, weight, numberOfReps) differs from the field order;
     * duration and numberOfReps are both int, so swapping them compiles silently, and duration is
     * widened to long when stored.
     */
    public RecentExerciseSetDTO(long generalExerciseId,
                                String userId,
                                int setNo,
                                RestSetType setType,
                                int duration,
                                double weight,
                                int numberOfReps) {
        this.generalExerciseId = generalExerciseId;
        this.userId = userId;
        this.setNo = setNo;
        this.setType = setType;
        this.numberOfReps = numberOfReps;
        this.weight = weight;
        this.duration = duration;
    }

    /**
     * Unboxing into the primitive field throws NullPointerException for a null argument.
     */
    public void setGeneralExerciseId(Long generalExerciseId) {
        this.generalExerciseId = generalExerciseId;
    }

    public Long getGeneralExerciseId() {
        return generalExerciseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSetNo() {
        return setNo;
    }

    public void setSetNo(int setNo) {
        this.setNo = setNo;
    }

    public RestSetType getSetType() {
        return setType;
    }

    public void setSetType(RestSetType setType) {
        this.setType = setType;
    }

    public int getNumberOfReps() {
        return numberOfReps;
    }

    public void setNumberOfReps(int numberOfReps) {
        this.numberOfReps = numberOfReps;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Deprecated
    @Override
    public Long getClientId() {
        // Always throws; this type has no client id, so lookups must go through generalExerciseId
        // and setNo.
        throw new EgymClientException("A RecentExerciseDTO does not have a valid clientId property. " +
                "Please use generalExerciseId() as unique identifier.");
    }

    @Deprecated
    @Override
    public void setClientId(Long clientId) {
        throw new EgymClientException("A RecentExerciseDTO does not have a valid clientId property. " +
                "Please use generalExerciseId() as unique identifier.");
    }
}
