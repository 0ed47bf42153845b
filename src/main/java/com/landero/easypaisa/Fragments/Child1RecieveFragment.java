/*
 * First step of the receive flow: takes a voucher id and an amount, requires only that the amount
 * is non-empty, and copies both into the shared FragmentRecieve.reciveModel. It then asks the
 * parent FragmentRecieve to show FragmentFinalRecieve. The voucher id is not checked at all.
 * Unlike the send steps, this fragment has no onResume that refills its fields from the model.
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
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class Child1RecieveFragment extends Fragment implements Validator.ValidationListener {

    View view;
    Button btnGO;
    public static String voucherID="";
    public static String amount="";

    Validator validator;


    /**
     * The only rule on this screen: an empty amount blocks navigation.
     */
    @NotEmpty
    EditText editAmount;

    /**
     * Carries no annotation, so any text passes, including an empty one.
     */
    EditText editVoucherID;
    AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view=inflater.inflate(R.layout.fragment_child1_recieve, container, false);

        init();
        setListeners();

        // Created after setListeners, which works because the click listener reads validator only
        // when the button is pressed, after onCreateView has returned.
        validator=new Validator(this);
        validator.setValidationListener(this);

        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }

    void init(){
        editVoucherID=view.findViewById(R.id.editVoucherID);
        editAmount=view.findViewById(R.id.editamount);
        btnGO=view.findViewById(R.id.btnGo);
    }

    void setListeners(){

        btnGO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                validator.validate();

            }
        });

    }

    @Override
    public void onValidationSucceeded() {

        // Both values go into the shared model, which FragmentFinalRecieve reads in updateLayout
        // when it builds its view.
        FragmentRecieve.reciveModel.setVoucherID(editVoucherID.getText().toString());
        FragmentRecieve.reciveModel.setAmount(editAmount.getText().toString());

        ((FragmentRecieve)getParentFragment()).changeFragment(new FragmentFinalRecieve());


    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        for (ValidationError error : errors) {
            View view = error.getView();
            // Collates all failed rules for one view into a single message; views that are not
            // EditText get a toast instead.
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
