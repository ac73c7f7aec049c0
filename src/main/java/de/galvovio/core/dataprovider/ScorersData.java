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
	protected ClubScorersData createData(final int year, final int week, @Nullable final Integer club) {
		return new ClubScorersData(year, week, club);
	}

	/**
	 * Represents a scorers data that updates itself on request.
	 */
	public class ClubScorersData extends BaseTournamentSeasonClubData<ScorerPlayer[]> {

		ClubScorersData(final int year, final int week, @Nullable final Integer club) {
			super(year, week, club);
		}

		/**
		 * {@inheritDoc}
		 */
		@NonNull
		@Override
		protected BaseTournamentSeasonClubDataEvent createUpdateEvent(final int year, final int week, @Nullable final Integer club) {
			return new ClubScorersDataChangedEvent(year, week, club);
		}

		/**
		 * {@inheritDoc}
		 */
		@NonNull
		@Override
		protected BaseTournamentSeasonClubDataEvent createLoadingEvent(final int year, final int week, @Nullable final Integer club) {
			return new ClubScorersDataLoadingChangedEvent(year, week, club);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void fetchDefault(@NonNull final Network network, final int year, final int week, @NonNull final IRequestCallback<ScorerPlayer[]> callback) {
			// Loads scorers for the year and week without a club filter.
			network.getScorers(year, week, callback);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void fetchFiltered(@NonNull final Network network, final int year, final int week, final int club, @NonNull final IRequestCallback<ScorerPlayer[]> callback) {
			// Uses the per-round endpoint with the club number as given.
			network.getScorersByRound(year, week, club, callback);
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
		private ClubScorersDataChangedEvent(final int year, final int week, @Nullable final Integer club) {
			super(year, week, club);
		}
	}

	/**
	 * Represents a loading change event of the clubs scorer data.
	 */
	public static class ClubScorersDataLoadingChangedEvent extends BaseTournamentSeasonClubDataEvent {

		/**
		 * Prevent direct instantiation.
		 */
		private ClubScorersDataLoadingChangedEvent(final int year, final int week, @Nullable final Integer club) {
			super(year, week, club);
		}
	}
}
