// Stand-in for videoeffect's FillMode (com.marvhong.videoeffect, a local GL module, not served): how
// Mp4Composer fits the picture into the output frame.
package com.marvhong.videoeffect;

public enum FillMode {
    /** the whole picture shown, bars added where the ratio differs */
    PRESERVE_ASPECT_FIT
}
