/*
 * Robolectric tests of logging in against the stub server from StubTestBase. They cover a
 * successful login's saved settings and stored lists, a rejected password, a missing server and a
 * missing network, auto login after a delivery place was picked, and on-screen settings being used
 * by the next login from the menu. Each test sets up the default preferences through prefs before
 * launching.
 */
package com.galrifen.actuel.komerc.trgovackiputnik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.galrifen.actuel.komerc.trgovackiputnik.items.SettingItems;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceCategory;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceCustomer;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceDocuments;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends StubTestBase {

    @Test
    public void loginSavesTheUserStoresTheListsAndOpensThePicker() {
        // With autoDokument on, a successful login goes straight on to the customer picker, which
        // is checked at the end.
        prefs.edit().putBoolean(SettingItems.autoDokument, true).commit();

        MainActivity activity = loggedIn("marko", "marko123");

        assertFalse(prefs.getString(SettingItems.user_token_key, "").isEmpty());
        assertEquals("Marko Marković", prefs.getString(SettingItems.name_key, ""));
        assertEquals(7, prefs.getInt(SettingItems.sifra_ranika_key, -1));
        assertFalse(prefs.getBoolean(SettingItems.customer_need_status_key, true));
        // The password setting stays empty after login, and the per-user prefs name must never
        // contain the password.
        assertEquals("", prefs.getString(SettingItems.pw_key, null));
        assertFalse(MainActivity.PREFS_NAME_USER.contains("marko123"));
        // Three customers, two documents and the categories, the second named Grickalice, are
        // stored from the login answer.
        assertEquals(3, new SharedPreferenceCustomer().loadFavorites(activity).size());
        assertEquals(2, new SharedPreferenceDocuments().loadFavorites(activity).size());
        assertEquals("Grickalice", new SharedPreferenceCategory().loadFavorites(activity).get(1).getName());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_rv));
    }

    @Test
    public void wrongPasswordClearsBothFields() {
        loggedIn("marko", "pogresno");

        // The first dialog shown is the login dialog, which must stay open with both fields
        // cleared.
        Dialog login = ShadowDialog.getShownDialogs().get(0);
        assertTrue(login.isShowing());
        assertEquals("", ((EditText) login.findViewById(R.id.eUser)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.ePassword)).getText().toString());
        assertEquals("Username ili password nije ispravno unesen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithoutServerOrNetworkSaysSo() {
        stub.stop();
        loggedIn("marko", "marko123");
        assertEquals("Server trenutno nije dostupan", ShadowToast.getTextOfLatestToast());

        // The stub stays stopped, but the network message must come first, so no request is made
        // without a network.
        MainActivity activity = launch();
        // With the active network info cleared, getActiveNetworkInfo() returns null, the case
        // ConnectionDetector reports as offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bLogin).performClick();
        assertEquals("Morate da se konektujete na internet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoLoginWorksAfterADeliveryPlaceWasPicked() {
        prefs.edit().putBoolean(SettingItems.autoDokument, true).commit();
        launch();
        logIn("marko", "marko123", true);
        // Picking item 1 of the first customer stores the delivery place as its address and town,
        // plus its id.
        tapCustomer(0);
        pickItem(1);
        assertEquals("Korzo 3 Subotica", prefs.getString(SettingItems.mesto_isporuke_key, ""));
        assertEquals(12L, prefs.getLong(SettingItems.sifra_mesta_isporuke_key, 0));
        // Only the token is removed, so the relaunch must get a new token on its own.
        prefs.edit().remove(SettingItems.user_token_key).commit();

        launch();

        assertFalse(prefs.getString(SettingItems.user_token_key, "").isEmpty());
    }

    @Test
    public void settingsAreUsedByTheNextLoginFromTheMenu() {
        // serverUri starts empty, so the host seen at the end can only come from the settings
        // screen.
        prefs.edit().putString("serverUri", "").commit();
        MainActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.settings).performClick();
        idle();
        // The settings live in R.id.replacer under the support fragment manager, not the framework
        // one MainActivity uses for its lists.
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(R.id.replacer);
        ((EditTextPreference) settings.findPreference("serverUri")).setText("127.0.0.1");
        ((CheckBoxPreference) settings.findPreference(SettingItems.autoDokument)).setChecked(true);

        shadowOf(activity).clickMenuItem(R.id.action_prijava);
        logIn("marko", "marko123", false);

        // The login from the menu copies the edited serverUri into the static host_r.
        assertEquals("127.0.0.1", MainActivity.host_r);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_rv));
    }
}
