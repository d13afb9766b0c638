package com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.items.DokumentiItems;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the document list as one Gson JSON string under MainActivity.FAVORITES_DOC. Every add,
 * remove or change reloads the whole list, edits it and rewrites it.
 */
public class SharedPreferenceDocuments {

/**
     * Save Favorites to shared preference
     *
     * @param context
     * @param favorites
     */
    public void storeFavorites(Context context, List<DokumentiItems> favorites) {
        // Obtain a reference to shared preferences
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_DOC, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        // Json
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(MainActivity.FAVORITES_DOC, jsonFavorites);

        // Save Changes
        editor.commit();
    }
    public void storeFavoritesJson(Context context, String json)  {
        ObjectMapper objectMapper= new ObjectMapper();
        List<DokumentiItems> favorites=null;
        try {
            // Parses with Jackson. On an IOException the method returns without writing, so the
            // previously stored list stays.
            favorites = Arrays.asList(objectMapper.readValue(json, DokumentiItems[].class));
        }catch (IOException e)
        {
            e.printStackTrace();
            return;
        }
        // Obtain a reference to shared preferences
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_DOC, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        // Json
        Gson gson = new Gson();
        // Re-serialized with Gson so that loadFavorites, which reads with Gson, sees the same
        // format that storeFavorites writes.
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(MainActivity.FAVORITES_DOC, jsonFavorites);

        // Save Changes
        editor.commit();
    }
    public void clearFavorites(Context context) {
        // Obtain a reference to shared preferences
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_DOC, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        // clear() wipes every key in the PREFS_NAME_DOC file, and commit() blocks until the write
        // is done.
        editor.clear();
        editor.commit();
    }

    /**
     * Load sharedPreference
     *
     * @param context
     * @return
     */
    public ArrayList<DokumentiItems> loadFavorites(Context context) {
        List<DokumentiItems> favorites;
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_DOC,
                Context.MODE_PRIVATE);

        // A missing key yields null, as does a stored JSON null. Callers must check for null
        // rather than expect an empty list.
        if (settings.contains(MainActivity.FAVORITES_DOC)) {
            String jsonFavorites = settings.getString(MainActivity.FAVORITES_DOC, null);
            Gson gson = new Gson();
            DokumentiItems[] favoriteItems = gson.fromJson(jsonFavorites,
                    DokumentiItems[].class);


            // the stored value may be a JSON null
            favorites = favoriteItems!=null? new ArrayList<>(Arrays.asList(favoriteItems)):null;
        } else
            return null;

        return (ArrayList<DokumentiItems>) favorites;
    }

    /**
     * Add a item in sharedPreference
     *
     * @param context
     * @param shopListadd a item to add
     */
    public void addFavorite(Context context, DokumentiItems shopListadd) {
        List<DokumentiItems> favorites = loadFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<DokumentiItems>();

        favorites.add(shopListadd);
        storeFavorites(context, favorites);
    }

    /**
     * Remove a item in sharedPreference
     *
     * @param context
     * @param shopListrem unused
     * @param i           index of the item to remove
     */
    public void removeFavorite(Context context, DokumentiItems shopListrem, int i) {
        ArrayList<DokumentiItems> favorites = loadFavorites(context);
        if (favorites != null) {

            // remove(int) shifts later items down one place. An index outside the list throws
            // IndexOutOfBoundsException before anything is stored.
            favorites.remove(i);
            storeFavorites(context, favorites);
        }
    }

    /**
     * Change a item in sharedPreference
     *
     * @param context
     * @param newObj  a new item
     * @param old     index of the item to replace
     */
    public void changeFavorite(Context context, DokumentiItems newObj, int old) {
        // Remove then append: the replacement ends up last, not at index old, and indices after
        // old shift down by one.
        removeFavorite(context, newObj, old);
        addFavorite(context, newObj);
    }

    public DokumentiItems findSameObject(Long id, ArrayList<DokumentiItems> list) {
        if (list == null) {

            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) return list.get(i);
        }
        return null;
    }
}
