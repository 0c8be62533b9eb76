/*
 * Plays a chosen video, lets the user pick a whole second on a single-thumb seek bar, and extracts
 * the frame at that second to a JPEG with FFmpeg, then adds it to the system image gallery.
 * startActivity passes the path, initView reads it and sizes the bar to the video length, and
 * bindEvent keeps the hint text and player position in step with the thumb. Confirming submit runs
 * startFfmpeg on an IO thread and hands the output path to the main thread, which closes the
 * dialog, saves to MediaStore and finishes. Picking another video resets the bar.
 */
package com.fensavo.edit02.ui.mime.filter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.utils.XXPermissionManager;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvActivityFrameDiagram2Binding;
import com.fensavo.edit02.utils.GlideEngine2;
import com.fensavo.edit02.utils.VTBTimeUtils;
import com.fensavo.edit02.utils.VTBVvbStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 提取缩略图
 */
public class FrameDiagram2Activity extends WrapperBaseActivity<VbvActivityFrameDiagram2Binding, BasePresenter> {
    /**
     * videoPath feeds both the player and the FFmpeg command; it is replaced whenever the user
     * picks another video.
     */
    private String videoPath, mKey;
    private int mode = 1;
    private boolean isVideoPlaying;


    /**
     * 跳转该界面
     *
     * @param videoPath
     */
    public static void startActivity(Context context, String videoPath, String key) {
        // The extra names "videoPath" and "key" must match the names read back in initView.
        Intent intent = new Intent(context, FrameDiagram2Activity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding used by the other methods comes from this layout; statusBarDarkFont(false)
        // asks for light status bar icons.
        setDataBindingLayout(R.layout.vbv_activity_frame_diagram_2);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_to_bitmap));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        videoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");
        // The dialog is built once here and reused by every extraction; the builder is kept so the
        // title and progress can still be changed after creation.
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
        binding.videoView.setVideoPath(videoPath);
        binding.videoProgress.setVideoView(binding.videoView);
        binding.tv01.setText(videoPath);
        // The range is in whole seconds: the duration is divided by 1000 here, matching the
        // multiply by 1000 when seeking, so 95000 gives a range of 1 to 95.
        binding.sbSingle.setRange(1, VTBVvbStringUtils.getLocalVideoDuration(videoPath) / 1000);
        // The extracted frame is read from the left thumb at submit time, so second 1 is the
        // default if the user never drags.
        binding.sbSingle.setProgress(1);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.sbSingle.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                VtbLogUtil.e("----------------", view.getLeftSeekBar().getProgress());
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                VtbLogUtil.e("------------------", view.getLeftSeekBar().getProgress());
                // The hint and the seek below use progress rounded to whole seconds, as FFmpeg
                // later does: a thumb at 12.6 shows 13 and seeks to 13000 ms.
                binding.textView18.setText(getString(R.string.vbv_hint_11) + Math.round(view.getLeftSeekBar().getProgress()) + getString(R.string.vbv_hint_12));
                binding.videoProgress.setSeekTo(Math.round(view.getLeftSeekBar().getProgress()) * 1000);
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // Extraction only starts from the dialog's confirm callback; cancelling leaves everything
        // unchanged.
        if (id == R.id.tv_submit) {
            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    startFfmpeg();
                }

                @Override
                public void cancel() {

                }
            });
        } else if (id == R.id.con_01) {
            clickSelectedVideo();
        }
    }

    /**
     * 点击选择视频
     */
    private void clickSelectedVideo() {
        // The picker opens only when the permission result is true; a refusal does nothing
        // further.
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true
                , "", String.format(getString(R.string.vbv_hint_57), getString(R.string.vbv_hint_58)), true, VTBVvbStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean granted) {
                        if (granted) {
                            // Only videos of 3 to 3600 seconds are offered and at most one can be
                            // chosen, so result.get(0) in onResult is the single pick.
                            PictureSelector.create(mContext)
                                    .openGallery(SelectMimeType.ofVideo())
                                    .setFilterVideoMaxSecond(3600)
                                    .setFilterVideoMinSecond(3)
                                    .setMaxSelectNum(1)
                                    .isDisplayCamera(false)
                                    .setImageEngine(GlideEngine2.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            String path = VTBVvbStringUtils.getPictureSelectorPath(mContext, result.get(0));
                                            VtbLogUtil.e("---------------", path);
                                            videoPath = path;
                                            binding.tv01.setText(videoPath);
                                            binding.videoView.setVideoPath(videoPath);
                                            // Range, thumb and hint are reset for the new file;
                                            // without this the bar would keep the old video's
                                            // length and a stale second.
                                            binding.sbSingle.setRange(1, VTBVvbStringUtils.getLocalVideoDuration(videoPath) / 1000);
                                            binding.sbSingle.setProgress(1);
                                            binding.textView18.setText(getString(R.string.vbv_hint_13));
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * 开始ffmpeg提取缩略图
     */
    private void startFfmpeg() {
        // The title is set on the builder before show so the dialog opens with it.
        builder.setTitle(getString(R.string.vbv_title_to_bitmap));
        dialog.show();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // The output name is built from the save name plus a current-time value and
                    // ".jpg", so repeated extractions get separate files while that value differs.
                    String outFilePath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name))
                            + File.separator
                            + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_to_bitmap))
                            + VTBTimeUtils.currentDateParserLong()
                            + ".jpg";
                    // The three %s slots are filled in order with input path, time and output
                    // path; -vframes 1 writes a single frame, -f mjpeg writes it as JPEG and -an
                    // drops audio.
                    String ffmpegCommand = "ffmpeg -i %s -vframes 1 -ss %s -f mjpeg -an %s";

                    // The seek time is the rounded thumb second times 1000 passed to formatTime2,
                    // e.g. 12.6 becomes 13 and then 13000.
                    String[] ffmpegCmd = VTBVvbStringUtils.getFFmpegCmd(ffmpegCommand, videoPath, VTBVvbStringUtils.formatTime2(Math.round(binding.sbSingle.getLeftSeekBar().getProgress()) * 1000), outFilePath);

                    FFmpegHandler ffmpegHandler = new FFmpegHandler(null);

                    // The path is emitted only after executeSync returns; a nonzero result in
                    // onEnd throws, so a failed run ends in the catch below.
                    ffmpegHandler.executeSync(ffmpegCmd, new OnHandleListener() {
                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onProgress(int progress, int duration) {
                            VtbLogUtil.e("--------------------", progress + "onProgress" + duration);
                            // Progress arrives on the worker thread, so the builder update is
                            // posted to the UI thread.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    builder.setProgress(progress);
                                }
                            });
                        }

                        @Override
                        public void onMsg(String message) {

                        }

                        @Override
                        public void onEnd(int result, String message) {
                            VtbLogUtil.e("--------------------", "onEnd");
                            if (result != 0) {
                                throw new RuntimeException(message);
                            }
                        }
                    });

                    emitter.onNext(outFilePath);

                } catch (Exception e) {
                    e.printStackTrace();
                    // An empty string marks failure; the subscriber tests for it and shows the
                    // error toast instead of saving.
                    emitter.onNext("");
                }
            }
        })
                .subscribeOn(Schedulers.io()) // 在IO线程中执行提取任务
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中处理结果
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String outFilePath) throws Exception {
                        // The dialog is dismissed first so it closes on both success and failure.
                        dialog.dismiss();
                        if (!StringUtils.isEmpty(outFilePath)) {
                            ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                            VtbLogUtil.e("------------------", outFilePath);
                            try {
                                File file = new File(outFilePath);
                                // insertImage adds the JPEG to the media store so it shows in the
                                // gallery; if the file is missing, the FileNotFoundException is
                                // only printed and the screen still closes.
                                MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            // The screen closes only on success; after a failure the user stays
                            // here to try another second.
                            finish();
                        } else {
                            ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_to_bitmap)));
                        }
                    }
                });
    }


    /**
     * Shared by initView, which creates them, and startFfmpeg with its progress callback, which
     * update and show them.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the hardware back key, so it never closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
