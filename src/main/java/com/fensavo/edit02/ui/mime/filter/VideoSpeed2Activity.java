/*
 * Previews a video and lets the user pick a playback speed from six steps, then writes a re-timed
 * copy with FFmpeg. The seek bar sets the `speed` field and applies it to the preview controller
 * bound to the video view. On confirm, the preview stops, a command built from `speed` runs on an
 * IO thread, and a progress dialog shows FFmpeg's progress. The resulting path is then saved to
 * the album and recorded under the caller's key, or a failure toast appears.
 */
package com.fensavo.edit02.ui.mime.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvActivityVideoSpeed2Binding;
import com.fensavo.edit02.utils.VTBTimeUtils;
import com.fensavo.edit02.utils.VTBVvbStringUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

/**
 * 描述：视频变速
 */
public class VideoSpeed2Activity extends WrapperBaseActivity<VbvActivityVideoSpeed2Binding, BasePresenter> {

    /**
     * Intent extra for the source path, read back in initData.
     */
    public static final String EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH";
    /**
     * Built from `builder` in initView; the builder is kept so that progress can be pushed through
     * builder.setProgress while the dialog is shown.
     */
    private FFmepgProgressDialog dialog;
    private FFmepgProgressDialog.Builder builder;
    private String videoFilePath;
    private String mKey;
    // 可选的倍速
    private float[] speedArr = {0.5F, 1.0F, 1.5F, 2.0F, 2.5F, 3.0F};
    /**
     * Starts at 1.0; it is used for the preview and passed twice into the FFmpeg command.
     */
    private float speed = 1.0F;

    public static void startActivity(Context context, String videoFilePath, String key) {
        Intent intent = new Intent(context, VideoSpeed2Activity.class);
        intent.putExtra(EXTRA_VIDEO_FILE_PATH, videoFilePath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_video_speed_2);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_shifting));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        initData();
        binding.videoView.setVideoPath(videoFilePath);
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
    }

    private void initData() {
        videoFilePath = getIntent().getStringExtra(EXTRA_VIDEO_FILE_PATH);
        mKey = getIntent().getStringExtra("key");
    }

    @Override
    public void bindEvent() {
        // Binds the progress controller to the video view before the listeners are set, so
        // setSpeed and stop act on this video.
        binding.videoProgress.setVideoView(binding.videoView);
        binding.setOnClickListener(this::onClickCallback);
        binding.seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                //计算对应的位置
                int position = (int) (seekBar.getProgress() * 1.0 / (100.0 / speedArr.length));
                if (position >= speedArr.length) {
                    position = speedArr.length - 1;
                }
                speed = speedArr[position];
                binding.videoProgress.setSpeed(speed);
            }
        });

    }

    /**
     * 保存前操作
     */
    private void beforeSave() {
        // Stops the preview before encoding starts.
        binding.videoProgress.stop();
    }

    /**
     * 保存结果
     */
    private void saveResult() {
        // Shown on the main thread before the background work subscribes.
        dialog.show();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    String baseFilePath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name));
                    // The output name uses the speed title plus the current date from
                    // VTBTimeUtils.getNowDate.
                    String outPath = baseFilePath + File.separator + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_shifting)) + VTBTimeUtils.getNowDate() + ".mp4";

                    // setpts=PTS/speed divides the video timestamps, so at 2.0 a 10 s clip lasts 5
                    // s; atempo=speed changes the audio tempo by the same factor so the two stay
                    // in sync. -y overwrites an existing file.
                    String[] cmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -filter_complex [0:v]setpts=PTS/%f[v];[0:a]atempo=%f[a] -map [v] -map [a] -preset superfast %s", videoFilePath, speed, speed, outPath);
                    new FFmpegHandler(null).executeSync(cmd, new OnHandleListener() {
                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onEnd(int result, String resultMsg) {

                            VtbLogUtil.e("--------------------", "onEnd");
                            if (result != 0) {
                                throw new RuntimeException(resultMsg);
                            }
                        }

                        @Override
                        public void onProgress(int progress, int progressTime) {

                            VtbLogUtil.e("--------------------", progress + "onProgress" + progressTime);
                            // FFmpeg runs on the IO thread here, so the progress update is posted
                            // to the UI thread before it touches the dialog.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    builder.setProgress(progress);
                                }
                            });

                        }

                        @Override
                        public void onMsg(String msg) {

                        }
                    });

                    // Emitted once FFmpeg succeeded; a nonzero result throws from onEnd, and the
                    // empty string from the catch below marks failure.
                    emitter.onNext(outPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        // The dialog is closed before either outcome is handled.
                        dialog.dismiss();
                        if (!StringUtils.isEmpty(path)) {
                            ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                            VtbLogUtil.e("------------------", path);
                            VtbFileUtil.saveVideoToAlbum(mContext, path);
                            VTBVvbStringUtils.insert(mContext, mKey, path);
                            finish();
                        } else {
                            ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_shifting)));
                        }
                    }
                });

    }

    @Override
    public void onClickCallback(View v) {
        // Only the submit button is handled; saving waits for the user to confirm the dialog.
        if (v.getId() == R.id.tv_submit) {
            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    //1.停止播放
                    beforeSave();
                    //2.保存结果
                    saveResult();

                }

                @Override
                public void cancel() {

                }
            });
        }
    }

}
