/*
 * Re-encodes one video with FFmpeg's -nr noise reduction and saves it in a container format the
 * user picks. The launching path is shown and played. Tapping con_01 requests storage permissions
 * and picks a different video, con_05 opens a pop of formats from FilterProvide.getFormat(), and
 * tv_submit runs the job on an IO thread after confirmation. FFmpeg progress is posted to the
 * progress dialog on the UI thread. The main-thread result handler then saves to the album,
 * records the file under the launch key and finishes, or shows an error toast.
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
import com.fensavo.edit02.common.FilterProvide;
import com.fensavo.edit02.databinding.VbvActivityNoiseReduction2Binding;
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
import java.util.ArrayList;
import java.util.List;

public class VideoNoiseReduction2Activity extends WrapperBaseActivity<VbvActivityNoiseReduction2Binding, BasePresenter> {
    /**
     * Current source video. It is replaced by a gallery pick and read by the worker thread in
     * startFfmpeg.
     */
    private String videoPath;
    private boolean isVideoPlaying;
    private String mKey;

    /**
     * Passes the source path under "videoPath" and a key under "key". The key is given to
     * VTBVvbStringUtils.insert after a successful save.
     */
    public static void startActivity(Context context, String path,String key) {
        Intent intent = new Intent(context, VideoNoiseReduction2Activity.class);
        intent.putExtra("videoPath", path);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_noise_reduction_2);
        // statusBarDarkFont(false) gives light status-bar icons, in line with the white title set
        // in initView.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_noise_reduction));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        videoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");
        // The dialog is created once. startFfmpeg later sets its title and progress through
        // builder, not through dialog.
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
        binding.videoView.setVideoPath(videoPath);
        binding.videoProgress.setVideoView(binding.videoView);
        binding.tv01.setText(videoPath);

        // formatEn defaults to the first FilterProvide entry, so getFormat() must return at least
        // one item or get(0) throws. The entry's key becomes the output file's extension.
        pop = new SingleSelectedPop(this);
        formatL = new ArrayList<>();
        formatL.addAll(FilterProvide.getFormat());
        formatEn = formatL.get(0);
        binding.tv05.setText(formatEn.getKey());
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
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
        } else if (id == R.id.con_01) {
            clickSelectedVideo();
        } else if (id == R.id.con_05) {
            clickSelectedFormat(v);
        }
    }

    private void clickSelectedFormat(View v) {
        // The pop marks formatEn as current. The tapped entry replaces it and its key is shown,
        // which changes the extension of the next save.
        pop.showPop(v, formatL, formatEn, new BaseAdapterOnClick() {
            @Override
            public void baseOnClick(View view, int position, Object item) {
                formatEn = (SingleSelectedEntity) item;
                binding.tv05.setText(formatEn.getKey());
            }
        });
    }

    private void clickSelectedVideo() {
        // The gallery opens only if storage permissions are granted. A denial does nothing
        // further.
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true,  true,"", String.format(getString(R.string.vbv_hint_57), getString(R.string.vbv_hint_58)), true, VTBVvbStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
            @Override
            public void requestResult(boolean granted) {
                if (granted) {
                    PictureSelector.create(mContext)
                            .openGallery(SelectMimeType.ofVideo())
                            .setFilterVideoMaxSecond(60 * 60)//视频最大秒s,单位为s
                            .setFilterVideoMinSecond(3)
                            .setMaxSelectNum(1)
                            .isDisplayCamera(false)
                            .setImageEngine(GlideEngine2.createGlideEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // The picked video becomes the source for the path label, for
                                    // playback and for the next startFfmpeg run.
                                    videoPath = VTBVvbStringUtils.getPictureSelectorPath(mContext,result.get(0));
                                    binding.tv01.setText(videoPath);
                                    binding.videoView.setVideoPath(videoPath);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                }
            }
        },Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }
    private SingleSelectedPop pop;
    private List<SingleSelectedEntity> formatL;
    private SingleSelectedEntity formatEn;

    private int mode = 1;

    /**
     * Shows the progress dialog, then builds the output path on an IO thread as
     * <base>/<getSaveFileName(title)><currentDateParserLong()>.<format key>; a key of mp4 would
     * give .mp4. FFmpeg then runs synchronously on that thread.
     */
    private void startFfmpeg() {
        builder.setTitle(getString(R.string.vbv_title_noise_reduction));
        dialog.show();
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            String extension = "." + formatEn.getKey();
                            String saveFullPath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name)) + File.separator + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_noise_reduction)) + VTBTimeUtils.currentDateParserLong() + extension;
                            // -y overwrites an existing output, -threads 5 sets the thread count,
                            // -nr 500 sets the noise-reduction strength, and -preset superfast
                            // favours encoding speed over output size.
                            String[] command = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -nr 500 -preset superfast %s", videoPath, saveFullPath);
                            new FFmpegHandler(null).executeSync(command, new OnHandleListener() {
                                @Override
                                public void onBegin() {
                                }

                                @Override
                                public void onMsg(String message) {
                                }

                                @Override
                                public void onProgress(int progress, int max) {
                                    VtbLogUtil.e("--------------------", progress + "onProgress" + max);
                                    // onProgress arrives on the worker thread, so the dialog
                                    // update is posted to the UI thread.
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
                            // Emits the path once FFmpeg succeeded; a nonzero result code throws
                            // from onEnd into the catch below.
                            emitter.onNext(saveFullPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The emitter sends exactly one value either way, so an empty string
                            // marks failure and selects the error toast.
                            emitter.onNext("");
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        // The progress dialog is closed before either outcome is reported.
                        dialog.dismiss();
                        if (!StringUtils.isEmpty(path)) {
                            ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                            VtbLogUtil.e("------------------", path);
                            VtbFileUtil.saveVideoToAlbum(mContext,path);
                            // On success the file is copied to the album, recorded under mKey, and
                            // the screen finishes.
                            VTBVvbStringUtils.insert(mContext,mKey,path);
                            finish();
                        } else {
                            // The failure message is vbv_toast_warn_error_04, filled in with the
                            // noise-reduction title.
                            ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_noise_reduction)));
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
        // Back key is swallowed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
