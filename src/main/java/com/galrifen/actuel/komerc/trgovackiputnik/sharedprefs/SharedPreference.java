package com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.ProductDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Keeps the product list as one Gson JSON string under MainActivity.FAVORITES_ITEM. Every add,
 * remove or change reloads the whole list, edits it and rewrites it.
 */
public class SharedPreference {


    /**
     * Save Favorites to shared preference
     * @param context
     * @param favorites
     */
    public void storeFavorites(Context context, List<ProductDTO> favorites) {
        // Obtain a reference to shared preferences
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_ITEM, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        // Json
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(MainActivity.FAVORITES_ITEM, jsonFavorites);

        // Save Changes
        editor.commit();
    }
    public void clearFavorites(Context context, List<ProductDTO> favorites) {
    // Obtain a reference to shared preferences
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_ITEM, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        // clear() wipes every key in the PREFS_NAME_ITEM file, not just the list entry.
        editor.clear();
        // commit() writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }
    public void clearFavoritesAll(Context context) {
        // Obtain a reference to shared preferences
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_ITEM, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Load sharedPreference
     * @param context
     * @return
     */
    public ArrayList<ProductDTO> loadFavorites(Context context) {
        List<ProductDTO> favorites;
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_ITEM,
                Context.MODE_PRIVATE);

        // Returns null rather than an empty list when nothing was stored, so callers must check.
        if (settings.contains(MainActivity.FAVORITES_ITEM)) {
            String jsonFavorites = settings.getString(MainActivity.FAVORITES_ITEM, null);
            Gson gson = new Gson();
            ProductDTO[] favoriteItems = gson.fromJson(jsonFavorites,
                    ProductDTO[].class);



            favorites = Arrays.asList(favoriteItems);
            // Arrays.asList returns a fixed-size list; copying it into an ArrayList lets add and
            // remove work on the result.
            favorites = new ArrayList<>(favorites);
        } else
            return null;

        return (ArrayList<ProductDTO>) favorites;
    }

    /**
     * Add a item in sharedPreference
     * @param context
     * @param shopListadd a item to add
     */
    public void addFavorite(Context context, ProductDTO shopListadd) {
        List<ProductDTO> favorites = loadFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<ProductDTO>();

        favorites.add(shopListadd);
        storeFavorites(context, favorites);
    }

    /**
     * Remove a item in sharedPreference
     * @param context
     * @param shopListrem unused
     * @param i index of the item to remove
     */
    public void removeFavorite(Context context, ProductDTO shopListrem,int i) {
        ArrayList<ProductDTO> favorites = loadFavorites(context);
        if (favorites != null) {

            // remove(int) shifts later items down one place. An index outside the list throws
            // IndexOutOfBoundsException and nothing is stored.
            favorites.remove(i);
            storeFavorites(context, favorites);
        }
    }
    /**
     * Change a item in sharedPreference
     * @param context
     * @param newObj a new item
     * @param old index of the item to replace
     */
    public void changeFavorite(Context context, ProductDTO newObj, int old){
        // Remove then append: the replacement lands at the end, not at index old, so items after
        // old move up one index.
        removeFavorite(context,newObj,old);
        addFavorite(context,newObj);
    }
    public ProductDTO findSameObject(Long id, ArrayList<ProductDTO> list){
        if( list==null){

           return null;
       }
       for(int i=0;i<list.size();i++){
           // Objects.equals also copes with null, so a null id matches the first item whose id is
           // null. Returns the first match only.
           if(Objects.equals(list.get(i).getId(), id)) return list.get(i);
       }
        return null;
    }


}
