/*
 * Shows the shared confirm dialog.
 */
package com.brarefen.common.widget.dialog;

import android.content.Context;

public class DialogUtil {
    /**
     * Builds and shows the dialog in one call. The returned instance lets a caller dismiss it
     * before the user taps a button.
     */
    public static ConfirmDialog showConfirmRreceiptDialog(Context context, String title, String content, ConfirmDialog.OnDialogClickListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context, title, content, listener);
        dialog.show();
        return dialog;
    }
}
