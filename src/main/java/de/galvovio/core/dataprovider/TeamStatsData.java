/*
 * Hands out one team-statistics loader per match, created lazily and cached by match id. Each
 * MatchTeamStatsData requests the match's team stats and posts change and loading events carrying
 * the match id. It stores data under a per-match key and resets itself whenever a setting changes.
 */
package de.galvovio.core.dataprovider;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.SettingsChangedEvent;
import de.galvovio.core.dataprovider.events.TeamStatsDataChanged;
import de.galvovio.core.dataprovider.events.TeamStatsDataLoadingChanged;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.StatsTeam;
import de.galvovio.core.network.model.Team;

import org.greenrobot.eventbus.Subscribe;

public class TeamStatsData extends BaseDataSubModule {
    private SparseArray<MatchTeamStatsData> statsByMatch = new SparseArray<>(3);

    @NonNull
    public MatchTeamStatsData getTeamStats(@NonNull Integer matchId) {
        final MatchTeamStatsData existingData = statsByMatch.get(matchId);
        if (existingData != null) {
            return existingData;
        } else {
            final MatchTeamStatsData newData = new MatchTeamStatsData(matchId);
            statsByMatch.put(matchId, newData);
            newData.setUp(applicationContext, network, cloudMessagingClient, locationsFactory, dataStorage, clubConfig, dataConfig, appConfig);
            return newData;
        }
    }

    public static class MatchTeamStatsData extends AData<StatsTeam[]> {
        @NonNull
        private final Integer matchId;

        /**
         * matchId is used for requests, events and the data key.
         */
        MatchTeamStatsData(@NonNull Integer matchId) {
            this.matchId = matchId;
        }

        @Override
        protected void requestData(@NonNull Network network, @NonNull IRequestCallback<StatsTeam[]> requestCallback) {
            network.getTeamStats(matchId, requestCallback);
        }

        @NonNull
        @Override
        protected Object getUpdateEvent() {
            return new TeamStatsDataChanged(matchId);
        }

        @NonNull
        @Override
        protected Object getLoadingEvent() {
            return new TeamStatsDataLoadingChanged(matchId);
        }

        @NonNull
        @Override
        protected String getDataKey() {
            // For match 12 the key is the base key plus "_12", which keeps matches apart in
            // storage.
            return super.getDataKey() + "_" + matchId;
        }

        /**
         * A SettingsChangedEvent resets the loader whichever setting changed.
         */
        @Subscribe
        public void onSettingsChanged(SettingsChangedEvent event) {
            reset();
        }

        /**
         * The empty body does not call the superclass method, so nothing runs here when the data
         * changes.
         */
        @Override
        protected void onDataChanged() {

        }

        @Nullable
        @Override
        protected Class<StatsTeam[]> getDataClass() {
            return StatsTeam[].class;
        }

        /**
         * Pairs home and away teams with a stat type and two int values. Type and values are
         * package-private with getters only, so only code in this package can set them.
         */
        public static class StatsValue {
            public Team homeTeam;
            public Team awayTeam;
            TeamStatsType type;
            int firstValue;
            int secondValue;

            public Team getHomeTeam() {
                return homeTeam;
            }

            public Team getAwayTeam() {
                return awayTeam;
            }

            public TeamStatsType getType() {
                return type;
            }

            public int getFirstValue() {
                return firstValue;
            }

            public int getSecondValue() {
                return secondValue;
            }
        }
    }
}
