package com.galrifen.actuel.komerc.trgovackiputnik.dto;

/**
 * A device of the user.
 */
public class UserDeviceDTO extends BaseDTO {

    /**
     * Adds no fields of its own.
     */
    public UserDeviceDTO() {
    }
}
