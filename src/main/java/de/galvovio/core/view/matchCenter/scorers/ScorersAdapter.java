/*
 * Table adapter that picks one of two row layouts for each scorer. A player whose club id matches
 * the id of the app's own club gets the first layout, and every other player gets the second. The
 * base class takes the full set from getRowTypes and asks resolveRowType for each item.
 */
package de.galvovio.core.view.matchCenter.scorers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.network.model.ScorerPlayer;
import de.galvovio.core.util.Util;
import de.galvovio.core.view.matchCenter.fixtures.AbstractTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScorersAdapter extends AbstractTableAdapter<ScorerPlayer> {

    public ScorersAdapter(@Nullable OnRowClickedListener<ScorerPlayer> onRowClickedListener) {
        super(onRowClickedListener);
    }

    private final static RowType ownClubRow = new RowType() {
        @Override
        public int getLayoutRes() {
            return R.layout.S0;
        }
    };

    private final static RowType otherClubRow = new RowType() {
        @Override
        public int getLayoutRes() {
            return R.layout.T0;
        }
    };

    /**
     * Shared by every instance. It holds exactly the two types that resolveRowType can return.
     */
    private final static List<RowType> rowTypes = new ArrayList<RowType>() {
        {
            add(ownClubRow);
            add(otherClubRow);
        }
    };

    @NonNull
    @Override
    protected List<RowType> getRowTypes() {
        return rowTypes;
    }

    @NonNull
    @Override
    protected RowType resolveRowType(@NonNull ScorerPlayer item) {
        // A player without a club yields a null id; how null is compared is left to
        // Util.areIntegersEqual, which also keeps the check off reference equality of boxed
        // Integers.
        Integer clubId = item.getClub() != null ? item.getClub().getId() : null;
        // Read on every call, so rows follow the current club at bind time; Data.getClub() and its
        // club info must not be null here.
        Integer ownClubId = Data.getClub().getClubInfo().getId();
        return Util.areIntegersEqual(clubId, ownClubId) ? ownClubRow : otherClubRow;
    }

}
