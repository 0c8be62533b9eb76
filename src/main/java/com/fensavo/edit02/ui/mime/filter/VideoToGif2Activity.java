/*
 * Cuts a time range from a video into an animated GIF with FFmpeg. initView reads the video path
 * from the intent, measures the video's length in whole seconds and sets a two-thumb range slider
 * to cover it, then starts the preview. After the user confirms, startFfmpeg reads the slider
 * thumbs and the video's own width and height, then runs FFmpeg on an io thread while progress
 * goes to a dialog on the UI thread. On the main thread it registers the GIF with the media store
 * and closes the screen, or shows an error toast.
 */
package com.fensavo.edit02.ui.mime.filter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.gyf.immersionbar.ImmersionBar;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvActivityToGif2Binding;
import com.fensavo.edit02.utils.VTBTimeUtils;
import com.fensavo.edit02.utils.VTBVvbStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class VideoToGif2Activity extends WrapperBaseActivity<VbvActivityToGif2Binding, BasePresenter> {

    private int mode = 1;
    private String videoPath;
    private String mKey;

    /**
     * The builder is kept after create() because the title and progress are later set through it
     * on the dialog it built.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    /**
     * Launches the screen. The extra keys must match the ones initView reads.
     */
    public static void startActivity(Context context, String videoPath, String key) {
        Intent intent = new Intent(context, VideoToGif2Activity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_to_gif_2);

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_to_gif));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));

        videoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");

        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();


        // The duration comes back in milliseconds, and integer division turns it into whole
        // seconds. For example, 12,345 ms becomes 12, so the slider runs from 0 to 12 and the
        // partial last second cannot be selected.
        int durationSeconds = VTBVvbStringUtils.getLocalVideoDuration(videoPath) / 1000;

        binding.sbRange3.setRange(0, durationSeconds);
        // Both thumbs start at the two ends, which selects the whole video. The indicator shows
        // whole numbers only.
        binding.sbRange3.setProgress(0, durationSeconds);
        binding.sbRange3.setIndicatorTextDecimalFormat("0");



        binding.videoView.setVideoPath(videoPath);
        binding.videoProgress.setVideoView(binding.videoView);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tv_submit) {
            // Conversion starts only after the user confirms, and cancel does nothing.
            DialogUtil.showConfirmRreceiptDialog(
                    mContext, "", getString(R.string.vbv_toast_warn_01),
                    new ConfirmDialog.OnDialogClickListener() {
                        @Override
                        public void confirm() {
                            startFfmpeg();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void startFfmpeg() {
        // The title goes on the builder before show, and later progress updates go through the
        // same builder.
        builder.setTitle(getString(R.string.vbv_title_to_gif));
        dialog.show();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                try {
                    // The output path is base folder, separator, save-name prefix, timestamp and
                    // .gif.
                    String outPath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name)) + File.separator +
                            VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_to_gif)) + VTBTimeUtils.currentDateParserLong() + ".gif";


                    // Reads the source frame size so the GIF keeps it. For example, width 1280 and
                    // height 720 give -s 1280x720.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(videoPath);

                    String ffmpegCmd = "ffmpeg -i %s -ss %s -t %s -s " + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) + "x"
                            + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) + " -f gif %s";
                    retriever.release();
                    // The slots are filled in order: input path, left thumb value for -ss, the
                    // range's length (right minus left thumb) for -t, then the output path.
                    String[] cmd = VTBVvbStringUtils.getFFmpegCmd(ffmpegCmd, videoPath, binding.sbRange3.getLeftSeekBar().getProgress() , binding.sbRange3.getRightSeekBar().getProgress() - binding.sbRange3.getLeftSeekBar().getProgress(), outPath);
                    // This runs on the io thread chosen by subscribeOn, and the path is emitted
                    // only after executeSync returns.
                    new FFmpegHandler(null).executeSync(cmd, new OnHandleListener() {
                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onMsg(String message) {

                        }

                        @Override
                        public void onProgress(int progress, int max) {
                            VtbLogUtil.e("--------------------", progress + "onProgress" + max);
                            // onProgress is called off the UI thread, so the dialog update is
                            // posted to the UI thread.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    builder.setProgress(progress);
                                }
                            });

                        }

                        @Override
                        public void onEnd(int result, String message) {
                            VtbLogUtil.e("--------------------", "onEnd");
                            if (result != 0) {
                                throw new RuntimeException(message);
                            }
                        }
                    });

                    // Emits the path on success. Any exception, including a failed metadata read or
                    // a nonzero result thrown from onEnd, emits an empty string, which the consumer
                    // turns into the error toast.
                    emitter.onNext(outPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String path) throws Exception {
                // The dialog closes whether the result succeeded or failed.
                dialog.dismiss();
                if (!StringUtils.isEmpty(path)) {
                    ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                    VtbLogUtil.e("------------------", path);
                    /**
                     * 媒体库刷新
                     */
                    try {
                        // Adds the GIF itself to the media store images, as image/gif, so gallery
                        // apps list it animated (on Android 10 and up a copy of its bytes in
                        // Pictures, below that the file by its path). A failed copy only logs the
                        // stack trace, and the screen still finishes.
                        File file = new File(path);
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/gif");
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                            mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        } else {
                            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                            Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            if (uri != null) {
                                try (OutputStream out = mContext.getContentResolver().openOutputStream(uri)) {
                                    out.write(FileIOUtils.readFile2BytesByStream(file));
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    finish();
                } else {
                    ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_to_gif)));
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so pressing it does not leave this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
