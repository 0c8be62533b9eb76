/*
 * The camera's mode strip: one label per tab in a row, the selected one highlighted. Tapping
 * another label selects it and reports it through OnSelectedChangedListener; moveToRight slides
 * the selection back one tab to the left (as when a tab could not be opened).
 */
package com.solmevan.complete.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class CameraIndicator extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#FFD54F");
    private static final int COLOR_NORMAL = Color.WHITE;
    private Tab[] tabs = new Tab[0];
    private int selected = 0;
    private OnSelectedChangedListener listener;

    public CameraIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setTabs(Tab... tabs) {
        this.tabs = tabs;
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            TextView label = new TextView(getContext());
            label.setText(tabs[i].getText());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            label.setPadding(padding, padding / 2, padding, padding / 2);
            label.setOnClickListener(v -> select(index));
            addView(label);
        }
        selected = 0;
        highlight();
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        this.listener = listener;
    }

    /** The strip moves right, so the tab left of the selected one becomes selected. */
    public void moveToRight() {
        if (selected > 0) {
            select(selected - 1);
        }
    }

    private void select(int index) {
        if (index == selected) {
            return;
        }
        selected = index;
        highlight();
        if (listener != null) {
            listener.onChange(index, tabs[index]);
        }
    }

    private void highlight() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public interface Tab {
        String getText();
    }

    public interface OnSelectedChangedListener {
        void onChange(int index, Tab tab);
    }
}
