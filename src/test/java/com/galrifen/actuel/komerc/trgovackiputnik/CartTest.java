/*
 * Robolectric tests of the cart, driven from the first customer's stock list against the stub
 * server from StubTestBase. They check the cart's rows and totals, removing one row, emptying the
 * cart, going back with a left-to-right swipe, sending the order as a head and then its items, a
 * send with the server stopped, and the debt dialog built from open items. cart() is the shared
 * setup. The tests then read the stored rows and head through SharedPreference and
 * SharedPreferenceHead, and the posts the stub recorded.
 */
package com.galrifen.actuel.komerc.trgovackiputnik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.galrifen.actuel.komerc.trgovackiputnik.fragments.KorpaFV;
import com.galrifen.actuel.komerc.trgovackiputnik.fragments.LagerFV;
import com.galrifen.actuel.komerc.trgovackiputnik.items.SettingItems;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreference;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceHead;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class CartTest extends StubTestBase {

    /** Petar Petrović's stock list with 2 apple juices and 3 crisps in the cart, then the cart. */
    private MainActivity cart() {
        // Quantities go to rows 0 and 2 of the stock list, so the cart holds two different
        // products.
        MainActivity activity = stockList(0);
        add(activity, 0, "2");
        add(activity, 2, "3");
        // Opened through the menu, the same way a user does it; idle() lets the fragment
        // transaction run.
        shadowOf(activity).clickMenuItem(R.id.action_korpa);
        idle();
        return activity;
    }

    /**
     * Presses the positive button of the newest AlertDialog, where removing and emptying ask for
     * confirmation, then lets the pending work finish.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void cartListsTheRowsBetweenHeaderAndTotals() {
        MainActivity activity = cart();

        // Four adapter items: a header holding the empty button at 0, the two products at 1 and 2,
        // and a totals footer at 3.
        assertTrue(shown(activity) instanceof KorpaFV);
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
        RecyclerView rows = list(activity);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertNotNull(row(rows, 0).findViewById(R.id.btnEmpy));
        assertEquals("Sok od jabuke 1l", text(row(rows, 1), R.id.txtBucketName));
        assertEquals("135.00 rsd", text(row(rows, 1), R.id.txtBucketPrice));
        assertEquals("3.00 kom", text(row(rows, 2), R.id.txtBucketStock));
        View footer = row(rows, 3);
        // Net uses outPrice: 2 × 135.00 = 270.00 plus 3 × 89.99 = 269.97 gives 539.97; tax 54.00 +
        // 27.00 = 81.00 fits rates of 20% and 10%; 539.97 + 81.00 = 620.97.
        assertEquals("BEZ PDV-a : 539.97", text(footer, R.id.txtSum));
        assertEquals("PDV : 81.00", text(footer, R.id.txtPdv));
        assertEquals("UKUPNO : 620.97", text(footer, R.id.txtSumPdv));
    }

    @Test
    public void removingARowAsksThenUpdatesTheCount() {
        MainActivity activity = cart();

        // Tapping a product's name asks to remove it; after confirming, only the crisps stay
        // stored, the title drops to 1 and the adapter goes from 4 items to 3.
        row(list(activity), 1).findViewById(R.id.txtBucketName).performClick();
        confirm();

        assertEquals("Čips slani 100g", new SharedPreference().loadFavorites(activity).get(0).getName());
        assertEquals(1, new SharedPreference().loadFavorites(activity).size());
        assertEquals("Korpa (1)", menu(activity).findItem(R.id.action_korpa).getTitle().toString());
        assertEquals(3, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void emptyingClearsCartAndHeadAndGoesBack() {
        MainActivity activity = cart();

        row(list(activity), 0).findViewById(R.id.btnEmpy).performClick();
        confirm();

        // Emptying leaves no stored list at all, null rather than empty, for the rows and for the
        // head, and returns to the stock list.
        assertNull(new SharedPreference().loadFavorites(activity));
        assertNull(new SharedPreferenceHead().loadFavorites(activity));
        assertEquals("Korpa (0)", menu(activity).findItem(R.id.action_korpa).getTitle().toString());
        assertTrue(shown(activity) instanceof LagerFV);
    }

    @Test
    public void swipeLeftToRightGoesBack() {
        MainActivity activity = cart();
        RecyclerView rows = list(activity);
        row(rows, 0);

        long start = SystemClock.uptimeMillis();
        // Three events 50 ms apart move right 300 pixels in all at a fixed y, which the cart takes
        // as a back gesture.
        float[][] moves = {{100, 9000}, {250, 9000}, {400, 9000}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(start, start + 50 * i, actions[i], moves[i][0], moves[i][1], 0));
        }
        idle();

        assertTrue(shown(activity) instanceof LagerFV);
    }

    @Test
    public void sendingPostsHeadThenItemsAndEmptiesTheCart() {
        MainActivity activity = cart();

        // Row 3 is the footer, which holds the send button.
        row(list(activity), 3).findViewById(R.id.btnSend).performClick();
        idle();

        assertEquals(1, stub.preInvoices().size());
        JsonNode head = stub.preInvoices().get(0);
        assertEquals(1, head.path("documentId").asInt());
        assertEquals(11, head.path("deliveryPlaceId").asInt());
        ArrayNode items = stub.preInvoiceItems();
        assertEquals(2, items.size());
        for (JsonNode item : items) {
            // Every item carries the head's preInvoiceId, so the items are tied to the head posted
            // before them.
            assertEquals(head.path("preInvoiceId").asLong(), item.path("preInvoiceId").asLong());
        }
        // Per-item tax: 2 × 135.00 × 20% = 54.00 and 3 × 89.99 × 10% ≈ 27.00; the second item
        // sends both price 99.99 and outPrice 89.99, and the totals use the latter.
        assertEquals(54.0, items.get(0).path("tax").asDouble(), 0.001);
        assertEquals(27.0, items.get(1).path("tax").asDouble(), 0.001);
        assertEquals(3.0, items.get(1).path("deliveryQuantity").asDouble(), 0.001);
        assertEquals(99.99, items.get(1).path("price").asDouble(), 0.001);
        assertEquals(89.99, items.get(1).path("outPrice").asDouble(), 0.001);
        assertNull(new SharedPreference().loadFavorites(activity));
        assertNull(new SharedPreferenceHead().loadFavorites(activity));
        assertEquals("Porudžbina je poslat na server.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof LagerFV);
        // After a successful send the customer picker dialog opens again.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_rv));
    }

    @Test
    public void sendingWithTheServerDownKeepsTheCart() {
        MainActivity activity = cart();
        // With the stub stopped the send fails, and the cart must keep both rows and stay on
        // screen.
        stub.stop();

        row(list(activity), 3).findViewById(R.id.btnSend).performClick();
        idle();

        assertEquals("Server trenutno nije dostupan", ShadowToast.getTextOfLatestToast());
        assertEquals(2, new SharedPreference().loadFavorites(activity).size());
        assertTrue(shown(activity) instanceof KorpaFV);
    }

    /**
     * Appends one open item to a customer's openItems array in the stub data; LocalDate.toString
     * gives the yyyy-MM-dd form.
     */
    private static void openItem(JsonNode customer, LocalDate date, LocalDate due, double amount) {
        ((ArrayNode) customer.path("openItems")).addObject()
                .put("date", date.toString()).put("due", due.toString()).put("amount", amount);
    }

    @Test
    public void debtShowsTheSumAndTheOverduePart() {
        LocalDate today = LocalDate.now();
        LocalDate firstDay = today.withDayOfYear(1);
        JsonNode petar = data.path("customers").get(0);
        ((ObjectNode) petar).putArray("openItems");
        // Expected result: the item dated the first of the year and already due counts in both the
        // sum and the overdue part (1000.00), today's item counts only in the sum (250.50), and
        // the item dated the day before the range is left out, giving 1250.50 and 1000.00.
        openItem(petar, firstDay, firstDay.minusDays(1), 1000.00);
        openItem(petar, today, today.plusDays(30), 250.50);
        openItem(petar, firstDay.minusDays(1), firstDay.minusDays(1), 99.00);
        JsonNode jovana = data.path("customers").get(1);
        ((ObjectNode) jovana).putArray("openItems");
        openItem(jovana, today, today.plusDays(30), 800.00);
        MainActivity activity = stockList(0);

        shadowOf(activity).clickMenuItem(R.id.action_dug);
        idle();
        Dialog debt = ShadowDialog.getLatestDialog();
        assertEquals("Ukupan dug: 1250.50", text(debt.getWindow().getDecorView(), R.id.txtStanje));
        assertEquals("Van valute: 1000.00", text(debt.getWindow().getDecorView(), R.id.txtVan_valute));

        // Saved code 2 makes the next lookup use the second customer, whose only item isn't due
        // yet: sum 800.00, overdue 0.00.
        prefs.edit().putInt(SettingItems.sifra_komitenta_key, 2).commit();
        shadowOf(activity).clickMenuItem(R.id.action_dug);
        idle();
        debt = ShadowDialog.getLatestDialog();
        assertEquals("Ukupan dug: 800.00", text(debt.getWindow().getDecorView(), R.id.txtStanje));
        assertEquals("Van valute: 0.00", text(debt.getWindow().getDecorView(), R.id.txtVan_valute));
    }
}
