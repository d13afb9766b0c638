/*
 * Fetches a customer's debt state for a date range in a background task and hands the sum and the
 * overdue amount to a callback. The caller passes customer id, end date and start date as strings;
 * doInBackground builds a request object, sends it as pretty-printed JSON with the stored token to
 * the "/customer/state" address built from MainActivity's host and port, and parses the reply into
 * the obj field. It returns a status string, which onPostExecute turns into either the callback or
 * a toast, after always closing the progress dialog.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.CustomerStateDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.CustomerStateRequestDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.items.SettingItems;
import com.galrifen.actuel.komerc.trgovackiputnik.json.JsonParser2;
import com.galrifen.actuel.komerc.trgovackiputnik.tasks.AsyncTaskCompleteL;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DebitAsync extends AsyncTask<String, String, String> {

    private Activity activity;
    private AsyncTaskCompleteL callback;
    public Socket socket;


    SharedPreferences sharedPrefs;
    public ProgressDialog progressDialog;
    CustomerStateDTO obj;
    double stanje;
    double van_valute;

    public DebitAsync(Activity activity, AsyncTaskCompleteL callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "Provera zaduženja",
                "...Molimo vas sačekajte", true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... args) {

        int success = 0;


        String token = "";
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        try {
            token = sharedPrefs.getString(SettingItems.user_token_key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }


        ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
        try {

            CustomerStateRequestDTO customerStateRequestDTO = new CustomerStateRequestDTO();
            // args[0] must parse as an integer, and args[1] and args[2] are the end and start
            // dates in yyyyMMdd form, in that order.
            customerStateRequestDTO.setCustomerId(Integer.valueOf(args[0]));
            customerStateRequestDTO.setDateTo(pareseStringToDate(args[1]));
            customerStateRequestDTO.setDateFrom(pareseStringToDate(args[2]));
            // The account number sent with every request is fixed at 2040.
            customerStateRequestDTO.setConto(2040);

            JsonParser2 jParser = new JsonParser2();
            String rez = jParser.getJSONFromUrl("http://" + MainActivity.host_r + ":" + MainActivity.port + "/customer/state", ow.writeValueAsString(customerStateRequestDTO), token);
            if (rez != null) {
                Log.e("suma", rez);

                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);

                obj = objectMapper.readValue(rez, CustomerStateDTO.class);
                // Status "1" means a reply was parsed into obj, "2" means any IOException, and "0"
                // means the server returned null. Jackson parse errors are IOExceptions, so a
                // malformed reply also yields "2".
                success = 1;
            }
        } catch (UnknownHostException e) {
            Log.e("ServerSock", "I couldn't resolve the host you've provided!");
            success=2;
        } catch (SocketTimeoutException e) {
            Log.e("ServerSock", "After a reasonable amount of time, I'm not able to connect, Server is probably down!");
            success=2;
        } catch (IOException ioe) {
            Log.e("ServerSock", ioe.getMessage());
            success=2;
        }
        return String.valueOf(success);
    }

    @Override
    protected void onPostExecute(String result) {
        progressDialog.dismiss();
        super.onPostExecute(result);
        // obj is read only on status "1", the one case where doInBackground assigned it; the empty
        // third argument selects the three-argument callback form.
        if (result.compareTo("1") == 0) {
            Log.e("suma", obj.getSum().toString());
            callback.onTaskComplete(obj.getSum(),obj.getvanvalute(),"");

        } else if("2".equals(result)){
            Toast toast = Toast.makeText(activity, "Server trenutno nije dostupan", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        else {
            Toast toast = Toast.makeText(activity, "Greška prilikom provere zaduženja.", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Parses a yyyyMMdd string into a java.sql.Date at local midnight; a string that does not fit
     * the pattern is logged and gives null, which is then set on the request unchanged.
     */
    public java.sql.Date pareseStringToDate(String date) {
        java.sql.Date rez = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            java.util.Date parsed = format.parse(date);
            rez = new java.sql.Date(parsed.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rez;
    }
}
