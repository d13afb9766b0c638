/*
 * Bean holding only a town name; it appears nested as the place of a DeliveredPlaceDTO.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dto;

/**
 * The town of a delivery place.
 */
public class PlaceDTO extends BaseDTO {

    private String placeName;

    public PlaceDTO() {
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }
}
