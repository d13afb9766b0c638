/*
 * Holds one product's entry in a price list: its price, currency, quantities, the discounts that
 * apply and a price after discount, as a mutable bean with one getter/setter pair per field.
 * Nothing here derives priceWithDiscount from price and the discount fields. It is stored exactly
 * as supplied, so keeping it consistent is up to the code that fills it. The sales action window
 * is two strings, salesActionFrom and salesActionTo, with no parsing or check that one comes
 * before the other.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dto;

public class ProductPricelistDTO extends BaseDTO {

    /**
     * This is a Long, unlike the Integer pricelistId and currencyId, so it can hold ids above
     * 2147483647.
     */
    private Long id;
    private String salesActionFrom;
    private String salesActionTo;
    private String description;
    private Float price;
    private Integer pricelistId;
    private Integer currencyId;
    private Float quantity;
    /**
     * This is a separate field from quantity, so a quantity typed by the user can travel next to
     * the list's own quantity without overwriting it.
     */
    private Float userEnteredQuantity;
    private Float actionDiscount;
    private Float discount;
    private Float customerDiscount;
    private Float priceWithDiscount;

    public ProductPricelistDTO() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSalesActionFrom() {
        return salesActionFrom;
    }

    public void setSalesActionFrom(String salesActionFrom) {
        this.salesActionFrom = salesActionFrom;
    }

    public String getSalesActionTo() {
        return salesActionTo;
    }

    public void setSalesActionTo(String salesActionTo) {
        this.salesActionTo = salesActionTo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Integer getPricelistId() {
        return pricelistId;
    }

    public void setPricelistId(Integer pricelistId) {
        this.pricelistId = pricelistId;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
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

    public Float getActionDiscount() {
        return actionDiscount;
    }

    public void setActionDiscount(Float actionDiscount) {
        this.actionDiscount = actionDiscount;
    }

    public Float getDiscount() {
        return discount;
    }

    public void setDiscount(Float discount) {
        this.discount = discount;
    }

    public Float getCustomerDiscount() {
        return customerDiscount;
    }

    public void setCustomerDiscount(Float customerDiscount) {
        this.customerDiscount = customerDiscount;
    }

    public Float getPriceWithDiscount() {
        return priceWithDiscount;
    }

    public void setPriceWithDiscount(Float priceWithDiscount) {
        this.priceWithDiscount = priceWithDiscount;
    }
}
