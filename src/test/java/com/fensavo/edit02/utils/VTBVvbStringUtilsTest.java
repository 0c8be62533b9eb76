package com.fensavo.edit02.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.solmevan.complete.dao.VbvDatabaseManager;
import com.solmevan.complete.entitys.VbvRecordVideoEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VTBVvbStringUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void insertRecordsSavedFileUnderToolKey() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File clip = TestMedia.clip(tmp.getRoot(), "out.mp4", 2.0, 160, 120, false);
        TestMedia.register(clip);
        VTBVvbStringUtils.insert(context, "compress", clip.getPath());
        Thread.sleep(5);
        // A file the media shadows do not know still gets its row.
        File other = TestMedia.clip(tmp.getRoot(), "other.mp4", 1.0, 160, 120, false);
        VTBVvbStringUtils.insert(context, "upend", other.getPath());

        List<VbvRecordVideoEntity> rows = VbvDatabaseManager.getInstance(context).getRecordVideoDao().queryAll();
        assertEquals(2, rows.size());
        assertEquals("upend", rows.get(0).getKey());
        VbvRecordVideoEntity row = rows.get(1);
        assertEquals("compress", row.getKey());
        assertEquals(clip.getPath(), row.getPath());
        assertEquals("out.mp4", row.getName());
        assertEquals("00:02", row.getTime());
        assertEquals(VTBVvbStringUtils.formetFileSize(clip.length()), row.getSize());
    }
}
