/*
 * Generic callback through which a finished task hands back its result of type T.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.tasks;

public interface AsyncTaskCompleteListener<T> 
{
    void onTaskComplete(T result);
}
