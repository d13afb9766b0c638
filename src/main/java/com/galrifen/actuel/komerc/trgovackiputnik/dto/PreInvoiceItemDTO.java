/*
 * Describes one line of a pre-invoice: product, quantity, tax, purchase prices, selling price,
 * discounts and the resulting value, as a mutable bean with one getter/setter pair per field. No
 * method computes anything, so value, outPrice or tax hold whatever the caller supplies. Every
 * numeric field is a boxed Float, Integer or Long that stays null until set. The line links to its
 * header in two ways, by preInvoiceId and by a nested PreInvoiceDTO, and the product is nested as
 * a ProductDTO. Jackson annotations fix the JSON names of the two nested objects.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PreInvoiceItemDTO extends BaseDTO {

    private Long preInvoiceItemId;
    private Integer orderNumber;
    private String priceStatus;
    private String barcode;
    /**
     * Pins the JSON property name to product for the nested ProductDTO, matching the
     * getProduct/setProduct pair, so Jackson reads and writes the whole product object under that
     * key.
     */
    @JsonProperty("product")
    private ProductDTO product;
    private Integer taxId;
    private Float rate;
    private Float quantity;
    /**
     * Like the other price and amount fields here, this is a single-precision Float with about
     * seven significant digits, so 1234567.89 is held as 1234567.875.
     */
    private Float lastPurchasedPrice;
    private Float lastPurchasedPriceForeignCurrency;
    private Float lastPurchasedPriceForeignCurrencyWarehouse;
    private Float averagePrice;
    private Float penalty;
    private Float tax;
    private Float price;
    /**
     * Holds the header id as a plain number next to the nested preInvoice below. No setter updates
     * one from the other, so the two can disagree unless the caller keeps them in step.
     */
    private Long preInvoiceId;
    /**
     * Names the nested header object preInvoice in JSON. If that header's item list contains this
     * item, the two objects reference each other.
     */
    @JsonProperty("preInvoice")
    private PreInvoiceDTO preInvoice;
    private Float deliveryQuantity;
    private Float outPrice;
    private Float value;
    /**
     * Stored as given; nothing here fixes whether it is a percentage or an amount, or how it
     * combines with the two price-list discounts below.
     */
    private Float discount;
    private Float discountFromPricelist;
	private Float actionDiscountFromPricelist;

    /**
     * Leaves every field at its default so a mapper can create the instance first and then fill it
     * through the setters.
     */
    public PreInvoiceItemDTO() {
    }

    public Long getPreInvoiceItemId() {
        return preInvoiceItemId;
    }

    public void setPreInvoiceItemId(Long preInvoiceItemId) {
        this.preInvoiceItemId = preInvoiceItemId;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPriceStatus() {
        return priceStatus;
    }

    public void setPriceStatus(String priceStatus) {
        this.priceStatus = priceStatus;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public Integer getTaxId() {
        return taxId;
    }

    public void setTaxId(Integer taxId) {
        this.taxId = taxId;
    }

    public Float getRate() {
        return rate;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }

    public Float getQuantity() {
        return quantity;
    }

    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    public Float getLastPurchasedPrice() {
        return lastPurchasedPrice;
    }

    public void setLastPurchasedPrice(Float lastPurchasedPrice) {
        this.lastPurchasedPrice = lastPurchasedPrice;
    }

    public Float getLastPurchasedPriceForeignCurrency() {
        return lastPurchasedPriceForeignCurrency;
    }

    public void setLastPurchasedPriceForeignCurrency(Float lastPurchasedPriceForeignCurrency) {
        this.lastPurchasedPriceForeignCurrency = lastPurchasedPriceForeignCurrency;
    }

    public Float getLastPurchasedPriceForeignCurrencyWarehouse() {
        return lastPurchasedPriceForeignCurrencyWarehouse;
    }

    public void setLastPurchasedPriceForeignCurrencyWarehouse(Float lastPurchasedPriceForeignCurrencyWarehouse) {
        this.lastPurchasedPriceForeignCurrencyWarehouse = lastPurchasedPriceForeignCurrencyWarehouse;
    }

    public Float getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(Float averagePrice) {
        this.averagePrice = averagePrice;
    }

    public Float getPenalty() {
        return penalty;
    }

    public void setPenalty(Float penalty) {
        this.penalty = penalty;
    }

    public Float getTax() {
        return tax;
    }

    public void setTax(Float tax) {
        this.tax = tax;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Long getPreInvoiceId() {
        return preInvoiceId;
    }

    public void setPreInvoiceId(Long preInvoiceId) {
        this.preInvoiceId = preInvoiceId;
    }

    public PreInvoiceDTO getPreInvoice() {
        return preInvoice;
    }

    public void setPreInvoice(PreInvoiceDTO preInvoice) {
        this.preInvoice = preInvoice;
    }

    public Float getDeliveryQuantity() {
        return deliveryQuantity;
    }

    public void setDeliveryQuantity(Float deliveryQuantity) {
        this.deliveryQuantity = deliveryQuantity;
    }

    public Float getOutPrice() {
        return outPrice;
    }

    public void setOutPrice(Float outPrice) {
        this.outPrice = outPrice;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public Float getDiscount() {
        return discount;
    }

    public void setDiscount(Float discount) {
        this.discount = discount;
    }

    public Float getDiscountFromPricelist() {
        return discountFromPricelist;
    }

    public void setDiscountFromPricelist(Float discountFromPricelist) {
        this.discountFromPricelist = discountFromPricelist;
    }

	public Float getActionDiscountFromPricelist() {
		return actionDiscountFromPricelist;
	}

	public void setActionDiscountFromPricelist(Float actionDiscountFromPricelist) {
		this.actionDiscountFromPricelist = actionDiscountFromPricelist;
	}
}
