/*
 * Asks the user to confirm deleting one contact, identified by the id given to the constructor,
 * and on confirmation removes it through DbHelper. The result is shown in a centered toast and
 * written to the static AdapterContacts.contactDeleted flag. The flag is set to true only when the
 * delete call returns true; declining or a failed delete leaves it false. Both buttons dismiss the
 * dialog after setting the flag.
 */
package com.landero.easypaisa.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.landero.easypaisa.DbHelper;
import com.landero.easypaisa.Phone_Directory.AdapterContacts;
import com.landero.easypaisa.R;

public class DeleteContactDialog extends Dialog implements View.OnClickListener {

    public TextView yes,no;
    Context context;
    DbHelper dbHelper;
    String contactId;
    public  DeleteContactDialog(@NonNull Context context,String contactId) {
        super(context);
        // A helper is built for each dialog from the given context and is used only for the delete
        // in onClick.
        dbHelper=new DbHelper(context);
        this.context=context;
        this.contactId=contactId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delet_contact);

        yes=findViewById(R.id.btn_ok_dlt_contat);
        no=findViewById(R.id.btn_no_dlt_contat);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so that only width, height and gravity
        // change: the dialog spans the screen width and is as tall as its content.
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL| Gravity.CENTER;

        getWindow().setAttributes(lp);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btn_ok_dlt_contat:

                // deleteContact reports success as a boolean, and only true marks the contact as
                // deleted for the adapter.
                if (dbHelper.deleteContact(contactId)){

                    Toast toast=Toast.makeText(context, "Successfuly Deleted", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL ,0, 0);
                    toast.show();
                    AdapterContacts.contactDeleted=true;
                    this.dismiss();

                }else {
                    Toast toast=Toast.makeText(context, "Oops! Some Problem occured", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL ,0, 0);
                    toast.show();
                    AdapterContacts.contactDeleted=false;
                    this.dismiss();
                }
                break;
            // Cancel still resets the flag, so a value left by an earlier dialog is not read as a
            // deletion.
            case R.id.btn_no_dlt_contat:
                AdapterContacts.contactDeleted=false;
                this.dismiss();
                break;

        }
    }
}
