/*
 * A screen that collects a new contact's name, number, designation and address and saves it
 * through DbHelper. The import button opens the system picker on phone numbers, and
 * onActivityResult copies the chosen number and display name into the fields. The OK button runs
 * ifNotEmpty, which must pass before addContact saves and closes the screen. A banner ad loads on
 * create, and an interstitial is loaded up front and again after each close; it is shown only when
 * a save succeeds and the ad has finished loading.
 */
package com.landero.easypaisa.Phone_Directory;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.landero.easypaisa.DbHelper;
import com.landero.easypaisa.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AddNewContact extends AppCompatActivity {
    /**
     * The request code of the contact picker, sent by importContact and checked in
     * onActivityResult.
     */
    public final int PICK_CONTACT = 2015;
    /**
     * Created in onCreate before any listener is attached, so addContact can rely on it.
     */
    DbHelper dbHelper;

    ImageView imImport, btnOk;
    CardView btnImport;
    EditText editName, editNo, editDesign, editAddress;

    AdView mAdView;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_contact);
        dbHelper = new DbHelper(this);
        getSupportActionBar().setTitle("Add Contact");

        // init must run before setListeners, because the listeners attach to the views init looks
        // up.
        init();
        setListeners();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_intertial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                super.onAdClosed();
                // A shown interstitial cannot be shown again, so a fresh one is requested after
                // each close.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });
    }

    void init() {
        editName = findViewById(R.id.editContNameAddContact);
        editNo = findViewById(R.id.editContNoAddContact);
        editDesign = findViewById(R.id.editDesignAddContact);
        editAddress = findViewById(R.id.editAddressAddContact);

        imImport = findViewById(R.id.img_import);
        btnOk = findViewById(R.id.btnOKAddContact);
        btnImport = findViewById(R.id.btnImportAddContact);
        btnOk.setColorFilter(getResources().getColor(R.color.colorPrimary));

    }

    void setListeners() {
        btnImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                importContact();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation marks the first failing field with an error and stops, so nothing is
                // saved until name and number pass.
                if (ifNotEmpty())
                    addContact();
            }
        });
    }

    /**
     * Reads the four fields as typed, without trimming; designation and address may be empty.
     */
    void addContact() {
        Contact contact = new Contact();
        contact.setContactName(editName.getText().toString());
        contact.setContactNO(editNo.getText().toString());
        contact.setContactDesgn(editDesign.getText().toString());
        contact.setContactAddress(editAddress.getText().toString());

        // If DbHelper reports failure, nothing is shown and the screen stays open with the input
        // intact. On success, finish runs right after the ad is shown, so the ad appears over a
        // closing screen.
        if (dbHelper.addContact(contact)) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }

            Toast.makeText(this, "Contact added successfully", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    void importContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT);

    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks leave the fields untouched.
        if (reqCode == PICK_CONTACT) {
            if (resultCode == RESULT_OK) {
                Uri contactData = data.getData();
                // The picked URI names a single phone row, so moveToFirst lands on it; with a null
                // projection all columns come back, and NUMBER and DISPLAY_NAME are looked up by
                // name.
                Cursor c = getContentResolver().query(contactData, null, null, null, null);
                c.moveToFirst();
                String phoneNo = null;
                String name = null;
                int numberColumnIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int nameColumnIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                phoneNo = c.getString(numberColumnIndex);
                name = c.getString(nameColumnIndex);
                c.close();
                editName.setText(name);
                editNo.setText(phoneNo);
                // Clears any "required" or "length is short" errors left from earlier, now that
                // both fields are filled.
                editName.setError(null);
                editNo.setError(null);
            }
        }
    }

    /**
     * Checks the name first and then the number, returning false at the first failure. For
     * example, "Al" fails on the name as too short before the number is checked, while "Ali" with
     * "12345" passes the name and fails on the number, which needs at least 6 characters. Lengths
     * count every character, spaces included.
     */
    boolean ifNotEmpty() {
        if (editName.getText().toString().equals("")) {
            editName.setError("required");
            return false;
        }
        if (editName.getText().toString().length() < 3) {
            editName.setError("length is short");
            return false;
        }
        if (editNo.getText().toString().equals("")) {
            editNo.setError("requried");
            return false;
        }
        if (editNo.getText().toString().length() < 6) {
            editNo.setError("length is short");
            return false;
        }
        return true;
    }
}
