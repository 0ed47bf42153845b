/*
 * Final step of the receive flow: shows the voucher id and amount from FragmentRecieve.reciveModel
 * so they can be edited once more, then saves the record. When the check passes (amount
 * non-empty), it shows an interstitial ad if one is ready and stamps the model with the current
 * date and time and a new random record id. It then stores the record through StorageHelper, opens
 * HistoryActivity and resets the parent to Child1RecieveFragment. The interstitial reloads each
 * time it is closed, so a later save can show another one.
 */
package com.landero.easypaisa.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.landero.easypaisa.Activities.HistoryActivity;
import com.landero.easypaisa.Helpers.StorageHelper;
import com.landero.easypaisa.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import io.paperdb.Paper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class FragmentFinalRecieve extends Fragment implements Validator.ValidationListener {
    View view;
    Button btnGO;

    /**
     * Same rule as the first receive step; the voucher id is again not checked.
     */
    @NotEmpty
    EditText editAmount;

    EditText editVoucherID;

    Validator validator;

    ImageView btnBack;

    String currentDateTime;
    AdView mAdView;

    InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view=inflater.inflate(R.layout.fragment_fragment_final_recieve, container, false);
        init();
        setListeners();
        // Must come after init, which assigns the fields this fills.
        updateLayout();

        validator=new Validator(this);
        validator.setValidationListener(this);


        // Loading starts as soon as the view is built; if no ad has loaded by the time the user
        // saves, the save goes ahead without one.
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_intertial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A shown interstitial must be loaded again before it can be shown again, so a new
                // request is made when it closes.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;

    }

    void updateLayout(){
        // Copies what Child1RecieveFragment stored; any edits made here are written back in
        // saveValues.
        editVoucherID.setText(FragmentRecieve.reciveModel.getVoucherID());
        editAmount.setText(FragmentRecieve.reciveModel.getAmount());

    }

    void init(){
        editVoucherID=view.findViewById(R.id.editVoucherID);
        editAmount=view.findViewById(R.id.editamount);
        btnGO=view.findViewById(R.id.btnOKFinalRecieve);
        btnBack=view.findViewById(R.id.btnBack) ;
    }

    void setListeners(){

        btnGO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                validator.validate();

            }
        });

        // Going back builds a new first step; the model keeps its values, but that step has no
        // code to load them into its fields.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((FragmentRecieve)getParentFragment()).changeFragment(new Child1RecieveFragment());

            }
        });

    }

    @Override
    public void onValidationSucceeded() {

        // saveValues runs right after show in the same call, whether or not an ad appeared.
        if (mInterstitialAd.isLoaded()){

            mInterstitialAd.show();

        }

        saveValues();

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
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

    void saveValues(){

        // Formatted in the device's default locale and time zone, so the stored text differs
        // between devices.
        currentDateTime= DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
        // Read back from the fields, so changes made on this screen are the ones saved.
        FragmentRecieve.reciveModel.setAmount(editAmount.getText().toString());
        FragmentRecieve.reciveModel.setVoucherID(editVoucherID.getText().toString());

        // nextInt(9001) gives 0 to 9000, so ids run from 1000 to 10000. Ids are random, not
        // sequential; one already in the book is drawn again, so no record is overwritten.
        int id=new Random().nextInt(9001)+1000;
        while (Paper.book("recieved").exist(String.valueOf(id))) {
            id=new Random().nextInt(9001)+1000;
        }

        // The same id is used as the model's record id and as the storage key, so the two always
        // match.
        FragmentRecieve.reciveModel.setDateTime(currentDateTime);
        FragmentRecieve.reciveModel.setRecordID(String.valueOf(id));

        // Stored under the string form of the id, for example key "4821" for id 4821.
        StorageHelper.saveRecievedRecord(String.valueOf(id),FragmentRecieve.reciveModel);

        Toast.makeText(getContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();

        // History opens on top, and the parent is reset to the first step underneath, so returning
        // from history starts a new receive.
        Intent intent=new Intent(getContext(), HistoryActivity.class);
        startActivity(intent);
        ((FragmentRecieve)getParentFragment()).changeFragment(new Child1RecieveFragment());

    }

}
