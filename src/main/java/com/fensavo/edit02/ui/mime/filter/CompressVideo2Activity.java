/*
 * Lets the user preview a video, pick compression options and re-encode it to a new MP4 in the
 * app's folder. initView reads the path and key from the launching intent, loads the preview, and
 * reads width, height and bitrate from the file's metadata; startFfmpeg later passes these three
 * fields, reduced by the chosen options, to VideoProcessor. Once the user confirms, encoding runs
 * on an IO thread and progress goes to a dialog on the main thread. The result comes back as one
 * string: the output path on success or an empty string on any failure. On success the file is added to the album, recorded
 * under the key, and the screen closes.
 */
package com.fensavo.edit02.ui.mime.filter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvActivityVideoCompress2Binding;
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

/**
 * Acts as the listener for all three radio groups, so one onCheckedChanged handles every option
 * choice.
 */
public class CompressVideo2Activity extends WrapperBaseActivity<VbvActivityVideoCompress2Binding, BasePresenter> implements RadioGroup.OnCheckedChangeListener {

    /**
     * The extra names must match those read back in initView, otherwise videoPath and mKey come
     * back null there.
     */
    public static void startActivity(Context context, String videoPath, String key) {
        Intent intent = new Intent(context, CompressVideo2Activity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    private String videoPath;
    private boolean isVideoPlaying;
    /**
     * The dialog is created once from this builder in initView; progress updates go through the
     * builder rather than the dialog.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;
    /**
     * The running encode, disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * Passed through from the launcher and used as the key when the saved path is recorded.
     */
    private String mKey;
    /**
     * Labels for the first, second and third radio groups, one entry per button in order.
     */
    private String[] rbs;
    private String[] rbs2;
    private String[] rbs3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_video_compress_2);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initView() {
        rbs = new String[]{getString(R.string.vbv_menu_05), getString(R.string.vbv_menu_06), getString(R.string.vbv_menu_07), getString(R.string.vbv_menu_08)};
        // Labels line up with onCheckedChanged: radio06 to radio08 read 480P, 720 and 1080 and set
        // compression to 480, 720 and 1080, while radio10 to radio12 read 30, 60 and 90 but set
        // rat to 2, 3 and 4.
        rbs2 = new String[]{getString(R.string.vbv_menu_09), "480P", "720", "1080"};
        rbs3 = new String[]{getString(R.string.vbv_menu_09), "30", "60", "90"};
        initToolBar(getString(R.string.vbv_title_compress));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));

        // Read before the video view and metadata retriever below, which both need the path.
        videoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();

        binding.videoView.setVideoPath(videoPath);
        binding.videoProgress.setVideoView(binding.videoView);
        binding.radio01.setText(rbs[0]);
        binding.radio02.setText(rbs[1]);
        binding.radio03.setText(rbs[2]);
        binding.radio04.setText(rbs[3]);
        binding.radio05.setText(rbs2[0]);
        binding.radio06.setText(rbs2[1]);
        binding.radio07.setText(rbs2[2]);
        binding.radio08.setText(rbs2[3]);
        binding.radio09.setText(rbs3[0]);
        binding.radio10.setText(rbs3[1]);
        binding.radio11.setText(rbs3[2]);
        binding.radio12.setText(rbs3[3]);

        // Metadata values come back as strings, or null when the file lacks them: a missing
        // width or height counts as 0 and a missing bitrate keeps the default below.
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        metaRetriever.setDataSource(videoPath);

        String value = metaRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 获取视频的宽度
        width = value == null ? 0 : Integer.parseInt(value);

        value = metaRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 获取视频的高度
        height = value == null ? 0 : Integer.parseInt(value);

        // A bitrate read here replaces the default of 60 declared below, because field
        // initializers run at construction, before initView; startFfmpeg derives the output
        // bitrate from it.
        value = metaRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);// 获取视频的码率
        bitrate = value == null ? bitrate : Integer.parseInt(value);
        try {
            metaRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The file length in bytes is formatted by formetFileSize, and the resolution is shown
        // beside it, for example 1920 * 1080.
        binding.tvSize.setText(VTBVvbStringUtils.formetFileSize(new File(videoPath).length()));
        binding.tvRatio.setText(width + " * " + height);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // All groups share one listener, which dispatches on the checked id alone, so ids must not
        // repeat across groups.
        binding.group01.setOnCheckedChangeListener(this);
        binding.group02.setOnCheckedChangeListener(this);
        binding.group03.setOnCheckedChangeListener(this);
    }

    /*码率*/
    private int bitrate = 60;
    /**
     * Set to 1 to 4 by the first group; only 4 makes clMore visible.
     */
    private int mode = 1;
    /**
     * Holds 1 for the group's first choice, or else the number on the chosen label: 480, 720 or
     * 1080.
     */
    private int compression = 1;
    /**
     * Holds 1 to 4 by button position in the third group.
     */
    private int rat = 1;
    private int width;
    private int height;

    @Override
    public void onClickCallback(View view) {
        // Encoding starts only from the confirm callback; cancel leaves the screen as it is.
        if (view.getId() == R.id.tv_submit) {
            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {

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
     * Builds the output path, runs VideoProcessor with the source bitrate and dimensions on an IO
     * thread, and reports a single result string back to the main thread.
     */
    private void startFfmpeg() {
        builder.setTitle(getString(R.string.vbv_title_compress));
        // Shown before subscribing, so the dialog is already up when the IO work begins reporting
        // progress.
        dialog.show();
        disposable = Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                        try {
                            // Becomes false only if process() throws; it decides whether the path
                            // or an empty string is emitted.
                            boolean succeeded = true;
                            // The name is built from the app's base folder, the save name for the
                            // compress title and a time value, and ends in .mp4.
                            String outPutPath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name)) + File.separator + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_compress)) + VTBTimeUtils.currentDateParserLong() + ".mp4";
                            long startCompressTime = 0;
                            try {
                                startCompressTime = System.currentTimeMillis();
                                VideoProcessor.processor(mContext).input(videoPath).output(outPutPath).progressListener(new VideoProgressListener() {
                                    @Override
                                    public void onProgress(float progress) {
                                        // onProgress is called away from the main thread, so the
                                        // update is posted; a progress of 42.6 is shown as 43.
                                        mContext.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                builder.setProgress(Math.round(progress));
                                            }
                                        });
                                    }
                                })
                                        // Modes 1 to 3 keep 3/4, 1/2 or 1/4 of the source bitrate. Mode 4
                                        // keeps the chosen 30, 60 or 90 percent (rat 2 to 4) and the chosen
                                        // height (480, 720 or 1080) with the width scaled to match; the
                                        // value 1 keeps the original.
                                        .bitrate(mode < 4 ? bitrate / 4 * (4 - mode) : rat == 1 ? bitrate : bitrate / 100 * (rat - 1) * 30)
                                        .outWidth(mode < 4 || compression == 1 ? width : width * compression / height / 2 * 2)
                                        .outHeight(mode < 4 || compression == 1 ? height : compression)
                                        .process();
                            } catch (Exception e) {
                                e.printStackTrace();
                                succeeded = false;
                            }

                            if (succeeded) {
                                Log.e("aaa", "压缩耗时：" + ((System.currentTimeMillis() - startCompressTime) / 1000) + "秒");
                                // Integer division truncates: 5,500,000 bytes gives 5,500,000 /
                                // 1024 = 5371, then 5371 / 1024 = 5 MB.
                                Log.e("aaa", "视频压缩后大小：" + new File(outPutPath).length() / 1024 / 1024 + "MB");
                                Log.e("aaa", "视频大小：" + new File(videoPath).length() / 1024 / 1024 + "MB");

                                emitter.onNext(outPutPath);
                            } else {
                                emitter.onNext("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failure outside processing, such as while building the path, also
                            // ends as an empty string, so the subscriber needs only one failure
                            // branch.
                            emitter.onNext("");
                        }
                    }
                })
                .subscribeOn(Schedulers.io())//订阅者运行在io线程
                .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        // Runs on the main thread because of observeOn; the dialog is dismissed on
                        // both outcomes.
                        dialog.dismiss();
                        // isEmpty treats null and the empty string alike; the emitter only ever
                        // sends a path or an empty string.
                        if (!StringUtils.isEmpty(path)) {
                            ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                            VtbLogUtil.e("------------------", path);
                            // The copy to the album and the record under mKey both happen before
                            // finish() closes the screen.
                            VtbFileUtil.saveVideoToAlbum(mContext, path);
                            VTBVvbStringUtils.insert(mContext, mKey, path);
                            finish();
                        } else {
                            ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_compress)));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        dialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so it never closes the screen, even while encoding runs;
        // finish() after a successful save does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids from all three groups arrive here: the first group sets mode, the second compression
        // and the third rat.
        if (checkedId == R.id.radio01) {
            binding.clMore.setVisibility(View.GONE);
            mode = 1;
        } else if (checkedId == R.id.radio02) {
            binding.clMore.setVisibility(View.GONE);
            mode = 2;
        } else if (checkedId == R.id.radio03) {
            binding.clMore.setVisibility(View.GONE);
            mode = 3;
        } else if (checkedId == R.id.radio04) {
            binding.clMore.setVisibility(View.VISIBLE);
            mode = 4;
        } else if (checkedId == R.id.radio05) {
            compression = 1;
        } else if (checkedId == R.id.radio06) {
            compression = 480;
        } else if (checkedId == R.id.radio07) {
            compression = 720;
        } else if (checkedId == R.id.radio08) {
            compression = 1080;
        } else if (checkedId == R.id.radio09) {
            rat = 1;
        } else if (checkedId == R.id.radio10) {
            rat = 2;
        } else if (checkedId == R.id.radio11) {
            rat = 3;
        } else if (checkedId == R.id.radio12) {
            rat = 4;
        }
    }
}
