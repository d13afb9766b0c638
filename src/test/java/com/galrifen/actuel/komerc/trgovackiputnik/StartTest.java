/*
 * Checks the launch of MainActivity against the backend data. With nothing saved, the activity
 * registers itself as MainActivityINS and shows a login dialog. With auto-login, a user and a
 * password saved in the preferences, it logs in at once and no login button is shown.
 */
package com.galrifen.actuel.komerc.trgovackiputnik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.InputType;
import android.widget.EditText;

import com.galrifen.actuel.komerc.trgovackiputnik.items.SettingItems;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends StubTestBase {

    @Test
    public void startShowsTheLoginDialog() {
        MainActivity activity = launch();

        assertSame(activity, MainActivity.MainActivityINS);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        EditText password = login.findViewById(R.id.ePassword);
        // The input type packs a class and a variation into bits, so the masked password field is
        // checked with a bitwise and.
        assertTrue((password.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
        for (int id : new int[]{R.id.eUser, R.id.cbSaveUser, R.id.bLogin, R.id.settings}) {
            assertTrue(login.findViewById(id).isShown());
        }
    }

    @Test
    public void startLogsInAtOnceWhenTheUserWasSaved() {
        prefs.edit().putBoolean(SettingItems.auto_key, true)
                .putString(SettingItems.user_key, "marko").putString(SettingItems.pw_key, "marko123").commit();

        launch();

        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.bLogin));
        assertEquals(7, prefs.getInt(SettingItems.sifra_ranika_key, -1));
    }
}
