/*
 * Turns match facts and an optional squad into one flat list of rows for a RecyclerView: for each
 * of two teams, a header row, one row per starter and a single grouped row for the non-starters.
 * setData rebuilds the shared lists lineupItems and lineupPlayers in populateTeams, then
 * applyFacts attaches goals, cards and substitutions to the LineupPlayer objects in lineupPlayers
 * and pushes them into the rows, then applySquad links squad players, and only then notifies the
 * view. getItemViewType maps each row to type 0, 1 or 2; onCreateViewHolder inflates the matching
 * layout and onBindViewHolder fills it. Colours depend on whether a row's club id equals the id of
 * the club from Data.getClub().
 */
package de.galvovio.core.view.home.lineup;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.galvovio.core.EbApplication;
import de.galvovio.core.R;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.network.model.Card;
import de.galvovio.core.network.model.Club;
import de.galvovio.core.network.model.Emblem;
import de.galvovio.core.network.model.Goal;
import de.galvovio.core.network.model.MatchFactsResponse;
import de.galvovio.core.network.model.MatchPlayer;
import de.galvovio.core.network.model.MatchTeam;
import de.galvovio.core.network.model.Squad;
import de.galvovio.core.network.model.SquadPlayer;
import de.galvovio.core.network.model.Substitution;
import de.galvovio.core.view.home.lineup.model.LineupItem;
import de.galvovio.core.view.home.lineup.model.SquadHeaderItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Adapter that keeps two parallel lists: rows in display order, and per-player records that
 * collect match facts before those facts are copied into the rows.
 */
public class SingleListLineupsAdapter extends LineupsFragment.AbstractLineupAdapter<RecyclerView.ViewHolder> {

    /**
     * Rows indexed by adapter position; getItemCount, getItemViewType and onBindViewHolder all
     * read this list, so it must only change before notifyDataSetChanged.
     */
    @NonNull
    private ArrayList<LineupItem> lineupItems = new ArrayList<>();

    /**
     * One record per match player of both teams, starters and substitutes alike. These are
     * separate instances from the ones inside the rows, and goals, cards and substitutions are
     * attached here first.
     */
    @NonNull
    private ArrayList<LineupPlayer> lineupPlayers = new ArrayList<>();

    /**
     * Scans every squad player and sets the row player's squad player when the ids are equal or
     * the names match ignoring case, so the last match in squad order wins. A null squad player
     * ends the scan for this row, skipping any squad players after it.
     */
    private void linkSquadPlayers(@NonNull LineupItem item, @NonNull Squad squad) {
        if (squad.getPlayers() != null) {
            for (SquadPlayer player : squad.getPlayers() ) {
                if (player == null) {
                    return;
                }
                if (item.getPlayer() == null) {
                    return;
                }

                MatchPlayer matchPlayer = item.getPlayer().getMatchPlayer();

                if (matchPlayer.getId() == player.getId() || matchPlayer.equalsNamesIgnoringCase(player)) {
                    item.getPlayer().setSquadPlayer(player);
                }
            }
        }
    }

    /**
     * Starters each become their own row carrying the club emblem (a new empty Emblem if none),
     * the team name and the club id. Everyone else is gathered into one substitutes row appended
     * after the starters. Every player, starter or not, also gets a fresh LineupPlayer in
     * lineupPlayers.
     */
    private void addTeamItems(@NonNull MatchTeam team) {
        if (team.getPlayers() == null) {
            return;
        }

        final ArrayList<LineupPlayer> substitutes = new ArrayList<>();
        final Club club = team.getClub();
        // Falls back to 0 when the club or its id is missing, so such rows never count as the own
        // club unless that club's id is also 0.
        final int clubId = club != null && club.getId() != null ? club.getId().intValue() : 0;

        for (MatchPlayer player : team.getPlayers()) {
            if (player.getStatus() == MatchPlayer.Status.STARTER) {
                final LineupPlayer lineupPlayer = new LineupPlayer(player);
                lineupItems.add(new LineupItem(lineupPlayer, club != null && club.getEmblem() != null ? club.getEmblem() : new Emblem(), team.getName(), clubId, ""));
            } else {
                substitutes.add(new LineupPlayer(player));
            }
            lineupPlayers.add(new LineupPlayer(player));
        }

        // A team without non-starters gets no substitutes row at all, rather than an empty one.
        if (!substitutes.isEmpty()) {
            lineupItems.add(new LineupItem(true, substitutes, team.getName(), clubId));
        }
    }

    /**
     * Both lists are cleared first, so calling setData again rebuilds everything instead of
     * appending a second copy of each team.
     */
    private void populateTeams(@NonNull List<MatchTeam> teams) {
        lineupItems.clear();
        lineupPlayers.clear();

        for (MatchTeam team : orderTeams(teams)) {
            Club club = team.getClub();
            // The header row is only added when emblem, name and club id are all present;
            // otherwise the team's players follow directly without a header.
            if (club != null && club.getEmblem() != null && team.getName() != null && club.getId() != null) {
                lineupItems.add(new SquadHeaderItem(club.getEmblem(), team.getName(), club.getId().intValue()));
            }

            addTeamItems(team);
        }
    }

    /**
     * Reads a dimension resource as a raw float (resolving references) for use as an image alpha,
     * so the resource must hold a float value rather than a sized dimension.
     */
    private float getDimenFloat(@DimenRes int resId) {
        TypedValue value = new TypedValue();

        Resources resource = EbApplication.getInstance().getResources();
        resource.getValue(resId, value, true);

        return value.getFloat();
    }

    /**
     * Binds by the holder's view type, which matches getItemViewType for the same position. isSelf
     * compares the row's club id with the current club's id and chooses between paired colour
     * resources throughout.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LineupItem item = lineupItems.get(position);
        boolean isSelf = item.getClubId() == Data.getClub().getClubInfo().getId();

        switch (holder.getItemViewType()) {
            case 0:
                ViewHolderSegment viewHolderSegment = (ViewHolderSegment) holder;
                // Header rows are recycled, so the name is reset to an empty string rather than
                // left from a previous team.
                viewHolderSegment.teamNameView.setText(item.getClubName() != null ? item.getClubName() : "");

                if (item.getEmblemUrl() != null) {
                    Glide.with(viewHolderSegment.emblemView).load(item.getEmblemUrl()).into(viewHolderSegment.emblemView);
                }

                holder.itemView.setBackgroundColor(ContextCompat.getColor(EbApplication.getInstance(), isSelf ? R.color.u : R.color.v));

                break;

            case 1:
                LineupViewHolder lineupViewHolder = (LineupViewHolder) holder;
                LineupPlayer lineupPlayer = item.getPlayer();

                // A player row without a player returns before any view is set, leaving the
                // recycled holder showing whatever it displayed before.
                if (lineupPlayer == null) {
                    return;
                }

                final MatchPlayer player = lineupPlayer.getMatchPlayer();

                lineupViewHolder.backgroundLayout.setBackgroundColor(ContextCompat.getColor(EbApplication.getInstance(), isSelf ? R.color.w : R.color.x));

                lineupViewHolder.nameView.setText(player.getNicknameOrName());
                if (player.getUniformNumber() != null) {
                    lineupViewHolder.uniformNumberView.setVisibility(View.VISIBLE);
                    lineupViewHolder.uniformNumberView.setText(String.valueOf(player.getUniformNumber()));
                } else {
                    lineupViewHolder.uniformNumberView.setVisibility(View.GONE);
                }

                if (player.getPositionMatch() != null) {
                    lineupViewHolder.positionView.setText(player.getMatchPositionAsText(EbApplication.getInstance(), player.getPositionMatch()));
                } else {
                    lineupViewHolder.positionView.setText("");
                }

                loadItemImage(item, lineupViewHolder);

                // With no cards both badges are hidden, so a recycled row cannot keep badges from
                // another player.
                if (lineupPlayer.getCards().isEmpty()) {
                    lineupViewHolder.redCardLayout.setVisibility(View.INVISIBLE);
                    lineupViewHolder.yellowCardLayout.setVisibility(View.INVISIBLE);
                } else {
                    // Each card overwrites the badge state set by the one before it. A red card
                    // is bound again after the loop, so a later card cannot hide its badge.
                    for (Card redCard : lineupPlayer.getCards()) {
                        // Yellow and yellow-red cards share the yellow badge and differ only in
                        // icon; the count comes from the player's yellow card list, not from this
                        // loop.
                        if (redCard.getType().equals(Card.CardType.YellowCard)) {
                            bindYellowCard(lineupViewHolder, lineupPlayer.getYellowCards().size());
                            lineupViewHolder.yellowCardIconView.setImageResource(R.drawable.G);
                        } else if (redCard.getType().equals(Card.CardType.YellowRedCard)) {
                            bindYellowCard(lineupViewHolder, lineupPlayer.getYellowCards().size());
                            lineupViewHolder.yellowCardIconView.setImageResource(R.drawable.H);
                        } else if (redCard.getType().equals(Card.CardType.RedCard)) {
                            bindRedCard(lineupViewHolder, lineupPlayer);
                        } else {
                            lineupViewHolder.yellowCardLayout.setVisibility(View.INVISIBLE);
                            lineupViewHolder.redCardLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                    if (lineupPlayer.getNonRedCards().size() < lineupPlayer.getCards().size()) {
                        bindRedCard(lineupViewHolder, lineupPlayer);
                    }
                }

                ArrayList<Goal> goals = lineupPlayer.getNonOwnGoals();
                if (goals.isEmpty()) {
                    lineupViewHolder.goalsLayout.setVisibility(View.INVISIBLE);
                    // Width 0 together with INVISIBLE collapses the goals badge so it takes no
                    // space; the other branch restores WRAP_CONTENT because holders are reused.
                    // Locale.GERMANY fixes how the count's digits are formatted.
                    lineupViewHolder.goalsLayout.getLayoutParams().width = 0;
                } else {
                    lineupViewHolder.goalsLayout.setVisibility(View.VISIBLE);
                    lineupViewHolder.goalsLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

                    lineupViewHolder.goalsCountView.setText(String.format(Locale.GERMANY, "%d", goals.size()));
                }

                // Subbed-out is tested first, so a player who came on and later went off shows the
                // subbed-out icon.
                if (lineupPlayer.isSubbedOut()) {
                    lineupViewHolder.substitutionIconView.setVisibility(View.VISIBLE);
                    lineupViewHolder.substitutionIconView.setImageResource(R.drawable.F);
                } else if (lineupPlayer.isSubbedIn()) {
                    lineupViewHolder.substitutionIconView.setVisibility(View.VISIBLE);
                    lineupViewHolder.substitutionIconView.setImageResource(R.drawable.h);
                } else {
                    lineupViewHolder.substitutionIconView.setVisibility(View.GONE);
                }

                lineupViewHolder.dividerView.setBackgroundColor(ContextCompat.getColor(EbApplication.getInstance(), isSelf ? R.color.y : R.color.z));

                break;

            case 2:
                SubstituteViewHolder substituteViewHolder = (SubstituteViewHolder) holder;

                List<LineupPlayer> layouts = item.getPlayers();
                // The title is built from a format string resource with the team name as its
                // argument.
                substituteViewHolder.titleView.setText(String.format(substituteViewHolder.itemView.getContext().getString(R.string.t), item.getClubName()));

                substituteViewHolder.backgroundLayout.setBackgroundColor(ContextCompat.getColor(EbApplication.getInstance(), isSelf ? R.color.C : R.color.D));
                substituteViewHolder.titleLayout.setBackgroundColor(ContextCompat.getColor(EbApplication.getInstance(), isSelf ? R.color.A : R.color.B));

                // Recycled substitute rows still contain the views added at their last bind, so
                // both columns are emptied before new views are added.
                substituteViewHolder.leftColumn.removeAllViews();
                substituteViewHolder.rightColumn.removeAllViews();

                // The first (larger) half goes into the left column, the rest into the right one
                int index = 0;
                // Example: 5 substitutes give 5 - 5/2 = 5 - 2 = 3 in the left column and 2 in the
                // right; 4 give 2 and 2.
                int halfSize = layouts.size() - layouts.size() / 2;
                for (LineupPlayer layout : layouts) {
                    // A new view is created for each substitute on every bind instead of being
                    // reused.
                    LineupSubstitutionView substitutionView = new LineupSubstitutionView(substituteViewHolder.leftColumn.getContext());
                    substitutionView.bind(layout);

                    // index is incremented before the comparison, so it counts from 1 and the
                    // first halfSize players land on the left.
                    if (++index <= halfSize) {
                        substituteViewHolder.leftColumn.addView(substitutionView);
                    } else {
                        substituteViewHolder.rightColumn.addView(substitutionView);
                    }
                }

                substituteViewHolder.dividerView.setBackgroundColor(ContextCompat.getColor(EbApplication.getInstance(), isSelf ? R.color.y : R.color.z));

                break;
        }
    }

    /**
     * Uses the player image when its URL exists and does not contain "missing" (checked in lower
     * case), shown centred inside at one alpha value. Otherwise it falls back to the club emblem,
     * or to the placeholder drawable alone, shown fit-centred at a second alpha value.
     */
    private void loadItemImage(LineupItem item, LineupViewHolder lineupViewHolder) {
        String imageUrl = item.getImageUrl();
        ImageView imageView = lineupViewHolder.imageView;
        int alphaResId;

        if (imageUrl != null && !imageUrl.toLowerCase().contains("missing")) {
            Glide.with(imageView).load(item.getImageUrl()).placeholder(R.drawable.r).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            alphaResId = R.dimen.r;
        } else {
            RequestBuilder<Drawable> drawableRequestBuilder;
            if (item.getEmblemUrl() != null) {
                drawableRequestBuilder = Glide.with(imageView).load(item.getEmblemUrl()).placeholder(R.drawable.r);
            } else {
                drawableRequestBuilder = Glide.with(imageView).load(R.drawable.r);
            }

            drawableRequestBuilder.into(imageView);

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            alphaResId = R.dimen.s;
        }

        imageView.setAlpha(getDimenFloat(alphaResId));
    }

    /**
     * Shows the red badge with a fixed count of 1. The yellow badge stays visible beside it only
     * when the player also has yellow cards; otherwise it is collapsed to zero width.
     */
    private void bindRedCard(LineupViewHolder lineupViewHolder, LineupPlayer layout) {
        lineupViewHolder.redCardLayout.setVisibility(View.VISIBLE);

        if (layout.getYellowCards().isEmpty()) {
            lineupViewHolder.yellowCardLayout.setVisibility(View.INVISIBLE);
            lineupViewHolder.yellowCardLayout.getLayoutParams().width = 0;
        } else {
            lineupViewHolder.yellowCardLayout.setVisibility(View.VISIBLE);
            lineupViewHolder.yellowCardLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Always shows 1, however many red cards the player has.
        lineupViewHolder.redCardCountView.setText(String.format(Locale.GERMANY, "%d", 1));
    }

    /**
     * Shows the yellow badge with the given count and hides the red badge, which is why a red card
     * must be bound again after the card loop.
     */
    private void bindYellowCard(LineupViewHolder lineupViewHolder, int yellowCardsCount) {
        lineupViewHolder.yellowCardLayout.setVisibility(View.VISIBLE);
        lineupViewHolder.yellowCardLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lineupViewHolder.yellowCardCountView.setText(String.format(Locale.GERMANY, "%d", yellowCardsCount));

        lineupViewHolder.redCardLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Puts the configured club's team first. If the first team's club id equals the configured
     * club id, the list is kept as it is (all entries); otherwise only the first two teams are
     * taken, swapped. Fewer than two teams, or a null club on the first team, give an empty list,
     * so no rows are built.
     */
    @NonNull
    private ArrayList<MatchTeam> orderTeams(@NonNull List<MatchTeam> teams) {
        ArrayList<MatchTeam> ordered = new ArrayList<>();

        if (teams.isEmpty() || teams.size() <= 1) {
            return ordered;
        }

        Club club = teams.get(0).getClub();

        if (club != null) {
            if (Objects.equals(club.getId(), EbApplication.getInstance().getClubConfiguration().getClubId())) {
                ordered.addAll(teams);
            } else {
                ordered.add(teams.get(1));
                ordered.add(teams.get(0));
            }
        }
        return ordered;
    }

    /**
     * Adds the goal only to the first record whose match player id equals the given player's id;
     * the break stops duplicates from receiving it too.
     */
    private void addGoalToPlayer(@NonNull MatchPlayer player, @NonNull Goal goal) {
        for (LineupPlayer lineupPlayer : this.lineupPlayers) {
            if (lineupPlayer.getMatchPlayer().getId() == player.getId()) {
                lineupPlayer.getGoals().add(goal);
                break;
            }
        }
    }

    /**
     * Order matters: goals, cards and substitutions must be attached to lineupPlayers before
     * linkLineupPlayers copies them into the rows; run earlier, the rows would receive records
     * still lacking those facts.
     */
    private void applyFacts(@NonNull MatchFactsResponse.MatchFacts facts) {
        applyGoals(facts);
        applyCards(facts);
        applySubstitutions(facts);
        linkLineupPlayers(facts);
    }

    /**
     * For every player in the facts, each record with the same id is pushed into the rows, so a
     * row is updated once per matching record.
     */
    private void linkLineupPlayers(@NonNull MatchFactsResponse.MatchFacts facts) {
        for (MatchTeam team : facts.getTeams()) {
            if (team.getPlayers() != null) {
                for (MatchPlayer player : team.getPlayers()) {
                    for (LineupPlayer lineupPlayer : this.lineupPlayers) {
                        if (lineupPlayer.getMatchPlayer().getId() == player.getId()) {
                            updatePlayerItems(player, lineupPlayer);
                        }
                    }
                }
            }
        }
    }

    /**
     * A record matching either the outgoing or the incoming player id gets the substitution. A
     * player named in several substitutions is passed each one in list order. Null entries on
     * either side are skipped.
     */
    private void applySubstitutions(@NonNull MatchFactsResponse.MatchFacts facts) {
        if (facts.getSubstitutions() == null) {
            return;
        }

        for (Substitution substitution : facts.getSubstitutions()) {
            for (LineupPlayer lineupPlayer : this.lineupPlayers) {
                if (lineupPlayer == null || substitution == null) {
                    continue;
                }

                if (lineupPlayer.getPlayerId().equals(substitution.getPlayerOutId()) || lineupPlayer.getPlayerId().equals(substitution.getPlayerInId())) {
                    lineupPlayer.setSubstitution(substitution);
                }
            }
        }
    }

    /**
     * Each card is appended to every record whose player id equals the card's player id. Cards
     * without a matching record are dropped.
     */
    private void applyCards(@NonNull MatchFactsResponse.MatchFacts facts) {
        if (facts.getCards() == null) {
            return;
        }

        for (Card card : facts.getCards()) {
            for (LineupPlayer lineupPlayer : this.lineupPlayers) {
                if (card != null && lineupPlayer.getMatchPlayer().getId() == card.getPlayerId()) {
                    lineupPlayer.getCards().add(card);
                }
            }
        }
    }

    /**
     * A goal is only attached if its scorer appears among the teams' players; goals by anyone else
     * are ignored.
     */
    private void applyGoals(@NonNull MatchFactsResponse.MatchFacts facts) {
        if (facts.getGoals() == null) {
            return;
        }

        for (Goal goal : facts.getGoals()) {
            for (MatchTeam team : facts.getTeams()) {
                if (team.getPlayers() != null) {
                    for (MatchPlayer player : team.getPlayers()) {
                        if (player != null && player.getId() == goal.getPlayerId()) {
                            addGoalToPlayer(player, goal);
                        }
                    }
                }
            }
        }
    }

    /**
     * Header rows are skipped. A starter row whose player id matches has its player replaced by
     * the record itself, so it shows the attached facts. Inside a substitutes row, each matching
     * entry instead receives the record's goals, cards and substitution, because entries of that
     * row are kept as separate objects.
     */
    private void updatePlayerItems(@NonNull MatchPlayer player, @NonNull LineupPlayer lineupPlayer) {
        for (LineupItem item : this.lineupItems) {
            if (item.isSelected()) {
                continue;
            }

            if (!item.isSubstitute()) {
                if (item.getPlayer() != null && item.getPlayer().getPlayerId() == player.getId()) {
                    item.setPlayer(lineupPlayer);
                }

                continue;
            }

            for (LineupPlayer item2 : item.getPlayers()) {
                if (item2.getPlayerId() == player.getId()) {
                    item2.setGoals(lineupPlayer.getGoals());
                    item2.setCards(lineupPlayer.getCards());
                    item2.setSubstitution(lineupPlayer.getSubstitution());
                }
            }
        }
    }

    /**
     * Inflates one layout per view type, matching the values returned by getItemViewType. Any
     * other type leaves the holder null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.E0, parent, false);
                viewHolder = new ViewHolderSegment(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.F0, parent, false);
                viewHolder = new LineupViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.M0, parent, false);
                viewHolder = new SubstituteViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * When facts or their teams are null, the rows from the last call stay as they were and only
     * the squad is applied to them. notifyDataSetChanged is used because the whole list may have
     * been replaced.
     */
    @Override
    public void setData(@Nullable MatchFactsResponse.MatchFacts facts, Squad squad) {
        if (facts != null && facts.getTeams() != null) {
            populateTeams(facts.getTeams());
            applyFacts(facts);
        }
        applySquad(squad);
        notifyDataSetChanged();
    }


    /**
     * Public so the squad can be linked to the current rows on its own; it does not notify the
     * view, so a caller using it directly must refresh the list itself.
     */
    public void applySquad(@Nullable Squad squad) {
        if (squad != null && squad.getPlayers() != null) {
            for (LineupItem lineupItem : lineupItems) {
                linkSquadPlayers(lineupItem, squad);
            }
        }
    }

    /**
     * Returns the adapter's own row list, not a copy, so changes made through it affect what is
     * bound.
     */
    @Override
    public List<?> getAdapterData() {
        return lineupItems;
    }

    @Override
    public int getItemCount() {
        return lineupItems.size();
    }

    /**
     * Rows flagged as selected are headers (0) and are checked first, so a row flagged both ways
     * is still a header; substitute rows are 2, everything else is a single player (1).
     */
    @Override
    public int getItemViewType(int position) {
        if (lineupItems.get(position).isSelected()) {
            return 0;
        } else if (lineupItems.get(position).isSubstitute()) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Looks up the team name and emblem views once per inflated header so binding needs no
     * lookups.
     */
    static class ViewHolderSegment extends RecyclerView.ViewHolder {
        TextView teamNameView;
        ImageView emblemView;

        ViewHolderSegment(View view) {
            super(view);
            this.teamNameView = view.findViewById(R.id.O0);
            this.emblemView = view.findViewById(R.id.N0);
        }
    }

    /**
     * Looks up all views of a player row once at creation. The card and goal layouts are also
     * resized directly through their layout params when bound.
     */
    static class LineupViewHolder extends RecyclerView.ViewHolder {
        TextView uniformNumberView;
        TextView nameView;
        TextView positionView;
        ImageView imageView;
        RelativeLayout backgroundLayout;
        LinearLayout goalsLayout;
        LinearLayout yellowCardLayout;
        LinearLayout redCardLayout;
        TextView redCardCountView;
        TextView yellowCardCountView;
        TextView goalsCountView;
        ImageView substitutionIconView;
        ImageView yellowCardIconView;
        View dividerView;

        LineupViewHolder(@NonNull View view) {
            super(view);
            this.uniformNumberView = view.findViewById(R.id.T1);
            this.nameView = view.findViewById(R.id.S1);
            this.positionView = view.findViewById(R.id.U1);
            this.imageView = view.findViewById(R.id.V1);
            this.backgroundLayout = view.findViewById(R.id.R1);
            this.goalsLayout = view.findViewById(R.id.o0);
            this.yellowCardLayout = view.findViewById(R.id.z5);
            this.redCardLayout = view.findViewById(R.id.l2);
            this.redCardCountView = view.findViewById(R.id.E1);
            this.yellowCardCountView = view.findViewById(R.id.F1);
            this.goalsCountView = view.findViewById(R.id.D1);
            this.substitutionIconView = view.findViewById(R.id.Y1);
            this.yellowCardIconView = view.findViewById(R.id.y5);
            this.dividerView = view.findViewById(R.id.X1);
        }
    }

    /**
     * Holds the title, the background and the two columns that substitute views are split between.
     */
    static class SubstituteViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        LinearLayout titleLayout;
        LinearLayout backgroundLayout;
        LinearLayout leftColumn;
        LinearLayout rightColumn;
        View dividerView;

        SubstituteViewHolder(@NonNull View view) {
            super(view);
            this.titleView = view.findViewById(R.id.a4);
            titleLayout = view.findViewById(R.id.Y3);
            backgroundLayout = view.findViewById(R.id.Z3);
            leftColumn = view.findViewById(R.id.W3);
            rightColumn = view.findViewById(R.id.X3);
            dividerView = view.findViewById(R.id.d4);
        }
    }
}
