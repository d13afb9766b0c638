/*
 * Holds a category's id and name; MainActivity lists the names in its picker and filters the stock
 * list by the id narrowed to int.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dto;

/**
 * A product category.
 */
public class CategoryDTO extends BaseDTO {

    private Long id;
    private String name;

    public CategoryDTO() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
