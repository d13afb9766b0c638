/*
 * Lets the user pick a customer from a searchable full-screen list, then walks through chained
 * choice dialogs. The flow is an optional delivery place, then a document type. Each choice is
 * written to the default shared preferences, and the last one hands the customer, the document
 * name and fixed stock arguments to the main activity. Customers and document types come from
 * their shared-preference stores. The customer list field is replaced by the adapter's filtered
 * list on each search change, so tapped positions index the list currently shown.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.R;
import com.galrifen.actuel.komerc.trgovackiputnik.adapter.CustomerAdapter;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.CategoryDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.DeliveredPlaceDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.ProductPricelistRequestDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.interfaces.OnTapListener2;
import com.galrifen.actuel.komerc.trgovackiputnik.items.CustomerItems;
import com.galrifen.actuel.komerc.trgovackiputnik.items.DokumentiItems;
import com.galrifen.actuel.komerc.trgovackiputnik.items.SettingItems;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceCategory;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceCustomer;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceDocuments;
import com.galrifen.actuel.komerc.trgovackiputnik.tasks.AsyncTaskCompleteL;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds and shows the dialog from its constructor. Later taps only open follow-up dialogs; the
 * customer list itself is not rebuilt.
 */
public class CustomerDialog implements AsyncTaskCompleteL {
    private int id_acitive_customer;
    private String active_customer;
    private CustomerItems[] customerItemse;
    private DokumentiItems[] dokumentiItemse;
    private List<CustomerItems> alCustomer = new ArrayList<>();
    private List<DokumentiItems> dokumentiList = new ArrayList<>();
    private Context context;
    private Activity activity;
    private Dialog dialog;
    private SharedPreferenceCustomer sharedPreferenceCustomer;
    private CharSequence[] articalsType;
    private SharedPreferenceDocuments sharedPreferenceDocuments;
    private SharedPreferenceCategory sharedPreferenceCategory;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
     List<CategoryDTO> alCategory = new ArrayList<>();
    private String documentName;
    CharSequence[] deliveredPlace;
    int globalPosition;
    CharSequence[] documentsNames;
    CustomerAdapter customerAdapterGlobal = new CustomerAdapter(new ArrayList<>());

    /**
     * The context is cast to Activity and used for preferences and dialogs, so it must be an
     * Activity; construction immediately shows the customer list.
     */
    public CustomerDialog(Context context){
        this.context = context;
        activity = ((Activity) context);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        sharedPreferenceCustomer = new SharedPreferenceCustomer();
        sharedPreferenceDocuments = new SharedPreferenceDocuments();
        sharedPreferenceCategory = new SharedPreferenceCategory();
        documentName = "";
        InitializationDialog();
    }

    private void InitializationDialog() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_customer_rv);
        RecyclerView recyclerView = dialog.findViewById(R.id.customer_dialog_rv);

        // Loads stored customers only when the list holds none; on a fresh object both lists start
        // empty, so both stores are read.
        if (alCustomer.isEmpty()) {
            if (sharedPreferenceCustomer != null) {
                alCustomer = sharedPreferenceCustomer.loadFavorites(context);
            }
        }

        if (dokumentiList.isEmpty()) {
            dokumentiList = sharedPreferenceDocuments.loadFavorites(context);
        }

        CustomerAdapter customerAdapter = new CustomerAdapter(alCustomer);

        EditText editText = dialog.findViewById(R.id.editText4);

        // Builds one label per category in list order, giving an array of the same length as
        // alCategory.
        articalsType = new CharSequence[alCategory.size()];
        for (int i = 0; i < alCategory.size(); i++) {
            articalsType[i] = alCategory.get(i).getName();
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Filters the adapter by the typed text, then adopts the adapter's list so later
                // lookups by globalPosition use the same entries the user sees.
                customerAdapter.customSearch(s);
                setAlCustomer(customerAdapter.getAlCustomer());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(customerAdapter);

        customerAdapter.setOnTapListener2(new OnTapListener2() {
            @Override
            public void onTapView(int positionMainCategory) {

            }

            @Override
            public void onTapName(int position) {

                documentsNames = new CharSequence[dokumentiList.size()];
                active_customer = customerAdapter.getFirstAndLastName(position);
                id_acitive_customer =customerAdapter.getId(position);
                for (int i = 0; i < dokumentiList.size(); i++) {
                    documentsNames[i] = dokumentiList.get(i).getName();
                }
                customerAdapterGlobal = customerAdapter;
                globalPosition = position;
                ShowDialogCustomerCondition(documentsNames,customerAdapterGlobal,globalPosition);
            }


        });
        // Only the final document choice closes the customer list; Back and outside touches are
        // ignored.
        dialog.setCancelable(false);
        dialog.show();

        Window window = dialog.getWindow();
        // The window is sized to the full display width and height; getWindow can return null,
        // hence the check.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        if (window != null) {
            window.setLayout(width, height);
        }
    }

    /**
     * Shows the document chooser titled with the active customer. thisdialog is the customer list
     * and dialogPlace the delivery-place dialog, or null when the customer has no delivery places.
     */
    private void showDialog(Context context,CharSequence[] documentsNames,List<DokumentiItems> alDokumetn,Dialog thisdialog,int sifra_komitenta,DialogInterface dialogPlace){
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(active_customer + " izaberite dokument .")
                .setItems(documentsNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index which matches documentsNames because both were built from the same
                        // document list in the same order. The document id and customer code are
                        // saved before the main activity is called.
                        documentName = alDokumetn.get(which).getName();
                        editor = sharedPreferences.edit();
                        editor.putInt(SettingItems.sifra_dokumenta_key, alDokumetn.get(which).getId());
                        editor.putInt(SettingItems.sifra_komitenta_key, sifra_komitenta);
                        editor.apply();
                        ((MainActivity) MainActivity.MainActivityINS).startFLager
                                (id_acitive_customer,ProductPricelistRequestDTO.KEY_STOCK,active_customer,documentName,1L,true);
                        // Dismisses the chooser, the customer list and, when present, the
                        // delivery-place dialog, so no dialog of the chain stays open.
                        dialog.dismiss();
                        thisdialog.dismiss();
                        if(dialogPlace != null) {
                            dialogPlace.dismiss();
                        }
                    }
                }).setPositiveButton("Nazad", new DialogInterface.OnClickListener() {
            // Nazad closes only this chooser, leaving the customer list and any delivery-place
            // dialog open for another pick.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Clears any saved delivery place first. A customer with delivery places must choose one
     * before the document chooser opens; otherwise the document chooser opens directly with no
     * place dialog to close.
     */
    private void ShowDialogCustomerCondition(CharSequence[] documentsNames, CustomerAdapter customerAdapter, int position) {

        // Runs before the branch, so a customer without delivery places never inherits the
        // previous customer's saved place.
        resetDeliveryPlace();

        if (!alCustomer.get(globalPosition).getDeliveredPlaceDTOS().isEmpty()) {
            deliveredPlace = new CharSequence[alCustomer.get(globalPosition).getDeliveredPlaceDTOS().size()];
            for (int i = 0; i < alCustomer.get(globalPosition).getDeliveredPlaceDTOS().size(); i++) {
                // Each label is the address, a space, then the place name; address "Main St 5" in
                // place "Springfield" gives "Main St 5 Springfield".
                deliveredPlace[i] = alCustomer.get(globalPosition).getDeliveredPlaceDTOS().get(i).getAddress()+
                        " "+alCustomer.get(globalPosition).getDeliveredPlaceDTOS().get(i).getPlace().getPlaceName();
            }
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(active_customer + " mesto isporuke .")
                    .setItems(deliveredPlace, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogthis, int which) {
                            // Saves the chosen place's id and the same label shown in the list,
                            // indexed by which in the customer's delivery-place list.
                            editor = sharedPreferences.edit();
                            editor.putLong(SettingItems.sifra_mesta_isporuke_key,
                                    alCustomer.get(globalPosition).getDeliveredPlaceDTOS().get(which).getId());
                            editor.putString(SettingItems.mesto_isporuke_key,
                                    alCustomer.get(globalPosition).getDeliveredPlaceDTOS().get(which).getAddress()+
                                            " "+alCustomer.get(globalPosition).getDeliveredPlaceDTOS().get(which).getPlace().getPlaceName());
                            editor.apply();
                            dialogthis.dismiss();
                            // Passes this place dialog on so the document chooser can dismiss it
                            // after the final pick.
                            showDialog(activity, documentsNames, dokumentiList, dialog,
                                    customerAdapter.getId(position), dialogthis);
                        }
                    }).setPositiveButton("Nazad", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Closing this place dialog leaves the delivery place as reset, with id 0 and
                    // no label.
                    dialog.dismiss();
                }
            }).show();
        } else {
            showDialog(activity, documentsNames, dokumentiList, dialog,
                    customerAdapter.getId(position), null);
        }

    }

    @Override
    public void onTaskComplete(BigDecimal sum, BigDecimal overdue, String sifra) {

    }


    @Override
    public void onTaskComplete(String jsonItem) {

    }

    /**
     * Returns the current list field, which after any search is the adapter's filtered list rather
     * than the full stored list.
     */
    public List<CustomerItems> getAlCustomer() {
        return alCustomer;
    }

    /**
     * Called from the search watcher to keep this list in step with the adapter.
     */
    public void setAlCustomer(List<CustomerItems> alCustomer) {
        this.alCustomer = alCustomer;
    }

    /**
     * Writes id 0 and a null label; SharedPreferences treats putString with null as removing that
     * key.
     */
    private void resetDeliveryPlace() {
        editor = sharedPreferences.edit();
        editor.putLong(SettingItems.sifra_mesta_isporuke_key,0L);
        editor.putString(SettingItems.mesto_isporuke_key,null);
        editor.apply();
    }

}
