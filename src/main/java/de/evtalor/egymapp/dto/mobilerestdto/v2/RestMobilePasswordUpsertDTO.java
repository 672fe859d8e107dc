/*
 * Groups an email, a new-password token, the new password, a java.util.Locale, a newsletter
 * preference and a terms-and-conditions flag as a plain bean; nothing here validates the values or
 * links them to each other.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;
import de.evtalor.egymapp.dto.enums.EnumTypes;

import java.util.Locale;

public class RestMobilePasswordUpsertDTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;

    private String email;

    /**
     * Token and password are independent strings; nothing here requires one when the other is set.
     */
    private String newPasswordToken;

    private String newPassword;

    private Locale locale;

    private EnumTypes.NewsletterPreferences newsletter;

    /**
     * Primitive boolean, so an instance that was never set reports false; the newsletter enum and
     * the locale, by contrast, start null.
     */
    private boolean termsAndConditions;


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNewPasswordToken() {
        return newPasswordToken;
    }

    public void setNewPasswordToken(String newPasswordToken) {
        this.newPasswordToken = newPasswordToken;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public EnumTypes.NewsletterPreferences getNewsletter() {
        return newsletter;
    }

    public void setNewsletter(EnumTypes.NewsletterPreferences newsletter) {
        this.newsletter = newsletter;
    }

    public boolean isTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(boolean termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }
}
