/*
 * Shows a shopping cart in a RecyclerView as a header row with an empty-cart button, one row per
 * product, and a footer with net total, tax and grand total plus a send button. Positions are laid
 * out as header at 0, products at 1 through n, and footer at n plus 1, so product rows read
 * generics at position minus one. The footer recomputes totals from each product's first pricelist
 * entry, and its send button turns the cart into pre-invoice items and starts InsertDocumentAsync
 * with the first pre-invoice head. The static helpers round a float to a decimal scale and look up
 * a default warehouse from saved user data, and countFinishedProducts sums user-entered quantities
 * for one product type.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.actuel.komerc.trgovackiputnik.MainActivity;
import com.galrifen.actuel.komerc.trgovackiputnik.R;
import com.galrifen.actuel.komerc.trgovackiputnik.async.InsertDocumentAsync;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.PreInvoiceDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.PreInvoiceItemDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.ProductDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.dto.auth.UserTokenDTO;
import com.galrifen.actuel.komerc.trgovackiputnik.interfaces.OnTapListener2;
import com.galrifen.actuel.komerc.trgovackiputnik.interfaces.OnTapListenerButton;
import com.galrifen.actuel.komerc.trgovackiputnik.sharedprefs.SharedPreferenceUser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class KorpaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cart products shown as item rows; getSize and the position math for the footer both read
     * this list.
     */
    ArrayList<ProductDTO> generics;
    /**
     * Pre-invoice heads; only the first entry is ever sent, and sending is skipped when the list
     * is empty.
     */
    ArrayList<PreInvoiceDTO> genericHead;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Running tax and net totals, rebuilt from scratch each time the footer is bound.
     */
    double pdv;
    double ukupno;

    Context context;
    private OnTapListenerButton onTapButton;
    private OnTapListener2 onTapListener2;


    public KorpaAdapter(Context context, ArrayList<ProductDTO> gen, ArrayList<PreInvoiceDTO> gen2) {
        this.context = context;
        this.generics = gen;
        this.genericHead = gen2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ukupno = 0.00;
        pdv = 0.00;
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_korpa_head, parent, false);
            return new HeaderViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_korpa_foot, parent, false);
            return new FooterViewHolder(v);
        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_korpa_items, parent, false);
            return new GenericViewHolder(v);
        }
        // Only reached for a view type other than the three that getItemViewType returns.
        return null;
    }

    private ProductDTO getItem(int position) {
        return generics.get(position);
    }

    private int getSize() {
        return generics.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder VHheader = (HeaderViewHolder) holder;

            VHheader.bEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(context).setCancelable(false)
                            .setTitle("Sigurno želiš da isprazniš celu korpu?")
                            .setPositiveButton("   DA   ", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    if (onTapButton != null) {

                                        // The position passed here is that of the header row,
                                        // which is always 0, and the list refresh that follows
                                        // lets the rows reflect whatever the listener did to the
                                        // data.
                                        onTapButton.onTapButton(position, 2.0f, null, null);
                                    }
                                    notifyDataSetChanged();
                                    dialog.dismiss();

                                }
                            })
                            .setNegativeButton("   NE   ", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();


                }
            });

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder VHfooter = (FooterViewHolder) holder;
            // totals are recomputed on every bind of the footer
            ukupno = 0.00;
            pdv = 0.00;
            for (int i = 0; i < getSize(); i++) {
                final ProductDTO currentItem = getItem(i);
                // Net total adds discounted price times quantity for every product, for example
                // 100 times 3 gives 300.
                ukupno += currentItem.getProductPricelistDTO().get(0).getPriceWithDiscount() * currentItem.getQuantity();
                // Tax per product is discounted price raised by the rate percent, minus the price,
                // times quantity: price 100, rate 20 and quantity 3 give (120 minus 100) times 3,
                // which is 60, so the footer shows 300, 60 and 360.
                pdv += (currentItem.getProductPricelistDTO().get(0).getPriceWithDiscount().floatValue() * (1 + (currentItem.getTax().getRate1().floatValue() / 100.0))
                        - currentItem.getProductPricelistDTO().get(0).getPriceWithDiscount().floatValue()) * currentItem.getQuantity().floatValue();

            }
            VHfooter.txtTitleFooter.setText("BEZ PDV-a : " + String.format("%.2f", + ukupno));
            VHfooter.txtPdv.setText("PDV : " + String.format("%.2f", + pdv));
            VHfooter.txtSumWithPdv.setText("UKUPNO : " + String.format("%.2f",  + (ukupno + pdv)));
            VHfooter.txtTitleFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });
            VHfooter.bSend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // With no pre-invoice head there is nothing to attach the items to, so the tap
                    // does nothing.
                    if (genericHead.size() > 0) {
                        InsertDocumentAsync asyncSend = new InsertDocumentAsync(MainActivity.MainActivityINS, genericHead.get(0), makePreInvoiceItems(generics));
                        asyncSend.execute();

                    }


                }
            });


        } else if (holder instanceof GenericViewHolder) {
            // Item rows start at position 1 because the header takes 0, hence the shift back by
            // one into generics.
            final ProductDTO currentItem = getItem(position - 1);
            final GenericViewHolder VHitem = (GenericViewHolder) holder;

            String name_product_bucket = currentItem.getName();
            // Names longer than 25 characters are cut to their first 23; names of 24 or 25
            // characters are shown whole.
            if (name_product_bucket.length() > 25) {
                name_product_bucket = name_product_bucket.substring(0, 23);
            }
            VHitem.txtName.setText(name_product_bucket);
            VHitem.txtStoc.setText(String.format("%.2f", currentItem.getQuantity()) + " " + currentItem.getUnit().getName());
            VHitem.txtPrice.setText(String.format("%.2f", currentItem.getProductPricelistDTO().get(0).getPriceWithDiscount()) + " rsd");

            VHitem.txtName.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (onTapListener2 != null) {

                        onTapListener2.onTapName(position);
                    }
                    notifyDataSetChanged();
                }
            });

        }

    }


    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        if (isPositionFooter(position))
            return TYPE_FOOTER;

        return TYPE_ITEM;
    }


    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private boolean isPositionFooter(int position) {
        // With three products the footer sits at position 4, after the header at 0 and items at 1
        // through 3.
        return position == generics.size() + 1;
    }

    @Override
    public int getItemCount() { return generics.size() + 2;}

    public void updateList(ArrayList<ProductDTO> data, ArrayList<PreInvoiceDTO> data2) {
        ukupno = 0.00;
        pdv = 0.00;
        // A null head list is turned into an empty one before it is stored, but it is only stored
        // when product data is also given.
        if (data2 == null) {
            data2 = new ArrayList<>();
        }

        if (data == null) {
            generics = new ArrayList<>();
        } else {
            generics = data;
            this.genericHead = data2;
        }
        notifyDataSetChanged();

    }

    public void setOnTapButton(OnTapListenerButton onTapButton) {
        this.onTapButton = onTapButton;
    }

    public void setOnTapListener2(OnTapListener2 onTapListener2) {
        this.onTapListener2 = onTapListener2;
    }

    class GenericViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtPrice, txtStoc;

        public GenericViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtBucketName);
            txtPrice = itemView.findViewById(R.id.txtBucketPrice);
            txtStoc = itemView.findViewById(R.id.txtBucketStock);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        Button bEmpty;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            bEmpty = itemView.findViewById(R.id.btnEmpy);

        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitleFooter, txtPdv, txtSumWithPdv;
        Button bSend;

        public FooterViewHolder(View itemView) {
            super(itemView);
            txtTitleFooter = itemView.findViewById(R.id.txtSum);
            txtPdv = itemView.findViewById(R.id.txtPdv);
            txtSumWithPdv = itemView.findViewById(R.id.txtSumPdv);
            bSend = itemView.findViewById(R.id.btnSend);


        }
    }

    /**
     * Builds one pre-invoice item per product in cart order, numbering them from 0 and taking
     * price, discount and discount fields from the product's first pricelist entry.
     */
    public List<PreInvoiceItemDTO> makePreInvoiceItems(ArrayList<ProductDTO> stockDTO){
        List<PreInvoiceItemDTO> preInvoiceItem =  new ArrayList<>();

        for (int i = 0; i < stockDTO.size(); i++) {
            PreInvoiceItemDTO preInvoiceItemDTO = new PreInvoiceItemDTO();
            preInvoiceItemDTO.setOrderNumber(i);
            preInvoiceItemDTO.setProduct(stockDTO.get(i));
            preInvoiceItemDTO.setTaxId(stockDTO.get(i).getTax().getId().intValue());
            // Line tax is discounted price times rate over 100 times quantity, rounded to two
            // places: 10.5 at rate 20 with quantity 3 gives 6.3.
            preInvoiceItemDTO.setTax(round((stockDTO.get(i).getProductPricelistDTO().get(0).getPriceWithDiscount()* (stockDTO.get(i).getTax().getRate1()/100)) * stockDTO.get(i).getQuantity(), 2));
            preInvoiceItemDTO.setRate(stockDTO.get(i).getTax().getRate1());
            preInvoiceItemDTO.setQuantity(stockDTO.get(i).getQuantity());
            preInvoiceItemDTO.setPrice(stockDTO.get(i).getProductPricelistDTO().get(0).getPrice());
            preInvoiceItemDTO.setOutPrice(stockDTO.get(i).getProductPricelistDTO().get(0).getPriceWithDiscount());
            preInvoiceItemDTO.setBarcode(stockDTO.get(i).getBarcode());
            preInvoiceItemDTO.setDiscount(stockDTO.get(i).getProductPricelistDTO().get(0).getCustomerDiscount());
            preInvoiceItemDTO.setActionDiscountFromPricelist(stockDTO.get(i).getProductPricelistDTO().get(0).getActionDiscount());
            preInvoiceItemDTO.setDiscountFromPricelist(stockDTO.get(i).getProductPricelistDTO().get(0).getDiscount());
            preInvoiceItem.add(preInvoiceItemDTO);
        }
        return preInvoiceItem;
    }

    public static float round(float d, int decimalPlace) {
        // Going through Float.toString builds the BigDecimal from the float's short decimal text
        // rather than its exact binary value, so 2.345f rounds half up to 2.35.
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    // returns -21 when no user place matches the given id
    public static int FixWarehouseId(int placeId){
        int value = -21;
        SharedPreferenceUser sharedPreferenceUser = new SharedPreferenceUser();
        ArrayList<UserTokenDTO> userTokenDTOS = sharedPreferenceUser.loadFavorites(MainActivity.MainActivityINS);
        // Only the first saved user token is searched, and when several places share the id the
        // last match's default warehouse is returned.
        for (int i = 0; i < userTokenDTOS.get(0).getUser().getUserPlace().size(); i++) {
            if (sharedPreferenceUser.loadFavorites(MainActivity.MainActivityINS).get(0).getUser().getUserPlace().get(i).getId().longValue() == placeId) {
                value = sharedPreferenceUser.loadFavorites(MainActivity.MainActivityINS).get(0).getUser().getUserPlace().get(i).getDefaultWarehouse();
            }
        }
        return value;
    }

    public float countFinishedProducts(ArrayList<ProductDTO> stockDTO){
        float result = 0.00F;
        for (int j = 0; j < stockDTO.size(); j++) {
            // Only products whose type short name equals "G" add to the sum; others, and an empty
            // list, leave it at 0.
            if("G".equals(stockDTO.get(j).getProductType().getShortName())) {
                result += stockDTO.get(j).getUserEnteredQuantity();
            }
        }
        return result;
    }
}
