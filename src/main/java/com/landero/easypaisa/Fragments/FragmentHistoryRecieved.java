/*
 * Lists every record in the "recieved" Paper book, adds their amounts into a total shown in
 * txtTotal, and narrows the list through the adapter's filter as the search text changes. The list
 * is rebuilt from storage on every onResume and on every adapter event, so records changed
 * elsewhere appear on return. Tapping the total opens DialogAmounts with the sum and zero charges.
 */
package com.landero.easypaisa.Fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landero.easypaisa.Adapters.HistoryRecivedAdapter;
import com.landero.easypaisa.Dialogs.DialogAmounts;
import com.landero.easypaisa.Modals.ReciveModel;
import com.landero.easypaisa.R;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class FragmentHistoryRecieved extends Fragment implements HistoryRecivedAdapter.EventListener {



    RecyclerView recycleHistory;
    List<ReciveModel> itemlist = new ArrayList<>();
    List<String> tempList;
    EditText editSearch;
    TextView txtTotal;
    HistoryRecivedAdapter historyRecivedAdapter;
    CardView layoutNoItem;
    int amountTotal;



    /**
     * Packs the two values into the arguments bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static FragmentHistoryRecieved newInstance(int someInt, String someTitle) {

        FragmentHistoryRecieved myFragment = new FragmentHistoryRecieved();

        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paper must be initialised before any book is read; populateList does its reading later,
        // in onResume.
        Paper.init(getContext());
        View view = inflater.inflate(R.layout.fragment_fragment_history_reciept, container, false);


        recycleHistory = view.findViewById(R.id.recycleHistory);
        recycleHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        layoutNoItem = view.findViewById(R.id.layoutNOItemFound);
        txtTotal = view.findViewById(R.id.editTotal);



        editSearch = view.findViewById(R.id.editSearch);


        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The adapter is created only when at least one record was loaded, so filtering is
                // skipped for an empty list, and for text restored before onResume loads any.
                if ((itemlist.size() != 0)) {
                    historyRecivedAdapter.getFilter().filter(s.toString());
                }


            }
        });


        setListeners();
        return view;
    }

    void setListeners() {


        txtTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Received records carry no charges, so 0 is passed as the charges total.
                new DialogAmounts(getContext(), amountTotal,0).show();

            }
        });


    }

    void populateList() {

        // A new list and a zeroed total on each call keep a reload from doubling entries or the
        // sum.
        itemlist = new ArrayList<>();

        amountTotal = 0;

        tempList = Paper.book("recieved").getAllKeys();

        for (String item : tempList) {

            // Keys are rechecked before reading, and read returns the null default for a missing
            // value, which the next check skips.
            if (Paper.book("recieved").exist(item)) {
                ReciveModel record = Paper.book("recieved").read(item, null);

                if (record != null) {

                    itemlist.add(record);

                    // Each stored amount must be an integer string, or parseInt throws and the
                    // load stops partway.
                    int amount = Integer.parseInt(record.getAmount());

                    amountTotal = amountTotal + amount;


                }
            }
        }

        // The adapter is replaced only when records exist; with none, the list is hidden and any
        // earlier adapter stays attached.
        if (itemlist.size() > 0) {
            historyRecivedAdapter = new HistoryRecivedAdapter(getContext(), itemlist, this);
            recycleHistory.setAdapter(historyRecivedAdapter);
            recycleHistory.setVisibility(View.VISIBLE);
            layoutNoItem.setVisibility(View.GONE);
        } else {
            recycleHistory.setVisibility(View.GONE);
            layoutNoItem.setVisibility(View.VISIBLE);
        }


        txtTotal.setText(String.valueOf(amountTotal));

    }

    @Override
    public void onResume() {
        super.onResume();
        populateList();
    }

    /**
     * Adapter callback. The whole list is reloaded and status is not used.
     */
    @Override
    public void onEvent(int status) {
        populateList();
    }
}
