/*
 * Second step of the send flow: collects the receiver's CNIC and contact number into
 * FragmentSend.transactionSend. Saripaar always checks the contact. The CNIC is checked by hand in
 * the click handler, and only while switchAccount is off, because turning the switch on hides and
 * clears the CNIC field. A passing check moves the parent to Child3SendFragment, and the back
 * arrow returns to Chid1SendFragment. onResume refills both fields from the shared model.
 */
package com.landero.easypaisa.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.landero.easypaisa.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class Child2SendFragment extends Fragment implements Validator.ValidationListener{

    View view;

    /**
     * Has no annotation, so Saripaar never checks it; its rules are in the Go click handler.
     */
    EditText editCNIC;

    /**
     * Exactly 11 characters, checked whether or not the switch is on.
     */
    @NotEmpty
    @Length(max = 11,min = 11)
    EditText editContact;

    Button btnGo;
    ImageView btnBack;
    AdView mAdView;

    SwitchCompat switchAccount;

    TextInputLayout layoutCnic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view=inflater.inflate(R.layout.fragment_child2_send, container, false);
        init();
        setListeners();

        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }

    Validator validator;

    void init(){
        editCNIC=view.findViewById(R.id.editCNIC);
        editContact=view.findViewById(R.id.editContact);
        btnGo=view.findViewById(R.id.btnGo);
        btnBack=view.findViewById(R.id.btnBack);
        validator=new Validator(this);
        validator.setValidationListener(this);

        switchAccount=view.findViewById(R.id.switchAccount);
        layoutCnic=view.findViewById(R.id.layoutCNIC);

    }

    void setListeners(){

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the switch off the CNIC is required. An empty entry, or one shorter than 13
                // characters, stops here with an error on the field, and validate is not called.
                // For example, a 12-digit entry fails the length test, while 13 or more characters
                // go on to validate.
                if (switchAccount.isChecked()==false) {

                    if (editCNIC.getText().toString().equals("")) {

                        editCNIC.setError("Can't be empty");

                    } else if (editCNIC.getText().toString().length() < 13) {

                        editCNIC.setError("Should be less than 13 characters");

                    } else {

                        validator.validate();
                    }

                }else {

                    // With the switch on, the CNIC field is hidden and blank, so only the contact
                    // number is validated.
                    validator.validate();

                }

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((FragmentSend)getParentFragment()).changeFragment(new Chid1SendFragment());

            }
        });

        switchAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){

                    // Hiding both the EditText and its TextInputLayout removes the whole field.
                    // Because the field is also cleared, a successful save stores an empty
                    // receiver CNIC.
                    editCNIC.setVisibility(View.GONE);
                    layoutCnic.setVisibility(View.GONE);
                    editCNIC.setText("");

                }else {

                    // Shows the field again but leaves it empty, since its text was cleared when
                    // it was hidden.
                    editCNIC.setVisibility(View.VISIBLE);
                    layoutCnic.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refills the receiver fields from the shared model every time this step is shown.
        editCNIC.setText(FragmentSend.transactionSend.getReciver_cnic());
        editContact.setText(FragmentSend.transactionSend.getReciver_contact());

    }

    @Override
    public void onValidationSucceeded() {

        // On the switch-on path this stores an empty CNIC, because the field was cleared.
        FragmentSend.transactionSend.setReciver_cnic(editCNIC.getText().toString());
        FragmentSend.transactionSend.setReciver_contact(editContact.getText().toString());

        ((FragmentSend)getParentFragment()).changeFragment(new Child3SendFragment());

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
            else {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        }



    }
}
