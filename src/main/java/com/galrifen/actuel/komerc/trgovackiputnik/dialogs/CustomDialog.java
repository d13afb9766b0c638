/*
 * Shows a non-cancelable popup with a customer's balance. The constructor stores the total debt,
 * the overdue amount and the customer code. customDialog builds the window from custom_dialog,
 * writes both amounts into its text views and sizes the window as a fraction of the screen, using
 * larger fractions on phones than on large screens. The OK button is the only control that closes
 * it.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galrifen.actuel.komerc.trgovackiputnik.ConnectionDetector;
import com.galrifen.actuel.komerc.trgovackiputnik.R;

import java.math.BigDecimal;

public class CustomDialog {

    private Context context;
    private String komitents;
    private Button btnOK;
    public Dialog dialog;
    private Activity activity;
    public TextView komitent, ukupandug, vanvalute;
    ProgressDialog pd = null;
    private boolean first_time_run;
    private double mera1, mera2;
    private ConnectionDetector connectionDetector;
    private Boolean isConnectionExist;
    BigDecimal ukupandugD;
    BigDecimal vanvaluteD;


    /**
     * Casts the context to Activity, so any other context throws ClassCastException here. Both
     * amounts must be non-null before customDialog runs, because their toString is called there.
     */
    public CustomDialog(Context contex, BigDecimal ukupandugGSON, BigDecimal vanvaluteGSON, String sifrakomitenta) {
        this.context = contex;
        komitents = sifrakomitenta;
        ukupandugD = ukupandugGSON;
        vanvaluteD = vanvaluteGSON;
        activity = ((Activity) context);
        connectionDetector = new ConnectionDetector(context);
        isConnectionExist = false;
    }

    public void customDialog(SharedPreferences sharedPreferences) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both branches load the same layout; only the width and height fractions differ.
        if (isTablet(context)) {
            dialog.setContentView(R.layout.custom_dialog);
            mera1 = 0.8;
            mera2 = 0.6;
        } else {
            dialog.setContentView(R.layout.custom_dialog);
            mera1 = 0.95;
            mera2 = 0.85;
        }
        komitent = dialog.findViewById(R.id.txtKomitent);
        ukupandug = dialog.findViewById(R.id.txtStanje);
        vanvalute = dialog.findViewById(R.id.txtVan_valute);
        btnOK = dialog.findViewById(R.id.bOK);


        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        komitent.setText("Stanje komitenta");
        ukupandug.setText("Ukupan dug: " +ukupandugD.toString());
        vanvalute.setText("Van valute: " +vanvaluteD.toString());


        // With cancel disabled, Back and outside touches do nothing, so the OK listener above is
        // what closes the popup.
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        // On a phone 1080 px wide and 1920 px high, 0.95 and 0.85 give 1026 by 1632 px; the int
        // casts drop any fraction.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * mera1);
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * mera2);
        window.setLayout(width, height);

    }

    /**
     * Masks screenLayout down to its size bits and counts LARGE and XLARGE as tablets; a NORMAL
     * phone screen sorts below LARGE and yields false.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
