package com.galrifen.actuel.komerc.trgovackiputnik.dto;

/**
 * Type of a product, known by its short name.
 */
public class ProductTypeDTO extends BaseDTO {

    /**
     * Only the short name is carried, with no id.
     */
    private String shortName;

    public ProductTypeDTO() {
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
