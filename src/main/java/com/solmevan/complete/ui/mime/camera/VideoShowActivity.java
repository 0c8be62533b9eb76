/*
 * Full-screen player for one video file whose path arrives in the intent, set either by
 * startActivity or by a bundle with the same keys. initView reads the extras, reduces the toolbar
 * to a back icon and shows the PlayerView in place of the image. It then calls initVideo, which
 * attaches a new VideoPlayer to the view and starts playback. onDestroy releases that player.
 */
package com.solmevan.complete.ui.mime.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solmevan.complete.R;
import com.solmevan.complete.databinding.VbvActivityVideoShowBinding;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.fensavo.edit02.utils.VideoPlayer;

public class VideoShowActivity extends WrapperBaseActivity<VbvActivityVideoShowBinding, BasePresenter> {

    private String path;
    private String type;
    private VideoPlayer mVideoPlayer;

    /**
     * Puts the same path and type extras that initView reads, matching the keys of the bundle
     * AlbumActivity builds.
     */
    public static void startActivity(Context context, String path, String type) {
        Intent intent = new Intent(context, VideoShowActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_video_show);
    }

    @Override
    public void initView() {
        path = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");
        initToolBar("");
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        binding.playerView.setVisibility(View.VISIBLE);
        binding.iv.setVisibility(View.GONE);
        initVideo();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    private void initVideo() {
        // A previous player is stopped and released only if it exists and is playing, before a new
        // one replaces it.
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.play(false);
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        mVideoPlayer = new VideoPlayer(this);
        // The view is bound to the player before the media source is loaded and playback starts.
        binding.playerView.setPlayer(mVideoPlayer.getPlayer());
        mVideoPlayer.initMediaSource(this, path);
        mVideoPlayer.play(true);
        // Both progress callbacks are empty, so progress updates have no effect here.
        mVideoPlayer.setUpdateListener(new VideoPlayer.OnProgressUpdateListener() {
            @Override
            public void onProgressUpdate(long currentPosition, long duration, long bufferedPosition) {

            }

            @Override
            public void onFirstTimeUpdate(long duration, long currentPosition) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initVideo created a player.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
    }

    @Override
    public void onClickCallback(View view) {

    }
}
