/*
 * Edits the text of one BubbleTextView: the input starts with the bubble's text, a counter shows
 * its length against the limit, and "done" hands the bubble and the new text to the
 * CompleteCallBack and closes the dialog.
 */
package com.solmevan.complete.widget.view.stickerview;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import com.solmevan.complete.databinding.VbvViewInputDialogBinding;

public class BubbleInputDialog extends Dialog {
    private static final int MAX_COUNT = 50;
    private final VbvViewInputDialogBinding binding;
    private BubbleTextView bubbleTextView;
    private CompleteCallBack completeCallBack;

    public BubbleInputDialog(Context context) {
        super(context);
        binding = VbvViewInputDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The LengthFilter caps the input at MAX_COUNT characters, so the counter never passes
        // 50/50; it also trims longer text put in through setText, including a bubble's text in
        // setBubbleTextView.
        binding.etBubbleInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        binding.etBubbleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires for typing and for setText alike, so the counter stays in
                // step when setBubbleTextView preloads the bubble's text.
                showCount(s.length());
            }
        });
        // The dialog closes even when no callback is set, in which case the edit is dropped; the
        // callback receives whichever bubble the last setBubbleTextView stored, or null if none
        // was stored.
        binding.tvActionDone.setOnClickListener(v -> {
            if (completeCallBack != null) {
                completeCallBack.onComplete(bubbleTextView, binding.etBubbleInput.getText().toString());
            }
            dismiss();
        });
        // Starts the counter at 0/50 before any text has been set.
        showCount(0);
    }

    /**
     * Call before showing so the input starts with this bubble's text; the cursor goes to the end
     * so typing appends to it.
     */
    public void setBubbleTextView(BubbleTextView bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
        binding.etBubbleInput.setText(bubbleTextView.getText());
        binding.etBubbleInput.setSelection(binding.etBubbleInput.length());
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.completeCallBack = completeCallBack;
    }

    private void showCount(int count) {
        binding.tvShowCount.setText(count + "/" + MAX_COUNT);
    }

    public interface CompleteCallBack {
        /**
         * The bubble arrives typed as View, so a receiver must cast it back to BubbleTextView to
         * set its text.
         */
        void onComplete(View bubbleTextView, String text);
    }
}
