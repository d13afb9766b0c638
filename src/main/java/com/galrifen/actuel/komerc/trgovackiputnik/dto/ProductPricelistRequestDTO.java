/*
 * Carries the parameters of a price-list request as a mutable bean: a price list id, two Boolean
 * flags named action and newProducts, and default price list and document ids. Three static string
 * keys are also defined on the class.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dto;

public class ProductPricelistRequestDTO extends BaseDTO {

    /**
     * These are static, so Jackson does not write them as properties of a request instance; they
     * belong to the class, not to any one request.
     */
    public static String KEY_ACTION = "action_key";
    public static String KEY_STOCK = "stock_key";
    public static String KEY_NEW_PRODUCT = "new_product_key";

    private Integer pricelistId;

    /**
     * As a boxed Boolean, this has three states: true, false, and null when never set. Unboxing
     * null into a boolean throws NullPointerException.
     */
    private Boolean action;

    private Boolean newProducts;

    private Integer defaultPricelistId;

    private Integer defaultDocumentId;

    public ProductPricelistRequestDTO() {
    }

    public Integer getPricelistId() {
        return pricelistId;
    }

    public void setPricelistId(Integer pricelistId) {
        this.pricelistId = pricelistId;
    }

    public Boolean getAction() {
        return action;
    }

    public void setAction(Boolean action) {
        this.action = action;
    }

    public Boolean getNewProducts() {
        return newProducts;
    }

    public void setNewProducts(Boolean newProducts) {
        this.newProducts = newProducts;
    }

    public Integer getDefaultPricelistId() {
        return defaultPricelistId;
    }

    public void setDefaultPricelistId(Integer defaultPricelistId) {
        this.defaultPricelistId = defaultPricelistId;
    }

    public Integer getDefaultDocumentId() {
        return defaultDocumentId;
    }

    public void setDefaultDocumentId(Integer defaultDocumentId) {
        this.defaultDocumentId = defaultDocumentId;
    }

}
