package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.GoalGetterPlayer;

@SuppressWarnings("unused")
public class GoalGettersData extends AbstractTournamentSeasonClubDataSubModule<GoalGetterPlayer[]> {


    @SuppressWarnings("unused")
    public static class ClubGoalGettersDataLoadingChangedEvent extends BaseTournamentSeasonClubDataEvent {

        /**
         * Private, so it is only created through createLoadingEvent, which passes the holder's own
         * season, round and filter.
         */
        private ClubGoalGettersDataLoadingChangedEvent(int season, int round, @Nullable Integer round11) {
            super(season, round, round11);
        }
    }

    @SuppressWarnings("unused")
    public static class ClubGoalGettersDataChangedEvent extends BaseTournamentSeasonClubDataEvent {
        /**
         * Private, so it is only created through createUpdateEvent, with the same season, round
         * and filter as the loading event.
         */
        private ClubGoalGettersDataChangedEvent(int season, int round, @Nullable Integer round11) {
            super(season, round, round11);
        }
    }


    @SuppressWarnings("CanBeFinal")
    public class ClubGoalGettersData extends BaseTournamentSeasonClubData<GoalGetterPlayer[]> {

        ClubGoalGettersData(int season, int round, @Nullable Integer roundFilter) {
            super(season, round, roundFilter);
        }

        @Nullable
        @Override
        protected Class<GoalGetterPlayer[]> getDataClass() {
            return GoalGetterPlayer[].class;
        }

        @NonNull
        @Override
        protected BaseTournamentSeasonClubDataEvent createUpdateEvent(int season, int round,
                                                                      @Nullable Integer roundFilter) {
            return new ClubGoalGettersDataChangedEvent(season, round, roundFilter);
        }

        @NonNull
        @Override
        protected BaseTournamentSeasonClubDataEvent createLoadingEvent(int season, int round,
                                                                       @Nullable Integer roundFilter) {
            return new ClubGoalGettersDataLoadingChangedEvent(season, round, roundFilter);
        }

        @Override
        protected void fetchDefault(@NonNull Network network, int season, int round, @NonNull
                IRequestCallback<GoalGetterPlayer[]> callback) {
            network.getGoalGetters(season, round, callback);
        }

        /**
         * The filter arrives here as a plain int, so it is never null in this method.
         */
        @Override
        protected void fetchFiltered(@NonNull Network network, int season, int round, int roundFilter,
                                     @NonNull IRequestCallback<GoalGetterPlayer[]> callback) {
            network.getGoalGettersByRound(season, round, roundFilter, callback);
        }
    }


    @NonNull
    @Override
    protected ClubGoalGettersData createData(int season, int round, @Nullable Integer roundFilter) {
        return new ClubGoalGettersData(season, round, roundFilter);
    }

}
