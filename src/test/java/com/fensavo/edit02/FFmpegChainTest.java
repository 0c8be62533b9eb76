package com.fensavo.edit02;

import android.app.Application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fensavo.edit02.utils.VTBVvbStringUtils;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.hw.videoprocessor.VideoProcessor;
import com.marvhong.videoeffect.FillMode;
import com.marvhong.videoeffect.composer.Mp4Composer;
import com.marvhong.videoeffect.helper.MagicFilterFactory;
import com.marvhong.videoeffect.helper.MagicFilterType;
import com.marvhong.videoeffect.utils.ConfigUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import testsupport.TestMedia;
import wseemann.media.FFmpegMediaMetadataRetriever;

/** The tools' ffmpeg work, as their screens call it, done by the stand-ins with Debian's ffmpeg. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FFmpegChainTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void resetFilter() {
        ConfigUtils.getInstance().setMagicFilterType(MagicFilterType.NONE);
    }

    /** Records what executeSync reports. */
    static class Recorder implements OnHandleListener {
        final List<Integer> progress = new ArrayList<>();
        boolean begun;
        Integer result;
        String msg;

        @Override
        public void onBegin() {
            begun = true;
        }

        @Override
        public void onMsg(String msg) {
        }

        @Override
        public void onProgress(int progress, int duration) {
            this.progress.add(progress);
        }

        @Override
        public void onEnd(int result, String msg) {
            this.result = result;
            this.msg = msg;
        }
    }

    private File clip(String name, int w, int h) {
        return TestMedia.clip(tmp.getRoot(), name, 4, w, h, true);
    }

    @Test
    public void cropCommandOfTheCropScreenWritesTheRegionAndReportsProgress() {
        File in = clip("in.mp4", 320, 240);
        File out = new File(tmp.getRoot(), "crop.mp4");
        // VideoCropping2Activity's template: crop=w:h:x:y
        String[] cmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -strict -2 -vf crop=%d:%d:%d:%d:exact=0 -preset superfast %s",
                in.getPath(), 160, 120, 40, 20, out.getPath());
        Recorder r = new Recorder();
        new FFmpegHandler(null).executeSync(cmd, r);

        assertTrue(r.begun);
        assertEquals(Integer.valueOf(0), r.result);
        assertArrayEquals(new String[]{"160", "120"}, size(out));
        assertEquals(4.0, TestMedia.duration(out), 0.2);
        assertTrue(r.progress.size() > 0);
        for (int i = 1; i < r.progress.size(); i++) {
            assertTrue(r.progress.get(i) >= r.progress.get(i - 1));
        }
        assertTrue(r.progress.get(r.progress.size() - 1) >= 90);
    }

    @Test
    public void noiseReductionCommandRunsWithTheOldOptionName() {
        File in = clip("in.mp4", 160, 120);
        File out = new File(tmp.getRoot(), "nr.mp4");
        // VideoNoiseReduction2Activity's template, with the -nr this ffmpeg calls -noise_reduction
        String[] cmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -nr 500 -preset superfast %s", in.getPath(), out.getPath());
        Recorder r = new Recorder();
        new FFmpegHandler(null).executeSync(cmd, r);

        assertEquals(r.msg, Integer.valueOf(0), r.result);
        assertEquals(4.0, TestMedia.duration(out), 0.2);
    }

    @Test
    public void failingCommandReportsNonZero() {
        File out = new File(tmp.getRoot(), "none.mp4");
        String[] cmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -i %s -vf reverse %s", new File(tmp.getRoot(), "missing.mp4").getPath(), out.getPath());
        Recorder r = new Recorder();
        new FFmpegHandler(null).executeSync(cmd, r);

        assertNotEquals(Integer.valueOf(0), r.result);
        assertTrue(r.msg, r.msg.contains("missing.mp4"));
        assertTrue(!out.exists());
    }

    @Test
    public void mergeStacksSideBySideOrAbove() {
        File a = clip("a.mp4", 160, 120);
        File b = clip("b.mp4", 160, 120);
        File side = new File(tmp.getRoot(), "side.mp4");
        File above = new File(tmp.getRoot(), "above.mp4");
        Recorder r1 = new Recorder(), r2 = new Recorder();
        // MergeActivity: mode 1 when horizontal, 2 when vertical
        new FFmpegHandler(null).executeSync(FFmpegUtil.multiVideo(a.getPath(), b.getPath(), side.getPath(), 1), r1);
        new FFmpegHandler(null).executeSync(FFmpegUtil.multiVideo(a.getPath(), b.getPath(), above.getPath(), 2), r2);

        assertEquals(r1.msg, Integer.valueOf(0), r1.result);
        assertEquals(r2.msg, Integer.valueOf(0), r2.result);
        assertArrayEquals(new String[]{"320", "120"}, size(side));
        assertArrayEquals(new String[]{"160", "240"}, size(above));
        assertEquals("audio", TestMedia.probe(side, "stream=codec_type").trim().split("\\s+")[1]);
    }

    @Test
    public void retrieverReadsWidthHeightAndRotation() {
        File plain = clip("plain.mp4", 320, 240);
        File turned = new File(tmp.getRoot(), "turned.mp4");
        TestMedia.run("ffmpeg", "-v", "error", "-y", "-i", plain.getPath(), "-c", "copy", "-metadata:s:v:0", "rotate=270", turned.getPath());

        FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
        retriever.setDataSource(plain.getAbsolutePath());
        assertEquals("320", retriever.extractMetadata("video_width"));
        assertEquals("240", retriever.extractMetadata("video_height"));
        assertEquals("0", retriever.extractMetadata("rotate"));
        retriever.setDataSource(turned.getAbsolutePath());
        assertEquals(Integer.valueOf(270), Integer.valueOf(retriever.extractMetadata("rotate")));
        assertEquals("320", retriever.extractMetadata("video_width"));
        try {
            retriever.setDataSource(new File(tmp.getRoot(), "missing.mp4").getPath());
            fail("a missing file must be refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void filterExportAppliesTheChosenFilter() {
        File in = clip("in.mp4", 160, 120);
        File out = new File(tmp.getRoot(), "invert.mp4");
        final boolean[] done = new boolean[2];
        // Filter2Activity: the strip sets the type, the export takes MagicFilterFactory.getFilter()
        ConfigUtils.getInstance().setMagicFilterType(MagicFilterType.INVERT);
        new Mp4Composer(in.getPath(), out.getPath())
                .fillMode(FillMode.PRESERVE_ASPECT_FIT)
                .filter(MagicFilterFactory.getFilter())
                .mute(false)
                .flipHorizontal(false)
                .flipVertical(false)
                .listener(new Mp4Composer.Listener() {
                    @Override
                    public void onProgress(double progress) {
                    }

                    @Override
                    public void onCompleted() {
                        done[0] = true;
                    }

                    @Override
                    public void onCanceled() {
                        done[1] = true;
                    }

                    @Override
                    public void onFailed(Exception exception) {
                        done[1] = true;
                    }
                })
                .start();
        TestMedia.await(() -> done[0] || done[1], 60000);

        assertTrue(done[0]);
        assertArrayEquals(new String[]{"160", "120"}, size(out));
        int[] before = pixel(in, 20, 20), after = pixel(out, 20, 20);
        for (int c = 0; c < 3; c++) {
            assertEquals(255 - before[c], after[c], 40);
        }
    }

    @Test
    public void compressProcessorResizesAndFailsLoudly() throws Exception {
        File in = clip("in.mp4", 320, 240);
        File out = new File(tmp.getRoot(), "small.mp4");
        List<Float> progress = new ArrayList<>();
        // CompressVideo2Activity's chain
        VideoProcessor.processor(RuntimeEnvironment.getApplication()).input(in.getPath()).output(out.getPath())
                .progressListener(progress::add).bitrate(200000).outWidth(160).outHeight(120).process();

        assertArrayEquals(new String[]{"160", "120"}, size(out));
        assertTrue(progress.size() > 0);
        try {
            VideoProcessor.processor(RuntimeEnvironment.getApplication()).input(new File(tmp.getRoot(), "missing.mp4").getPath())
                    .output(new File(tmp.getRoot(), "x.mp4").getPath()).bitrate(200000).outWidth(160).outHeight(120).process();
            fail("the screen learns of a failed compression through the exception");
        } catch (Exception expected) {
        }
    }

    private static String[] size(File f) {
        return TestMedia.probe(f, "stream=width,height").trim().split("\\s+");
    }

    /** RGB of one pixel of the first frame. */
    private static int[] pixel(File f, int x, int y) {
        try {
            Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-i", f.getPath(), "-frames:v", "1",
                    "-vf", "format=rgb24,crop=1:1:" + x + ":" + y, "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
            byte[] b = p.getInputStream().readAllBytes();
            String err = new String(p.getErrorStream().readAllBytes());
            p.waitFor();
            if (b.length < 3) throw new AssertionError(err);
            return new int[]{b[0] & 0xff, b[1] & 0xff, b[2] & 0xff};
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
