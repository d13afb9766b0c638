/*
 * Lists products for a customer, fetched by type, and lets the user add a quantity of a tapped
 * product to the stored basket. LagerAsync loads the product list in the background and pushes it
 * into LagerAdapter when it completes. Adding goes through the productDTO field: the button
 * callback stores the tapped item there, then either adds it at once when selling is allowed or
 * first asks CustomerAsync, whose answer arrives in onTaskComplete(String). addQuanti creates the
 * invoice header on the first add, merges quantities into an existing line with the same product
 * id or appends a new line, and updates the basket badge on MainActivity.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.R;
import com.galrifen.actuel.komerc.trgovackiputnik.adapter.LagerAdapter;
import com.galrifen.actuel.komerc.trgovackiputnik.adapter.getAsyncs;
import com.galrifen.actuel.komerc.trgovackiputnik.async.CustomerAsync;
import com.galrifen.actuel.komerc.trgovackiputnik.async.LagerAsync;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.PreInvoiceDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.ProductDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.ProductPricelistDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.ProductPricelistRequestDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.auth.UserTokenDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.interfaces.OnTapListener2;
import com.galrifen.actuel.komerc.trgovackiputnik.interfaces.OnTapListenerButton;
import com.galrifen.actuel.komerc.trgovackiputnik.items.KomitentItems;
import com.galrifen.actuel.komerc.trgovackiputnik.items.SettingItems;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreference;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceHead;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceUser;
import com.galrifen.actuel.komerc.trgovackiputnik.tasks.AsyncTaskCompleteL;
import com.galrifen.actuel.komerc.trgovackiputnik.tasks.AsyncTaskCompleteListener;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LagerFV extends Fragment implements AsyncTaskCompleteL {

    private static final String ARG_ALLOWSELLING = "allowselling_key";
    private static final String ARG_SIFRA_KOMITENTA = "sifra_komitenta_key";
    private static final String ARG_TYPE = "type_key";
    private static final String ARG_DOCUMENT_NAME = "document_name_key";
    private static final String ARG_ARTICALTYPE = "articaltype_key";

    private int sifra_komitenta;
    private String type;
    private String docName;
    private Long articalType;
    private boolean allowSelling;

    private RecyclerView recyclerView;
    ArrayList<KomitentItems> alKomitent;
    SharedPreference sharedPreference;
    SharedPreferenceHead sharedPreferenceHead;
    ArrayList<ProductPricelistDTO> alKorpa;
    LagerAdapter lagerAdapter;
    TextView documentName, noData;
    SharedPreferences sharedPrefs;

    /**
     * Products last returned by the background load. The adapter is first built with an empty list
     * until the load completes.
     */
    private List<ProductDTO> alLager;
    getAsyncs getAsyncsm;

    /**
     * Kept so onTaskComplete(String), which runs outside onCreateView, has a view to anchor its
     * snackbar.
     */
    View rootview;

    public LagerFV() {
        // Required empty public constructor
    }

    /**
     * articalType must be non-null, because putLong takes a primitive and unboxing a null Long
     * throws.
     */
    public static LagerFV newInstance(int sifra_komitenta, String type, String docName, Long articalType, boolean allowSelling) {
        LagerFV fragment = new LagerFV();
        Bundle args = new Bundle();
        args.putInt(ARG_SIFRA_KOMITENTA, sifra_komitenta);
        args.putString(ARG_TYPE, type);
        args.putString(ARG_DOCUMENT_NAME, docName);
        args.putLong(ARG_ARTICALTYPE, articalType);
        args.putBoolean(ARG_ALLOWSELLING, allowSelling);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: 0, null, 0 and false.
        if (getArguments() != null) {
            sifra_komitenta = getArguments().getInt(ARG_SIFRA_KOMITENTA);
            type = getArguments().getString(ARG_TYPE);
            docName = getArguments().getString(ARG_DOCUMENT_NAME);
            articalType = getArguments().getLong(ARG_ARTICALTYPE);
            allowSelling = getArguments().getBoolean(ARG_ALLOWSELLING);
        }
        sharedPreference = new SharedPreference();
        sharedPreferenceHead = new SharedPreferenceHead();
        getAsyncsm = new getAsyncs(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        View rootView = inflater.inflate(R.layout.fragment_lager_fv, container, false);
        rootview = rootView;
        documentName = rootView.findViewById(R.id.txtDokument);

        alKomitent = new ArrayList<>();
        alKorpa = new ArrayList<>();
        // Passing null leaves the empty list just created in place.
        updateList(null);

        recyclerView = rootView.findViewById(R.id.lager_rv);
        noData = rootView.findViewById(R.id.txt_data);
        if (alLager == null) alLager = new ArrayList<>();
        documentName.setText(docName);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.MainActivityINS, 1);
        lagerAdapter = new LagerAdapter(alLager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(lagerAdapter);
        // The badge shows the stored line count. If the store loads as null, size() throws, and
        // the exception is logged instead.
        try {
            ((MainActivity) MainActivity.MainActivityINS).onIncrementBucketCount(sharedPreference.loadFavorites(getActivity()).size());
        } catch (NullPointerException e) {
            Log.d("onIncrementBucketCount", " : " + e.toString());
        }
        // A fetch starts when the list is null or empty, or when type is not the stock key. A kept
        // non-empty list is reused without fetching only for the stock type.
        if (alLager == null || alLager.size() == 0 || !ProductPricelistRequestDTO.KEY_STOCK.equals(type))
            new LagerAsync(getActivity(), 1, articalType, new AsyncTaskCompleteListener<List<ProductDTO>>() {
                @Override
                public void onTaskComplete(List<ProductDTO> value) {
                    // The adapter gets the new list before alLager is replaced. An empty result
                    // reveals the no-data text; otherwise that view is left as the layout sets it.
                    lagerAdapter.updateList(value);
                    alLager = value;
                    if (value.size() <= 0) {
                        noData.setVisibility(View.VISIBLE);
                    }
                }
            }).execute(type, String.valueOf(sifra_komitenta));

        lagerAdapter.setOnTapListener2(new OnTapListener2() {
            @Override
            public void onTapView(int position) {
            }

            @Override
            public void onTapName(int position) {
            }

        });
        lagerAdapter.setOnTapButton(new OnTapListenerButton() {
            @Override
            public void onTapButton(int position, float add_stock, EditText editText, ProductDTO item) {
                // The item is saved first, because addQuanti and the later onTaskComplete(String)
                // read it from this field, not from the callback's parameters.
                setProductDTO(item);

                // A zero quantity only shows a snackbar, and nothing is stored.
                if (add_stock == 0) {
                    Snackbar.make(rootView, "Morate uneti količinu da bi ste dodali artikal u korpu.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    // When selling is not allowed, CustomerAsync checks the item id using the
                    // customer key from preferences (-1 if unset). The result comes back through
                    // onTaskComplete(String), which decides whether to add.
                    if (allowSelling)
                        addQuanti();
                    else
                        new CustomerAsync(getActivity(), String.valueOf(sharedPrefs.getInt(SettingItems.sifra_komitenta_key, -1)), LagerFV.this).execute("KHasConditionPLU", String.valueOf(item.getId()));
                }
                // The input is cleared and the keyboard hidden in every branch, whether or not the
                // item was added.
                if (editText != null) {
                    editText.setText("");
                }
                View view = MainActivity.MainActivityINS.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) MainActivity.MainActivityINS.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        return rootView;
    }

    /**
     * The header is built only when the header store is null or empty, so each basket gets one
     * header. Each loadFavorites call reads storage again, and sameObj is reloaded so the merged
     * line can be written back at the index found.
     */
    public void addQuanti() {
        if (sharedPreferenceHead.loadFavorites(getActivity()) == null || sharedPreferenceHead.loadFavorites(getActivity()).size() == 0)
            try {
                sharedPreferenceHead.addFavorite(getActivity(), add_head());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        ArrayList<ProductDTO> sameObj = new ArrayList<ProductDTO>();
        int sameRecord = findSameObject(getProductDTO().getId().intValue(), sharedPreference.loadFavorites(getActivity()));
        if (sameRecord >= 0) {
            sameObj = sharedPreference.loadFavorites(getActivity());

            // Quantities add up: a stored 2 plus a tapped 3 gives 5. The user-entered quantity is
            // summed the same way.
            sameObj.get(sameRecord).setQuantity(sameObj.get(sameRecord).getQuantity() + getProductDTO().getQuantity());
            sameObj.get(sameRecord).setUserEnteredQuantity(sameObj.get(sameRecord).getUserEnteredQuantity() + getProductDTO().getUserEnteredQuantity());

            sharedPreference.changeFavorite(getActivity(), sameObj.get(sameRecord), sameRecord);
        } else {
            // No line with this product id exists yet, so the product is appended as a new line.
            sharedPreference.addFavorite(getActivity(), getProductDTO());
        }
        ((MainActivity) MainActivity.MainActivityINS).onIncrementBucketCount(sharedPreference.loadFavorites(getActivity()).size());
    }

    /**
     * A null argument keeps the current list.
     */
    public void updateList(ArrayList<KomitentItems> alKomitent) {
        if (alKomitent != null)
            this.alKomitent = alKomitent;
    }


    /**
     * This and the two filter methods below delegate to the adapter, so they need onCreateView to
     * have run and created lagerAdapter.
     */
    public void filterAdapter(String newText) {
        lagerAdapter.getFilter().filter(newText);
    }

    public void filterCategory(int newCategory) {
        lagerAdapter.filterCategory(newCategory);
    }

    public void clearFilterCategory() {
        lagerAdapter.getAll();
    }


    /**
     * Needs at least one stored user; index 0 supplies both the currency id (its pricelist id) and
     * the worker id. Missing preference values default to -1. The current account is a fixed
     * literal, all three dates are today as year-month-day, and the exchange rate is 1.0 with
     * finished and status set to 0.
     */
    private PreInvoiceDTO add_head() throws ParseException {
        PreInvoiceDTO item_head_add = new PreInvoiceDTO();
        SharedPreferenceUser sharedPreferenceUser = new SharedPreferenceUser();
        item_head_add.setCurrentAccount("111-1111111111111-11");
        item_head_add.setUserId(sharedPrefs.getInt(SettingItems.sifra_komitenta_key, -1));
        item_head_add.setCurrencyId((sharedPreferenceUser.loadFavorites(MainActivity.MainActivityINS)).get(0).getUser().getPricelistId());
        item_head_add.setDocumentId(sharedPrefs.getInt(SettingItems.sifra_dokumenta_key, -1));
        item_head_add.setWorkerId((sharedPreferenceUser.loadFavorites(MainActivity.MainActivityINS)).get(0).getUser().getId());
        item_head_add.setDate(getTodayDateAndTime("yyyy-MM-dd"));
        item_head_add.setShippingDate(getTodayDateAndTime("yyyy-MM-dd"));
        item_head_add.setChangeDate(getTodayDateAndTime("yyyy-MM-dd"));
        item_head_add.setExchangeRate(1.0f);
        item_head_add.setFinished(0);
        item_head_add.setStatus(0);
        item_head_add.setDeliveryPlaceId(sharedPrefs.getLong(SettingItems.sifra_mesta_isporuke_key, -1));
        return item_head_add;
    }


    /**
     * An empty pattern falls back to day.month.year with 24-hour time. Formatting uses the default
     * locale and time zone.
     */
    public String getTodayDateAndTime(String date) {

        String MY_FORMAT = date;

        if (date.equals(""))
            MY_FORMAT = "dd.MM.yyyy HH:mm:ss";
        Calendar cal = Calendar.getInstance();

        // provide current date instance to be formated
        SimpleDateFormat sdf = new SimpleDateFormat(MY_FORMAT);

        return sdf.format(cal.getTime());
    }

    /**
     * Going through Float.toString keeps the short decimal form. So round(2.345f, 2) works on
     * "2.345" and rounds half-up to 2.35, not on the float's longer binary expansion; the result
     * is the nearest float to that value.
     */
    public static float round(float d, int decimalPlace) {
        BigDecimal bd;
        bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    public int checkWeekend() {
        int result = 1;
        Calendar startDate = Calendar.getInstance();
        startDate.getTime();

        // This returns 3 on Friday, 2 on Saturday and 1 on any other day.
        if (startDate.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            result = 3;
        } else if (startDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            result = 2;
        }
        return result;
    }

    /**
     * Returns the index of the last match, or -1 for a null list or no match. For example, ids [5,
     * 7, 5] searched for 5 give 2.
     */
    public int findSameObject(int id, ArrayList<ProductDTO> list) {
        int rez = -1;
        if (list == null) return rez;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) rez = i;
        }
        return rez;
    }

    /**
     * The null check covers calls made before onCreateView has found the view.
     */
    public void setDocumentName(String documentName) {
        if (this.documentName != null)
            this.documentName.setText(documentName);
    }

    /**
     * Sum and overdue results need no action on this screen.
     */
    @Override
    public void onTaskComplete(BigDecimal sum, BigDecimal overdue, String sifra) {
    }

    /**
     * A status containing "Nema " is shown as a snackbar and nothing is added. Any other status
     * adds the product saved by the last button tap.
     */
    @Override
    public void onTaskComplete(String status) {
        if (status.contains("Nema ")) {
            Snackbar.make(rootview, status, Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            addQuanti();
        }
    }

    public ProductDTO getProductDTO() {
        return productDTO;
    }

    public void setProductDTO(ProductDTO productDTO) {
        this.productDTO = productDTO;
    }

    /**
     * The last tapped product. It is null until the first button tap, which always sets it before
     * addQuanti runs.
     */
    private ProductDTO productDTO;
}
