/*
 * Copies a RestMobileExerciseDTO into a per-user record with a last-update value, and turns each
 * of its sets into a RecentExerciseSetDTO numbered from 1 in list order. Like the other
 * ClientPersistency models here, it has no usable clientId: both accessors throw
 * EgymClientException, and generalExerciseId serves as the identifier.
 */
package de.evtalor.mobile.android.model;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseSetDTO;
import de.evtalor.mobile.android.db.ClientPersistency;
import de.evtalor.mobile.android.exception.EgymClientException;

import java.util.ArrayList;
import java.util.List;

public class RecentExerciseDTO implements ClientPersistency {

    private String userId;
    private long lastUpdate;
    private long generalExerciseId;
    private long duration;
    private int distance;
    private List<RecentExerciseSetDTO> sets;

    public RecentExerciseDTO(String userId, long lastUpdate, RestMobileExerciseDTO recentExerciseDTO) {
        this.generalExerciseId = recentExerciseDTO.getGeneralExerciseId();
        this.lastUpdate = lastUpdate;
        this.userId = userId;
        this.distance = recentExerciseDTO.getDistance();
        this.duration = recentExerciseDTO.getDuration();

        // The constructor always leaves a non-null list, which is empty when the source has no
        // sets; setSets can still replace it with null later.
        this.sets = new ArrayList<>();

        // Postfix increment hands the current number on first, so three source sets get setNo 1, 2
        // and 3 in iteration order.
        int setNo = 1;

        if(recentExerciseDTO.getSets() != null) {
            for(RestMobileExerciseSetDTO setDTO : recentExerciseDTO.getSets()) {
                this.sets.add(new RecentExerciseSetDTO(recentExerciseDTO.getGeneralExerciseId(), userId, setDTO, setNo++));
            }
        }
    }

    /**
     * The Long is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void setGeneralExerciseId(Long generalExerciseId) {
        this.generalExerciseId = generalExerciseId;
    }

    /**
     * Boxes the primitive field, so this never returns null.
     */
    public Long getGeneralExerciseId() {
        return generalExerciseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Returns the stored list itself, so changes by the caller change this object.
     */
    public List<RecentExerciseSetDTO> getSets() {
        return this.sets;
    }

    /**
     * Keeps the given reference without copying it.
     */
    public void setSets(List<RecentExerciseSetDTO> sets) {
        this.sets = sets;
    }

    @Deprecated
    @Override
    public Long getClientId() {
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
