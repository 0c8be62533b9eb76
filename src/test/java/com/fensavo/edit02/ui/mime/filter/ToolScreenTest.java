package com.fensavo.edit02.ui.mime.filter;

import android.app.Activity;

import com.fensavo.edit02.ui.mime.ToolFlow;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import testsupport.TestMedia;

/** What the filter screens' tests share: the screen that starts the tool, as OneMainFragment does, and the clip it hands on. */
abstract class ToolScreenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    final Activity host = ToolFlow.host();
    File clip;

    /** A 160x120 clip with sound, made now and known to the media shadows; its path is what the picker hands on. */
    String clip(double seconds) {
        clip = TestMedia.clip(tmp.getRoot(), "in.mp4", seconds, 160, 120, true);
        TestMedia.register(clip);
        return clip.getPath();
    }
}
