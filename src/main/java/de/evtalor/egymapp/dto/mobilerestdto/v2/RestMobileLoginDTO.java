package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;

/**
 * Request body of the password login: the account email and its password.
 */
public class RestMobileLoginDTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;

    private String email;

    private String password;

    public RestMobileLoginDTO(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
