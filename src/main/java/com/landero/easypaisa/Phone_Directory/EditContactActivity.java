/*
 * Reuses the add-contact form for editing. The fields are filled from the row's intent extras, and
 * this override of addContact sends the edited values to DbHelper.updateContact instead of adding
 * a row.
 */
package com.landero.easypaisa.Phone_Directory;

import android.os.Bundle;
import android.widget.Toast;

/**
 * AddNewContact's form and checks, filled from the extras AdapterContacts puts, and saved over the
 * row with the given contact_id.
 */
public class EditContactActivity extends AddNewContact {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate builds the form and its fields, so editName and the other fields
        // can be used only after this call.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Edit Contact");

        editName.setText(getIntent().getStringExtra("name"));
        editNo.setText(getIntent().getStringExtra("no"));
        editDesign.setText(getIntent().getStringExtra("desgn"));
        editAddress.setText(getIntent().getStringExtra("addr"));
    }

    @Override
    void addContact() {
        Contact contact = new Contact();
        // The contact_id extra picks the row that updateContact overwrites. The other four values
        // come from the form, so fields the user did not change are saved as they were shown.
        contact.setContactID(getIntent().getStringExtra("contact_id"));
        contact.setContactName(editName.getText().toString());
        contact.setContactNO(editNo.getText().toString());
        contact.setContactDesgn(editDesign.getText().toString());
        contact.setContactAddress(editAddress.getText().toString());

        // If the update reports failure, the screen stays open and shows no message.
        if (dbHelper.updateContact(contact)) {
            Toast.makeText(this, "Contact updated successfully", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
