/*
 * A plain dialog with no layout of its own that only keeps the context it was built with.
 */
package com.landero.easypaisa.Dialogs;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class DialogScreenVerification extends Dialog {

    Context context;

    public DialogScreenVerification(@NonNull Context context) {
        super(context);
        this.context=context;
    }
}
