package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.ScorerPlayer;

/**
 * Represents the scorers data per tournament, season and club.
 */
public class ScorersData extends AbstractTournamentSeasonClubDataSubModule<ScorerPlayer[]> {

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	protected ClubScorersData createData(final int tournamentId, final int seasonId, @Nullable final Integer clubId) {
		return new ClubScorersData(tournamentId, seasonId, clubId);
	}

	/**
	 * Represents a scorers data that updates itself on request.
	 */
	public class ClubScorersData extends BaseTournamentSeasonClubData<ScorerPlayer[]> {

		ClubScorersData(final int tournamentId, final int seasonId, @Nullable final Integer clubId) {
			super(tournamentId, seasonId, clubId);
		}

		/**
		 * {@inheritDoc}
		 */
		@NonNull
		@Override
		protected BaseTournamentSeasonClubDataEvent createUpdateEvent(final int tournamentId, final int seasonId, @Nullable final Integer clubId) {
			return new ClubScorersDataChangedEvent(tournamentId, seasonId, clubId);
		}

		/**
		 * {@inheritDoc}
		 */
		@NonNull
		@Override
		protected BaseTournamentSeasonClubDataEvent createLoadingEvent(final int tournamentId, final int seasonId, @Nullable final Integer clubId) {
			return new ClubScorersDataLoadingChangedEvent(tournamentId, seasonId, clubId);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void fetchDefault(@NonNull final Network network, final int tournamentId, final int seasonId, @NonNull final IRequestCallback<ScorerPlayer[]> callback) {
			// Loads scorers for the tournament and season without a club filter.
			network.getScorers(tournamentId, seasonId, callback);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void fetchFiltered(@NonNull final Network network, final int tournamentId, final int seasonId, final int clubId, @NonNull final IRequestCallback<ScorerPlayer[]> callback) {
			// Uses the club-filtered endpoint with the club id as given.
			network.getScorersByRound(tournamentId, seasonId, clubId, callback);
		}

		/**
		 * {@inheritDoc}
		 */
		@Nullable
		@Override
		protected Class<ScorerPlayer[]> getDataClass() {
			return ScorerPlayer[].class;
		}
	}

	/**
	 * Represents an change event of the clubs scorer data.
	 */
	public static class ClubScorersDataChangedEvent extends BaseTournamentSeasonClubDataEvent {

		/**
		 * Prevent direct instantiation.
		 */
		private ClubScorersDataChangedEvent(final int tournamentId, final int seasonId, @Nullable final Integer clubId) {
			super(tournamentId, seasonId, clubId);
		}
	}

	/**
	 * Represents a loading change event of the clubs scorer data.
	 */
	public static class ClubScorersDataLoadingChangedEvent extends BaseTournamentSeasonClubDataEvent {

		/**
		 * Prevent direct instantiation.
		 */
		private ClubScorersDataLoadingChangedEvent(final int tournamentId, final int seasonId, @Nullable final Integer clubId) {
			super(tournamentId, seasonId, clubId);
		}
	}
}
