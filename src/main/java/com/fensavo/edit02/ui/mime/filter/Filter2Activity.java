/*
 * Plays a video through a GL view with a live color filter, lets the user pick one of fourteen
 * filters from a horizontal strip, and exports a filtered MP4 copy. initView reads the intent
 * extras and builds index-aligned lists of filter types and FilterModel labels. It then waits for
 * the GL view to hand over its SurfaceTexture before creating the MediaPlayer. Each selection is
 * written into the ConfigUtils singleton and then fetched with MagicFilterFactory.getFilter(),
 * both for the preview and for the Mp4Composer export. A one-second Rx interval keeps the seek bar
 * and elapsed-time label in step with playback, and onDestroy resets the filter type and tears
 * down the player, composer, animator and ticker.
 */
package com.fensavo.edit02.ui.mime.filter;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.example.videoedit.utils.ExtractVideoInfoUtil;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.marvhong.videoeffect.FillMode;
import com.marvhong.videoeffect.GlVideoView;
import com.marvhong.videoeffect.composer.Mp4Composer;
import com.marvhong.videoeffect.helper.MagicFilterFactory;
import com.marvhong.videoeffect.helper.MagicFilterType;
import com.marvhong.videoeffect.model.FilterModel;
import com.marvhong.videoeffect.utils.ConfigUtils;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.utils.XXPermissionManager;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvActivityFilter2Binding;
import com.fensavo.edit02.utils.UIUtils;
import com.fensavo.edit02.utils.VTBTimeUtils;
import com.fensavo.edit02.utils.VTBVvbStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Filter2Activity extends WrapperBaseActivity<VbvActivityFilter2Binding, BasePresenter> {
    private GlVideoView mSurfaceView;
    private RelativeLayout mRlVideo;
    private HorizontalScrollView mHsvEffect;
    private LinearLayout mLlEffectContainer;
    private String mVideoPath;
    /**
     * Holds one entry per element of mMagicFilterTypes at the same index, so position i in this
     * list, in mMagicFilterTypes and in the strip's child views all describe the same filter.
     */
    private List<FilterModel> mVideoEffects = new ArrayList<>();
    private MagicFilterType[] mMagicFilterTypes;
    private ExtractVideoInfoUtil mExtractVideoInfoUtil;
    private ValueAnimator mEffectAnimator;
    private MediaPlayer mMediaPlayer;
    private SurfaceTexture mSurfaceTexture;
    private boolean isSeeking;
    private Mp4Composer mMp4Composer;
    /**
     * Passed with the output path to VTBVvbStringUtils.insert once an export completes.
     */
    private String mKey;
    private FFmepgProgressDialog dialog;
    /**
     * Kept alongside the dialog because progress and title updates are made through the builder
     * rather than the dialog.
     */
    private FFmepgProgressDialog.Builder builder;

    /**
     * The extra keys "videoPath" and "key" must match the getStringExtra calls in initView, or
     * both fields arrive null.
     */
    public static void startActivity(Context context, String videoPath,String key) {
        Intent intent = new Intent(context, Filter2Activity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_filter_2);

        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_filter));
        setToolBarBg(null);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);

        // The progress dialog is created once here and reused for every export; startMediaCodec
        // only shows it when it is not already showing.
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();

        mSurfaceView = binding.glsurfaceview;
        mRlVideo = binding.layoutSurfaceView;
        mHsvEffect = binding.hsvEffect;
        mLlEffectContainer = binding.llEffectContainer;
        mVideoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");
        // Released in onDestroy together with the player and composer.
        mExtractVideoInfoUtil = new ExtractVideoInfoUtil(mVideoPath);

        // The player cannot exist before the GL view supplies its SurfaceTexture, so mMediaPlayer
        // stays null until this callback runs; playPause and the seek listener check for null for
        // that reason.
        mSurfaceView.init(st -> {
            mSurfaceTexture = st;
            initMediaPlayer(mSurfaceTexture);
        });

        // This array fixes the order of the filter strip; index 0 is NONE, the unfiltered choice.
        mMagicFilterTypes = new MagicFilterType[]{
                MagicFilterType.NONE,
                MagicFilterType.INVERT,
                MagicFilterType.SEPIA,
                MagicFilterType.BLACKANDWHITE,
                MagicFilterType.TEMPERATURE,
                MagicFilterType.OVERLAY,
                MagicFilterType.BARRELBLUR,
                MagicFilterType.POSTERIZE,
                MagicFilterType.CONTRAST,
                MagicFilterType.GAMMA,
                MagicFilterType.HUE,
                MagicFilterType.CROSSPROCESS,
                MagicFilterType.GRAYSCALE,
                MagicFilterType.CGACOLORSPACE
        };
        // Each label is resolved from the string resource that MagicFilterFactory maps the type
        // to, keeping the label list aligned with the type array.
        for (int i = 0; i < mMagicFilterTypes.length; i++) {
            FilterModel videoEffect = new FilterModel();
            videoEffect.setName(UIUtils.getString(mContext, MagicFilterFactory.filterType2Name(mMagicFilterTypes[i])));
            mVideoEffects.add(videoEffect);
        }
        addEffectView();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        // Progress is in milliseconds because onPrepared sets the bar's maximum to the video
        // duration, so the value can go straight to seekTo.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is applied only when the drag ends and the bar still reports itself
                // pressed; progress changes made by the ticker never reach seekTo.
                if (seekBar.isPressed()){
                    if (mMediaPlayer != null) {
                        mMediaPlayer.seekTo(seekBar.getProgress());
                    }
                }
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        // Both icons call the same toggle; playPause decides the direction from the player's
        // isPlaying state, not from which icon was tapped.
        if (v.getId() == R.id.ic_play){
            playPause();
        }else if (v.getId() == R.id.ic_pause){
            playPause();
        }else if (v.getId() == R.id.tv_submit){    //提交
            // Export needs two steps: the user confirms, then the storage permission request runs,
            // and startMediaCodec is reached only when it is granted; cancelling either step does
            // nothing.
            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(mContext, true,
                            true, "",
                            String.format(getString(R.string.vbv_hint_57), getString(R.string.vbv_hint_58)), true, VTBVvbStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean granted) {
                            if (granted) {
                                startMediaCodec();
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    private void addEffectView() {
        // Clearing first means a repeated call rebuilds the strip instead of appending duplicate
        // items.
        mLlEffectContainer.removeAllViews();
        for (int i = 0; i < mVideoEffects.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.vbv_item_video_effect, mLlEffectContainer, false);
            TextView tv = view.findViewById(R.id.tv);
            ImageView iv = view.findViewById(R.id.iv);
            FilterModel ve = mVideoEffects.get(i);
            // The thumbnail comes from the type at the same index as the label, relying on the two
            // lists staying aligned.
            int imageResourceId = MagicFilterFactory.filterType2Thumb(mMagicFilterTypes[i]);
            Glide.with(mContext).load(imageResourceId).into(iv);
            tv.setText(ve.getName());
            // The loop index is copied into an effectively final local so the click lambda can
            // capture it.
            int tappedIndex = i;
            view.setOnClickListener(clicked -> {
                // Each tap walks every item: the tapped one expands if collapsed and always
                // reapplies its filter, while any other checked item collapses, so at most one
                // item is checked at a time.
                for (int index = 0; index < mLlEffectContainer.getChildCount(); index++) {
                    TextView itemTv = mLlEffectContainer.getChildAt(index).findViewById(R.id.tv);
                    FilterModel itemEffect = mVideoEffects.get(index);
                    if (index == tappedIndex) {
                        if (!itemEffect.isChecked()) {
                            openEffectAnimation(itemTv, itemEffect, true);
                        }
                        ConfigUtils.getInstance().setMagicFilterType(mMagicFilterTypes[index]);
                        mSurfaceView.setFilter(MagicFilterFactory.getFilter());
                    } else {
                        if (itemEffect.isChecked()) {
                            openEffectAnimation(itemTv, itemEffect, false);
                        }
                    }
                }
            });
            mLlEffectContainer.addView(view);
        }
    }

    /**
     * The checked flag is set before the animation starts, so a tap arriving mid-animation already
     * sees the new state.
     */
    private void openEffectAnimation(TextView tv, FilterModel ve, boolean isExpand) {
        ve.setChecked(isExpand);
        // Expanding animates the label from 30dp to 100dp over 300 ms; collapsing swaps the two
        // ends.
        int startHeight = UIUtils.dp2Px(mContext, 30);
        int endHeight = UIUtils.dp2Px(mContext, 100);
        if (!isExpand) {
            startHeight = UIUtils.dp2Px(mContext, 100);
            endHeight = UIUtils.dp2Px(mContext, 30);
        }

        mEffectAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        mEffectAnimator.setDuration(300);
        mEffectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // Fresh FrameLayout params are built each frame with bottom gravity, so the label
                // grows upward from the item's bottom edge; this requires the label's parent in
                // the item layout to be a FrameLayout.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, value);
                params.gravity = Gravity.BOTTOM;
                tv.setLayoutParams(params);
                tv.requestLayout();
            }
        });
        mEffectAnimator.start();
    }

    private void playPause() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                videoPause();
            } else {
                videoStart();
            }
        }
    }

    /**
     * Creates the player, points it at the path, attaches the surface and resets the controls to
     * the paused state. It then installs the listeners, starts the ticker, prepares synchronously
     * and starts playback. Any exception, such as a bad path, is printed and told to the user.
     */
    private void initMediaPlayer(SurfaceTexture surfaceTexture) {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(mVideoPath);
            Surface surface = new Surface(surfaceTexture);
            mMediaPlayer.setSurface(surface);
            surface.release();
            binding.icPause.setVisibility(View.GONE);
            binding.icPlay.setVisibility(View.VISIBLE);
            binding.seekBar.setProgress(0);

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    int videoDuration = mp.getDuration();
                    // Using the duration in milliseconds as the maximum puts the bar, the ticker's
                    // getCurrentPosition values and seekTo in the same unit.
                    binding.seekBar.setMax(videoDuration);

                    binding.duration.setText(VTBVvbStringUtils.getFileDurationStr(videoDuration));

                    //同步视频尺寸和glsurfaceview一致
                    ViewGroup.LayoutParams layout = mSurfaceView.getLayoutParams();
                    int videoWidth = mp.getVideoWidth();
                    int videoHeight = mp.getVideoHeight();
                    // Fit-inside sizing: a 1920x1080 video (ratio about 1.78) in a 1080x1200
                    // container (ratio 0.9) is wider, so it gets width 1080 and height 1080 / 1.78
                    // = 607, centred by letterboxing.
                    float videoProportion = (float) videoWidth / videoHeight;
                    int screenWidth = mRlVideo.getWidth();
                    int screenHeight = mRlVideo.getHeight();
                    float screenProportion = (float) screenWidth / screenHeight;
                    // When the video is relatively taller than the container, the height is pinned
                    // instead and the width is scaled by the ratio.
                    if (videoProportion > screenProportion) {
                        layout.width = screenWidth;
                        layout.height = (int) (screenWidth / videoProportion);
                    } else {
                        layout.width = (int) (videoProportion * screenHeight);
                        layout.height = screenHeight;
                    }
                    mSurfaceView.setLayoutParams(layout);
                    Log.e("videoView", "videoWidth:" + videoWidth + ", videoHeight:" + videoHeight);
                }
            });

            // On completion the controls return to the start state: play icon shown, time label
            // "00:00" and bar at 0.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    binding.icPause.setVisibility(View.GONE);
                    binding.icPlay.setVisibility(View.VISIBLE);
                    binding.spend.setText("00:00");
                    binding.seekBar.setProgress(0);
                }
            });
            // The ticker starts before prepare, but it only updates while the player reports
            // playing, so early ticks do nothing.
            setObservable();
            mMediaPlayer.prepare();
            videoStart();
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_filter))));
        }
    }

    Disposable observable = null;
    /**
     * Period of the progress ticker in milliseconds, used for both the initial delay and the
     * interval.
     */
    private long preTime = 1000;

    private void setObservable() {
        // Any earlier ticker is disposed so that only one subscription updates the views.
        if (observable != null) {
            observable.dispose();
            observable = null;
        }
        // Ticks are observed on the main thread because the callback writes to the seek bar and
        // time label; while paused, the bar simply stays where it was.
        observable = Observable.interval(preTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            binding.seekBar.setProgress(mMediaPlayer.getCurrentPosition());
                            binding.spend.setText(VTBVvbStringUtils.getFileDurationStr(mMediaPlayer.getCurrentPosition()));
                        }
                    }
                });
    }

    private void startMediaCodec() {
        // The output file is the app's base folder plus a save name derived from the filter title,
        // a current-date stamp and ".mp4".
        String outputPath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name))+"/"
                + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_filter)) + VTBTimeUtils.getNowDate() + ".mp4";

        // Progress and title are reset on the shared builder before the dialog is shown, so a
        // second export starts from 0; the click listener is empty.
        builder.setProgress(0)
                .setTitle(getString(R.string.vbv_hint_10))
                .setOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // The composer re-encodes the source into outputPath with aspect-fit scaling, audio kept
        // and no flipping, applying the filter returned by MagicFilterFactory.getFilter().
        mMp4Composer = new Mp4Composer(mVideoPath, outputPath)
                .fillMode(FillMode.PRESERVE_ASPECT_FIT)
                .filter(MagicFilterFactory.getFilter())
                .mute(false)
                .flipHorizontal(false)
                .flipVertical(false)
                .listener(new Mp4Composer.Listener() {
                    @Override
                    public void onProgress(double progress) {
                        // Progress is truncated to an int and posted with runOnUiThread before it
                        // reaches the dialog's builder.
                        runOnUiThread(() -> builder.setProgress((int) progress));
                    }

                    @Override
                    public void onCompleted() {
                        // After success the file is saved to the album, recorded under mKey and
                        // reported in a toast with its path, and the screen closes.
                        dialog.dismiss();
                        runOnUiThread(() -> {
                            VtbFileUtil.saveVideoToAlbum(mContext, outputPath);   //保存视频到相册
                            VTBVvbStringUtils.insert(mContext,mKey,outputPath);
                            ToastUtils.showShort(getString(R.string.vbv_toast_08) + outputPath);
                            finish();
                        });
                    }

                    @Override
                    public void onCanceled() {
                        // Cancellation only closes the dialog; a failure also shows the error
                        // toast. Either way the user stays on this screen.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailed(Exception exception) {
                        dialog.dismiss();
                        runOnUiThread(() -> ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_filter))));
                    }
                })
                .start();
    }

    /**
     * Assumes mMediaPlayer is non-null; its callers are playPause, which checks, and
     * initMediaPlayer right after prepare.
     */
    private void videoStart() {
        mMediaPlayer.start();
        binding.icPlay.setVisibility(View.GONE);
        binding.icPause.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the player is missing or already paused, so it is harmless to call from
     * onPause at any time.
     */
    private void videoPause() {
        isSeeking = false;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            binding.icPause.setVisibility(View.GONE);
            binding.icPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground; onResume does not restart it, so
        // the user must tap play again.
        videoPause();
    }

    @Override
    protected void onDestroy() {
        // The filter type is reset to NONE so the ConfigUtils singleton does not keep this
        // screen's selection.
        ConfigUtils.getInstance().setMagicFilterType(MagicFilterType.NONE);
        if (mEffectAnimator != null) {
            mEffectAnimator.cancel();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (mMp4Composer != null) {
            mMp4Composer.cancel();
        }
        if (mExtractVideoInfoUtil != null) {
            mExtractVideoInfoUtil.release();
        }
        super.onDestroy();
        // Stops the progress ticker so no more ticks reach this activity's views.
        if (observable != null) {
            observable.dispose();
        }
    }
}
