/*
 * Runs VideoGalleryAdapter in a horizontal RecyclerView on a real activity, fed by LiveData
 * holding the clip paths and the selected path. Each row must show its clip's duration in whole
 * seconds, and only the selected row shows its close icon. Tapping a row moves the selection, and
 * tapping the close icon removes that path from the list LiveData and the row from the adapter. A
 * clip unknown to the media shadows shows 0s.
 */
package com.fensavo.edit02.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensavo.edit02.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VideoGalleryAdapterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Kept as a field so row can lay out the current test's list.
     */
    private RecyclerView recycler;

    /**
     * Runs pending main-loop work such as LiveData updates, then measures and lays the list out at
     * 800 by 200 so rows exist as children before getChildAt reads one.
     */
    private View row(int i) {
        shadowOf(Looper.getMainLooper()).idle();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 800, 200);
        return recycler.getChildAt(i);
    }

    private static String duration(View row) {
        return ((TextView) row.findViewById(R.id.duration)).getText().toString();
    }

    private static int close(View row) {
        return row.findViewById(R.id.ic_close).getVisibility();
    }

    @Test
    public void rowsShowClipsAndFollowSelectionAndRemoval() {
        // 1.5 s and 3.2 s show as 1s and 3s, so the shown seconds are truncated, not rounded.
        File a = TestMedia.clip(tmp.getRoot(), "a.mp4", 1.5, 160, 120, false);
        File b = TestMedia.clip(tmp.getRoot(), "b.mp4", 3.2, 160, 120, false);
        // Registering tells the media shadows each clip's duration; without it the row shows 0s,
        // as the second test shows.
        TestMedia.register(a);
        TestMedia.register(b);
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        MutableLiveData<List<String>> paths = new MutableLiveData<>(new ArrayList<>(Arrays.asList(a.getPath(), b.getPath())));
        // b starts selected, so only row 1 shows its close icon at first.
        MutableLiveData<String> selected = new MutableLiveData<>(b.getPath());
        recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(new VideoGalleryAdapter(activity, paths, selected, R.layout.vbv_item_video_concat));
        activity.setContentView(recycler);

        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals("1s", duration(row(0)));
        assertEquals("3s", duration(row(1)));
        assertEquals(View.GONE, close(row(0)));
        assertEquals(View.VISIBLE, close(row(1)));

        // Tapping row 0 writes its path into selected, and the close icons swap.
        row(0).performClick();
        assertEquals(a.getPath(), selected.getValue());
        assertEquals(View.VISIBLE, close(row(0)));
        assertEquals(View.GONE, close(row(1)));

        // Removing a leaves only b, which is now at position 0 and keeps its 3s label.
        row(0).findViewById(R.id.ic_close).performClick();
        assertEquals(Arrays.asList(b.getPath()), paths.getValue());
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("3s", duration(row(0)));
    }

    @Test
    public void clipWithoutADurationInItsMetadataShowsZeroSeconds() {
        File a = TestMedia.clip(tmp.getRoot(), "a.mp4", 1.5, 160, 120, false); // not registered: no duration known
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The selection LiveData holds no value, so this row is not the selected one.
        recycler.setAdapter(new VideoGalleryAdapter(activity, new MutableLiveData<>(new ArrayList<>(Arrays.asList(a.getPath()))),
                new MutableLiveData<>(), R.layout.vbv_item_video_concat));
        activity.setContentView(recycler);

        assertEquals("0s", duration(row(0)));
    }
}
