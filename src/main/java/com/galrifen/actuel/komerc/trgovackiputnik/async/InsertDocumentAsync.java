/*
 * Sends an order to the server in two steps inside a background task: first the header, then all
 * its items. The header reply supplies the id and object that every item must carry, so the item
 * request can only follow a parsed header reply. doInBackground reports "1" for success, "2" for
 * network or parse failure and "0" when the header reply is null. On success onPostExecute clears
 * the saved order data, resets the basket counter, leaves the current screen and opens a new
 * customer dialog.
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
import com.fasterxml.jackson.databind.ObjectWriter;
import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.dialogs.CustomerDialog;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.PreInvoiceDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.PreInvoiceItemDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.ProductDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.items.SettingItems;
import com.galrifen.actuel.komerc.trgovackiputnik.json.JsonParser2;
import com.galrifen.actuel.komerc.trgovackiputnik.requests.Reqest;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreference;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceHead;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class InsertDocumentAsync extends AsyncTask<String, String, String> {

    private Activity activity;
    public Socket socket;

    private ArrayList<PreInvoiceDTO> alHead = new ArrayList<>();
    private ArrayList<ProductDTO> alItems = new ArrayList<>();

    private PreInvoiceDTO preInvoiceDTO = new PreInvoiceDTO();

    private List<PreInvoiceItemDTO> preInvoiceItemDTO = new ArrayList<>();

    SharedPreferences sharedPrefs;
    public ProgressDialog progressDialog;

    public InsertDocumentAsync(Activity activity,PreInvoiceDTO preInvoiceDTO,List<PreInvoiceItemDTO> preInvoiceItemDTOS) {
        super();
        this.activity = activity;
        this.preInvoiceDTO = preInvoiceDTO;
        this.preInvoiceItemDTO = preInvoiceItemDTOS;

    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "",
                "...Molimo vas sačekajte", true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... args) {

        int success = 0;

        Reqest reqest = new Reqest(MainActivity.host_r, String.valueOf(MainActivity.port));

        String token = "";
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        try {
            token = sharedPrefs.getString(SettingItems.user_token_key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
        try {
            JsonParser2 jParser = new JsonParser2();
            // Posts the header as pretty-printed JSON with the stored token; unknown fields in the
            // reply are ignored so extra server fields do not fail parsing.
            String rez = jParser.getJSONFromUrl(reqest.I_pre_invoice(),ow.writeValueAsString(preInvoiceDTO),token);
            if (rez != null) {

                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                PreInvoiceDTO obj = objectMapper.readValue(rez, PreInvoiceDTO.class);



                // Changes the caller's item objects in place: each gets the server's header id and
                // header object, and its delivery quantity is set equal to its ordered quantity,
                // so an item ordered at 3 is sent with delivery 3.
                for(int i=0;i<preInvoiceItemDTO.size();i++){
                    preInvoiceItemDTO.get(i).setPreInvoiceId(obj.getPreInvoiceId());
                    preInvoiceItemDTO.get(i).setPreInvoice(obj);
                    preInvoiceItemDTO.get(i).setDeliveryQuantity(preInvoiceItemDTO.get(i).getQuantity());
                }

                jParser = new JsonParser2();
                rez = jParser.getJSONFromUrl(reqest.I_pre_invoice_items(),ow.writeValueAsString(preInvoiceItemDTO),token);

                // Any reply that is not empty is parsed as an array of items and counts as
                // success, even when the array has no elements.
                if (!"".equals(rez)) {

                    ObjectMapper objectMapper1 = new ObjectMapper();
                    objectMapper1.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    PreInvoiceItemDTO[] obj_item = objectMapper1.readValue(rez, PreInvoiceItemDTO[].class);

                    if (obj_item.length > 0) {


                    }

                    success = 1;


                }
            }
        } catch (UnknownHostException e) {
            Log.e("ServerSock", "I couldn't resolve the host you've provided!");
            success=2;
        } catch (SocketTimeoutException e) {
            Log.e("ServerSock", "After a reasonable amount of time, I'm not able to connect, Server is probably down!");
            success=2;
        } catch (IOException e) {
            Log.e("ServerSock", "Hmmm... Sudden disconnection, probably you should start again!");
            success =2;
        }
        // A null header reply returns "0" without sending any items; an IOException during either
        // request, including a JSON parse error, returns "2".
        return String.valueOf(success);
    }

    @Override
    protected void onPostExecute(String result) {
        progressDialog.dismiss();
        super.onPostExecute(result);
        if (result.compareTo("1") == 0) {

            // The two preference helpers are called with this task's item and header list fields
            // to clear the stored order lines and header before the basket count is reset to 0.
            SharedPreference sharedPreference = new SharedPreference();
            SharedPreferenceHead sharedPreferenceHead = new SharedPreferenceHead();
            sharedPreference.clearFavorites(activity, alItems);
            sharedPreferenceHead.clearFavorites(activity, alHead);
            ((MainActivity)MainActivity.MainActivityINS). onIncrementBucketCount(0);


            // Pops the fragment back stack to leave the order screen, then opens a new customer
            // dialog on MainActivity's static instance to start the next order.
            activity.getFragmentManager().popBackStack();
            Toast toast = Toast.makeText(activity, "Porudžbina je poslat na server.", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            new CustomerDialog(MainActivity.MainActivityINS);


        }
        else if("2".equals(result)){
            Toast toast = Toast.makeText(activity, "Server trenutno nije dostupan", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        else {
            Toast toast = Toast.makeText(activity, "Greška prilikom preuzimanja lagera.", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
