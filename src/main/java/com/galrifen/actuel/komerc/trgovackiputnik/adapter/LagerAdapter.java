/*
 * Binds a product list to RecyclerView rows showing the name, two prices from the first pricelist
 * entry, three discount percentages, stock figures and a quantity field with an add button. Two
 * list fields work together: alLager is what the rows display, and filterList is the base set that
 * the text filter, filterCategory and getAll rebuild alLager from. Row taps and add taps go out
 * through the optional listeners set by the two setters, and each tap then rebinds every row.
 * updateList replaces both lists at once, so any active filter has to be applied again afterwards.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.actuel.komerc.trgovackiputnik.R;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.ProductDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.interfaces.OnTapListener2;
import com.galrifen.actuel.komerc.trgovackiputnik.interfaces.OnTapListenerButton;

import java.util.ArrayList;
import java.util.List;

public class LagerAdapter  extends RecyclerView.Adapter<LagerAdapter.ViewHolder> implements Filterable {

    /**
     * Rows are always read from alLager; filterList is never narrowed here, so each filter starts
     * from the full set and a new filter replaces the previous one instead of combining with it.
     */
    private List<ProductDTO> alLager;
    private List<ProductDTO> filterList;

    private OnTapListener2 onTapListener2;
    private OnTapListenerButton onTapButton;

    /**
     * Holds only the most recently inflated row view; it is overwritten each time a holder is
     * created.
     */
    View rootView;




    /**
     * Both fields get the caller's own list, with no copy, so later changes the caller makes to
     * that list show up in the rows.
     */
    public LagerAdapter(List<ProductDTO> data) {
        alLager = data;
        filterList = data;


    }

    @NonNull
    @Override
    public LagerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rv_product, viewGroup, false);
        rootView = v;
        return new LagerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        final ProductDTO item = alLager.get(i);

        String name_product = item.getName();
        // Long names are cut to their first 81 characters, so a 100-character name shows only
        // characters 0 to 80.
        if (name_product.length() > 81) {
            name_product = name_product.substring(0, 81);
        }
        viewHolder.name.setText(name_product);
        // Reads entry 0 of the pricelist for prices and discounts, so every bound product needs at
        // least one pricelist entry or get(0) throws.
        viewHolder.price.setText(String.format("%.2f", item.getProductPricelistDTO().get(0).getPriceWithDiscount()) + " rsd");
        viewHolder.price2.setText(String.format("%.2f", item.getProductPricelistDTO().get(0).getPrice()) + " rsd");

        viewHolder.name2.setText("R1 = " + item.getProductPricelistDTO().get(0).getCustomerDiscount() + "% " + "R2 = " + item.getProductPricelistDTO().get(0).getDiscount() + "% " + "R3 = " + item.getProductPricelistDTO().get(0).getActionDiscount() + "%");

        String jm = " n/d";
        // A missing unit makes getUnit() null, the NullPointerException is caught, and the label
        // stays " n/d".
        try {
            jm = item.getUnit().getName();
        } catch (NullPointerException e) {

        }

        float odnospak = 1;
        try {
            odnospak = item.getUnitRate().getRate();
        } catch (NullPointerException e) {

        }

        // The stock text is the inverse of the unit rate: a rate of 0.25 shows "4.00", and with no
        // rate the default 1 shows "1.00".
        viewHolder.stock.setText(String.format("%.2f", (1 / odnospak)) + " " + jm);
        viewHolder.stockL.setText(String.format("%.2f", item.getQuantityL()) + " " + jm);

        // The listener keeps the position i from bind time, and notifyDataSetChanged rebinds every
        // row so each listener gets a fresh position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTapListener2 != null) {

                    onTapListener2.onTapView(i);

                }
                notifyDataSetChanged();

            }
        });

        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A comma is accepted as the decimal mark, so "2,5" becomes 2.5; empty or
                // unparsable text leaves the quantity at 0.
                float stock_value = 0;
                try {
                    if (!"".equals(viewHolder.stock_add.getText().toString())) {
                        stock_value = Float.valueOf(viewHolder.stock_add.getText().toString().replace(',', '.'));
                    }
                } catch (NumberFormatException e) {

                }

                float odnos = 1;
                try {
                    odnos = item.getUnitRate().getRate();
                } catch (NullPointerException e) {

                }
                // The typed value is stored as entered, while the quantity is divided by the unit
                // rate: typing 10 with a rate of 4 stores 10 and a quantity of 2.5, and the
                // converted 2.5 goes to the button listener.
                item.setUserEnteredQuantity(stock_value);
                stock_value = stock_value / odnos;
                item.setQuantity(stock_value);
                if (onTapButton != null) {
                    onTapButton.onTapButton(i, stock_value, viewHolder.stock_add, item);
                }
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        int alLagerCount = 0;
        if (alLager != null) {
            alLagerCount = alLager.size();
        }
        return alLagerCount;
    }


    /**
     * A null argument is replaced by two separate empty lists, so later clears and filters never
     * act on null.
     */
    public void updateList(List<ProductDTO> data) {
        if (data == null) {
            alLager = new ArrayList<>();
            this.filterList = new ArrayList<>();
        } else {
            alLager = data;
            this.filterList = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the displayed list in place; when alLager and filterList are the same list, as after
     * the constructor or updateList, the base set is emptied too.
     */
    public void clearList() {
        if (alLager != null) {
            alLager.clear();
            notifyDataSetChanged();
        }
    }

    public void remove() {
        // remove from the end so no element is skipped
        for (int k = alLager.size() - 1; k >= 0; k--) {
            alLager.remove(k);
            notifyItemRemoved(k);
        }
    }


    public void setOnTapListener2(OnTapListener2 onTapListener2) {
        this.onTapListener2 = onTapListener2;
    }

    public void setOnTapButton(OnTapListenerButton onTapButton) {
        this.onTapButton = onTapButton;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name, name2, price, price2, stock, stockL;
        private Button add;
        private EditText stock_add;

        public ViewHolder(final View itemView) {
            super(itemView);


            name = itemView.findViewById(R.id.txtName);
            price = itemView.findViewById(R.id.txtPrice);
            price2 = itemView.findViewById(R.id.txtPrice2);
            stock = itemView.findViewById(R.id.txtStock);
            stockL = itemView.findViewById(R.id.txtStockL);
            add = itemView.findViewById(R.id.btnAdd);
            stock_add = itemView.findViewById(R.id.edtStoc_Add);
            name2 = itemView.findViewById(R.id.txtName2);


        }

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                alLager = (List<ProductDTO>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                List<ProductDTO> results = new ArrayList<>();
                if (constraint != null && constraint.length() != 0) {

                    for (final ProductDTO g : filterList) {
                        if (g.getName().toLowerCase().contains(constraint.toString()
                                .toLowerCase()
                        )) {
                            results.add(g);
                        }
                    }
                    oReturn.values = results;

                } else {
                    oReturn.values = filterList;
                }
                return oReturn;
            }

        };
    }

    /**
     * Keeps only products whose category id equals the argument exactly; getCategory() must not be
     * null for any product in filterList.
     */
    public void filterCategory(int newCategory) {

        List<ProductDTO> results = new ArrayList<>();
        for (int i = 0; i < filterList.size(); i++) {
            if (filterList.get(i).getCategory().getId() == newCategory) {
                results.add(filterList.get(i));
            }
        }
        alLager = results;
        notifyDataSetChanged();

    }

    /**
     * Shows the full base list again, undoing both the text filter and the category filter.
     */
    public void getAll() {
        alLager = filterList;
        notifyDataSetChanged();
    }

}
