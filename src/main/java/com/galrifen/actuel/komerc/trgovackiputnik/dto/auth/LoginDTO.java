/*
 * Login request bean made of four Strings: user name, password, device id and platform, each null
 * until set. After a login, LoginTest expects the saved password setting to be empty.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dto.auth;

import com.galrifen.actuel.komerc.trgovackiputnik.dto.BaseDTO;

/**
 * Login request.
 */
public class LoginDTO extends BaseDTO {

    private String username;
    private String password;
    private String deviceId;
    private String platform;

    public LoginDTO() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
