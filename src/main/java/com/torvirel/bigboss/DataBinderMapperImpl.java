/*
 * Maps layout resource ids and layout tags to the generated binding classes of four layouts.
 * getDataBinder turns a resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP.
 * It then checks the root view's tag against the expected layout tag and builds the matching
 * binding. getLayoutId maps a tag back to a resource id, and convertBrIdToString maps BR variable
 * ids to names. All lookup tables are filled in static initializers.
 */
package com.torvirel.bigboss;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvirel.bigboss.databinding.ActivityVideoDetailBindingImpl;
import com.torvirel.bigboss.databinding.FragmentAddEnquiryRevisedBindingImpl;
import com.torvirel.bigboss.databinding.FragmentInfoBottomSheetBindingImpl;
import com.torvirel.bigboss.databinding.FragmentVideoBindingImpl;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 1;

  private static final int LAYOUT_FRAGMENTADDENQUIRYREVISED = 2;

  private static final int LAYOUT_FRAGMENTINFOBOTTOMSHEET = 3;

  private static final int LAYOUT_FRAGMENTVIDEO = 4;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why the local constants start at 1: 0
   * means the layout is not one of these four.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirel.bigboss.R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirel.bigboss.R.layout.fragment_add_enquiry_revised, LAYOUT_FRAGMENTADDENQUIRYREVISED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirel.bigboss.R.layout.fragment_info_bottom_sheet, LAYOUT_FRAGMENTINFOBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirel.bigboss.R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.fragment_video gives 4, while a layout not in the table gives 0 and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEODETAIL: {
          // The root must carry exactly the tag layout/<name>_0; any other non-null tag throws
          // IllegalArgumentException rather than building a binding.
          if ("layout/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDENQUIRYREVISED: {
          if ("layout/fragment_add_enquiry_revised_0".equals(tag)) {
            return new FragmentAddEnquiryRevisedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_enquiry_revised is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOBOTTOMSHEET: {
          if ("layout/fragment_info_bottom_sheet_0".equals(tag)) {
            return new FragmentInfoBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The nested holder class fills its map on first use; an unknown tag gives 0, just as null
    // does.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0, 1 and 2 give null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is the catch-all name and has no field in BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "eventHandler");
      sKeys.put(2, "isEnquiryView");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_video_detail_0", com.torvirel.bigboss.R.layout.activity_video_detail);
      sKeys.put("layout/fragment_add_enquiry_revised_0", com.torvirel.bigboss.R.layout.fragment_add_enquiry_revised);
      sKeys.put("layout/fragment_info_bottom_sheet_0", com.torvirel.bigboss.R.layout.fragment_info_bottom_sheet);
      sKeys.put("layout/fragment_video_0", com.torvirel.bigboss.R.layout.fragment_video);
    }
  }
}
