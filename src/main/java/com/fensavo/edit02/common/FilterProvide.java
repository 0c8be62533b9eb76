/*
 * Maps the editor's filter choices to camera-view filters and supplies a fixed list of output
 * container formats. getFilterAll builds the selectable entries, each pairing a localized label
 * and a preview image with a key string. getFilter later turns that key back into a fresh Filter
 * object, so the two methods must stay in step: a key added to one but not the other falls to the
 * default case and yields no filtering. getFormat rebuilds the list of five extensions on each
 * call and also stores it in a public static field.
 */
package com.fensavo.edit02.common;

import android.content.Context;

import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.Filters;
import com.brarefen.common.entitys.SingleSelectedEntity;
import com.fensavo.edit02.R;
import com.fensavo.edit02.entitys.FilterEntity;

import java.util.ArrayList;
import java.util.List;

public class FilterProvide {

    /**
     * Builds a new list on every call, in a fixed order starting with the no-filter entry. The
     * context is used only to resolve the string resources, so the label follows the device locale
     * while the key stays the same.
     */
    public static List<FilterEntity> getFilterAll(Context context) {
        List<FilterEntity> list = new ArrayList<>();
        // The second argument of each entry is the key passed later to getFilter; it must match a
        // case label there exactly, including letter case, or the entry silently maps to no
        // filter.
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_none), "NoFilter", R.mipmap.vbv_aa_filter_17));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_autofill), "AutoFixFilter", R.mipmap.vbv_aa_filter_01));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_blackandwhite), "BlackAndWhiteFilter", R.mipmap.vbv_aa_filter_03));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_bright), "BrightnessFilter", R.mipmap.vbv_aa_filter_04));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_contrast), "ContrastFilter", R.mipmap.vbv_aa_filter_05));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_focal), "CrossProcessFilter", R.mipmap.vbv_aa_filter_06));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_documentary), "DocumentaryFilter", R.mipmap.vbv_aa_filter_07));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_twotone), "DuotoneFilter", R.mipmap.vbv_aa_filter_08));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_lightSupplement), "FillLightFilter", R.mipmap.vbv_aa_filter_09));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_gamma), "GammaFilter", R.mipmap.vbv_aa_filter_10));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_texture), "GrainFilter", R.mipmap.vbv_aa_filter_11));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_grayscale), "GrayscaleFilter", R.mipmap.vbv_aa_filter_12));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_barrelblur), "HueFilter", R.mipmap.vbv_aa_filter_13));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_tricolorInkBox), "InvertColorsFilter", R.mipmap.vbv_aa_filter_14));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_dull), "LomoishFilter", R.mipmap.vbv_aa_filter_15));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_multiTone), "PosterizeFilter", R.mipmap.vbv_aa_filter_16));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_saturation), "SaturationFilter", R.mipmap.vbv_aa_filter_02));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_sepiaInk), "SepiaFilter", R.mipmap.vbv_aa_filter_18));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_sharpness), "SharpnessFilter", R.mipmap.vbv_aa_filter_19));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_warm), "TemperatureFilter", R.mipmap.vbv_aa_filter_20));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_linearHalo), "TintFilter", R.mipmap.vbv_aa_filter_21));
        list.add(new FilterEntity(context.getString(R.string.vbv_filter_vignetting), "VignetteFilter", R.mipmap.vbv_aa_filter_22));
        return list;
    }

    /**
     * Returns a new filter instance on every call, so callers never share filter state. A key with
     * no matching case, such as "Hue" instead of "HueFilter", falls through to the default and
     * gives the pass-through filter. A null title throws NullPointerException, because a switch on
     * a String dereferences it.
     */
    public static Filter getFilter(String title) {
        switch (title) {
            case "AutoFixFilter":
                return Filters.AUTO_FIX.newInstance();
            case "BlackAndWhiteFilter":
                return Filters.BLACK_AND_WHITE.newInstance();
            case "BrightnessFilter":
                return Filters.BRIGHTNESS.newInstance();
            case "ContrastFilter":
                return Filters.CONTRAST.newInstance();
            case "CrossProcessFilter":
                return Filters.CROSS_PROCESS.newInstance();
            case "DocumentaryFilter":
                return Filters.DOCUMENTARY.newInstance();
            case "DuotoneFilter":
                return Filters.DUOTONE.newInstance();
            case "FillLightFilter":
                return Filters.FILL_LIGHT.newInstance();
            case "GammaFilter":
                return Filters.GAMMA.newInstance();
            case "GrainFilter":
                return Filters.GRAIN.newInstance();
            case "GrayscaleFilter":
                return Filters.GRAYSCALE.newInstance();
            case "HueFilter":
                return Filters.HUE.newInstance();
            case "InvertColorsFilter":
                return Filters.INVERT_COLORS.newInstance();
            case "LomoishFilter":
                return Filters.LOMOISH.newInstance();
            case "PosterizeFilter":
                return Filters.POSTERIZE.newInstance();
            case "SaturationFilter":
                return Filters.SATURATION.newInstance();
            case "SepiaFilter":
                return Filters.SEPIA.newInstance();
            case "SharpnessFilter":
                return Filters.SHARPNESS.newInstance();
            case "TemperatureFilter":
                return Filters.TEMPERATURE.newInstance();
            case "TintFilter":
                return Filters.TINT.newInstance();
            case "VignetteFilter":
                return Filters.VIGNETTE.newInstance();
            // NoFilter shares the default branch with every unknown key, so both give the same
            // pass-through filter.
            case "NoFilter":
            default:
                return Filters.NONE.newInstance();
        }
    }

    /**
     * Holds whatever list the last getFormat call built. It is null until the first call and is
     * replaced, not cleared, each time, so a reference kept from an earlier call no longer matches
     * this field.
     */
    public static List<SingleSelectedEntity> listFormat;

    /**
     * Each entry passes the same extension string for both constructor arguments; the five
     * extensions always come in the same order with mp4 first.
     */
    public static List<SingleSelectedEntity> getFormat() {
        listFormat = new ArrayList<>();
        listFormat.add(new SingleSelectedEntity("mp4", "mp4"));
        listFormat.add(new SingleSelectedEntity("mkv", "mkv"));
        listFormat.add(new SingleSelectedEntity("mov", "mov"));
        listFormat.add(new SingleSelectedEntity("avi", "avi"));
        listFormat.add(new SingleSelectedEntity("flv", "flv"));
        return listFormat;
    }

}
