/*
 * Turns a list of matches into a flat list of RecyclerView rows, with a date header before each
 * run of matches that share a start time. buildItems fills two structures that must stay in step:
 * items holds each row's data and viewTypes maps each row position to 0 for a header or 1 for a
 * match. getItemCount and getItemViewType read viewTypes, while onBindViewHolder and
 * getAdapterData read items. setFixtures rebuilds both and refreshes the list, and header rows
 * implement StickyHeader so a sticky layout manager can pin them.
 */
package de.galvovio.core.view.matchCenter.matchDayFixtures;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.bumptech.glide.Glide;

import de.galvovio.core.R;
import de.galvovio.core.network.model.Club;
import de.galvovio.core.network.model.Match;
import de.galvovio.core.network.model.MatchTeam;
import de.galvovio.core.network.model.Score;
import de.galvovio.core.view.matchCenter.BaseFixturesAdapter;
import de.galvovio.core.view.viewUtil.DateTextView;
import de.galvovio.core.view.viewUtil.TextViewFunctionsKt;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class MatchDayFixturesAdapter extends BaseFixturesAdapter<MatchDayFixturesAdapter.RowHolder>
    implements StickyHeaderHandler {

    /**
     * A common holder type, so that the adapter's type parameter covers both header and match
     * rows.
     */
    static class RowHolder extends RecyclerView.ViewHolder {

        RowHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static class DataHolder extends RowHolder {

        @NonNull
        final TextView homeName;

        final TextView awayName;

        final TextView scoreText;

        final ImageView homeEmblem;

        final ImageView awayEmblem;

        DataHolder(@NonNull View itemView) {
            super(itemView);
            homeName = itemView.findViewById(R.id.O);
            awayName = itemView.findViewById(R.id.M);
            scoreText = itemView.findViewById(R.id.S);
            homeEmblem = itemView.findViewById(R.id.P);
            awayEmblem = itemView.findViewById(R.id.N);
        }
    }

    private static class HeaderHolder extends RowHolder {

        final DateTextView dateView;

        HeaderHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.Q);
        }
    }

    /**
     * Wraps the payload of one row, which is a DateTime for headers and a Match for matches.
     */
    private static abstract class Data<T> {

        @NonNull
        private final T item;

        public Data(@NonNull T item) {
            this.item = item;
        }

        @NonNull
        public T getItem() {
            return item;
        }
    }

    /**
     * Header items implement StickyHeader, which is how the sticky layout finds them among the
     * items returned by getAdapterData().
     */
    private static class HeaderData extends Data<DateTime> implements StickyHeader {

        HeaderData(DateTime item) {
            super(item);
        }
    }

    private static class MatchData extends Data<Match> {

        MatchData(Match item) {
            super(item);
        }
    }

    /**
     * Keys are row positions filled contiguously from 0, so size() equals the row count and every
     * position below it has an entry.
     */
    @NonNull
    private SparseIntArray viewTypes = new SparseIntArray();

    @NonNull
    private List<Data<?>> items = new ArrayList<>();

    /**
     * Both colors are resolved once here and applied to the score text on each bind.
     */
    private final int liveColor;
    private final int defaultColor;

    public MatchDayFixturesAdapter(Context context) {
        Resources resources = context.getResources();
        liveColor = resources.getColor(R.color.o);
        defaultColor = resources.getColor(R.color.n);
    }

    /**
     * Walks the rows in order and returns the row index, headers included, of the first match that
     * starts in the future, or otherwise of the last match row. For example, rows [header, past
     * match, header, future match] give 3, all-past rows [header, match, match] give 2, and no
     * rows give 0.
     */
    @Override
    public int fixtureCount() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            Data data = items.get(i);
            if (data instanceof MatchData) {
                Match match = ((MatchData) data).getItem();
                if (match.getStartDateTime().isAfterNow()) {
                    return i;
                }
                count = i;
            }
        }
        return count;
    }

    @Override
    public void setFixtures(@NonNull List<Match> matches) {
        // Both structures are cleared together so that positions in viewTypes and items keep
        // matching.
        items.clear();
        viewTypes.clear();

        // buildItems reads matches.get(0), so an empty list skips it and leaves zero rows.
        if (!matches.isEmpty()) {
            buildItems(matches);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Match match;
        DateTime dateTime;
        if (items != null && items.get(position) != null) {
            // The casts hold because a HeaderHolder is only created for view type 0, which
            // buildItems assigns only to HeaderData positions, and a DataHolder is created for
            // type 1, which goes only to MatchData.
            if (holder instanceof HeaderHolder) {
                dateTime = ((HeaderData) items.get(position)).getItem();
                bindDate((HeaderHolder) holder, dateTime);
            }
            if (holder instanceof DataHolder) {
                match = ((MatchData) items.get(position)).getItem();
                bindMatch((DataHolder) holder, match);
            }
        }
    }

    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 marks a date header, and any other value inflates a match row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.s0, parent, false);

            return new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.t0, parent, false);

            View columnView = view.findViewById(R.id.S);
            // The score view's background is set once when the holder is created, not on every
            // bind.
            columnView.setBackgroundResource(R.drawable.A);
            return new DataHolder(view);
        }
    }

    /**
     * The sticky header library scans this list for StickyHeader instances. The live list is
     * returned, so it reflects the latest setFixtures.
     */
    @Override
    public List<?> getAdapterData() {
        return items;
    }

    @Override
    public int getItemCount() {
        // This equals items.size() because every add to items is paired with a put at the same
        // position.
        return viewTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // SparseIntArray.get returns 0 for a missing key, which would mean a header, but every
        // valid position has an entry.
        return viewTypes.get(position);
    }
    private void bindDate(@NonNull HeaderHolder holder, @Nullable DateTime dateTime) {
        if (dateTime != null) {
            holder.dateView.setDate(dateTime.getMillis());
        }
    }

    private void bindMatch(@NonNull DataHolder holder, @Nullable Match match) {
        if (match != null) {
            MatchTeam homeTeam = match.getHomeTeam();
            MatchTeam awayTeam = match.getAwayTeam();

            // When either team is missing, nothing in the holder is changed.
            if (homeTeam != null && awayTeam != null) {
                holder.homeName.setText(homeTeam.getName());
                holder.awayName.setText(awayTeam.getName());

                Club homeClub = homeTeam.getClub();
                if (homeClub != null) {
                    Glide.with(holder.homeEmblem).load(homeClub.getEmblem().getMediumImageUrl()).into(holder.homeEmblem);
                }

                Club awayClub = awayTeam.getClub();
                if (awayClub != null) {
                    Glide.with(holder.awayEmblem).load(awayClub.getEmblem().getMediumImageUrl()).into(holder.awayEmblem);
                }

                Score homeScore = homeTeam.getScore();
                Score awayScore = awayTeam.getScore();

                // Both final scores are passed only when both teams have a score. Otherwise null
                // is passed for both, as for a null match.
                if (homeScore != null && awayScore != null) {
                    TextViewFunctionsKt.setSpacedScoreText(holder.scoreText, homeScore.getFinalScore(), awayScore.getFinalScore());
                } else {
                    TextViewFunctionsKt.setSpacedScoreText(holder.scoreText, null, null);
                }

                // The color is set on every bind, so a recycled row drops the color of the match
                // it showed before.
                holder.scoreText.setTextColor(match.isLive() ? liveColor : defaultColor);
            }
        } else {
            holder.homeName.setText("");
            holder.awayName.setText("");
            TextViewFunctionsKt.setSpacedScoreText(holder.scoreText, null, null);
        }
    }

    /**
     * Requires a non-empty list and keeps its order, adding a header whenever a match's start
     * instant differs from the previous match's. For example, starts 15:30, 15:30, 18:30 give rows
     * header, match, match, header, match, with viewTypes {0:0, 1:1, 2:1, 3:0, 4:1}. Unsorted
     * starts A, B, A give three headers.
     */
    private void buildItems(@NonNull List<Match> matches) {
        Match currentMatch = matches.get(0);
        // Add first date header
        viewTypes.put(items.size(), 0);
        items.add(new HeaderData(currentMatch.getStartDateTime()));
        // Add first element
        viewTypes.put(items.size(), 1);
        items.add(new MatchData(currentMatch));
        for (int i = 1; i < matches.size(); i++) {
            Match nextMatch = matches.get(i);
            // Start times are compared as exact millisecond instants, so two kick-off times on the
            // same day get separate headers.
            if (currentMatch.getStartDateTime().getMillis() != nextMatch.getStartDateTime().getMillis()) {
                // Add a new date header when the start time changes
                viewTypes.put(items.size(), 0);
                items.add(new HeaderData(nextMatch.getStartDateTime()));
            }
            viewTypes.put(items.size(), 1);
            items.add(new MatchData(nextMatch));
            currentMatch = nextMatch;
        }
    }
}
