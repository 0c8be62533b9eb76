/*
 * Item click of the base adapters and pops: the view, its position and its item.
 */
package com.brarefen.common.baseUi.baseAdapter;

import android.view.View;

public interface BaseAdapterOnClick {
    void baseOnClick(View v, int position, Object obj);
}
