package com.galrifen.actuel.komerc.trgovackiputnik.tasks;

import java.math.BigDecimal;

/**
 * Implementers must handle both callbacks, a text result and a coordinate result.
 */
public interface AsyncTaskCompleteL 
{
    void onTaskComplete(String result);
    /**
     * Coordinates come as BigDecimal with the sifra they belong to.
     */
    void onTaskComplete(BigDecimal lat, BigDecimal longi, String sifra);
}
