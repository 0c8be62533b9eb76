// Stand-in for videoeffect's surface callback (com.marvhong.videoeffect, a local GL module): hands the
// preview's SurfaceTexture to the code that plays the video into it.
package com.marvhong.videoeffect;

import android.graphics.SurfaceTexture;

public interface IVideoSurface {
    void onCreated(SurfaceTexture surfaceTexture);
}
