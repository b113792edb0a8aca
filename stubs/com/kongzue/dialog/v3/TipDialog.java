package com.kongzue.dialog.v3;

import android.app.Dialog;

/**
 * Replacement for DialogV3's TipDialog (not served): a shown dialog that doDismiss closes.
 */
public class TipDialog {

    final Dialog dialog;

    TipDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
