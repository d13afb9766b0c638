package com.galrifen.actuel.komerc.trgovackiputnik.dto;

import java.math.BigDecimal;

/**
 * A customer's debt: sum in all, vanvalute the part of it past its due date.
 */
public class CustomerStateDTO extends BaseDTO {

    private BigDecimal sum;
    /**
     * Part of sum already past its due date. CartTest expects 1250.50 in all with 1000.00 overdue.
     */
    private BigDecimal vanvalute;

    public CustomerStateDTO() {
    }

    public BigDecimal getSum() {
        return sum;
    }

    public void setSum(BigDecimal sum) {
        this.sum = sum;
    }

    public BigDecimal getvanvalute() {
        return vanvalute;
    }

    public void setvanvalute(BigDecimal vanvalute) {
        this.vanvalute = vanvalute;
    }
}
