/*
 * A table adapter for goal-getter players that offers the base class two row layouts and picks one
 * for each entry. An entry gets the highlighted layout when its player's club id equals the id of
 * the club held by Data.getClub(), and the regular layout otherwise.
 */
package de.galvovio.core.view.matchCenter.goalgetters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.network.model.GoalGetterPlayer;
import de.galvovio.core.util.Util;
import de.galvovio.core.view.matchCenter.fixtures.AbstractTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoalGettersAdapter extends AbstractTableAdapter<GoalGetterPlayer> {

    private static final RowType regularRowType = new RowType() {

        @Override
        public int getLayoutRes() {
            return R.layout.R0;
        }
    };

    private static final RowType highlightedRowType = new RowType() {

        @Override
        public int getLayoutRes() {
            return R.layout.Q0;
        }
    };

    private static final List<RowType> rowTypes = new ArrayList<RowType>() {
        {
            add(highlightedRowType);
            add(regularRowType);
        }
    };

    public GoalGettersAdapter(@Nullable OnRowClickedListener<GoalGetterPlayer> rowClickListener) {
        super(rowClickListener);
    }

    @NonNull
    @Override
    protected List<RowType> getRowTypes() {
        return rowTypes;
    }

    @NonNull
    @Override
    protected RowType resolveRowType(@NonNull GoalGetterPlayer entry) {
        // A player without a club passes null as its id, so whether such a row is highlighted is
        // decided by Util.areIntegersEqual alone.
        return Util.areIntegersEqual(entry.getClub() != null ? entry.getClub().getId() : null, Data.getClub().getClubInfo().getId()) ? highlightedRowType : regularRowType;
    }

}
