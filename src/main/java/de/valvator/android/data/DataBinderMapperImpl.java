package de.valvator.android.data;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;
import de.valvator.android.databinding.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's mapper: table a maps each bound layout id to its entry, getDataBinder checks the root's
 * tag (layout/NAME_0) and creates the layout's binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTDUMMY = 1;

  private static final int LAYOUT_FRAGMENTFILTERSTATUS = 2;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 3;

  private static final int LAYOUT_FRAGMENTSCHEDULEFILTER = 4;

  private static final int LAYOUT_FRAGMENTSQUAD = 5;

  private static final int LAYOUT_FRAGMENTTOPSCORERS = 6;

  private static final int LAYOUT_FRAGMENTPRIVACYLEVELDIALOG = 7;
  private static final int LAYOUT_VIEWLISTITEM = 8;
  private static final int LAYOUT_VIEWLOADINGSTATUS = 9;
  private static final int LAYOUT_ITEMZOOMIMAGE = 10;
  private static final int LAYOUT_ITEMMESSAGECENTERNEWS = 11;
  private static final int LAYOUT_ITEMNEWSDETAILSSPACE = 12;
  private static final int LAYOUT_ITEMNEWSGALLERY = 13;
  private static final int LAYOUT_ITEMPAGECOMPONENTGALLERY = 14;
  private static final int LAYOUT_ITEMPOLLCHOICES = 15;

  private static final SparseIntArray a = new SparseIntArray(15);

  static {
    a.put(R.layout.fragment_dummy, LAYOUT_FRAGMENTDUMMY);
    a.put(R.layout.fragment_filter_status, LAYOUT_FRAGMENTFILTERSTATUS);
    a.put(R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    a.put(R.layout.fragment_schedule_filter, LAYOUT_FRAGMENTSCHEDULEFILTER);
    a.put(R.layout.fragment_squad, LAYOUT_FRAGMENTSQUAD);
    a.put(R.layout.fragment_top_scorers, LAYOUT_FRAGMENTTOPSCORERS);
    a.put(R.layout.fragment_privacy_level_dialog, LAYOUT_FRAGMENTPRIVACYLEVELDIALOG);
    a.put(R.layout.view_list_item, LAYOUT_VIEWLISTITEM);
    a.put(R.layout.view_loading_status, LAYOUT_VIEWLOADINGSTATUS);
    a.put(R.layout.item_zoom_image, LAYOUT_ITEMZOOMIMAGE);
    a.put(R.layout.item_message_center_news, LAYOUT_ITEMMESSAGECENTERNEWS);
    a.put(R.layout.item_news_details_space, LAYOUT_ITEMNEWSDETAILSSPACE);
    a.put(R.layout.item_news_gallery, LAYOUT_ITEMNEWSGALLERY);
    a.put(R.layout.item_page_component_gallery, LAYOUT_ITEMPAGECOMPONENTGALLERY);
    a.put(R.layout.item_poll_choices, LAYOUT_ITEMPOLLCHOICES);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper is the only dependency listed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = a.get(layoutId);
    // The tag check only runs for ids present in a, because SparseIntArray.get returns 0 for a
    // missing key.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_FRAGMENTDUMMY: {
          if ("layout/fragment_dummy_0".equals(tag)) {
            return new FragmentDummyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dummy is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFILTERSTATUS: {
          if ("layout/fragment_filter_status_0".equals(tag)) {
            return new FragmentFilterStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_status is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSCHEDULE: {
          if ("layout/fragment_schedule_0".equals(tag)) {
            return new FragmentScheduleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSCHEDULEFILTER: {
          if ("layout/fragment_schedule_filter_0".equals(tag)) {
            return new FragmentScheduleFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_filter is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSQUAD: {
          if ("layout/fragment_squad_0".equals(tag)) {
            return new FragmentSquadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_squad is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTOPSCORERS: {
          if ("layout/fragment_top_scorers_0".equals(tag)) {
            return new FragmentTopScorersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top_scorers is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPRIVACYLEVELDIALOG: {
          if ("layout/fragment_privacy_level_dialog_0".equals(tag)) {
            return new FragmentPrivacyLevelDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy_level_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWLOADINGSTATUS: {
          if ("layout/view_loading_status_0".equals(tag)) {
            return new ViewLoadingStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_loading_status is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMZOOMIMAGE: {
          if ("layout/item_zoom_image_0".equals(tag)) {
            return new ItemZoomImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_zoom_image is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMESSAGECENTERNEWS: {
          if ("layout/item_message_center_news_0".equals(tag)) {
            return new ItemMessageCenterNewsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message_center_news is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMNEWSDETAILSSPACE: {
          if ("layout/item_news_details_space_0".equals(tag)) {
            return new ItemNewsDetailsSpaceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_details_space is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMNEWSGALLERY: {
          if ("layout/item_news_gallery_0".equals(tag)) {
            return new ItemNewsGalleryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_gallery is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMPAGECOMPONENTGALLERY: {
          if ("layout/item_page_component_gallery_0".equals(tag)) {
            return new ItemPageComponentGalleryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_page_component_gallery is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMPOLLCHOICES: {
          if ("layout/item_poll_choices_0".equals(tag)) {
            return new ItemPollChoicesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_poll_choices is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns early, before views[0] is indexed.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = a.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_VIEWLISTITEM: {
          if ("layout/view_list_item_0".equals(tag)) {
            return new ViewListItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.a.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.a.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> a = new SparseArray<String>(50);

    static {
      // Key 0 maps to "_all".
      a.put(0, "_all");
      a.put(1, "adPlacement");
      a.put(2, "adScale");
      a.put(3, "animationListener");
      a.put(4, "bitmap");
      a.put(5, "bwinViewModel");
      a.put(6, "clickListener");
      a.put(7, "clubNameModifierViewModel");
      a.put(8, "clubNameModifiers");
      a.put(9, "countDownViewModel");
      a.put(10, "drawable");
      a.put(11, "enabled");
      a.put(12, "favourite");
      a.put(13, "firstFlag");
      a.put(14, "highlighted");
      a.put(15, "homeGame");
      a.put(16, "imageUrl");
      a.put(17, "imageUrls");
      a.put(18, "isFavorite");
      a.put(19, "isHomeClub");
      a.put(20, "isHomeMatch");
      a.put(21, "isNextMatch");
      a.put(22, "isPlaybackEnabled");
      a.put(23, "item");
      a.put(24, "itemPosition");
      a.put(25, "launchViewModel");
      a.put(26, "leftLabel");
      a.put(27, "leftValue");
      a.put(28, "lineUpViewModel");
      a.put(29, "listSize");
      a.put(30, "liveTickerViewModel");
      a.put(31, "matchEventsViewModel");
      a.put(32, "matchFactsViewModel");
      a.put(33, "minutes");
      a.put(34, "pageTitle");
      a.put(35, "player");
      a.put(36, "playerName");
      a.put(37, "pollChoice");
      a.put(38, "pollCompleted");
      a.put(39, "rightLabel");
      a.put(40, "rightValue");
      a.put(41, "secondFlag");
      a.put(42, "seconds");
      a.put(43, "statType");
      a.put(44, "statisticsViewModel");
      a.put(45, "text");
      a.put(46, "title");
      a.put(47, "viewModel");
      a.put(48, "visible");
      a.put(49, "wasOpenedByMatchDay");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> a = new HashMap<String, Integer>(15);

    static {
      a.put("layout/fragment_dummy_0", R.layout.fragment_dummy);
      a.put("layout/fragment_filter_status_0", R.layout.fragment_filter_status);
      a.put("layout/fragment_schedule_0", R.layout.fragment_schedule);
      a.put("layout/fragment_schedule_filter_0", R.layout.fragment_schedule_filter);
      a.put("layout/fragment_squad_0", R.layout.fragment_squad);
      a.put("layout/fragment_top_scorers_0", R.layout.fragment_top_scorers);
      a.put("layout/fragment_privacy_level_dialog_0", R.layout.fragment_privacy_level_dialog);
      a.put("layout/view_list_item_0", R.layout.view_list_item);
      a.put("layout/view_loading_status_0", R.layout.view_loading_status);
      a.put("layout/item_zoom_image_0", R.layout.item_zoom_image);
      a.put("layout/item_message_center_news_0", R.layout.item_message_center_news);
      a.put("layout/item_news_details_space_0", R.layout.item_news_details_space);
      a.put("layout/item_news_gallery_0", R.layout.item_news_gallery);
      a.put("layout/item_page_component_gallery_0", R.layout.item_page_component_gallery);
      a.put("layout/item_poll_choices_0", R.layout.item_poll_choices);
    }
  }
}
