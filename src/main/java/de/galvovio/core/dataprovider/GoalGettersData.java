/*
 * Supplies goal-getter player arrays for a tournament and season, optionally narrowed to one club.
 * The module's createData builds a ClubGoalGettersData holder for each combination of tournament,
 * season and club filter. The holder names its data class, creates its own loading and changed
 * events from the same three values, and sends its requests through Network. fetchDefault asks for
 * the unfiltered list, while fetchFiltered receives a non-null int club id and passes it on.
 */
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
         * tournament, season and club filter.
         */
        private ClubGoalGettersDataLoadingChangedEvent(int tournamentId, int seasonId, @Nullable Integer clubId) {
            super(tournamentId, seasonId, clubId);
        }
    }

    @SuppressWarnings("unused")
    public static class ClubGoalGettersDataChangedEvent extends BaseTournamentSeasonClubDataEvent {
        /**
         * Private, so it is only created through createUpdateEvent, with the same tournament, season
         * and filter as the loading event.
         */
        private ClubGoalGettersDataChangedEvent(int tournamentId, int seasonId, @Nullable Integer clubId) {
            super(tournamentId, seasonId, clubId);
        }
    }


    /**
     * Non-static inner class, so each holder keeps a reference to the GoalGettersData module that
     * created it.
     */
    @SuppressWarnings("CanBeFinal")
    public class ClubGoalGettersData extends BaseTournamentSeasonClubData<GoalGetterPlayer[]> {

        ClubGoalGettersData(int tournamentId, int seasonId, @Nullable Integer clubId) {
            super(tournamentId, seasonId, clubId);
        }

        @Nullable
        @Override
        protected Class<GoalGetterPlayer[]> getDataClass() {
            // Returns the array class, so the loaded data is typed as a whole GoalGetterPlayer
            // array rather than as single players.
            return GoalGetterPlayer[].class;
        }

        @NonNull
        @Override
        protected BaseTournamentSeasonClubDataEvent createUpdateEvent(int tournamentId, int seasonId,
                                                                      @Nullable Integer clubId) {
            // Both events carry the holder's tournament, season and club filter, so an update for
            // one club filter can be told apart from another.
            return new ClubGoalGettersDataChangedEvent(tournamentId, seasonId, clubId);
        }

        @NonNull
        @Override
        protected BaseTournamentSeasonClubDataEvent createLoadingEvent(int tournamentId, int seasonId,
                                                                       @Nullable Integer clubId) {
            return new ClubGoalGettersDataLoadingChangedEvent(tournamentId, seasonId, clubId);
        }

        @Override
        protected void fetchDefault(@NonNull Network network, int tournamentId, int seasonId, @NonNull
                IRequestCallback<GoalGetterPlayer[]> callback) {
            network.getGoalGetters(tournamentId, seasonId, callback);
        }

        @Override
        protected void fetchFiltered(@NonNull Network network, int tournamentId, int seasonId, int clubId,
                                     @NonNull IRequestCallback<GoalGetterPlayer[]> callback) {
            // Receives the club filter as a plain int and hands it to getGoalGettersByRound
            // together with the tournament and season.
            network.getGoalGettersByRound(tournamentId, seasonId, clubId, callback);
        }
    }


    @NonNull
    @Override
    protected ClubGoalGettersData createData(int tournamentId, int seasonId, @Nullable Integer clubId) {
        // Returns a new holder on every call and passes the three key values through unchanged.
        return new ClubGoalGettersData(tournamentId, seasonId, clubId);
    }

}
