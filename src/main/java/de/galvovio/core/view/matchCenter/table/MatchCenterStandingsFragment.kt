/*
 * Shows a standings table for a tournament that each subclass chooses through getTournamentType,
 * and keeps the user's own club in view. getDataProvider fetches the standings provider for that
 * type, and getTableData turns its teams array into a list. Both EventBus subscribers call
 * updateTable on data or loading-state changes. In onTableDataLoaded, findClubPosition locates the
 * own club's row and the list scrolls there. selectedPosition remembers the last row, so the
 * scroll happens only when that row changes.
 */
package de.galvovio.core.view.matchCenter.table

import androidx.recyclerview.widget.RecyclerView
import de.galvovio.core.R
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.StandingsData
import de.galvovio.core.dataprovider.events.StandingsDataChangedEvent
import de.galvovio.core.dataprovider.events.StandingsDataLoadingChangedEvent
import de.galvovio.core.network.model.TournamentStandingsResponse
import de.galvovio.core.util.Bus
import de.galvovio.core.util.Util
import de.galvovio.core.util.tracking.EbAnalyticsTracking
import de.galvovio.core.view.events.CollapseHeaderEvent
import de.galvovio.core.view.matchCenter.AbstractMatchCenterTableFragment
import de.galvovio.core.view.matchCenter.fixtures.AbstractTableAdapter
import org.greenrobot.eventbus.Subscribe
import java.util.Arrays

abstract class MatchCenterStandingsFragment : AbstractMatchCenterTableFragment<TournamentStandingsResponse.TournamentTeamStandings, StandingsData.TournamentStandingsData>() {

    private val adapter = MatchCenterTableAdapter(this)
    /**
     * The value -1 matches no row index, and findClubPosition never returns it, so the first load
     * always scrolls.
     */
    private var selectedPosition = -1

    override fun onPageActive() {
        EbAnalyticsTracking.getTrackingMap().onMcTableOpened()
    }

    override fun getTableAdapter(): AbstractTableAdapter<TournamentStandingsResponse.TournamentTeamStandings> = adapter

    override fun getLayoutResId() = R.layout.u

    override fun onRowClicked(tournamentTeamStandings: TournamentStandingsResponse.TournamentTeamStandings, rowHolder: AbstractTableAdapter.RowHolder<*>) {

    }

    override fun getTableData(tournamentStandingsData: StandingsData.TournamentStandingsData): List<TournamentStandingsResponse.TournamentTeamStandings>? {
        // A missing teams array becomes an empty list, so this never returns null.
        val teams = tournamentStandingsData.data?.teams ?: arrayOf()
        return Arrays.asList(*teams)
    }

    override fun getDataProvider(): StandingsData.TournamentStandingsData {
        return Data.getStandings().getTournamentStandings(getTournamentType())
    }

    protected abstract fun getTournamentType(): Int

    @Subscribe
    fun onDataChangedEvent(event: StandingsDataChangedEvent) {
        updateTable()
    }

    @Subscribe
    fun onDataLoadingChangedEvent(event: StandingsDataLoadingChangedEvent) {
        updateTable()
    }

    override fun onTableDataLoaded(recyclerView: RecyclerView, data: List<TournamentStandingsResponse.TournamentTeamStandings>) {
        // Scroll to the own club once per position change; collapse the header near the end of the table
        val clubPosition = findClubPosition(data)
        if (clubPosition != selectedPosition) {
            selectedPosition = clubPosition

            recyclerView.scrollToPosition(clubPosition)
            // Example: with 18 teams, rows 13 to 17 (0-based), the last five rows, trigger the
            // header collapse.
            if (clubPosition >= data.size - 5) {
                Bus.post(CollapseHeaderEvent())
            }
        }
    }

    private fun findClubPosition(tableData: List<TournamentStandingsResponse.TournamentTeamStandings>): Int {
        val clubId = Data.getClub().clubInfo.id
        for (i in 0 until tableData.size) {
            if (Util.areIntegersEqual(tableData[i].clubId, clubId)) {
                return i
            }
        }
        // A club that is not found falls back to row 0, which still counts as a change from -1 on
        // the first load.
        return 0
    }
}
