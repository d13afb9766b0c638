package com.galrifen.actuel.komerc.trgovackiputnik.dto;

/**
 * Tax of a product; rate1 is the rate in percent.
 */
public class TaxDTO extends BaseDTO {

    private Long id;
    /**
     * Boxed, so a product whose tax has no rate gives null, not 0.
     */
    private Float rate1;

    public TaxDTO() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getRate1() {
        return rate1;
    }

    public void setRate1(Float rate1) {
        this.rate1 = rate1;
    }
}
