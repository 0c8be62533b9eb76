/*
 * Turns an inflated view into its typed binding object for this module's twenty-two layouts, and
 * maps layout tags and bindable ids back to their names. A resource layout id first passes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local index from 1 to 22. The switch in getDataBinder then picks
 * a case, checks the view's tag string, and only then builds the matching BindingImpl. getLayoutId
 * goes the other way, from tag string to resource id, through InnerLayoutIdLookup. All tables are
 * static, filled once in class initializers and only read afterwards, so the three tables and the
 * switch strings must stay in agreement.
 */
package com.fensavo.edit02;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensavo.edit02.databinding.VbvActivityBitmap2video2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityDoodle2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityEmoji2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityFilter2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityFormat2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityFrameDiagram2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityMergeBindingImpl;
import com.fensavo.edit02.databinding.VbvActivityNoiseReduction2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityRemoveWatermark2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivitySubtitle2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityToAudio2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityToGif2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityUpend2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityVideoAudioSynthesis2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityVideoCompress2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityVideoCropping2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityVideoDuration2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityVideoMontage2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityVideoProportion2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityVideoRotate2BindingImpl;
import com.fensavo.edit02.databinding.VbvActivityVideoSpeed2BindingImpl;
import com.fensavo.edit02.databinding.VbvVideoProgressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers binding requests only for layouts it lists; anything it does not recognise yields null
 * or 0, and collectDependencies names the other mappers that cover the rest.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes used only inside this class as switch labels; they run from 1 to 22 with no
   * gaps, and none may be 0 because 0 is what the lookup returns for an unknown layout.
   */
  private static final int LAYOUT_VBVACTIVITYBITMAP2VIDEO2 = 1;

  private static final int LAYOUT_VBVACTIVITYDOODLE2 = 2;

  private static final int LAYOUT_VBVACTIVITYEMOJI2 = 3;

  private static final int LAYOUT_VBVACTIVITYFILTER2 = 4;

  private static final int LAYOUT_VBVACTIVITYFORMAT2 = 5;

  private static final int LAYOUT_VBVACTIVITYFRAMEDIAGRAM2 = 6;

  private static final int LAYOUT_VBVACTIVITYMERGE = 7;

  private static final int LAYOUT_VBVACTIVITYNOISEREDUCTION2 = 8;

  private static final int LAYOUT_VBVACTIVITYREMOVEWATERMARK2 = 9;

  private static final int LAYOUT_VBVACTIVITYSUBTITLE2 = 10;

  private static final int LAYOUT_VBVACTIVITYTOAUDIO2 = 11;

  private static final int LAYOUT_VBVACTIVITYTOGIF2 = 12;

  private static final int LAYOUT_VBVACTIVITYUPEND2 = 13;

  private static final int LAYOUT_VBVACTIVITYVIDEOAUDIOSYNTHESIS2 = 14;

  private static final int LAYOUT_VBVACTIVITYVIDEOCOMPRESS2 = 15;

  private static final int LAYOUT_VBVACTIVITYVIDEOCROPPING2 = 16;

  private static final int LAYOUT_VBVACTIVITYVIDEODURATION2 = 17;

  private static final int LAYOUT_VBVACTIVITYVIDEOMONTAGE2 = 18;

  private static final int LAYOUT_VBVACTIVITYVIDEOPROPORTION2 = 19;

  private static final int LAYOUT_VBVACTIVITYVIDEOROTATE2 = 20;

  private static final int LAYOUT_VBVACTIVITYVIDEOSPEED2 = 21;

  private static final int LAYOUT_VBVVIDEOPROGRESS = 22;

  /**
   * Maps a resource layout id to one of the local indexes above; the capacity of 22 matches the
   * number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Filled once when the class initializes; a layout missing here is never bound by
    // getDataBinder even if it has a case in the switch, because the lookup yields 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_bitmap_2video_2, LAYOUT_VBVACTIVITYBITMAP2VIDEO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_doodle_2, LAYOUT_VBVACTIVITYDOODLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_emoji_2, LAYOUT_VBVACTIVITYEMOJI2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_filter_2, LAYOUT_VBVACTIVITYFILTER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_format_2, LAYOUT_VBVACTIVITYFORMAT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_frame_diagram_2, LAYOUT_VBVACTIVITYFRAMEDIAGRAM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_merge, LAYOUT_VBVACTIVITYMERGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_noise_reduction_2, LAYOUT_VBVACTIVITYNOISEREDUCTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_remove_watermark_2, LAYOUT_VBVACTIVITYREMOVEWATERMARK2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_subtitle_2, LAYOUT_VBVACTIVITYSUBTITLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_to_audio_2, LAYOUT_VBVACTIVITYTOAUDIO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_to_gif_2, LAYOUT_VBVACTIVITYTOGIF2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_upend_2, LAYOUT_VBVACTIVITYUPEND2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_video_audio_synthesis_2, LAYOUT_VBVACTIVITYVIDEOAUDIOSYNTHESIS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_video_compress_2, LAYOUT_VBVACTIVITYVIDEOCOMPRESS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_video_cropping_2, LAYOUT_VBVACTIVITYVIDEOCROPPING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_video_duration_2, LAYOUT_VBVACTIVITYVIDEODURATION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_video_montage_2, LAYOUT_VBVACTIVITYVIDEOMONTAGE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_video_proportion_2, LAYOUT_VBVACTIVITYVIDEOPROPORTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_video_rotate_2, LAYOUT_VBVACTIVITYVIDEOROTATE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_video_speed_2, LAYOUT_VBVACTIVITYVIDEOSPEED2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_video_progress, LAYOUT_VBVVIDEOPROGRESS);
  }

  /**
   * Builds the binding for a single root view. Example: layoutId R.layout.vbv_activity_merge looks
   * up to 7, and case LAYOUT_VBVACTIVITYMERGE compares the tag with "layout/vbv_activity_merge_0".
   * On a match it returns a new VbvActivityMergeBindingImpl; a tag such as
   * "layout/vbv_activity_merge_1" throws IllegalArgumentException instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so any layout not listed in the
    // table turns into 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Skips every check for unknown layouts and falls through to the null return, so a view from
    // elsewhere is never asked for its tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a variant, so this fails at once
      // with a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name followed by _0. Because equals
      // is called on the literal, a tag that is not a String simply fails the match and reaches
      // the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_VBVACTIVITYBITMAP2VIDEO2: {
          if("layout/vbv_activity_bitmap_2video_2_0".equals(tag)) {
            return new VbvActivityBitmap2video2BindingImpl(component, view);
          }
          // Reached when the layout is known but the tag names a different variant or layout; the
          // message carries the received tag for diagnosis.
          throw new IllegalArgumentException("The tag for vbv_activity_bitmap_2video_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYDOODLE2: {
          if("layout/vbv_activity_doodle_2_0".equals(tag)) {
            return new VbvActivityDoodle2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_doodle_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYEMOJI2: {
          if("layout/vbv_activity_emoji_2_0".equals(tag)) {
            return new VbvActivityEmoji2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_emoji_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYFILTER2: {
          if("layout/vbv_activity_filter_2_0".equals(tag)) {
            return new VbvActivityFilter2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_filter_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYFORMAT2: {
          if("layout/vbv_activity_format_2_0".equals(tag)) {
            return new VbvActivityFormat2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_format_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYFRAMEDIAGRAM2: {
          if("layout/vbv_activity_frame_diagram_2_0".equals(tag)) {
            return new VbvActivityFrameDiagram2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_frame_diagram_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYMERGE: {
          if("layout/vbv_activity_merge_0".equals(tag)) {
            return new VbvActivityMergeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_merge is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYNOISEREDUCTION2: {
          if("layout/vbv_activity_noise_reduction_2_0".equals(tag)) {
            return new VbvActivityNoiseReduction2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_noise_reduction_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYREMOVEWATERMARK2: {
          if("layout/vbv_activity_remove_watermark_2_0".equals(tag)) {
            return new VbvActivityRemoveWatermark2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_remove_watermark_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYSUBTITLE2: {
          if("layout/vbv_activity_subtitle_2_0".equals(tag)) {
            return new VbvActivitySubtitle2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_subtitle_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYTOAUDIO2: {
          if("layout/vbv_activity_to_audio_2_0".equals(tag)) {
            return new VbvActivityToAudio2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_to_audio_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYTOGIF2: {
          if("layout/vbv_activity_to_gif_2_0".equals(tag)) {
            return new VbvActivityToGif2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_to_gif_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYUPEND2: {
          if("layout/vbv_activity_upend_2_0".equals(tag)) {
            return new VbvActivityUpend2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_upend_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYVIDEOAUDIOSYNTHESIS2: {
          if("layout/vbv_activity_video_audio_synthesis_2_0".equals(tag)) {
            return new VbvActivityVideoAudioSynthesis2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_video_audio_synthesis_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYVIDEOCOMPRESS2: {
          if("layout/vbv_activity_video_compress_2_0".equals(tag)) {
            return new VbvActivityVideoCompress2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_video_compress_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYVIDEOCROPPING2: {
          if("layout/vbv_activity_video_cropping_2_0".equals(tag)) {
            return new VbvActivityVideoCropping2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_video_cropping_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYVIDEODURATION2: {
          if("layout/vbv_activity_video_duration_2_0".equals(tag)) {
            return new VbvActivityVideoDuration2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_video_duration_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYVIDEOMONTAGE2: {
          if("layout/vbv_activity_video_montage_2_0".equals(tag)) {
            return new VbvActivityVideoMontage2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_video_montage_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYVIDEOPROPORTION2: {
          if("layout/vbv_activity_video_proportion_2_0".equals(tag)) {
            return new VbvActivityVideoProportion2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_video_proportion_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYVIDEOROTATE2: {
          if("layout/vbv_activity_video_rotate_2_0".equals(tag)) {
            return new VbvActivityVideoRotate2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_video_rotate_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYVIDEOSPEED2: {
          if("layout/vbv_activity_video_speed_2_0".equals(tag)) {
            return new VbvActivityVideoSpeed2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_video_speed_2 is invalid. Received: " + tag);
        }
        // Last of the 22 cases. Adding a layout needs a new constant, a lookup entry, a case here
        // and a tag entry in InnerLayoutIdLookup.
        case  LAYOUT_VBVVIDEOPROGRESS: {
          if("layout/vbv_video_progress_0".equals(tag)) {
            return new VbvVideoProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_video_progress is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP; every known layout either
    // returns a binding or throws above.
    return null;
  }

  /**
   * Multi-root overload; it never builds a binding and returns null for every input that does not
   * throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is treated as an unknown layout rather than an error, and this check
    // comes before views[0] could be read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-index translation as the single-view overload, with 0 again meaning a
    // layout this class does not list.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is inspected; for a known layout a missing tag throws,
      // while any present tag still leads to null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to the resource layout id, for callers that hold only
   * the tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null key is allowed in a HashMap, so null is screened out here to give the same 0 as an
    // unknown tag.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup runs its static initializer on first use, so the map is built
    // only when this method is first called.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 doubles as the not-found answer; it cannot clash with a stored entry because Android
    // resource ids are never 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable id back into its name; ids other than 0, 1 and 2 give null because
   * SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the four other mappers, from the data binding library and three other packages, whose
   * layouts this one does not cover; a fresh list with fresh mapper instances is built on every
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 fits exactly the four entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.videoedit.DataBinderMapperImpl());
    result.add(new com.library.middle.DataBinderMapperImpl());
    result.add(new com.brarefen.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the name table is built only on the first call to convertBrIdToString; its
   * keys and names must match the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Example: convertBrIdToString(1) returns "OnClickListener" and convertBrIdToString(2)
      // returns "onClickListener"; the names differ only in the case of the first letter, so they
      // stay distinct keys.
      sKeys.put(1, "OnClickListener");
      sKeys.put(0, "_all");
      sKeys.put(2, "onClickListener");
    }
  }

  /**
   * Holder for the tag-to-layout map read by getLayoutId; it is the inverse of the tag strings
   * checked in getDataBinder's switch, and both must list the same 22 tags.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      sKeys.put("layout/vbv_activity_bitmap_2video_2_0", com.fensavo.edit02.R.layout.vbv_activity_bitmap_2video_2);
      sKeys.put("layout/vbv_activity_doodle_2_0", com.fensavo.edit02.R.layout.vbv_activity_doodle_2);
      sKeys.put("layout/vbv_activity_emoji_2_0", com.fensavo.edit02.R.layout.vbv_activity_emoji_2);
      sKeys.put("layout/vbv_activity_filter_2_0", com.fensavo.edit02.R.layout.vbv_activity_filter_2);
      sKeys.put("layout/vbv_activity_format_2_0", com.fensavo.edit02.R.layout.vbv_activity_format_2);
      sKeys.put("layout/vbv_activity_frame_diagram_2_0", com.fensavo.edit02.R.layout.vbv_activity_frame_diagram_2);
      // Example: getLayoutId("layout/vbv_activity_merge_0") returns R.layout.vbv_activity_merge,
      // which INTERNAL_LAYOUT_ID_LOOKUP then maps to local index 7.
      sKeys.put("layout/vbv_activity_merge_0", com.fensavo.edit02.R.layout.vbv_activity_merge);
      sKeys.put("layout/vbv_activity_noise_reduction_2_0", com.fensavo.edit02.R.layout.vbv_activity_noise_reduction_2);
      sKeys.put("layout/vbv_activity_remove_watermark_2_0", com.fensavo.edit02.R.layout.vbv_activity_remove_watermark_2);
      sKeys.put("layout/vbv_activity_subtitle_2_0", com.fensavo.edit02.R.layout.vbv_activity_subtitle_2);
      sKeys.put("layout/vbv_activity_to_audio_2_0", com.fensavo.edit02.R.layout.vbv_activity_to_audio_2);
      sKeys.put("layout/vbv_activity_to_gif_2_0", com.fensavo.edit02.R.layout.vbv_activity_to_gif_2);
      sKeys.put("layout/vbv_activity_upend_2_0", com.fensavo.edit02.R.layout.vbv_activity_upend_2);
      sKeys.put("layout/vbv_activity_video_audio_synthesis_2_0", com.fensavo.edit02.R.layout.vbv_activity_video_audio_synthesis_2);
      sKeys.put("layout/vbv_activity_video_compress_2_0", com.fensavo.edit02.R.layout.vbv_activity_video_compress_2);
      sKeys.put("layout/vbv_activity_video_cropping_2_0", com.fensavo.edit02.R.layout.vbv_activity_video_cropping_2);
      sKeys.put("layout/vbv_activity_video_duration_2_0", com.fensavo.edit02.R.layout.vbv_activity_video_duration_2);
      sKeys.put("layout/vbv_activity_video_montage_2_0", com.fensavo.edit02.R.layout.vbv_activity_video_montage_2);
      sKeys.put("layout/vbv_activity_video_proportion_2_0", com.fensavo.edit02.R.layout.vbv_activity_video_proportion_2);
      sKeys.put("layout/vbv_activity_video_rotate_2_0", com.fensavo.edit02.R.layout.vbv_activity_video_rotate_2);
      sKeys.put("layout/vbv_activity_video_speed_2_0", com.fensavo.edit02.R.layout.vbv_activity_video_speed_2);
      sKeys.put("layout/vbv_video_progress_0", com.fensavo.edit02.R.layout.vbv_video_progress);
    }
  }
}
