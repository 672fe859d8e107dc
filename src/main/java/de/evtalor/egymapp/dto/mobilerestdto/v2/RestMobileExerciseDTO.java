/*
 * Holds one exercise of a training session as a mutable bean, together with its ordered list of
 * sets and an optional nested list of exercises of this same class. Beyond accessors, the
 * two-argument copy constructor is the only logic: it duplicates an exercise either as a plain
 * copy or as a template for a new session, copying each set through RestMobileExerciseSetDTO's
 * copy constructor. getGeneralExerciseId and setGeneralExerciseId both consult exerciseType, so
 * the order in which type and id are set changes what is stored.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;
import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.serialization.Exclude;

import java.util.ArrayList;
import java.util.List;

public class RestMobileExerciseDTO extends BaseReflectionDTO {

    /**
     * Used as the general exercise id whenever exerciseType is EGYM_CIRCLE, both by the getter and
     * by the setter, regardless of what the field holds.
     */
    public static final long EGYM_CIRCLE_GENERALEXERCISE_ID = -99;

    private static final long serialVersionUID = 1L;

    private EnumTypes.RestDataSource dataSource;

    @Exclude
    private boolean submitted = false;


    /**
     * Primitive long, so it is never null: a fresh no-arg instance holds 0 and a new-session copy
     * holds -1.
     */
    @Exclude
    private long sessionId_fk;

    private EnumTypes.RestExerciseType exerciseType;
    private String uniqueExerciseClientId;

    private Long exerciseId;
    private Long templateId;
    private Long generalExerciseId;
    /**
     * These measures start at zero rather than null, but the setters take wrapper types and accept
     * null, and the copy constructor carries a null over unchanged.
     */
    private Long duration = 0L;
    private Integer targetHeartRate = 0;
    private Double targetSpeed = 0d;
    private Integer distance = 0;
    private Double watt = 0d;
    private String equipmentSettings;
    private String equipmentLevel;
    private String room;
    private boolean done;
    private String commentFromTrainer;
    private EnumTypes.SetupType setupType;


    /**
     * Nested exercises of this same class; a plain copy shares this list object rather than
     * cloning it, and a new-session copy sets it to null.
     */
    private List<RestMobileExerciseDTO> eGymCircleExercises;

    @Exclude
    private Long uniqueId_fk;

    /**
     * Null and empty differ here: the copy constructor keeps null as null and only builds a list
     * when the source has one.
     */
    private List<RestMobileExerciseSetDTO> sets;

    public RestMobileExerciseDTO() {
    }

    /**
     * Copies scalar fields by reference and builds a new list with a new object for each set.
     * eGymCircleExercises and uniqueId_fk are copied in plain-copy mode and cleared in new-session
     * mode.
     */
    public RestMobileExerciseDTO(RestMobileExerciseDTO exercise, boolean forNewSession) {
        // A null source throws NullPointerException here before any field is set. Every field is
        // copied first and the new-session block then overwrites the session-bound ones, so a new
        // field must be placed in one of the two groups.
        this.sessionId_fk = exercise.sessionId_fk;
        this.submitted = exercise.submitted;
        this.exerciseType = exercise.exerciseType;
        this.uniqueExerciseClientId = exercise.uniqueExerciseClientId;
        this.exerciseId = exercise.exerciseId;
        this.templateId = exercise.templateId;
        this.generalExerciseId = exercise.generalExerciseId;
        this.duration = exercise.duration;
        this.targetHeartRate = exercise.targetHeartRate;
        this.targetSpeed = exercise.targetSpeed;
        this.distance = exercise.distance;
        this.watt = exercise.watt;
        this.equipmentSettings = exercise.equipmentSettings;
        this.equipmentLevel = exercise.equipmentLevel;
        this.room = exercise.room;
        this.done = exercise.done;
        this.commentFromTrainer = exercise.commentFromTrainer;
        this.setupType = exercise.setupType;
        this.dataSource = exercise.dataSource;
        this.uniqueId_fk = exercise.uniqueId_fk;
        this.eGymCircleExercises = exercise.eGymCircleExercises;
        // templateId, generalExerciseId, the target values, equipment, room, trainer comment,
        // setupType and dataSource survive a new-session copy; done, submitted, both ids and the
        // nested list do not.
        if (forNewSession) {
            // remove session specific fields
            this.done = false;
            this.submitted = false;
            this.exerciseId = null;
            this.uniqueExerciseClientId = null;
            this.sessionId_fk = -1;
            this.eGymCircleExercises = null;
            this.uniqueId_fk = null;
        }

        // Set order is preserved. Example: a source with two sets copied with forNewSession true
        // gives two new set objects with the same type, reps, duration and weight but null
        // clientId, setId and uniqueExerciseClientId_fk, matching the cleared
        // uniqueExerciseClientId above.
        if (exercise.sets != null) {
            this.sets = new ArrayList<>();
            for (RestMobileExerciseSetDTO set : exercise.sets) {
                RestMobileExerciseSetDTO newSet = new RestMobileExerciseSetDTO(set);
                if (forNewSession) {
                    newSet.setClientId(null);
                    newSet.setSetId(null);
                    newSet.setUniqueExerciseClientId_fk(null);
                }
                this.sets.add(newSet);
            }
        }
    }

    /**
     * Writes the field directly, bypassing setGeneralExerciseId, so an EGYM_CIRCLE exercise built
     * here keeps the passed id in the field while the getter reports -99.
     */
    public RestMobileExerciseDTO(Long generalExerciseId, EnumTypes.RestExerciseType type) {
        this.generalExerciseId = generalExerciseId;
        this.exerciseType = type;
    }


    /**
     * Plain copy: session ids, flags and the nested list reference are kept; only the sets become
     * new objects.
     */
    public RestMobileExerciseDTO(RestMobileExerciseDTO exercise) {

        this(exercise, false);
    }

    public Long getExerciseId() {
        return exerciseId;
    }


    public void setExerciseId(Long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getUniqueExerciseClientId() {
        return uniqueExerciseClientId;
    }

    public void setUniqueExerciseClientId(String uniqueExerciseClientId) {
        this.uniqueExerciseClientId = uniqueExerciseClientId;
    }

    /**
     * The constant-first equals means a null exerciseType falls through to the stored value
     * instead of throwing.
     */
    public Long getGeneralExerciseId() {
        // In case of the e.GYM Circle, we take the EGYM_CIRCLE_GENERALEXERCISE_ID as generalExerciseId.
        if (EnumTypes.RestExerciseType.EGYM_CIRCLE.equals(this.exerciseType)) {
            return EGYM_CIRCLE_GENERALEXERCISE_ID;
        }
        return generalExerciseId;
    }

    /**
     * The check uses the type at call time. Example: setGeneralExerciseId(42) while the type is
     * null stores 42; a later setExerciseType(EGYM_CIRCLE) makes the getter report -99, and
     * switching the type away reports 42 again. Setting EGYM_CIRCLE first stores -99 instead, so
     * 42 is lost.
     */
    public void setGeneralExerciseId(Long generalExerciseId) {
        // In case of the e.GYM Circle, we take the EGYM_CIRCLE_GENERALEXERCISE_ID as generalExerciseId.
        if (EnumTypes.RestExerciseType.EGYM_CIRCLE.equals(this.exerciseType)) {
            this.generalExerciseId = EGYM_CIRCLE_GENERALEXERCISE_ID;
        } else {
            this.generalExerciseId = generalExerciseId;
        }
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    /**
     * Returns the live list, so changes by callers alter this exercise; setSets likewise stores
     * the caller's list without copying.
     */
    public List<RestMobileExerciseSetDTO> getSets() {
        return sets;
    }

    public void setSets(List<RestMobileExerciseSetDTO> sets) {
        this.sets = sets;
    }


    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Integer getTargetHeartRate() {
        return targetHeartRate;
    }

    public void setTargetHeartRate(Integer targetHeartRate) {
        this.targetHeartRate = targetHeartRate;
    }

    public Double getTargetSpeed() {
        return targetSpeed;
    }

    public void setTargetSpeed(Double targetSpeed) {
        this.targetSpeed = targetSpeed;
    }

    public Double getWatt() {
        return watt;
    }

    public void setWatt(Double watt) {
        this.watt = watt;
    }

    public String getEquipmentSettings() {
        return equipmentSettings;
    }

    public void setEquipmentSettings(String equipmentSettings) {
        this.equipmentSettings = equipmentSettings;
    }

    public String getEquipmentLevel() {
        return equipmentLevel;
    }

    public void setEquipmentLevel(String equipmentLevel) {
        this.equipmentLevel = equipmentLevel;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public EnumTypes.RestExerciseType getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(EnumTypes.RestExerciseType exerciseType) {
        this.exerciseType = exerciseType;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public String getCommentFromTrainer() {
        return commentFromTrainer;
    }

    public void setCommentFromTrainer(String commentFromTrainer) {
        this.commentFromTrainer = commentFromTrainer;
    }

    public List<RestMobileExerciseDTO> geteGymCircleExercises() {
        return eGymCircleExercises;
    }

    public void seteGymCircleExercises(List<RestMobileExerciseDTO> eGymCircleExercises) {
        this.eGymCircleExercises = eGymCircleExercises;
    }

    public long getSessionId_fk() {
        return sessionId_fk;
    }

    public void setSessionId_fk(long sessionId_fk) {
        this.sessionId_fk = sessionId_fk;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public Long getUniqueId_fk() {
        return uniqueId_fk;
    }

    public void setUniqueId_fk(Long uniqueId_fk) {
        this.uniqueId_fk = uniqueId_fk;
    }

    public EnumTypes.RestDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(EnumTypes.RestDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public EnumTypes.SetupType getSetupType() {
        return setupType;
    }

    public void setSetupType(EnumTypes.SetupType setupType) {
        this.setupType = setupType;
    }
}
