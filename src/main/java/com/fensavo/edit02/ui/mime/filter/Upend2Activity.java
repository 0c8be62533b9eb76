/*
 * Plays the chosen video in a preview and re-encodes it reversed with FFmpeg, in one of three
 * modes picked by a radio group. initView reads the path and key extras, builds the progress
 * dialog and attaches the video to the view and its progress widget. bindEvent maps the radio
 * buttons to mode. Submitting asks for confirmation, then startFfmpeg picks the command for the
 * current mode and runs it on an IO thread. When a non-empty output path comes back on the main
 * thread, it saves the video to the album, records it under the key and closes the screen.
 */
package com.fensavo.edit02.ui.mime.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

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
import com.fensavo.edit02.databinding.VbvActivityUpend2Binding;
import com.fensavo.edit02.utils.VTBTimeUtils;
import com.fensavo.edit02.utils.VTBVvbStringUtils;
import com.fensavo.edit02.utils.VideoPlayer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

public class Upend2Activity extends WrapperBaseActivity<VbvActivityUpend2Binding, BasePresenter> implements VideoPlayer.OnProgressUpdateListener {

    /**
     * Holds 1, 2 or 3 as set by the radio group and starts at 1. Any other value falls through to
     * the mode-3 command in startFfmpeg.
     */
    private int mode = 1;
    private String videoPath;//原视频路径
    /**
     * Key passed in through startActivity; after a successful run it is handed to
     * VTBVvbStringUtils.insert with the output path.
     */
    private String mKey;

    /**
     * The extra names "videoPath" and "key" must match the ones read back in initView.
     */
    public static void startActivity(Context context, String path, String key) {
        Intent intent = new Intent(context, Upend2Activity.class);
        intent.putExtra("videoPath", path);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    private FFmepgProgressDialog dialog;
    private FFmepgProgressDialog.Builder builder;
    /**
     * The running encode, disposed in onDestroy so its result never reaches a destroyed screen.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_upend_2);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    private boolean isVideoPlaying;

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_upend));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        videoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");

        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();

        binding.videoView.setVideoPath(videoPath);
        // The progress widget is bound to the same view so it follows this playback.
        binding.videoProgress.setVideoView(binding.videoView);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        // Ids other than rb1, rb2 and rb3 leave mode unchanged.
        binding.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.rb1) {
                    mode = 1;
                } else if (id == R.id.rb2) {
                    mode = 2;
                } else if (id == R.id.rb3) {
                    mode = 3;
                }
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.tv_submit) {
            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbv_toast_warn_01),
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


    /**
     * Shows the dialog, builds the output path and the command for the current mode, then blocks
     * an IO thread in executeSync. The result path comes back on the main thread.
     */
    private void startFfmpeg() {
        builder.setTitle(getString(R.string.vbv_title_upend));
        dialog.show();
        disposable = Observable.<String>create(emitter -> {
            try {
                // The output goes in the app's base folder, named from the title plus the current
                // date string and ".mp4". An exception from here on emits an empty string instead.
                String desPath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name))
                        + File.separator + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_upend)) + VTBTimeUtils.getNowDate() + ".mp4";

                String cmd = "ffmpeg -i %s -vf reverse -an -preset superfast %s";
                // Mode 1 reverses the video and drops audio with -an. Mode 2 reverses only the
                // input's video stream and maps just that stream, so the output has no audio. Mode
                // 3 reverses video and audio together with areverse. Modes 2 and 3 also overwrite
                // an existing output with -y and run 5 threads.
                if (mode == 1) {
                    cmd = "ffmpeg -i %s -vf reverse -an -preset superfast %s";
                } else if (mode == 2) {
                    cmd = "ffmpeg -y -threads 5 -i %s -filter_complex [0:v]reverse[v] -map [v] -preset superfast %s";
                } else {
                    cmd = "ffmpeg -y -threads 5 -i %s -vf reverse -af areverse -preset superfast %s";
                }
                // Only two values are supplied, so every command must contain exactly two %s: the
                // input path first, then the output path.
                String[] ffmpegCmd = VTBVvbStringUtils.getFFmpegCmd(cmd,
                        videoPath, desPath);
                new FFmpegHandler(null).executeSync(ffmpegCmd,
                        new OnHandleListener() {
                            @Override
                            public void onBegin() {

                            }

                            @Override
                            public void onProgress(int progress, int duration) {
                                VtbLogUtil.e("--------------------", progress + "onProgress" + duration);
                                // Each progress value is posted to the UI thread before it touches
                                // the dialog builder.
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

                            @Override
                            public void onEnd(int resultCode, String resultMsg) {
                                VtbLogUtil.e("--------------------", "onEnd");
                                if (resultCode != 0) {
                                    throw new RuntimeException(resultMsg);
                                }
                            }
                        });
                // Emitted only when FFmpeg succeeded; a nonzero result code throws from onEnd
                // into the catch below.
                emitter.onNext(desPath);

            } catch (Exception e) {
                e.printStackTrace();
                // An empty string marks failure for the subscriber, which then shows the error
                // toast and keeps the screen open.
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String desPath) throws Exception {
                        // Runs on the main thread through observeOn; the dialog is dismissed on
                        // both outcomes.
                        dialog.dismiss();
                        if (!StringUtils.isEmpty(desPath)) {
                            ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                            VtbLogUtil.e("------------------", desPath);
                            VtbFileUtil.saveVideoToAlbum(mContext, desPath);
                            VTBVvbStringUtils.insert(mContext, mKey, desPath);
                            // The screen closes only after the video is saved to the album and
                            // recorded under mKey.
                            finish();
                        } else {
                            ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04),
                                    getString(R.string.vbv_title_upend)));
                        }
                    }
                });
    }

    /**
     * Required by VideoPlayer.OnProgressUpdateListener. Playback here goes through the layout's
     * video view, and no VideoPlayer is created, so both callbacks stay empty.
     */
    @Override
    public void onProgressUpdate(long currentPosition, long duration, long bufferedPosition) {
    }

    @Override
    public void onFirstTimeUpdate(long duration, long currentPosition) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running encode and closes its progress dialog with the screen.
        if (disposable != null) {
            disposable.dispose();
        }
        dialog.dismiss();
    }
}
