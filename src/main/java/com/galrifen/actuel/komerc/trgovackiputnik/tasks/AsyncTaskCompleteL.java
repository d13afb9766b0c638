package com.galrifen.actuel.komerc.trgovackiputnik.tasks;

import java.math.BigDecimal;

/**
 * Implementers must handle both callbacks, a text result and a debt result.
 */
public interface AsyncTaskCompleteL 
{
    void onTaskComplete(String result);
    /**
     * A customer's debt comes as BigDecimal, the whole sum and its overdue part, with the sifra
     * it belongs to.
     */
    void onTaskComplete(BigDecimal sum, BigDecimal overdue, String sifra);
}
