/*
 * Binds one ScheduleItem to the small schedule row: logos, score, kickoff, a
 * tournament-or-division line, the match name, colour and background states, a league icon shown
 * only for BUNDESLIGA_3 matches, and a click handler. setItem and setListener store their value,
 * set a dirty bit and request a rebind. executeBindings takes and clears the bits under the lock,
 * rebinds every item-driven view when the item bit or the full-rebind bit is set, and redoes the
 * click handler whenever any bit is set.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.MatchBindingAdapterKt;
import de.valvator.android.bindingadapter.ScheduleBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.ScheduleItem;
import de.valvator.android.data.model.Tournament;
import de.valvator.android.recyclerview.ItemClickListener;

import org.threeten.bp.Instant;

public class ItemScheduleSmallBindingImpl extends ItemScheduleSmallBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, so every bound view is found by tag; slot 7 is an unnamed
     * TextView kept privately as mboundView7.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    private final android.widget.TextView mboundView7;

    public ItemScheduleSmallBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Eight slots: slot 0 is the root ConstraintLayout, 1 to 6 go to the base class, and 7 is
        // mboundView7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemScheduleSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.homeLogo.setTag(null);
        this.awayLogo.setTag(null);
        this.leagueIcon.setTag(null);
        this.timeText.setTag(null);
        this.dateText.setTag(null);
        this.matchInfoText.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass runs both the item block and the click binding.
        invalidateAll();
    }

    /**
     * Bits: 0x1 item, 0x2 listener and 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item and clickListener ids are accepted and others return false; a value of the
        // wrong type throws ClassCastException.
        if (BR.item == variableId) {
            setItem((de.valvator.android.data.model.ScheduleItem) variable);
        }
        else if (BR.clickListener == variableId) {
            setListener((de.valvator.android.recyclerview.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@androidx.annotation.Nullable de.valvator.android.recyclerview.ItemClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setItem(@androidx.annotation.Nullable de.valvator.android.data.model.ScheduleItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleItem item = this.item;
        ItemClickListener listener = this.listener;
        long bindingDirtyFlags = dirtyFlags & 0x7L;
        boolean live;
        boolean highlighted;
        String matchSummary;
        Instant kickoff;
        int awayGoals;
        int homeGoals;
        boolean upcoming;
        int tournamentId;
        String awayLogoUrl;
        String homeLogoUrl;
        String roundName;
        // Item fields are read only when the item bit or the full-rebind bit is set and the item
        // is non-null. A change to the listener alone keeps the defaults, which go unused because
        // the item block below is then skipped.
        if (bindingDirtyFlags != 0 && (dirtyFlags & 0x5L) != 0 && item != null) {
            live = item.isScheduled();
            highlighted = item.isLive();
            matchSummary = item.getMatchName();
            homeLogoUrl = item.getClubLogoHomeUrl();
            roundName = item.getRoundName();
            awayLogoUrl = item.getClubLogoAwayUrl();
            kickoff = item.getMatchStartDateTime();
            awayGoals = item.getAwayScore();
            homeGoals = item.getHomeScore();
            upcoming = item.isPastMatch();
            tournamentId = item.getTournamentId();
        } else {
            matchSummary = null;
            roundName = null;
            homeLogoUrl = null;
            awayLogoUrl = null;
            kickoff = null;
            tournamentId = 0;
            live = false;
            highlighted = false;
            awayGoals = 0;
            homeGoals = 0;
            upcoming = false;
        }
        long itemDirtyFlags = dirtyFlags & 0x5L;
        // Example: with bit 0x1 set and the item's tournament id equal to BUNDESLIGA_3's id, the
        // league icon becomes visible; with no item, the default id 0 is compared instead.
        boolean isBundesliga3 = itemDirtyFlags != 0 ? tournamentId == Tournament.BUNDESLIGA_3.getId() : false;
        if (itemDirtyFlags != 0) {
            ImageViewBindingAdapterKt.loadImage(this.homeLogo, homeLogoUrl, true, null, null, null);
            ImageViewBindingAdapterKt.loadImage(this.awayLogo, awayLogoUrl, true, null, null, null);
            ViewBindingAdapterKt.setVisible(this.leagueIcon, isBundesliga3);
            // The same leagueIcon gets its tint from highlighted, the item's isLive value, whether
            // or not it is visible.
            ScheduleBindingAdapterKt.setLiveIndicatorTint(this.leagueIcon, highlighted);
            ScheduleBindingAdapterKt.setMatchStateBackground(this.root, highlighted, upcoming);
            // Uses the fixed-colour score adapter, unlike the large row, which calls
            // setMatchScore.
            MatchBindingAdapterKt.setMatchScoreFixedColor(this.timeText, highlighted, upcoming, live, kickoff, homeGoals, awayGoals);
            ScheduleBindingAdapterKt.setScoreTextColor(this.timeText, highlighted, false);
            MatchBindingAdapterKt.setTime(this.dateText, kickoff);
            ScheduleBindingAdapterKt.setScoreTextColor(this.dateText, highlighted, false);
            // matchSummary feeds both the info-line adapter and the unnamed TextView below.
            MatchBindingAdapterKt.setTournamentOrDivision(this.matchInfoText, tournamentId, roundName, matchSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, matchSummary);
            ScheduleBindingAdapterKt.setScoreTextColor(this.mboundView7, highlighted, false);
            ScheduleBindingAdapterKt.setScoreTextColor(this.matchInfoText, highlighted, false);
        }
        // Any of the three bits redoes the click handler, since it is given both the listener and
        // the item.
        if (bindingDirtyFlags != 0) {
            ViewBindingAdapterKt.setItemClickListener(this.root, listener, item);
        }
    }
}
