/*
 * Holds a user id, a unique exercise client id, an ISO date string and a delete flag, exposed
 * through plain getters and setters. It implements ClientPersistency, but both clientId accessors
 * throw EgymClientException, so any code that reaches this object through getClientId or
 * setClientId fails at runtime; uniqueExerciseClientId is the identifier instead.
 */
package de.evtalor.mobile.android.model;

import de.evtalor.mobile.android.db.ClientPersistency;
import de.evtalor.mobile.android.exception.EgymClientException;

public class PendingExerciseDTO implements ClientPersistency {

    private String userId;
    private String uniqueExerciseClientId;
    private boolean isDelete;
    private String isoDate;

    /**
     * Leaves the strings null and isDelete false until the setters run.
     */
    public PendingExerciseDTO() { }

    /**
     * Note the argument order: isoDate comes before isDelete, while the fields declare isDelete
     * first.
     */
    public PendingExerciseDTO(
            String userId,
            String uniqueExerciseClientId,
            String isoDate,
            boolean isDelete) {
        this.userId = userId;
        this.uniqueExerciseClientId = uniqueExerciseClientId;
        this.isoDate = isoDate;
        this.isDelete = isDelete;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUniqueExerciseClientId() {
        return uniqueExerciseClientId;
    }

    public void setUniqueExerciseClientId(String uniqueExerciseClientId) {
        this.uniqueExerciseClientId = uniqueExerciseClientId;
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Writes the isDelete field; the JavaBean-style name drops the "is" prefix.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getIsoDate(){
        return isoDate;
    }

    public void setIsoDate(String isoDate) {
        this.isoDate = isoDate;
    }

    @Deprecated
    @Override
    public Long getClientId() {
        // Throws on every call, so callers must use getUniqueExerciseClientId as the key.
        throw new EgymClientException("A ClientPendingExerciseDTO does not have a valid clientId property. " +
                "Please use uniqueExerciseClientId() as unique identifier.");
    }

    @Deprecated
    @Override
    public void setClientId(Long clientId) {
        throw new EgymClientException("A ClientPendingExerciseDTO does not have a valid clientId property. " +
                "Please use uniqueExerciseClientId() as unique identifier.");
    }
}
