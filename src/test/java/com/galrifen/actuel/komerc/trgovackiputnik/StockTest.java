/*
 * Drives the stock list of MainActivity, shown in the LagerFV fragment, through the StubTestBase
 * helpers. Most tests log in and walk the customer, place and document dialogs first. They then
 * tap menu items, dialog entries or row buttons, and check the list rows, the title and what the
 * app saved in its preferences. Backend answers come from the shared data tree, so a test can
 * change it before the request is made. The cart is read back through the SharedPreference classes
 * the app writes to.
 */
package com.galrifen.actuel.komerc.trgovackiputnik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.actuel.komerc.trgovackiputnik.dto.ProductDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.ProductPricelistRequestDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.fragments.LagerFV;
import com.galrifen.actuel.komerc.trgovackiputnik.items.SettingItems;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreference;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceCategory;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceCustomer;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceDocuments;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceHead;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class StockTest extends StubTestBase {

    @Test
    public void pickerFromTheMenuNarrowsByNameAndGoesStraightToTheDocument() {
        MainActivity activity = loggedIn("marko", "marko123");
        shadowOf(activity).clickMenuItem(R.id.action_kupci);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText4)).setText("JOV");
        RecyclerView customers = ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_rv);
        // Typing "JOV" narrows the picker to two customers, and the second is Milan Jovanović, so
        // the match ignores case and is not limited to the start of the name.
        assertEquals(2, customers.getAdapter().getItemCount());
        assertTrue(text(row(customers, 1), R.id.txtName).startsWith("Milan Jovanović"));

        // No place dialog comes in between here: picking the second document right after the
        // customer stores customer 2 and document 2 and titles the activity with that customer's
        // name.
        tapCustomer(0);
        pickItem(1);

        assertEquals(2, prefs.getInt(SettingItems.sifra_komitenta_key, -1));
        assertEquals(2, prefs.getInt(SettingItems.sifra_dokumenta_key, -1));
        assertEquals("Jovana Ilić", activity.getTitle().toString());
        assertTrue(shown(activity) instanceof LagerFV);
        assertTrue(showsText(shown(activity).getView(), "Predračun - akcija"));
    }

    @Test
    public void stockListShowsTheCustomersPrices() {
        MainActivity activity = stockList(0);

        RecyclerView stock = list(activity);
        assertEquals(3, stock.getAdapter().getItemCount());
        View apple = row(stock, 0);
        assertEquals("Sok od jabuke 1l", text(apple, R.id.txtName));
        // The first price is after discount and the second is the list price: 150.00 less the
        // 10.0% shown as R1 gives 135.00, with R2 and R3 at zero.
        assertEquals("135.00 rsd", text(apple, R.id.txtPrice));
        assertEquals("150.00 rsd", text(apple, R.id.txtPrice2));
        assertEquals("R1 = 10.0% R2 = 0.0% R3 = 0.0%", text(apple, R.id.txtName2));
        assertEquals("240.00 kom", text(apple, R.id.txtStockL));
        assertEquals("138.51 rsd", text(row(stock, 1), R.id.txtPrice));
        assertTrue(showsText(shown(activity).getView(), "Predračun"));
        // txt_data is the empty-list message, and it stays hidden while the list has rows.
        assertTrue(shown(activity).getView().findViewById(R.id.txt_data).getVisibility() != View.VISIBLE);
    }

    @Test
    public void emptyStockShowsNoData() {
        // The BackendStub reads this same tree on each request, so an empty products array here
        // makes /product/all answer with no rows.
        data.putArray("products");

        MainActivity activity = stockList(1);

        assertEquals(View.VISIBLE, shown(activity).getView().findViewById(R.id.txt_data).getVisibility());
    }

    @Test
    public void searchFieldNarrowsTheStockByName() throws InterruptedException {
        MainActivity activity = stockList(0);
        SearchView search = (SearchView) menu(activity).findItem(R.id.action_search).getActionView();

        search.setQuery("NARAND", false);
        RecyclerView stock = list(activity);
        // The narrowed count is not ready when setQuery returns, so the loop sleeps 10 ms and
        // idles the looper up to 200 times, about two seconds, until one row is left.
        for (int i = 0; i < 200 && stock.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(10);
            idle();
        }

        assertEquals(1, stock.getAdapter().getItemCount());
        assertEquals("Sok od narandže 1l", text(row(stock, 0), R.id.txtName));
    }

    @Test
    public void categoryFilterAndItsAll() {
        MainActivity activity = stockList(0);
        RecyclerView stock = list(activity);

        shadowOf(activity).clickMenuItem(R.id.action_kategorije);
        // The third entry of the category dialog leaves one product; the first entry, picked
        // further down, brings back all three rows.
        pickItem(2);
        assertEquals(1, stock.getAdapter().getItemCount());
        assertEquals("Čips slani 100g", text(row(stock, 0), R.id.txtName));

        shadowOf(activity).clickMenuItem(R.id.action_kategorije);
        pickItem(0);
        assertEquals(3, stock.getAdapter().getItemCount());
    }

    @Test
    public void anUnreadableAnswerKeepsTheStoredLists() {
        MainActivity activity = stockList(0);
        // Saving "<html>" as the stored JSON for categories, documents and customers gives the app
        // text it cannot parse. The category filter, the three-row customer picker and the
        // two-entry dialog after a customer must still work.
        new SharedPreferenceCategory().storeFavoritesJson(activity, "<html>");
        new SharedPreferenceDocuments().storeFavoritesJson(activity, "<html>");
        new SharedPreferenceCustomer().storeFavoritesJson(activity, "<html>");

        shadowOf(activity).clickMenuItem(R.id.action_kategorije);
        pickItem(2);
        assertEquals(1, list(activity).getAdapter().getItemCount());

        shadowOf(activity).clickMenuItem(R.id.action_kupci);
        RecyclerView customers = ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_rv);
        assertEquals(3, customers.getAdapter().getItemCount());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText4)).setText("JOV");
        tapCustomer(0);
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }

    @Test
    public void addingMergesTheSameProductAndCountsRows() {
        MainActivity activity = stockList(0);

        // Row 0 gets 2 and then 3,5, read with a comma as the decimal mark, and these merge into
        // one cart line of 5.5. Row 2 adds a second line, so the cart has two lines under one
        // head, and the menu title counts lines, not quantities.
        add(activity, 0, "2");
        add(activity, 0, "3,5");
        add(activity, 2, "1");

        List<ProductDTO> cart = new SharedPreference().loadFavorites(activity);
        assertEquals(2, cart.size());
        assertEquals(101L, (long) cart.get(0).getId());
        assertEquals(5.5f, cart.get(0).getQuantity(), 0f);
        assertEquals(5.5f, cart.get(0).getUserEnteredQuantity(), 0f);
        assertEquals(1, new SharedPreferenceHead().loadFavorites(activity).size());
        assertEquals("Korpa (2)", menu(activity).findItem(R.id.action_korpa).getTitle().toString());
    }

    @Test
    public void zeroQuantityAddsNothing() {
        MainActivity activity = stockList(0);

        // An empty quantity and a non-number are both refused: nothing is saved, so loadFavorites
        // gives null, and the warning text is shown.
        add(activity, 0, "");
        add(activity, 0, "x");

        assertNull(new SharedPreference().loadFavorites(activity));
        assertTrue(showsText(activity.getWindow().getDecorView(),
                "Morate uneti količinu da bi ste dodali artikal u korpu."));
    }

    @Test
    public void conditionIsAskedWhenSellingIsNotAllowed() {
        MainActivity activity = stockList(1);
        // With false as the last argument, adding checks the customer's condition first; here the
        // text "Nema definisanu liniju." is shown and nothing reaches the cart.
        activity.startFLager(2, ProductPricelistRequestDTO.KEY_STOCK, "Jovana Ilić", "Predračun", 1L, false);
        idle();

        add(activity, 0, "1");
        assertNull(new SharedPreference().loadFavorites(activity));
        assertTrue(showsText(activity.getWindow().getDecorView(), "Nema definisanu liniju."));

        // For customer 3 both the stored key and the argument change, and the same add then stores
        // one cart line.
        prefs.edit().putInt(SettingItems.sifra_komitenta_key, 3).commit();
        activity.startFLager(3, ProductPricelistRequestDTO.KEY_STOCK, "Milan Jovanović", "Predračun", 1L, false);
        idle();
        add(activity, 0, "1");
        assertEquals(1, new SharedPreference().loadFavorites(activity).size());
    }
}
