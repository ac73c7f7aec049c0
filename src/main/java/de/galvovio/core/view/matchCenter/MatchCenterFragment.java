/*
 * Hosts the match center screen: a match carousel in a collapsible app bar, a compass navigation
 * bar and a scroll-controlled pager for content pages. onCreateView loads the current schedule
 * into the carousel and builds the content adapter. onViewCreated then links the compass
 * navigation to that adapter and to the pager's page changes, so it depends on that order.
 * Carousel selections are re-posted on the bus, and bus events reload matches on schedule changes
 * and collapse the header.
 */
package de.galvovio.core.view.matchCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.dataprovider.events.ScheduleChangedEvent;
import de.galvovio.core.network.model.Match;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.EbFragment;
import de.galvovio.core.view.events.CollapseHeaderEvent;
import de.galvovio.core.view.matchCarousel.MatchCarouselView;
import de.galvovio.core.view.matchCarousel.MatchSelectedInMatchCarouselMatchCenterEvent;
import de.galvovio.core.view.viewUtil.genericViews.CompassNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class MatchCenterFragment extends EbFragment implements MatchCarouselView.OnMatchSelectedListener {

    MatchCarouselView carousel;

    protected CompassNavigationView compassNavigation;

    public ScrollControlledViewPager viewPager;

    AppBarLayout appBarLayout;

    /** @see CarouselContentAdapter */
    @Nullable
    protected CarouselContentAdapter contentAdapter;

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // > MatchCarouselView.OnMatchSelectedListener
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @Override
    public void onMatchSelected(@NonNull Match match) {
        Bus.post(new MatchCarouselMatchSelectedEvent(match));
        L.log("match onMatchSelected ---> " + match);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // > Lifecycle
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass result is discarded; only this fragment's own layout is returned.
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.q, container, false);

        appBarLayout = rootView.findViewById(R.id.b);

        compassNavigation = rootView.findViewById(R.id.r);
        carousel = rootView.findViewById(R.id.Q0);
        viewPager = rootView.findViewById(R.id.o5);

        carousel.setOnMatchSelectedListener(this);

        // Matches are loaded before scrolling so the carousel has a schedule to pick a relevant
        // match from.
        loadMatches();
        carousel.scrollToRelevantMatch();

        // The adapter is built here because the CompassNavigationAdapter created in onViewCreated
        // needs it. Circular paging follows the compass navigation's own setting.
        contentAdapter = new CarouselContentAdapter(getActivity().getSupportFragmentManager(), compassNavigation.isCircular());
        contentAdapter.setViewPager(viewPager);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removes the listener added in onViewCreated, so the pager stops calling the navigation
        // view of a destroyed view hierarchy.
        viewPager.removeOnPageChangeListener(compassNavigation);

        super.onDestroyView();
    }

    private void loadMatches() {
        // Arrays.asList wraps the schedule array as a fixed-size list. An empty schedule leaves
        // the carousel's current matches unchanged.
        List<Match> games = Arrays.asList(Data.getSchedule().getMatches());

        if( !games.isEmpty() ) carousel.setSchedules(games);
    }

    /**
     * Hook for subclasses, run after each schedule reload; empty by default.
     */
    protected void onScheduleChanged() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);

        // The compass navigation starts with an empty item list.
        compassNavigation.setAdapter(new CompassNavigationAdapter(getActivity(), new ArrayList<>(), contentAdapter));

        viewPager.addOnPageChangeListener(compassNavigation);
    }

    @Subscribe
    public void onCollapseHeaderEvent(CollapseHeaderEvent event) {
        // Collapses the app bar that holds the carousel.
        appBarLayout.setExpanded(false);
    }

    @Subscribe
    public void onEvent(ScheduleChangedEvent event) {
        loadMatches();
        // The carousel is reloaded before the subclass hook runs, so the hook sees the new
        // matches.
        onScheduleChanged();
    }

    @Override
    protected void onPageActive() {
        EbAnalyticsTracking.getTrackingMap().matchCenter();
    }

    /**
     * Subscribed but empty, so a subclass can override it to react to the event.
     */
    @Subscribe
    public void onMatchSelectedInMatchCarouselMatchCenterEvent(MatchSelectedInMatchCarouselMatchCenterEvent event) {
    }
}
