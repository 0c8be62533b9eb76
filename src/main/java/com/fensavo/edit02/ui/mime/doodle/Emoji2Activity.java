/*
 * Puts stickers on a video. The video plays on the GL surface, fitted into layout_surface_view, with
 * rl_tuya laid over it; wei and hei are the source-to-shown size factors. Tapping a sticker of the
 * palette in ll_st places it in the middle of rl_tuya; a sticker is dragged with the finger, and
 * dropped on tv_hint_delete, shown while dragging, it is removed. On confirmed submit addTags burns
 * rl_tuya into the video as Doodle2Activity does: snapshot to a PNG scaled to the source size, ffmpeg
 * overlay, save, gallery, record under mKey.
 */
package com.fensavo.edit02.ui.mime.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvActivityEmoji2Binding;
import com.fensavo.edit02.utils.VTBTimeUtils;
import com.fensavo.edit02.utils.VTBVvbStringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * Screen state lives in these fields: the player and its ticker exist from initMediaPlayer until
 * onDestroy, and wei and hei are read only by addTags, so a burn started before the player was
 * prepared works with zero ratios.
 */
public class Emoji2Activity extends WrapperBaseActivity<VbvActivityEmoji2Binding, BasePresenter> {

    /** The palette's stickers. */
    private static final int[] STICKERS = {R.drawable.vbv_sticker_01, R.drawable.vbv_sticker_02,
            R.drawable.vbv_sticker_03, R.drawable.vbv_sticker_04};

    /**
     * Opens the sticker screen for one video; key is stored as mKey and used only when the
     * finished video is recorded.
     */
    public static void startActivity(Context context, String videoPath, String key) {
        Intent intent = new Intent(context, Emoji2Activity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    private String mVideoPath;
    private String mKey;
    private MediaPlayer mMediaPlayer;
    /**
     * The one-second ticker that moves the seek bar; it is kept so onDestroy can dispose it.
     */
    private Disposable observable;

    /**
     * The builder is kept beside its dialog because addTags retitles it and passes it to
     * VTBVvbStringUtils.ffmpeg.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    /** Source-pixel to shown-pixel ratios, set once the player is prepared. */
    private float wei;
    private float hei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_emoji_2);

        // Status-bar text and icons are drawn light rather than dark.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_sticker));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));

        // Read once here; the player, the ffmpeg command and the record all use these same two
        // values.
        mVideoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");

        // One dialog is created up front and reused for every submit; addTags only retitles its
        // builder before showing it.
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();

        // A dragged sticker stays visible outside the video on its way to the delete bar.
        binding.rlTuya.setClipChildren(false);
        binding.layoutSurfaceView.setClipChildren(false);

        // The palette: four stickers a row.
        int size = ConvertUtils.dp2px(56);
        // Each cell is 56 dp plus a 12 dp gap, so the pitch is 68 dp; at a density of 3 that is
        // 168 + 36 = 204 px.
        int step = size + ConvertUtils.dp2px(12);
        for (int i = 0; i < STICKERS.length; i++) {
            int res = STICKERS[i];
            ImageView item = new ImageView(mContext);
            item.setImageResource(res);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
            // Column from i % 4 and row from i / 4; with four stickers i / 4 is always 0, so they
            // sit in one row at 0, 1, 2 and 3 pitches, e.g. 0, 204, 408 and 612 px at density 3.
            lp.leftMargin = i % 4 * step;
            lp.topMargin = i / 4 * step;
            // res is a local of each pass, so the lambda can capture it and every item adds its
            // own drawable.
            item.setOnClickListener(v -> addSticker(res));
            binding.llSt.addView(item, lp);
        }

        // Playback starts only once the GL surface hands over its SurfaceTexture; until then
        // mMediaPlayer is null and the null checks in the click, seek and ticker code skip their
        // work.
        binding.glsurfaceview.init(this::initMediaPlayer);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar's max is set to the duration in milliseconds, so its progress goes
                // straight to seekTo as milliseconds.
                if (mMediaPlayer != null) {
                    mMediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.tv_submit) {
            // Nothing to burn when no sticker has been placed, or when every placed one was
            // dragged onto the delete bar.
            if (binding.rlTuya.getChildCount() == 0) {
                ToastUtils.showShort(getString(R.string.vbv_toast_sticker_empty));
                return;
            }
            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbv_toast_warn_01),
                    new ConfirmDialog.OnDialogClickListener() {
                        @Override
                        public void confirm() {
                            addTags();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        } else if (id == R.id.ic_play || id == R.id.ic_pause) {
            // Both icons share this toggle; showPlaying then swaps them to match the player's new
            // state, so only the icon for the next action shows.
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                } else {
                    mMediaPlayer.start();
                }
                showPlaying(mMediaPlayer.isPlaying());
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addSticker(int res) {
        // Each tap adds a new 64 dp view centred in rl_tuya, so repeated taps stack stickers on
        // the same spot until they are dragged apart.
        ImageView sticker = new ImageView(mContext);
        sticker.setImageResource(res);
        int size = ConvertUtils.dp2px(64);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // One listener object serves every sticker; its fields are overwritten on each
        // ACTION_DOWN, so it holds the state of one drag at a time.
        sticker.setOnTouchListener(dragSticker);
        binding.rlTuya.addView(sticker, lp);
    }

    /** Moves a sticker with the finger; lifted over tv_hint_delete, the sticker is removed. */
    private final View.OnTouchListener dragSticker = new View.OnTouchListener() {
        // Raw screen position of the finger and the sticker's translation at ACTION_DOWN; every
        // move is measured from these.
        private float downX;
        private float downY;
        private float fromX;
        private float fromY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The masked action is used, so extra pointers' down and up events match no case and
            // are ignored.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    fromX = v.getTranslationX();
                    fromY = v.getTranslationY();
                    binding.tvHintDelete.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // New translation is the start translation plus finger travel in screen
                    // pixels: down at rawX 300 with translation 40, then a move to rawX 360, gives
                    // 100. The layout rule stays centred, so a sticker's position lives only in
                    // its translation.
                    v.setTranslationX(fromX + event.getRawX() - downX);
                    v.setTranslationY(fromY + event.getRawY() - downY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The bar's location and getRawX/getRawY are both screen coordinates, so the
                    // hit test needs no conversion between parents.
                    int[] at = new int[2];
                    binding.tvHintDelete.getLocationOnScreen(at);
                    Rect bar = new Rect(at[0], at[1], at[0] + binding.tvHintDelete.getWidth(),
                            at[1] + binding.tvHintDelete.getHeight());
                    // Only the finger's lift point is tested, not the sticker's bounds; a
                    // cancelled gesture ending over the bar also removes the sticker.
                    if (bar.contains((int) event.getRawX(), (int) event.getRawY())) {
                        binding.rlTuya.removeView(v);
                    }
                    binding.tvHintDelete.setVisibility(View.GONE);
                    break;
            }
            // Consuming every event, ACTION_DOWN included, keeps the move and up events coming to
            // this sticker.
            return true;
        }
    };

    /** Burns rl_tuya into the video, as Doodle2Activity does. */
    private void addTags() {
        // Pausing freezes the picture under the dialog; ffmpeg reads the video file itself, not
        // the shown frame.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            showPlaying(false);
        }
        builder.setTitle(getString(R.string.vbv_title_sticker));
        dialog.show();
        // The snapshot is drawn here on the main thread, since views may only be drawn there; its
        // pixel size is the shown size of rl_tuya.
        Bitmap shot = ConvertUtils.view2Bitmap(binding.rlTuya);
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    Bitmap layer;
                    try {
                        layer = VTBVvbStringUtils.small(shot, hei, wei);
                    } catch (IllegalArgumentException e) {
                        // a player that never prepared leaves the scale at 0: the error toast, no crash
                        emitter.onNext("");
                        return;
                    }
                    String filePath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name));
                    // A millisecond time stamp in the name keeps one run's overlay PNG from
                    // overwriting another's.
                    String png = filePath + File.separator + System.currentTimeMillis() + ".png";
                    ImageUtils.save(layer, png, Bitmap.CompressFormat.PNG);
                    String out = filePath + File.separator
                            + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_sticker))
                            + VTBTimeUtils.currentDateParserLong() + ".mp4";
                    // overlay=0:0 puts the PNG's top-left on the video's top-left, which lines up
                    // because rl_tuya sits over the fitted video and the layer was scaled by the
                    // same ratios the fit produced.
                    String[] cmds = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -i %s -filter_complex overlay=0:0 -preset superfast %s", mVideoPath, png, out);
                    // An empty string means failure, so the subscriber handles this and the scale
                    // error above in one branch.
                    emitter.onNext(VTBVvbStringUtils.ffmpeg(mContext, builder, cmds) ? out : "");
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    // Runs on the main thread: the dialog closes either way, and the screen
                    // finishes only after the gallery hand-off and the record.
                    dialog.dismiss();
                    if (!StringUtils.isEmpty(path)) {
                        ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                        //保存到相册
                        VtbFileUtil.saveVideoToAlbum(mContext, path);
                        //数据库加入数据
                        VTBVvbStringUtils.insert(mContext, mKey, path);
                        finish();
                    } else {
                        ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_sticker)));
                    }
                });
    }

    /** Plays the video on the surface, fitted into layout_surface_view, and starts the ticker. */
    private void initMediaPlayer(SurfaceTexture surface) {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(mVideoPath);
            Surface videoSurface = new Surface(surface);
            mMediaPlayer.setSurface(videoSurface);
            videoSurface.release();

            FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
            retriever.setDataSource(new File(mVideoPath).getAbsolutePath());
            // Source pixel size from the container's metadata; an absent value makes parseInt
            // throw, which lands in the catch below before prepare, so nothing plays and wei and
            // hei stay 0.
            int width = Integer.parseInt(retriever.extractMetadata("video_width"));
            int height = Integer.parseInt(retriever.extractMetadata("video_height"));
            retriever.release();

            // Listeners are attached before prepare() so they are in place when preparation
            // completes.
            mMediaPlayer.setOnPreparedListener(mp -> {
                binding.seekBar.setMax(mp.getDuration());
                binding.duration.setText(VTBVvbStringUtils.getFileDurationStr(mp.getDuration()));
                ViewGroup.LayoutParams lp = binding.glsurfaceview.getLayoutParams();
                float videoRatio = (float) width / height;
                int w = binding.layoutSurfaceView.getWidth();
                int h = binding.layoutSurfaceView.getHeight();
                // Fit inside the frame: a video wider than the frame takes the full width,
                // otherwise the full height. For 1920x1080 in a 1080x1500 frame, 1.778 > 0.72, so
                // the surface becomes 1080 by 607.
                lp.width = videoRatio > (float) w / h ? w : (int) (videoRatio * h);
                lp.height = videoRatio > (float) w / h ? (int) (w / videoRatio) : h;
                // With that fit wei = 1920 / 1080 ≈ 1.778 and hei = 1080 / 607 ≈ 1.779; the int
                // cut of the height is why the two ratios can differ slightly.
                wei = width / (lp.width * 1.0f);
                hei = height / (lp.height * 1.0f);
                binding.glsurfaceview.setLayoutParams(lp);
            });
            // Completion only resets the shown time and seek bar to 0 and brings back the play
            // icon.
            mMediaPlayer.setOnCompletionListener(mp -> {
                showPlaying(false);
                binding.spend.setText(VTBVvbStringUtils.getFileDurationStr(0));
                binding.seekBar.setProgress(0);
            });
            // Runs for the screen's lifetime and reads the player only while it plays;
            // getCurrentPosition is in milliseconds, matching the seek bar's max.
            observable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            binding.seekBar.setProgress(mMediaPlayer.getCurrentPosition());
                            binding.spend.setText(VTBVvbStringUtils.getFileDurationStr(mMediaPlayer.getCurrentPosition()));
                        }
                    });
            // prepare() blocks until the file can play; start and the icon change follow only when
            // it succeeds.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            showPlaying(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after every play-state change, so the visible icon always offers the opposite action.
     */
    private void showPlaying(boolean playing) {
        binding.icPlay.setVisibility(playing ? View.GONE : View.VISIBLE);
        binding.icPause.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy and nulled, so a ticker event that arrives
        // before dispose sees null and does nothing.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
        if (observable != null) {
            observable.dispose();
        }
    }
}
