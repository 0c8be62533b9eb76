/*
 * Turns the pictures picked on the main screen into a slideshow video. initView starts makeVideo,
 * which has ffmpeg show each picture for IMAGE_SECONDS, fitted into the first picture's frame, in a
 * cache file that videoView then plays. iv_add picks a sound file; its samples are drawn in the
 * waveform, whose markers choose the section to use. On confirmed submit the slideshow is saved to
 * the app's folder, with that section as its sound when one was chosen, handed to the gallery and
 * recorded under mKey.
 */
package com.fensavo.edit02.ui.mime.bitmap2Video;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import com.fensavo.edit02.databinding.VbvActivityBitmap2video2Binding;
import com.fensavo.edit02.utils.VTBTimeUtils;
import com.fensavo.edit02.utils.VTBVvbStringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class Bitmap2Video2Activity extends WrapperBaseActivity<VbvActivityBitmap2video2Binding, BasePresenter> {

    /** Seconds each picture stays on screen. */
    private static final int IMAGE_SECONDS = 3;

    public static void startActivity(Context context, ArrayList<String> images, String key) {
        Intent intent = new Intent(context, Bitmap2Video2Activity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    private ArrayList<String> images;
    private String mKey;
    /** The slideshow in the cache folder, null until made. */
    private String videoPath;
    /** The chosen sound, null until one has been read. */
    private String audioPath;

    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_bitmap_2video_2);

        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_bitmap2video));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));

        images = getIntent().getStringArrayListExtra("images");
        mKey = getIntent().getStringExtra("key");

        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();

        binding.videoProgress.setVideoView(binding.videoView);
        binding.waveform.setMarkers(binding.startmarker, binding.endmarker);
        makeVideo();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_add) {
            VTBVvbStringUtils.chooseAudio(mContext, builder, (path, data) -> {
                audioPath = path;
                binding.waveform.setPcm(data, VTBVvbStringUtils.WAVE_RATE);
            });
        } else if (v.getId() == R.id.tv_submit && videoPath != null) {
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

    /** Makes the slideshow; the screen closes with the error toast when ffmpeg cannot. */
    private void makeVideo() {
        builder.setTitle(getString(R.string.vbv_title_bitmap2video));
        dialog.show();
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    String out = getCacheDir() + File.separator + "bitmap2video" + VTBTimeUtils.currentDateParserLong() + ".mp4";
                    // Frame of the first picture, at most 1280 on its long side, even for x264.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(images.get(0), options);
                    int w = options.outWidth > 0 ? options.outWidth : 720;
                    int h = options.outHeight > 0 ? options.outHeight : 1280;
                    float scale = Math.min(1f, 1280f / Math.max(w, h));
                    w = Math.max(2, Math.round(w * scale / 2) * 2);
                    h = Math.max(2, Math.round(h * scale / 2) * 2);
                    // One looped input per picture, each fitted into the frame, then joined.
                    StringBuilder cmd = new StringBuilder("ffmpeg -y");
                    StringBuilder filter = new StringBuilder();
                    StringBuilder join = new StringBuilder();
                    for (int i = 0; i < images.size(); i++) {
                        cmd.append(" -loop 1 -t ").append(IMAGE_SECONDS).append(" -i %s");
                        filter.append(String.format(Locale.US,
                                "[%d:v]scale=%d:%d:force_original_aspect_ratio=decrease,pad=%d:%d:(ow-iw)/2:(oh-ih)/2,setsar=1,fps=25[v%d];",
                                i, w, h, w, h, i));
                        join.append("[v").append(i).append(']');
                    }
                    cmd.append(" -filter_complex ").append(filter).append(join)
                            .append("concat=n=").append(images.size()).append(":v=1:a=0,format=yuv420p[v]")
                            .append(" -map [v] -c:v libx264 -preset superfast %s");
                    Object[] args = images.toArray(new Object[images.size() + 1]);
                    args[images.size()] = out;
                    emitter.onNext(VTBVvbStringUtils.ffmpeg(mContext, builder, VTBVvbStringUtils.getFFmpegCmd(cmd.toString(), args)) ? out : "");
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    dialog.dismiss();
                    if (StringUtils.isEmpty(path)) {
                        ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_bitmap2video)));
                        finish();
                        return;
                    }
                    videoPath = path;
                    binding.videoView.setVideoPath(videoPath);
                });
    }

    private void save() {
        binding.videoProgress.stop();
        builder.setTitle(getString(R.string.vbv_title_bitmap2video));
        dialog.show();
        // The chosen section is read here, on the main thread that owns the view.
        long start = binding.waveform.getStartMs();
        long end = binding.waveform.getEndMs();
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    String out = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name)) + File.separator
                            + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_bitmap2video))
                            + VTBTimeUtils.currentDateParserLong() + ".mp4";
                    String[] cmd;
                    if (audioPath == null) {
                        cmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -i %s -c copy %s", videoPath, out);
                    } else {
                        // The section is cut from the sound and kept within the video's length.
                        cmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -i %s -ss %s -t %s -i %s -map 0:v -map 1:a -c:v copy -c:a aac -t %s %s",
                                videoPath, VTBVvbStringUtils.seconds(start), VTBVvbStringUtils.seconds(end - start), audioPath, IMAGE_SECONDS * images.size(), out);
                    }
                    emitter.onNext(VTBVvbStringUtils.ffmpeg(mContext, builder, cmd) ? out : "");
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    dialog.dismiss();
                    if (!StringUtils.isEmpty(path)) {
                        ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                        //保存到相册
                        VtbFileUtil.saveVideoToAlbum(mContext, path);
                        //数据库加入数据
                        VTBVvbStringUtils.insert(mContext, mKey, path);
                        finish();
                    } else {
                        ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_bitmap2video)));
                    }
                });
    }
}
