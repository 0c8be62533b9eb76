// Working replacement for wseemann's FFmpegMediaMetadataRetriever (its native libraries are Android-only):
// reads a video's width, height and rotation with Debian's /usr/bin/ffprobe, as Strings.
package wseemann.media;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class FFmpegMediaMetadataRetriever {
    private final Map<String, String> values = new HashMap<>();

    public void setDataSource(String path) throws IllegalArgumentException {
        values.clear();
        try {
            Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height:stream_side_data=rotation", "-of", "default=nw=1", path)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line; (line = r.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String key = line.substring(0, eq), value = line.substring(eq + 1).trim();
                if (key.equals("width") || key.equals("height")) {
                    values.put("video_" + key, value);
                } else if (key.equals("rotation")) {
                    long quarter = Math.round(Double.parseDouble(value) / 90);
                    values.put("rotate", String.valueOf(((quarter % 4 + 4) % 4) * 90));
                }
            }
            if (p.waitFor() != 0 || !values.containsKey("video_width")) {
                values.clear();
                throw new IllegalArgumentException("no video stream in " + path);
            }
            values.putIfAbsent("rotate", "0");
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** "video_width", "video_height" or "rotate"; null for other keys or before a data source is set. */
    public String extractMetadata(String key) {
        return values.get(key);
    }

    /** Frees the retriever; ffprobe has already exited, so only the values read are dropped. */
    public void release() {
        values.clear();
    }
}
