/*
 * Bean for one delivery place: its id, the street address and a nested PlaceDTO that holds the
 * town name, so showing a full location needs both objects.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dto;

/**
 * A customer's delivery place.
 */
public class DeliveredPlaceDTO extends BaseDTO {

    private Long id;
    private String address;
    private PlaceDTO place;

    public DeliveredPlaceDTO() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public PlaceDTO getPlace() {
        return place;
    }

    public void setPlace(PlaceDTO place) {
        this.place = place;
    }
}
