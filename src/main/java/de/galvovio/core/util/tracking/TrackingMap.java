/*
 * Lists each trackable screen and action as an interface method whose annotations carry all the
 * data; callers invoke it on a proxy from getTrackingMap, and the handler reads the annotations by
 * reflection. TrackingPath templates hold {key} placeholders filled from the TrackingParameter
 * argument with the same key, for example showGalleryImage("Stadium", "42") sends the screen
 * /normal/diashow/Stadium/42. Every method returns void, which fits both handlers returning null.
 */
package de.galvovio.core.util.tracking;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TrackingMap {

    /**
     * SOURCE retention drops these markers at compile time, so the reflective handler never sees
     * them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EventCategory {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface EventAction {
    }

    @TrackingPath("/normal/home")
    void home();

    @TrackingPath("/normal/diashow/{galleryName}/{id}")
    void showGalleryImage(@TrackingParameter("galleryName") String galleryName, @TrackingParameter("id") String id);

    @TrackingPath("/normal/diashow/{galleryName}/{imageNumber}")
    void showGalleryImageNumber(@TrackingParameter("galleryName") String galleryName, @TrackingParameter("imageNumber") String imageNumber);

    @TrackingPath("/normal/matchcenter")
    void matchCenter();

    /**
     * The arguments are forwarded in order as category, action and label; the handler throws
     * unless exactly three arrive.
     */
    @TrackingClick
    void trackClick(@NonNull String eventCategory, @NonNull String eventAction, @NonNull String eventLabel);

    @TrackingPath("/matchday/home")
    void matchdayHome();

    @TrackingPath("/normal/{path}")
    void normalPath(@TrackingParameter("path") String path);

    /**
     * Handled first and alone: the handler starts a session and returns without checking any other
     * annotation.
     */
    @TrackingStartSession
    void startSession();

    @TrackingPath("/matchday/home/lineups")
    void matchdayLineups();

    @TrackingPath("/matchday/external_marketing/{url}")
    void externalMarketing(@TrackingParameter("url") String url);

    /**
     * newsById, newsByUrl and newsByHeadline share the /normal/news/ template shape, so their
     * screens differ only by the inserted value.
     */
    @TrackingPath("/normal/news/{newsId}")
    void newsById(@TrackingParameter("newsId") String newsId);

    @TrackingPath("/normal/social")
    void social();

    @TrackingPath("/normal/fanshop")
    void fanshop();

    @TrackingPath("/normal/settings")
    void settings();

    @TrackingPath("/normal/settings/smartoptout")
    void smartOptOutSettings();

    @TrackingPath("/normal/news/{newsURL}")
    void newsByUrl(@TrackingParameter("newsURL") String newsURL);

    /**
     * Spaces in the template are sent as written, e.g. filterHomeSetting("league", "on") sends
     * /normal/settings/filter home/league/on.
     */
    @TrackingPath("/normal/settings/filter home/{filterName}/{value}")
    void filterHomeSetting(@TrackingParameter("filterName") String filterName, @TrackingParameter("value") String value);

    @TrackingPath("/normal/imprint")
    void imprint();

    @TrackingPath("/matchday/home/team stats")
    void teamStats();

    @TrackingPath("/normal/tickets")
    void tickets();

    @TrackingPath("/normal/matchcenter/fixtures")
    void fixtures();

    @TrackingPath("/normal/matchcenter/table")
    void onMcTableOpened();

    /**
     * The placeholder key comes from the annotation, not the Java parameter name, so {headline} is
     * filled from newsTitle.
     */
    @TrackingPath("/normal/news/{headline}")
    void newsByHeadline(@TrackingParameter("headline") String newsTitle);

    @TrackingPath("/normal/menu")
    void menu();

    @TrackingPath("/normal/more/betting")
    void betting();

    @TrackingPath("/normal/squad")
    void squad();

    @TrackingPath("/normal/more/matchcentre/squad/{playerName}")
    void playerSquad(@TrackingParameter("playerName") String playerName);

}
