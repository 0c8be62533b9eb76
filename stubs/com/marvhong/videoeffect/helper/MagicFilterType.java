// Stand-in for videoeffect's MagicFilterType (com.marvhong.videoeffect, a local GL module): the filters
// offered; MagicFilterFactory maps each to a name, a thumb and an ffmpeg filter.
package com.marvhong.videoeffect.helper;

public enum MagicFilterType {
    NONE, INVERT, SEPIA, BLACKANDWHITE, TEMPERATURE, OVERLAY, BARRELBLUR, POSTERIZE, CONTRAST, GAMMA, HUE,
    CROSSPROCESS, GRAYSCALE, CGACOLORSPACE
}
