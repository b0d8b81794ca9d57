/*
 * Turns an inflated layout into its generated binding class, and translates binding property ids
 * and root tags into names and layout ids. getDataBinder first converts the resource id R.layout.x
 * into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * against the expected "layout/x_0" string before constructing the matching BindingImpl.
 * getLayoutId runs the other way, from tag string to resource id through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup, whose entries mirror the BR constants. All three tables
 * are static, filled once in static initializers and only read afterwards, so they must stay
 * consistent with each other and with the switch.
 */
package com.lorvaro.eschool;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvaro.eschool.databinding.ActivityCourseplayerBindingImpl;
import com.lorvaro.eschool.databinding.ActivityMainBindingImpl;
import com.lorvaro.eschool.databinding.ActivitySettingsBindingImpl;
import com.lorvaro.eschool.databinding.ControlBookmarkBindingImpl;
import com.lorvaro.eschool.databinding.ControlCourseMessageConversationBindingImpl;
import com.lorvaro.eschool.databinding.ItemBookmarkBindingImpl;
import com.lorvaro.eschool.databinding.ItemCourseMessageConversationMessageBindingImpl;
import com.lorvaro.eschool.databinding.ControlPlayerBindingImpl;
import com.lorvaro.eschool.databinding.ItemCategoryChildBindingImpl;
import com.lorvaro.eschool.databinding.ItemCategoryParentBindingImpl;
import com.lorvaro.eschool.databinding.ItemExamBindingImpl;
import com.lorvaro.eschool.databinding.ItemLiveBindingImpl;
import com.lorvaro.eschool.databinding.ItemOnlineclasshomeNotificationBindingImpl;
import com.lorvaro.eschool.databinding.ItemPlaylistBindingImpl;
import com.lorvaro.eschool.databinding.ItemUsercourseBindingImpl;
import com.lorvaro.eschool.databinding.LayoutDialogBindingImpl;
import com.lorvaro.eschool.databinding.LayoutDialogLoginBindingImpl;
import com.lorvaro.eschool.databinding.LayoutWindowCategoryBindingImpl;
import com.lorvaro.eschool.databinding.PartialCourseplayerMessageBindingImpl;
import com.lorvaro.eschool.databinding.PartialDialogLoginBindingImpl;
import com.lorvaro.eschool.databinding.PartialExamListBindingImpl;
import com.lorvaro.eschool.databinding.PartialHomeBindingImpl;
import com.lorvaro.eschool.databinding.PartialItemUsercourseHitdescriptionBindingImpl;
import com.lorvaro.eschool.databinding.PartialLiveBindingImpl;
import com.lorvaro.eschool.databinding.PartialOnlineclassBindingImpl;
import com.lorvaro.eschool.databinding.PartialUsercenterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the bindings for this module's 26 layouts, from the layout resource id or from the root
 * view's tag string. Layouts not listed here get null, and collectDependencies supplies the
 * further mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a key it does not
   * hold, so 0 means the layout has no case here. Any new constant must be positive and distinct
   * from the rest.
   */
  private static final int LAYOUT_ACTIVITYCOURSEPLAYER = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYSETTINGS = 3;

  private static final int LAYOUT_CONTROLPLAYER = 4;

  private static final int LAYOUT_ITEMCATEGORYCHILD = 5;

  private static final int LAYOUT_ITEMCATEGORYPARENT = 6;

  private static final int LAYOUT_ITEMEXAM = 7;

  private static final int LAYOUT_ITEMLIVE = 8;

  private static final int LAYOUT_ITEMONLINECLASSHOMENOTIFICATION = 9;

  private static final int LAYOUT_ITEMPLAYLIST = 10;

  private static final int LAYOUT_ITEMUSERCOURSE = 11;

  private static final int LAYOUT_LAYOUTDIALOG = 12;

  private static final int LAYOUT_LAYOUTDIALOGLOGIN = 13;

  private static final int LAYOUT_LAYOUTWINDOWCATEGORY = 14;

  private static final int LAYOUT_PARTIALCOURSEPLAYERMESSAGE = 15;

  private static final int LAYOUT_PARTIALDIALOGLOGIN = 16;

  private static final int LAYOUT_PARTIALEXAMLIST = 17;

  private static final int LAYOUT_PARTIALHOME = 18;

  private static final int LAYOUT_PARTIALITEMUSERCOURSEHITDESCRIPTION = 19;

  private static final int LAYOUT_PARTIALLIVE = 20;

  private static final int LAYOUT_PARTIALONLINECLASS = 21;

  private static final int LAYOUT_PARTIALUSERCENTER = 22;

  /**
   * Constants 23 to 26 come after the partial layouts rather than in name order, and only their
   * values matter. The static block, the switch and InnerLayoutIdLookup also list these four last.
   */
  private static final int LAYOUT_CONTROLBOOKMARK = 23;

  private static final int LAYOUT_CONTROLCOURSEMESSAGECONVERSATION = 24;

  private static final int LAYOUT_ITEMBOOKMARK = 25;

  private static final int LAYOUT_ITEMCOURSEMESSAGECONVERSATIONMESSAGE = 26;

  /**
   * The capacity matches the 26 layouts. Adding a layout takes a constant above, an entry here, a
   * switch case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Keys are the R.layout resource ids and values are the local constants above. A lookup of
    // R.layout.item_exam yields 7, and any id not put here yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_courseplayer, LAYOUT_ACTIVITYCOURSEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.control_player, LAYOUT_CONTROLPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_child, LAYOUT_ITEMCATEGORYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_parent, LAYOUT_ITEMCATEGORYPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam, LAYOUT_ITEMEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live, LAYOUT_ITEMLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_onlineclasshome_notification, LAYOUT_ITEMONLINECLASSHOMENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist, LAYOUT_ITEMPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_usercourse, LAYOUT_ITEMUSERCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog, LAYOUT_LAYOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_login, LAYOUT_LAYOUTDIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_window_category, LAYOUT_LAYOUTWINDOWCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_courseplayer_message, LAYOUT_PARTIALCOURSEPLAYERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_dialog_login, LAYOUT_PARTIALDIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_exam_list, LAYOUT_PARTIALEXAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_home, LAYOUT_PARTIALHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_item_usercourse_hitdescription, LAYOUT_PARTIALITEMUSERCOURSEHITDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_live, LAYOUT_PARTIALLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_onlineclass, LAYOUT_PARTIALONLINECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_usercenter, LAYOUT_PARTIALUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.control_bookmark, LAYOUT_CONTROLBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.control_course_message_conversation, LAYOUT_CONTROLCOURSEMESSAGECONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmark, LAYOUT_ITEMBOOKMARK);
    // SparseIntArray.put replaces any earlier value for the same key, so each R.layout id must
    // appear only once; otherwise the earlier layout would map to the later constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_message_conversation_message, LAYOUT_ITEMCOURSEMESSAGECONVERSATIONMESSAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout from another module, or any unlisted id, the lookup yields 0. The tag is then
    // never examined, and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout id is known to be one of the listed ones, so a view
      // of an unlisted layout without a tag still gets null rather than an exception.
      final Object tag = view.getTag();
      // A listed layout whose root has no tag gets a plain RuntimeException here. This differs
      // from the IllegalArgumentException thrown below when a tag is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag to one fixed string, calling equals on the literal so that a
      // tag which is not a String simply fails the check. A match constructs that layout's binding
      // with the same component and view; a mismatch throws with the received tag in the message.
      // The switch has no default, so a positive constant without a case would reach return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOURSEPLAYER: {
          // Example: getDataBinder(c, v, R.layout.activity_courseplayer) maps to 1, and only a tag
          // of exactly "layout/activity_courseplayer_0" builds ActivityCourseplayerBindingImpl. A
          // tag such as "layout/activity_main_0" on that view throws.
          if ("layout/activity_courseplayer_0".equals(tag)) {
            return new ActivityCourseplayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_courseplayer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLPLAYER: {
          // The "_0" suffix is part of the match, so "layout/control_player" without it fails the
          // equals check and throws below.
          if ("layout/control_player_0".equals(tag)) {
            return new ControlPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for control_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYCHILD: {
          if ("layout/item_category_child_0".equals(tag)) {
            return new ItemCategoryChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYPARENT: {
          if ("layout/item_category_parent_0".equals(tag)) {
            return new ItemCategoryParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXAM: {
          // R.layout.item_exam resolves to constant 7 here. These strings must equal the keys in
          // InnerLayoutIdLookup, or getLayoutId and getDataBinder would disagree about the same
          // view.
          if ("layout/item_exam_0".equals(tag)) {
            return new ItemExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVE: {
          if ("layout/item_live_0".equals(tag)) {
            return new ItemLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONLINECLASSHOMENOTIFICATION: {
          if ("layout/item_onlineclasshome_notification_0".equals(tag)) {
            return new ItemOnlineclasshomeNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_onlineclasshome_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYLIST: {
          if ("layout/item_playlist_0".equals(tag)) {
            return new ItemPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERCOURSE: {
          if ("layout/item_usercourse_0".equals(tag)) {
            return new ItemUsercourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_usercourse is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOG: {
          // Matching uses the whole string, so "layout/layout_dialog_login_0" does not satisfy
          // this case even though it begins with "layout/layout_dialog"; that tag belongs to
          // constant 13 below.
          if ("layout/layout_dialog_0".equals(tag)) {
            return new LayoutDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGLOGIN: {
          if ("layout/layout_dialog_login_0".equals(tag)) {
            return new LayoutDialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWINDOWCATEGORY: {
          if ("layout/layout_window_category_0".equals(tag)) {
            return new LayoutWindowCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_window_category is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALCOURSEPLAYERMESSAGE: {
          if ("layout/partial_courseplayer_message_0".equals(tag)) {
            return new PartialCourseplayerMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_courseplayer_message is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALDIALOGLOGIN: {
          // partial_dialog_login has its own constant 16 and its own binding class, separate from
          // layout_dialog_login at 13; each tag string matches exactly one case.
          if ("layout/partial_dialog_login_0".equals(tag)) {
            return new PartialDialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALEXAMLIST: {
          if ("layout/partial_exam_list_0".equals(tag)) {
            return new PartialExamListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_exam_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALHOME: {
          if ("layout/partial_home_0".equals(tag)) {
            return new PartialHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_home is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALITEMUSERCOURSEHITDESCRIPTION: {
          if ("layout/partial_item_usercourse_hitdescription_0".equals(tag)) {
            return new PartialItemUsercourseHitdescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_item_usercourse_hitdescription is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALLIVE: {
          if ("layout/partial_live_0".equals(tag)) {
            return new PartialLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_live is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALONLINECLASS: {
          if ("layout/partial_onlineclass_0".equals(tag)) {
            return new PartialOnlineclassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_onlineclass is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALUSERCENTER: {
          if ("layout/partial_usercenter_0".equals(tag)) {
            return new PartialUsercenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_usercenter is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLBOOKMARK: {
          // control_bookmark (23) and item_bookmark (25) are distinct layouts with distinct tags.
          // Swapping the strings between their cases would make both throw for correctly tagged
          // views.
          if ("layout/control_bookmark_0".equals(tag)) {
            return new ControlBookmarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for control_bookmark is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLCOURSEMESSAGECONVERSATION: {
          if ("layout/control_course_message_conversation_0".equals(tag)) {
            return new ControlCourseMessageConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for control_course_message_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKMARK: {
          if ("layout/item_bookmark_0".equals(tag)) {
            return new ItemBookmarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bookmark is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEMESSAGECONVERSATIONMESSAGE: {
          // Example: a view tagged "layout/item_course_message_conversation_message_0", passed
          // with R.layout.item_course_message_conversation_message, resolves to 26, the highest
          // constant, and builds this binding.
          if ("layout/item_course_message_conversation_message_0".equals(tag)) {
            return new ItemCourseMessageConversationMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_message_conversation_message is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since each of the 26 cases either returns a binding or
    // throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a listed layout, only the first view's tag is checked, and a missing tag throws. When a
    // tag is present, every layout still yields null, because nothing here builds a binding from
    // several root views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // The tag must match a key exactly: "layout/partial_home_0" gives R.layout.partial_home, while
    // "layout/partial_home" or any unknown string gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because HashMap.get returns null for a missing key and
    // unboxing that null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so ids outside 0 to 56, such as 57 or -1,
    // come back as null. Id 44 returns "speedRatio", matching BR.speedRatio.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, the data binding library's base adapters mapper, and a
    // new instance is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its table is built on first access, which is the first
   * convertBrIdToString call, not when the outer class loads. Each key must equal the BR constant
   * of the same name; for instance, BR.favoriteIdList is 56 and key 56 is "favoriteIdList". The
   * capacity of 58 is only a size hint for the 57 entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(58);

    static {
      // Keys run from 0 to 56 with none skipped, one for each BR field including _all.
      sKeys.put(0, "_all");
      sKeys.put(1, "userInfo");
      sKeys.put(2, "enableAccountLogin");
      sKeys.put(3, "rememberAccount");
      sKeys.put(4, "activeSubMenu");
      sKeys.put(5, "isActive");
      sKeys.put(6, "second");
      sKeys.put(7, "password");
      sKeys.put(8, "userCourseIsLoading");
      sKeys.put(9, "userCourse");
      sKeys.put(10, "captcha");
      sKeys.put(11, "selectedCategoryParent");
      sKeys.put(12, "onItemContentClick");
      sKeys.put(13, "tingkenum");
      sKeys.put(14, "categoryParents");
      sKeys.put(15, "controlBarVisible");
      sKeys.put(16, "mediaUri");
      sKeys.put(17, "cacheStatus");
      sKeys.put(18, "isLoading");
      sKeys.put(19, "bindingModel");
      sKeys.put(20, "position");
      sKeys.put(21, "playbackRateControlVisible");
      sKeys.put(22, "durationText");
      sKeys.put(23, "okButtonVisible");
      sKeys.put(24, "captchaVisible");
      sKeys.put(25, "title");
      sKeys.put(26, "isLiveMode");
      sKeys.put(27, "onDeleteCacheBtnClick");
      sKeys.put(28, "panelBindingModel");
      sKeys.put(29, "duration");
      sKeys.put(30, "activeMenu");
      sKeys.put(31, "course");
      sKeys.put(32, "captchaSessionData");
      sKeys.put(33, "autoPlayNextCourse");
      sKeys.put(34, "categories");
      sKeys.put(35, "playerStatus");
      sKeys.put(36, "isEnalbed");
      sKeys.put(37, "ktingkenum");
      sKeys.put(38, "onItemClick");
      sKeys.put(39, "message");
      sKeys.put(40, "userName");
      sKeys.put(41, "headerCloseButtonVisible");
      sKeys.put(42, "positionText");
      sKeys.put(43, "emptyCourseMessageVisible");
      sKeys.put(44, "speedRatio");
      sKeys.put(45, "closeButtonVisible");
      sKeys.put(46, "userCourses");
      sKeys.put(47, "networkWarning");
      sKeys.put(48, "categoryIsLoading");
      sKeys.put(49, "skipBtnClickListener");
      sKeys.put(50, "progress");
      sKeys.put(51, "selectedCategory");
      sKeys.put(52, "isFullScreen");
      sKeys.put(53, "activeCourseId");
      sKeys.put(54, "loginViewModel");
      sKeys.put(55, "first");
      sKeys.put(56, "favoriteIdList");
    }
  }

  /**
   * Maps each root tag string back to its layout resource id, the reverse of the tag checks in
   * getDataBinder. It is likewise built on first use, here by getLayoutId. Its 26 keys are exactly
   * the 26 tags the switch accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Example: "layout/activity_courseplayer_0" maps to R.layout.activity_courseplayer, which
      // INTERNAL_LAYOUT_ID_LOOKUP then maps to 1. Passing getLayoutId's result to getDataBinder
      // for a view tagged this way therefore builds ActivityCourseplayerBindingImpl.
      sKeys.put("layout/activity_courseplayer_0", R.layout.activity_courseplayer);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/control_player_0", R.layout.control_player);
      sKeys.put("layout/item_category_child_0", R.layout.item_category_child);
      sKeys.put("layout/item_category_parent_0", R.layout.item_category_parent);
      sKeys.put("layout/item_exam_0", R.layout.item_exam);
      sKeys.put("layout/item_live_0", R.layout.item_live);
      sKeys.put("layout/item_onlineclasshome_notification_0", R.layout.item_onlineclasshome_notification);
      sKeys.put("layout/item_playlist_0", R.layout.item_playlist);
      sKeys.put("layout/item_usercourse_0", R.layout.item_usercourse);
      sKeys.put("layout/layout_dialog_0", R.layout.layout_dialog);
      sKeys.put("layout/layout_dialog_login_0", R.layout.layout_dialog_login);
      sKeys.put("layout/layout_window_category_0", R.layout.layout_window_category);
      sKeys.put("layout/partial_courseplayer_message_0", R.layout.partial_courseplayer_message);
      sKeys.put("layout/partial_dialog_login_0", R.layout.partial_dialog_login);
      sKeys.put("layout/partial_exam_list_0", R.layout.partial_exam_list);
      sKeys.put("layout/partial_home_0", R.layout.partial_home);
      sKeys.put("layout/partial_item_usercourse_hitdescription_0", R.layout.partial_item_usercourse_hitdescription);
      sKeys.put("layout/partial_live_0", R.layout.partial_live);
      sKeys.put("layout/partial_onlineclass_0", R.layout.partial_onlineclass);
      sKeys.put("layout/partial_usercenter_0", R.layout.partial_usercenter);
      // The last four keys correspond to local constants 23 through 26. A tag missing here makes
      // getLayoutId return 0 even though getDataBinder would accept that tag.
      sKeys.put("layout/control_bookmark_0", R.layout.control_bookmark);
      sKeys.put("layout/control_course_message_conversation_0", R.layout.control_course_message_conversation);
      sKeys.put("layout/item_bookmark_0", R.layout.item_bookmark);
      sKeys.put("layout/item_course_message_conversation_message_0", R.layout.item_course_message_conversation_message);
    }
  }
}
