/*
 * Lets the user edit a stored sent record: sender and receiver CNIC and contact, and the amount,
 * with the charges and total shown beside them. onCreate reads the charges model with Paper, finds
 * the views, wires validation and listeners, then fills the fields from the static sentModel.
 * Changing the amount looks up a slab charge in findChargesApplied and recomputes the total, and
 * changing the charge label recomputes the total as well. Pressing OK checks the receiver CNIC by
 * hand and then runs Saripaar validation. On success, updateItem writes every field back into
 * sentModel, stores it through StorageHelper and finishes.
 */
package com.landero.easypaisa.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.landero.easypaisa.Config;
import com.landero.easypaisa.Helpers.StorageHelper;
import com.landero.easypaisa.Modals.ChargesModel;
import com.landero.easypaisa.Modals.SentModel;
import com.landero.easypaisa.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import io.paperdb.Paper;

import java.util.List;

public class EditSendActivity extends AppCompatActivity implements Validator.ValidationListener {
    /**
     * Both contacts must be exactly 11 characters; the receiver CNIC has no annotation and is
     * checked by hand in the OK click listener.
     */
    @NotEmpty
    @Length(min = 11,max = 11)
    EditText  editSContact;

    @NotEmpty
    @Length(min = 11,max = 11)
    EditText editRContact;

    /**
     * Length of two to five characters; the amount watcher parses this same text with
     * Integer.parseInt.
     */
    @NotEmpty
    @Length(min = 2,max = 5)
    EditText editAmount;


    /**
     * Charge for the current amount's slab, written by findChargesApplied.
     */
    int chargesApplied;
    Validator validator;
    TextView totalAmount;
    /**
     * Static and must be set before onCreate; updateValues reads it, and updateItem writes the
     * edited values back into this same object.
     */
    public static SentModel sentModel;
    Button btnOK;
    InterstitialAd mInterstitialAd;


    /**
     * The sender CNIC must be exactly 13 characters.
     */
    @NotEmpty
    @Length(max = 13,min = 13)
    EditText editSCNIC;

    EditText editRCNIC;
    ChargesModel chargesModel;

    TextView txtCharges;
    TextView txtChargesIncluded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_send);
        chargesApplied=0;
        // The model stored under "charges". findChargesApplied reads its slab values, so this key
        // must exist before the amount changes.
        chargesModel=Paper.book().read("charges");
        mInterstitialAd = new InterstitialAd(EditSendActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_intertial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });
        // Must run before setListeners and updateValues, which both use the views found here.
        init();
        validator=new Validator(this);
        validator.setValidationListener(this);
        setListeners();
        updateValues();
    }
    void init(){
        editSCNIC=findViewById(R.id.edidSCNIC);
        editAmount=findViewById(R.id.edidSContact);
        editRCNIC=findViewById(R.id.edidRCNIC);
        editRContact=findViewById(R.id.edidRContact);
        editSContact=findViewById(R.id.edidSContact);
        editAmount=findViewById(R.id.edidSendingAMount);
        totalAmount=findViewById(R.id.txtTotalAmount);
        txtChargesIncluded=findViewById(R.id.textChargesIncluded);
        txtCharges=findViewById(R.id.textCharges);
        btnOK=findViewById(R.id.btnOKFinalSend);
    }
    void setListeners(){
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the receiver CNIC field reads exactly "To Account", the hand check is
                // skipped and only the annotated fields are validated. Any other text must be
                // non-empty and at least 13 characters before validation runs.
                if (!editRCNIC.getText().toString().equals("To Account")) {

                    if (editRCNIC.getText().toString().equals("")) {
                        editRCNIC.setError("Can't be empty");
                    } else if (editRCNIC.getText().toString().length() < 13) {
                        editRCNIC.setError("Should be less than 13 characters");
                    } else {
                        validator.validate();
                    }
                } else {
                    validator.validate();
                }
            }
        });
        editAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, so parseInt never sees "". Example: "1500" falls in the
                // 1001–2500 slab, so chargesApplied takes case2 from the charges model; when
                // charges are not included, the total is 1500 plus that charge.
                if (editable.toString().length()!=0){
                    findChargesApplied(editable.toString());
                    // Included charges stay "00".
                    txtCharges.setText(sentModel.isIschargesIncluded() ? "00" : String.valueOf(chargesApplied));
                    // Setting txtCharges on the line above already fires the charges watcher,
                    // which computes the same total; this line sets it again from the shown
                    // charge.
                    int total= Integer.parseInt(editAmount.getText().toString())+ Integer.parseInt(txtCharges.getText().toString());
                    totalAmount.setText(String.valueOf(total));
                }
            }
        });
        txtCharges.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length()!=0){
                    // Recomputes the total whenever the charge text changes, including when
                    // updateValues sets the stored charge; this relies on editAmount already
                    // holding a number.
                    int total= Integer.parseInt(editAmount.getText().toString())+ Integer.parseInt(editable.toString());
                    totalAmount.setText(String.valueOf(total));
                }
            }
        });

    }
    void updateValues(){
        editSCNIC.setText(sentModel.getSender_cnic());
        editSContact.setText(sentModel.getSender_contact());
        editRCNIC.setText(sentModel.getReciver_cnic());
        editRContact.setText(sentModel.getReciver_contact());
        // Listeners are attached by now, so this setText runs the amount watcher, which looks up
        // the slab charge. The lines below then replace that charge with the one saved in the
        // record, so the screen opens with the stored value.
        editAmount.setText(sentModel.getAmount());
        if (! sentModel.isIschargesIncluded()){
            txtChargesIncluded.setText("No");
            txtCharges.setText(sentModel.getCharges_amount());
            // Example: amount "1500" with stored charges "20" gives a total of 1520.
            int total= Integer.parseInt(sentModel.getAmount())+ Integer.parseInt(sentModel.getCharges_amount());
            totalAmount.setText(String.valueOf(total));
        }else {
            // Included charges show and are saved as "00", as FragmentFinalSend stores them; "00"
            // adds 0, so the total stays the amount.
            txtCharges.setText("00");
            totalAmount.setText(String.valueOf(sentModel.getAmount()));

        }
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
    void updateItem(){
        // Same shared counter as the receive editor: with an ad loaded, a save shows it when
        // advalue is 3 and otherwise counts up, so one of every four such saves shows an ad.
        if (mInterstitialAd.isLoaded()){
            if (Config.advalue==3){
                mInterstitialAd.show();
                Config.advalue=0;
            }else {
                Config.advalue++;
            }
        }
        sentModel.setSender_cnic(editSCNIC.getText().toString());
        sentModel.setSender_contact(editSContact.getText().toString());
        sentModel.setReciver_cnic(editRCNIC.getText().toString());
        sentModel.setReciver_contact(editRContact.getText().toString());
        sentModel.setAmount(editAmount.getText().toString());
        // The charge saved is whatever the label shows, not chargesApplied.
        sentModel.setCharges_amount(txtCharges.getText().toString());
        // The flag becomes true only when the label reads "Yes". updateValues writes "No" for
        // excluded charges and otherwise leaves the label as the layout set it.
        if (txtChargesIncluded.getText().toString().equals("Yes"))
            sentModel.setIschargesIncluded(true);
        else
            sentModel.setIschargesIncluded(false);
        // Stores the record under its own record ID, then closes the screen.
        StorageHelper.saveSentRecord(sentModel.getRecordID(),sentModel);
        Toast.makeText(this,"Updated Successfully",Toast.LENGTH_SHORT).show();
        finish();

    }
    /**
     * Slabs: 1–1000 uses case1, 1001–2500 uses case2, and so on up to 40001–50000, which uses
     * case13. Outside 1–50000, chargesApplied is 0. Each slab string must parse as an integer.
     */
    void findChargesApplied(String s){
        // Reset first, so a previous slab's charge never carries over. Example: "5000" falls in
        // 4001–6000 and takes case4.
        chargesApplied=0;
        // Non-numeric text makes parseInt throw NumberFormatException, which is not caught here.
        int value= Integer.parseInt(s);
        if (value>=1 & value<=1000){
            chargesApplied= Integer.parseInt(chargesModel.getCase1());
        }
        else if (value>=1001 & value<=2500){
            chargesApplied= Integer.parseInt(chargesModel.getCase2());
        }
        else if (value>=2501 & value<=4000){
            chargesApplied= Integer.parseInt(chargesModel.getCase3());
        }
        else if (value>=4001 & value<=6000){
            chargesApplied= Integer.parseInt(chargesModel.getCase4());
        }
        else if (value>=6001 & value<=8000){
            chargesApplied= Integer.parseInt(chargesModel.getCase5());
        }
        else if (value>=8001 & value<=10000){
            chargesApplied= Integer.parseInt(chargesModel.getCase6());
        }
        else if (value>=10001 & value<=13000){
            chargesApplied= Integer.parseInt(chargesModel.getCase7());
        }
        else if (value>=13001 & value<=16000){
            chargesApplied= Integer.parseInt(chargesModel.getCase8());
        }
        else if (value>=16001 & value<=20000){
            chargesApplied= Integer.parseInt(chargesModel.getCase9());
        }
        else if (value>=20001 & value<=25000){
            chargesApplied= Integer.parseInt(chargesModel.getCase10());
        }
        else if (value>=25001 & value<=30000){
            chargesApplied= Integer.parseInt(chargesModel.getCase11());
        }
        else if (value>=30001 & value<=40000){
            chargesApplied= Integer.parseInt(chargesModel.getCase12());
        }
        else if (value>=40001 & value<=50000){
            chargesApplied= Integer.parseInt(chargesModel.getCase13());
        }
    }

}
