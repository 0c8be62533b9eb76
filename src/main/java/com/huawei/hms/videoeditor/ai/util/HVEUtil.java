/*
 * Decides whether a path names a supported image by reading its first bytes as a hex key and
 * looking that key up in FileUtils2.fileTypes. Some headers get a second check through
 * FileUtils2.isValidImage before their key is kept. The video methods pass the path to
 * CodecUtil.isIllegalVideo.
 */
package com.huawei.hms.videoeditor.ai.util;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.ai.p.LogHelper;
import com.huawei.hms.videoeditor.ai.p.FileUtils2;
import com.huawei.hms.videoeditor.ai.p.Logger;
import com.huawei.hms.videoeditor.ai.p.VideoInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class HVEUtil {
    /**
     * Returns the CodecUtil result unchanged; isVideo treats any non-null result as a video.
     */
    public static VideoInfo getVideoInfo(String path) {
        return CodecUtil.isIllegalVideo(path);
    }

    public static boolean isLegalImage(String path) {
        if (TextUtils.isEmpty(path)) {
            Logger.error("HVEUtil", "isLegalImage path empty return");
            return false;
        }
        String hex = null;
        // Set when the lookup key is decided without logging the header
        String key = null;
        FileInputStream inputStream = null;
        try {
            inputStream = FileUtils2.openInputStream(new File(path));
            // At most three header bytes are read; the count is only logged, so a shorter file
            // still gets a hex string built from the array.
            byte[] header = new byte[3];
            int read = inputStream.read(header, 0, 3);
            Logger.info("FileTypeUtil", "getFileHeader, is.read :" + read);
            hex = FileUtils2.bytesToHex(header);
            if (TextUtils.isEmpty(hex)) {
                key = "";
            } else {
                // After an all-zero three-byte start, the next nine bytes decide the key: "000000"
                // is kept only when isValidImage accepts the file, otherwise the key is forced to
                // empty.
                if (hex.equals("000000")) {
                    byte[] box = new byte[9];
                    if (inputStream.read(box, 0, 9) != 0) {
                        hex = FileUtils2.bytesToHex(box);
                        // "ftypheic" box of an HEIC file
                        if (!TextUtils.isEmpty(hex) && hex.equalsIgnoreCase("186674797068656963")) {
                            key = FileUtils2.isValidImage(path) ? "000000" : "";
                        } else {
                            key = "";
                        }
                    }
                }
                // "II*" header of a little-endian TIFF file
                if (key == null && hex.equals("49492A")) {
                    key = FileUtils2.isValidImage(path) ? hex : "";
                }
            }
        } catch (FileNotFoundException e) {
            Logger.error("FileTypeUtil", "File is not found. " + e.getMessage());
        } catch (IOException e) {
            Logger.error("FileTypeUtil", "Fail to read is. " + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogHelper.logError(e, LogHelper.builder("Fail to close is. "), "FileTypeUtil");
                }
            }
        }
        // With no key chosen, the raw header hex is the key, e.g. bytes 0x12 0x34 0x56 give
        // "123456".
        if (key == null) {
            Logger.info("FileTypeUtil", "FileHeader:" + hex);
            key = hex;
        }
        // True only when the map yields a non-null, non-empty type.
        String type = FileUtils2.fileTypes.get(key);
        return type != null && !type.isEmpty();
    }

    public static boolean isVideo(String path) {
        return CodecUtil.isIllegalVideo(path) != null;
    }
}
