/*
 * Gives each match its own lazily created facts item, set up with the same collaborators as this
 * module. Each item loads the facts for its match over the network and stores them under a key
 * that includes the match id. Its poller asks needsPolling before refreshing, which allows polls
 * only while something listens for changed facts and the match is in its first four hours. Every
 * read of the facts restarts that poller. The home and away goal lists are built from the loaded
 * facts: the scoring player is attached to each goal and the order is reversed.
 */
package de.galvovio.core.dataprovider;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.MatchFactsChangedEvent;
import de.galvovio.core.dataprovider.events.MatchFactsLoadingStateChangedEvent;
import de.galvovio.core.dataprovider.internal.DataPoller;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.Goal;
import de.galvovio.core.network.model.MatchFactsResponse;
import de.galvovio.core.network.model.MatchPlayer;
import de.galvovio.core.network.model.MatchTeam;
import de.galvovio.core.util.Bus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class MatchFactsData extends BaseDataSubModule {
    /**
     * Cache of items by match id; entries are added on first request and never removed, so each
     * match id maps to one item for the module's lifetime.
     */
    private SparseArray<MatchFactsDataItem> items = new SparseArray<>();

    @NonNull
    public MatchFactsDataItem getItem(int matchId) {
        MatchFactsDataItem item = items.get(matchId);

        // Set-up runs before the item is cached, so every item handed out already has its network,
        // storage and configuration.
        if(item == null) {
            item = new MatchFactsDataItem(matchId);
            item.setUp(applicationContext, network, cloudMessagingClient, locationsFactory, dataStorage, clubConfig, dataConfig, appConfig);
            items.put(matchId, item);
        }

        return item;
    }


    public static class MatchFactsDataItem extends AData<MatchFactsResponse.MatchFacts> implements DataPoller.IDataPollerClient {
        private int matchId;
        /**
         * The poller calls back into this item through poll() and needsPolling(); 30000L is passed
         * to it as given.
         */
        @NonNull
        private final DataPoller poller = new DataPoller(this, 30000L);

        MatchFactsDataItem(int matchId) {
            this.matchId = matchId;
        }

        /**
         * Every read restarts the poller, including reads from the goal getters and needsPolling.
         * The cached facts can still be null if nothing has loaded yet.
         */
        public MatchFactsResponse.MatchFacts getFacts() {
            poller.restart();
            return super.getData();
        }

        /**
         * Returns the goals of the team with the given alignment, newest-first in reverse of the
         * received order. The player lookup is built from every team, and each player's club id is
         * written into the shared model objects as a side effect. Example: goals received as A
         * (home), B (away), C (home) give [C, A] for HOME.
         */
        @NonNull
        private List<Goal> collectGoals(MatchFactsResponse.MatchFacts facts, @NonNull MatchTeam.Alignment alignment) {
            if (facts.getTeams() == null) {
                return Collections.emptyList();
            }

            MatchTeam team = null;
            for (MatchTeam t : facts.getTeams()) {
                if (t.getAlignment() == alignment) {
                    team = t;
                    break;
                }
            }

            List<Goal> goals = new ArrayList<>();

            // An empty list results when there are no goals, when no team has this alignment, or
            // when that team lists no players, even if other teams do.
            if (facts.getGoals() != null && team != null && team.getPlayers() != null) {
                SparseArray<MatchPlayer> players = new SparseArray<>();

                for (MatchTeam t : facts.getTeams()) {
                    if (t.getPlayers() == null) {
                        continue;
                    }

                    for (MatchPlayer player : t.getPlayers()) {
                        if(t.getClub() != null) {
                            player.setClubId(t.getClub().getId());
                        }

                        players.put(player.getId(), player);
                    }
                }

                for (Goal goal : facts.getGoals()) {
                    // Goals of the other team and goals with player id 0 are dropped.
                    if (!goal.getTeamId().equals(team.getId()) || goal.getPlayerId() == 0) {
                        continue;
                    }

                    // The player is null when its id is not in the lookup. The goal object is
                    // changed in place and is still the one held in the cached facts.
                    goal.setPlayer(players.get(goal.getPlayerId()));
                    goals.add(goal);
                }
            }

            if (!goals.isEmpty()) {
                Collections.reverse(goals);
            }


            return goals;
        }

        @NonNull
        public List<Goal> getAwayGoals() {
            MatchFactsResponse.MatchFacts facts = getFacts();

            // No facts loaded yet gives an empty list rather than null.
            if (facts == null) {
                return Collections.emptyList();
            }

            return collectGoals(facts, MatchTeam.Alignment.AWAY);
        }

        @NonNull
        public List<Goal> getHomeGoals() {
            MatchFactsResponse.MatchFacts facts = getFacts();

            if (facts == null) {
                return Collections.emptyList();
            }

            return collectGoals(facts, MatchTeam.Alignment.HOME);
        }

        @Override
        protected void requestData(@NonNull Network network, @NonNull IRequestCallback<MatchFactsResponse.MatchFacts> requestCallback) {
            network.getMatchFacts(matchId, requestCallback);
        }


        @Override
        public void poll() {
            // Poller ticks trigger a plain refresh with no callback.
            refresh(null);
        }

        @Override
        public boolean needsPolling() {

            // Without a subscriber to the changed-facts event no one would see the result, so
            // polling stops.
            if (!Bus.hasSubscriber(MatchFactsChangedEvent.class)) {
                return false;
            }

            MatchFactsResponse.MatchFacts facts = getFacts();

            if (facts == null) {
                return false;
            }

            DateTime matchDate = facts.getStartDateTime();
            DateTime now = new DateTime();

            if (matchDate == null) {
                return false;
            }

            // The window is open at both ends. Example: kickoff 15:00 polls at 16:30, but not at
            // 14:59 or at 19:00 or later.
            DateTime matchDatePlusFourHours= matchDate.plusHours(4);

            return now.isAfter(matchDate) && now.isBefore(matchDatePlusFourHours);
        }

        @Override
        @NonNull
        protected Object getUpdateEvent() {
            return new MatchFactsChangedEvent(matchId);
        }

        @Override
        @NonNull
        protected Object getLoadingEvent() {
            return new MatchFactsLoadingStateChangedEvent(matchId);
        }

        @Override
        @NonNull
        protected String getDataKey() {
            // The match id suffix keeps the stored facts of different matches apart.
            return super.getDataKey() + "_" + matchId;
        }

        @Nullable
        @Override
        protected Class<MatchFactsResponse.MatchFacts> getDataClass() {
            return MatchFactsResponse.MatchFacts.class;
        }

        @Override
        protected long getReloadIntervalMs() {
            return 60000L;
        }

        @Override
        protected void scheduleStaleCheck(boolean override) {
            // Instead of a stale check, the poller is started; the override flag is ignored.
            poller.start();
        }
    }
}
