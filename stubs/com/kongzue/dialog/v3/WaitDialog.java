package com.kongzue.dialog.v3;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Replacement for DialogV3's WaitDialog (not served): a modal wait dialog with a message.
 */
public class WaitDialog {

    public static TipDialog show(Context context, CharSequence message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        return new TipDialog(dialog);
    }
}
