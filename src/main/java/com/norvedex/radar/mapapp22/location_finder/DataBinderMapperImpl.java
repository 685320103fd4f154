/*
 * Resolves data-binding objects for this module's layouts. INTERNAL_LAYOUT_ID_LOOKUP first turns a
 * layout resource id into a local number from 1 to 16, and that number picks a switch case. The
 * case checks the root view's tag against the expected "layout/<name>_0" string before building
 * the matching binding class. getLayoutId runs the other way, from such a tag back to the resource
 * id, and convertBrIdToString turns the ids declared in BR into their names. collectDependencies
 * returns two further mappers that the data binding library can also consult for layouts not
 * listed here.
 */
package com.norvedex.radar.mapapp22.location_finder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvedex.radar.mapapp22.location_finder.databinding.ActivityLfmLocationFinderBindingImpl;
import com.norvedex.radar.mapapp22.location_finder.databinding.ActivityLfmLoginBindingImpl;
import com.norvedex.radar.mapapp22.location_finder.databinding.DialogChangeUsernameBindingImpl;
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentFollowMapBindingImpl;
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmListBindingImpl;
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmLoginBindingImpl;
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmMainBindingImpl;
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmNewContactBindingImpl;
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmOverviewBindingImpl;
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmPolicyBindingImpl;
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmSettingsBindingImpl;
import com.norvedex.radar.mapapp22.location_finder.databinding.LfmCardPersonBindingImpl;
import com.norvedex.radar.mapapp22.location_finder.databinding.LfmFragmentRequestListBindingImpl;
import com.norvedex.radar.mapapp22.location_finder.databinding.LfmItemApprovedRequestBindingImpl;
import com.norvedex.radar.mapapp22.location_finder.databinding.LfmItemRequestBindingImpl;
import com.norvedex.radar.mapapp22.location_finder.databinding.LfmLayoutToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get yields 0 for a missing key, and
   * getDataBinder treats 0 as not one of this mapper's layouts. Adding a layout needs a new
   * distinct positive number here, an entry in the static block below, a case in the switch and a
   * tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYLFMLOCATIONFINDER = 1;

  private static final int LAYOUT_ACTIVITYLFMLOGIN = 2;

  private static final int LAYOUT_DIALOGCHANGEUSERNAME = 3;

  private static final int LAYOUT_FRAGMENTFOLLOWMAP = 4;

  private static final int LAYOUT_FRAGMENTLFMLIST = 5;

  private static final int LAYOUT_FRAGMENTLFMLOGIN = 6;

  private static final int LAYOUT_FRAGMENTLFMMAIN = 7;

  private static final int LAYOUT_FRAGMENTLFMNEWCONTACT = 8;

  private static final int LAYOUT_FRAGMENTLFMOVERVIEW = 9;

  private static final int LAYOUT_FRAGMENTLFMPOLICY = 10;

  private static final int LAYOUT_FRAGMENTLFMSETTINGS = 11;

  private static final int LAYOUT_LFMCARDPERSON = 12;

  private static final int LAYOUT_LFMFRAGMENTREQUESTLIST = 13;

  private static final int LAYOUT_LFMITEMAPPROVEDREQUEST = 14;

  private static final int LAYOUT_LFMITEMREQUEST = 15;

  private static final int LAYOUT_LFMLAYOUTTOOLBAR = 16;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; the initial capacity of
   * 16 matches the sixteen put calls in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lfm_location_finder, LAYOUT_ACTIVITYLFMLOCATIONFINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lfm_login, LAYOUT_ACTIVITYLFMLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_username, LAYOUT_DIALOGCHANGEUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_map, LAYOUT_FRAGMENTFOLLOWMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lfm_list, LAYOUT_FRAGMENTLFMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lfm_login, LAYOUT_FRAGMENTLFMLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lfm_main, LAYOUT_FRAGMENTLFMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lfm_new_contact, LAYOUT_FRAGMENTLFMNEWCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lfm_overview, LAYOUT_FRAGMENTLFMOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lfm_policy, LAYOUT_FRAGMENTLFMPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lfm_settings, LAYOUT_FRAGMENTLFMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfm_card_person, LAYOUT_LFMCARDPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfm_fragment_request_list, LAYOUT_LFMFRAGMENTREQUESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfm_item_approved_request, LAYOUT_LFMITEMAPPROVEDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfm_item_request, LAYOUT_LFMITEMREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfm_layout_toolbar, LAYOUT_LFMLAYOUTTOOLBAR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added: the library's base adapters mapper and the one in
    // the base package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.norvedex.radar.mapapp22.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Looks up the name for a BR id, so 2 gives "username"; an id with no entry, such as 4, gives
    // null because SparseArray.get returns null for absent keys. The keys in InnerBrLookup must
    // stay in step with the constants in BR.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not registered here gives 0, so the method skips straight to the final null
    // return. For example, R.layout.fragment_lfm_list maps to 5, which selects the
    // FragmentLfmListBindingImpl case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be local, so an untagged view of an
      // unknown layout returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name wrapped as "layout/<name>_0".
      // Any other non-null tag ends in an IllegalArgumentException that names the layout and shows
      // the received tag, rather than in a null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLFMLOCATIONFINDER: {
          // equals is called on the string literal, so a tag of any type can be compared; a
          // non-String tag simply fails the match and leads to the exception.
          if("layout/activity_lfm_location_finder_0".equals(tag)) {
            return new ActivityLfmLocationFinderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lfm_location_finder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLFMLOGIN: {
          if("layout/activity_lfm_login_0".equals(tag)) {
            return new ActivityLfmLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lfm_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGEUSERNAME: {
          if("layout/dialog_change_username_0".equals(tag)) {
            return new DialogChangeUsernameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_username is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWMAP: {
          if("layout/fragment_follow_map_0".equals(tag)) {
            return new FragmentFollowMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLFMLIST: {
          if("layout/fragment_lfm_list_0".equals(tag)) {
            return new FragmentLfmListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lfm_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLFMLOGIN: {
          if("layout/fragment_lfm_login_0".equals(tag)) {
            return new FragmentLfmLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lfm_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLFMMAIN: {
          if("layout/fragment_lfm_main_0".equals(tag)) {
            return new FragmentLfmMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lfm_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLFMNEWCONTACT: {
          if("layout/fragment_lfm_new_contact_0".equals(tag)) {
            return new FragmentLfmNewContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lfm_new_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLFMOVERVIEW: {
          if("layout/fragment_lfm_overview_0".equals(tag)) {
            return new FragmentLfmOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lfm_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLFMPOLICY: {
          if("layout/fragment_lfm_policy_0".equals(tag)) {
            return new FragmentLfmPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lfm_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLFMSETTINGS: {
          if("layout/fragment_lfm_settings_0".equals(tag)) {
            return new FragmentLfmSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lfm_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LFMCARDPERSON: {
          if("layout/lfm_card_person_0".equals(tag)) {
            return new LfmCardPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lfm_card_person is invalid. Received: " + tag);
        }
        case  LAYOUT_LFMFRAGMENTREQUESTLIST: {
          if("layout/lfm_fragment_request_list_0".equals(tag)) {
            return new LfmFragmentRequestListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lfm_fragment_request_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LFMITEMAPPROVEDREQUEST: {
          if("layout/lfm_item_approved_request_0".equals(tag)) {
            return new LfmItemApprovedRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lfm_item_approved_request is invalid. Received: " + tag);
        }
        case  LAYOUT_LFMITEMREQUEST: {
          if("layout/lfm_item_request_0".equals(tag)) {
            return new LfmItemRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lfm_item_request is invalid. Received: " + tag);
        }
        case  LAYOUT_LFMLAYOUTTOOLBAR: {
          if("layout/lfm_layout_toolbar_0".equals(tag)) {
            return new LfmLayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lfm_layout_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every local
    // number from 1 to 16 has a case that either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value returned for an unknown tag, so callers cannot tell the
    // two cases apart.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/lfm_item_request_0" yields R.layout.lfm_item_request. The Integer is
    // unboxed only after the null check, which avoids a NullPointerException for unknown tags.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which guarantees that views[0] below
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws just as it does in the
      // single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this mapper has a case here, so for a registered layout whose first view is
      // tagged, the switch falls through and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps each accepted root tag string to its layout resource id. The keys are the same strings
   * the switch in getDataBinder compares against, so both places must change together.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_lfm_location_finder_0", R.layout.activity_lfm_location_finder);
      sKeys.put("layout/activity_lfm_login_0", R.layout.activity_lfm_login);
      sKeys.put("layout/dialog_change_username_0", R.layout.dialog_change_username);
      sKeys.put("layout/fragment_follow_map_0", R.layout.fragment_follow_map);
      sKeys.put("layout/fragment_lfm_list_0", R.layout.fragment_lfm_list);
      sKeys.put("layout/fragment_lfm_login_0", R.layout.fragment_lfm_login);
      sKeys.put("layout/fragment_lfm_main_0", R.layout.fragment_lfm_main);
      sKeys.put("layout/fragment_lfm_new_contact_0", R.layout.fragment_lfm_new_contact);
      sKeys.put("layout/fragment_lfm_overview_0", R.layout.fragment_lfm_overview);
      sKeys.put("layout/fragment_lfm_policy_0", R.layout.fragment_lfm_policy);
      sKeys.put("layout/fragment_lfm_settings_0", R.layout.fragment_lfm_settings);
      sKeys.put("layout/lfm_card_person_0", R.layout.lfm_card_person);
      sKeys.put("layout/lfm_fragment_request_list_0", R.layout.lfm_fragment_request_list);
      sKeys.put("layout/lfm_item_approved_request_0", R.layout.lfm_item_approved_request);
      sKeys.put("layout/lfm_item_request_0", R.layout.lfm_item_request);
      sKeys.put("layout/lfm_layout_toolbar_0", R.layout.lfm_layout_toolbar);
    }
  }

  /**
   * Names for the BR ids, keyed by the same numbers as the BR constants; the capacity of 4 matches
   * the four entries.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "busy");
      sKeys.put(2, "username");
      sKeys.put(3, "valid");
    }
  }
}
