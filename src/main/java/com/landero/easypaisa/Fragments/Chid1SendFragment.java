/*
 * First step of the send flow: collects the sender's CNIC and contact number, checks them with
 * Saripaar annotations, and stores them in the shared FragmentSend.transactionSend model. onResume
 * refills the fields from that model, so coming back to this step shows what was entered before.
 * When the check passes, the parent FragmentSend is asked to swap in Child2SendFragment. When it
 * fails, errors are shown on the fields.
 */
package com.landero.easypaisa.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.landero.easypaisa.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class Chid1SendFragment extends Fragment implements Validator.ValidationListener{

    View view;

    @NotEmpty
    @Length(max = 13,min = 13)
    EditText editCNIC;

    /**
     * Exactly 11 characters.
     */
    @NotEmpty
    @Length(max = 11,min = 11)
    EditText editContact;

    Button btnGo;

    Validator validator;

    AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_chid1_send, container, false);
        init();
        setListeners();

        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }

    void init(){
        editCNIC=view.findViewById(R.id.editCNIC);
        editContact=view.findViewById(R.id.editContact);
        btnGo=view.findViewById(R.id.btnGo);
        // Saripaar checks the annotated fields of this fragment, so the views must be assigned
        // above before validate runs. The result comes back through the two listener callbacks.
        validator=new Validator(this);
        validator.setValidationListener(this);
    }

    void setListeners(){

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Does not move on by itself; navigation happens only in onValidationSucceeded.
                validator.validate();

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time this step becomes visible and overwrites whatever the views hold with the
        // model's values.
        editCNIC.setText(FragmentSend.transactionSend.getSender_cnic());
        editContact.setText(FragmentSend.transactionSend.getSender_contact());

    }

    @Override
    public void onValidationSucceeded() {

        // Saved before the switch, so a Chid1SendFragment created again by the next step's back
        // button refills from the model.
        FragmentSend.transactionSend.setSender_cnic(editCNIC.getText().toString());
        FragmentSend.transactionSend.setSender_contact(editContact.getText().toString());

        ((FragmentSend)getParentFragment()).changeFragment(new Child2SendFragment());

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        for (ValidationError error : errors) {
            View view = error.getView();
            // Collates every failed rule for one view into a single message; views that are not
            // EditText get a long toast instead.
            String message = error.getCollatedErrorMessage(getContext());
            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        }

    }
}
