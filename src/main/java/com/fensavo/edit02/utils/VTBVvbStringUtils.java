/*
 * Static helpers for a media-editing app: FFmpeg argument arrays built from a format template,
 * media duration reading and formatting, byte-size text, bitmap scaling, file measuring, a shutter
 * sound and permission explanation texts. The methods share no mutable state; only the CMDKEY
 * separator and BEEP_VOLUME are shared constants. getFileSizes walks directories and hands each
 * file to getFileSize. The duration formatters take milliseconds, the unit getLocalVideoDuration
 * returns.
 */
package com.fensavo.edit02.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbLogUtil;
import com.fensavo.edit02.R;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.solmevan.complete.dao.VbvDatabaseManager;
import com.solmevan.complete.entitys.VbvRecordVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class VTBVvbStringUtils {
    /**
     * Stands in for every space of a command template, so spaces inside substituted arguments do
     * not become argument breaks when the string is split.
     */
    public static final String CMDKEY = "-789-456-";

    /**
     * 判断文件是否存在
     *
     * @param strFile
     * @return
     */
    public static boolean isPathExist(String strFile) {
        File f = new File(strFile);
        if (f.exists()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Spaces are swapped for CMDKEY before String.format runs, so only the template's own spaces
     * become split points. Example: "-i %s out.mp4" with "/a b.mp4" becomes
     * "-i-789-456-%s-789-456-out.mp4" and splits into ["-i", "/a b.mp4", "out.mp4"].
     */
    public static String[] getFFmpegCmd(String cmd, Object... objects) {
        VtbLogUtil.e("------------------", cmd);
        String cmdStr = cmd.replaceAll(" ", CMDKEY);
        cmdStr = String.format(cmdStr, objects);
        VtbLogUtil.e("------------------", "cmd==" + cmdStr);
        return cmdStr.split(CMDKEY);
    }

    /**
     * The value is in milliseconds; a file that setDataSource or prepare fails on gives 0.
     */
    public static int getLocalVideoDuration(String path) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();

        } catch (Exception e) {
            mediaPlayer.release();
            return 0;
        }
        int duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        return duration;
    }


    /**
     * 毫秒转换 时分秒
     *
     * @param milliseconds
     * @return
     */
    public static String millisecondsConvertToHMS(long milliseconds) {
        String hh;
        String mm;
        String ss;
        // Only exactly zero short-circuits, but anything under 1000 also gives "00:00:00" because
        // seconds truncate. Example: 3725000 ms gives 3725 s, h 1, m 2, s 5, so "01:02:05". Hours
        // are not capped.
        if (milliseconds == 0) {
            return "00:00:00";
        }
        long seconds = milliseconds / 1000;
        long h = seconds / 3600;
        if (h < 10) {
            hh = "0" + h;
        } else {
            hh = "" + h;
        }
        long mh = seconds % 3600;
        long m = mh / 60;
        if (m < 10) {
            mm = "0" + m;
        } else {
            mm = "" + m;
        }
        long s = seconds % 60;
        if (s < 10) {
            ss = "0" + s;
        } else {
            ss = "" + s;
        }

        return hh + ":" + mm + ":" + ss;
    }

    /**
     * formatTime2成00:00格式的字符串
     *
     * @param times
     * @return
     */
    public static String formatTime2(long times) {
        // totalMinutes holds whole minutes and leftoverMs holds leftover milliseconds, which are
        // left-padded to five digits before the first two are taken. Example: 75300 ms gives "01"
        // and leftover 15300, so "01:15"; 5300 ms pads to "05300", so "00:05".
        long totalMinutes = times / 60000;
        String minutesText = "";
        minutesText += totalMinutes;
        long leftoverMs = times % 60000;
        String leftoverText = "";
        leftoverText += leftoverMs;

        String minutes = "";
        if (minutesText.length() < 2) {
            minutes = "0" + totalMinutes;
        } else {
            minutes = "" + totalMinutes;
        }
        String secondsT = leftoverText;

        if (leftoverText.length() == 4) {
            secondsT = "0" + leftoverMs;
        } else if (leftoverText.length() == 3) {
            secondsT = "00" + leftoverMs;
        } else if (leftoverText.length() == 2) {
            secondsT = "000" + leftoverMs;
        } else if (leftoverText.length() == 1) {
            secondsT = "0000" + leftoverMs;
        }
        return minutes + ":" + secondsT.trim().substring(0, 2);
    }

    /**
     * The first float scales the x axis and the second the y axis, in the order passed to
     * postScale; the whole source area is drawn with filtering.
     */
    public static Bitmap small(Bitmap bitmap, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY); //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }


    /**
     * Units step at powers of 1024, and "#.00" always prints two decimals, e.g. 1536 gives
     * "1.50KB" and 512 gives "512.00B". Each branch keeps the value at least 1.
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            return "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 毫秒转换 时分秒，秒部分附加 总秒数/60 的三位小数值
     *
     * @param milliseconds
     * @return
     */
    public static String millisecondsConvertToHMSS(long milliseconds) {
        String hh;
        String mm;
        String ss;
        // Example: 65000 ms gives h 0, m 1 and seconds%60 of 5. The seconds field is 65/60 rounded
        // half-up to three places (1.083) plus 5, so "06.083" and "00:01:06.083". A zero remainder
        // gives "00".
        if (milliseconds == 0) {
            return "00:00:00";
        }
        long seconds = milliseconds / 1000;
        long h = seconds / 3600;
        if (h < 10) {
            hh = "0" + h;
        } else {
            hh = "" + h;
        }
        long mh = seconds % 3600;
        long m = mh / 60;
        if (m < 10) {
            mm = "0" + m;
        } else {
            mm = "" + m;
        }
        long s = seconds % 60;
        if (s < 10) {
            if (s == 0) {
                ss = "0" + s;

            } else {
                ss = "0" + new BigDecimal(seconds).divide(new BigDecimal(60), 3, RoundingMode.HALF_UP).add(new BigDecimal(s)).toString();

            }
        } else {
            ss = "" + new BigDecimal(seconds).divide(new BigDecimal(60), 3, RoundingMode.HALF_UP).add(new BigDecimal(s)).toString();
        }

        return hh + ":" + mm + ":" + ss;
    }

    public static void insert(Context context, String key, String path) {
        // Records the saved file under the key of the tool that made it, newest first in queryAll.
        File file = new File(path);
        VbvRecordVideoEntity entity = new VbvRecordVideoEntity();
        entity.setPath(path);
        entity.setKey(key);
        entity.setName(file.getName());
        entity.setCreateTime(VTBTimeUtils.currentDateParserLong());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            entity.setTime(ms == null ? null : getFileDurationStr(Integer.parseInt(ms)));
        } catch (RuntimeException e) {
            VtbLogUtil.e("insert", "no duration for " + path);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        entity.setSize(formetFileSize(file.length()));
        VbvDatabaseManager.getInstance(context).getRecordVideoDao().insert(entity);
    }

    /**
     * 取得文件夹大小
     *
     * @return
     * @throws Exception
     */
    private static long getFileSizes(File f) throws Exception {
        // Adds file sizes recursively, descending into subdirectories; an empty directory adds 0.
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 取得文件大小
     *
     * @return
     * @throws Exception
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        // Size is what FileInputStream.available reports. A missing path is created as an empty
        // file and 0 is returned.
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            size = fis.available();
            fis.close();

        } else {//若文件不存在则创建新文件

            f.createNewFile();

        }
        return size;
    }

    /**
     * 转换文件大小
     *
     * @param fileS
     * @return
     */
    public static String formetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            return "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 播放快门的声音
     *
     * @param context
     */
    public static void playerScanWav(Context context) {
        // The player releases itself in its completion listener, so each call makes its own player
        // and callers keep no reference.
        MediaPlayer mp = MediaPlayer.create(context, R.raw.kuaimen);

        mp.setVolume(BEEP_VOLUME, BEEP_VOLUME);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mp.start();
    }

    private static final float BEEP_VOLUME = 1.00f;

    /**
     * 获取不含空格的文件名
     *
     * @param fileName
     * @return
     */
    public static String getSaveFileName(String fileName) {
        // Null and empty give ""; otherwise only the space character is removed, and tabs or other
        // whitespace remain.
        if (StringUtils.isEmpty(fileName)) {
            return "";
        } else {
            return fileName.replaceAll(" ", "");
        }
    }

    /**
     * 返回文件时间 时：分：秒
     *
     * @param duration
     * @return
     */
    public static String getFileDurationStr(int duration) {

        // The millisecond count is formatted as a time since the epoch in a zone that resolves to
        // GMT, so no local offset shifts the hours. HH is hour of day, so 24 hours or more wraps.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GTM+0"));
        String formatTime = formatter.format(duration);
        //小时为00时去掉小时部分
        if (formatTime.startsWith("00")) {
            formatTime = formatTime.substring(3, formatTime.length());
        }
        return formatTime;
    }

    public static String getPictureSelectorPath(Context context, LocalMedia localMedia) {
        // Content URIs are resolved to a file path; any other path is returned unchanged.
        return PictureMimeType.isContent(localMedia.getPath()) ? PictureFileUtils.getPath(context, Uri.parse(localMedia.getPath())) : localMedia.getPath();
    }

    public static Map<String,String> getPersmissionsPrompt(Context context) {
        // A fresh map is built on each call, keyed by permission name. Both storage permissions
        // share one text. An unlisted permission has no entry, so its lookup returns null.
        Map<String,String> map=new HashMap<>();
        map.put("android.permission.MANAGE_EXTERNAL_STORAGE","存储权限--\n" +
                "  用于在视频和音频编辑等场景中读取和写入相册和文件内容\n\n\n");
        map.put("android.permission.READ_EXTERNAL_STORAGE","存储权限--\n" +
                "  用于在视频和音频编辑等场景中读取和写入相册和文件内容\n\n\n");
        map.put("android.permission.ACCESS_FINE_LOCATION","定位权限--\n" +
                "  用于获取用户的定位信息\n\n\n");
        map.put("android.permission.CAMERA","相机权限--\n" +
                "  通过相机拍照获取需要的照片\n\n\n");
        map.put("android.permission.RECORD_AUDIO","录音权限--\n" +
                "  用于视频录制过程中音频的获取\n\n\n");
        map.put("android.permission.READ_PHONE_STATE","设备信息权限--\n" +
                "  用于视频编辑过程中对使用体验的提升\n\n\n");
        return map;
    }

    /** Sample rate of the samples readAudio hands on for the waveform. */
    public static final int WAVE_RATE = 8000;

    /** Gets the path of the sound readAudio decoded and its samples, on the main thread. */
    public interface OnAudioReadListener {
        void onRead(String path, byte[] data);
    }

    /** Lets the user pick one sound file, which readAudio then decodes for listener. */
    public static void chooseAudio(AppCompatActivity activity, FFmepgProgressDialog.Builder builder, OnAudioReadListener listener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofAudio())
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine2.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        readAudio(activity, builder, getPictureSelectorPath(activity, result.get(0)), listener);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /** Decodes the sound for the waveform; one ffmpeg cannot read is refused with a toast. */
    private static void readAudio(AppCompatActivity activity, FFmepgProgressDialog.Builder builder, String path, OnAudioReadListener listener) {
        Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
                    File pcm = new File(activity.getCacheDir(), "wave.pcm");
                    boolean ok = ffmpeg(activity, builder, getFFmpegCmd("ffmpeg -y -i %s -vn -ac 1 -ar " + WAVE_RATE + " -f s16le %s", path, pcm.getPath()));
                    byte[] data = ok ? FileIOUtils.readFile2BytesByStream(pcm) : null;
                    emitter.onNext(data == null ? new byte[0] : data);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.length < 2) {
                        ToastUtils.showShort(activity.getString(R.string.vbv_toast_audio_error));
                        return;
                    }
                    listener.onRead(path, data);
                });
    }

    /** Milliseconds as the seconds ffmpeg takes, e.g. 1500 gives "1.500". */
    public static String seconds(long ms) {
        return String.format(Locale.US, "%.3f", ms / 1000f);
    }

    /** Runs one ffmpeg command on the calling thread, its progress shown in builder's dialog; true when it succeeded. */
    public static boolean ffmpeg(Activity activity, FFmepgProgressDialog.Builder builder, String[] cmd) {
        int[] code = {-1};
        new FFmpegHandler(null).executeSync(cmd, new OnHandleListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onProgress(int progress, int duration) {
                activity.runOnUiThread(() -> builder.setProgress(progress));
            }

            @Override
            public void onMsg(String message) {
            }

            @Override
            public void onEnd(int result, String message) {
                VtbLogUtil.e("--------------------", "onEnd " + result + " " + message);
                code[0] = result;
            }
        });
        return code[0] == 0;
    }

}
