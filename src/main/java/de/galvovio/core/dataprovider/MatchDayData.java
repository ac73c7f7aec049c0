/*
 * Decides which match in the schedule is today's match-day match and keeps its teams, clubs and
 * tournament. updateMatchDay reruns the decision when setup completes and on connectivity,
 * schedule and settings changes, and it posts MatchDayChangedEvent only when the id or the
 * match-day flag changes. When offline, stored schedule data is used only if it was saved today.
 * The first match for which isMatchDayForMatch holds is chosen. With the debug force setting, the
 * choice falls back to a fixed preferred id, then a live match, then the last past or live match.
 */
package de.galvovio.core.dataprovider;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.EbApplication;
import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.configuration.IAppConfiguration;
import de.galvovio.core.dataprovider.events.ConnectivityChangedEvent;
import de.galvovio.core.dataprovider.events.MatchDayChangedEvent;
import de.galvovio.core.dataprovider.events.ScheduleChangedEvent;
import de.galvovio.core.dataprovider.events.SettingsChangedEvent;
import de.galvovio.core.dataprovider.internal.DataStorage;
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.ICouldMessagingClient;
import de.galvovio.core.network.model.Club;
import de.galvovio.core.network.model.Match;
import de.galvovio.core.network.model.MatchTeam;
import de.galvovio.core.network.model.Team;
import de.galvovio.core.network.model.Tournament;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;
import de.galvovio.core.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;

public class MatchDayData extends BaseDataSubModule {

    /**
     * True exactly when the last resolution returned an id.
     */
    private boolean hasMatchDay = false;
    @Nullable
    private Integer matchDayMatchId = null;
    @NonNull
    private List<MatchTeam> teams = new ArrayList<>();
    @NonNull
    private List<Club> clubs = new CopyOnWriteArrayList<>();
    @Nullable
    private Tournament tournament = null;


    // ====[ MATCH DAY RESOLUTION ] ================================================================

    private Integer resolveMatchDayId() {
        // Offline, the stored schedule is only trusted if its timestamp falls on today; otherwise
        // no match day is shown.
        if (!Data.getNetworkConnectivity().isOnline()) {
            if (!DateUtils.isToday(Data.getSchedule().getTimeStamp())) {
                L.info(this, "Not showing match day in offline mode: " +
                        "Persisted data is too old.");
                return null;
            }
            L.info(this, "Match day decision based on stored data for " +
                    "offline mode.");
        }

        final Match[] matchesForDate = Data.getSchedule().getMatches();
        // The first non-null match that qualifies wins; its data is applied and its id returned,
        // so later matches are not checked.
        for (Match match : matchesForDate) {
            if (match == null) {
                continue;
            }
            if (!match.isMatchDayForMatch(match)) {
                continue;
            }
            applyMatch(match);
            return match.getId();
        }

        // Only with the debug setting on does a day without a qualifying match still get a match
        // day.
        if (Data.getSettings().getBooleanSetting(SettingsData.SettingsDataEntry
                .DEBUG_FORCE_MATCHDAY)) {
            final Integer matchId = choosePreferredMatchId(matchesForDate);
            if (matchId != null) {
                for (Match match : matchesForDate) {
                    // Applies every match that has the chosen id; with duplicates, the last one
                    // applied stays.
                    if (match != null && match.getId() == matchId.intValue()) {
                        applyMatch(match);
                    }
                }
                return matchId;
            }
        }

        return null;
    }

    /**
     * A fixed match id that is used first whenever it appears in the schedule.
     */
    private static final Integer PREFERRED_MATCH_ID = 601220;

    @Nullable
    private Integer choosePreferredMatchId(Match[] matchesForDate) {

        // Counts matches with the preferred id; any count above zero picks it.
        int numberOfPreferredMatchesToday = Util.lengthOrZero(Util.filter(matchesForDate, (i) -> {
            return i != null && PREFERRED_MATCH_ID.equals(i.getId());
        }));
        if (numberOfPreferredMatchesToday > 0) {
            L.warn(this, "Using PREFERRED match (" + PREFERRED_MATCH_ID + ") " +
                    "for matchday");
            return PREFERRED_MATCH_ID;
        }

        // Keeps only matches that are live or already past.
        final Match[] pastMatches = Util.filter(matchesForDate, (i) -> {
            if (i == null) {
                return false;
            }
            Match.EventStatus active = i.getEventStatus();
            return (active == Match.EventStatus.CURRENTLY_LIVE ||
                    active == Match.EventStatus.PAST_MATCH);
        });
        Match findMatch = null;
        if (pastMatches != null) {
            // Each live match overwrites findMatch, so the last live one in schedule order is
            // chosen.
            for (Match match : pastMatches) {
                if (match == null) {
                    continue;
                }
                if (match.getEventStatus() == Match.EventStatus.CURRENTLY_LIVE) {
                    findMatch = match;
                }
            }
        }

        Match chosenMatch;
        if (findMatch != null) {
            chosenMatch = findMatch;
        } else {
            // With no live match, the last past match is used. Example: PAST 5, LIVE 6, PAST 7
            // picks 6, while PAST 5, PAST 7 picks 7; with no past or live match at all it returns
            // null.
            chosenMatch = Util.getLast(pastMatches);
            if(chosenMatch == null)
                return null;
            L.warn(this, "Using FALLBACK match for matchday: " + chosenMatch);
        }

        return chosenMatch.getId();
    }

    private void applyMatch(Match match) {
        if (match == null) {
            return;
        }

        // A match without teams changes nothing, so the previous teams, id, tournament and clubs
        // stay.
        if (match.getTeams() == null) {
            return;
        }

        teams = match.getTeams();
        matchDayMatchId = match.getId();
        tournament = match.getTournament();

        match.getEventStatus();

        loadClubs(match);
    }

    private void postMatchDayChanged() {
        Bus.post(new MatchDayChangedEvent());
    }


    /**
     * Collect clubs from schedule.
     *
     * @param match match to load clubs from
     */
    private void loadClubs(@NonNull Match match) {
        if (match.getTeams() == null) {
            return;
        }

        // A team without a club ends the loop: clubs collected so far stay in the list and
        // checkClubs is not called.
        clubs.clear();
        for (Team team : match.getTeams()) {
            final Club club = team.getClub();

            if (club == null) {
                return;
            }

            clubs.add(club);
        }
        checkClubs();
    }

    /**
     * Checks if local club is among the schedule teams.
     */
    private void checkClubs() {
        if (clubs.isEmpty()) {
            return;
        }

        for (Club club : clubs) {
            Objects.equals(club.getId(), EbApplication.getInstance().getClubConfiguration()
                    .getClubId());
        }
    }

    @Nullable
    public Match getMatchDay() {
        if (getMatchDayMatchId() != null) {
            // Looks the match up by id in the schedule on every call instead of keeping the Match
            // object.
            return Data.getSchedule().getMatch(getMatchDayMatchId());
        }
        return null;
    }

    /**
     * Returns clubs involved in match day match.
     *
     * @return List of related club
     */
    @NonNull
    public List<Club> getClubs() {
        // Returns the live list itself, so callers see later changes made by loadClubs.
        return clubs;
    }

    @Nullable
    public Integer getMatchDayMatchId() {
        return matchDayMatchId;
    }

    @Nullable
    public Tournament getTournament() {
        return tournament;
    }

    public boolean isMatchDay() {
        return hasMatchDay;
    }

    /**
     * Update match day representation if it changed.
     * <p>
     * Will post MatchDayChangedEvent updates.
     * </p>
     */
    public void updateMatchDay() {

        // The old id must be read before resolving, because applyMatch overwrites matchDayMatchId
        // while resolving.
        Integer oldMatchDayId = matchDayMatchId;
        Integer newMatchDayId = resolveMatchDayId();
        boolean newHasMatchDay = (newMatchDayId != null);

        // Example: old 12, new 12 and an unchanged flag return early with no event; old 12 and new
        // null clear both and post.
        if (Util.areIntegersEqual(newMatchDayId, oldMatchDayId)
                && hasMatchDay == newHasMatchDay) {
            return;
        }

        hasMatchDay = newHasMatchDay;
        matchDayMatchId = newMatchDayId;

        L.debug("match data: recheckScheduleData() matchDayMatchId?" + " " + matchDayMatchId);
        postMatchDayChanged();
    }

    @Subscribe
    public void onConnectivityChanged(ConnectivityChangedEvent event) {
        updateMatchDay();
    }

    @Subscribe
    public void onScheduleChangedEvent(ScheduleChangedEvent event) {
        updateMatchDay();
    }

    @Override
    public void onSetUpComplete() {
        // Runs the first resolution once setup has finished.
        updateMatchDay();
    }

    @Subscribe
    public void onSettingsChanged(SettingsChangedEvent event) {
        updateMatchDay();
    }

    @Override
    public void setUp(@NonNull Context applicationContext, @NonNull Network network,
                      @NonNull ICouldMessagingClient couldMessagingClient,
                      @NonNull ILocationsFactory locationsFactory, @NonNull DataStorage dataStorage,
                      @NonNull IClubConfiguration clubConfiguration,
                      @NonNull IDataConfiguration dataConfiguration, @NonNull
                              IAppConfiguration appConfiguration) {
        super.setUp(applicationContext, network, couldMessagingClient, locationsFactory,
                dataStorage, clubConfiguration, dataConfiguration, appConfiguration);
        // Asks for a schedule refresh before registering for schedule, connectivity and settings
        // events.
        Data.getSchedule().refresh();
        Bus.register(this);
    }
}
