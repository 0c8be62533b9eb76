// Renderer stand-in for videoeffect's GlVideoView (com.marvhong.videoeffect, a GLSurfaceView that draws the
// video through the chosen GL filter; no GL here): a plain black preview view that hands a SurfaceTexture to
// init's callback once it is attached, and keeps the filter set on it.
package com.marvhong.videoeffect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.View;

import com.marvhong.videoeffect.filter.base.GlFilter;

public class GlVideoView extends View {
    private IVideoSurface callback;
    private SurfaceTexture surfaceTexture;
    private GlFilter filter;

    public GlVideoView(Context context) {
        this(context, null);
    }

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void init(IVideoSurface callback) {
        this.callback = callback;
        if (isAttachedToWindow()) {
            post(this::deliver);
        }
    }

    public void setFilter(GlFilter filter) {
        this.filter = filter;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(this::deliver); // as a GL surface, created once the first layout has placed the view
    }

    private void deliver() {
        if (callback != null && surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(0);
            callback.onCreated(surfaceTexture);
        }
    }
}
