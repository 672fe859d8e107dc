/*
 * Pairs an action from EnumTypes.FriendRequestsAction with the target user it applies to, as a
 * plain bean; both fields start null and nothing here checks that they are set.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;
import de.evtalor.egymapp.dto.enums.EnumTypes;

public class RestMobileFriendRequestDTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;

    private EnumTypes.FriendRequestsAction action;
    private RestMobileFriendDTO targetUser;

    public RestMobileFriendDTO getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(RestMobileFriendDTO targetUser) {
        this.targetUser = targetUser;
    }

    public EnumTypes.FriendRequestsAction getAction() {
        return action;
    }

    public void setAction(EnumTypes.FriendRequestsAction action) {
        this.action = action;
    }
}
