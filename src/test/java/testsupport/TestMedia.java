package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Media made at test time with Debian's ffmpeg, read back with ffprobe, and made known to Robolectric's media shadows. */
public final class TestMedia {
    private TestMedia() {
    }

    /** A test-pattern clip of the given length and size, with a sine tone when audio is asked for. */
    public static File clip(File dir, String name, double seconds, int width, int height, boolean audio) {
        File out = new File(dir, name);
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "testsrc=size=" + width + "x" + height + ":rate=25:duration=" + seconds));
        if (audio) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:a", "aac"));
        }
        cmd.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", "-shortest", out.getPath()));
        run(cmd.toArray(new String[0]));
        return out;
    }

    /** A still picture of one colour (ffmpeg colour name or 0xRRGGBB). */
    public static File image(File dir, String name, int width, int height, String color) {
        File out = new File(dir, name);
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=" + color + ":s=" + width + "x" + height,
                "-frames:v", "1", out.getPath());
        return out;
    }

    /** A sine tone of the given length, in the container the name's extension gives. */
    public static File audio(File dir, String name, double seconds) {
        File out = new File(dir, name);
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, out.getPath());
        return out;
    }

    /** ffprobe's values for the given -show_entries, one per line, without keys. */
    public static String probe(File file, String entries) {
        return output("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1", file.getPath());
    }

    public static double duration(File file) {
        return Double.parseDouble(probe(file, "format=duration").trim());
    }

    /** Registers the clip's real duration and size in MediaMetadataRetriever's and MediaPlayer's shadows. */
    public static void register(File file) {
        String path = file.getPath();
        String ms = String.valueOf(Math.round(duration(file) * 1000));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
        String[] size = probe(file, "stream=width,height").trim().split("\\s+");
        if (size.length >= 2) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo(Integer.parseInt(ms), 0));
    }

    /** Idles the main looper until the condition holds, for work that ends on a background thread. */
    public static void await(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void run(String... cmd) {
        output(cmd);
    }

    private static String output(String... cmd) {
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) {
                throw new AssertionError(String.join(" ", cmd) + " failed: " + out);
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
