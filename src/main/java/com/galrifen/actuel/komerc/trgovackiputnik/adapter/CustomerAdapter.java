/*
 * Shows a list of customers in a RecyclerView, one row per customer with bold name, address and an
 * optional phone line, and narrows that list by a case-insensitive name search. Two fields hold
 * the state: filterList is the full source set by the constructor or updateList, and alCustomer is
 * what is currently displayed, which filtering or customSearch replaces with a subset. Row taps go
 * to an OnTapListener2 set by the owner, and getId and getFirstAndLastName resolve positions
 * against the displayed list, so a position from a tap maps to the filtered row.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.actuel.komerc.trgovackiputnik.R;
import com.galrifen.actuel.komerc.trgovackiputnik.interfaces.OnTapListener2;
import com.galrifen.actuel.komerc.trgovackiputnik.items.CustomerItems;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> implements Filterable {
    private List<CustomerItems> alCustomer;
    private List<CustomerItems> filterList;
    private OnTapListener2 onTapListener2;


    public CustomerAdapter(List<CustomerItems> data) {

        // Both fields start out as the same list object, so until a search replaces alCustomer,
        // changes to one are seen through the other.
        alCustomer = data;
        filterList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_cusomer, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        CustomerItems item = alCustomer.get(position);

        String mobile = "";
        String name_product = "<b><big>" + item.getFirstAndLastName() + "</big></b>";
        String address = "<small>" + item.getAddress() + "</small>";
        // The phone line is left empty both when the value is null and when it is the literal text
        // "null", so neither prints as a word in the row.
        if (item.getPhone() != null && !"null".equals(item.getPhone())) {
            mobile = "<small>" + item.getPhone() + "</small>";
        }

        // The three parts are joined with line breaks and rendered as HTML, so the name shows
        // large and bold above smaller address and phone lines.
        viewHolder.name.setText(Html.fromHtml(name_product + "<br>" + address + "<br>" + mobile));
        viewHolder.name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (onTapListener2 != null) {
                    // The position passed on is the one captured at bind time, and it indexes
                    // alCustomer, the displayed list.
                    onTapListener2.onTapName(position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        int alCustomerCount = 0;

        if (alCustomer != null) {
            alCustomerCount = alCustomer.size();

        }

        return alCustomerCount;
    }

    /**
     * A null argument installs fresh empty lists rather than null, so getItemCount and searches
     * keep working; otherwise the displayed list and the search source become the same object
     * again, which drops any active filter.
     */
    public void updateList(ArrayList<CustomerItems> data) {


        if (data == null) {
            alCustomer = new ArrayList<>();
            filterList = new ArrayList<>();
        } else {
            alCustomer = data;
            filterList = data;
        }
        notifyDataSetChanged();

    }

    public void clearList() {

        if (alCustomer != null) {
            // While alCustomer and filterList are the same object, clearing here also empties the
            // source that later searches read.
            alCustomer.clear();
            notifyDataSetChanged();
        }

    }

    public void removeList() {
        // Rows are removed one at a time from the front, each with its own removal notice, instead
        // of a single full refresh.
        while (!alCustomer.isEmpty()) {

            alCustomer.remove(0);
            notifyItemRemoved(0);

        }

    }


    public int getId(int position) {
        return alCustomer.get(position).getId();
    }

    public String getFirstAndLastName(int position) {
        return alCustomer.get(position).getFirstAndLastName();
    }


    public void setOnTapListener2(OnTapListener2 onTapListener2) {
        this.onTapListener2 = onTapListener2;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            // Kept on the Filter instance; each performFiltering call replaces it with a new list.
            ArrayList<CustomerItems> Filtered;

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                Filtered = new ArrayList<>();

                if (constraint != null && constraint.length() != 0) {
                    for (CustomerItems g : filterList) {
                        // Matching is a case-insensitive substring test on the full name, so the
                        // constraint "AN" matches a name "Mandarina" because "mandarina" contains
                        // "an".
                        if (g.getFirstAndLastName().toLowerCase().contains(constraint.toString().toLowerCase())) {


                            Filtered.add(g);
                        }
                    }



                    oReturn.values = Filtered;
                } else {
                    // A null or empty constraint yields the whole source list, which restores the
                    // unfiltered view.
                    oReturn.values = filterList;
                }


                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs after performFiltering and swaps the displayed list for the result, leaving
                // filterList as the source for the next search.
                alCustomer = (ArrayList<CustomerItems>) results.values;

                notifyDataSetChanged();

            }
        };

    }

    /**
     * Does the same matching as getFilter but at once on the calling thread, setting alCustomer
     * directly instead of going through performFiltering and publishResults.
     */
    public void customSearch(CharSequence constraint) {

        ArrayList<CustomerItems> Filtered = new ArrayList<>();


        if (constraint != null && constraint.length() != 0) {
            for (CustomerItems g : filterList) {
                if (g.getFirstAndLastName().toLowerCase().contains(constraint.toString().toLowerCase())) {


                    Filtered.add(g);
                }
            }

            alCustomer = Filtered;
        } else {

            alCustomer = filterList;
        }
        notifyDataSetChanged();
    }


    public List<CustomerItems> getAlCustomer() {
        return alCustomer;
    }

    public void setAlCustomer(List<CustomerItems> alCustomer) {
        this.alCustomer = alCustomer;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtName);
        }
    }
}
