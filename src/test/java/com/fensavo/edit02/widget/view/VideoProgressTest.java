/*
 * Checks that a VideoProgress bound to a VideoView follows a real three-second clip. Once the clip
 * is prepared, the video plays and the duration label reads the clip's length. A seek moves both
 * the bar and the current-time label, and stop pauses the video. The prepared callback is fired by
 * hand, with a MediaPlayer prepared separately on the same file.
 */
package com.fensavo.edit02.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.fensavo.edit02.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VideoProgressTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void barFollowsThePreparedClip() throws Exception {
        // The clip's length of 3.0 is what the "00:03" duration label below is checked against.
        File clip = TestMedia.clip(tmp.getRoot(), "clip.mp4", 3.0, 64, 48, false);
        TestMedia.register(clip);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoView videoView = new VideoView(activity);
        VideoProgress progress = new VideoProgress(activity);
        progress.setVideoView(videoView);
        videoView.setVideoPath(clip.getPath());

        // The prepared listener registered on the VideoView is taken from its shadow and called
        // directly with this prepared player. This lets the progress view's reaction be checked
        // without waiting on the view.
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(clip.getPath());
        mp.prepare();
        shadowOf(videoView).getOnPreparedListener().onPrepared(mp);
        assertTrue(videoView.isPlaying());
        assertEquals("00:03", ((TextView) progress.findViewById(R.id.tv_progress_duration)).getText().toString());

        // A seek to 2000 ms puts the bar at progress 2000, so the bar counts in milliseconds, and
        // 2000 ms reads as "00:02".
        progress.setSeekTo(2000);
        assertEquals(2000, ((SeekBar) progress.findViewById(R.id.sb_progress)).getProgress());
        assertEquals("00:02", ((TextView) progress.findViewById(R.id.tv_progress_current)).getText().toString());

        progress.stop();
        assertFalse(videoView.isPlaying());
    }
}
