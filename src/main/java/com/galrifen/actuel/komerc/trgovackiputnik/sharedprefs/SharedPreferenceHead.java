/*
 * Keeps a list of PreInvoiceDTO objects in the private SharedPreferences file
 * MainActivity.PREFS_NAME_HEAD, as one Gson JSON array under the key MainActivity.FAVORITES_HEAD.
 * Adding or removing an item loads the whole list, changes it and writes the whole list back, so
 * each change rewrites the entire string. Both clear methods wipe the file.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.PreInvoiceDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreferenceHead {

    public void storeFavorites(Context context, List<PreInvoiceDTO> favorites) {

        SharedPreferences settings;

        settings = context.getSharedPreferences(
                MainActivity.PREFS_NAME_HEAD, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(MainActivity.FAVORITES_HEAD, jsonFavorites);

        // commit writes synchronously, so a loadFavorites call made right after this sees the new
        // list.
        editor.commit();
    }

    public void clearFavorites(Context context, List<PreInvoiceDTO> favorites) {

        SharedPreferences settings;

        settings = context.getSharedPreferences(
                MainActivity.PREFS_NAME_HEAD, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        // clear removes every key in this preferences file, not only FAVORITES_HEAD, so a later
        // loadFavorites returns null.
        editor.clear();
        editor.commit();

    }

    public void clearFavoritesAll(Context context) {

        SharedPreferences settings;

        settings = context.getSharedPreferences(
                MainActivity.PREFS_NAME_HEAD, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        editor.clear();
        editor.commit();

    }

    public ArrayList<PreInvoiceDTO> loadFavorites(Context context) {

        SharedPreferences settings;
        List<PreInvoiceDTO> favorites;

        settings = context.getSharedPreferences(
                MainActivity.PREFS_NAME_HEAD, Context.MODE_PRIVATE);

        // A missing key yields null rather than an empty list, so callers such as addFavorite must
        // check for null.
        if (settings.contains(MainActivity.FAVORITES_HEAD)) {
            String jsonFavorites = settings.getString(MainActivity.FAVORITES_HEAD,
                    null);
            Gson gson = new Gson();
            PreInvoiceDTO[] favoriteItems = gson.fromJson(jsonFavorites,
            		PreInvoiceDTO[].class);

            favorites = Arrays.asList(favoriteItems);
            // Arrays.asList gives a fixed-size view, so copying into a real ArrayList lets add and
            // remove work and makes the cast on return valid.
            favorites = new ArrayList<PreInvoiceDTO>(favorites);
        } else
            return null;

        return (ArrayList<PreInvoiceDTO>) favorites;
    }

    public void addFavorite(Context context, PreInvoiceDTO shopListadd) {
        List<PreInvoiceDTO> favorites = loadFavorites(context);
        // After a clear there is no stored list, so the first add starts a new one and stores a
        // one-element JSON array.
        if (favorites == null)
            favorites = new ArrayList<PreInvoiceDTO>();
        favorites.add(shopListadd);
        storeFavorites(context, favorites);
    }

    public void removeFavorite(Context context, PreInvoiceDTO shopListrem, int poz) {
        ArrayList<PreInvoiceDTO> favorites = loadFavorites(context);
        if (favorites != null) {
            // Removes by index: with three stored items, poz 1 drops the second, while poz 3
            // throws IndexOutOfBoundsException before anything is stored.
            favorites.remove(poz);
            storeFavorites(context, favorites);
        }
    }

}
