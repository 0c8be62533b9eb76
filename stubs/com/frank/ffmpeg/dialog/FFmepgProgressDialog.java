// Working replacement for the FFmpeg module's progress dialog (com.frank.ffmpeg.dialog, a local module of
// the original build, not served): a dialog showing a title, a progress bar and the percent; the Builder
// keeps updating the dialog it created.
package com.frank.ffmpeg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class FFmepgProgressDialog extends Dialog {
    private final TextView title;
    private final ProgressBar bar;
    private final TextView percent;
    private final LinearLayout root;

    private FFmepgProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        percent = new TextView(context);
        percent.setTextColor(Color.DKGRAY);
        root.addView(title);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(percent);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setProgressValue(0);
    }

    private void setProgressValue(int progress) {
        bar.setProgress(progress);
        percent.setText(progress + "%");
    }

    public static class Builder {
        private final Context context;
        private FFmepgProgressDialog dialog;
        private String title = "";
        private int progress;
        private View.OnClickListener onClick;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            if (dialog != null) {
                dialog.title.setText(title);
            }
            return this;
        }

        public Builder setProgress(int progress) {
            this.progress = progress;
            if (dialog != null) {
                dialog.setProgressValue(progress);
            }
            return this;
        }

        /** Called when the dialog's content is tapped. */
        public Builder setOnClick(View.OnClickListener onClick) {
            this.onClick = onClick;
            if (dialog != null) {
                dialog.root.setOnClickListener(onClick);
            }
            return this;
        }

        public FFmepgProgressDialog create() {
            dialog = new FFmepgProgressDialog(context);
            setTitle(title);
            setProgress(progress);
            setOnClick(onClick);
            return dialog;
        }
    }
}
