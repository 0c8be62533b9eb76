/*
 * Lets the user place a text sticker over a playing video, restyle it, and then burn it into a new
 * MP4. Playback runs through a MediaPlayer drawn on a texture from the surface view. Once the
 * player is prepared, that view is resized to fit its container at the video's aspect ratio, and
 * the ratio of real video pixels to displayed pixels is stored in wei and hei. On submit, the
 * sticker layer is captured as a bitmap, scaled by those ratios, saved as a PNG and overlaid at
 * 0:0 by FFmpeg on an io thread. The result is then saved to the album and recorded under the key
 * given at launch.
 */
package com.fensavo.edit02.ui.mime.doodle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.videoedit.utils.VideoTimeUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.gyf.immersionbar.ImmersionBar;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvActivitySubtitle2Binding;
import com.fensavo.edit02.utils.VTBVvbStringUtils;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xw.repo.BubbleSeekBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * One player, one current sticker and one progress dialog live for the whole screen. Export reads
 * wei and hei, which stay at 0f until the player's prepared callback has run.
 */
public class Subtitle2Activity extends WrapperBaseActivity<VbvActivitySubtitle2Binding, BasePresenter> {
    /**
     * Created only after the surface view supplies a texture and nulled in onDestroy, so every
     * handler checks it for null first.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Period in milliseconds of the timer that moves the playback seek bar and elapsed-time label.
     */
    private long preTime = 1000;
    /**
     * The sticker that text, size and colour edits apply to. It is replaced on every add, so after
     * several adds only the newest one is edited.
     */
    private TextSticker mSticker;
    private String mVideoPath;
    private String mKey;
    /**
     * The builder is kept after creating the dialog because the title and progress are later
     * pushed through it.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    /**
     * The extra names here must match the ones read back in initView. The video path is later
     * opened with File and handed to MediaPlayer and FFmpeg, so it must be a file-system path.
     */
    public static void startActivity(Context context, String videoPath, String key) {
        Intent intent = new Intent(context, Subtitle2Activity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_subtitle_2);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_subtitle));
        setToolBarBg(null);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        // Both values come from the extras set in startActivity; the key is only used to record
        // the finished file.
        mVideoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
        // The player is built inside this callback, so nothing about playback exists until the
        // view hands over a SurfaceTexture.
        binding.glsurfaceview.init(texture -> {
            initMediaPlayer(texture);
        });
        // Unlocked so the user can drag, zoom and delete the sticker.
        binding.stickerView.setLocked(false);
        binding.stickerView.setConstrained(true);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                // The cast relies on clickAddSticker being the only place stickers are added, and
                // it always adds a TextSticker.
                mSticker = (TextSticker) sticker;
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                // Double-tapping reveals the editor filled with the current sticker's text. It
                // reads mSticker rather than the tapped sticker, which is the same one while only
                // one sticker exists.
                binding.etText.setVisibility(View.VISIBLE);
                binding.etText.setText(mSticker.getText());
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {

            }
        });
        binding.etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action hides the field. Returning false leaves the default handling,
                // such as closing the keyboard, in place.
                binding.etText.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke rewrites the sticker text, then resizeText recomputes its bounds
                // and replace redraws it in place.
                if (mSticker != null) {
                    mSticker.setText(binding.etText.getText().toString());
                    mSticker.resizeText();
                    binding.stickerView.replace(mSticker);
                }
            }
        });
        binding.seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                if (mSticker != null) {
                    // The bubble bar's integer progress is used directly as the text size.
                    mSticker.setTextSize(progress);
                    binding.stickerView.replace(mSticker);
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only on a real touch. Progress is in milliseconds because onPrepared sets
                // the bar's max to the duration in ms.
                if (seekBar.isPressed()) {//判断是否是用户操作的，不是用户操作的不处理
                    if (mMediaPlayer != null) {
                        mMediaPlayer.seekTo(seekBar.getProgress());
                    }
                }
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // Export starts only after the user confirms the dialog; cancelling does nothing.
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
        } else if (id == R.id.iv_add) {
            clickAddSticker();
        } else if (id == R.id.ic_play) {
            playPause();
        } else if (id == R.id.ic_pause) {
            playPause();
        } else if (id == R.id.cl_color) {
            clickColor();
        }
    }

    private void clickAddSticker() {
        // A new sticker starts white with hint text. Adding it fires onStickerAdded, which makes
        // it the current sticker.
        TextSticker textSticker = new TextSticker(getApplicationContext());
        textSticker.setText(getString(R.string.vbv_hint_54));
        textSticker.setTextColor(Color.WHITE);
        textSticker.resizeText();
        binding.stickerView.addSticker(textSticker, 2);
    }

    private void clickColor() {
        new ColorPickerDialog.Builder(this, R.style.MyDialog)
                .setTitle(getString(R.string.vbv_title_10))
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton(getString(R.string.alert_ok_button), new ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                        // The picked colour goes to the current sticker if there is one, and
                        // always to the swatch view.
                        if (mSticker != null) {
                            mSticker.setTextColor(envelope.getColor());
                            binding.stickerView.replace(mSticker);
                        }
                        binding.view.setBackgroundColor(envelope.getColor());
                    }
                })
                .setNegativeButton(getString(R.string.alert_cancel_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .attachAlphaSlideBar(true) // 设置是否包含透明度
                .attachBrightnessSlideBar(true)  // 设置是否有亮度条
                .setBottomSpace(12) // 设置其他部件和边界的间距
                .show();
    }

    /**
     * Ratios of real video height and width to the displayed surface size, set in onPrepared and
     * used to scale the captured overlay.
     */
    private float hei;
    private float wei;

    private void startFfmpeg() {
        // Icons and border are hidden first so the captured bitmap holds only the sticker text,
        // not its handles. They are shown again only on failure, because the screen finishes on
        // success.
        binding.stickerView.setShowIcons(false);
        binding.stickerView.setShowBorder(false);
        builder.setTitle(getString(R.string.vbv_title_subtitle));
        dialog.show();
        exportDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // The overlay PNG and the output MP4 share one base folder; the PNG name is a
                    // millisecond timestamp.
                    String baseFilePath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name));
                    String tuyaPath = baseFilePath + File.separator + System.currentTimeMillis() + ".png";
                    // The sticker container is captured at display size and scaled by the stored
                    // ratios so its pixels line up with the video frame at overlay 0:0. For
                    // example, a 1920x1080 video shown at 1080x607 gives ratios near 1.78, so the
                    // capture grows to about 1920x1080.
                    ImageUtils.save(VTBVvbStringUtils.small(ConvertUtils.view2Bitmap(binding.rlTuya), hei, wei), tuyaPath, Bitmap.CompressFormat.PNG);
                    String path = baseFilePath + File.separator + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_subtitle)) + VideoTimeUtils.currentDateParserLong() + ".mp4";
                    // Inputs are the video and then the PNG. The overlay filter draws the second
                    // input over the first from the top-left corner, and -y overwrites any
                    // existing output file.
                    final String[] cmds = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -i %s -filter_complex overlay=0:0 -preset superfast %s", mVideoPath, tuyaPath, path);
                    FFmpegHandler fFmpegHandler = new FFmpegHandler(null);
                    // executeSync blocks this io thread until FFmpeg returns, so the path is
                    // emitted only after the run has finished; a failed run throws from onEnd
                    // into the catch below.
                    fFmpegHandler.executeSync(cmds, new OnHandleListener() {
                        @Override
                        public void onBegin() {
                        }

                        @Override
                        public void onProgress(final int progress, int duration) {
                            VtbLogUtil.e("--------------------", progress + "onProgress" + duration);
                            // Progress arrives off the main thread, so the dialog update is posted
                            // to the UI thread.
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

                    emitter.onNext(path);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures are reported as an empty path instead of an error, so the
                    // subscriber below handles both outcomes in accept.
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        // Runs on the main thread. The dialog is closed in either case; on success
                        // the video is added to the album, recorded under mKey, and the screen
                        // closes.
                        dialog.dismiss();
                        if (!StringUtils.isEmpty(path)) {
                            ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                            VtbLogUtil.e("------------------", path);
                            VtbFileUtil.saveVideoToAlbum(mContext, path);
                            VTBVvbStringUtils.insert(mContext, mKey, path);
                            finish();
                        } else {
                            ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_subtitle)));
                            binding.stickerView.setShowIcons(true);
                            binding.stickerView.setShowBorder(true);
                        }
                    }
                });
    }

    private void playPause() {
        // Taps before the player exists are ignored.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                //暂停
                videoPause();
            } else {
                //播放
                videoStart();
            }
        }
    }

    /**
     * The progress-timer subscription; setObservable replaces it and onDestroy disposes it.
     */
    Disposable observable = null;
    /**
     * The export subscription; onDestroy disposes it so a run still going stops with the screen.
     */
    private Disposable exportDisposable;

    private void initMediaPlayer(SurfaceTexture texture) {
        mMediaPlayer = new MediaPlayer();
        try {
            // MediaPlayer needs its data source set before prepare, and the surface must be
            // attached before playback so frames go to the texture.
            mMediaPlayer.setDataSource(mVideoPath);

            Surface surface = new Surface(texture);
            mMediaPlayer.setSurface(surface);
            // Only this Java wrapper is released here, after it has been handed to the player.
            surface.release();
            binding.icPause.setVisibility(View.GONE);
            binding.icPlay.setVisibility(View.VISIBLE);
            binding.seekBar.setProgress(0);
            //视频大小适配
            FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
            File file = new File(mVideoPath);
            mmr.setDataSource(file.getAbsolutePath());
            // The metadata dimensions feed the export ratios. If a value is missing, the parse
            // throws into the catch below and the player is never prepared or started.
            int vWidth = Integer.valueOf(mmr.extractMetadata("video_width"));
            int vHeight = Integer.valueOf(mmr.extractMetadata("video_height"));
            mmr.release();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The duration in ms becomes the seek bar max, so bar progress always equals
                    // the playback position in ms.
                    int duration = mp.getDuration();
                    binding.seekBar.setMax(duration);
                    binding.duration.setText(VTBVvbStringUtils.getFileDurationStr(duration));
                    ViewGroup.LayoutParams linearParams = binding.glsurfaceview.getLayoutParams(); //取glsurfaceview当前的布局参数
                    int videoWidth = mp.getVideoWidth();  // 获取视频源的宽度
                    int videoHeight = mp.getVideoHeight();   // 获取视频源的高度
                    float videoProportion = (float) videoWidth / (float) videoHeight;
                    int surfaceWidth = binding.layoutSurfaceView.getWidth();  // 获取视频SurfaceView布局的宽度
                    int surfaceHeight = binding.layoutSurfaceView.getHeight();  // 获取视频SurfaceView布局的高度
                    float surfaceProportion = (float) surfaceWidth / (float) surfaceHeight;
                    // The fit follows whichever side limits. For a 16:9 video (1.78) in a
                    // 1080x1500 container (0.72), width wins: 1080 wide by 1080/1.78 ≈ 607 high.
                    if (videoProportion > surfaceProportion) { // 视频源的宽高比大于视频布局的宽高比，则用宽计算缩放比例
                        linearParams.width = surfaceWidth;
                        linearParams.height = (int) ((float) surfaceWidth / videoProportion);
                    } else { // 用高计算缩放比例
                        linearParams.width = (int) (videoProportion * (float) surfaceHeight);
                        linearParams.height = surfaceHeight;
                    }

                    // 视频实际尺寸与显示尺寸的比例
                    wei = vWidth / (1.0f * linearParams.width);
                    hei = vHeight / (1.0f * linearParams.height);

                    // Applying the params resizes the surface view to the fitted size, which is
                    // also the size the ratios were computed against.
                    binding.glsurfaceview.setLayoutParams(linearParams); //使设置好的布局参数应用到glsurfaceview
                    Log.e("videoView", "videoWidth:" + videoWidth + ", videoHeight:" + videoHeight);
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the icons and labels reset to the start, but the player stays
                    // at its end until the user plays or seeks.
                    binding.icPause.setVisibility(View.GONE);
                    binding.icPlay.setVisibility(View.VISIBLE);
                    binding.spend.setText("00:00");
                    binding.seekBar.setProgress(0);
                }

            });
            // The timer starts before playback and simply skips ticks while the player is paused.
            setObservable();
            mMediaPlayer.prepare();
            // Playback begins automatically once prepare returns.
            videoStart();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_subtitle)));
        }
    }

    private void setObservable() {
        if (observable != null) {
            observable.dispose();
            observable = null;
        }
        observable = Observable.interval(preTime, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        // Ticks are ignored after release or while paused, so the bar keeps the
                        // last position.
                        if ((mMediaPlayer == null) || !mMediaPlayer.isPlaying()) {
                            return;
                        }
                        binding.seekBar.setProgress(mMediaPlayer.getCurrentPosition());
                        binding.spend.setText(VTBVvbStringUtils.getFileDurationStr(mMediaPlayer.getCurrentPosition()));
                    }
                });
    }

    private void videoStart() {
        if (mMediaPlayer != null) {
            // Icons swap so only the pause button shows while playing.
            mMediaPlayer.start();
            binding.icPlay.setVisibility(View.GONE);
            binding.icPause.setVisibility(View.VISIBLE);
        }
    }

    private void videoPause() {
        // Only pauses a playing player, so repeated calls leave the icons unchanged.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            binding.icPause.setVisibility(View.GONE);
            binding.icPlay.setVisibility(View.VISIBLE);
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released and nulled, so any timer tick that still arrives takes the null
        // branch and returns.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();//释放播放器资源
            mMediaPlayer = null;
        }
        super.onDestroy();
        if (observable != null) {
            observable.dispose();
        }
        if (exportDisposable != null) {
            exportDisposable.dispose();
            dialog.dismiss();
        }
    }
}
