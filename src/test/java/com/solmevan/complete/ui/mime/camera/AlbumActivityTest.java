/*
 * Exercises the album screen against rows written straight into the app's album database. Each
 * mode lists only its own type, newest first, and a video cell opens the player screen. Deleting
 * asks for confirmation before removing both the row and its file. Each test inserts rows that
 * point at files created in the app's files directory, then opens the activity with a mode extra.
 * It reads the shown names back from the tags the cells leave on their image views. The database
 * singleton is cleared after each test through the camera test's helper.
 */
package com.solmevan.complete.ui.mime.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import com.solmevan.complete.R;
import com.solmevan.complete.dao.VbvAlbumDao;
import com.solmevan.complete.dao.VbvDatabaseManager;
import com.solmevan.complete.entitys.VbvAlbumEntity;
import com.solmevan.complete.ui.adapter.MediaAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    private Application app;
    private VbvAlbumDao dao;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        dao = VbvDatabaseManager.getInstance(app).getAlbumDao();
    }

    @After
    public void tearDown() throws Exception {
        CameraActivityTest.resetDatabase();
    }

    /**
     * Creates an empty file so that deletion can be checked on disk, then inserts a row pointing
     * at it. The createTime decides the list order: the tests use 1000, 1500 and 2000 to check
     * newest first.
     */
    private File row(String type, String name, long time) throws Exception {
        File file = new File(app.getFilesDir(), name);
        assertTrue(file.createNewFile());
        VbvAlbumEntity entity = new VbvAlbumEntity();
        entity.setPath(file.getPath());
        entity.setName(name);
        entity.setType(type);
        entity.setCreateTime(time);
        dao.insert(entity);
        return file;
    }

    /**
     * The tests open photos with mode 0 and videos with mode 1. Idling the main looper lets posted
     * work finish before the caller reads the RecyclerView.
     */
    private AlbumActivity open(int mode) {
        Intent intent = new Intent(app, AlbumActivity.class).putExtra("mode", mode);
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Only attached children are read, so every row has to fit on screen. The tag under R.id.iv on
     * each image view is cast to a String path, and only its file name is kept.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(new File((String) list.getChildAt(i).findViewById(R.id.iv).getTag(R.id.iv)).getName());
        }
        return names;
    }

    @Test
    public void listsEachModeNewestFirstAndOpensAVideo() throws Exception {
        row("photo", "old.jpg", 1000);
        row("video", "clip.mp4", 1500);
        row("photo", "new.jpg", 2000);

        // Mode 0 shows new.jpg (time 2000) before old.jpg (time 1000) and leaves out the video row
        // at 1500.
        RecyclerView photos = open(0).findViewById(R.id.recycleview);
        assertEquals(List.of("new.jpg", "old.jpg"), names(photos));

        AlbumActivity videoAlbum = open(1);
        RecyclerView videos = videoAlbum.findViewById(R.id.recycleview);
        assertEquals(List.of("clip.mp4"), names(videos));
        // Clicking the video cell must start VideoShowActivity with the path in the "path" extra.
        // That intent then builds the player screen, whose PlayerView must be visible and set to
        // play when ready.
        videos.getChildAt(0).performClick();
        Intent next = shadowOf(videoAlbum).getNextStartedActivity();
        assertEquals(VideoShowActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("path").endsWith("clip.mp4"));
        VideoShowActivity player = Robolectric.buildActivity(VideoShowActivity.class, next).setup().get();
        PlayerView playerView = player.findViewById(R.id.playerView);
        assertEquals(View.VISIBLE, playerView.getVisibility());
        assertTrue(playerView.getPlayer().getPlayWhenReady());
    }

    @Test
    public void deleteRemovesRowAndFileOnlyWhenConfirmed() throws Exception {
        File kept = row("photo", "kept.jpg", 1000);
        File gone = row("photo", "gone.jpg", 2000);
        RecyclerView list = open(0).findViewById(R.id.recycleview);

        // Cancelled: row and file stay.
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        // Cancel is pressed for the second cell, the older kept.jpg, and both files and rows must
        // stay.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kept.exists());
        assertEquals(2, dao.queryAll("photo").size());

        // Confirmed on the newest (first) cell: its row and file go, the other stays.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // OK confirms deleting the first cell, gone.jpg at time 2000. Idling runs the removal and
        // the list update before the checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        List<VbvAlbumEntity> left = dao.queryAll("photo");
        assertEquals(1, left.size());
        assertEquals(kept.getPath(), left.get(0).getPath());
        // The adapter's count shows that the list itself dropped the cell, not only the database.
        assertEquals(1, ((MediaAdapter) list.getAdapter()).getItemCount());

        // The photo now first in the grid opens in the viewer.
        list.getChildAt(0).performClick();
        // The photo viewer is observed through the log: the latest entry under tag IW must name
        // the remaining file.
        List<ShadowLog.LogItem> shown = ShadowLog.getLogsForTag("IW");
        assertTrue(shown.get(shown.size() - 1).msg.contains("kept.jpg"));
    }
}
