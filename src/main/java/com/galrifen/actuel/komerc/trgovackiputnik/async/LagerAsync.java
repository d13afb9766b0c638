/*
 * Downloads a product list from the server on a background thread and passes the parsed list to a
 * listener. onPreExecute shows a blocking progress dialog. doInBackground reads the saved user
 * token and requests either one product group or all products, depending on params[1]. It maps the
 * JSON reply into ProductDTO objects and returns a status string: "1" when parsed, "2" for an
 * empty reply or a network or parse error. onPostExecute closes the dialog and either hands the
 * list to the callback or shows a centred toast.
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

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.ProductDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.items.SettingItems;
import com.galrifen.actuel.komerc.trgovackiputnik.json.JsonParserGet;
import com.galrifen.actuel.komerc.trgovackiputnik.requests.Reqest;
import com.galrifen.actuel.komerc.trgovackiputnik.tasks.AsyncTaskCompleteListener;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The type arguments mean execute takes strings, and onPostExecute receives the status code as a
 * string.
 */
public class LagerAsync extends AsyncTask<String, String, String> {

    public ProgressDialog progressDialog;
    public Socket socket;
    SharedPreferences sharedPrefs;
    private Activity activity;

    /**
     * After a successful parse both fields point to the same list, and alLager is what the
     * callback receives.
     */
    private List<ProductDTO> alLager = new ArrayList<>();
    private List<ProductDTO> alLagerAll = new ArrayList<>();

    private int id_cenovnika;
    private AsyncTaskCompleteListener<List<ProductDTO>> callback;
    private Long articalType;

    /**
     * The callback is invoked only on success, from onPostExecute on the UI thread.
     */
    public LagerAsync(Activity activity, int id_cenovnika, Long articalType, AsyncTaskCompleteListener<List<ProductDTO>> cb){
        this.activity = activity;
        this.id_cenovnika = id_cenovnika;
        this.callback = cb;
        this.articalType = articalType;
    }

    protected void onPreExecute() {


        // The true argument makes the dialog indeterminate, and setCancelable(false) keeps the
        // back key from closing it while the request runs; onPostExecute dismisses it in every
        // case.
        progressDialog = ProgressDialog.show(activity, "Povlačenje lagera...",
                "...Molimo vas sačekajte", true);
        progressDialog.setCancelable(false);

        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {


        // The status codes are 1 for a parsed list and 2 for an empty reply or a failure; the
        // value starts at 0.
        int success = 0;
        String user_token = "";
        Reqest reqest = new Reqest(MainActivity.host_r, String.valueOf(MainActivity.port));

        this.sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.activity);

        try {
            // When no token is stored the empty default is used, and the request is still sent
            // with it.
            user_token = this.sharedPrefs.getString(SettingItems.user_token_key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // -1 means the whole product list, otherwise only the given group
            JsonParserGet jsonParserGet = new JsonParserGet();
            String jsonStr;
            // params[1] must parse as an integer, or this throws NumberFormatException; params[0]
            // is never read. For example, execute("x", "-1") requests every product, while
            // execute("x", "5") requests group 5.
            if(Integer.parseInt(params[1])!=-1) {
                jsonStr = jsonParserGet.getJSONFromUrl(reqest.product(params[1]), "GET", user_token);
            } else{
                jsonStr = jsonParserGet.getJSONFromUrl(reqest.productAll(), "GET", user_token);
            }

            // A null or empty body is reported the same way as an unreachable server.
            if (jsonStr!=null && !"".equals(jsonStr)) {
                this.alLager = new ArrayList<>();

                ObjectMapper mapper = new ObjectMapper();
                // Fields in the reply that ProductDTO lacks are skipped instead of failing the
                // whole parse.
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // Arrays.asList returns a fixed-size list backed by the array, so the receiver
                // cannot add or remove items. Jackson parse errors are IOException subclasses, so
                // a malformed reply ends in the catch below with code 2.
                alLager = alLagerAll = Arrays.asList(mapper.readValue(jsonStr, ProductDTO[].class));
                success=1;
            } else {
                success=2;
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

        // Close progress dialog

        progressDialog.dismiss();


        super.onPostExecute(result);


        // compareTo returning 0 is the same test as equals("1").
        if (result.compareTo("1") == 0) {
            // Logs the whole list at error level, using each ProductDTO's toString.
            Log.e("lager", alLager.toString());
            callback.onTaskComplete(alLager);


        } else if ("2".equals(result)) {
            Toast toast = Toast.makeText(activity, "Server trenutno nije dostupan", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER, 0, 0);
            toast.show();
        }
        else {

            Toast toast = Toast.makeText(activity, "Greška prilikom preuzimanja lagera.",  Toast.LENGTH_LONG);

            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER, 0, 0);
            toast.show();


        }


    }

    /**
     * Uses SimpleDateFormat with the device's default locale and time zone; a null format throws
     * NullPointerException on the equals call. For example, "HH:mm" at five past two in the
     * afternoon yields "14:05".
     */
    public String getTodayDateAndTime(String format) {
        /**
         * Current date and time in the given format, dd.MM.yyyy HH:mm:ss when the format is empty
         * */
        if(format.equals(""))
            format = "dd.MM.yyyy HH:mm:ss";
        Calendar cal = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(cal.getTime());// the calculated date in current time
    }

}
