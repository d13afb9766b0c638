/*
 * Gives each Robolectric test a fresh BackendStub, fresh app settings and helpers that act like a
 * user: launch, log in through the latest dialog, tap a customer row, pick list-dialog entries,
 * type a quantity and tap add. Each action ends with idle(), because replies reach the UI only as
 * main-looper tasks. Each read of a RecyclerView row first lays the list out so its holders exist.
 * The data tree read in startStub is shared with the stub, so tests can change its answers by
 * editing the tree before the request is made.
 */
package com.galrifen.actuel.komerc.trgovackiputnik;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.galrifen.actuel.komerc.trgovackiputnik.items.SettingItems;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import backend.BackendStub;

/**
 * Starts the backend stand-in on a free port of this machine and points the app at it through
 * its settings; AsyncTasks run in place, and their results are delivered by idling the looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestBase {

    protected BackendStub stub;
    protected ObjectNode data;
    protected SharedPreferences prefs;

    @Before
    public void startStub() throws Exception {
        // The path is relative, so the working directory must hold the stubs folder.
        data = (ObjectNode) new ObjectMapper().readTree(new File("stubs/backend-data.json"));
        // Port 0 lets the system choose a free port; port() then returns the one actually bound.
        stub = new BackendStub(0, data);
        // MainActivity.port is a static field, so it must be set before launch() starts the
        // activity.
        MainActivity.port = stub.port();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("serverUri", "127.0.0.1").commit();
        // AsyncTask work then runs on the calling thread, inside the click. Its result is still
        // delivered through the main looper, hence the idle() after each action.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopStub() {
        // stop(0) closes at once, freeing the port before the next test.
        stub.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected MainActivity launch() {
        // setup() runs the activity through create, start and resume; idling then lets the
        // start-up work posted to the looper finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Logs in through the login dialog that the start shows. */
    protected MainActivity loggedIn(String user, String password) {
        MainActivity activity = launch();
        logIn(user, password, false);
        return activity;
    }

    /** Fills the latest login dialog, ticks "save user" if asked, and taps its login button. */
    protected static void logIn(String user, String password, boolean saveUser) {
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.eUser)).setText(user);
        ((EditText) login.findViewById(R.id.ePassword)).setText(password);
        if (saveUser) {
            // The checkbox toggles on each click, so it is clicked only when asked for.
            login.findViewById(R.id.cbSaveUser).performClick();
        }
        login.findViewById(R.id.bLogin).performClick();
        idle();
    }

    /** Logs in, then picks the customer in that row of the picker, its first place and document. */
    protected MainActivity stockList(int customerRow) {
        prefs.edit().putBoolean(SettingItems.autoDokument, true).commit();
        MainActivity activity = loggedIn("marko", "marko123");
        tapCustomer(customerRow);
        // The place dialog only appears for a customer with delivery places, so the JSON decides.
        // A customer with places gets pickItem(0) for the place and then for the document; one
        // without gets only the document pick.
        if (data.path("customers").get(customerRow).path("deliveredPlaces").size() > 0) {
            pickItem(0);
        }
        pickItem(0);
        return activity;
    }

    protected static void tapCustomer(int position) {
        Dialog picker = ShadowDialog.getLatestDialog();
        row(picker.findViewById(R.id.customer_dialog_rv), position).findViewById(R.id.txtName).performClick();
        idle();
    }

    protected static Fragment shown(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.replacer);
    }

    protected static RecyclerView list(MainActivity activity) {
        return shown(activity).getView().findViewById(R.id.lager_rv);
    }

    /** The options menu as the action bar gets it. */
    protected static Menu menu(MainActivity activity) {
        // A new MenuBuilder filled by onCreateOptionsMenu gives the menu as the activity builds it
        // at that moment, for example with the current cart count in a title.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /** Types a quantity into a stock row and taps its add button. */
    protected static void add(MainActivity activity, int position, String quantity) {
        View row = row(list(activity), position);
        ((EditText) row.findViewById(R.id.edtStoc_Add)).setText(quantity);
        row.findViewById(R.id.btnAdd).performClick();
        idle();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static boolean showsText(View view, String text) {
        // A matching TextView counts only if isShown, so it and all its ancestors must be visible.
        // The search goes depth first through every ViewGroup.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static View row(RecyclerView list, int position) {
        // measure(0, 0) passes an UNSPECIFIED spec, and the layout gives a 1080 by 10000 box, tall
        // enough for the tested rows to get bound. findViewHolderForAdapterPosition gives null for
        // an unbound position, hence the assert.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    protected static void pickItem(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick with a null view, and with position and id both set to which, fires the
        // dialog's item listener as a tap would.
        dialog.getListView().performItemClick(null, which, which);
        idle();
    }
}
