/*
 * A title, a message and cancel/confirm buttons. Either button dismisses the dialog and tells the
 * listener; an empty title is hidden.
 */
package com.brarefen.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarefen.common.R;

/**
 * Fields are kept until onCreate, which runs on the first show. Title, content and listener are
 * fixed per instance, so new text needs a new dialog.
 */
public class ConfirmDialog extends Dialog {
    private final String title;
    private final String content;
    private final OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void confirm();

        void cancel();
    }

    public ConfirmDialog(@NonNull Context context, String title, String content, OnDialogClickListener listener) {
        // R.style.MyDialog is passed to the Dialog constructor as the window theme, so every
        // confirm popup shares that look.
        super(context, R.style.MyDialog);
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_confirm);
        // With cancelable false, neither the back key nor an outside tap can close the dialog. The
        // only ways out are the two buttons, so the listener always hears confirm or cancel.
        setCancelable(false);
        TextView tvTitle = findViewById(R.id.tv_confirm_title);
        tvTitle.setText(title);
        // GONE rather than INVISIBLE means a null or empty title takes no space, and the message
        // moves up to the top.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_confirm_content)).setText(content);
        findViewById(R.id.tv_confirm_cancel).setOnClickListener(v -> {
            // Dismissing before the callback lets a callback that opens something new, such as the
            // system permission request, start with this dialog already closing.
            dismiss();
            // A null listener is allowed; the buttons then only close the dialog.
            if (listener != null) {
                listener.cancel();
            }
        });
        findViewById(R.id.tv_confirm_ok).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.confirm();
            }
        });
    }
}
