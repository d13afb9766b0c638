/*
 * Carries a pre-invoice header and its line items as a mutable bean, with a no-argument
 * constructor and one getter/setter pair per field, the shape a Jackson-style mapper fills by
 * property name. No method validates, converts or derives anything: each setter stores its
 * argument as given, and each getter returns the stored reference. Items are held in a list of
 * PreInvoiceItemDTO. Each item can also point back to a PreInvoiceDTO, so a header and its items
 * can reference each other. Dates are kept as strings, so any format rules live outside this
 * class.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dto;

import java.util.List;

public class PreInvoiceDTO extends BaseDTO{

    private Long preInvoiceId;
    private String currentAccount;
    /**
     * Unlike the boxed Integer fields, this primitive cannot be null and reads 0 when never set,
     * so an absent user id looks the same as id 0.
     */
    private int userId;
    private Integer currencyId;
    private Integer documentId;
    private Integer warehouseId;
    private Integer workerId;
    private String date;
    private String shippingDate;
    private String changeDate;
    private Float exchangeRate;
    private Integer finished;
    private Integer status;
    /**
     * The getter and setter pass the list by reference without copying it, so changes a caller
     * makes to the list show up here, and null stays null.
     */
    private List<PreInvoiceItemDTO> preInvoiceItems;
    private Long deliveryPlaceId;

    public PreInvoiceDTO() {
    }

    public Long getPreInvoiceId() {
        return preInvoiceId;
    }

    public void setPreInvoiceId(Long preInvoiceId) {
        this.preInvoiceId = preInvoiceId;
    }

    public String getCurrentAccount() {
        return currentAccount;
    }

    public void setCurrentAccount(String currentAccount) {
        this.currentAccount = currentAccount;
    }

    public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public Integer getDocumentId() {
        return documentId;
    }

    public void setDocumentId(Integer documentId) {
        this.documentId = documentId;
    }

    public Integer getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Integer warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getWorkerId() {
        return workerId;
    }

    public void setWorkerId(Integer workerId) {
        this.workerId = workerId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShippingDate() {
        return shippingDate;
    }

    public void setShippingDate(String shippingDate) {
        this.shippingDate = shippingDate;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public Float getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(Float exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public Integer getFinished() {
        return finished;
    }

    public void setFinished(Integer finished) {
        this.finished = finished;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<PreInvoiceItemDTO> getPreInvoiceItems() {
        return preInvoiceItems;
    }

    public void setPreInvoiceItems(List<PreInvoiceItemDTO> preInvoiceItems) {
        this.preInvoiceItems = preInvoiceItems;
    }

    public Long getDeliveryPlaceId() {
        return deliveryPlaceId;
    }

    public void setDeliveryPlaceId(Long deliveryPlaceId) {
        this.deliveryPlaceId = deliveryPlaceId;
    }
}
