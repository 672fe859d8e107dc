/*
 * Holds a locale and a terms-and-conditions flag, compared and printed reflectively through the
 * base class.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;

import java.util.Locale;

public class RestMobileAccountSettingsDTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;
    private Locale locale;
    /**
     * A primitive, so it stays false until setTermsAndConditions(true) is called.
     */
    private boolean termsAndConditions;

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public boolean isTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(boolean termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }
}
