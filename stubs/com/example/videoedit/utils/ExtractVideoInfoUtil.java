// Stand-in for the videoedit module's ExtractVideoInfoUtil (com.example.videoedit, a local module of the
// original build): holds a MediaMetadataRetriever opened on the video until release().
package com.example.videoedit.utils;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class ExtractVideoInfoUtil {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public ExtractVideoInfoUtil(String path) {
        retriever.setDataSource(path);
    }

    public void release() {
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
    }
}
