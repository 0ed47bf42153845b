/*
 * Lists every record in the "sent" Paper book, adding up both amounts and charges, shows the
 * amount total, and passes both sums to DialogAmounts when the total is tapped. The list is
 * rebuilt from storage on each onResume and each adapter event, and the search text filters it
 * through the adapter. Initialising Paper in onCreateView comes before that first reload.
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

import com.landero.easypaisa.Adapters.HistorySendAdapter;
import com.landero.easypaisa.Dialogs.DialogAmounts;
import com.landero.easypaisa.Modals.SentModel;
import com.landero.easypaisa.R;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class FrgamentHistorySend extends Fragment implements HistorySendAdapter.EventListener {



    RecyclerView recycleHistory;
    List<SentModel> itemlist = new ArrayList<>();
    List<String> tempList;
    /**
     * Sum of all stored amounts, rebuilt from zero by populateList.
     */
    int amountTotal=0;
    /**
     * Sum of all stored charges; it is not displayed here and is only passed to the dialog.
     */
    int chargesTotalCollected=0;
    EditText editSearch;
    HistorySendAdapter historySendAdapter;
    CardView layoutNoItem;
    TextView txtAmountTotal;

    public static FrgamentHistorySend newInstance(int someInt, String someTitle) {

        FrgamentHistorySend myFragment = new FrgamentHistorySend();

        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paper is initialised here so that onResume can read the "sent" book.
        Paper.init(getContext());

        View view = inflater.inflate(R.layout.fragment_fragment_history_quotations, container, false);

        recycleHistory = view.findViewById(R.id.recycleHistory);
        recycleHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        layoutNoItem = view.findViewById(R.id.layoutNOItemFound);
        txtAmountTotal = view.findViewById(R.id.editTotal);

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
                    historySendAdapter.getFilter().filter(s.toString());
                }


            }
        });

        setListeners();
        return view;
    }

    void setListeners() {


        txtAmountTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new DialogAmounts(getContext(), amountTotal, chargesTotalCollected).show();

            }
        });


    }

    public void populateList() {

        // A fresh list and zeroed sums on every call keep reloads from adding the same records
        // twice.
        itemlist = new ArrayList<>();
        amountTotal = 0;
        chargesTotalCollected = 0;

        tempList = Paper.book("sent").getAllKeys();

        for (String item : tempList) {

            // Each key is rechecked and read with a null default, and null records are skipped.
            if (Paper.book("sent").exist(item)) {
                SentModel record = Paper.book("sent").read(item, null);

                if (record != null) {

                    itemlist.add(record);

                    int amount = Integer.parseInt(record.getAmount());
                    // A charges text of "00", saved when charges are included, parses to 0; an
                    // empty or non-numeric string throws and stops the load.
                    int charges = Integer.parseInt(record.getCharges_amount());

                    amountTotal = amountTotal + amount;
                    chargesTotalCollected = chargesTotalCollected + charges;

                }
            }
        }

        // The adapter is rebuilt only when records exist; with none, the list is hidden and the
        // no-item card is shown.
        if (itemlist.size() > 0) {
            historySendAdapter = new HistorySendAdapter(getContext(), itemlist, this);
            recycleHistory.setAdapter(historySendAdapter);
            recycleHistory.setVisibility(View.VISIBLE);
            layoutNoItem.setVisibility(View.GONE);
        } else {
            recycleHistory.setVisibility(View.GONE);
            layoutNoItem.setVisibility(View.VISIBLE);
        }

        // Only the amount total is displayed; the charges total is seen only in the dialog.
        txtAmountTotal.setText(String.valueOf(amountTotal));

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
