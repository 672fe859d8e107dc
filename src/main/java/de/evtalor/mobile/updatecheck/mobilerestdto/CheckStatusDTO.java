/*
 * Serializable holder of one Actions value, read and written only through a plain getter and
 * setter.
 */
package de.evtalor.mobile.updatecheck.mobilerestdto;

import de.evtalor.mobile.updatecheck.enums.UpdateCheckEnumTypes;

import java.io.Serializable;

public class CheckStatusDTO implements Serializable {

    /** Serial version UID. */
    private static final long serialVersionUID = 1L;

    /** Action type. */
    private UpdateCheckEnumTypes.Actions action;


    /**
     * Returns null until setAction has been called, since the field has no initial value.
     */
    public UpdateCheckEnumTypes.Actions getAction() {
        return this.action;

    }

    public void setAction(UpdateCheckEnumTypes.Actions action) {
        this.action = action;
    }
}
