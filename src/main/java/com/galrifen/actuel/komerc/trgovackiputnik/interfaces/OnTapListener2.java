/*
 * Callback contract for taps on a row or its name, by position.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.interfaces;

public interface OnTapListener2 {
    void onTapView(int position);
    void onTapName(int position);
}
