/*
 * Connects layout resources to their generated binding classes and back. A layout id is first
 * turned into a small local number through one table, then the root view's tag is checked against
 * the expected "layout/<name>_0" string before the matching binding class is constructed. A second
 * table resolves such tag strings to layout ids, and a third resolves binding-variable ids to
 * their names. collectDependencies lists the mappers of the other modules this one relies on.
 */
package com.solmevan.complete;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solmevan.complete.databinding.ActivityLauncherBindingImpl;
import com.solmevan.complete.databinding.ActivityMainBindingImpl;
import com.solmevan.complete.databinding.FraMainMyBindingImpl;
import com.solmevan.complete.databinding.FraMainOneBindingImpl;
import com.solmevan.complete.databinding.FraMainTwoBindingImpl;
import com.solmevan.complete.databinding.VbvActivityAlbumBindingImpl;
import com.solmevan.complete.databinding.VbvActivityCameraABindingImpl;
import com.solmevan.complete.databinding.VbvActivityVideoShowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYLAUNCHER = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_FRAMAINMY = 3;

  private static final int LAYOUT_FRAMAINONE = 4;

  private static final int LAYOUT_FRAMAINTWO = 5;

  private static final int LAYOUT_VBVACTIVITYALBUM = 6;

  private static final int LAYOUT_VBVACTIVITYCAMERAA = 7;

  private static final int LAYOUT_VBVACTIVITYVIDEOSHOW = 8;

  /**
   * Maps R.layout ids, which are large resource numbers, to the constants 1 through 8 above; the
   * capacity of 8 matches the number of entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solmevan.complete.R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solmevan.complete.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solmevan.complete.R.layout.fra_main_my, LAYOUT_FRAMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solmevan.complete.R.layout.fra_main_one, LAYOUT_FRAMAINONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solmevan.complete.R.layout.fra_main_two, LAYOUT_FRAMAINTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solmevan.complete.R.layout.vbv_activity_album, LAYOUT_VBVACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solmevan.complete.R.layout.vbv_activity_camera_a, LAYOUT_VBVACTIVITYCAMERAA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solmevan.complete.R.layout.vbv_activity_video_show, LAYOUT_VBVACTIVITYVIDEOSHOW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id not registered here yields 0, so the whole block is skipped and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout must carry a root tag; without one the method throws, unlike the
      // unknown-layout case, which returns null quietly.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLAUNCHER: {
          // Each case accepts exactly one tag, the layout name with the suffix _0; any other tag
          // on a known layout throws IllegalArgumentException quoting the received value.
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINMY: {
          if ("layout/fra_main_my_0".equals(tag)) {
            return new FraMainMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONE: {
          if ("layout/fra_main_one_0".equals(tag)) {
            return new FraMainOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTWO: {
          if ("layout/fra_main_two_0".equals(tag)) {
            return new FraMainTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_two is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYALBUM: {
          if ("layout/vbv_activity_album_0".equals(tag)) {
            return new VbvActivityAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_album is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYCAMERAA: {
          if ("layout/vbv_activity_camera_a_0".equals(tag)) {
            return new VbvActivityCameraABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_camera_a is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYVIDEOSHOW: {
          if ("layout/vbv_activity_video_show_0".equals(tag)) {
            return new VbvActivityVideoShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_video_show is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from the lookup table, since every known id either
    // returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, which guarantees views[0] exists below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout whose first view has a tag still falls through
      // to null; only a missing tag throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag checks in getDataBinder: for example "layout/activity_main_0" gives
    // R.layout.activity_main, and the Integer is unboxed only after the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 2 return null, because SparseArray.get yields null for a missing key; the
    // names match the BR constants.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added, and every call creates fresh instances of each.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.videoedit.DataBinderMapperImpl());
    result.add(new com.library.middle.DataBinderMapperImpl());
    result.add(new com.brarefen.common.DataBinderMapperImpl());
    result.add(new com.fensavo.edit02.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class is initialized only on first access, so this id-to-name table is built
   * just when convertBrIdToString first needs it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "OnClickListener");
      sKeys.put(2, "onClickListener");
    }
  }

  /**
   * Same lazy holder pattern for tag lookups; its keys are exactly the strings getDataBinder
   * compares view tags against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_launcher_0", com.solmevan.complete.R.layout.activity_launcher);
      sKeys.put("layout/activity_main_0", com.solmevan.complete.R.layout.activity_main);
      sKeys.put("layout/fra_main_my_0", com.solmevan.complete.R.layout.fra_main_my);
      sKeys.put("layout/fra_main_one_0", com.solmevan.complete.R.layout.fra_main_one);
      sKeys.put("layout/fra_main_two_0", com.solmevan.complete.R.layout.fra_main_two);
      sKeys.put("layout/vbv_activity_album_0", com.solmevan.complete.R.layout.vbv_activity_album);
      sKeys.put("layout/vbv_activity_camera_a_0", com.solmevan.complete.R.layout.vbv_activity_camera_a);
      sKeys.put("layout/vbv_activity_video_show_0", com.solmevan.complete.R.layout.vbv_activity_video_show);
    }
  }
}
