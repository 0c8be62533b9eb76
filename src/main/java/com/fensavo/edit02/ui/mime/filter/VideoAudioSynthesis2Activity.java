/*
 * Dubbing: gives the picked video another sound. The video plays in videoView; iv_add picks a sound
 * file, whose samples are drawn in the waveform, where the markers choose the section to use. On
 * confirmed submit the video is copied with that section as its only sound, kept within the
 * video's length, saved to the app's folder, handed to the gallery and recorded under mKey.
 */
package com.fensavo.edit02.ui.mime.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvActivityVideoAudioSynthesis2Binding;
import com.fensavo.edit02.utils.VTBTimeUtils;
import com.fensavo.edit02.utils.VTBVvbStringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

/**
 * State flows from initView (paths, duration, player) through onClickCallback (the sound choice)
 * to save, which reads the markers and runs one ffmpeg pass off the main thread.
 */
public class VideoAudioSynthesis2Activity extends WrapperBaseActivity<VbvActivityVideoAudioSynthesis2Binding, BasePresenter> {

    /**
     * Opens dubbing for one video; key is stored as mKey for the record made after a save.
     */
    public static void startActivity(Context context, String videoPath, String key) {
        Intent intent = new Intent(context, VideoAudioSynthesis2Activity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    private String videoPath;
    private String mKey;
    /** Length of the video in milliseconds; the sound is cut to it. */
    private int videoDuration;
    /** The chosen sound, null until one has been read. */
    private String audioPath;

    /**
     * The builder is kept to retitle the shared dialog and is passed to both the sound picker and
     * the ffmpeg run.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_video_audio_synthesis_2);

        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_video_audio_synthesis));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));

        videoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");

        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();

        // Read once here; save uses it as the output's length limit.
        videoDuration = VTBVvbStringUtils.getLocalVideoDuration(videoPath);
        binding.videoView.setVideoPath(videoPath);
        binding.videoProgress.setVideoView(binding.videoView);
        // The waveform drives the two marker views; their positions are what getStartMs and
        // getEndMs return in save.
        binding.waveform.setMarkers(binding.startmarker, binding.endmarker);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_add) {
            // A newly picked sound replaces the old path and waveform; audioPath stays null until
            // the first pick calls back, which is what the submit check tests.
            VTBVvbStringUtils.chooseAudio(mContext, builder, (path, data) -> {
                audioPath = path;
                binding.waveform.setPcm(data, VTBVvbStringUtils.WAVE_RATE);
            });
        } else if (v.getId() == R.id.tv_submit) {
            if (audioPath == null) {
                ToastUtils.showShort(getString(R.string.vbv_toast_audio_empty));
                return;
            }
            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbv_toast_warn_01),
                    new ConfirmDialog.OnDialogClickListener() {
                        @Override
                        public void confirm() {
                            save();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }
    }

    private void save() {
        // The progress view tied to videoView is stopped before the long ffmpeg run starts.
        binding.videoProgress.stop();
        builder.setTitle(getString(R.string.vbv_title_video_audio_synthesis));
        dialog.show();
        // The chosen section is read here, on the main thread that owns the view.
        long start = binding.waveform.getStartMs();
        long end = binding.waveform.getEndMs();
        // The worker emits the output path on success or an empty string on failure; both are
        // handled on the main thread below.
        Observable.<String>create(emitter -> {
                    // In the command, -ss and -t before the second -i are input options, so they
                    // cut the sound; the maps take picture from input 0 and sound from input 1,
                    // the picture is copied unchanged, the sound is encoded as AAC, and the last
                    // -t limits the output. Markers at 2000 and 7500 ms ask for 5500 ms of sound
                    // from 2000 ms in, and a 4000 ms video cuts that to 4000 ms.
                    String out = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name)) + File.separator
                            + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_video_audio_synthesis))
                            + VTBTimeUtils.currentDateParserLong() + ".mp4";
                    // The section is cut from the sound and kept within the video's length.
                    String[] cmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -i %s -ss %s -t %s -i %s -map 0:v:0 -map 1:a:0 -c:v copy -c:a aac -t %s %s",
                            videoPath, VTBVvbStringUtils.seconds(start), VTBVvbStringUtils.seconds(end - start), audioPath,
                            VTBVvbStringUtils.seconds(videoDuration), out);
                    // ffmpeg blocks this io thread until it ends; its boolean becomes the path or
                    // the empty string.
                    emitter.onNext(VTBVvbStringUtils.ffmpeg(mContext, builder, cmd) ? out : "");
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    // The dialog closes on both outcomes; on failure the screen stays open with
                    // the same sound and markers.
                    dialog.dismiss();
                    if (!StringUtils.isEmpty(path)) {
                        ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                        //保存到相册
                        VtbFileUtil.saveVideoToAlbum(mContext, path);
                        //数据库加入数据
                        VTBVvbStringUtils.insert(mContext, mKey, path);
                        finish();
                    } else {
                        ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_video_audio_synthesis)));
                    }
                });
    }
}
