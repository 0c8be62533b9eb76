/*
 * PictureSelector's image engine backed by Glide: album covers, grid thumbnails and previews of
 * the picker are loaded through it. One shared instance.
 */
package com.fensavo.edit02.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * Hands the picker's loads to Glide; each load is skipped when
 * ActivityCompatHelper.assertValidRequest rejects the context.
 */
public class GlideEngine2 implements ImageEngine {

    private static GlideEngine2 instance;

    private GlideEngine2() {
    }

    /**
     * Lazily creates the single instance; synchronized so two first calls on different threads
     * cannot build two.
     */
    public static synchronized GlideEngine2 createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine2();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override caps the decoded size at the picker's maxWidth by maxHeight, so a large photo
        // is not decoded at full size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Album covers are decoded as bitmaps, fixed at 180x180 and centre-cropped to fill the
        // view; grid cells below use 200x200.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // No context check here: pause and resume go straight to Glide's request manager for that
        // context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
