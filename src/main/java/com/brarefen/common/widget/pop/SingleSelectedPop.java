/*
 * Drop-down list under a tapped row. The current choice is marked as selected (it may be null);
 * tapping a choice closes the pop and hands the choice to the listener. One pop serves many lists.
 */
package com.brarefen.common.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarefen.common.R;
import com.brarefen.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.brarefen.common.entitys.SingleSelectedEntity;

import java.util.List;

/**
 * One instance is built per host and reused. Each showPop rebuilds its rows, so the same pop can
 * serve lists of different lengths.
 */
public class SingleSelectedPop extends PopupWindow {
    private final Context context;
    private final LinearLayout items;

    public SingleSelectedPop(Context context) {
        super(context);
        this.context = context;
        // The content is inflated with no parent, so the root's layout params are ignored. Width
        // comes from setWidth in showPop, and height comes from the WRAP_CONTENT below.
        View content = LayoutInflater.from(context).inflate(R.layout.common_pop_single_selected, null);
        items = content.findViewById(R.id.ll_pop_items);
        setContentView(content);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.colorWhiteFFF)));
        // Focusable plus outside-touchable with a non-null background lets the back key or a tap
        // outside dismiss the pop without calling the listener.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void showPop(View anchor, List<SingleSelectedEntity> list, SingleSelectedEntity current, BaseAdapterOnClick listener) {
        // Clears the rows left from the previous list before adding the new ones.
        items.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < list.size(); i++) {
            SingleSelectedEntity entity = list.get(i);
            // Passing items with attachToRoot false gives the row LinearLayout params; it is added
            // by hand further down.
            TextView item = (TextView) inflater.inflate(R.layout.common_item_single_selected, items, false);
            item.setText(entity.getKey());
            // Matching is by key, not by object. For example, a current entity from an earlier
            // list with key "720P" still marks the "720P" row. A null current marks no row.
            item.setSelected(current != null && entity.getKey().equals(current.getKey()));
            // The index is copied into a final local so each row's lambda reports its own
            // position.
            final int position = i;
            item.setOnClickListener(v -> {
                dismiss();
                listener.baseOnClick(v, position, entity);
            });
            items.addView(item);
        }
        // An anchor that is not laid out yet has width 0, so the pop falls back to wrapping its
        // content. An anchor 720 px wide gives a pop 720 px wide.
        setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        showAsDropDown(anchor);
    }
}
