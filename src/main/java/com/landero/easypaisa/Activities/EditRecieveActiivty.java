/*
 * Lets the user edit the voucher ID and amount of one received record and save it back. onCreate
 * copies the values of the static recieveItem into the two text fields, so that field must be set
 * before the screen opens. Pressing the button runs Saripaar validation over the two @NotEmpty
 * fields. On success, updateItem writes the text back into the same object, stores it under its
 * record ID through StorageHelper and closes the screen. An interstitial ad is loaded up front and
 * reloaded after each close, and the shared Config.advalue counter decides when it is shown.
 */
package com.landero.easypaisa.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.landero.easypaisa.Config;
import com.landero.easypaisa.Helpers.StorageHelper;
import com.landero.easypaisa.Modals.ReciveModel;
import com.landero.easypaisa.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class EditRecieveActiivty extends AppCompatActivity implements Validator.ValidationListener {

    Button btnGO;
    /**
     * Static, so it holds one record at a time for the whole process; updateItem changes this
     * object in place through its setters.
     */
    public static ReciveModel recieveItem;

    @NotEmpty
    EditText editVoucherID;

    Validator validator;
    InterstitialAd mInterstitialAd;

    @NotEmpty
    EditText editAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_recieve_actiivty);
        init();
        setListeners();
        // Must run after init, because it fills the views that init looks up.
        updateLayout();
        validator = new Validator(this);
        validator.setValidationListener(this);
        mInterstitialAd = new InterstitialAd(EditRecieveActiivty.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_intertial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Loading again on close lets isLoaded become true once more for a later save.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });

    }

    void init() {
        editVoucherID = findViewById(R.id.editVoucherID);
        editAmount = findViewById(R.id.editamount);
        btnGO =  findViewById(R.id.btnOKFinalRecieve);
    }

    void setListeners() {

        btnGO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saripaar checks the annotated fields and then calls either onValidationSucceeded
                // or onValidationFailed.
                validator.validate();
            }
        });

    }

    @Override
    public void onValidationSucceeded() {
        updateItem();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }
    void updateLayout(){
        editAmount.setText(recieveItem.getAmount());
        editVoucherID.setText(recieveItem.getVoucherID());

    }
    void updateItem(){
        // The counter moves only when an ad is loaded. Starting at 3, the first such save shows an
        // ad and resets the counter to 0; the next three saves raise it to 1, 2 and 3, so every
        // fourth such save shows one.
        if (mInterstitialAd.isLoaded()){
            if (Config.advalue==3){
                mInterstitialAd.show();
                Config.advalue=0;
            }else {
                Config.advalue++;
            }
        }
        recieveItem.setAmount(editAmount.getText().toString());
        recieveItem.setVoucherID(editVoucherID.getText().toString());
        StorageHelper.saveRecievedRecord(recieveItem.getRecordID(),recieveItem);
        Toast.makeText(this,"Updated Successfully",Toast.LENGTH_SHORT).show();
        finish();
    }
}
