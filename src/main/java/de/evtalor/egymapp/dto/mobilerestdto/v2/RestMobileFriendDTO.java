package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;
import de.evtalor.egymapp.dto.enums.EnumTypes;

/**
 * Another user as seen from the signed-in one: name, avatar, points and the friendship state.
 */
public class RestMobileFriendDTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String firstName;
    private String lastName;
    private String imageId;
    /**
     * Null when absent.
     */
    private EnumTypes.FriendStatus friendStatus;
    /**
     * Primitives, so they read false and 0 unless set.
     */
    private boolean trainer;
    private boolean premium;
    private long points;

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getImageId() {
        return imageId;
    }

    public EnumTypes.FriendStatus getFriendStatus() {
        return friendStatus;
    }

    public boolean isTrainer() {
        return trainer;
    }

    public boolean isPremium() {
        return premium;
    }

    public long getPoints() {
        return points;
    }
}
