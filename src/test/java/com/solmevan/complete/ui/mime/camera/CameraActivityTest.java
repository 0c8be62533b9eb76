/*
 * Drives the camera screen end to end under Robolectric. A shutter press stores a JPEG and a photo
 * row. Video mode records until the button is pressed again, giving an MP4 of the elapsed length.
 * The flash button cycles its modes and icon. Date, custom-text and location watermark bubbles are
 * added on the camera view, and a custom bubble is edited through a dialog. Camera and audio
 * permissions are granted before the activity is set up. After each test the activity is destroyed
 * and the database singleton is cleared. The static helpers for the reset, the idling and the row
 * polling are also used by the album test.
 */
package com.solmevan.complete.ui.mime.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.ImageDecoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.solmevan.complete.R;
import com.solmevan.complete.dao.VbvDatabaseManager;
import com.solmevan.complete.entitys.VbvAlbumEntity;
import com.solmevan.complete.widget.view.CameraIndicator;
import com.solmevan.complete.widget.view.TimerTextView;
import com.solmevan.complete.widget.view.stickerview.BubbleTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraActivityTest.FileImageDecoder.class)
public class CameraActivityTest {
    /**
     * Robolectric's image decoder lacks sdk 35's file-descriptor entry, which the gallery insert
     * (MediaStore.Images.Media.insertImage) of a saved photo goes through; it reads the file as a stream.
     */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source source) {
            // Wraps the descriptor in a stream and hands it to the stream-based entry with a
            // scratch buffer of 16 * 1024 = 16384 bytes. The stream reads the file from its
            // current position to its end.
            return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, source);
        }
    }


    /**
     * Kept so that tearDown can take the activity that setUp built through pause, stop and
     * destroy.
     */
    private ActivityController<CameraActivity> controller;
    private CameraActivity activity;
    /**
     * The CameraView whose flash mode, recording state and child bubbles the tests inspect.
     */
    private CameraView camera;

    @Before
    public void startAsTheCameraTile() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before setup(), so the activity already holds them during its first lifecycle
        // calls.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The shutter sound (a raw resource) is known to the MediaPlayer shadow as a short clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        controller = Robolectric.buildActivity(CameraActivity.class).setup();
        activity = controller.get();
        camera = activity.findViewById(R.id.camera);
        idle();
    }

    @After
    public void tearDown() throws Exception {
        // The activity finishes its lifecycle before the database field is cleared.
        controller.pause().stop().destroy();
        resetDatabase();
    }

    /** The album database is a process-wide singleton; each test gets a fresh application. */
    static void resetDatabase() throws Exception {
        // Reflection sets the field named instance to null. setAccessible permits the write
        // whatever the field's access, and a null target works because the field is static.
        Field field = VbvDatabaseManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (running the main looper) until the album holds n rows of the type. */
    static List<VbvAlbumEntity> awaitRows(Context context, String type, int n) {
        // The wait ends once the size is at least n, so extra rows do not stall it. The list is
        // then queried again and may hold more than n rows.
        TestMedia.await(() -> VbvDatabaseManager.getInstance(context).getAlbumDao().queryAll(type).size() >= n, 60_000);
        return VbvDatabaseManager.getInstance(context).getAlbumDao().queryAll(type);
    }

    /**
     * Each click is followed by idling the main looper, so work posted by the click runs before
     * the next assertion.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void photoIsSavedAsJpegWithAPhotoRow() throws Exception {
        click(R.id.take);
        List<VbvAlbumEntity> rows = awaitRows(activity, "photo", 1);
        File file = new File(rows.get(0).getPath());
        assertTrue(file.getName().endsWith(".jpg"));
        // Reads the first three bytes and requires the first two to be 0xFF 0xD8, the JPEG start
        // marker. The probe must also report mjpeg as the stream codec.
        byte[] head = new byte[3];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(3, in.read(head));
        }
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        assertEquals("mjpeg", TestMedia.probe(file, "stream=codec_name").trim());
    }

    @Test
    public void videoRecordsUntilStoppedIntoAnMp4OfThatLength() throws Exception {
        CameraIndicator indicator = activity.findViewById(R.id.indicator);
        // Clicking the indicator's second child switches to video, and the timer becoming visible
        // confirms the switch.
        indicator.getChildAt(1).performClick();
        idle();
        TimerTextView time = activity.findViewById(R.id.time);
        assertEquals(View.VISIBLE, time.getVisibility());

        click(R.id.take);
        assertTrue(camera.isTakingVideo());
        // Advancing the looper by 3050 ms lets the timer reach three whole seconds, "00:03", with
        // 50 ms to spare. The second shutter press then stops recording and resets the timer to
        // "00:00".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3050));
        assertEquals("00:03", time.getText().toString());
        click(R.id.take);
        assertFalse(camera.isTakingVideo());
        assertEquals("00:00", time.getText().toString());

        // The file's duration must be 3.0 seconds within 0.2, matching the looper time that passed
        // while recording.
        File file = new File(awaitRows(activity, "video", 1).get(0).getPath());
        assertTrue(file.getName().endsWith(".mp4"));
        assertEquals("h264", TestMedia.probe(file, "stream=codec_name").trim());
        assertEquals(3.0, TestMedia.duration(file), 0.2);
    }

    @Test
    public void flashCyclesOffAutoOnOff() {
        // From OFF, three presses step through AUTO and ON back to OFF, and the light icon's
        // resource follows each step.
        assertEquals(Flash.OFF, camera.getFlash());
        click(R.id.light);
        assertEquals(Flash.AUTO, camera.getFlash());
        assertEquals(R.mipmap.vbv_ic_camera_light_auto, lightIcon());
        click(R.id.light);
        assertEquals(Flash.ON, camera.getFlash());
        assertEquals(R.mipmap.vbv_ic_camera_light_on, lightIcon());
        click(R.id.light);
        assertEquals(Flash.OFF, camera.getFlash());
        assertEquals(R.mipmap.vbv_ic_camera_light_off, lightIcon());
    }

    /**
     * The drawable's shadow maps the light button's current drawable back to the resource id it
     * was created from.
     */
    private int lightIcon() {
        return shadowOf(((ImageView) activity.findViewById(R.id.light)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Each new bubble is added as the last child of the camera view, so the last child is the
     * newest watermark.
     */
    private BubbleTextView lastBubble() {
        return (BubbleTextView) camera.getChildAt(camera.getChildCount() - 1);
    }

    /**
     * A down and an up 50 ms apart at the same point make a tap with no movement.
     */
    private void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void dateAndCustomTextWatermarksAreAddedAndEditedThroughTheDialog() throws Exception {
        // R.id.point opens the watermark choices. R.id.w_date adds a bubble whose text must match
        // four, two and two digits joined by dashes.
        click(R.id.point);
        click(R.id.w_date);
        BubbleTextView date = lastBubble();
        assertTrue(date.getText().matches("\\d{4}-\\d{2}-\\d{2}"));

        click(R.id.point);
        click(R.id.w_div);
        BubbleTextView custom = lastBubble();
        assertEquals(activity.getString(R.string.vbv_hint_54), custom.getText());

        // First tap selects the bubble, the second opens the input dialog for it.
        float cx = custom.getWidth() / 2f;
        // Both taps hit the bubble's centre in its own coordinates, because the events are
        // dispatched straight to the bubble.
        float cy = custom.getHeight() / 2f;
        tap(custom, cx, cy);
        assertTrue(custom.getInEdit());
        tap(custom, cx, cy);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText input = dialog.findViewById(R.id.et_bubble_input);
        assertEquals(custom.getText(), input.getText().toString());
        input.setText("Hello");
        // The counter shows the typed length over a limit of 50: "Hello" has 5 characters, giving
        // "5/50".
        assertEquals("5/50", ((TextView) dialog.findViewById(R.id.tv_show_count)).getText().toString());
        // Done writes the typed text into the bubble and closes the dialog.
        dialog.findViewById(R.id.tv_action_done).performClick();
        idle();
        assertEquals("Hello", custom.getText());
        assertFalse(dialog.isShowing());

        // With a watermark on screen a photo is a snapshot with flash off, whatever flash was set.
        click(R.id.light);
        // The second press reaches ON, since OFF steps to AUTO and then to ON.
        click(R.id.light);
        assertEquals(Flash.ON, camera.getFlash());
        click(R.id.take);
        // Straight after the shutter press the flash already reads OFF, before the photo row is
        // awaited.
        assertEquals(Flash.OFF, camera.getFlash());
        awaitRows(activity, "photo", 1);
    }

    @Test
    public void locationWatermarkShowsTheLastKnownLocation() {
        // Only this test grants the location permissions, after setup but before the watermark is
        // requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.2304);
        location.setLongitude(121.4737);
        location.setTime(System.currentTimeMillis());
        // The GPS provider is enabled and given a last known fix, so the watermark has a location
        // to read at once.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // Robolectric's Geocoder knows no addresses, so the watermark shows the coordinates.
        click(R.id.point);
        click(R.id.w_position);
        // The coordinates are shown to five decimals after a ► sign: 31.2304 becomes 31.23040 and
        // 121.4737 becomes 121.47370.
        assertEquals("► 31.23040, 121.47370", lastBubble().getText());
        // Once a choice is made, the R.id.watermark panel is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.watermark).getVisibility());
    }
}
