/*
 * Shows the lineups of every team in the match facts as one scrolling RecyclerView list. setData
 * wraps each team in a LineupTeam and attaches cards, goals and substitutions to its players. It
 * then appends a fixed run of items for that team: header, formation, substitutions header, one
 * item per substitution, reserves header and reserves. getItemViewType turns each item class into
 * an integer, onCreateViewHolder turns that integer into a layout and holder, and onBindViewHolder
 * passes the item to the holder's bind. EbApplication.isCurrentClub, applied to the team's club
 * id, decides the local or opponent variant of each item, header color and reserve layout.
 */
package de.galvovio.core.view.home.lineup

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.galvovio.core.EbApplication
import de.galvovio.core.R
import de.galvovio.core.network.model.MatchFactsResponse
import de.galvovio.core.network.model.MatchPlayer
import de.galvovio.core.network.model.Squad
import de.galvovio.core.network.model.Substitution
import de.galvovio.core.view.viewUtil.genericViews.ArrowedHeaderView
import de.galvovio.core.view.viewUtil.genericViews.FormationPitchView
import de.galvovio.core.view.viewUtil.genericViews.LineupPlayerView
import de.galvovio.core.view.viewUtil.genericViews.ShapeImageView

class CombinedLineupsAdapter : LineupsFragment.AbstractLineupAdapter<CombinedLineupsAdapter.TeamViewHolder>() {
    /**
     * Every item carries its team, so holders read all their data from the item; the subclasses
     * below only decide which view type an item gets.
     */
    open class ListItem(val team: LineupTeam)

    private class LocalTeamHeaderItem(team: LineupTeam) : ListItem(team)
    private class OpponentTeamHeaderItem(team: LineupTeam) : ListItem(team)
    private class LocalTeamFormationItem(team: LineupTeam) : ListItem(team)
    private class OpponentTeamFormationItem(team: LineupTeam) : ListItem(team)
    private class TeamSubstitutionsHeaderItem(team: LineupTeam) : ListItem(team)
    /**
     * Abstract so TeamSubstitutionHolder can bind both the local and the opponent substitution
     * items with a single type check.
     */
    abstract class TeamSubstitutionItem(team: LineupTeam, val substitution: Substitution) : ListItem(team)
    private class LocalTeamSubstitutionItem(team: LineupTeam, substitution: Substitution) : TeamSubstitutionItem(team, substitution)
    private class OpponentTeamSubstitutionItem(team: LineupTeam, substitution: Substitution) : TeamSubstitutionItem(team, substitution)
    private class TeamReservesHeaderItem(team: LineupTeam) : ListItem(team)
    private class TeamReservesItem(team: LineupTeam) : ListItem(team)

    /**
     * Replaced on each setData and kept so applySquad can reach the players afterwards; if
     * applySquad runs before any setData, it finds no team.
     */
    private var lineupTeams: List<LineupTeam> = emptyList()
    /**
     * Display order: adapter positions index straight into this list.
     */
    private var items: MutableList<ListItem> = mutableListOf()

    /**
     * Base holder that binds a single list item.
     */
    abstract class TeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(listItem: ListItem)
    }

    /**
     * Base holder that styles the header based on whether the team is the local or the opponent team.
     */
    abstract class BaseTeamHeaderHolder(itemView: View) : TeamViewHolder(itemView) {
        /**
         * Resolves the header background color for the local or opponent team.
         */
        @ColorInt
        private fun resolveHeaderColor(team: LineupTeam): Int {
            // The current club gets color i and every other club gets color h, so a recycled
            // header is recolored on every bind.
            return ContextCompat.getColor(
                itemView.context,
                if (EbApplication.isCurrentClub(team.club?.id)) {
                    R.color.i
                } else {
                    R.color.h
                }
            )
        }

        /**
         * Applies the local or opponent header color to the header background and its arrow.
         */
        @CallSuper
        override fun bind(listItem: ListItem) {
            val headerColor = resolveHeaderColor(listItem.team)
            val headerBackgroundDrawable = ColorDrawable(headerColor)
            // The same color fills both the header background and its arrow, so the two always
            // match.
            itemView.findViewById<LinearLayout>(R.id.c).background = headerBackgroundDrawable
            itemView.findViewById<ShapeImageView>(R.id.e).setImageDrawable(ColorDrawable(headerColor))
        }
    }

    /**
     * Holder for team headers showing the team name and emblem.
     */
    protected class TeamHeaderHolder(itemView: View) : TeamViewHolder(itemView) {
        override fun bind(listItem: ListItem) {
            itemView.findViewById<TextView>(R.id.f).text = listItem.team.teamName
            // The emblem is set visible on every bind. A missing club or emblem gives Glide a null
            // URL.
            itemView.findViewById<AppCompatImageView>(R.id.d).visibility = View.VISIBLE
            Glide.with(itemView)
                .load(listItem.team.club?.emblem?.mediumImageUrl)
                .into(itemView.findViewById<AppCompatImageView>(R.id.d))
        }
    }
    /**
     * Holder that renders the formation background and positions all players accordingly in these backgrounds.
     */
    protected inner class TeamFormationHolder(itemView: View) : TeamViewHolder(itemView) {
        override fun bind(listItem: ListItem) {
            // The pitch drawable is reset on each bind before FormationPitchView places the team's
            // players.
            itemView.findViewById<ImageView>(R.id.B0).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.j))
            itemView.findViewById<FormationPitchView>(R.id.C0).setTeam(listItem.team)
        }
    }

    /**
     * Holder for substitution section headers.
     */
    protected inner class TeamSubstitutionsHeaderHolder(itemView: View) : BaseTeamHeaderHolder(itemView) {
        override fun bind(listItem: ListItem) {
            super.bind(listItem)
            // The team name is inserted as the argument of string resource O.
            itemView.findViewById<ArrowedHeaderView>(R.id.J0).text = itemView.context.getString(R.string.O, listItem.team.teamName)
        }
    }

    /**
     * Holder that renders a single substitution entry.
     */
    protected inner class TeamSubstitutionHolder(itemView: View) : TeamViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        override fun bind(listItem: ListItem) {
            // Items of any other type bind nothing, so a recycled view would keep what it showed
            // before.
            if (listItem is TeamSubstitutionItem) {
                // Minutes get an apostrophe appended, e.g. 67 becomes 67'.
                itemView.findViewById<View>(R.id.K0)
                    .findViewById<TextView>(R.id.K0).text = listItem.substitution.minutesElapsed.toString() + '\''
                // single throws unless exactly one player of the team matches the incoming id, and
                // the next line has the same rule for the outgoing id.
                itemView.findViewById<LineupPlayerView>(R.id.L0).setLineupPlayer(listItem.team.players.single { it.playerId == listItem.substitution.playerInId })
                itemView.findViewById<LineupPlayerView>(R.id.M0).setLineupPlayer(listItem.team.players.single { it.playerId == listItem.substitution.playerOutId })
            }
        }
    }

    /**
     * Holder for reserve section headers.
     */
    protected inner class TeamReservesHeaderHolder(itemView: View) : BaseTeamHeaderHolder(itemView) {
        override fun bind(listItem: ListItem) {
            super.bind(listItem)
            itemView.findViewById<ArrowedHeaderView>(R.id.J0).text = itemView.context.getString(R.string.N, listItem.team.teamName)
        }
    }

    /**
     * Holder that lays out a team's reserve players in two alternating columns.
     */
    protected inner class TeamReservesHolder(itemView: View) : TeamViewHolder(itemView) {
        override fun bind(listItem: ListItem) {
            // Both columns are emptied first because holders are recycled; without this, reserves
            // from an earlier bind would pile up.
            itemView.findViewById<LinearLayout>(R.id.H0).removeAllViews()
            itemView.findViewById<LinearLayout>(R.id.I0).removeAllViews()

            // Reserves are substitutes with no substitution attached. Substitutes who came on were
            // given a substitution in setData and are left out.
            listItem.team.players
                .filter { it.matchPlayer.status == MatchPlayer.Status.SUBSTITUTE && it.substitution == null }
                .forEachIndexed { index, lineupPlayer ->
                    val holderLayoutId = if (EbApplication.isCurrentClub(listItem.team.club?.id)) {
                        R.layout.P
                    } else {
                        R.layout.R
                    }
                    // The row is inflated without a parent and then added to a column. The current
                    // club uses layout P and every other club uses R.
                    val view = View.inflate(itemView.context, holderLayoutId, null)
                    // Even indexes fill H0 and odd ones fill I0. Five reserves give indexes 0, 2
                    // and 4 on the left and 1 and 3 on the right.
                    val parent = if (index % 2 == 0) {
                        itemView.findViewById<LinearLayout>(R.id.H0)
                    } else {
                        itemView.findViewById<LinearLayout>(R.id.I0)
                    }
                    parent.addView(view)
                    view.findViewById<LineupPlayerView>(R.id.G0).setLineupPlayer(lineupPlayer)
                }
        }
    }

    /**
     * Creates a view holder model based on the item type which is determined by the position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // These numbers must match getItemViewType; a number with no branch here reaches the
            // exception below.
            0 -> TeamHeaderHolder(inflater.inflate(R.layout.H0, parent, false)) // local team header
            1 -> TeamHeaderHolder(inflater.inflate(R.layout.J0, parent, false)) // opponent team header
            2 -> TeamFormationHolder(inflater.inflate(R.layout.G0, parent, false)) // local team formation
            3 -> TeamFormationHolder(inflater.inflate(R.layout.I0, parent, false)) // opponent team formation
            // Both section headers share layout K0; only their holder's text differs.
            4 -> TeamSubstitutionsHeaderHolder(inflater.inflate(R.layout.K0, parent, false))
            5 -> TeamSubstitutionHolder(inflater.inflate(R.layout.Q, parent, false)) // local team substitution
            6 -> TeamSubstitutionHolder(inflater.inflate(R.layout.S, parent, false)) // opponent team substitution
            7 -> TeamReservesHeaderHolder(inflater.inflate(R.layout.K0, parent, false))
            8 -> TeamReservesHolder(inflater.inflate(R.layout.U, parent, false))
            else -> throw RuntimeException("Not implemented or item type: $viewType")
        }
    }

    /**
     * All binding logic lives in the holders; the adapter only looks up the item at the position.
     */
    override fun onBindViewHolder(holder: TeamViewHolder, position: Int) = holder.bind(items[position])
    override fun getItemCount(): Int = items.size
    /**
     * Exposes the same list the adapter binds from, not a copy.
     */
    override fun getAdapterData(): List<*> = items

    /**
     * Maps each list item to its view type.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is LocalTeamHeaderItem -> 0
        is OpponentTeamHeaderItem -> 1
        is LocalTeamFormationItem -> 2
        is OpponentTeamFormationItem -> 3
        is TeamSubstitutionsHeaderItem -> 4
        is LocalTeamSubstitutionItem -> 5
        is OpponentTeamSubstitutionItem -> 6
        is TeamReservesHeaderItem -> 7
        is TeamReservesItem -> 8
        else -> throw RuntimeException("Not implemented or invalid list item type: ${items[position]::class.java.simpleName}")
    }

    /**
     * Builds the mutable list of immutable view models needed by this adapter.
     */
    override fun setData(facts: MatchFactsResponse.MatchFacts?, squad: Squad?) {
        // A new list replaces the old one, so items from earlier calls never mix with new ones.
        items = mutableListOf()
        // Null facts or a null team list give no teams and therefore zero items.
        lineupTeams = (facts?.teams ?: emptyList()).map { LineupTeam(it) }
        for (team in lineupTeams) {
            facts?.apply {
                // Every card and goal is checked against every team. It is attached only where
                // exactly one player of that team has the id, so events for the other team's
                // players are skipped.
                cards?.forEach { card -> team.players.singleOrNull { it.playerId == card.playerId }?.cards?.add(card) }
                goals?.forEach { goal -> team.players.singleOrNull { it.playerId == goal.playerId }?.goals?.add(goal) }
                // Only this team's substitutions are considered. Both the incoming and the
                // outgoing player get the substitution, which the reserves filter and the
                // substitution rows rely on.
                substitutions
                    ?.filter { it.teamId == team.teamId }
                    ?.forEach { substitution ->
                        team.players
                            .filter { it.playerId == substitution.playerInId || it.playerId == substitution.playerOutId }
                            .onEach { it.substitution = substitution }
                    }
            }

            // This check, not home or away, chooses the local or opponent item classes.
            val currentClubIsHomeTeam = EbApplication.isCurrentClub(team.club?.id)
            items.add(if (currentClubIsHomeTeam) LocalTeamHeaderItem(team) else OpponentTeamHeaderItem(team))
            items.add(if (currentClubIsHomeTeam) LocalTeamFormationItem(team) else OpponentTeamFormationItem(team))
            items.add(TeamSubstitutionsHeaderItem(team))
            // Substitution items follow their header in source order. A team with three
            // substitutions yields eight items in total, and with none the header stands alone.
            facts?.substitutions
                ?.filter { it.teamId == team.teamId }
                ?.forEach { substitution ->
                    items.add(
                        if (currentClubIsHomeTeam) {
                            LocalTeamSubstitutionItem(team, substitution)
                        } else {
                            OpponentTeamSubstitutionItem(team, substitution)
                        }
                    )
                }

            items.add(TeamReservesHeaderItem(team))
            items.add(TeamReservesItem(team))
        }
        // applySquad runs on the freshly built teams and notifies by itself, so the adapter is
        // notified twice.
        applySquad(squad)
        notifyDataSetChanged()
    }

    /**
     * Attaches squad player details to the lineup of the squad's club.
     */
    fun applySquad(squad: Squad?) {
        // A null squad or null player list changes nothing, but the list is still refreshed below.
        if (squad != null && squad.players != null) {
            // Squad data is applied only when exactly one lineup team has the squad's club id.
            // Each player receives the one squad player with the same id, or null if there is none
            // or several.
            lineupTeams.singleOrNull { it.club?.id == squad.club?.id }?.players?.forEach { player ->
                player.setSquadPlayer(squad.players?.singleOrNull { it.id == player.playerId })
            }
        }
        notifyDataSetChanged()
    }

    companion object
}
