/*
 * Carries a user's id, name and price list id together with lists of places and devices, as a
 * mutable bean read and written through getters and setters.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserDTO extends BaseDTO {

    /**
     * This is a primitive, so it reads 0 when never set rather than null.
     */
    private int id;

    private String firstAndLastName;

    private Integer pricelistId;

    public UserDTO() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstAndLastName() {
        return firstAndLastName;
    }

    public void setFirstAndLastName(String firstAndLastName) {
        this.firstAndLastName = firstAndLastName;
    }

    public Integer getPricelistId() {
        return pricelistId;
    }

    public void setPricelistId(Integer pricelistId) {
        this.pricelistId = pricelistId;
    }

    public List<UserPlaceDTO> getUserPlace() {
        return userPlace;
    }

    /**
     * By the setter's name alone, the property would be userPlaceDTO, so this annotation binds the
     * JSON property userPlace to it, matching the getUserPlace getter.
     */
    @JsonProperty("userPlace")
    public void setUserPlaceDTO(List<UserPlaceDTO> userPlace) {
    	this.userPlace = userPlace;
    }
    private List<UserPlaceDTO> userPlace;

    public List<UserDeviceDTO> getUserDevices() {
        return userDevices;
    }

    @JsonProperty("userDevices")
    public void setUserDevices(List<UserDeviceDTO> userDevices) {
        this.userDevices = userDevices;
    }

    private List<UserDeviceDTO> userDevices;

}
