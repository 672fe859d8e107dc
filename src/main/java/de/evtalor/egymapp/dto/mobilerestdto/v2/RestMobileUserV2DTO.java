/*
 * Read-only view of the user returned by a login: there are getters but no setters or value-taking
 * constructor, so code using it can only read. Each getter hands out the stored reference, lists
 * included.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;
import de.evtalor.egymapp.dto.dto.OptInMobileDTO;
import de.evtalor.egymapp.dto.enums.EnumTypes;

import java.util.List;

/**
 * The signed-in user as returned by the login calls, with the access token of the new session.
 * Every member is null when absent.
 */
public class RestMobileUserV2DTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;

    /**
     * The new session's token; null when the response carries none, so a caller storing it must
     * check first.
     */
    private String accessToken;
    private String userId;
    private String firstName;
    private String lastName;
    private EnumTypes.Gender gender;
    private String imageId;
    private String email;
    /**
     * ISO date, yyyy-MM-dd.
     */
    private String birthday;
    private List<OptInMobileDTO> optIns;
    private List<String> featureFlags;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public EnumTypes.Gender getGender() {
        return gender;
    }

    public String getImageId() {
        return imageId;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<OptInMobileDTO> getOptIns() {
        return optIns;
    }

    /**
     * Returns the stored list itself, possibly null; changing it changes this object.
     */
    public List<String> getFeatureFlags() {
        return featureFlags;
    }
}
