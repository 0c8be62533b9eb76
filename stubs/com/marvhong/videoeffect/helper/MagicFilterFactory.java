// Stand-in for videoeffect's MagicFilterFactory (com.marvhong.videoeffect, a local GL module): names and
// thumbs of the filters (resources filter_name_* / filter_thumb_*), and the filter for the type chosen in
// ConfigUtils, mapped to the nearest ffmpeg filter for Mp4Composer's export.
package com.marvhong.videoeffect.helper;

import com.marvhong.videoeffect.R;
import com.marvhong.videoeffect.filter.base.GlFilter;
import com.marvhong.videoeffect.utils.ConfigUtils;

public class MagicFilterFactory {

    public static GlFilter getFilter() {
        MagicFilterType type = ConfigUtils.getInstance().getMagicFilterType();
        // Each type gives a plain GlFilter here, while the library returns its shader subclass for
        // the type, such as an invert filter for INVERT; these filters differ only in the ffmpeg
        // chain they carry.
        return new GlFilter(type, ffmpegFilter(type));
    }

    private static String ffmpegFilter(MagicFilterType type) {
        switch (type) {
            case INVERT:
                return "negate";
            case SEPIA:
                return "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131";
            case BLACKANDWHITE:
                return "hue=s=0,eq=contrast=1.4";
            case TEMPERATURE:
                return "colortemperature=temperature=4000";
            case OVERLAY:
                return "curves=preset=strong_contrast";
            case BARRELBLUR:
                return "lenscorrection=k1=0.2:k2=0.05,gblur=sigma=2";
            case POSTERIZE:
                return "lutrgb=r=trunc(val/64)*64:g=trunc(val/64)*64:b=trunc(val/64)*64";
            case CONTRAST:
                return "eq=contrast=1.5";
            case GAMMA:
                return "eq=gamma=1.5";
            case HUE:
                return "hue=h=90";
            case CROSSPROCESS:
                return "curves=preset=cross_process";
            case GRAYSCALE:
                return "hue=s=0";
            case CGACOLORSPACE:
                return "lutrgb=r=trunc(val/128)*255:g=trunc(val/128)*255:b=trunc(val/128)*255";
            default:
                return null;
        }
    }

    public static int filterType2Name(MagicFilterType type) {
        switch (type) {
            case INVERT: return R.string.filter_name_invert;
            case SEPIA: return R.string.filter_name_sepia;
            case BLACKANDWHITE: return R.string.filter_name_blackandwhite;
            case TEMPERATURE: return R.string.filter_name_temperature;
            case OVERLAY: return R.string.filter_name_overlay;
            case BARRELBLUR: return R.string.filter_name_barrelblur;
            case POSTERIZE: return R.string.filter_name_posterize;
            case CONTRAST: return R.string.filter_name_contrast;
            case GAMMA: return R.string.filter_name_gamma;
            case HUE: return R.string.filter_name_hue;
            case CROSSPROCESS: return R.string.filter_name_crossprocess;
            case GRAYSCALE: return R.string.filter_name_grayscale;
            case CGACOLORSPACE: return R.string.filter_name_cgacolorspace;
            default: return R.string.filter_name_none;
        }
    }

    public static int filterType2Thumb(MagicFilterType type) {
        switch (type) {
            case INVERT: return R.drawable.filter_thumb_invert;
            case SEPIA: return R.drawable.filter_thumb_sepia;
            case BLACKANDWHITE: return R.drawable.filter_thumb_blackandwhite;
            case TEMPERATURE: return R.drawable.filter_thumb_temperature;
            case OVERLAY: return R.drawable.filter_thumb_overlay;
            case BARRELBLUR: return R.drawable.filter_thumb_barrelblur;
            case POSTERIZE: return R.drawable.filter_thumb_posterize;
            case CONTRAST: return R.drawable.filter_thumb_contrast;
            case GAMMA: return R.drawable.filter_thumb_gamma;
            case HUE: return R.drawable.filter_thumb_hue;
            case CROSSPROCESS: return R.drawable.filter_thumb_crossprocess;
            case GRAYSCALE: return R.drawable.filter_thumb_grayscale;
            case CGACOLORSPACE: return R.drawable.filter_thumb_cgacolorspace;
            default: return R.drawable.filter_thumb_none;
        }
    }
}
