package com.fensavo.edit02.widget.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CropVideoViewTest {
    private CropVideoView view;

    @Before
    public void setUp() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        view = new CropVideoView(RuntimeEnvironment.getApplication());
        parent.addView(view);
        // 320x240 video in a 640x480 view: one video pixel is two view pixels.
        view.initBounds(320, 240, 0);
        view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 640, 480);
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void freeRectangleFollowsDragsInVideoPixels() {
        assertEquals(new Rect(0, 0, 320, 240), view.getCropRect());
        drag(640, 480, 440, 380);          // bottom-right corner in by 100 x 50 video px
        assertEquals(new Rect(0, 0, 220, 190), view.getCropRectOn());
        drag(100, 100, 140, 120);          // move by 20 x 10 video px
        assertEquals(new Rect(20, 10, 240, 200), view.getCropRectOn());
        assertEquals(new Rect(20, 10, 220, 190), view.getCropRect()); // x, y, width, height
        drag(100, 100, -400, -400);        // moving stops at the picture's edge
        assertEquals(new Rect(0, 0, 220, 190), view.getCropRectOn());

        view.initBounds(320, 240, 90);     // a turned clip is cropped upright
        assertEquals(new Rect(0, 0, 240, 320), view.getCropRect());
    }

    @Test
    public void fixedRatioIsCentredAndKeptWhileResizing() {
        view.setFixedAspectRatio(true);
        view.setAspectRatio(1, 1);
        assertEquals(new Rect(40, 0, 280, 240), view.getCropRectOn());
        drag(560, 480, 460, 480);          // corner in by 50 video px: both sides shrink
        assertEquals(new Rect(40, 0, 230, 190), view.getCropRectOn());
        drag(460, 380, 700, 600);          // growing stops where the picture ends
        assertEquals(new Rect(40, 0, 280, 240), view.getCropRectOn());

        view.setAspectRatio(16, 9);
        assertEquals(new Rect(0, 30, 320, 210), view.getCropRectOn());
        view.setAspectRatio(9, 16);        // 135 wide: the encoder gets an even width
        assertEquals(new Rect(93, 0, 134, 240), view.getCropRect());

        view.setFixedAspectRatio(false);
        drag(93 * 2, 0, 0, 0);             // free again: one corner moves alone
        assertEquals(new Rect(0, 0, 228, 240), view.getCropRectOn());
    }
}
