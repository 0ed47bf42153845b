/*
 * Third step of the send flow: takes the amount to send and whether charges are included or added
 * on top. It stores both in FragmentSend.transactionSend and moves the parent to
 * FragmentFinalSend. The amount must be 2 to 5 characters long, and the radio choice is read only
 * after validation passes. Back returns to Child2SendFragment. onResume restores the amount and,
 * when the model says charges are included, checks radioInclude.
 */
package com.landero.easypaisa.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class Child3SendFragment extends Fragment implements Validator.ValidationListener {

    View view;
    RadioGroup radioGroup;

    /**
     * A length rule on the text, not a numeric range: for digit input, "10" through "99999" pass,
     * while "5" fails for being one character.
     */
    @NotEmpty
    @Length(min = 2,max = 5)
    EditText editAmount;

    RadioButton radioInclude,radiochargeExtra;

    Validator validator;

    ImageView btnBack;
    AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view=inflater.inflate(R.layout.fragment_child3_send, container, false);
        init();
        setListeners();

        // Assigned after setListeners; the Go handler reads it only on click, by which time it is
        // set.
        validator=new Validator(this);
        validator.setValidationListener(this);

        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }

    void init(){
        radioGroup=view.findViewById(R.id.radioGroup_charges);
        editAmount=view.findViewById(R.id.editSendAmount);
        radiochargeExtra=view.findViewById(R.id.radioExtra);
        radioInclude=view.findViewById(R.id.radioInclude);
        btnBack=view.findViewById(R.id.btnBack);
    }

    void setListeners(){

        // The Go button is looked up here instead of being kept in a field.
        view.findViewById(R.id.btnGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                validator.validate();

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((FragmentSend)getParentFragment()).changeFragment(new Child2SendFragment());

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        editAmount.setText(FragmentSend.transactionSend.getAmount());

        // Only the included case is restored; when the flag is false, no radio button is changed
        // here.
        if (FragmentSend.transactionSend.isIschargesIncluded()){

            radioInclude.setChecked(true);

        }

    }

    @Override
    public void onValidationSucceeded() {

        FragmentSend.transactionSend.setAmount(editAmount.getText().toString());

        // Anything other than radioExtra being checked counts as included, so with neither button
        // checked the charges are stored as included.
        if (radiochargeExtra.isChecked()==false){

            FragmentSend.transactionSend.setIschargesIncluded(true);

        }else {

            FragmentSend.transactionSend.setIschargesIncluded(false);

        }

        ((FragmentSend)getParentFragment()).changeFragment(new FragmentFinalSend());

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // Collates all failed rules for one view into one message; views that are not EditText
            // get a toast.
            String message = error.getCollatedErrorMessage(getContext());
            // Display error messages ;)

            if (view instanceof EditText) {
                ((EditText) view).setError(message);

            }
            else {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        }

    }
}
