// Stand-in for videoeffect's GlFilter (com.marvhong.videoeffect, a GL shader filter): here it carries the
// chosen MagicFilterType and the nearest ffmpeg filter, used by Mp4Composer's export.
package com.marvhong.videoeffect.filter.base;

import com.marvhong.videoeffect.helper.MagicFilterType;

public class GlFilter {
    private final MagicFilterType type;
    private final String ffmpegFilter;

    public GlFilter(MagicFilterType type, String ffmpegFilter) {
        this.type = type;
        this.ffmpegFilter = ffmpegFilter;
    }

    /** an ffmpeg -vf chain, or null for no change */
    public String getFfmpegFilter() {
        return ffmpegFilter;
    }
}
