/*
 * Bean pairing a user place's Long id with its default warehouse, a boxed Integer; either one may
 * be null until it is set.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dto;

/**
 * A place of the user with its default warehouse.
 */
public class UserPlaceDTO extends BaseDTO {

    private Long id;
    private Integer defaultWarehouse;

    public UserPlaceDTO() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getDefaultWarehouse() {
        return defaultWarehouse;
    }

    public void setDefaultWarehouse(Integer defaultWarehouse) {
        this.defaultWarehouse = defaultWarehouse;
    }
}
