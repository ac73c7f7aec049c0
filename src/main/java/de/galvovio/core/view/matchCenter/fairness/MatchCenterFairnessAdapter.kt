/*
 * Supplies the fairness table's row types to AbstractTableAdapter and picks one for each
 * FairnessTeam by comparing the team's club id with Data.getClub().clubInfo.id, so that club's row
 * is drawn with a separate layout.
 */
package de.galvovio.core.view.matchCenter.fairness

import de.galvovio.core.R
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.network.model.FairnessTeam
import de.galvovio.core.util.Util
import de.galvovio.core.view.matchCenter.fixtures.AbstractTableAdapter

class MatchCenterFairnessAdapter(onRowClickedListener: AbstractTableAdapter.OnRowClickedListener<FairnessTeam>) :
    AbstractTableAdapter<FairnessTeam>(onRowClickedListener) {

    /**
     * Built once per adapter; resolveRowType only ever returns one of these two entries.
     */
    private val rowTypes = object : ArrayList<AbstractTableAdapter.RowType>() {
        init {
            this.add(TEAM_APP)
            this.add(TEAM_OPPONENT)
        }
    }

    override fun getRowTypes(): List<AbstractTableAdapter.RowType> = rowTypes

    // The app's own club gets its own row layout, every other club the opponent layout.
    override fun resolveRowType(fairnesTeam: FairnessTeam): AbstractTableAdapter.RowType {
        // A team whose club is null passes null as the first id, so its row type depends on how
        // Util.areIntegersEqual treats null.
        return if (Util.areIntegersEqual(fairnesTeam.club?.id, Data.getClub().clubInfo.id)) {
            TEAM_APP
        } else {
            TEAM_OPPONENT
        }
    }

    companion object {
        private val TEAM_APP: AbstractTableAdapter.RowType = object : AbstractTableAdapter.RowType {

            override fun getLayoutRes(): Int = R.layout.O0

        }

        private val TEAM_OPPONENT: AbstractTableAdapter.RowType = object : AbstractTableAdapter.RowType {

            override fun getLayoutRes(): Int = R.layout.P0

        }
    }
}
