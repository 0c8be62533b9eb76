/*
 * Tests the feedback form by filling its text field and clicking submit. Non-blank text must start
 * a chooser that wraps a plain-text ACTION_SEND carrying the trimmed text, and the form must then
 * finish. Text made only of spaces must start nothing, show a toast and leave the form open.
 */
package com.brarefen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brarefen.common.baseUi.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The feedback form opened from the "mine" tab: text goes to the system send chooser, empty text is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void submittedTextGoesToTheSendChooser() {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("  导出后没有声音  ");
        form.findViewById(R.id.tv_feedback_submit).performClick();

        // getNextStartedActivity returns the intent the activity asked to start; Robolectric
        // records it rather than opening the chooser.
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("导出后没有声音", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(form.isFinishing());
    }

    @Test
    public void blankTextIsRefusedWithAToast() {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("   ");
        form.findViewById(R.id.tv_feedback_submit).performClick();

        // Null means submit started no activity at all.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
