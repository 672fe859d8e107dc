/*
 * Holds the user's profile as a mutable bean: each setter stores its argument as given and each
 * getter returns the field, with no checks, conversion or copying. Boxed fields can tell "not set"
 * apart from 0 or false, while the primitive ones cannot, so code that reads this object must
 * unbox with care.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;
import de.evtalor.egymapp.dto.dto.OptInMobileDTO;
import de.evtalor.egymapp.dto.enums.EnumTypes;

import java.util.List;

/**
 * The user's profile as read and written through v2/user/profile. Boxed members are null when
 * absent; premium, activities and points read false and 0 unless set.
 */
public class RestMobileProfileV2DTO extends BaseReflectionDTO {

    /**
     * Version stamp for Java serialization of this class, kept fixed while the fields change.
     */
    private static final long serialVersionUID = 1L;

    private String userId;
    private String email;
    private String firstName;
    private String lastName;
    /**
     * ISO date, yyyy-MM-dd.
     */
    private String birthday;
    private EnumTypes.Gender gender;
    private String imageId;
    /**
     * Null when not set; unboxing it straight into an int would throw a NullPointerException.
     */
    private Integer trainingFrequency;
    private EnumTypes.GoalType goalType;
    private String gymName;
    /**
     * Primitive, so a profile without this value reads false, the same as an explicit false.
     */
    private boolean premium;
    /**
     * Boxed, so null stays distinct from every real id, including 0.
     */
    private Long gymId;
    private String gymImageId;
    private String gymFacebookPageId;
    /**
     * Null when not set; check before unboxing to double, as with bodyWeight below.
     */
    private Double height;
    private Double bodyWeight;
    /**
     * Holds whatever list reference was set, possibly null; nothing here guards against that.
     */
    private List<OptInMobileDTO> optIns;
    private List<String> featureFlags;
    /**
     * Primitive counts: an absent value reads 0, the same as a real count of 0.
     */
    private long activities;
    private long points;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public EnumTypes.Gender getGender() {
        return gender;
    }

    public void setGender(EnumTypes.Gender gender) {
        this.gender = gender;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public Integer getTrainingFrequency() {
        return trainingFrequency;
    }

    public void setTrainingFrequency(Integer trainingFrequency) {
        this.trainingFrequency = trainingFrequency;
    }

    public EnumTypes.GoalType getGoalType() {
        return goalType;
    }

    public void setGoalType(EnumTypes.GoalType goalType) {
        this.goalType = goalType;
    }

    public String getGymName() {
        return gymName;
    }

    public void setGymName(String gymName) {
        this.gymName = gymName;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * May return null; a caller that assigns the result to a long must check first.
     */
    public Long getGymId() {
        return gymId;
    }

    public void setGymId(Long gymId) {
        this.gymId = gymId;
    }

    public String getGymImageId() {
        return gymImageId;
    }

    public void setGymImageId(String gymImageId) {
        this.gymImageId = gymImageId;
    }

    public String getGymFacebookPageId() {
        return gymFacebookPageId;
    }

    public void setGymFacebookPageId(String gymFacebookPageId) {
        this.gymFacebookPageId = gymFacebookPageId;
    }

    /**
     * May return null, like getBodyWeight; arithmetic on the result needs a null check.
     */
    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getBodyWeight() {
        return bodyWeight;
    }

    public void setBodyWeight(Double bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public List<OptInMobileDTO> getOptIns() {
        return optIns;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getOptIns.
     */
    public void setOptIns(List<OptInMobileDTO> optIns) {
        this.optIns = optIns;
    }

    public void setFeatureFlags(List<String> featureFlags) {
        this.featureFlags = featureFlags;
    }

    public long getActivities() {
        return activities;
    }

    public void setActivities(long activities) {
        this.activities = activities;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }
}
