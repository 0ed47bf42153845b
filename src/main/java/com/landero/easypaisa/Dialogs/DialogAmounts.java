/*
 * Shows two totals passed in at construction, an amount total and a charges total, as plain
 * integers in a dialog whose single button closes it.
 */
package com.landero.easypaisa.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landero.easypaisa.R;

public class DialogAmounts extends Dialog implements View.OnClickListener {

    TextView txtChargesTotal,txtAmountTotal;
    Button btnOk;
    int amountTotal,chargesTotal;

    public DialogAmounts(@NonNull Context context,int amountTotal,int chargesTotal) {
        super(context);
        this.amountTotal=amountTotal;
        this.chargesTotal=chargesTotal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_amounts);

        txtAmountTotal=findViewById(R.id.txtAmountTotal);
        txtChargesTotal=findViewById(R.id.txtChargesTotal);
        btnOk=findViewById(R.id.btnOk);

        btnOk.setOnClickListener(this);

        // String.valueOf prints the ints as given, so 1500 shows as "1500" with no grouping or
        // currency.
        txtAmountTotal.setText(String.valueOf(amountTotal));
        txtChargesTotal.setText(String.valueOf(chargesTotal));

    }

    @Override
    public void onClick(View v) {

        // The listener is attached only to btnOk, so any click here just closes the dialog.
        this.dismiss();

    }
}
