/*
 * Bean for one stock-list product: its id, name and barcode, its price-list entries, and nested
 * unit, package rate, tax, type and category objects. Three Float quantities sit side by side:
 * quantity, userEnteredQuantity and quantityL. Every field is a reference, so each one stays null
 * until it is set. A no-argument constructor plus getter/setter pairs lets the product be filled
 * field by field.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dto;

import java.util.List;

/**
 * One product of the stock list with its price-list entries.
 */
public class ProductDTO extends BaseDTO {

    private Long id;
    private String name;
    private String barcode;
    /**
     * Held as a list, so one product can carry several price-list entries; the getter returns this
     * stored list itself, so changes made through it show up here.
     */
    private List<ProductPricelistDTO> productPricelistDTO;
    private UnitDTO unit;
    private UnitRateDTO unitRate;
    private TaxDTO tax;
    private ProductTypeDTO productType;
    private CategoryDTO category;
    /**
     * Boxed Floats, so code that reads them into arithmetic must handle null before unboxing.
     */
    private Float quantity;
    private Float userEnteredQuantity;
    private Float quantityL;

    public ProductDTO() {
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

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public List<ProductPricelistDTO> getProductPricelistDTO() {
        return productPricelistDTO;
    }

    public void setProductPricelistDTO(List<ProductPricelistDTO> productPricelistDTO) {
        this.productPricelistDTO = productPricelistDTO;
    }

    public UnitDTO getUnit() {
        return unit;
    }

    public void setUnit(UnitDTO unit) {
        this.unit = unit;
    }

    public UnitRateDTO getUnitRate() {
        return unitRate;
    }

    public void setUnitRate(UnitRateDTO unitRate) {
        this.unitRate = unitRate;
    }

    public TaxDTO getTax() {
        return tax;
    }

    public void setTax(TaxDTO tax) {
        this.tax = tax;
    }

    public ProductTypeDTO getProductType() {
        return productType;
    }

    public void setProductType(ProductTypeDTO productType) {
        this.productType = productType;
    }

    public CategoryDTO getCategory() {
        return category;
    }

    public void setCategory(CategoryDTO category) {
        this.category = category;
    }

    public Float getQuantity() {
        return quantity;
    }

    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    public Float getUserEnteredQuantity() {
        return userEnteredQuantity;
    }

    public void setUserEnteredQuantity(Float userEnteredQuantity) {
        this.userEnteredQuantity = userEnteredQuantity;
    }

    public Float getQuantityL() {
        return quantityL;
    }

    public void setQuantityL(Float quantityL) {
        this.quantityL = quantityL;
    }
}
