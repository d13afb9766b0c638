/*
 * Keeps a list of UserTokenDTO objects in the private SharedPreferences file
 * MainActivity.PREFS_NAME_USER, as one Gson JSON array under MainActivity.FAVORITES_USER.
 * addFavorite and removeFavorite each load the whole list, change it and store it back, and
 * clearFavorites empties the file.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.auth.UserTokenDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreferenceUser {

    public void storeFavorites(Context context, List<UserTokenDTO> favorites) {

        SharedPreferences settings;

        settings = context.getSharedPreferences(
                MainActivity.PREFS_NAME_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(MainActivity.FAVORITES_USER, jsonFavorites);

        // commit finishes the write before returning, so the next load reads this list.
        editor.commit();
    }

    public void clearFavorites(Context context, List<UserTokenDTO> favorites) {

        SharedPreferences settings;

        settings = context.getSharedPreferences(
                MainActivity.PREFS_NAME_USER, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        // Every key in the PREFS_NAME_USER file is removed, so loadFavorites returns null
        // afterwards.
        editor.clear();
        editor.commit();

    }

    public ArrayList<UserTokenDTO> loadFavorites(Context context) {

        SharedPreferences settings;
        List<UserTokenDTO> favorites;

        settings = context.getSharedPreferences(
                MainActivity.PREFS_NAME_USER, Context.MODE_PRIVATE);

        // No stored key means null, not an empty list.
        if (settings.contains(MainActivity.FAVORITES_USER)) {
            String jsonFavorites = settings.getString(MainActivity.FAVORITES_USER,
                    null);
            Gson gson = new Gson();
            UserTokenDTO[] favoriteItems = gson.fromJson(jsonFavorites,
                    UserTokenDTO[].class);

            favorites = Arrays.asList(favoriteItems);
            // Copying out of the fixed-size Arrays.asList view gives a resizable ArrayList that
            // add and remove can change.
            favorites = new ArrayList<>(favorites);
        } else
            return null;

        return (ArrayList<UserTokenDTO>) favorites;
    }

    public void addFavorite(Context context, UserTokenDTO shopListadd) {
        List<UserTokenDTO> favorites = loadFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<>();
        favorites.add(shopListadd);
        storeFavorites(context, favorites);
    }

    public void removeFavorite(Context context, UserTokenDTO shopListrem, int poz) {
        ArrayList<UserTokenDTO> favorites = loadFavorites(context);
        if (favorites != null) {
            // Removes by position: poz 0 drops the first stored token, and a poz not below the
            // list size throws IndexOutOfBoundsException.
            favorites.remove(poz);
            storeFavorites(context, favorites);
        }
    }

}
