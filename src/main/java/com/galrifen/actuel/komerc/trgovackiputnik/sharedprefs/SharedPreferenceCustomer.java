package com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.items.CustomerItems;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the customer list as one Gson JSON string under MainActivity.FAVORITES_CUSTOMER. Every
 * add, remove or change reloads the whole list, edits it and rewrites it.
 */
public class SharedPreferenceCustomer {

/**
     * Save Favorites to shared preference
     *
     * @param context
     * @param favorites
     */
    public void storeFavorites(Context context, List<CustomerItems> favorites) {
        // Obtain a reference to shared preferences
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_CUSTOMER, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        // Json
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(MainActivity.FAVORITES_CUSTOMER, jsonFavorites);

        // Save Changes
        editor.commit();
    }
    public void storeFavoritesJson(Context context, String json)  {
        ObjectMapper objectMapper= new ObjectMapper();
        List<CustomerItems> favorites=null;
        try {
            // Parses with Jackson. On an IOException the method returns without writing, so the
            // previously stored list stays.
            favorites = Arrays.asList(objectMapper.readValue(json, CustomerItems[].class));
        }catch (IOException e)
        {
            e.printStackTrace();
            return;
        }
        // Obtain a reference to shared preferences
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_CUSTOMER, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        // Json
        Gson gson = new Gson();
        // Re-serialized with Gson so that loadFavorites, which reads with Gson, sees the same
        // format that storeFavorites writes.
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(MainActivity.FAVORITES_CUSTOMER, jsonFavorites);

        // Save Changes
        editor.commit();
    }
    public void clearFavorites(Context context) {
        // Obtain a reference to shared preferences
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_CUSTOMER, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        // clear() wipes every key in the PREFS_NAME_CUSTOMER file, and commit() blocks until the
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
    public ArrayList<CustomerItems> loadFavorites(Context context) {
        List<CustomerItems> favorites;
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_CUSTOMER,
                Context.MODE_PRIVATE);

        // A missing key yields null, as does a stored JSON null. Callers must check for null
        // rather than expect an empty list.
        if (settings.contains(MainActivity.FAVORITES_CUSTOMER)) {
            String jsonFavorites = settings.getString(MainActivity.FAVORITES_CUSTOMER, null);
            Gson gson = new Gson();
            CustomerItems[] favoriteItems = gson.fromJson(jsonFavorites,
                    CustomerItems[].class);

            // the stored value may be a JSON null
            favorites = favoriteItems!=null? new ArrayList<>(Arrays.asList(favoriteItems)):null;
        } else
            return null;

        return (ArrayList<CustomerItems>) favorites;
    }

    /**
     * Add a item in sharedPreference
     *
     * @param context
     * @param shopListadd a item to add
     */
    public void addFavorite(Context context, CustomerItems shopListadd) {
        List<CustomerItems> favorites = loadFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<CustomerItems>();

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
    public void removeFavorite(Context context, CustomerItems shopListrem, int i) {
        ArrayList<CustomerItems> favorites = loadFavorites(context);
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
    public void changeFavorite(Context context, CustomerItems newObj, int old) {
        // Remove then append: the replacement ends up last, not at index old, and indices after
        // old shift down by one.
        removeFavorite(context, newObj, old);
        addFavorite(context, newObj);
    }

    public CustomerItems findSameObject(Long id, ArrayList<CustomerItems> list) {
        if (list == null) {

            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) return list.get(i);
        }
        return null;
    }
}
