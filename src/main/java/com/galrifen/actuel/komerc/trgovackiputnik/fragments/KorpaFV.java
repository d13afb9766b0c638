/*
 * Shows the stored basket of products in a list, lets the user empty it entirely or remove single
 * items after confirmation, and returns to the previous screen on a left-to-right swipe. Product
 * lines and the invoice header live in two preference-backed stores. Each change is written to the
 * store first, then the list is reloaded from it and pushed to the adapter with updateList. After
 * a change, the basket badge on MainActivity is set to the new item count through its shared
 * static instance, and pull-to-refresh reloads the product lines the same way.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.fragments;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.R;
import com.galrifen.actuel.komerc.trgovackiputnik.adapter.KorpaAdapter;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.PreInvoiceDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.ProductDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.interfaces.OnTapListener2;
import com.galrifen.actuel.komerc.trgovackiputnik.interfaces.OnTapListenerButton;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreference;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceHead;

import java.util.ArrayList;

public class KorpaFV extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_SIFRA_MESTA = "sifra_mesta_key";
    private static final String ARG_PARAM2 = "param2";

    int sifraMesta;
    String mParam2;

    RecyclerView recyclerView;
    SharedPreference sharedPreference;
    SharedPreferenceHead sharedPreferenceHead;
    /**
     * In-memory copies of the stored product lines and header list; reloads replace them rather
     * than editing them in place.
     */
    ArrayList<ProductDTO> alKorpa;
    ArrayList<PreInvoiceDTO> alHead;
    KorpaAdapter korpaAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    public KorpaFV() {
        // Required empty public constructor
    }


    /**
     * Values travel in a Bundle so the framework can rebuild the fragment with the same arguments
     * through the empty constructor.
     */
    public static KorpaFV newInstance(int sifraMesta, String param2) {
        KorpaFV fragment = new KorpaFV();
        Bundle args = new Bundle();
        args.putInt(ARG_SIFRA_MESTA, sifraMesta);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, 0 and null.
        if (getArguments() != null) {
            sifraMesta = getArguments().getInt(ARG_SIFRA_MESTA);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        sharedPreference = new SharedPreference();
        sharedPreferenceHead = new SharedPreferenceHead();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_korpa_fv, container, false);

        swipeRefreshLayout = rootView.findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = rootView.findViewById(R.id.lager_rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        // A null load from either store becomes an empty list, so the adapter always receives
        // non-null lists.
        alKorpa = sharedPreference.loadFavorites(getActivity());
        alHead = sharedPreferenceHead.loadFavorites(getActivity());
        if (alKorpa == null) alKorpa = new ArrayList<>();
        if (alHead == null) alHead = new ArrayList<>();
        korpaAdapter = new KorpaAdapter(getActivity(), alKorpa, alHead);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(korpaAdapter);
        // Touches on the list are routed to the gesture detector so a horizontal swipe can close
        // the screen.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesture.onTouchEvent(event);
            }
        });
        // The button callback empties the whole basket: both stores are cleared, this screen is
        // popped, a centred toast confirms it and the badge is set to 0. Position, quantity, edit
        // text and item are not used here.
        korpaAdapter.setOnTapButton(new OnTapListenerButton() {
            @Override
            public void onTapButton(final int position, float kolicina, EditText editText, ProductDTO item) {
                sharedPreference.clearFavorites(getActivity(), alKorpa);
                sharedPreferenceHead.clearFavorites(getActivity(), alHead);

                getFragmentManager().popBackStack();
                Toast toast = Toast.makeText(getActivity(), "Korpa je ispražnjena.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                ((MainActivity) MainActivity.MainActivityINS).onIncrementBucketCount(0);

            }
        });
        korpaAdapter.setOnTapListener2(new OnTapListener2() {
            @Override
            public void onTapView(int position) {
            }

            @Override
            public void onTapName(final int position) {

                // The adapter position is taken as one above the list index, so tapping position 3
                // names and later removes alKorpa index 2.
                new AlertDialog.Builder(getActivity())
                        .setCancelable(false)
                        .setTitle("Sigurno želiš da obrišeš " + alKorpa.get(position - 1).getName() + "?")
                        .setPositiveButton("   DA   ", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The item and its index go to the store. The list is then
                                // reloaded from storage, so the screen and badge count match what
                                // was saved.
                                sharedPreference.removeFavorite(getActivity(), alKorpa.get(position - 1), position - 1);
                                alKorpa = sharedPreference.loadFavorites(getActivity());
                                if (alKorpa == null) alKorpa = new ArrayList<>();
                                if (alHead == null) alHead = new ArrayList<>();
                                korpaAdapter.updateList(alKorpa, alHead);
                                ((MainActivity) MainActivity.MainActivityINS).onIncrementBucketCount(alKorpa.size());

                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("   NE   ", new DialogInterface.OnClickListener() {
                            // Declining still reloads from storage and refreshes the adapter,
                            // redrawing the list as stored.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                alKorpa = sharedPreference.loadFavorites(getActivity());
                                if (alKorpa == null) alKorpa = new ArrayList<>();
                                if (alHead == null) alHead = new ArrayList<>();
                                korpaAdapter.updateList(alKorpa, alHead);
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();

            }

        });
        return rootView;

    }

    /**
     * Only the product lines are reloaded; the header list is just null-guarded. The spinner is
     * stopped right away because the reload finishes before this method returns.
     */
    @Override
    public void onRefresh() {

        alKorpa = sharedPreference.loadFavorites(getActivity());
        if (alKorpa == null) alKorpa = new ArrayList<>();
        if (alHead == null) alHead = new ArrayList<>();
        korpaAdapter.updateList(alKorpa, alHead);


        swipeRefreshLayout.setRefreshing(false);
    }

    final GestureDetector gesture = new GestureDetector(getActivity(),
            new GestureDetector.SimpleOnGestureListener() {

                // Returning true from onDown lets the detector keep receiving the rest of the
                // gesture, which it needs in order to report flings.
                @Override
                public boolean onDown(MotionEvent e) {

                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2,
                                       float velocityX, float velocityY) {
                    try {
                        // Flings that move more than 250 px vertically count as scrolls and are
                        // ignored.
                        if (Math.abs(e1.getY() - e2.getY()) > 250)
                            return false;
                        // RIGHT TO LEFT
                        if (e1.getX() - e2.getX() > 140
                                && Math.abs(velocityX) > 200) {
                        }
                        // LEFT TO RIGHT

                        else if (e2.getX() - e1.getX() > 140
                                && Math.abs(velocityX) > 200) {
                            // Example: starting at x=100 and ending at x=300 is 200 px, which is
                            // more than 140, and with velocityX 500, which is more than 200, this
                            // pops back to the previous screen. A right-to-left fling matches the
                            // first branch, which does nothing.
                            getFragmentManager().popBackStack();
                        }
                    } catch (Exception e) {

                    }
                    // Any exception thrown in the checks above is swallowed, and the default
                    // listener's result is returned.
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

            });


}
