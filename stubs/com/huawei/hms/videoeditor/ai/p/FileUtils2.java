/*
 * Small replacement for the Huawei HMS video editor's file helpers (the SDK is not available
 * here): image types by their first three bytes in upper-case hex, and an image check that asks
 * Debian's ffprobe for the picture's width.
 */
package com.huawei.hms.videoeditor.ai.p;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FileUtils2 {
    public static final Map<String, String> fileTypes = new HashMap<>();

    static {
        fileTypes.put("FFD8FF", "jpg");
        fileTypes.put("89504E", "png");
        fileTypes.put("474946", "gif");
        fileTypes.put("524946", "webp");
        fileTypes.put("49492A", "tif");
        fileTypes.put("000000", "heic");
    }

    public static FileInputStream openInputStream(File file) throws IOException {
        return new FileInputStream(file);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static boolean isValidImage(String path) {
        try {
            Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width", "-of", "csv=p=0", path).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            return p.waitFor() == 0 && !out.isEmpty() && Integer.parseInt(out.split("\\s+")[0]) > 0;
        } catch (IOException | InterruptedException | NumberFormatException e) {
            Logger.error("FileUtils2", "isValidImage: " + e.getMessage());
            return false;
        }
    }
}
