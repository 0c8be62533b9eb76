/*
 * Checks the filter catalogue from FilterProvide: each of its 22 entries is bound into the effect
 * item layout and must give a drawable and a non-empty name. Its key must also map through
 * getFilter to a filter whose string form differs from every other entry's. The format list must
 * hold five entries with mp4 first.
 */
package com.fensavo.edit02.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensavo.edit02.R;
import com.fensavo.edit02.entitys.FilterEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FilterProvideTest {

    @Test
    public void everyFilterEntryFillsAnItemAndMapsToItsOwnFilter() {
        Context context = RuntimeEnvironment.getApplication();
        List<FilterEntity> all = FilterProvide.getFilterAll(context);
        assertEquals(22, all.size());
        Set<String> filters = new HashSet<>();
        for (FilterEntity entity : all) {
            // A fresh item is inflated without a parent for each entry, standing for one list row.
            View item = LayoutInflater.from(context).inflate(R.layout.vbv_item_video_effect, null, false);
            ImageView iv = item.findViewById(R.id.iv);
            TextView tv = item.findViewById(R.id.tv);
            iv.setImageResource(entity.getImg());
            tv.setText(entity.getName());
            assertNotNull(iv.getDrawable());
            assertFalse(tv.getText().toString().isEmpty());
            // Collected as strings, so the set's size counts distinct filters.
            filters.add(FilterProvide.getFilter(entity.getKey()).toString());
        }
        // Only the first entry falls to the pass-through filter; every key has its own case.
        assertEquals("NONE", FilterProvide.getFilter(all.get(0).getKey()).toString());
        // 22 distinct strings for 22 entries means no two keys share a filter, the first entry's
        // NONE included.
        assertEquals(22, filters.size());
        assertNotEquals("NONE", FilterProvide.getFilter(all.get(1).getKey()).toString());

        assertEquals("mp4", FilterProvide.getFormat().get(0).getKey());
        assertEquals(5, FilterProvide.listFormat.size());
    }
}
