/*
 * Shows the cart's parts with an editable quantity, the MRP and a line total. Each row's quantity
 * and total are mirrored into the matching entry of App.selectedPartsList, and the listener is
 * asked to recompute the overall total. A bind restores the saved quantity and total, or computes
 * a total when none is saved, then attaches a fresh TextWatcher that keeps the shared list and
 * totals current as the user types. Every item in list must also be found in App.selectedPartsList
 * by equals, because indexOf returns -1 otherwise and the get call throws.
 */
package com.torvirel.bigboss.views.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.OrderPartsListener;
import com.torvirel.bigboss.models.Parts;

import java.util.ArrayList;

public class SpareOrderAdapter extends RecyclerView.Adapter<SpareOrderAdapter.MyViewHolder> {

    private Context context;
    /**
     * Overwritten on every bind, so it holds the MOQ of the row bound last.
     */
    private int moq;

    private ArrayList<Parts> list;

    public static boolean add = true;

    /**
     * Receives setMasterTotal after each total change, setMasterTotalBlank when a field is
     * cleared, and orderPartsRemoveListener when the cart empties.
     */
    private OrderPartsListener listener;

    public SpareOrderAdapter(Context context, ArrayList<Parts> list, OrderPartsListener listener){
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cart_parts, parent,false);

        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final Parts parts = list.get(position);
        // The watcher of the row this holder showed before goes, so setting the text below writes
        // into no other item.
        holder.edtQuantity.removeTextChangedListener(holder.quantityWatcher);

        holder.tvPartNumber.setText(parts.getPartNo());
        holder.tvDescription.setText(parts.getDescription());
        holder.tvMrp.setText(""+parts.getMRP());
        // The saved quantity is put back for every row except the last; the last row gets an empty
        // field with the hint "0" instead.
        if (list.size() - 1 > position) {
            holder.edtQuantity.setText(list.get(position).getQuantity());
        } else {
            holder.edtQuantity.setText("");
            holder.edtQuantity.setHint("0");
        }
        moq = list.get(position).getMOQ();
        // The MRP must parse as a float; a non-numeric MRP throws before any total is set.
        float mrp= Float.parseFloat(parts.getMRP());



        // With no saved total, the total comes from the field text. A field of "3" and an MRP of
        // "120.5" give "361.5". On the last row the field is empty, so the parse fails, the catch
        // uses 0, and the total shows "0.0".
        if (list.get(position).getPartTotal().isEmpty()) {
            try {
                float quantity = Float.parseFloat(holder.edtQuantity.getText().toString());

                float partTotal = quantity * mrp;

                String total = String.valueOf(partTotal);

                holder.tvTotal.setText(total);

            } catch (NumberFormatException e) {
                e.printStackTrace();
                float quantity = Float.parseFloat("0");
                float partTotal = quantity * mrp;
                String total = String.valueOf(partTotal);
                holder.tvTotal.setText(total);

            }
            // Saving the computed total sends the next bind of this item to the else branch.
            App.selectedPartsList.get(App.selectedPartsList.indexOf(list.get(position))).setPartTotal(holder.tvTotal.getText().toString());
        } else {


            holder.tvTotal.setText(list.get(position).getPartTotal());
            // This branch puts back the saved quantity even on the last row, replacing the empty
            // field set above.
            holder.edtQuantity.setText(list.get(position).getQuantity());
            App.selectedPartsList.get(App.selectedPartsList.indexOf(list.get(position))).setPartTotal(holder.tvTotal.getText().toString());
        }




        // Runs on every bind, so scrolling alone rewrites the shared quantity and triggers a
        // master-total recalculation.
        App.selectedPartsList.get(App.selectedPartsList.indexOf(list.get(position))).setQuantity(holder.edtQuantity.getText().toString());
        listener.setMasterTotal();
        // The watcher is attached only after all the setText calls above, so binding's own text
        // changes don't fire it.
        holder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().equalsIgnoreCase("")) {

                    holder.edtQuantity.setHint("0");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A cleared field shows a total of "0", but the shared list keeps the previous
                // quantity and total for this item.
                if (TextUtils.isEmpty(holder.edtQuantity.getText())) {
                    holder.tvTotal.setText("0");
                    listener.setMasterTotalBlank();
                } else {

                    App.selectedPartsList.get(App.selectedPartsList.indexOf(list.get(position))).setQuantity(holder.edtQuantity.getText().toString());
                    // The field must hold a whole number, and nothing catches a failed parse here.
                    // For example "4" with an MRP of "25.0" gives a total of 100.0.
                    int quantity = Integer.parseInt(holder.edtQuantity.getText().toString());

                    // The MRP is read back from the row's text view rather than from the item, so
                    // it must still show a plain number.
                    float total = quantity * Float.parseFloat(holder.tvMrp.getText().toString());
                    holder.tvTotal.setText("" + total);
                    App.selectedPartsList.get(App.selectedPartsList.indexOf(list.get(position))).setPartTotal(String.valueOf(total));
                    listener.setMasterTotal();

                    // A zero quantity is still saved and totalled as 0.0; the toast only warns.
                    if (Integer.parseInt(holder.edtQuantity.getText().toString()) == 0) {

                        Toast.makeText(context, "Minimum Quantity should be > 0", Toast.LENGTH_SHORT).show();

                    }
                }

            }
        };
        holder.edtQuantity.addTextChangedListener(holder.quantityWatcher);


        // The click uses the position captured at bind time, which stays correct only because each
        // removal triggers a full rebind.
        holder.ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(context, "Item removed from cart", Toast.LENGTH_SHORT).show();

                // The cart flag is cleared before the removal, because the lookup needs
                // list.get(position) to still return this item.
                App.selectedPartsList.get(App.selectedPartsList.indexOf(list.get(position))).setIscart(false);

                list.remove(position);

                if (list.size() == 0) {
                    list.clear();

                    listener.orderPartsRemoveListener();
                }
                // A full refresh rebinds every row, so each watcher and click handler picks up its
                // item's new position.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        if(list == null)
        {
            return 0;
        }
        else {
            return list.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tvMrp,tvPartNumber,tvDescription,tvTotal;

        private EditText edtQuantity;

        private ImageView ivCart;

        /**
         * Kept on the holder so the next bind can remove it before binding a different item.
         */
        private TextWatcher quantityWatcher;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvMrp = itemView.findViewById(R.id.tv_mrp);
            edtQuantity = itemView.findViewById(R.id.edt_quantity);
            tvPartNumber = itemView.findViewById(R.id.tv_part_number);
            tvDescription = itemView.findViewById(R.id.tv_part_description);
            tvTotal = itemView.findViewById(R.id.tv_total);
            ivCart = itemView.findViewById(R.id.cart_fav);

        }
    }
}
