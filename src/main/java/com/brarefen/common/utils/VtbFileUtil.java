/*
 * The app's output folder (created on demand, in app-specific storage so FFmpeg and the camera can
 * write into it by path) and the copy of a finished video into the system gallery.
 */
package com.brarefen.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VtbFileUtil {

    /**
     * Absolute path of the folder dirName, without a trailing separator.
     */
    public static String getBaseFilePath(Context context, String dirName) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Same folder; the flag does not change where files go.
     */
    public static String getBaseFilePath(Context context, String dirName, boolean flag) {
        return getBaseFilePath(context, dirName);
    }

    /**
     * 保存到相册: adds a copy of the video to the gallery (Movies), or on Android 9 and below registers
     * the file by its path.
     */
    public static void saveVideoToAlbum(Context context, String path) {
        File file = new File(path);
        String ext = file.getName().substring(file.getName().lastIndexOf('.') + 1); // names may hold non-URL characters
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, mime == null ? "video/" + ext : mime);
        ContentResolver resolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
            resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            return;
        }
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        values.put(MediaStore.Video.Media.IS_PENDING, 1);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("no output stream for " + uri);
            }
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            VtbLogUtil.e("VtbFileUtil", e);
            resolver.delete(uri, null, null);
            return;
        }
        values.clear();
        values.put(MediaStore.Video.Media.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
    }
}
