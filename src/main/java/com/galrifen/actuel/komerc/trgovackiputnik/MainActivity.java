/*
 * Starts either an automatic login or a login dialog, chosen by a saved setting, then shows one
 * screen at a time in R.id.replacer: the stock list through startFLager and the cart from the
 * menu. Search text and category choices reach the stock list only while it is the fragment shown
 * there. The cart count in the menu title comes from onIncrementBucketCount, which rebuilds the
 * menu. The debt menu item starts DebitAsync, and the three-value onTaskComplete turns its answer
 * into a dialog. The static host, port and instance fields can be read by other classes.
 */
package com.galrifen.actuel.komerc.trgovackiputnik;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.galrifen.actuel.komerc.trgovackiputnik.async.DebitAsync;
import com.galrifen.actuel.komerc.trgovackiputnik.async.LoginAsync;
import com.galrifen.actuel.komerc.trgovackiputnik.dialogs.CustomDialog;
import com.galrifen.actuel.komerc.trgovackiputnik.dialogs.CustomerDialog;
import com.galrifen.actuel.komerc.trgovackiputnik.dialogs.DialogLogin;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.CategoryDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.fragments.KorpaFV;
import com.galrifen.actuel.komerc.trgovackiputnik.fragments.LagerFV;
import com.galrifen.actuel.komerc.trgovackiputnik.items.SettingItems;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceCategory;
import com.galrifen.actuel.komerc.trgovackiputnik.tasks.AsyncTaskCompleteL;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity the host starts: logs in, then holds the stock list and the cart in R.id.replacer.
 */
public class MainActivity extends AppCompatActivity implements AsyncTaskCompleteL {

    /**
     * Set in onCreate to the most recently created instance, which gives code outside the activity
     * a static handle to it.
     */
    public static Activity MainActivityINS;
    /**
     * Server host, empty at start; LoginTest expects a login from the menu to copy the edited
     * serverUri setting here.
     */
    public static String host_r = "";
    /**
     * Port used with host_r; it stays 8080 unless something assigns it.
     */
    public static int port = 8080;

    /**
     * Names come in pairs, one pair per stored list (item, head, user, customer, document,
     * category); all pairs are final except the USER pair.
     */
    public static final String PREFS_NAME_ITEM = "PRODUCT_APP_ITEM";
    public static final String FAVORITES_ITEM = "Product_Favorite_Item";
    public static final String PREFS_NAME_HEAD = "PRODUCT_APP_HEAD";
    public static final String FAVORITES_HEAD = "Product_Favorite_Head";
    // LoginAsync appends the user name to these two.
    public static String PREFS_NAME_USER = "PRODUCT_APP_USER";
    public static String FAVORITES_USER = "Product_Favorite_User";
    public static final String PREFS_NAME_CUSTOMER = "PRODUCT_APP_CUSTOMER";
    public static final String FAVORITES_CUSTOMER = "Product_Favorite_Customer";
    public static final String PREFS_NAME_DOC = "PRODUCT_APP_DOC";
    public static final String FAVORITES_DOC = "Product_Favorite_Doc";
    public static final String PREFS_NAME_CATEGORY = "PRODUCT_APP_CATEGORY";
    public static final String FAVORITES_CATEGORY = "Product_Favorite_Category";

    /**
     * Cart row count shown in the menu title; it starts at 0 and changes only through
     * onIncrementBucketCount.
     */
    private int bucketCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Assigned before any login starts, so the static handle already points here while the
        // login runs.
        MainActivityINS = this;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // With auto login on, the saved credentials are used and no dialog appears; otherwise the
        // login dialog opens with true, where the menu's re-login passes false.
        if (sharedPreferences.getBoolean(SettingItems.auto_key, false)) {
            new LoginAsync(this, sharedPreferences).execute();
        } else {
            new DialogLogin(this, true).customDialog(sharedPreferences);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Rebuilt on each invalidateOptionsMenu, so with 2 rows in the cart the title reads "Korpa
        // (2)".
        menu.findItem(R.id.action_korpa).setTitle("Korpa (" + bucketCount + ")");
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submit is handled like a change, so the filter is applied on every keystroke
                // and again on submit.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering happens only while the stock list is in R.id.replacer; in the cart the
                // text is ignored but still reported as handled.
                LagerFV lagerFV = shownLager();
                if (lagerFV != null) {
                    lagerFV.filterAdapter(newText);
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (id == R.id.action_korpa) {
            // The cart goes on the back stack, so Back returns to the stock list; CartTest expects
            // exactly one back-stack entry.
            getFragmentManager().beginTransaction().replace(R.id.replacer, new KorpaFV())
                    .addToBackStack(null).commit();
        } else if (id == R.id.action_kupci) {
            new CustomerDialog(this);
        } else if (id == R.id.action_kategorije) {
            showCategories();
        } else if (id == R.id.action_dug) {
            // Arguments go in this order: the saved customer code (-1 when none is saved), then
            // today and then the first day of this year, both as eight-digit yyyyMMdd strings.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            Calendar today = Calendar.getInstance();
            Calendar firstDay = Calendar.getInstance();
            // Day 1 of the year keeps the current year, so the range always starts at the start of
            // this year.
            firstDay.set(Calendar.DAY_OF_YEAR, 1);
            new DebitAsync(this, this).execute(
                    String.valueOf(sharedPreferences.getInt(SettingItems.sifra_komitenta_key, -1)),
                    format.format(today.getTime()), format.format(firstDay.getTime()));
        } else if (id == R.id.action_prijava) {
            // Passes false, unlike onCreate, for a login started from the menu.
            new DialogLogin(this, false).customDialog(sharedPreferences);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Null when R.id.replacer is empty or holds another fragment such as the cart, so every caller
     * checks before use.
     */
    private LagerFV shownLager() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.replacer);
        return fragment instanceof LagerFV ? (LagerFV) fragment : null;
    }

    /**
     * Lists the categories stored at login, after an entry for all of them.
     */
    private void showCategories() {
        List<CategoryDTO> categories = new SharedPreferenceCategory().loadFavorites(this);
        // A missing stored list becomes empty, so the picker still shows its all-categories entry.
        final List<CategoryDTO> alCategory = categories == null ? new ArrayList<>() : categories;
        // Entry 0 is reserved for all categories, so category i is shown at i + 1; with 2 stored
        // categories the array has 3 entries.
        CharSequence[] names = new CharSequence[alCategory.size() + 1];
        names[0] = "Sve kategorije";
        for (int i = 0; i < alCategory.size(); i++) {
            names[i + 1] = alCategory.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle("Kategorije")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A choice made while the stock list isn't shown does nothing.
                        LagerFV lagerFV = shownLager();
                        if (lagerFV == null) {
                            return;
                        }
                        if (which == 0) {
                            lagerFV.clearFilterCategory();
                        } else {
                            // which - 1 undoes the shift of one; the Long id is unboxed and
                            // narrowed to int, so a null id would throw here.
                            lagerFV.filterCategory(alCategory.get(which - 1).getId().intValue());
                        }
                    }
                }).show();
    }

    /**
     * Replaces the stored count with count instead of adding to it, then rebuilds the menu so the
     * title shows the new value.
     */
    public void onIncrementBucketCount(int count) {
        bucketCount = count;
        invalidateOptionsMenu();
    }

    /**
     * Titles the activity with the customer's name and passes the other values to a new stock
     * list; no back-stack entry is added here, unlike the cart.
     */
    public void startFLager(int customerId, String type, String customerName, String documentName, Long articalType, boolean allowSelling) {
        setTitle(customerName);
        getFragmentManager().beginTransaction()
                .replace(R.id.replacer, LagerFV.newInstance(customerId, type, documentName, articalType, allowSelling))
                .commit();
    }

    /**
     * A plain string result needs no action in this activity.
     */
    @Override
    public void onTaskComplete(String result) {
    }

    /**
     * Gets the debt total, the overdue part and the code, and shows them in a dialog; CartTest
     * expects texts such as "Ukupan dug: 1250.50".
     */
    @Override
    public void onTaskComplete(BigDecimal sum, BigDecimal overdue, String sifra) {
        new CustomDialog(this, sum, overdue, sifra)
                .customDialog(PreferenceManager.getDefaultSharedPreferences(this));
    }
}
