/*
 * Keeps an activity and an initially empty product list; getStoc ignores its group id and returns
 * that same list on every call.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.adapter;

import android.app.Activity;

import com.galrifen.actuel.komerc.trgovackiputnik.dto.ProductDTO;

import java.util.ArrayList;
import java.util.List;

public class getAsyncs {



    Activity activity;
    List<ProductDTO> productPricelistDTO;

    public getAsyncs(Activity activity){
        this.activity = activity;
        productPricelistDTO = new ArrayList<>();
    }

    public List<ProductDTO> getStoc(String groupId){
        return productPricelistDTO;
    }
}
