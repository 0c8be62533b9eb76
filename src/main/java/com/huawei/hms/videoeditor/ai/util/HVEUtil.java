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
import java.util.Map;

public class HVEUtil {
    /**
     * Returns the CodecUtil result unchanged; isVideo treats any non-null result as a video.
     */
    public static VideoInfo getVideoInfo(String str) {
        return CodecUtil.isIllegalVideo(str);
    }

    public static boolean isLegalImage(String str) {
        if (TextUtils.isEmpty(str)) {
            Logger.error("HVEUtil", "isLegalImage path empty return");
            return false;
        }
        Map<String, String> map = FileUtils2.fileTypes;
        String sb = null;
        // Set when the lookup key is decided without logging the header
        String str2 = null;
        FileInputStream inputStream = null;
        try {
            inputStream = FileUtils2.openInputStream(new File(str));
            // At most three header bytes are read; the count is only logged, so a shorter file
            // still gets a hex string built from the array.
            byte[] bArr = new byte[3];
            int read = inputStream.read(bArr, 0, 3);
            StringBuilder sb2 = new StringBuilder();
            Logger.info("FileTypeUtil", sb2.append("getFileHeader, is.read :").append(read).toString());
            sb = FileUtils2.bytesToHex(bArr);
            if (TextUtils.isEmpty(sb)) {
                str2 = "";
            } else {
                // After an all-zero three-byte start, the next nine bytes decide the key: "000000"
                // is kept only when isValidImage accepts the file, otherwise the key is forced to
                // empty.
                if (sb.equals("000000")) {
                    byte[] bArr2 = new byte[9];
                    if (inputStream.read(bArr2, 0, 9) != 0) {
                        sb = FileUtils2.bytesToHex(bArr2);
                        // "ftypheic" box of an HEIC file
                        if (!TextUtils.isEmpty(sb) && sb.equalsIgnoreCase("186674797068656963")) {
                            str2 = FileUtils2.isValidImage(str) ? "000000" : "";
                        } else {
                            str2 = "";
                        }
                    }
                }
                // "II*" header of a little-endian TIFF file
                if (str2 == null && sb.equals("49492A")) {
                    str2 = FileUtils2.isValidImage(str) ? sb : "";
                }
            }
        } catch (FileNotFoundException e) {
            Logger.error("FileTypeUtil", new StringBuilder().append("File is not found. ")
                    .append(e.getMessage()).toString());
        } catch (IOException e) {
            Logger.error("FileTypeUtil", new StringBuilder().append("Fail to read is. ")
                    .append(e.getMessage()).toString());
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
        if (str2 == null) {
            Logger.info("FileTypeUtil", "FileHeader:" + sb);
            str2 = sb;
        }
        // True only when the map yields a non-null, non-empty type.
        String type = map.get(str2);
        return type != null && !type.isEmpty();
    }

    public static boolean isVideo(String str) {
        return CodecUtil.isIllegalVideo(str) != null;
    }
}
