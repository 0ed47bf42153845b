/*
 * Lets the user view and edit thirteen charge values stored under the Paper key "charges".
 * onCreate reads the saved ChargesModel, binds the thirteen fields in init, fills them in
 * updateLayout and loads a banner ad. Tapping the check icon runs the Saripaar validator over the
 * annotated fields. On success, updateValues writes a fresh ChargesModel back under the same key
 * and closes the screen; on failure, each field shows its error.
 */
package com.landero.easypaisa.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.landero.easypaisa.Modals.ChargesModel;
import com.landero.easypaisa.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import io.paperdb.Paper;

import java.util.List;

/**
 * Acts as its own Validator.ValidationListener, so the validator created in onCreate reports back
 * through onValidationSucceeded and onValidationFailed.
 */
public class ShowChargesActivity extends AppCompatActivity implements Validator.ValidationListener {
    Validator validator;
    ChargesModel chargesModel;

    /**
     * All thirteen fields carry the same two rules: the validator rejects a field when it is empty
     * or longer than four characters, so "1234" passes and "12345" fails.
     */
    @NotEmpty
    @Length(max = 4)
    EditText editC1;

    @NotEmpty
    @Length(max = 4)
    EditText editC2;

    @NotEmpty
    @Length(max = 4)
    EditText editC3;

    @NotEmpty
    @Length(max = 4)
    EditText editC4;

    @NotEmpty
    @Length(max = 4)
    EditText editC5;

    @NotEmpty
    @Length(max = 4)
    EditText editC6;

    @NotEmpty
    @Length(max = 4)
    EditText editC7;

    @NotEmpty
    @Length(max = 4)
    EditText editC8;

    @NotEmpty
    @Length(max = 4)
    EditText editC9;

    @NotEmpty
    @Length(max = 4)
    EditText editC10;

    @NotEmpty
    @Length(max = 4)
    EditText editC11;

    @NotEmpty
    @Length(max = 4)
    EditText editC12;

    @NotEmpty
    @Length(max = 4)
    EditText editC13;

    ImageView btnOK;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_charges);

        // The validator is built on this activity so it finds the annotated EditText fields
        // declared above. Those fields are only assigned in init, which runs before any click can
        // call validate.
        validator=new Validator(this);
        validator.setValidationListener(this);

        // The last saved charges, which the fields show.
        chargesModel = Paper.book().read("charges");

        // init must run before updateLayout, because updateLayout writes into the EditText fields
        // that init looks up.
        init();
        updateLayout();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Binds each field to its layout view. The ids differ in spelling (editCharg1, charg2, charge8
     * and so on), so each lookup must match the layout exactly.
     */
    void init() {
        editC1 = findViewById(R.id.editCharg1);
        editC2 = findViewById(R.id.charg2);
        editC3 = findViewById(R.id.charg3);
        editC4 = findViewById(R.id.charg4);
        editC5 = findViewById(R.id.charg5);
        editC6 = findViewById(R.id.charg6);
        editC7 = findViewById(R.id.charg7);
        editC8 = findViewById(R.id.charge8);
        editC9 = findViewById(R.id.charg9);
        editC10 = findViewById(R.id.charg10);
        editC11 = findViewById(R.id.charge11);
        editC12 = findViewById(R.id.charg12);
        editC13 = findViewById(R.id.charge13);

        btnOK = findViewById(R.id.iconCheck);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only starts validation; saving happens in the listener callbacks, not here.
                validator.validate();
            }
        });
    }

    /**
     * Copies case1 through case13 of the loaded model into editC1 through editC13 in order.
     * updateValues reads them back with the same mapping, so the two methods must stay aligned.
     */
    void updateLayout(){
        editC1.setText(chargesModel.getCase1());
        editC2.setText(chargesModel.getCase2());
        editC3.setText(chargesModel.getCase3());
        editC4.setText(chargesModel.getCase4());
        editC5.setText(chargesModel.getCase5());
        editC6.setText(chargesModel.getCase6());
        editC7.setText(chargesModel.getCase7());
        editC8.setText(chargesModel.getCase8());
        editC9.setText(chargesModel.getCase9());
        editC10.setText(chargesModel.getCase10());
        editC11.setText(chargesModel.getCase11());
        editC12.setText(chargesModel.getCase12());
        editC13.setText(chargesModel.getCase13());
    }

    @Override
    public void onValidationSucceeded() {
        updateValues();
    }

    /**
     * Builds a new model from the current text of all thirteen fields and replaces the whole
     * stored object under "charges", rather than changing the loaded one.
     */
    private void updateValues() {
        ChargesModel Case = new ChargesModel();
        Case.setCase1(editC1.getText().toString());
        Case.setCase2(editC2.getText().toString());
        Case.setCase3(editC3.getText().toString());
        Case.setCase4(editC4.getText().toString());
        Case.setCase5(editC5.getText().toString());
        Case.setCase6(editC6.getText().toString());
        Case.setCase7(editC7.getText().toString());
        Case.setCase8(editC8.getText().toString());
        Case.setCase9(editC9.getText().toString());
        Case.setCase10(editC10.getText().toString());
        Case.setCase11(editC11.getText().toString());
        Case.setCase12(editC12.getText().toString());
        Case.setCase13(editC13.getText().toString());

        Paper.book().write("charges", Case);
        // Runs only after the write, so the screen closes once the new values are stored.
        finish();
    }

    /**
     * On failure nothing is saved, the screen stays open and each invalid field shows its error.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            // Every annotated field here is an EditText.
            ((EditText) error.getView()).setError(error.getCollatedErrorMessage(this));
        }
    }
}
