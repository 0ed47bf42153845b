/*
 * Lists sent-money records with amount, date and sender CNIC. It supports search, edit and delete
 * the same way as the received-history adapter, but over the "sent" Paper book. list keeps every
 * record and temList the rows on screen; onBindViewHolder and getItemCount read temList, and the
 * filter rebuilds it from list. From a row's popup menu, edit stores the record in
 * EditSendActivity's static field before starting that activity. Delete removes the record from
 * storage and both lists and sends status 4 to the EventListener.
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
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.landero.easypaisa.Activities.EditSendActivity;
import com.landero.easypaisa.Modals.SentModel;
import com.landero.easypaisa.R;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class HistorySendAdapter extends RecyclerView.Adapter<HistorySendAdapter.MyViewHOlder> implements Filterable {

    Context context;
    List<SentModel> list;
    /**
     * Initially the very same list object as list; it only becomes a separate list once
     * publishResults assigns the filter's matches.
     */
    List<SentModel> temList;
    /**
     * Receives status 4 after each confirmed delete.
     */
    EventListener eventListener;
    int addNO = 0;

    public HistorySendAdapter(Context context, List<SentModel> list, EventListener eventListener) {
        this.context = context;
        this.list = list;
        this.temList = list;
        this.eventListener = eventListener;
    }

    @NonNull
    @Override
    public MyViewHOlder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_history, parent, false);
        return new MyViewHOlder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHOlder holder, final int position) {

        // Taken from temList, the rows on screen, because position counts only those rows when a
        // search is active.
        final SentModel item = temList.get(position);

        holder.txtAmount.setText(item.getAmount());
        holder.txtDateTime.setText(item.getDateTime());
        holder.txtCNIC.setText(item.getSender_cnic());
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.inflate(R.menu.menu_history);
                popupMenu.show();

                // Attached after show, which is fine because the menu calls it only when the user
                // later picks an item.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        // Every menu item except btn_edit falls through to the delete
                        // confirmation.
                        if (menuItem.getItemId() == R.id.btn_edit) {
                            Intent intent = new Intent(context, EditSendActivity.class);
                            // The record is handed over through a static field instead of intent
                            // extras, so it has to be assigned before startActivity.
                            EditSendActivity.sentModel = item;
                            context.startActivity(intent);
                        } else {
                            new AlertDialog.Builder(context)
                                    .setTitle("Delete Item")
                                    .setMessage("Are you sure you want to delete this entry?")

                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        // Removes the record from the "sent" book by its record id
                                        // first, then drops it from the in-memory lists so the
                                        // rows agree with storage.
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Continue with delete operation
                                            Paper.book("sent").delete(item.getRecordID());
                                            Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                            // Removes the item itself, since position counts the
                                            // shown rows, which a search narrows.
                                            list.remove(item);
                                            temList.remove(item);
                                            notifyDataSetChanged();
                                            dialog.dismiss();
                                            // Sent after the adapter has been refreshed, when the
                                            // item is already gone from both lists.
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
                        // false tells PopupMenu the click was not consumed by this listener.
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
        TextView txtAmount, txtDateTime, txtCNIC;
        CardView parentLayout;
        LinearLayout addLayout;

        public MyViewHOlder(@NonNull View itemView) {
            super(itemView);

            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtDateTime = itemView.findViewById(R.id.txtDateTime);
            txtCNIC = itemView.findViewById(R.id.txtCNIC);
            parentLayout = itemView.findViewById(R.id.parentLayoutrow);
            addLayout = itemView.findViewById(R.id.addLayout);
        }
    }

    /**
     * Builds a fresh Filter on each call. Matching always scans the full list, so a new query is
     * never limited to the previous query's results.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                FilterResults filterResults = new FilterResults();
                // A non-empty query keeps items whose sender CNIC or amount starts with it,
                // ignoring case. For example, "42" matches a CNIC beginning "42" but not one that
                // only contains "42".
                // Runs on the filter's own thread, so the rows to show are only handed to
                // temList by publishResults, on the main thread.
                if (query != null && query.toString().length() > 0) {
                    List<SentModel> matches = new ArrayList<>();
                    for (int index = 0; index < list.size(); index++) {
                        SentModel filterItem = list.get(index);
                        final String cnic = filterItem.getSender_cnic();
                        final String amount = filterItem.getAmount();

                        if (cnic.toLowerCase().startsWith(query.toString().toLowerCase()) || amount.toLowerCase().startsWith(query.toString().toLowerCase())) {
                            matches.add(filterItem);
                        }

                        // Rewritten on each pass of the loop, so once it ends they reflect every
                        // match found.
                        filterResults.count = matches.size();
                        filterResults.values = matches;

                    }
                    // If no record matches, the whole list is shown rather than an empty screen,
                    // and count keeps the 0 from the loop.
                    if (matches.size() == 0) {
                        filterResults.values = list;
                    }
                } else {
                    // A null or empty query brings back every record.
                    filterResults.count = list.size();
                    filterResults.values = list;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Unchecked cast; values is always a List<SentModel>, since performFiltering
                // stores nothing but list or matches there.
                temList = (List<SentModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Callback to the adapter's owner; the only status this adapter sends is 4, after a delete.
     */
    public interface EventListener {
        public void onEvent(int status);
    }
}
