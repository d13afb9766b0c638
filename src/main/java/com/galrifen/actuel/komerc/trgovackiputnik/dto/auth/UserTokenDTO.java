/*
 * Login answer bean. The customerNeedStatus flag is a primitive boolean, so it reads false unless
 * set, while the token and the user are references that may be null. LoginTest expects a
 * successful login to store a non-empty token and the flag as false.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dto.auth;

import com.galrifen.actuel.komerc.trgovackiputnik.dto.BaseDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.UserDTO;

/**
 * The answer to a login: the token for later calls and the logged-in user.
 */
public class UserTokenDTO extends BaseDTO {

    private String token;
    private UserDTO user;
    private boolean customerNeedStatus;

    public UserTokenDTO() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public boolean isCustomerNeedStatus() {
        return customerNeedStatus;
    }

    public void setCustomerNeedStatus(boolean customerNeedStatus) {
        this.customerNeedStatus = customerNeedStatus;
    }
}
