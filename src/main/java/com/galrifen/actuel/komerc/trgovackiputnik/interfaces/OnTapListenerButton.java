/*
 * Callback for a button tap, given the position, the oldCecena float, an EditText and a
 * ProductDTO.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.interfaces;

import android.widget.EditText;

import com.galrifen.actuel.komerc.trgovackiputnik.dto.ProductDTO;

public interface OnTapListenerButton {
    void onTapButton(int position,float oldCecena,EditText editText,ProductDTO oldValProduct);
}
