/*
 * Plain bean for a customer-state query: a no-argument constructor and one getter/setter pair per
 * field. All fields are boxed, so any field that is never set stays null. The dates use
 * java.sql.Date, whose toString form carries only the calendar day.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dto;

/**
 * Asks for a customer's state on a conto between two dates.
 */
public class CustomerStateRequestDTO extends BaseDTO {

    private Integer customerId;
    private java.sql.Date dateFrom;
    private java.sql.Date dateTo;
    private Integer conto;

    public CustomerStateRequestDTO() {
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public java.sql.Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(java.sql.Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public java.sql.Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(java.sql.Date dateTo) {
        this.dateTo = dateTo;
    }

    public Integer getConto() {
        return conto;
    }

    public void setConto(Integer conto) {
        this.conto = conto;
    }
}
