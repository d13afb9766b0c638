package com.galrifen.actuel.komerc.trgovackiputnik.dto;

/**
 * Unit of measure of a product.
 */
public class UnitDTO extends BaseDTO {

    /**
     * Only the name is carried, with no id.
     */
    private String name;

    public UnitDTO() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
