/*
 * Binds a list of Contact objects to folding-cell rows in a RecyclerView and wires each row's
 * actions: SMS, phone call, edit in EditContactActivity, and delete through DeleteContactDialog.
 * The list is kept by reference, so removals here change the caller's list. Deletion runs through
 * the static contactDeleted flag: when a delete dialog is dismissed, the row is removed only if
 * that flag is true at that moment. Calls need CALL_PHONE, and when it is missing the adapter asks
 * the hosting Activity for it instead of calling.
 */
package com.landero.easypaisa.Phone_Directory;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landero.easypaisa.Dialogs.DeleteContactDialog;
import com.landero.easypaisa.R;
import com.ramotion.foldingcell.FoldingCell;

import java.util.List;

public class AdapterContacts extends RecyclerView.Adapter<AdapterContacts.MyViewHolder> {

    Context context;
    List<Contact> contactList;
    /**
     * Static, so every adapter shares it; this class reads it but never resets it, so its value
     * carries over from one delete dialog to the next.
     */
    public static boolean contactDeleted = false;

    /**
     * context must be an Activity, because requestCallPhonePerm casts it to request the
     * permission.
     */
    public AdapterContacts(Context context, List<Contact> contactList) {
        this.context = context;
        this.contactList = contactList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recylce_contacts, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // position and contact are final so the click listeners below can capture them for this
        // bind.
        final Contact contact = contactList.get(position);
        holder.txtContName.setText(contact.getContactName());
        holder.txtContNameFold.setText(contact.getContactName());
        holder.txtContNoFold.setText(contact.getContactNO());
        holder.txtDesign.setText(contact.getContactDesgn());
        holder.txtAddress.setText(contact.getContactAddress());
        // Rows are recycled, so each bind folds the cell back without animation; otherwise a row
        // reused from an opened contact would appear open.
        holder.fc.fold(true);
        holder.btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeSms(contact.getContactNO());
            }
        });
        // The call icon, the tapped number and the folded call icon all go through the same
        // permission-checked call.
        holder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makePhoneCall(contact.getContactNO());

            }
        });
        holder.txtContNoFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makePhoneCall(contact.getContactNO());

            }
        });
        holder.btnCallFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makePhoneCall(contact.getContactNO());

            }
        });
        holder.editCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields travel as string extras under the keys "name", "no", "desgn", "addr"
                // and "contact_id", which the edit screen must read by the same keys.
                Intent intent = new Intent(context, EditContactActivity.class);
                intent.putExtra("name", contact.getContactName());
                intent.putExtra("no", contact.getContactNO());
                intent.putExtra("desgn", contact.getContactDesgn());
                intent.putExtra("addr", contact.getContactAddress());
                intent.putExtra("contact_id", contact.getContactID());
                context.startActivity(intent);
            }
        });
        holder.dltCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new DeleteContactDialog(context, contact.getContactID());
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // After a removal the whole list is rebound, so every row captures a fresh
                        // position.
                        if (contactDeleted) {
                            contactList.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    /**
     * Not static, so its constructor can reach the adapter's context to tint the edit icon.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtContName, txtContNameFold, txtDesign, txtAddress, txtContNoFold;
        ImageView btnMessage, btnCall, editCont, dltCont, btnCallFold;
        FoldingCell fc;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtContName = itemView.findViewById(R.id.cont_name_row_contacts);
            btnMessage = itemView.findViewById(R.id.icon_message);

            txtContNameFold = itemView.findViewById(R.id.cont_name_row_contactsFold);
            txtContNoFold = itemView.findViewById(R.id.contact_no_row_contactsFold);
            txtDesign = itemView.findViewById(R.id.design_row_contactFold);
            txtAddress = itemView.findViewById(R.id.addrss_row_contact_fold);

            btnCall = itemView.findViewById(R.id.imag_call_row_contacts);
            editCont = itemView.findViewById(R.id.editContact_row);
            dltCont = itemView.findViewById(R.id.deletContact_row);

            btnCallFold = itemView.findViewById(R.id.iconCall_rowContactFold);


            fc = itemView.findViewById(R.id.folding_cell);
            // toggle(false) animates the fold or unfold on each tap of the cell.
            fc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fc.toggle(false);
                }
            });
            editCont.setColorFilter(context.getResources().getColor(R.color.colorPrimary));

        }
    }

    /**
     * Only delegates, so every call path passes the same permission check.
     */
    private void makePhoneCall(String phoneNumber) {
        requestCallPhonePerm(phoneNumber);
    }

    private void makeSms(String phoneNumber) {
        // On API 26 and above this URI carries the number; below 26 the block that follows
        // replaces it.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto: " + phoneNumber));
        if (android.os.Build.VERSION.SDK_INT < 26) {
            smsIntent.setType("vnd.android-dir/mms-sms");
            // setType clears the URI, so the number goes as the extra that this type reads.
            smsIntent.putExtra("address", phoneNumber);
        }
        context.startActivity(smsIntent);
    }

    /**
     * Without CALL_PHONE it asks the hosting Activity for it with request code 123 and places no
     * call, so the user taps again after granting. With the permission, ACTION_CALL dials "tel:"
     * plus the number at once, without the dialer asking first.
     */
    private void requestCallPhonePerm(String phoneNumber) {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted; request it
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CALL_PHONE},
                    123);
        } else {
            // Permission has already been granted
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            context.startActivity(callIntent);
        }
    }
}
