/*
 * Maps this app's layout resource ids to generated binding classes for the androidx data binding
 * runtime. INTERNAL_LAYOUT_ID_LOOKUP first turns a layout id into an internal constant from 1 to
 * 82. getDataBinder then checks the root view's tag and constructs the matching binding
 * implementation, and its View[] overload does the same for layouts with several roots.
 * getLayoutId goes the other way, from a tag to a layout id, and convertBrIdToString turns a
 * binding variable id into its name, both through the nested lookup tables. All tables are filled
 * once in static initializers and only read afterwards.
 */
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
 * The app's mapper: table INTERNAL_LAYOUT_ID_LOOKUP maps each bound layout id to its entry,
 * getDataBinder checks the root's tag (layout/NAME_0) and creates the layout's binding. Layouts of
 * another file name that carry the same tag share the entry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These constants are the switch labels in both getDataBinder overloads. They run from 1 to 82
   * without gaps and start above 0, because 0 is what the lookup returns for an unknown layout id,
   * so a constant of 0 could never reach its case.
   */
  private static final int LAYOUT_FRAGMENTCOUNTDOWN = 1;
  private static final int LAYOUT_FRAGMENTDEBUG = 2;
  private static final int LAYOUT_FRAGMENTDEBUGCOMMON = 3;
  private static final int LAYOUT_FRAGMENTDEBUGPUSHNOTIFICATIONS = 4;
  private static final int LAYOUT_FRAGMENTDUMMY = 5;
  private static final int LAYOUT_FRAGMENTFILTERSTATUS = 6;
  private static final int LAYOUT_FRAGMENTLINEUP = 7;
  private static final int LAYOUT_FRAGMENTLIVEBAR = 8;
  private static final int LAYOUT_FRAGMENTLIVETICKER = 9;
  private static final int LAYOUT_FRAGMENTMATCHCENTER = 10;
  private static final int LAYOUT_FRAGMENTMATCHDAY = 11;
  private static final int LAYOUT_FRAGMENTMORE = 12;
  private static final int LAYOUT_FRAGMENTNEWSFULLSCREEN = 13;
  private static final int LAYOUT_FRAGMENTNOMATCHDAY = 14;
  private static final int LAYOUT_FRAGMENTPAGE = 15;
  /**
   * The only internal id with a case in both getDataBinder overloads. The single-view overload
   * wraps its view in a one-element array, so both paths build the same binding from an array of
   * roots.
   */
  private static final int LAYOUT_FRAGMENTPLAYERDETAILSLOWER = 16;
  private static final int LAYOUT_FRAGMENTPLAYERDETAILSUPPER = 17;
  private static final int LAYOUT_FRAGMENTPRIVACY = 18;
  private static final int LAYOUT_FRAGMENTPRIVACYLEVELDIALOG = 19;
  private static final int LAYOUT_FRAGMENTSCHEDULE = 20;
  private static final int LAYOUT_FRAGMENTSCHEDULEFILTER = 21;
  private static final int LAYOUT_FRAGMENTSHOPS = 22;
  private static final int LAYOUT_FRAGMENTSQUAD = 23;
  private static final int LAYOUT_FRAGMENTSTATISTICS = 24;
  private static final int LAYOUT_FRAGMENTSTATISTICSBUBBLE = 25;
  private static final int LAYOUT_FRAGMENTTOPSCORERS = 26;
  private static final int LAYOUT_FRAGMENTZOOMIMAGE = 27;
  private static final int LAYOUT_INCNEWSADBANNER = 28;
  private static final int LAYOUT_INCSTATISTICSPLAYERABSOLUTE = 29;
  private static final int LAYOUT_INCSTATISTICSPLAYERPERCENTAGE = 30;
  /**
   * Shared by item_bubble and widget_bubbles_bubble, which both resolve to ItemBubbleBindingImpl
   * and both need the tag layout/item_bubble_0 on the root.
   */
  private static final int LAYOUT_ITEMBUBBLE = 31;
  private static final int LAYOUT_ITEMGALLERYIMAGE = 32;
  private static final int LAYOUT_ITEMLINEUPRESERVE = 33;
  private static final int LAYOUT_ITEMLINEUPSUBSTITUTION = 34;
  private static final int LAYOUT_ITEMLINEUPSFORMATIONPLAYERBVB = 35;
  private static final int LAYOUT_ITEMLINEUPSFORMATIONPLAYEROPPONENT = 36;
  private static final int LAYOUT_ITEMMATCHEVENTSCARD = 37;
  private static final int LAYOUT_ITEMMATCHEVENTSGOAL = 38;
  private static final int LAYOUT_ITEMMATCHEVENTSSUBSTITUTION = 39;
  private static final int LAYOUT_ITEMMATCHEVENTSTIMETABLE = 40;
  /**
   * Has a case only in the View[] overload. Asked through the single-View overload, this id
   * reaches no case and getDataBinder returns null.
   */
  private static final int LAYOUT_ITEMMATCHDAYGENERICCOMMENT = 41;
  private static final int LAYOUT_ITEMMATCHDAYIMAGE = 42;
  private static final int LAYOUT_ITEMMATCHDAYOFFSIDE = 43;
  private static final int LAYOUT_ITEMMESSAGECENTERNEWS = 44;
  private static final int LAYOUT_ITEMNEWS = 45;
  private static final int LAYOUT_ITEMNEWSADBANNER = 46;
  private static final int LAYOUT_ITEMNEWSDETAILSHEADER = 47;
  private static final int LAYOUT_ITEMNEWSDETAILSHEADERWITHGALLERY = 48;
  private static final int LAYOUT_ITEMNEWSDETAILSSPACE = 49;
  private static final int LAYOUT_ITEMNEWSDETAILSTEXT = 50;
  private static final int LAYOUT_ITEMNEWSDETAILSTEXTWITHINTERSCROLLERAD = 51;
  private static final int LAYOUT_ITEMNEWSDETAILSWEB = 52;
  private static final int LAYOUT_ITEMNEWSFACEBOOK = 53;
  private static final int LAYOUT_ITEMNEWSGALLERY = 54;
  private static final int LAYOUT_ITEMNEWSINSTAGRAM = 55;
  private static final int LAYOUT_ITEMNEWSTWITTER = 56;
  private static final int LAYOUT_ITEMNEWSVIDEO = 57;
  private static final int LAYOUT_ITEMPAGECOMPONENTGALLERY = 58;
  private static final int LAYOUT_ITEMPAGECOMPONENTHEADING = 59;
  private static final int LAYOUT_ITEMPAGECOMPONENTTEXT = 60;
  private static final int LAYOUT_ITEMPOLLCHOICES = 61;
  private static final int LAYOUT_ITEMPOSTSELFIEFILTER = 62;
  private static final int LAYOUT_ITEMSCHEDULEBIG = 63;
  private static final int LAYOUT_ITEMSCHEDULESMALL = 64;
  private static final int LAYOUT_ITEMSCOREBOARDHEADER = 65;
  private static final int LAYOUT_ITEMSCOREBOARDMATCH = 66;
  private static final int LAYOUT_ITEMSQUADPLAYER = 67;
  private static final int LAYOUT_ITEMSTATISTICSPLAYERSABSOLUTE = 68;
  private static final int LAYOUT_ITEMSTATISTICSPLAYERSPERCENTAGE = 69;
  private static final int LAYOUT_ITEMSTATISTICSTEAMSABSOLUTE = 70;
  private static final int LAYOUT_ITEMSTATISTICSTEAMSPERCENTAGE = 71;
  private static final int LAYOUT_ITEMTOPSCORERS = 72;
  private static final int LAYOUT_ITEMTOURNAMENTRANKINGHEADER = 73;
  private static final int LAYOUT_ITEMTOURNAMENTRANKINGTEAMS = 74;
  private static final int LAYOUT_ITEMUNAVAILABLE = 75;
  private static final int LAYOUT_ITEMZOOMIMAGE = 76;
  private static final int LAYOUT_VIEWCOUNTDOWNSCORE = 77;
  private static final int LAYOUT_VIEWFILTERTAGTEAM = 78;
  private static final int LAYOUT_VIEWFILTERTAGTOURNAMENT = 79;
  /**
   * Like LAYOUT_ITEMMATCHDAYGENERICCOMMENT, this id is bound only through the View[] overload.
   */
  private static final int LAYOUT_VIEWLISTITEM = 80;
  private static final int LAYOUT_VIEWLOADINGSTATUS = 81;
  /**
   * The highest internal id. It equals the number of distinct layouts and the number of tags held
   * in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VIEWVOTERESULT = 82;

  /**
   * Sized for its 122 entries: 82 layouts under their own names plus 40 further file names that
   * point to an already used constant, so the static block fills it without growing the backing
   * arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(122);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Every key is a different R.layout name, so no put overwrites an earlier one. SparseIntArray
    // keeps its keys sorted and get does a binary search, so the order of these puts does not
    // change lookup results.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_countdown, LAYOUT_FRAGMENTCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debug, LAYOUT_FRAGMENTDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debug_common, LAYOUT_FRAGMENTDEBUGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debug_push_notifications, LAYOUT_FRAGMENTDEBUGPUSHNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dummy, LAYOUT_FRAGMENTDUMMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter_status, LAYOUT_FRAGMENTFILTERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_up, LAYOUT_FRAGMENTLINEUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_bar, LAYOUT_FRAGMENTLIVEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_ticker, LAYOUT_FRAGMENTLIVETICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_center, LAYOUT_FRAGMENTMATCHCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_matchday, LAYOUT_FRAGMENTMATCHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_fullscreen, LAYOUT_FRAGMENTNEWSFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_match_day, LAYOUT_FRAGMENTNOMATCHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page, LAYOUT_FRAGMENTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_details_lower, LAYOUT_FRAGMENTPLAYERDETAILSLOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_details_upper, LAYOUT_FRAGMENTPLAYERDETAILSUPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_level_dialog, LAYOUT_FRAGMENTPRIVACYLEVELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_filter, LAYOUT_FRAGMENTSCHEDULEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shops, LAYOUT_FRAGMENTSHOPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_squad, LAYOUT_FRAGMENTSQUAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_statistics, LAYOUT_FRAGMENTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_statistics_bubble, LAYOUT_FRAGMENTSTATISTICSBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_scorers, LAYOUT_FRAGMENTTOPSCORERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zoom_image, LAYOUT_FRAGMENTZOOMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_news_ad_banner, LAYOUT_INCNEWSADBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_statistics_player_absolute, LAYOUT_INCSTATISTICSPLAYERABSOLUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_statistics_player_percentage, LAYOUT_INCSTATISTICSPLAYERPERCENTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bubble, LAYOUT_ITEMBUBBLE);
    // This second layout name reuses LAYOUT_ITEMBUBBLE. getDataBinder(c, v,
    // R.layout.widget_bubbles_bubble) gives ItemBubbleBindingImpl when the root tag is
    // layout/item_bubble_0, and throws IllegalArgumentException for any other tag, including
    // layout/widget_bubbles_bubble_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_bubbles_bubble, LAYOUT_ITEMBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_image, LAYOUT_ITEMGALLERYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_line_up_reserve, LAYOUT_ITEMLINEUPRESERVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_lineup_reserve, LAYOUT_ITEMLINEUPRESERVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_line_up_substitution, LAYOUT_ITEMLINEUPSUBSTITUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_lineup_substitution, LAYOUT_ITEMLINEUPSUBSTITUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_line_ups_formation_player_bvb, LAYOUT_ITEMLINEUPSFORMATIONPLAYERBVB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_lineup_player_on, LAYOUT_ITEMLINEUPSFORMATIONPLAYERBVB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_line_ups_formation_player_opponent, LAYOUT_ITEMLINEUPSFORMATIONPLAYEROPPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_lineup_player_off, LAYOUT_ITEMLINEUPSFORMATIONPLAYEROPPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_events_card, LAYOUT_ITEMMATCHEVENTSCARD);
    // Worked through: a lookup of R.layout.item_card gives 37, the switch enters
    // LAYOUT_ITEMMATCHEVENTSCARD, and the binding is built only when the tag equals
    // layout/item_match_events_card_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card, LAYOUT_ITEMMATCHEVENTSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_events_goal, LAYOUT_ITEMMATCHEVENTSGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goal, LAYOUT_ITEMMATCHEVENTSGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_events_substitution, LAYOUT_ITEMMATCHEVENTSSUBSTITUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_substitution, LAYOUT_ITEMMATCHEVENTSSUBSTITUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_events_timetable, LAYOUT_ITEMMATCHEVENTSTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timetable, LAYOUT_ITEMMATCHEVENTSTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_matchday_generic_comment, LAYOUT_ITEMMATCHDAYGENERICCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_matchday_image, LAYOUT_ITEMMATCHDAYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_matchday_image, LAYOUT_ITEMMATCHDAYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_matchday_offside, LAYOUT_ITEMMATCHDAYOFFSIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_matchday_offside, LAYOUT_ITEMMATCHDAYOFFSIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_center_news, LAYOUT_ITEMMESSAGECENTERNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news, LAYOUT_ITEMNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_ad_banner, LAYOUT_ITEMNEWSADBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_details_header, LAYOUT_ITEMNEWSDETAILSHEADER);
    // Several later aliases carry names unlike the primary one, such as
    // view_news_with_single_image for item_news_details_header. The pairing is exactly what these
    // puts say, and the tag each case demands is always that of the primary layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_news_with_single_image, LAYOUT_ITEMNEWSDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_details_header_with_gallery, LAYOUT_ITEMNEWSDETAILSHEADERWITHGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_news_with_carousel, LAYOUT_ITEMNEWSDETAILSHEADERWITHGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_details_space, LAYOUT_ITEMNEWSDETAILSSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_space, LAYOUT_ITEMNEWSDETAILSSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_details_text, LAYOUT_ITEMNEWSDETAILSTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_news_text_component, LAYOUT_ITEMNEWSDETAILSTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_details_text_with_interscroller_ad, LAYOUT_ITEMNEWSDETAILSTEXTWITHINTERSCROLLERAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_marketing_text, LAYOUT_ITEMNEWSDETAILSTEXTWITHINTERSCROLLERAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_details_web, LAYOUT_ITEMNEWSDETAILSWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_web_page, LAYOUT_ITEMNEWSDETAILSWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_facebook, LAYOUT_ITEMNEWSFACEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fullscreen_item_dashboard_facebook, LAYOUT_ITEMNEWSFACEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_gallery, LAYOUT_ITEMNEWSGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_instagram, LAYOUT_ITEMNEWSINSTAGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fullscreen_item_dashboard_instagram, LAYOUT_ITEMNEWSINSTAGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_twitter, LAYOUT_ITEMNEWSTWITTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fullscreen_item_dashboard_twitter, LAYOUT_ITEMNEWSTWITTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_video, LAYOUT_ITEMNEWSVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fullscreen_item_dashboard_video, LAYOUT_ITEMNEWSVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_page_component_gallery, LAYOUT_ITEMPAGECOMPONENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_gallery, LAYOUT_ITEMPAGECOMPONENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_page_component_heading, LAYOUT_ITEMPAGECOMPONENTHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_heading, LAYOUT_ITEMPAGECOMPONENTHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_page_component_text, LAYOUT_ITEMPAGECOMPONENTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_text, LAYOUT_ITEMPAGECOMPONENTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poll_choices, LAYOUT_ITEMPOLLCHOICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_selfie_filter, LAYOUT_ITEMPOSTSELFIEFILTER);
    // filter_layout resolves to LAYOUT_ITEMPOSTSELFIEFILTER, so getDataBinder called with its id
    // returns ItemPostSelfieFilterBindingImpl when the tag is layout/item_post_selfie_filter_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_layout, LAYOUT_ITEMPOSTSELFIEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule_big, LAYOUT_ITEMSCHEDULEBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_next_match_selected, LAYOUT_ITEMSCHEDULEBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule_small, LAYOUT_ITEMSCHEDULESMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_next_match, LAYOUT_ITEMSCHEDULESMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scoreboard_header, LAYOUT_ITEMSCOREBOARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scoreboard_date_item, LAYOUT_ITEMSCOREBOARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scoreboard_match, LAYOUT_ITEMSCOREBOARDMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scoreboard_item, LAYOUT_ITEMSCOREBOARDMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_squad_player, LAYOUT_ITEMSQUADPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_statistics_players_absolute, LAYOUT_ITEMSTATISTICSPLAYERSABSOLUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stat_player_absolute, LAYOUT_ITEMSTATISTICSPLAYERSABSOLUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_statistics_players_percentage, LAYOUT_ITEMSTATISTICSPLAYERSPERCENTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stat_player_percentage, LAYOUT_ITEMSTATISTICSPLAYERSPERCENTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_statistics_teams_absolute, LAYOUT_ITEMSTATISTICSTEAMSABSOLUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stat_team_absolute, LAYOUT_ITEMSTATISTICSTEAMSABSOLUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_statistics_teams_percentage, LAYOUT_ITEMSTATISTICSTEAMSPERCENTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stat_team_percentage, LAYOUT_ITEMSTATISTICSTEAMSPERCENTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_scorers, LAYOUT_ITEMTOPSCORERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_top_scorer_player_item, LAYOUT_ITEMTOPSCORERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tournament_ranking_header, LAYOUT_ITEMTOURNAMENTRANKINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ranking_heading, LAYOUT_ITEMTOURNAMENTRANKINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tournament_ranking_teams, LAYOUT_ITEMTOURNAMENTRANKINGTEAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ranking, LAYOUT_ITEMTOURNAMENTRANKINGTEAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_unavailable, LAYOUT_ITEMUNAVAILABLE);
    // Removing any put leaves that layout name unmapped. The lookup then gives 0, and
    // getDataBinder returns null for it without looking at the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_unknown, LAYOUT_ITEMUNAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zoom_image, LAYOUT_ITEMZOOMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_zoom_image, LAYOUT_ITEMZOOMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_countdown_score, LAYOUT_VIEWCOUNTDOWNSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_filter_tag_team, LAYOUT_VIEWFILTERTAGTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_filter_tag, LAYOUT_VIEWFILTERTAGTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_filter_tag_tournament, LAYOUT_VIEWFILTERTAGTOURNAMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tournament_filter_tag, LAYOUT_VIEWFILTERTAGTOURNAMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_list_item, LAYOUT_VIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loading_status, LAYOUT_VIEWLOADINGSTATUS);
    // The last put. Each of the 82 constants above is used at least once, so every internal id can
    // come out of the lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vote_result, LAYOUT_VIEWVOTERESULT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds one mapper, androidx's base-adapters DataBinderMapperImpl, created anew on
    // each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.fragment_more gives 12, while any id never put into the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag check only runs for ids present in INTERNAL_LAYOUT_ID_LOOKUP, because
    // SparseIntArray.get returns 0 for a missing key.
    if(localizedLayoutId > 0) {
      // Only the root's tag is read. Because this check sits before the switch, an untagged view
      // fails with RuntimeException even when its layout id is known, while an unknown id never
      // gets here and returns null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with a literal of the form layout/NAME_0, literal first, so a
      // tag that is not a String simply fails equals. A mismatch throws IllegalArgumentException
      // carrying the received tag's toString, and a match returns a newly constructed binding each
      // time.
      switch(localizedLayoutId) {
        // For example, getDataBinder(c, v, R.layout.fragment_countdown) with v tagged
        // layout/fragment_countdown_0 returns a FragmentCountdownBindingImpl. Tagged
        // layout/fragment_debug_0, the same call throws, even though that tag is valid for another
        // layout.
        case LAYOUT_FRAGMENTCOUNTDOWN: {
          if ("layout/fragment_countdown_0".equals(tag)) {
            return new FragmentCountdownBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_countdown is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTDEBUG: {
          if ("layout/fragment_debug_0".equals(tag)) {
            return new FragmentDebugBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug is invalid. Received: " + tag);
        }
        // Each case names its own layout in the exception message, so the message shows which case
        // rejected the tag.
        case LAYOUT_FRAGMENTDEBUGCOMMON: {
          if ("layout/fragment_debug_common_0".equals(tag)) {
            return new FragmentDebugCommonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug_common is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTDEBUGPUSHNOTIFICATIONS: {
          if ("layout/fragment_debug_push_notifications_0".equals(tag)) {
            return new FragmentDebugPushNotificationsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug_push_notifications is invalid. Received: " + tag);
        }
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
        case LAYOUT_FRAGMENTLINEUP: {
          if ("layout/fragment_line_up_0".equals(tag)) {
            return new FragmentLineUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_line_up is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTLIVEBAR: {
          if ("layout/fragment_live_bar_0".equals(tag)) {
            return new FragmentLiveBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bar is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTLIVETICKER: {
          if ("layout/fragment_live_ticker_0".equals(tag)) {
            return new FragmentLiveTickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_ticker is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMATCHCENTER: {
          if ("layout/fragment_match_center_0".equals(tag)) {
            return new FragmentMatchCenterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_center is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMATCHDAY: {
          if ("layout/fragment_matchday_0".equals(tag)) {
            return new FragmentMatchdayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_matchday is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTNEWSFULLSCREEN: {
          if ("layout/fragment_news_fullscreen_0".equals(tag)) {
            return new FragmentNewsFullscreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_fullscreen is invalid. Received: " + tag);
        }
        // Layouts such as this one have a single name in the table, so only their own id reaches
        // this case.
        case LAYOUT_FRAGMENTNOMATCHDAY: {
          if ("layout/fragment_no_match_day_0".equals(tag)) {
            return new FragmentNoMatchDayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_no_match_day is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPAGE: {
          if ("layout/fragment_page_0".equals(tag)) {
            return new FragmentPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPLAYERDETAILSLOWER: {
          // a merge layout with one root, as the upper layout includes it
          if ("layout/fragment_player_details_lower_0".equals(tag)) {
            // Passes the view inside a new one-element array, the same constructor form the View[]
            // overload uses for this layout.
            return new FragmentPlayerDetailsLowerBindingImpl(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for fragment_player_details_lower is invalid. Received: " + tag);
        }
        // The upper layout gets an ordinary single-root binding; only the lower one takes an
        // array.
        case LAYOUT_FRAGMENTPLAYERDETAILSUPPER: {
          if ("layout/fragment_player_details_upper_0".equals(tag)) {
            return new FragmentPlayerDetailsUpperBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_details_upper is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPRIVACY: {
          if ("layout/fragment_privacy_0".equals(tag)) {
            return new FragmentPrivacyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPRIVACYLEVELDIALOG: {
          if ("layout/fragment_privacy_level_dialog_0".equals(tag)) {
            return new FragmentPrivacyLevelDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy_level_dialog is invalid. Received: " + tag);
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
        case LAYOUT_FRAGMENTSHOPS: {
          if ("layout/fragment_shops_0".equals(tag)) {
            return new FragmentShopsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shops is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSQUAD: {
          if ("layout/fragment_squad_0".equals(tag)) {
            return new FragmentSquadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_squad is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSTATISTICS: {
          if ("layout/fragment_statistics_0".equals(tag)) {
            return new FragmentStatisticsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSTATISTICSBUBBLE: {
          if ("layout/fragment_statistics_bubble_0".equals(tag)) {
            return new FragmentStatisticsBubbleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statistics_bubble is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTOPSCORERS: {
          if ("layout/fragment_top_scorers_0".equals(tag)) {
            return new FragmentTopScorersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top_scorers is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTZOOMIMAGE: {
          if ("layout/fragment_zoom_image_0".equals(tag)) {
            return new FragmentZoomImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zoom_image is invalid. Received: " + tag);
        }
        case LAYOUT_INCNEWSADBANNER: {
          if ("layout/inc_news_ad_banner_0".equals(tag)) {
            return new IncNewsAdBannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for inc_news_ad_banner is invalid. Received: " + tag);
        }
        case LAYOUT_INCSTATISTICSPLAYERABSOLUTE: {
          if ("layout/inc_statistics_player_absolute_0".equals(tag)) {
            return new IncStatisticsPlayerAbsoluteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for inc_statistics_player_absolute is invalid. Received: " + tag);
        }
        case LAYOUT_INCSTATISTICSPLAYERPERCENTAGE: {
          if ("layout/inc_statistics_player_percentage_0".equals(tag)) {
            return new IncStatisticsPlayerPercentageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for inc_statistics_player_percentage is invalid. Received: " + tag);
        }
        // Reached for R.layout.item_bubble and R.layout.widget_bubbles_bubble alike.
        case LAYOUT_ITEMBUBBLE: {
          if ("layout/item_bubble_0".equals(tag)) {
            return new ItemBubbleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bubble is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMGALLERYIMAGE: {
          if ("layout/item_gallery_image_0".equals(tag)) {
            return new ItemGalleryImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery_image is invalid. Received: " + tag);
        }
        // Reached from item_line_up_reserve and view_item_lineup_reserve; either way the tag must
        // name item_line_up_reserve.
        case LAYOUT_ITEMLINEUPRESERVE: {
          if ("layout/item_line_up_reserve_0".equals(tag)) {
            return new ItemLineUpReserveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_line_up_reserve is invalid. Received: " + tag);
        }
        // Reached from item_line_up_substitution and view_item_lineup_substitution.
        case LAYOUT_ITEMLINEUPSUBSTITUTION: {
          if ("layout/item_line_up_substitution_0".equals(tag)) {
            return new ItemLineUpSubstitutionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_line_up_substitution is invalid. Received: " + tag);
        }
        // Reached from item_line_ups_formation_player_bvb and view_item_lineup_player_on.
        case LAYOUT_ITEMLINEUPSFORMATIONPLAYERBVB: {
          if ("layout/item_line_ups_formation_player_bvb_0".equals(tag)) {
            return new ItemLineUpsFormationPlayerBvbBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_line_ups_formation_player_bvb is invalid. Received: " + tag);
        }
        // Reached from item_line_ups_formation_player_opponent and view_item_lineup_player_off.
        case LAYOUT_ITEMLINEUPSFORMATIONPLAYEROPPONENT: {
          if ("layout/item_line_ups_formation_player_opponent_0".equals(tag)) {
            return new ItemLineUpsFormationPlayerOpponentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_line_ups_formation_player_opponent is invalid. Received: " + tag);
        }
        // The four match-event cases starting here are also reached from the short names
        // item_card, item_goal, item_substitution and item_timetable.
        case LAYOUT_ITEMMATCHEVENTSCARD: {
          if ("layout/item_match_events_card_0".equals(tag)) {
            return new ItemMatchEventsCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_match_events_card is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMATCHEVENTSGOAL: {
          if ("layout/item_match_events_goal_0".equals(tag)) {
            return new ItemMatchEventsGoalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_match_events_goal is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMATCHEVENTSSUBSTITUTION: {
          if ("layout/item_match_events_substitution_0".equals(tag)) {
            return new ItemMatchEventsSubstitutionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_match_events_substitution is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMATCHEVENTSTIMETABLE: {
          if ("layout/item_match_events_timetable_0".equals(tag)) {
            return new ItemMatchEventsTimetableBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_match_events_timetable is invalid. Received: " + tag);
        }
        // Reached from item_matchday_image and list_item_matchday_image; the offside case below
        // pairs with list_item_matchday_offside the same way.
        case LAYOUT_ITEMMATCHDAYIMAGE: {
          if ("layout/item_matchday_image_0".equals(tag)) {
            return new ItemMatchdayImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_image is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMATCHDAYOFFSIDE: {
          if ("layout/item_matchday_offside_0".equals(tag)) {
            return new ItemMatchdayOffsideBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_offside is invalid. Received: " + tag);
        }
        // item_message_center_news has no second name in the table, so only its own id leads here.
        case LAYOUT_ITEMMESSAGECENTERNEWS: {
          if ("layout/item_message_center_news_0".equals(tag)) {
            return new ItemMessageCenterNewsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message_center_news is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMNEWS: {
          if ("layout/item_news_0".equals(tag)) {
            return new ItemNewsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMNEWSADBANNER: {
          if ("layout/item_news_ad_banner_0".equals(tag)) {
            return new ItemNewsAdBannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_ad_banner is invalid. Received: " + tag);
        }
        // Also reached from view_news_with_single_image.
        case LAYOUT_ITEMNEWSDETAILSHEADER: {
          if ("layout/item_news_details_header_0".equals(tag)) {
            return new ItemNewsDetailsHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_details_header is invalid. Received: " + tag);
        }
        // Also reached from view_news_with_carousel.
        case LAYOUT_ITEMNEWSDETAILSHEADERWITHGALLERY: {
          if ("layout/item_news_details_header_with_gallery_0".equals(tag)) {
            return new ItemNewsDetailsHeaderWithGalleryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_details_header_with_gallery is invalid. Received: " + tag);
        }
        // Also reached from view_space.
        case LAYOUT_ITEMNEWSDETAILSSPACE: {
          if ("layout/item_news_details_space_0".equals(tag)) {
            return new ItemNewsDetailsSpaceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_details_space is invalid. Received: " + tag);
        }
        // Also reached from view_news_text_component.
        case LAYOUT_ITEMNEWSDETAILSTEXT: {
          if ("layout/item_news_details_text_0".equals(tag)) {
            return new ItemNewsDetailsTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_details_text is invalid. Received: " + tag);
        }
        // Also reached from view_marketing_text.
        case LAYOUT_ITEMNEWSDETAILSTEXTWITHINTERSCROLLERAD: {
          if ("layout/item_news_details_text_with_interscroller_ad_0".equals(tag)) {
            return new ItemNewsDetailsTextWithInterscrollerAdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_details_text_with_interscroller_ad is invalid. Received: " + tag);
        }
        // Also reached from view_web_page.
        case LAYOUT_ITEMNEWSDETAILSWEB: {
          if ("layout/item_news_details_web_0".equals(tag)) {
            return new ItemNewsDetailsWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_details_web is invalid. Received: " + tag);
        }
        // Reached from item_news_facebook and fullscreen_item_dashboard_facebook. The instagram,
        // twitter and video cases below pair with their fullscreen_item_dashboard names the same
        // way.
        case LAYOUT_ITEMNEWSFACEBOOK: {
          if ("layout/item_news_facebook_0".equals(tag)) {
            return new ItemNewsFacebookBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_facebook is invalid. Received: " + tag);
        }
        // item_news_gallery has no second name, unlike the neighbouring social-media cases.
        case LAYOUT_ITEMNEWSGALLERY: {
          if ("layout/item_news_gallery_0".equals(tag)) {
            return new ItemNewsGalleryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_gallery is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMNEWSINSTAGRAM: {
          if ("layout/item_news_instagram_0".equals(tag)) {
            return new ItemNewsInstagramBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_instagram is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMNEWSTWITTER: {
          if ("layout/item_news_twitter_0".equals(tag)) {
            return new ItemNewsTwitterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_twitter is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMNEWSVIDEO: {
          if ("layout/item_news_video_0".equals(tag)) {
            return new ItemNewsVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_video is invalid. Received: " + tag);
        }
        // The three page-component cases starting here are also reached from component_gallery,
        // component_heading and component_text.
        case LAYOUT_ITEMPAGECOMPONENTGALLERY: {
          if ("layout/item_page_component_gallery_0".equals(tag)) {
            return new ItemPageComponentGalleryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_page_component_gallery is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMPAGECOMPONENTHEADING: {
          if ("layout/item_page_component_heading_0".equals(tag)) {
            return new ItemPageComponentHeadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_page_component_heading is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMPAGECOMPONENTTEXT: {
          if ("layout/item_page_component_text_0".equals(tag)) {
            return new ItemPageComponentTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_page_component_text is invalid. Received: " + tag);
        }
        // item_poll_choices has no second name in the table.
        case LAYOUT_ITEMPOLLCHOICES: {
          if ("layout/item_poll_choices_0".equals(tag)) {
            return new ItemPollChoicesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_poll_choices is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMPOSTSELFIEFILTER: {
          if ("layout/item_post_selfie_filter_0".equals(tag)) {
            return new ItemPostSelfieFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_post_selfie_filter is invalid. Received: " + tag);
        }
        // Also reached from item_next_match_selected; item_next_match leads to the small schedule
        // case below.
        case LAYOUT_ITEMSCHEDULEBIG: {
          if ("layout/item_schedule_big_0".equals(tag)) {
            return new ItemScheduleBigBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule_big is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSCHEDULESMALL: {
          if ("layout/item_schedule_small_0".equals(tag)) {
            return new ItemScheduleSmallBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule_small is invalid. Received: " + tag);
        }
        // Also reached from scoreboard_date_item; scoreboard_item leads to
        // LAYOUT_ITEMSCOREBOARDMATCH below.
        case LAYOUT_ITEMSCOREBOARDHEADER: {
          if ("layout/item_scoreboard_header_0".equals(tag)) {
            return new ItemScoreboardHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_scoreboard_header is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSCOREBOARDMATCH: {
          if ("layout/item_scoreboard_match_0".equals(tag)) {
            return new ItemScoreboardMatchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_scoreboard_match is invalid. Received: " + tag);
        }
        // item_squad_player has no second name in the table.
        case LAYOUT_ITEMSQUADPLAYER: {
          if ("layout/item_squad_player_0".equals(tag)) {
            return new ItemSquadPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_squad_player is invalid. Received: " + tag);
        }
        // The four statistics cases starting here are also reached from stat_player_absolute,
        // stat_player_percentage, stat_team_absolute and stat_team_percentage.
        case LAYOUT_ITEMSTATISTICSPLAYERSABSOLUTE: {
          if ("layout/item_statistics_players_absolute_0".equals(tag)) {
            return new ItemStatisticsPlayersAbsoluteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_statistics_players_absolute is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSTATISTICSPLAYERSPERCENTAGE: {
          if ("layout/item_statistics_players_percentage_0".equals(tag)) {
            return new ItemStatisticsPlayersPercentageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_statistics_players_percentage is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSTATISTICSTEAMSABSOLUTE: {
          if ("layout/item_statistics_teams_absolute_0".equals(tag)) {
            return new ItemStatisticsTeamsAbsoluteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_statistics_teams_absolute is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSTATISTICSTEAMSPERCENTAGE: {
          if ("layout/item_statistics_teams_percentage_0".equals(tag)) {
            return new ItemStatisticsTeamsPercentageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_statistics_teams_percentage is invalid. Received: " + tag);
        }
        // Also reached from row_top_scorer_player_item.
        case LAYOUT_ITEMTOPSCORERS: {
          if ("layout/item_top_scorers_0".equals(tag)) {
            return new ItemTopScorersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_top_scorers is invalid. Received: " + tag);
        }
        // Also reached from list_item_ranking_heading; list_item_ranking leads to the teams case
        // below.
        case LAYOUT_ITEMTOURNAMENTRANKINGHEADER: {
          if ("layout/item_tournament_ranking_header_0".equals(tag)) {
            return new ItemTournamentRankingHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_tournament_ranking_header is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMTOURNAMENTRANKINGTEAMS: {
          if ("layout/item_tournament_ranking_teams_0".equals(tag)) {
            return new ItemTournamentRankingTeamsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_tournament_ranking_teams is invalid. Received: " + tag);
        }
        // Also reached from component_unknown.
        case LAYOUT_ITEMUNAVAILABLE: {
          if ("layout/item_unavailable_0".equals(tag)) {
            return new ItemUnavailableBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_unavailable is invalid. Received: " + tag);
        }
        // Also reached from component_zoom_image.
        case LAYOUT_ITEMZOOMIMAGE: {
          if ("layout/item_zoom_image_0".equals(tag)) {
            return new ItemZoomImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_zoom_image is invalid. Received: " + tag);
        }
        // view_countdown_score has no second name in the table.
        case LAYOUT_VIEWCOUNTDOWNSCORE: {
          if ("layout/view_countdown_score_0".equals(tag)) {
            return new ViewCountdownScoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_countdown_score is invalid. Received: " + tag);
        }
        // Also reached from team_filter_tag; tournament_filter_tag leads to the tournament case
        // below.
        case LAYOUT_VIEWFILTERTAGTEAM: {
          if ("layout/view_filter_tag_team_0".equals(tag)) {
            return new ViewFilterTagTeamBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_filter_tag_team is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWFILTERTAGTOURNAMENT: {
          if ("layout/view_filter_tag_tournament_0".equals(tag)) {
            return new ViewFilterTagTournamentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_filter_tag_tournament is invalid. Received: " + tag);
        }
        // No LAYOUT_VIEWLISTITEM case sits in this switch, so that id leaves it without a match.
        case LAYOUT_VIEWLOADINGSTATUS: {
          if ("layout/view_loading_status_0".equals(tag)) {
            return new ViewLoadingStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_loading_status is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWVOTERESULT: {
          if ("layout/view_vote_result_0".equals(tag)) {
            return new ViewVoteResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_vote_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids the lookup does not know, and for the two known ids without a case here,
    // LAYOUT_ITEMMATCHDAYGENERICCOMMENT and LAYOUT_VIEWLISTITEM. For those two, the tag has only
    // been checked for null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checking first makes views[0] below safe. A null array and an empty array both give null
    // before the layout id is looked up.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as the single-view overload, so an alias id reaches the same case here as its
    // primary name.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag decides. Tags on views[1] onward are not read here, and the
      // whole array is handed to the binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only three internal ids have cases here. Any other known id, such as
      // R.layout.fragment_more with a valid non-null tag, leaves the switch and gets null at the
      // end, since the single-view overload builds its binding.
      switch(localizedLayoutId) {
        case LAYOUT_FRAGMENTPLAYERDETAILSLOWER: {
          if ("layout/fragment_player_details_lower_0".equals(tag)) {
            return new FragmentPlayerDetailsLowerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for fragment_player_details_lower is invalid. Received: " + tag);
        }
        // Builds from all roots of item_matchday_generic_comment, a layout with no second name in
        // the table.
        case LAYOUT_ITEMMATCHDAYGENERICCOMMENT: {
          if ("layout/item_matchday_generic_comment_0".equals(tag)) {
            return new ItemMatchdayGenericCommentBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for item_matchday_generic_comment is invalid. Received: " + tag);
        }
        // view_list_item also has no second name, and its binding is created only on this path.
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
    // A null tag gives 0 without touching the map, the same value an unknown tag produces.
    if (tag == null) {
      return 0;
    }
    // For example, layout/item_news_0 yields R.layout.item_news. Aliases have no tag of their own,
    // so layout/item_match_events_card_0 yields R.layout.item_match_events_card and no tag ever
    // yields R.layout.item_card.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checked before unboxing, because unboxing a null Integer would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold, so any id outside 0 to 50 gives
    // null; 0 gives _all.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Capacity 51 matches the 51 contiguous ids, 0 to 50, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(51);

    static {
      // Keys go in ascending order, so each put appends to the SparseArray's sorted key array
      // instead of shifting it.
      sKeys.put(0, "_all");
      sKeys.put(1, "adPlacement");
      sKeys.put(2, "adScale");
      sKeys.put(3, "animationListener");
      sKeys.put(4, "bitmap");
      sKeys.put(5, "bwinViewModel");
      sKeys.put(6, "clickListener");
      sKeys.put(7, "clubNameModifierViewModel");
      sKeys.put(8, "clubNameModifiers");
      sKeys.put(9, "countDownViewModel");
      sKeys.put(10, "drawable");
      sKeys.put(11, "enabled");
      sKeys.put(12, "favourite");
      sKeys.put(13, "firstFlag");
      sKeys.put(14, "highlighted");
      sKeys.put(15, "homeGame");
      sKeys.put(16, "imageUrl");
      sKeys.put(17, "imageUrls");
      sKeys.put(18, "isFavorite");
      sKeys.put(19, "isHomeClub");
      sKeys.put(20, "isHomeMatch");
      sKeys.put(21, "isNextMatch");
      sKeys.put(22, "isPlaybackEnabled");
      sKeys.put(23, "item");
      sKeys.put(24, "itemPosition");
      sKeys.put(25, "launchViewModel");
      sKeys.put(26, "leftLabel");
      sKeys.put(27, "leftValue");
      sKeys.put(28, "lineUpViewModel");
      sKeys.put(29, "listSize");
      sKeys.put(30, "liveTickerViewModel");
      sKeys.put(31, "matchEventsViewModel");
      sKeys.put(32, "matchFactsViewModel");
      sKeys.put(33, "minutes");
      sKeys.put(34, "pageTitle");
      sKeys.put(35, "player");
      sKeys.put(36, "playerName");
      sKeys.put(37, "pollChoice");
      sKeys.put(38, "pollCompleted");
      sKeys.put(39, "rightLabel");
      sKeys.put(40, "rightValue");
      sKeys.put(41, "secondFlag");
      sKeys.put(42, "seconds");
      sKeys.put(43, "statType");
      sKeys.put(44, "statisticsViewModel");
      sKeys.put(45, "text");
      sKeys.put(46, "title");
      sKeys.put(47, "viewModel");
      sKeys.put(48, "visible");
      sKeys.put(49, "wasOpenedByMatchDay");
      sKeys.put(50, "filesViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 82 for 82 tags. HashMap rounds this up to a 128-slot table whose threshold
     * at the default 0.75 load factor is 96, so filling it never triggers a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(82);

    static {
      // Only the primary name of each layout has a tag here, one per internal id. The 40 alias
      // file names have none, so getLayoutId maps no tag to them.
      sKeys.put("layout/fragment_countdown_0", R.layout.fragment_countdown);
      sKeys.put("layout/fragment_debug_0", R.layout.fragment_debug);
      sKeys.put("layout/fragment_debug_common_0", R.layout.fragment_debug_common);
      sKeys.put("layout/fragment_debug_push_notifications_0", R.layout.fragment_debug_push_notifications);
      sKeys.put("layout/fragment_dummy_0", R.layout.fragment_dummy);
      sKeys.put("layout/fragment_filter_status_0", R.layout.fragment_filter_status);
      sKeys.put("layout/fragment_line_up_0", R.layout.fragment_line_up);
      sKeys.put("layout/fragment_live_bar_0", R.layout.fragment_live_bar);
      sKeys.put("layout/fragment_live_ticker_0", R.layout.fragment_live_ticker);
      sKeys.put("layout/fragment_match_center_0", R.layout.fragment_match_center);
      sKeys.put("layout/fragment_matchday_0", R.layout.fragment_matchday);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_news_fullscreen_0", R.layout.fragment_news_fullscreen);
      sKeys.put("layout/fragment_no_match_day_0", R.layout.fragment_no_match_day);
      sKeys.put("layout/fragment_page_0", R.layout.fragment_page);
      sKeys.put("layout/fragment_player_details_lower_0", R.layout.fragment_player_details_lower);
      sKeys.put("layout/fragment_player_details_upper_0", R.layout.fragment_player_details_upper);
      sKeys.put("layout/fragment_privacy_0", R.layout.fragment_privacy);
      sKeys.put("layout/fragment_privacy_level_dialog_0", R.layout.fragment_privacy_level_dialog);
      sKeys.put("layout/fragment_schedule_0", R.layout.fragment_schedule);
      sKeys.put("layout/fragment_schedule_filter_0", R.layout.fragment_schedule_filter);
      sKeys.put("layout/fragment_shops_0", R.layout.fragment_shops);
      sKeys.put("layout/fragment_squad_0", R.layout.fragment_squad);
      sKeys.put("layout/fragment_statistics_0", R.layout.fragment_statistics);
      sKeys.put("layout/fragment_statistics_bubble_0", R.layout.fragment_statistics_bubble);
      sKeys.put("layout/fragment_top_scorers_0", R.layout.fragment_top_scorers);
      sKeys.put("layout/fragment_zoom_image_0", R.layout.fragment_zoom_image);
      sKeys.put("layout/inc_news_ad_banner_0", R.layout.inc_news_ad_banner);
      sKeys.put("layout/inc_statistics_player_absolute_0", R.layout.inc_statistics_player_absolute);
      sKeys.put("layout/inc_statistics_player_percentage_0", R.layout.inc_statistics_player_percentage);
      sKeys.put("layout/item_bubble_0", R.layout.item_bubble);
      sKeys.put("layout/item_gallery_image_0", R.layout.item_gallery_image);
      sKeys.put("layout/item_line_up_reserve_0", R.layout.item_line_up_reserve);
      sKeys.put("layout/item_line_up_substitution_0", R.layout.item_line_up_substitution);
      sKeys.put("layout/item_line_ups_formation_player_bvb_0", R.layout.item_line_ups_formation_player_bvb);
      sKeys.put("layout/item_line_ups_formation_player_opponent_0", R.layout.item_line_ups_formation_player_opponent);
      sKeys.put("layout/item_match_events_card_0", R.layout.item_match_events_card);
      sKeys.put("layout/item_match_events_goal_0", R.layout.item_match_events_goal);
      sKeys.put("layout/item_match_events_substitution_0", R.layout.item_match_events_substitution);
      sKeys.put("layout/item_match_events_timetable_0", R.layout.item_match_events_timetable);
      // Tags for multi-root layouts sit among the rest, so getLayoutId alone does not show which
      // getDataBinder overload will build the binding.
      sKeys.put("layout/item_matchday_generic_comment_0", R.layout.item_matchday_generic_comment);
      sKeys.put("layout/item_matchday_image_0", R.layout.item_matchday_image);
      sKeys.put("layout/item_matchday_offside_0", R.layout.item_matchday_offside);
      sKeys.put("layout/item_message_center_news_0", R.layout.item_message_center_news);
      sKeys.put("layout/item_news_0", R.layout.item_news);
      sKeys.put("layout/item_news_ad_banner_0", R.layout.item_news_ad_banner);
      sKeys.put("layout/item_news_details_header_0", R.layout.item_news_details_header);
      sKeys.put("layout/item_news_details_header_with_gallery_0", R.layout.item_news_details_header_with_gallery);
      sKeys.put("layout/item_news_details_space_0", R.layout.item_news_details_space);
      sKeys.put("layout/item_news_details_text_0", R.layout.item_news_details_text);
      sKeys.put("layout/item_news_details_text_with_interscroller_ad_0", R.layout.item_news_details_text_with_interscroller_ad);
      sKeys.put("layout/item_news_details_web_0", R.layout.item_news_details_web);
      sKeys.put("layout/item_news_facebook_0", R.layout.item_news_facebook);
      sKeys.put("layout/item_news_gallery_0", R.layout.item_news_gallery);
      sKeys.put("layout/item_news_instagram_0", R.layout.item_news_instagram);
      sKeys.put("layout/item_news_twitter_0", R.layout.item_news_twitter);
      sKeys.put("layout/item_news_video_0", R.layout.item_news_video);
      sKeys.put("layout/item_page_component_gallery_0", R.layout.item_page_component_gallery);
      sKeys.put("layout/item_page_component_heading_0", R.layout.item_page_component_heading);
      sKeys.put("layout/item_page_component_text_0", R.layout.item_page_component_text);
      sKeys.put("layout/item_poll_choices_0", R.layout.item_poll_choices);
      sKeys.put("layout/item_post_selfie_filter_0", R.layout.item_post_selfie_filter);
      sKeys.put("layout/item_schedule_big_0", R.layout.item_schedule_big);
      sKeys.put("layout/item_schedule_small_0", R.layout.item_schedule_small);
      sKeys.put("layout/item_scoreboard_header_0", R.layout.item_scoreboard_header);
      sKeys.put("layout/item_scoreboard_match_0", R.layout.item_scoreboard_match);
      sKeys.put("layout/item_squad_player_0", R.layout.item_squad_player);
      sKeys.put("layout/item_statistics_players_absolute_0", R.layout.item_statistics_players_absolute);
      sKeys.put("layout/item_statistics_players_percentage_0", R.layout.item_statistics_players_percentage);
      sKeys.put("layout/item_statistics_teams_absolute_0", R.layout.item_statistics_teams_absolute);
      sKeys.put("layout/item_statistics_teams_percentage_0", R.layout.item_statistics_teams_percentage);
      sKeys.put("layout/item_top_scorers_0", R.layout.item_top_scorers);
      sKeys.put("layout/item_tournament_ranking_header_0", R.layout.item_tournament_ranking_header);
      sKeys.put("layout/item_tournament_ranking_teams_0", R.layout.item_tournament_ranking_teams);
      sKeys.put("layout/item_unavailable_0", R.layout.item_unavailable);
      sKeys.put("layout/item_zoom_image_0", R.layout.item_zoom_image);
      sKeys.put("layout/view_countdown_score_0", R.layout.view_countdown_score);
      sKeys.put("layout/view_filter_tag_team_0", R.layout.view_filter_tag_team);
      sKeys.put("layout/view_filter_tag_tournament_0", R.layout.view_filter_tag_tournament);
      sKeys.put("layout/view_list_item_0", R.layout.view_list_item);
      sKeys.put("layout/view_loading_status_0", R.layout.view_loading_status);
      sKeys.put("layout/view_vote_result_0", R.layout.view_vote_result);
    }
  }
}
