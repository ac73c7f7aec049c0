/*
 * Binds one team row of a tournament ranking table. Three variables are stored by setters: the
 * ranking entry, a list passed to the club-name adapter, and a click listener. Each setter sets
 * one dirty bit and requests a rebind: bit 1 for the ranking, 2 for the list, 4 for the listener,
 * and 8 for the full refresh set by invalidateAll, which the constructor calls. executeBindings
 * later takes and clears those bits under the object lock and pushes values into the views through
 * the app's binding adapters. Row clicks go through one callback that reads the current listener
 * and ranking when the click happens.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.MatchCenterBindingAdapterKt;
import de.valvator.android.bindingadapter.RankingBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.rankings.TeamTournamentRanking;
import de.valvator.android.generated.callback.OnClickListener;
import de.valvator.android.recyclerview.ItemClickListener;

import java.util.List;

/**
 * Implementing OnClickListener.Listener lets the callback created in the constructor route clicks
 * back to _internalCallbackOnClick.
 */
public class ItemTournamentRankingTeamsBindingImpl extends ItemTournamentRankingTeamsBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots 15 to 19 in the
     * bindings array, so mapBindings can place them for the base-class fields.
     */
    private static final SparseIntArray VIEW_IDS;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 8 before any
     * binding pass runs.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    /**
     * Created once with callback id 1 and attached only on the full-refresh pass, since it never
     * needs replacing.
     */
    private final View.OnClickListener clickCallback;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.param_5_2, 15);
        VIEW_IDS.put(R.id.param_8, 16);
        VIEW_IDS.put(R.id.param_5_3, 17);
        VIEW_IDS.put(R.id.param_6_2, 18);
        VIEW_IDS.put(R.id.param_7, 19);
    }

    public ItemTournamentRankingTeamsBindingImpl(DataBindingComponent component, View root) {
        // 20 is the size of the bindings array: slot 0 is the root layout, slots 1 to 14 hold the
        // views whose tags are cleared below, and 15 to 19 come from VIEW_IDS.
        this(component, root, ViewDataBinding.mapBindings(component, root, 20, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ItemTournamentRankingTeamsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (Group) bindings[8], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[16], (TextView) bindings[5], (Guideline) bindings[15], (TextView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[14], (TextView) bindings[7], (ImageView) bindings[13], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[9]);
        this.detailsGroup.setTag(null);
        this.logoImage.setTag(null);
        this.teamNameText.setTag(null);
        this.goalDifferenceText.setTag(null);
        this.goalsText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.matchesPlayedText.setTag(null);
        this.positionText.setTag(null);
        this.trendIcon.setTag(null);
        this.trendIndicator.setTag(null);
        this.pointsText.setTag(null);
        this.highlightIcon.setTag(null);
        this.drawsText.setTag(null);
        this.lossesText.setTag(null);
        this.winsText.setTag(null);
        setRootTag(root);
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any unprocessed bit, including the initial -1, means a binding pass is still due.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: bit 8 alone makes executeBindings treat every value as
            // changed, because both masks, 9 and 11, contain it.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base class is 0, so no observable fields are
        // registered and there are no field changes to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        // An unknown id falls through to false so the caller can tell this layout lacks that
        // variable; a wrong object type for a known id throws ClassCastException.
        if (BR.item == variableId) {
            setRanking((TeamTournamentRanking) data);
        } else if (BR.clubNameModifiers == variableId) {
            setItems((List) data);
        } else if (BR.clickListener != variableId) {
            return false;
        } else {
            setListener((ItemClickListener) data);
        }
        return true;
    }

    public void setListener(ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 4 is not tested in executeBindings, because the click callback reads mListener
            // at click time; a new listener therefore needs no view update.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public void setItems(List items) {
        this.mItems = items;
        synchronized (this) {
            // Bit 2 re-runs only the club-name binding, the one place the list is used.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.clubNameModifiers);
        super.requestRebind();
    }

    public void setRanking(TeamTournamentRanking ranking) {
        this.mRanking = ranking;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int id, View callbackArg_0) {
        ItemClickListener listener = this.mListener;
        // Both fields are read when the click happens, so a click after setRanking reports the new
        // entry; with no listener the click is dropped. The callback id is ignored because only id
        // 1 exists.
        TeamTournamentRanking ranking = this.mRanking;
        if (listener != null) {
            listener.onItemClick(callbackArg_0, ranking);
        }
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized (this) {
            flag = this.dirtyFlags;
            // Reading and clearing in one locked step means a setter running during this pass
            // leaves its bit for the next pass instead of losing it.
            this.dirtyFlags = 0;
        }
        boolean detailsVisible = false;
        int goalsScored = 0;
        int goalsConceded = 0;
        int matchesPlayed = 0;
        int losses = 0;
        int wins = 0;
        boolean highlighted = false;
        int goalDifference = 0;
        int position = 0;
        int draws = 0;
        int points = 0;
        int trend = 0;
        String teamName = null;
        String goals = null;
        String logoUrl = null;

        TeamTournamentRanking ranking = this.mRanking;
        List ranking_item = this.mItems;
        // bit 1: ranking, bit 2: items, bit 8: initial binding
        long highLightDirtyFlags = flag & 11;
        if (highLightDirtyFlags != 0) {
            teamName = ranking != null ? ranking.getTeamName() : null;
            // Only bit 1 or 8 reads the numbers; when only the list changed (flag 2) they keep
            // their defaults, and the block below, gated by the same mask, does not write them.
            if ((flag & 9) != 0) {
                if (ranking != null) {
                    points = ranking.getPoints();
                    logoUrl = ranking.getLogoUrl();
                    detailsVisible = ranking.isDetailsVisible();
                    matchesPlayed = ranking.getMatchesPlayed();
                    goalsScored = ranking.getGoalsScored();
                    losses = ranking.getLosses();
                    goalsConceded = ranking.getGoalsConceded();
                    trend = ranking.getTrend();
                    wins = ranking.getWins();
                    highlighted = ranking.isHighlighted();
                    goalDifference = ranking.getGoalDifference();
                    position = ranking.getPosition();
                    draws = ranking.getDraws();
                }
                // Built even for a null ranking, giving "0 : 0"; 3 scored and 1 conceded gives "3
                // : 1".
                goals = goalsScored + " : " + goalsConceded;
            }
        }
        // With a null ranking every view receives the defaults above: zero numbers, detailsVisible
        // false, highlighted false and a null logo URL.
        if ((flag & 9) != 0) {
            ViewBindingAdapterKt.setVisible(this.detailsGroup, detailsVisible);
            ImageViewBindingAdapterKt.loadImage(this.logoImage, logoUrl, Boolean.TRUE, null, null, null);
            TextViewBindingAdapterKt.setNumber(this.goalDifferenceText, goalDifference, null);
            TextViewBindingAdapter.setText(this.goalsText, goals);
            MatchCenterBindingAdapterKt.setBvbColors(this.rootLayout, highlighted);
            TextViewBindingAdapterKt.setNumber(this.matchesPlayedText, matchesPlayed, null);
            TextViewBindingAdapterKt.setNumber(this.positionText, position, null);
            RankingBindingAdapterKt.setRankTrendIcon(this.trendIcon, trend);
            RankingBindingAdapterKt.setRankTrendIconOrNull(this.trendIndicator, trend);
            MatchCenterBindingAdapterKt.setIconColor(this.trendIndicator, highlighted);
            TextViewBindingAdapterKt.setNumber(this.pointsText, points, null);
            MatchCenterBindingAdapterKt.setIconColor(this.highlightIcon, highlighted);
            TextViewBindingAdapterKt.setNumber(this.drawsText, draws, null);
            TextViewBindingAdapterKt.setNumber(this.lossesText, losses, null);
            TextViewBindingAdapterKt.setNumber(this.winsText, wins, null);
        }
        // Runs for bit 1, 2 or 8, because the club name depends on both the team name and the
        // list.
        if (highLightDirtyFlags != 0) {
            MatchCenterBindingAdapterKt.setClubName(this.teamNameText, teamName, ranking_item);
        }
        if ((flag & 8) != 0) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
    }
}
