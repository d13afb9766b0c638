/*
 * Checks a customer's condition on the server in a background task and passes the raw reply string
 * to a callback. onPreExecute shows a blocking progress dialog, doInBackground reads the login
 * token and a "check customer" flag from the default shared preferences and picks one of two GET
 * requests, and onPostExecute closes the dialog and either calls the callback or shows an
 * unavailable-server toast.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.Toast;

import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.items.SettingItems;
import com.galrifen.actuel.komerc.trgovackiputnik.json.JsonParserGet;
import com.galrifen.actuel.komerc.trgovackiputnik.requests.Reqest;
import com.galrifen.actuel.komerc.trgovackiputnik.tasks.AsyncTaskCompleteL;

public class CustomerAsync extends AsyncTask<String, String, String> {

    public static final String HAS_LINE = "Nema definisanu liniju.";

    public static final String DONT_CHECK_CUSTOMER = "Customer dont need checking!!!";

    private static final String STATE_ERROR = "WRONG!!!";
    private Activity activity;
    private ProgressDialog progressDialog;

    private AsyncTaskCompleteL callback;

    SharedPreferences sharedPrefs;

    String customerId;
    String articalId;

    public CustomerAsync(Activity activity, String id, String article_id, AsyncTaskCompleteL callback) {
        super();
        this.activity = activity;
        this.callback = callback;
        articalId = article_id;
        customerId = id;
    }

    public CustomerAsync(Activity activity, String id,AsyncTaskCompleteL callback) {
        super();
        this.activity = activity;
        this.callback = callback;
        customerId = id;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "Provera stanje komitenta",
                "...Molimo vas sačekajte", true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... args) {
        String rez="";
        String rezult_state_of_customer;

        Reqest reqest = new Reqest(MainActivity.host_r, String.valueOf(MainActivity.port));


        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);

        String token = "";
        boolean customer_state=false;
        try {
            token = sharedPrefs.getString(SettingItems.user_token_key, "");

            customer_state=sharedPrefs.getBoolean(SettingItems.customer_need_status_key,false);


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without the preference flag, ordinary checks return DONT_CHECK_CUSTOMER and make no
        // request; only the "KHasConditionPLU" check always goes to the server. The callback
        // receives this marker string like any reply, so callers must test for it. args[0] must
        // not be null.
        if(!customer_state&&!args[0].equals("KHasConditionPLU"))return DONT_CHECK_CUSTOMER;
        JsonParserGet jsonParser = new JsonParserGet();

        if(!args[0].equals("KHasConditionPLU")){
            rezult_state_of_customer = jsonParser.getJSONFromUrl(reqest.customerCondition(customerId, args[0]), "GET", token);
        }
        else {
            // The article request takes its article id from args[1], not from the articalId field,
            // so execute must be given two arguments for this case.
            rezult_state_of_customer = jsonParser.getJSONFromUrl(reqest.customerConditionForArtical(customerId, args[0],args[1]), "GET", token);
        }

        if(rezult_state_of_customer!=null){
            rez=rezult_state_of_customer;
        }
        else{
            return STATE_ERROR;
        }

        return rez;
    }

    @Override
    protected void onPostExecute(String result) {
        progressDialog.dismiss();
        super.onPostExecute(result);
        // Only a null server reply becomes STATE_ERROR; an empty reply still goes to the callback
        // as an empty string.
        if (!result.equals(STATE_ERROR)) {
            callback.onTaskComplete(result);

        } else {
            Toast toast = Toast.makeText(activity, "Server trenutno nije dostupan", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }


    }
}
