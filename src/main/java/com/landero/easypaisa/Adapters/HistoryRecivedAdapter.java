/*
 * Lists received-money records with amount, voucher id and date, and lets the user search, edit or
 * delete them. list holds every record and temList holds the rows currently shown; the filter
 * builds temList from list, and binding and counting read temList. A tap on a row opens a popup
 * menu. Edit hands the record to EditRecieveActiivty through its static field. Delete removes the
 * record from the "recieved" Paper book and from both lists, then reports status 4 to the
 * EventListener.
 */
package com.landero.easypaisa.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.landero.easypaisa.Activities.EditRecieveActiivty;
import com.landero.easypaisa.Modals.ReciveModel;
import com.landero.easypaisa.R;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecivedAdapter extends RecyclerView.Adapter<HistoryRecivedAdapter.MyViewHOlder> implements Filterable {

    Context context;
    List<ReciveModel> list;
    /**
     * Starts as the same list object as list, so until a filter publishes results the two names
     * share one list.
     */
    List<ReciveModel> temList;
    /**
     * Notified with status 4 after each confirmed delete.
     */
    EventListener eventListener;

    public HistoryRecivedAdapter(Context context, List<ReciveModel> list, EventListener eventListener) {
        this.context = context;
        this.list = list;
        this.temList = list;
        this.eventListener = eventListener;
    }

    @NonNull
    @Override
    public MyViewHOlder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_history_recieved, parent, false);
        return new MyViewHOlder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHOlder holder, final int position) {
        // Reads from temList because position indexes the rows currently shown.
        final ReciveModel item = temList.get(position);
        holder.txtAmount.setText(item.getAmount());
        // An empty voucher id clears the text a recycled row may still hold.
        if (!item.getVoucherID().equals("")) {
            holder.txtVoucher.setText(item.getVoucherID());
        } else {
            holder.txtVoucher.setText("");
        }
        holder.txtDate.setText(item.getDateTime());

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.inflate(R.menu.menu_history);
                popupMenu.show();

                // The listener is set after show, which still works because the menu only calls it
                // on a later item tap.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        // Any menu item other than btn_edit is treated as delete.
                        if (menuItem.getItemId() == R.id.btn_edit) {
                            Intent intent = new Intent(context, EditRecieveActiivty.class);
                            // The record travels through a static field rather than the intent, so
                            // it must be set before startActivity.
                            EditRecieveActiivty.recieveItem = item;
                            context.startActivity(intent);
                        } else {
                            new AlertDialog.Builder(context)
                                    .setTitle("Delete Item")
                                    .setMessage("Are you sure you want to delete this entry?")

                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        // Deletes the stored record by its record id first, then
                                        // updates the in-memory lists so the rows match storage.
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Continue with delete operation
                                            Paper.book("recieved").delete(item.getRecordID());
                                            Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                            // Removes the item itself, since position counts the
                                            // shown rows, which a search narrows.
                                            list.remove(item);
                                            temList.remove(item);
                                            notifyDataSetChanged();
                                            dialog.dismiss();
                                            // Called after notifyDataSetChanged, once neither list
                                            // holds the item any more.
                                            eventListener.onEvent(4);
                                        }
                                    })

                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                        // Returning false reports the menu click as not consumed here.
                        return false;
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return temList.size();
    }

    public class MyViewHOlder extends RecyclerView.ViewHolder {
        TextView txtAmount, txtVoucher, txtDate;
        CardView parentLayout;

        public MyViewHOlder(@NonNull View itemView) {
            super(itemView);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtVoucher = itemView.findViewById(R.id.txtVoucherId);
            txtDate = itemView.findViewById(R.id.txtDateTime);
            parentLayout = itemView.findViewById(R.id.parentLayoutrow);
        }
    }

    @Override
    public Filter getFilter() {
        // Returns a new Filter on each call. Filtering reads only list, so each search starts from
        // every record rather than narrowing the previous result.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                FilterResults filterResults = new FilterResults();
                // A non-empty query keeps items whose voucher id or amount starts with it,
                // ignoring case. For example, "50" matches amount "500" but not "150".
                // Runs on the filter's own thread, so the rows to show are only handed to
                // temList by publishResults, on the main thread.
                if (query != null && query.toString().length() > 0) {
                    List<ReciveModel> matches = new ArrayList<>();
                    for (int index = 0; index < list.size(); index++) {
                        ReciveModel filterItem = list.get(index);
                        final String voucher = filterItem.getVoucherID();
                        final String amount = filterItem.getAmount();

                        if (voucher.toLowerCase().startsWith(query.toString().toLowerCase()) || amount.toLowerCase().startsWith(query.toString().toLowerCase())) {
                            matches.add(filterItem);
                        }

                        // count and values are updated on every pass, so after the loop they hold
                        // the final matches.
                        filterResults.count = matches.size();
                        filterResults.values = matches;

                    }
                    // When nothing matches, the full list is shown instead of an empty one, while
                    // count stays at 0.
                    if (matches.size() == 0) {
                        filterResults.values = list;
                    }
                } else {
                    // A null or empty query restores every record.
                    filterResults.count = list.size();
                    filterResults.values = list;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast is unchecked, but values always holds a List<ReciveModel> here, because
                // performFiltering stores only list or matches in it.
                temList = (List<ReciveModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Lets the owner react to adapter events; the only status sent here is 4, after a delete.
     */
    public interface EventListener {
        public void onEvent(int status);
    }
}
