/*
 * Extracts the audio track of a video into an audio file with FFmpeg. The user can pick the source
 * video, sample rate, bitrate and format before running it. initView reads the starting video path
 * from the intent, sets default choices and fills the option lists. The pickers replace rateEn,
 * bitEn and formatEn along with their labels, and clickSelectedVideo can swap videoPath.
 * Confirming tv_submit calls startFfmpeg, which builds the output path and command from these
 * shared fields and runs FFmpeg on an io thread. Progress goes to the dialog on the UI thread, and
 * the outcome is reported on the main thread, which closes the screen on success.
 */
package com.fensavo.edit02.ui.mime.filter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.brarefen.common.entitys.SingleSelectedEntity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.utils.XXPermissionManager;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.brarefen.common.widget.pop.SingleSelectedPop;
import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvActivityToAudio2Binding;
import com.fensavo.edit02.utils.GlideEngine2;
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
import java.util.ArrayList;
import java.util.List;

public class VideoToAudio2Activity extends WrapperBaseActivity<VbvActivityToAudio2Binding, BasePresenter> {

    private int mode = 1;
    private String videoPath;
    private String mKey;

    /**
     * Current choices for sample rate, bitrate and format. Their keys are the literal values
     * spliced into the FFmpeg command and into the output file extension, so they must be set
     * before startFfmpeg runs; initView gives them defaults.
     */
    private SingleSelectedEntity rateEn;
    private SingleSelectedEntity bitEn;
    private SingleSelectedEntity formatEn;

    /**
     * Option lists shown by the shared picker pop. The key and value of each entry are the same
     * string.
     */
    private List<SingleSelectedEntity> rateL = new ArrayList<>();
    private List<SingleSelectedEntity> bitL = new ArrayList<>();
    private List<SingleSelectedEntity> formatL = new ArrayList<>();

    /**
     * A single picker pop instance reused by all three setting rows.
     */
    private SingleSelectedPop pop;

    /**
     * The builder is kept after create() because the title and progress are later set through it
     * on the dialog it already built.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    /**
     * Launches the screen. The extra keys "videoPath" and "key" must match the ones initView
     * reads.
     */
    public static void startActivity(Context context, String videoPath, String key) {
        Intent intent = new Intent(context, VideoToAudio2Activity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_to_audio_2);

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_to_audio));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));

        // The video path comes from the launching intent here and can later be replaced by
        // clickSelectedVideo.
        videoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");

        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();

        // Loads the preview, binds the progress bar to it and shows the raw path in tv01.
        binding.videoView.setVideoPath(videoPath);
        binding.videoProgress.setVideoView(binding.videoView);
        binding.tv01.setText(videoPath);

        pop = new SingleSelectedPop(mContext);

        // These fields start null, so on the first initView each branch sets its default (16000
        // Hz, 256 kbps, wav) and writes it into the label. Each default equals an entry in the
        // lists below.
        if (rateEn == null || StringUtils.isEmpty(rateEn.getKey())) {
            rateEn = new SingleSelectedEntity("16000", "16000");
            binding.tv02.setText(rateEn.getKey());
        }
        if (bitEn == null || StringUtils.isEmpty(bitEn.getKey())) {
            bitEn = new SingleSelectedEntity("256", "256");
            binding.tv03.setText(bitEn.getKey());
        }
        if (formatEn == null || StringUtils.isEmpty(formatEn.getKey())) {
            formatEn = new SingleSelectedEntity("wav", "wav");
            binding.tv04.setText(formatEn.getKey());
        }
        // Sample rates in Hz offered by the rate picker.
        rateL.add(new SingleSelectedEntity("8000","8000"));
        rateL.add(new SingleSelectedEntity("11025","11025"));
        rateL.add(new SingleSelectedEntity("16000","16000"));
        rateL.add(new SingleSelectedEntity("22050","22050"));
        rateL.add(new SingleSelectedEntity("24000","24000"));
        rateL.add(new SingleSelectedEntity("44100","44100"));
        rateL.add(new SingleSelectedEntity("48000","48000"));

        // Bitrates in kbps. startFfmpeg appends k, so choosing 128 becomes -b:a 128k.
        bitL.add(new SingleSelectedEntity("32","32"));
        bitL.add(new SingleSelectedEntity("128","128"));
        bitL.add(new SingleSelectedEntity("192","192"));
        bitL.add(new SingleSelectedEntity("256","256"));
        bitL.add(new SingleSelectedEntity("320","320"));

        formatL.add(new SingleSelectedEntity("mp3","mp3"));
        formatL.add(new SingleSelectedEntity("aac","aac"));
        formatL.add(new SingleSelectedEntity("wav","wav"));
        formatL.add(new SingleSelectedEntity("m4a","m4a"));
    }

    @Override
    public void bindEvent() {
        // One listener serves every clickable view in the layout, and onClickCallback dispatches
        // on the view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tv_submit) {
            // Conversion starts only after the user confirms. Cancel does nothing and keeps the
            // current settings.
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
        } else if (v.getId() == R.id.con_01) {
            clickSelectedVideo();
        } else if (v.getId() == R.id.con_04) {
            clickSelectedFormat(v);
        } else if (v.getId() == R.id.con_03) {
            clickSelectedBit(v);
        } else if (v.getId() == R.id.con_02) {
            clickSelectedRate(v);
        }
    }

    /**
     * 选择采样率
     *
     * @param view
     */
    private void clickSelectedRate(View view) {
        // Passes the current choice along with the list. The tapped entity becomes rateEn and its
        // key is shown in tv02, so the next conversion uses it.
        pop.showPop(view, rateL, rateEn, new BaseAdapterOnClick() {
            @Override
            public void baseOnClick(View view, int position, Object item) {
                rateEn = (SingleSelectedEntity) item;
                binding.tv02.setText(rateEn.getKey());
            }
        });
    }

    /**
     * 选择比特率
     *
     * @param view
     */
    private void clickSelectedBit(View view) {
        // The tapped entity becomes bitEn and is shown in tv03.
        pop.showPop(view, bitL, bitEn, new BaseAdapterOnClick() {
            @Override
            public void baseOnClick(View view, int position, Object item) {
                bitEn = (SingleSelectedEntity) item;
                binding.tv03.setText(bitEn.getKey());
            }
        });
    }

    /**
     * 选择格式
     *
     * @param view
     */
    private void clickSelectedFormat(View view) {
        // The tapped entity becomes formatEn and is shown in tv04. It decides both the command
        // branch and the file extension.
        pop.showPop(view, formatL, formatEn, new BaseAdapterOnClick() {
            @Override
            public void baseOnClick(View view, int position, Object item) {
                formatEn = (SingleSelectedEntity) item;
                binding.tv04.setText(formatEn.getKey());
            }
        });
    }

    /**
     * 选择视频
     */
    private void clickSelectedVideo() {
        // Asks for storage read and write permission after a prompt. If permission is denied
        // nothing happens and the current video stays.
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", String.format(getString(R.string.vbv_hint_57), getString(R.string.vbv_hint_58)), true, VTBVvbStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
            @Override
            public void requestResult(boolean isGranted) {
                if (isGranted) {
                    // The gallery shows only videos between 3 and 3600 seconds long, allows one
                    // pick and has no camera entry.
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
                                    // Only the first result is used, since at most one can be
                                    // chosen. Its path replaces videoPath and reloads the preview,
                                    // so the next conversion reads the new file.
                                    videoPath = VTBVvbStringUtils.getPictureSelectorPath(mContext, result.get(0));
                                    binding.tv01.setText(videoPath);
                                    binding.videoView.setVideoPath(videoPath);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void startFfmpeg() {
        // The title goes on the builder before show, and later progress updates go through the
        // same builder.
        builder.setTitle(getString(R.string.vbv_title_to_audio));
        dialog.show();
        // The work is created here, runs on Schedulers.io, and its single result is delivered on
        // the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                try {
                    // The output path is base folder, separator, save-name prefix, timestamp, a
                    // dot and the format key. With m4a chosen the file ends in .m4a, so the format
                    // key serves as both container and extension.
                    String outPath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name)) + File.separator +
                            VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_to_audio)) + VTBTimeUtils.currentDateParserLong() + "." +formatEn.getKey();

                    // Each branch splices the rate and bitrate into a template. For example, wav
                    // with 16000 and 256 gives ffmpeg -i %s -ac 1 -ar 16000 -b:a 256k -f wav %s,
                    // which is also down-mixed to one channel. The two %s slots are left for the
                    // paths. All four formats in formatL match a branch.
                    String ffmpegCmd = "";
                    if (formatEn.getKey().equals("wav")) {
                        ffmpegCmd = "ffmpeg -i %s -ac 1 -ar "+rateEn.getKey()+" -b:a "+bitEn.getKey()+"k -f wav %s";
                    } else if (formatEn.getKey().equals("mp3")) {
                        ffmpegCmd = "ffmpeg -i %s -f mp3 -acodec libmp3lame -ar "+rateEn.getKey()+" -b:a "+bitEn.getKey()+"k %s";
                    } else if (formatEn.getKey().equals("aac")) {
                        ffmpegCmd = "ffmpeg -i %s -acodec aac -strict experimental -ar "+rateEn.getKey() +" -b:a "+bitEn.getKey()+"k -y %s";
                    } else if (formatEn.getKey().equals("m4a")) {
                        ffmpegCmd = "ffmpeg -i %s -vn -ar "+rateEn.getKey() +" -b:a "+bitEn.getKey()+"k %s";
                    }


                    // The paths are passed in the order of the %s slots: the source video first,
                    // the output file second.
                    String[] cmd = VTBVvbStringUtils.getFFmpegCmd(ffmpegCmd, videoPath, outPath);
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

                    // Emits the output path as the success signal. Any exception emits an empty
                    // string instead, which the consumer turns into the error toast.
                    emitter.onNext(outPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String path) throws Exception {
                // The dialog closes in both cases. A non-empty path shows the success toast and
                // finishes the screen; an empty one shows the error toast and leaves the user here
                // to try again.
                dialog.dismiss();
                if (!StringUtils.isEmpty(path)) {
                    ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                    VtbLogUtil.e("------------------", path);
                    finish();
                } else {
                    ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_to_audio)));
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
