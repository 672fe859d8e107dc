/*
 * Describes one general exercise: an id, a base name and description plus seven language-suffixed
 * variants of each, image references, muscle groups, type, equipment and a modification timestamp.
 * Beyond accessors it offers a copy constructor and setDefaultNames, which overwrites the name
 * fields with fixed text. Each name and description getter returns its own field, with no fallback
 * to the base value when a variant is null.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;
import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.serialization.Exclude;

import java.util.HashMap;
import java.util.List;

public class RestMobileGeneralExerciseDTO extends BaseReflectionDTO {


    private static final long serialVersionUID = 1L;
    @Exclude
    private Long clientId;
    private Long generalExerciseId;
    private String name;
    /**
     * Each suffixed field is independent of name; nothing fills it from the base value, so any of
     * them may be null while name is set.
     */
    private String name_en;
    private String name_nl;
    private String name_fr;
    private String name_es;
    private String name_pt;
    private String name_dk;
    private String name_it;
    private String description;
    private String description_en;
    private String description_nl;
    private String description_fr;
    private String description_es;
    private String description_pt;
    private String description_dk;
    private String description_it;
    /**
     * Primitive booleans are false on a fresh instance and are carried over by the copy
     * constructor.
     */
    private boolean deprecated;
    private String imageId;
    private String imageIdEndPosition;
    private String imageType;
    /**
     * List of enum values; the copy constructor shares this same list object with the source, so
     * changes through one instance show in the other.
     */
    private List<EnumTypes.RestMuscleGroup> muscleGroups;
    private EnumTypes.RestExerciseType exerciseType;
    private boolean bodyWeightExercise;
    private EnumTypes.RestEquipment equipment;
    private String equipmentNumber;
    /**
     * Starts at 0 rather than null, but the setter accepts null and the copy constructor carries
     * over whatever the source holds.
     */
    private Long lastModificationTimestamp = 0L;
    /**
     * The copy constructor does not copy the two maps, so a copy starts with both of them null.
     */
    @Exclude
    private HashMap<String, String> mNamesMap;
    @Exclude
    private HashMap<String, String> mDescriptionsMap;

    public RestMobileGeneralExerciseDTO() {
    }

    /**
     * Shallow copy of every field except the two maps: strings and enum values are shared, which
     * is harmless for immutable types, and muscleGroups is shared by reference. A null source
     * throws NullPointerException on the first line.
     */
    public RestMobileGeneralExerciseDTO(RestMobileGeneralExerciseDTO exercise) {
        this.clientId = exercise.clientId;
        this.generalExerciseId = exercise.generalExerciseId;
        this.name = exercise.name;
        this.name_en = exercise.name_en;
        this.name_nl = exercise.name_nl;
        this.name_fr = exercise.name_fr;
        this.name_es = exercise.name_es;
        this.name_pt = exercise.name_pt;
        this.name_dk = exercise.name_dk;
        this.name_it = exercise.name_it;
        this.description = exercise.description;
        this.description_en = exercise.description_en;
        this.description_nl = exercise.description_nl;
        this.description_fr = exercise.description_fr;
        this.description_es = exercise.description_es;
        this.description_pt = exercise.description_pt;
        this.description_dk = exercise.description_dk;
        this.description_it = exercise.description_it;
        this.deprecated = exercise.deprecated;
        this.imageId = exercise.imageId;
        this.imageIdEndPosition = exercise.imageIdEndPosition;
        this.imageType = exercise.imageType;
        this.muscleGroups = exercise.muscleGroups;
        this.exerciseType = exercise.exerciseType;
        this.bodyWeightExercise = exercise.bodyWeightExercise;
        this.equipment = exercise.equipment;
        this.equipmentNumber = exercise.equipmentNumber;
        this.lastModificationTimestamp = exercise.lastModificationTimestamp;

    }

    public String getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public String getName_nl() {
        return name_nl;
    }

    public String getName_fr() {
        return name_fr;
    }

    public String getName_es() {
        return name_es;
    }

    public String getName_pt() {
        return name_pt;
    }

    public String getName_dk() {
        return name_dk;
    }

    public String getName_it() {
        return name_it;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_en() {
        return description_en;
    }

    public String getDescription_nl() {
        return description_nl;
    }

    public String getDescription_fr() {
        return description_fr;
    }

    public String getDescription_es() {
        return description_es;
    }

    public String getDescription_pt() {
        return description_pt;
    }

    public String getDescription_dk() {
        return description_dk;
    }

    public String getDescription_it() {
        return description_it;
    }

    /**
     * Plain accessor with no special id handling, unlike RestMobileExerciseDTO's getter, which
     * substitutes its own constant for EGYM_CIRCLE.
     */
    public Long getGeneralExerciseId() {
        return generalExerciseId;
    }

    public void setGeneralExerciseId(Long generalExerciseId) {
        this.generalExerciseId = generalExerciseId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public EnumTypes.RestExerciseType getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(EnumTypes.RestExerciseType exerciseType) {
        this.exerciseType = exerciseType;
    }

    public EnumTypes.RestEquipment getEquipment() {
        return equipment;
    }

    public void setEquipment(EnumTypes.RestEquipment equipment) {
        this.equipment = equipment;
    }

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    public void setEquipmentNumber(String equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }

    public String getImageIdEndPosition() {
        return imageIdEndPosition;
    }

    public void setImageIdEndPosition(String imageIdEndPosition) {
        this.imageIdEndPosition = imageIdEndPosition;
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    public List<EnumTypes.RestMuscleGroup> getMuscleGroups() {
        return muscleGroups;
    }

    public void setMuscleGroups(List<EnumTypes.RestMuscleGroup> muscleGroups) {
        this.muscleGroups = muscleGroups;
    }

    public boolean isBodyWeightExercise() {
        return bodyWeightExercise;
    }

    public void setBodyWeightExercise(boolean bodyWeightExercise) {
        this.bodyWeightExercise = bodyWeightExercise;
    }

    public Long getLastModificationTimestamp() {
        return lastModificationTimestamp;
    }

    public void setLastModificationTimestamp(Long lastModificationTimestamp) {
        this.lastModificationTimestamp = lastModificationTimestamp;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public Long getClientId() {
        return clientId;
    }

    /**
     * Overwrites name and all seven language variants with fixed literals, replacing any earlier
     * values; description fields, ids and all other fields stay as they were. It checks neither
     * exerciseType nor generalExerciseId, so the caller decides which exercise receives these
     * names.
     */
    public void setDefaultNames() {
        this.name = "eGym Zirkel";
        this.name_en = "eGym power equipment";
        this.name_es = "Sistema eGym";
        this.name_fr = "Circuit eGym";
        this.name_nl = "eGym cirkel";
        // Non-ASCII characters are written as Unicode escapes so that the source literals stay
        // ASCII.
        this.name_pt = "M\u00e1quinas de for\u00e7a eGym";
        this.name_dk = "eGym styrketr\u00e6ningsmaskiner";
        this.name_it = "Attrezzatura di potenza eGym";
    }
}
