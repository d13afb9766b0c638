/*
 * Logs a user in against the server and, on success, caches customer, document and category data
 * and saves the session in preferences. One constructor takes the login dialog's fields; the other
 * runs an automatic login from stored credentials with no views. doInBackground clears the cached
 * data and posts the credentials as JSON. It parses the token reply and then uses the token to
 * fetch and store customers, documents and categories. It returns "1" on success, "2" on a network
 * error, "3" for an empty reply and "0" for a null reply. onPostExecute closes the progress
 * dialog, then saves the session or shows an error; code "0" matches no branch, so nothing is
 * shown.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.dialogs.CustomerDialog;
import com.galrifen.actuel.komerc.trgovackiputnik.dialogs.DialogLogin;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.CategoryDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.auth.LoginDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.auth.UserTokenDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.items.CustomerItems;
import com.galrifen.actuel.komerc.trgovackiputnik.items.DokumentiItems;
import com.galrifen.actuel.komerc.trgovackiputnik.items.SettingItems;
import com.galrifen.actuel.komerc.trgovackiputnik.json.JsonParser2;
import com.galrifen.actuel.komerc.trgovackiputnik.json.JsonParserGet;
import com.galrifen.actuel.komerc.trgovackiputnik.requests.Reqest;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceCategory;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceCustomer;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceDocuments;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceUser;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class LoginAsync extends AsyncTask<String, String, String> {

    /**
     * These four values are filled from the token reply on the background thread and written to
     * preferences in onPostExecute.
     */
    String user_token;
    String name;
    int id;
    boolean customerNeedStatus;
    private ProgressDialog dialog_login = null;
    Activity activity;
    private Button btlogin;
    private DialogLogin dialogLogin;
    private EditText usr;
    private EditText pwd;
    private SharedPreferences sharedPreferences;
    List<CustomerItems> alCustomer;
    List<DokumentiItems> dokumentiList;
    SharedPreferenceCustomer sharedPreferenceCustomer;
    SharedPreferenceDocuments sharedPreferenceDocuments;
    SharedPreferenceUser sharedPreferenceUser;
    List<CategoryDTO> alCategory;
    SharedPreferenceCategory sharedPreferenceCategory;
    /**
     * -21 is the value used when no place code is stored, and the manual-login constructor always
     * sets it.
     */
    private int sifra_mesta;
    private String user;
    private String pwhashed;
    private String pw;
    private String putanja_slike;
    private boolean auto_login;
    private int counter;
    CustomerItems[] customerItemse;
    DokumentiItems[] dokumentiItemse;
    private SharedPreferences.Editor editor;




    /**
     * Username and password are read from the fields at construction time; pwd is kept, so
     * onPostExecute reads the password again on success.
     */
    public LoginAsync(Activity activity, EditText pwd, EditText usr, Button login, DialogLogin d, boolean auto_login, SharedPreferences sharedPreferences) {
        this.activity = activity;
        this.usr = usr;
        this.pwd = pwd;
        this.btlogin = login;
        this.user = usr.getText().toString();
        this.dialogLogin = d;
        this.auto_login = auto_login;
        this.sharedPreferences = sharedPreferences;
        this.pw = pwd.getText().toString();
        this.sifra_mesta = -21;

    }

    /**
     * The auto-login constructor leaves usr, pwd, btlogin and dialogLogin null, so the null checks
     * in onPostExecute skip every view update. Missing credentials default to empty strings.
     */
    public LoginAsync(Activity activity, SharedPreferences sharedPreferences) {
        this.activity = activity;
        this.auto_login = true;
        this.sharedPreferences = sharedPreferences;
        this.user = sharedPreferences.getString(SettingItems.user_key, "");
        this.pw = sharedPreferences.getString(SettingItems.pw_key, "");
        this.sifra_mesta = sharedPreferences.getInt(SettingItems.sifra_mesta_key, -21);


    }

    @Override
    protected void onPreExecute() {


        // The arguments make the dialog indeterminate (true) and not cancelable (false).
        dialog_login = ProgressDialog.show(activity, "Logovanje..",
                "Molim vas sačekajte...", true, false);
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {


        int success = 0;
        // The host is read from preferences on every run and stored in the static field before the
        // Reqest below is built from it; it defaults to empty.
        MainActivity.host_r = sharedPreferences.getString("serverUri", "");
        sharedPreferenceUser = new SharedPreferenceUser();
        sharedPreferenceCustomer = new SharedPreferenceCustomer();
        sharedPreferenceDocuments = new SharedPreferenceDocuments();
        sharedPreferenceCategory = new SharedPreferenceCategory();
        alCustomer = new ArrayList<>();
        dokumentiList = new ArrayList<>();
        Reqest reqest = new Reqest(MainActivity.host_r, String.valueOf(MainActivity.port));

        // The cached documents, customers and categories are cleared before the login request, so
        // a failed login leaves them empty.
        sharedPreferenceDocuments.clearFavorites(activity);
        sharedPreferenceCustomer.clearFavorites(activity);
        sharedPreferenceCategory.clearFavorites(activity);

        try {

            ObjectMapper obm = new ObjectMapper();
            ObjectWriter ow = obm.writer().withDefaultPrettyPrinter();

            LoginDTO loginDto = new LoginDTO();
            loginDto.setUsername(user);
            loginDto.setPassword(pw);
            // An empty device id is sent, and the platform is always "android".
            loginDto.setDeviceId("");
            loginDto.setPlatform("android");


            JsonParser2 jParser = new JsonParser2();
            String  jsonStr = jParser.getJSONFromUrl(reqest.login(), ow.writeValueAsString(loginDto), "");


                if (jsonStr != null) {
                    // An empty body becomes code 3 and shows the wrong-credentials toast; a null
                    // body skips both branches and leaves 0.
                    if ("".equals(jsonStr)) {
                        success = 3;
                    } else {
                        //Parsiraj jsonStr u UserTokenDTO objekat


                        ObjectMapper om = new ObjectMapper();
                        om.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);

                        UserTokenDTO userTokenDto = om.readValue(jsonStr, UserTokenDTO.class);


                        // The username is appended to the static preference names; because the
                        // fields are static, the suffix is added to whatever value they already
                        // hold.
                        MainActivity.PREFS_NAME_USER = (MainActivity.PREFS_NAME_USER + user);
                        MainActivity.FAVORITES_USER = (MainActivity.FAVORITES_USER + user);

                        // The previous stored user entry is removed before the new token object is
                        // saved.
                        sharedPreferenceUser.clearFavorites(activity, null);
                        sharedPreferenceUser.addFavorite(activity, userTokenDto);
                        this.user_token = userTokenDto.getToken();
                        this.name = userTokenDto.getUser().getFirstAndLastName();
                        this.id = userTokenDto.getUser().getId();
                        this.customerNeedStatus = userTokenDto.isCustomerNeedStatus();

                        JsonParserGet jParserGet = new JsonParserGet();
                        // Each of the three fetches sends the new token, and a reply is stored
                        // only when it is non-null and non-empty; otherwise that cache stays
                        // cleared. If any fetch throws IOException the result becomes 2, even
                        // though the token entry was already saved.
                        String jsonStrCustomer = jParserGet.getJSONFromUrl(reqest.customer(), "GET", this.user_token);
                        if(jsonStrCustomer != null && !"".equals(jsonStrCustomer)) {
                            sharedPreferenceCustomer.storeFavoritesJson(activity, jsonStrCustomer);
                        }

                        String jsonStrDocument = jParserGet.getJSONFromUrl(reqest.document(), "GET", this.user_token);
                        if(jsonStrDocument != null && !"".equals(jsonStrDocument)) {
                            sharedPreferenceDocuments.storeFavoritesJson(activity, jsonStrDocument);
                        }

                        String jsonStrCategory = jParserGet.getJSONFromUrl(reqest.categories(), "GET", this.user_token);
                        if(jsonStrCategory != null && !"".equals(jsonStrCategory)) {
                            sharedPreferenceCategory.storeFavoritesJson(activity, jsonStrCategory);
                        }

                        // Success is set only after all three fetches return without throwing.
                        success = 1;
                    }


                }


        } catch (UnknownHostException e) {
            // Communication failure
            Log.e("ServerSock", "I couldn't resolve the host you've provided!");
            success = 2;
        } catch (SocketTimeoutException e) {
            // Socket connection timeout
            Log.e("ServerSock",
                    "After a reasonable amount of time, I'm not able to connect, Server is probably down!");
            success = 2;
        } catch (IOException e) {
            Log.e("ServerSock", "Hmmm... Sudden disconnection, probably you should start again!");
            success = 2;
        }


        return String.valueOf(success);

    }

    protected void onPostExecute(String result) {

        dialog_login.dismiss();
        super.onPostExecute(result);
        if (result.compareTo("1") == 0) {
            // In manual-login mode the password is read again from the field.
            if (pwd != null) {
                pw = pwd.getText().toString();

            }


            editor = sharedPreferences.edit();
            editor.putString(SettingItems.user_key, user);
            // The password is saved only when auto_login is true; otherwise an empty string is
            // saved, and a later auto-login constructor reads that empty value.
            editor.putString(SettingItems.pw_key, auto_login ? pw : "");
            editor.putBoolean(SettingItems.auto_key, auto_login);
            editor.putString(SettingItems.user_token_key, user_token);
            editor.putString(SettingItems.name_key, name);
            // The user id from the token reply is stored under sifra_ranika_key.
            editor.putInt(SettingItems.sifra_ranika_key, id);
            editor.putBoolean(SettingItems.customer_need_status_key, customerNeedStatus);


            // apply writes the changes to disk asynchronously without blocking the UI thread.
            editor.apply();


            // dialogLogin is null in auto-login mode, so only a manual login closes a dialog here.
            if (dialogLogin != null) {
                dialogLogin.dialog.dismiss();
            }

            // When the autoDokument preference is set, a customer dialog opens straight after
            // login.
            if (sharedPreferences.getBoolean(SettingItems.autoDokument, false)) {
                new CustomerDialog(activity);

            }

        } else if ("2".equals(result)) {

            Toast toast = Toast.makeText(activity, "Server trenutno nije dostupan", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER, 0, 0);
            toast.show();
        } else if ("3".equals(result)) {
            // The fields are cleared only in manual mode; in auto-login mode only the toast is
            // shown.
            if (usr != null && pwd != null) {
                usr.setText("");
                pwd.setText("");
                counter--;

                if (counter == 0) {
                    btlogin.setEnabled(false);
                }
            }

            Toast toast = Toast.makeText(activity, "Username ili password nije ispravno unesen",  Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER, 0, 0);
            toast.show();
        }


    }
}
