package com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.CategoryDTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Keeps the category list as one Gson JSON string under MainActivity.FAVORITES_CATEGORY. Every
 * add, remove or change reloads the whole list, edits it and rewrites it.
 */
public class SharedPreferenceCategory {
    /**
     * Save Favorites to shared preference
     *
     * @param context
     * @param favorites
     */
    public void storeFavorites(Context context, List<CategoryDTO> favorites) {
        // Obtain a reference to shared preferences
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_CATEGORY, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        // Json
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(MainActivity.FAVORITES_CATEGORY, jsonFavorites);

        // Save Changes
        editor.commit();
    }
    public void storeFavoritesJson(Context context, String json)  {
        ObjectMapper objectMapper= new ObjectMapper();
        List<CategoryDTO> favorites=null;
        try {
            // Parses with Jackson. On an IOException the method returns without writing, so the
            // previously stored list stays.
            favorites = Arrays.asList(objectMapper.readValue(json, CategoryDTO[].class));
        }catch (IOException e)
        {
            e.printStackTrace();
            return;
        }
        // Obtain a reference to shared preferences
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_CATEGORY, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        // Json
        Gson gson = new Gson();
        // Re-serialized with Gson so that loadFavorites, which reads with Gson, sees the same
        // format that storeFavorites writes.
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(MainActivity.FAVORITES_CATEGORY, jsonFavorites);

        // Save Changes
        editor.commit();
    }
    public void clearFavorites(Context context) {
        // Obtain a reference to shared preferences
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_CATEGORY, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        // clear() wipes every key in the PREFS_NAME_CATEGORY file, and commit() blocks until the
        // write is done.
        editor.clear();
        editor.commit();
    }

    /**
     * Load sharedPreference
     *
     * @param context
     * @return
     */
    public ArrayList<CategoryDTO> loadFavorites(Context context) {
        List<CategoryDTO> favorites;
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_CATEGORY,
                Context.MODE_PRIVATE);

        // A missing key yields null, as does a stored JSON null. Callers must check for null
        // rather than expect an empty list.
        if (settings.contains(MainActivity.FAVORITES_CATEGORY)) {
            String jsonFavorites = settings.getString(MainActivity.FAVORITES_CATEGORY, null);
            Gson gson = new Gson();
            CategoryDTO[] favoriteItems = gson.fromJson(jsonFavorites,
                    CategoryDTO[].class);


            // the stored value may be a JSON null
            favorites = favoriteItems!=null? new ArrayList<>(Arrays.asList(favoriteItems)):null;
        } else
            return null;

        return (ArrayList<CategoryDTO>) favorites;
    }

    /**
     * Add a item in sharedPreference
     *
     * @param context
     * @param shopListadd a item to add
     */
    public void addFavorite(Context context, CategoryDTO shopListadd) {
        List<CategoryDTO> favorites = loadFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<CategoryDTO>();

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
    public void removeFavorite(Context context, CategoryDTO shopListrem, int i) {
        ArrayList<CategoryDTO> favorites = loadFavorites(context);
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
    public void changeFavorite(Context context, CategoryDTO newObj, int old) {
        // Remove then append: the replacement ends up last, not at index old, and indices after
        // old shift down by one.
        removeFavorite(context, newObj, old);
        addFavorite(context, newObj);
    }

    public CategoryDTO findSameObject(Long id, ArrayList<CategoryDTO> list) {
        if (list == null) {

            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            // Objects.equals also copes with a null id. Only the first matching item is returned.
            if (Objects.equals(list.get(i).getId(), id)) return list.get(i);
        }
        return null;
    }
}
