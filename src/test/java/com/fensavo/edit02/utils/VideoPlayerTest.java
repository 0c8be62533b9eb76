/*
 * Tests that `VideoPlayer` loads a 2.4-second clip and reports its length. The two listener
 * callbacks write into one-element arrays, which the anonymous class can change. After `play` the
 * test waits for the first-time callback, then checks that its duration is within 60 ms of
 * ffprobe's figure and that the progress callback gave the same value.
 */
package com.fensavo.edit02.utils;

import static org.junit.Assert.assertEquals;



import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadsClipAndReportsItsDuration() {
        File clip = TestMedia.clip(tmp.getRoot(), "clip.mp4", 2.4, 320, 240, true);
        // ffprobe's length in seconds turned into milliseconds: about 2.4 s gives about 2400.
        long expected = Math.round(TestMedia.duration(clip) * 1000);
        // -1 marks "not yet called", and the wait below runs until a positive duration arrives.
        long[] first = {-1};
        long[] progressDuration = {-1};
        VideoPlayer player = new VideoPlayer(RuntimeEnvironment.getApplication());
        player.setUpdateListener(new VideoPlayer.OnProgressUpdateListener() {
            @Override
            public void onProgressUpdate(long currentPosition, long duration, long bufferedPosition) {
                progressDuration[0] = duration;
            }

            @Override
            public void onFirstTimeUpdate(long duration, long currentPosition) {
                first[0] = duration;
            }
        });
        player.initMediaSource(RuntimeEnvironment.getApplication(), clip.getPath());
        player.play(true);
        // Waits up to 20,000 ms, as the callbacks arrive after `play` has returned.
        TestMedia.await(() -> first[0] > 0, 20000);
        assertEquals(expected, first[0], 60);
        // The progress callback must already have reported the same duration by the time the
        // first-time one has.
        assertEquals(first[0], progressDuration[0]);
        // Released at the end so the player does not outlive the test.
        player.release();
    }
}
