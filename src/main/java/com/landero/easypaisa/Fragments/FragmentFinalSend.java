/*
 * Final step of the send flow: it shows the transaction held in FragmentSend.transactionSend,
 * works out the charge from the amount's slab in the stored charges table, validates the form and
 * saves it as a sent record. onCreateView binds the views, reads the table, sets up the listeners
 * and then calls updateValues, which needs chargesModel already loaded because it looks up the
 * slab. Each edit of the amount reruns the slab lookup and refreshes the charges and total. A
 * successful validation shows an interstitial ad if one is ready, saves the record, clears the
 * shared model, opens the history screen and returns the parent to the first send step.
 */
package com.landero.easypaisa.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.landero.easypaisa.Activities.HistoryActivity;
import com.landero.easypaisa.Helpers.StorageHelper;
import com.landero.easypaisa.Modals.ChargesModel;
import com.landero.easypaisa.Modals.SentModel;
import com.landero.easypaisa.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import io.paperdb.Paper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class FragmentFinalSend extends Fragment implements Validator.ValidationListener {

    View view;

    /**
     * Sender CNIC must be exactly 13 characters; these annotations are checked only when
     * validator.validate() runs.
     */
    @Length(max = 13, min = 13)
    @NotEmpty
    EditText editSCNIC;

    @Length(max = 11, min = 11)
    @NotEmpty
    EditText editSContact;

    /**
     * Receiver CNIC carries no annotations because it may hold the "To Account" placeholder, so
     * the OK handler checks it by hand.
     */
    EditText editRCNIC;


    @Length(max = 11, min = 11)
    @NotEmpty
    EditText editRContact;

    /**
     * The amount text must be 2 to 5 characters long: "50" passes, "5" fails.
     */
    @Length(max = 5, min = 2)
    @NotEmpty
    EditText editAmount;

    TextView totalAmount, txtChargesIncluded, txtCharges;
    Validator validator;
    /**
     * The charges of the amount's slab; 0 for an amount outside every slab.
     */
    int chargesApplied = 0;

    /**
     * Slab table whose getCaseN strings are each parsed as an int by findChargesApplied.
     */
    ChargesModel chargesModel;
    /**
     * Set only in saveValues, just before it is stored on the record.
     */
    String currentDateTime;
    AdView mAdView;
    /**
     * Reloaded after every close, so a later successful save can show a fresh ad.
     */
    InterstitialAd mInterstitialAd;
    ImageView btnBack;
    Button btnOK;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragment_final_send, container, false);
        init();
        // The slab table comes from the default Paper book under "charges".
        chargesModel = Paper.book().read("charges");
        validator = new Validator(this);
        validator.setValidationListener(this);
        setListeners();
        // Listeners are attached before this call, so setting the amount text inside updateValues
        // already fires the amount watcher, which reruns the slab lookup and sets the charges
        // text.
        updateValues();
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_intertial_id));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Without this reload a closed ad would leave isLoaded false, and later saves would show
        // nothing.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        return view;
    }

    void init() {
        editSCNIC = view.findViewById(R.id.edidSCNIC);
        editAmount = view.findViewById(R.id.edidSContact);
        editRCNIC = view.findViewById(R.id.edidRCNIC);
        editRContact = view.findViewById(R.id.edidRContact);
        editSContact = view.findViewById(R.id.edidSContact);

        editAmount = view.findViewById(R.id.edidSendingAMount);
        totalAmount = view.findViewById(R.id.txtTotalAmount);
        txtChargesIncluded = view.findViewById(R.id.textChargesIncluded);
        txtCharges = view.findViewById(R.id.textCharges);
        btnOK = view.findViewById(R.id.btnOKFinalSend);
        btnBack = view.findViewById(R.id.btnBack);
    }


    void setListeners() {


        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "To Account" is the placeholder updateValues writes when the receiver CNIC is
                // empty. In that case only the annotated fields are validated.
                if (!editRCNIC.getText().toString().equals("To Account")) {

                    // Only a receiver CNIC of 13 or more characters reaches the validator; shorter
                    // or empty text just gets an inline error and nothing is saved.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text is skipped because Integer.parseInt("") throws NumberFormatException,
                // which happens while the user clears the field.
                if (!(s.toString().length() == 0)) {

                    findChargesApplied(s.toString());
                    // Included charges stay "00". Setting this text also fires the txtCharges
                    // watcher, which writes the same total as the next two lines.
                    txtCharges.setText(FragmentSend.transactionSend.isIschargesIncluded() ? "00" : String.valueOf(chargesApplied));

                    int total = Integer.parseInt(editAmount.getText().toString()) + Integer.parseInt(txtCharges.getText().toString());
                    totalAmount.setText(String.valueOf(total));
                }
            }
        });

        txtCharges.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Skipped when empty for the same parseInt reason; the amount field must hold
                // digits whenever the charges text changes.
                if (!(s.toString().length() == 0)) {

                    int total = Integer.parseInt(editAmount.getText().toString()) + Integer.parseInt(s.toString());
                    totalAmount.setText(String.valueOf(total));
                }

            }
        });

        // The cast requires the parent to be FragmentSend; back goes to the third send step.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((FragmentSend) getParentFragment()).changeFragment(new Child3SendFragment());

            }
        });
    }

    /**
     * Copies the shared model into the form. The amount must be a numeric string, since both this
     * method and findChargesApplied parse it. For example, amount "3000" without included charges
     * puts the case3 charge in txtCharges and shows 3000 plus that charge as the total.
     */
    void updateValues() {

        SentModel sentModel = FragmentSend.transactionSend;

        findChargesApplied(sentModel.getAmount());

        editSCNIC.setText(sentModel.getSender_cnic());
        editSContact.setText(sentModel.getSender_contact());
        // An empty receiver CNIC is shown as "To Account", which the OK handler then accepts
        // without the length check.
        if (sentModel.getReciver_cnic().equals("")) {

            editRCNIC.setText("To Account");

        } else {
            editRCNIC.setText(sentModel.getReciver_cnic());

        }
        editRContact.setText(sentModel.getReciver_contact());
        editAmount.setText(sentModel.getAmount());



        if (!sentModel.isIschargesIncluded()) {
            txtChargesIncluded.setText("No");

            txtCharges.setText(String.valueOf(chargesApplied));
            int total = Integer.parseInt(sentModel.getAmount()) + chargesApplied;
            totalAmount.setText(String.valueOf(total));


        } else {
            txtCharges.setText("00");
            totalAmount.setText(String.valueOf(sentModel.getAmount()));


        }
    }


    @Override
    public void onValidationSucceeded() {

        // The save proceeds whether or not an ad was ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        saveValues();

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // Errors on an EditText are shown inline on that field; errors on any other view appear as
        // a long toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }

        }

    }

    void saveValues() {
        DateFormat df = DateFormat.getDateTimeInstance();
        Calendar calendar = Calendar.getInstance();
        currentDateTime = df.format(calendar.getTime());

        FragmentSend.transactionSend.setSender_cnic(editSCNIC.getText().toString());


        FragmentSend.transactionSend.setSender_contact(editSContact.getText().toString());

        // When the placeholder is shown, the text "To Account" itself is stored as the receiver
        // CNIC.
        FragmentSend.transactionSend.setReciver_cnic(editRCNIC.getText().toString());


        FragmentSend.transactionSend.setReciver_contact(editRContact.getText().toString());

        FragmentSend.transactionSend.setAmount(editAmount.getText().toString());

        FragmentSend.transactionSend.setCharges_amount(editAmount.getText().toString());
        FragmentSend.transactionSend.setCharges_amount(txtCharges.getText().toString());


        // Only the exact text "Yes" gives true; any other text, including the "No" written by
        // updateValues, gives false.
        if (txtChargesIncluded.getText().toString().equals("Yes")) FragmentSend.transactionSend.setIschargesIncluded(true);
        else FragmentSend.transactionSend.setIschargesIncluded(false);

        // Record ID between 1000 and 10000
        Random randomNumber = new Random();
        // nextInt(9001) yields 0 to 9000, so the id runs from 1000 to 10000 inclusive, which is
        // 9001 possible ids.
        int code = randomNumber.nextInt(9001);
        code = 1000 + code;
        // An id already in the book is drawn again, so no record is overwritten.
        while (Paper.book("sent").exist(String.valueOf(code))) {
            code = 1000 + randomNumber.nextInt(9001);
        }

        FragmentSend.transactionSend.setDateTime(currentDateTime);
        FragmentSend.transactionSend.setRecordID(String.valueOf(code));

        // The shared model itself is stored, not a copy, so it must be stored before
        // makeValuesEmpty clears its fields.
        StorageHelper.saveSentRecord(String.valueOf(code), FragmentSend.transactionSend);
        Toast.makeText(getContext(), "Saved", Toast.LENGTH_SHORT).show();
        makeValuesEmpty();

       // The history screen is started first, and then the parent swaps its child back to the
       // first send step.
       startActivity(new Intent(getContext(), HistoryActivity.class));
        ((FragmentSend) getParentFragment()).changeFragment(new Chid1SendFragment());

    }

    /**
     * Blanks only the text fields of the shared model; the date, record id and charges-included
     * flag keep their last values.
     */
    void makeValuesEmpty() {
        FragmentSend.transactionSend.setSender_cnic("");
        FragmentSend.transactionSend.setSender_contact("");
        FragmentSend.transactionSend.setReciver_cnic("");
        FragmentSend.transactionSend.setReciver_contact("");
        FragmentSend.transactionSend.setAmount("");
        FragmentSend.transactionSend.setCharges_amount("");
        FragmentSend.transactionSend.setCharges_amount("");
    }


    // Picks the charge slab for the given amount; amounts outside all slabs have no charges
    void findChargesApplied(String text) {
        // Reset first so that an amount outside every slab gives 0 and not the previous lookup's
        // charge.
        chargesApplied = 0;


        // Throws NumberFormatException on empty or non-numeric text; the amount watcher guards
        // against empty text, and updateValues expects a numeric model amount.
        int amount = Integer.parseInt(text);

        // The slabs are contiguous and do not overlap from 1 to 50000, so at most one case is
        // true. The non-short-circuit & evaluates both sides, but the result is the same as with
        // &&.
        boolean case1 = amount >= 1 & amount <= 1000;
        boolean case2 = amount >= 1001 & amount <= 2500;
        boolean case3 = amount >= 2501 & amount <= 4000;
        boolean case4 = amount >= 4001 & amount <= 6000;
        boolean case5 = amount >= 6001 & amount <= 8000;
        boolean case6 = amount >= 8001 & amount <= 10000;
        boolean case7 = amount >= 10001 & amount <= 13000;
        boolean case8 = amount >= 13001 & amount <= 16000;
        boolean case9 = amount >= 16001 & amount <= 20000;
        boolean case10 = amount >= 20001 & amount <= 25000;
        boolean case11 = amount >= 25001 & amount <= 30000;
        boolean case12 = amount >= 30001 & amount <= 40000;
        boolean case13 = amount >= 40001 & amount <= 50000;


        // Example: 2501 misses case2, which ends at 2500, and lands in case3, so the charge
        // becomes the parsed getCase3 value.
        if (case1) {

            chargesApplied = Integer.parseInt(chargesModel.getCase1());

        } else if (case2) {

            chargesApplied = Integer.parseInt(chargesModel.getCase2());

        } else if (case3) {

            chargesApplied = Integer.parseInt(chargesModel.getCase3());

        } else if (case4) {

            chargesApplied = Integer.parseInt(chargesModel.getCase4());

        } else if (case5) {

            chargesApplied = Integer.parseInt(chargesModel.getCase5());

        } else if (case6) {

            chargesApplied = Integer.parseInt(chargesModel.getCase6());

        } else if (case7) {

            chargesApplied = Integer.parseInt(chargesModel.getCase7());

        } else if (case8) {

            chargesApplied = Integer.parseInt(chargesModel.getCase8());

        } else if (case9) {

            chargesApplied = Integer.parseInt(chargesModel.getCase9());

        } else if (case10) {

            chargesApplied = Integer.parseInt(chargesModel.getCase10());

        } else if (case11) {

            chargesApplied = Integer.parseInt(chargesModel.getCase11());

        } else if (case12) {

            chargesApplied = Integer.parseInt(chargesModel.getCase12());

        } else if (case13) {

            chargesApplied = Integer.parseInt(chargesModel.getCase13());

        }
    }
}
