package com.galrifen.actuel.komerc.trgovackiputnik.dto;

/**
 * How many units make one package.
 */
public class UnitRateDTO extends BaseDTO {

    /**
     * Boxed Float, so an absent rate is null, not 1.
     */
    private Float rate;

    public UnitRateDTO() {
    }

    public Float getRate() {
        return rate;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }
}
