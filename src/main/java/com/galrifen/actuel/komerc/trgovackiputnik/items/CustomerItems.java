/*
 * Bean for one customer, with name, address, phone and its list of delivery places. The getter
 * returns the stored list itself, so edits made through it change this object.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.items;

import com.galrifen.actuel.komerc.trgovackiputnik.dto.DeliveredPlaceDTO;
import java.util.List;

/**
 * A customer with its delivery places.
 */
public class CustomerItems {

    /**
     * A primitive int, so a customer whose id is never set reads 0 rather than null.
     */
    private int id;
    private String firstAndLastName;
    private String address;
    private String phone;
    /**
     * May be null until set; a customer can have several delivery places, each with its own id.
     */
    private List<DeliveredPlaceDTO> deliveredPlaceDTOS;

    public CustomerItems() {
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<DeliveredPlaceDTO> getDeliveredPlaceDTOS() {
        return deliveredPlaceDTOS;
    }

    public void setDeliveredPlaceDTOS(List<DeliveredPlaceDTO> deliveredPlaceDTOS) {
        this.deliveredPlaceDTOS = deliveredPlaceDTOS;
    }
}
