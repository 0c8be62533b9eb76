/*
 * Lets the user pick one local video, shows it in a player, and converts it with FFmpeg to a
 * chosen resolution, frame rate, bit rate and container format. Picking a video (from the intent
 * or the gallery) calls setWidth, which reads the file's own metadata and pre-fills all four
 * settings; the popups then let the user override each one. Confirming submit runs startFfmpeg on
 * an IO thread, which builds an output path and an FFmpeg command from the four selected entities.
 * On the main thread it then shows a progress dialog and, on success, saves the result to the
 * album, records it under mKey and closes.
 */
package com.fensavo.edit02.ui.mime.format;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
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
import com.fensavo.edit02.common.FilterProvide;
import com.fensavo.edit02.databinding.VbvActivityFormat2Binding;
import com.fensavo.edit02.utils.GlideEngine2;
import com.fensavo.edit02.utils.VTBTimeUtils;
import com.fensavo.edit02.utils.VTBVvbStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Format2Activity extends WrapperBaseActivity<VbvActivityFormat2Binding, BasePresenter> {

    /**
     * Input file for the player and the FFmpeg command. It comes from the "videoPath" extra and is
     * replaced whenever the user picks another video in the gallery.
     */
    private String videoPath;
    /**
     * The dialog is built once from this builder in initView. Later progress updates go through
     * builder.setProgress, not through the dialog itself.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;
    /**
     * Opaque key from the "key" extra. It is only passed on, together with the output path, to
     * VTBVvbStringUtils.insert after a successful conversion.
     */
    private String mKey;

    /**
     * @param path      视频路径
     */
    public static void startActivity(Context activity, String path, String key) {
        // The extra names "videoPath" and "key" must match the getStringExtra calls in initView,
        // or both values arrive as null.
        Intent intent = new Intent(activity, Format2Activity.class);
        intent.putExtra("videoPath", path);
        intent.putExtra("key", key);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_format_2);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initView() {
        // The handler is built with a null argument and is used only through executeSync in
        // startFfmpeg.
        ffmpegHandler = new FFmpegHandler(null);
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
        pop = new SingleSelectedPop(this);
        initToolBar(getString(R.string.vbv_title_format));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        videoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");
        // With no path, setWidth is skipped, so the four selected entities stay null until the
        // user chooses a video.
        if (!StringUtils.isEmpty(videoPath)) {
            binding.videoView.setVideoPath(videoPath);
            binding.tv01.setText(videoPath);
            setWidth(videoPath);
        }
        // Loop bounds give frame rates 20 through 60 inclusive, 41 entries. Each entry's key and
        // value are the same decimal string.
        for (int i = 20; i < 61; i++) {
            frameRateL.add(new SingleSelectedEntity(i + "", i + ""));
        }
        // Resolution keys use the form "WIDTHxHEIGHT". startFfmpeg turns the "x" into "*" before
        // putting it in the command.
        resolutionL.add(new SingleSelectedEntity("640x480", "640x480"));
        resolutionL.add(new SingleSelectedEntity("720x480", "720x480"));
        resolutionL.add(new SingleSelectedEntity("852x480", "852x480"));
        resolutionL.add(new SingleSelectedEntity("960x540", "960x540"));
        resolutionL.add(new SingleSelectedEntity("1280x720", "1280x720"));
        resolutionL.add(new SingleSelectedEntity("1366x768", "1366x768"));
        resolutionL.add(new SingleSelectedEntity("1600x1024", "1600x1024"));
        resolutionL.add(new SingleSelectedEntity("1920x1080", "1920x1080"));

        // Bit rate keys carry a "kbs" suffix. startFfmpeg strips it and appends "k", so "1000kbs"
        // becomes "1000k".
        bitL.add(new SingleSelectedEntity("500kbs", "500kbs"));
        bitL.add(new SingleSelectedEntity("1000kbs", "1000kbs"));
        bitL.add(new SingleSelectedEntity("1500kbs", "1500kbs"));

        // Format options come entirely from FilterProvide. Each chosen key is used directly as the
        // output file extension.
        formatL = new ArrayList<>();
        formatL.addAll(FilterProvide.getFormat());
    }

    @Override
    public void bindEvent() {

        // Binds the progress widget to the player so it follows playback of the loaded file.
        binding.videoProgress.setVideoView(binding.videoView);
        // Every click in the layout is routed through onClickCallback, which dispatches on the
        // view id.
        binding.setOnClickListener(this::onClickCallback);
    }


    //***************************************  点击事件  ***************************************//

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            // Conversion starts only from the dialog's confirm button. Cancel leaves all state
            // unchanged.
            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbv_toast_warn_01),
                    new ConfirmDialog.OnDialogClickListener() {
                        @Override
                        public void confirm() {
                            startFfmpeg(videoPath);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        } else if (id == R.id.con_01) {
            clickSelectedVideo();
        } else if (id == R.id.con_02) {
            clickSelectedResolution(v);
        } else if (id == R.id.con_03) {
            clickSelectedFrameRate(v);
        } else if (id == R.id.con_04) {
            clickSelectedBit(v);
        } else if (id == R.id.con_05) {
            clickSelectedFormat(v);
        }
    }

    //分辨率
    private SingleSelectedPop pop;
    private List<SingleSelectedEntity> resolutionL = new ArrayList<>();
    private SingleSelectedEntity resolutionEn;

    private void clickSelectedResolution(View v) {
        // The current selection is passed in so the popup can show it. The callback replaces the
        // entity and the label, and startFfmpeg later reads that entity's key.
        pop.showPop(v, resolutionL, resolutionEn, new BaseAdapterOnClick() {
            @Override
            public void baseOnClick(View v, int position, Object item) {
                resolutionEn = (SingleSelectedEntity) item;
                binding.tv02.setText(resolutionEn.getKey());
            }
        });
    }

    //帧速率
    private List<SingleSelectedEntity> frameRateL = new ArrayList<>();
    private SingleSelectedEntity frameRateEn;

    private void clickSelectedFrameRate(View v) {
        pop.showPop(v, frameRateL, frameRateEn, new BaseAdapterOnClick() {
            @Override
            public void baseOnClick(View v, int position, Object item) {
                frameRateEn = (SingleSelectedEntity) item;
                binding.tv03.setText(frameRateEn.getKey());
            }
        });
    }

    //比特率
    private List<SingleSelectedEntity> bitL = new ArrayList<>();
    private SingleSelectedEntity bitEn;

    private void clickSelectedBit(View v) {
        pop.showPop(v, bitL, bitEn, new BaseAdapterOnClick() {
            @Override
            public void baseOnClick(View v, int position, Object item) {
                bitEn = (SingleSelectedEntity) item;
                binding.tv04.setText(bitEn.getKey());
            }
        });
    }

    //格式
    private List<SingleSelectedEntity> formatL;
    private SingleSelectedEntity formatEn;

    private void clickSelectedFormat(View v) {
        pop.showPop(v, formatL, formatEn, new BaseAdapterOnClick() {
            @Override
            public void baseOnClick(View v, int position, Object item) {
                formatEn = (SingleSelectedEntity) item;
                binding.tv05.setText(formatEn.getKey());
            }
        });
    }


    //***************************************  选择视频  ***************************************//

    private void clickSelectedVideo() {
        // Requests storage read and write permissions behind a prompt. The gallery opens only when
        // the request reports success.
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(
                this,
                true,
                true, "", String.format(getString(R.string.vbv_hint_57), getString(R.string.vbv_hint_58)), true, VTBVvbStringUtils.getPersmissionsPrompt(mContext),
                new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean success) {
                        if (success) {
                            PictureSelector.create(mContext)
                                    .openGallery(SelectMimeType.ofVideo())
                                    .setFilterVideoMaxSecond(3600)   // 查询多少秒内的视频
                                    .setFilterVideoMinSecond(3)
                                    .setMaxSelectNum(1)
                                    .isDisplayCamera(false)
                                    .setImageEngine(GlideEngine2.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // Taking index 0 matches the one-item limit set above.
                                            videoPath = VTBVvbStringUtils.getPictureSelectorPath(mContext, result.get(0));
                                            binding.tv01.setText(videoPath);
                                            binding.videoView.setVideoPath(videoPath);
                                            // Re-reads the new file's metadata, overwriting any
                                            // resolution, rate, bit rate or format the user picked
                                            // for the previous video.
                                            setWidth(videoPath);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });

                        }
                    }
                },
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A conversion still running stops with the screen, and its progress dialog closes.
        if (exportDisposable != null) {
            exportDisposable.dispose();
            dialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the hardware back key, so this activity does not close from it.
        // Leaving happens through finish() after a successful save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //***************************************  设置宽高  ***************************************//

    private void setWidth(String videoPath) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(videoPath);
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);  // 宽度
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); // 高度

        // Builds the label and key from metadata. A 1920 by 1080 file yields "1920x1080"; a file
        // without either value gets 1280x720.
        String size = width == null || height == null ? "1280x720" : width + "x" + height;
        binding.tv02.setText(size);
        resolutionEn = new SingleSelectedEntity(size, size);
        // The format is the text after the last dot. For "/a/clip.mov" it is "mov"; with no dot,
        // lastIndexOf returns -1, so the whole path is used.
        binding.tv05.setText(videoPath.substring(videoPath.lastIndexOf(".") + 1));
        formatEn = new SingleSelectedEntity(binding.tv05.getText().toString(), binding.tv05.getText().toString());

        // Metadata bit rate is in bits per second and is divided by 1000 with integer division.
        // 2,500,000 shows "2500kbs", but the key is "2500" with no suffix; startFfmpeg's replace
        // leaves it as is and appends "k". A file without a bit rate gets 500kbs.
        String bitRate = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        try {
            retr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int bps = bitRate == null ? 500000 : Integer.valueOf(bitRate);
        binding.tv04.setText((bps / 1000) + "kbs");
        bitEn = new SingleSelectedEntity((bps / 1000) + "", (bps / 1000) + "");

        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(videoPath);
            // Used when no video track reports KEY_FRAME_RATE.
            int frameRate = 24;

            int trackCount = extractor.getTrackCount();

            // 找到视频帧的索引
            for (int i = 0; i < trackCount; i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    // 找到视频帧，并获取帧率
                    if (trackFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        frameRate = trackFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                }
            }
            binding.tv03.setText(frameRate + "");
            frameRateEn = new SingleSelectedEntity(frameRate + "", frameRate + "");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The extractor is released whether or not setDataSource succeeded.
            extractor.release();
        }

        // Fallbacks for values the metadata did not provide. Note that the resolution fallback key
        // is "1280" with no "x", unlike the list entries.
        if (frameRateEn == null || StringUtils.isEmpty(frameRateEn.getKey())) {
            frameRateEn = new SingleSelectedEntity("25", "25");
        }
        if (resolutionEn == null || StringUtils.isEmpty(resolutionEn.getKey()))
            resolutionEn = new SingleSelectedEntity("1280", "720");
        if (bitEn == null || StringUtils.isEmpty(bitEn.getKey())) {
            bitEn = new SingleSelectedEntity("500kbs", "500kbs");
        }
        if (formatEn == null || StringUtils.isEmpty(formatEn.getKey()))
            formatEn = new SingleSelectedEntity("mp4", "mp4");

    }

    //  ffmpeg命令
    private FFmpegHandler ffmpegHandler = null;
    private Disposable exportDisposable;

    private void startFfmpeg(String filePath) {
        builder.setTitle(getString(R.string.vbv_title_format));
        // The dialog is shown on the calling thread before the background work is subscribed.
        dialog.show();
        // The body runs on an IO thread and the single emitted path is handled on the main thread.
        // An empty string signals failure.
        exportDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // The extension comes from the format key, for example "mp4" gives ".mp4".
                    String suffix = "." + formatEn.getKey();
                    String baseFilePath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name));
                    // An empty name becomes a timestamp. An existing "clip.mp4" makes the name
                    // "clip" followed by a timestamp, so an earlier file is not overwritten.
                    String fileName = VTBVvbStringUtils.getSaveFileName(binding.etName.getText().toString());
                    if (StringUtils.isEmpty(fileName)) {
                        fileName = "" + VTBTimeUtils.currentDateParserLong();
                    } else {
                        if (VTBVvbStringUtils.isPathExist(baseFilePath + File.separator + fileName + suffix)) {
                            fileName = fileName + VTBTimeUtils.currentDateParserLong();
                        }
                    }
                    String target = baseFilePath + File.separator + fileName + suffix;
                    VtbLogUtil.e("------------------", "");
                    // 同步执行FFmpeg命令；比特率去掉"kbs"后缀，只保留数值
                    ffmpegHandler.executeSync(VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -y -qscale 0 -vcodec libx264 -acodec aac -ac 1 -b:v %s -s %s -r %s %s", filePath, bitEn.getKey().replace("kbs", "") + "k", resolutionEn.getKey().replace("x", "*"), frameRateEn.getKey(), target), new OnHandleListener() {
                        @Override
                        public void onBegin() {
                        }

                        @Override
                        public void onMsg(String msg) {
                        }

                        @Override
                        public void onProgress(int progress, int progressTime) {
                            VtbLogUtil.e("--------------------", progress + "onProgress" + progressTime);
                            // Progress arrives from the FFmpeg handler. The update is posted to
                            // the UI thread before touching the dialog builder.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    builder.setProgress(progress);
                                }
                            });
                        }

                        @Override
                        public void onEnd(int result, String resultMsg) {
                            VtbLogUtil.e("--------------------", "onEnd");
                            if (result != 0) {
                                throw new RuntimeException(resultMsg);
                            }
                        }
                    });

                    // Emits the target path as the success signal. The catch block below, which a
                    // failed run reaches through onEnd, emits an empty string instead.
                    emitter.onNext(target);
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
                        // The dialog is dismissed on both the success and the failure path.
                        dialog.dismiss();
                        if (!StringUtils.isEmpty(path)) {
                            ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                            VtbLogUtil.e("------------------", path);
                            // The order is: copy to the album, record the path under mKey, then
                            // close the activity.
                            VtbFileUtil.saveVideoToAlbum(mContext, path);
                            VTBVvbStringUtils.insert(mContext, mKey, path);
                            finish();
                        } else {
                            ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_format)));
                        }
                    }
                });
    }
}
