/*
 * Shows a non-cancelable login popup with user name, password, a save-user checkbox and two
 * buttons. Logging in first asks the connection detector whether the device is online. If it is, a
 * LoginAsync task receives the activity, both fields, the login button, this object, the checkbox
 * state and the preferences passed to customDialog; if not, a centered toast asks the user to
 * connect. The settings button swaps the preferences screen into the main activity and closes the
 * popup.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galrifen.actuel.komerc.trgovackiputnik.ConnectionDetector;
import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.R;
import com.galrifen.actuel.komerc.trgovackiputnik.async.LoginAsync;
import com.galrifen.actuel.komerc.trgovackiputnik.fragments.PreferencesFragment;

public class DialogLogin {
    private Context context;
    private Button btnLogin,btnSettings;
    public Dialog dialog;
    private Activity activity;
    private EditText editUser;
    private EditText editPassword;
    private CheckBox checkBox_saveUser;
    ProgressDialog pd = null;
    private boolean first_time_run,auto_login;
    private double mera1, mera2;
    private ConnectionDetector connectionDetector;
    private Boolean isConnectionExist;

    /**
     * Casts the context to Activity, so only an Activity context works.
     */
    public DialogLogin(Context contex,boolean first_time_run_){
        this.context = contex;
        activity = ((Activity) context);
        connectionDetector = new ConnectionDetector(context);
        isConnectionExist = false;
        first_time_run = first_time_run_;
    }

    public void customDialog(SharedPreferences sharedPreferences) {
        auto_login = false;
        dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both branches load dialog_login; large screens get 0.8 by 0.6 of the display, others
        // 0.95 by 0.85.
        if(isTablet(context)){
            dialog.setContentView(R.layout.dialog_login);
            mera1 = 0.8;
            mera2 = 0.6;
        }else {
            dialog.setContentView(R.layout.dialog_login);
            mera1 = 0.95;
            mera2 = 0.85;
        }
        editUser=dialog.findViewById(R.id.eUser);
        editPassword=dialog.findViewById(R.id.ePassword);

        btnLogin=dialog.findViewById(R.id.bLogin);
        checkBox_saveUser=dialog.findViewById(R.id.cbSaveUser);
        btnSettings =dialog.findViewById(R.id.settings);


        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again on each tap, so a connection lost after the popup opened is caught
                // before any task starts.
                isConnectionExist = connectionDetector.checkInternetConn();
                if (isConnectionExist) {
                    // Each tap builds a new task, reading the checkbox state at that moment and
                    // passing this object along with the views.
                    LoginAsync loginAsync = new LoginAsync(
                            activity, editPassword,editUser,
                            btnLogin, DialogLogin.this,
                            checkBox_saveUser.isChecked(),
                            sharedPreferences);
                    loginAsync.execute();
                }else {
                    Toast toast= Toast.makeText(activity, "Morate da se konektujete na internet." , Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same tag string is used to look up, add and name the back-stack entry; an
                // existing preferences fragment is reused instead of creating a second one.
                Fragment fragment =((MainActivity) MainActivity.MainActivityINS).getSupportFragmentManager().findFragmentByTag("PreferencesFragment.FRAGMENT_TAG");
                fragment = fragment == null ? new PreferencesFragment() : fragment;
                FragmentTransaction ft = ((MainActivity) MainActivity.MainActivityINS).getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.replacer, fragment, "PreferencesFragment.FRAGMENT_TAG");
                // Putting the replacement on the back stack lets Back return to the screen that
                // was in the replacer container.
                ft.addToBackStack("PreferencesFragment.FRAGMENT_TAG");
                ft.commit();
                dialog.dismiss();
            }
        });

        // Cancel is disabled, so only the settings button or code holding the public dialog field
        // can close it; a failed login leaves it open.
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * mera1);
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * mera2);
        window.setLayout(width, height);

    }

    /**
     * Same size test as the balance popup: LARGE or XLARGE screens count as tablets and get the
     * smaller fractions.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
