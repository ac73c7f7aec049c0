/*
 * Adapts tournament standings to the match-center table and chooses one of two row layouts for
 * each team. Rows whose club id matches the id of the app's own club, read from Data, get the
 * app-team layout. All other rows get the opponent layout. Both layout ids come from the private
 * RowType enum and are exposed through two shared AbstractTableAdapter.RowType objects collected
 * in rowTypes.
 */
package de.galvovio.core.view.matchCenter.table;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.network.model.TournamentStandingsResponse;
import de.galvovio.core.util.Util;
import de.galvovio.core.view.matchCenter.fixtures.AbstractTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class MatchCenterTableAdapter extends AbstractTableAdapter<TournamentStandingsResponse.TournamentTeamStandings> {

    /**
     * Maps each kind of row to its layout resource. The two anonymous RowType objects below read
     * these ids.
     */
    private enum RowType {
        TEAM_APP(R.layout.U0),
        TEAM_OPPONENT(R.layout.V0);

        private final int layout;

        RowType(@LayoutRes int layout) {
            this.layout = layout;
        }
    }

    private static final AbstractTableAdapter.RowType teamAppRowType = new AbstractTableAdapter.RowType() {
        @Override
        public int getLayoutRes() {
            return RowType.TEAM_APP.layout;
        }
    };

    private static final AbstractTableAdapter.RowType teamOpponentRowType = new AbstractTableAdapter.RowType() {
        @Override
        public int getLayoutRes() {
            return RowType.TEAM_OPPONENT.layout;
        }
    };

    /**
     * Filled once by the instance initializer of an anonymous ArrayList subclass. Every
     * getRowTypes call returns this same list, and resolveRowType only returns objects held in it.
     */
    private static final List<AbstractTableAdapter.RowType> rowTypes = new ArrayList<AbstractTableAdapter.RowType>() {
        {
            add(teamAppRowType);
            add(teamOpponentRowType);
        }
    };

    MatchCenterTableAdapter(@Nullable OnRowClickedListener<TournamentStandingsResponse.TournamentTeamStandings> listener) {
        super(listener);
    }

    @Override
    @NonNull
    protected List<AbstractTableAdapter.RowType> getRowTypes() {
        return rowTypes;
    }

    @Override
    @NonNull
    protected AbstractTableAdapter.RowType resolveRowType(@NonNull TournamentStandingsResponse.TournamentTeamStandings table) {
        if (Util.areIntegersEqual(table.getClubId(), Data.getClub().getClubInfo().getId())) {
            return teamAppRowType;
        } else {
            return teamOpponentRowType;
        }
    }

}
