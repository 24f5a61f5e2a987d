/*
 * Builds a NiftyDialogBuilder with the given title and message. The caller still adds the second
 * button's listener and shows the dialog.
 */
package com.telrelor.finance.until;

import android.content.Context;

/**
 * Makes the app's two-button message dialog.
 */
public class DialogUtilsTwo {

    public static NiftyDialogBuilder createDialog(Context context, String title, String message) {
        return new NiftyDialogBuilder(context, title, message);
    }
}
