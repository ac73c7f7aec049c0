/*
 * Binds one ScheduleItem to the large schedule row: logos, score and kickoff texts, live tint,
 * background, tournament name, a click handler, and a BwinView set up from the item's tournament
 * and event status plus flows and a scope from a BwinViewModel. Setters store a variable, set its
 * dirty bit and request a rebind. executeBindings takes and clears the bits under the lock, reads
 * only the values needed for the bits that are set, and calls the binding adapters in groups by
 * the bits they depend on. Tournament checks record their outcome as extra bits in the local copy
 * of the flags.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.BwinBindingAdapterKt;
import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.MatchBindingAdapterKt;
import de.valvator.android.bindingadapter.ScheduleBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.common.viewmodels.BwinViewModel;
import de.valvator.android.data.model.EventStatus;
import de.valvator.android.data.model.ScheduleItem;
import de.valvator.android.data.model.Tournament;
import de.valvator.android.recyclerview.ItemClickListener;
import de.valvator.android.tracking.model.Source;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.Instant;

public class ItemScheduleBigBindingImpl extends ItemScheduleBigBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The guidelines have ids but no binding tag, so they are mapped to slots 9 and 10 by id,
     * while all other slots come from tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline_start, 9);
        sViewsWithIds.put(R.id.guideline_end, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public ItemScheduleBigBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Eleven slots: slot 0 is the root ConstraintLayout, 1 to 8 are the tagged views, and 9
        // and 10 are the guidelines.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemScheduleBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.valvator.android.views.BwinView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared only on tagged views; the guidelines were found by id and are left as
        // they are.
        this.bwinView.setTag(null);
        this.homeLogo.setTag(null);
        this.awayLogo.setTag(null);
        this.liveIcon.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.scoreText.setTag(null);
        this.teamNamesText.setTag(null);
        this.timeText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Sets bit 0x10, which is part of every mask used in executeBindings, so the first pass
        // binds every view.
        invalidateAll();
    }

    /**
     * Bits: 0x1 item, 0x4 view model, 0x8 listener and 0x10 full rebind. Bits 0x20 to 0x100 are
     * set only on the local copy inside executeBindings and never reach this field.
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
            mDirtyFlags = 16L;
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
        // Only the four listed ids are accepted. A value of the wrong type for any of them throws
        // ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((de.valvator.android.data.model.ScheduleItem) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.bwinViewModel == variableId) {
            setViewModel((de.valvator.android.common.viewmodels.BwinViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setListener((de.valvator.android.recyclerview.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@androidx.annotation.Nullable de.valvator.android.data.model.ScheduleItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit is set and no rebind is requested.
     */
    public void setTitle(@androidx.annotation.Nullable java.lang.String title) {
        this.title = title;
    }
    public void setViewModel(@androidx.annotation.Nullable de.valvator.android.common.viewmodels.BwinViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setListener(@androidx.annotation.Nullable de.valvator.android.recyclerview.ItemClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so every adapter in one pass works with the
        // same references.
        ScheduleItem item = this.item;
        BwinViewModel viewModel = this.viewModel;
        ItemClickListener listener = this.listener;
        String homeTeamName;
        String roundName;
        int awayGoals;
        int homeGoals;
        boolean live;
        boolean highlighted;
        String awayTeamName;
        String matchSummary;
        String awayLogoUrl;
        Instant kickoff;
        boolean upcoming;
        int tournamentId;
        EventStatus eventStatus;
        String homeLogoUrl;
        // 0x1d covers item, view model, listener and full rebind; when none of them is set, every
        // local keeps its default.
        if ((dirtyFlags & 0x1dL) != 0) {
            // Item fields are read only when the item bit or the full-rebind bit is set. A change
            // to the listener or view model alone leaves them at their defaults, and the views
            // that use them are then skipped because they are only updated under 0x11.
            if ((dirtyFlags & 0x11L) != 0 && item != null) {
                homeTeamName = item.getHomeTeamName();
                roundName = item.getRoundName();
                awayGoals = item.getAwayScore();
                awayTeamName = item.getAwayTeamName();
                homeGoals = item.getHomeScore();
                live = item.isScheduled();
                highlighted = item.isLive();
                matchSummary = item.getMatchName();
                homeLogoUrl = item.getClubLogoHomeUrl();
                awayLogoUrl = item.getClubLogoAwayUrl();
                kickoff = item.getMatchStartDateTime();
                upcoming = item.isPastMatch();
            } else {
                homeTeamName = null;
                roundName = null;
                awayGoals = 0;
                awayTeamName = null;
                homeGoals = 0;
                live = false;
                highlighted = false;
                matchSummary = null;
                homeLogoUrl = null;
                awayLogoUrl = null;
                kickoff = null;
                upcoming = false;
            }
            // Tournament id and event status are read even when only the view model changed,
            // because bindBwin runs under 0x15 and needs them.
            if ((dirtyFlags & 0x15L) != 0) {
                if (item != null) {
                    tournamentId = item.getTournamentId();
                    eventStatus = item.getEventStatus();
                } else {
                    tournamentId = 0;
                    eventStatus = null;
                }
            } else {
                tournamentId = 0;
                eventStatus = null;
            }
        } else {
            homeTeamName = null;
            tournamentId = 0;
            awayTeamName = null;
            matchSummary = null;
            roundName = null;
            awayGoals = 0;
            homeGoals = 0;
            live = false;
            highlighted = false;
            homeLogoUrl = null;
            awayLogoUrl = null;
            upcoming = false;
            kickoff = null;
            eventStatus = null;
        }
        // bits 0x80/0x100 and 0x20/0x40 record which tournament checks still have to be evaluated
        long bwinDirtyFlags = dirtyFlags & 0x15L;
        boolean isBundesliga3;
        Flow otToggle;
        CoroutineScope scope;
        Flow trackingParameters;
        if (bwinDirtyFlags != 0) {
            int bundesliga3Id = Tournament.BUNDESLIGA_3.getId();
            // A null view model makes bindBwin receive null flows and a null scope.
            if (viewModel != null) {
                trackingParameters = viewModel.getTrackingParametersFlow();
                otToggle = viewModel.getOddsFlow();
                scope = viewModel.getCoroutineScope();
            } else {
                otToggle = null;
                scope = null;
                trackingParameters = null;
            }
            // Example: when tournamentId equals BUNDESLIGA_3's id, bit 0x100 is set; otherwise bit
            // 0x80 is set and the next check compares the id with CHAMPIONS_LEAGUE.
            isBundesliga3 = tournamentId == bundesliga3Id;
            if (bwinDirtyFlags != 0) {
                if (isBundesliga3) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            isBundesliga3 = false;
            otToggle = null;
            scope = null;
            trackingParameters = null;
        }
        // True only on the 0x80 path, that is, when the id is not BUNDESLIGA_3's but equals
        // CHAMPIONS_LEAGUE's; the next block adds the BUNDESLIGA_3 case.
        boolean isBundesliga3OrChampionsLeague = (dirtyFlags & 0x80L) != 0 && tournamentId == Tournament.CHAMPIONS_LEAGUE.getId();
        long tournamentDirtyFlags = dirtyFlags & 0x15L;
        if (tournamentDirtyFlags != 0) {
            if (isBundesliga3) {
                isBundesliga3OrChampionsLeague = true;
            }
            if (tournamentDirtyFlags != 0) {
                if (isBundesliga3OrChampionsLeague) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            isBundesliga3OrChampionsLeague = false;
        }
        // Evaluated only when neither earlier tournament matched, which is when bit 0x20 is set.
        boolean isFriendlyGame = (dirtyFlags & 0x20L) != 0 && tournamentId == Tournament.FRIENDLY_GAME_BVB.getId();
        long bindBwinDirtyFlags = dirtyFlags & 0x15L;
        // Example: a CHAMPIONS_LEAGUE id sets 0x80, makes the combined flag true, sets 0x40 and
        // yields true. An id that matches none of the three sets 0x80 and 0x20, the friendly check
        // fails and the result is false. So the BwinView is enabled only for BUNDESLIGA_3,
        // CHAMPIONS_LEAGUE or FRIENDLY_GAME_BVB.
        boolean bwinEnabled = bindBwinDirtyFlags != 0 ? (!isBundesliga3OrChampionsLeague ? isFriendlyGame : true) : false;
        if (bindBwinDirtyFlags != 0) {
            // Runs when the item, view model or full-rebind bit is set, because its inputs come
            // from both the item and the view model.
            BwinBindingAdapterKt.bindBwin(this.bwinView, eventStatus, otToggle, Source.SCHEDULE, scope, bwinEnabled, trackingParameters);
        }
        // Only item-derived values are bound here, so a change to the view model or listener alone
        // does not reload the logos.
        if ((dirtyFlags & 0x11L) != 0) {
            ImageViewBindingAdapterKt.loadImage(this.homeLogo, homeLogoUrl, true, null, null, null);
            ImageViewBindingAdapterKt.loadImage(this.awayLogo, awayLogoUrl, true, null, null, null);
            // highlighted holds the item's isLive value and drives the tint, the background and
            // every text colour below.
            ScheduleBindingAdapterKt.setLiveIndicatorTint(this.liveIcon, highlighted);
            ScheduleBindingAdapterKt.setMatchStateBackground(this.root, highlighted, upcoming);
            // timeText receives the score adapter's output, and it is the only view coloured with
            // the flag set to true.
            MatchBindingAdapterKt.setMatchScore(this.timeText, highlighted, upcoming, live, kickoff, homeGoals, awayGoals);
            ScheduleBindingAdapterKt.setScoreTextColor(this.timeText, highlighted, true);
            // tournamentId here comes from the 0x15 branch. Since any 0x11 bit is also in 0x15, it
            // is the item's id whenever the item is non-null.
            // the match's name: its title, else "home vs. away"
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamNamesText, matchSummary);
            ScheduleBindingAdapterKt.setScoreTextColor(this.teamNamesText, highlighted, false);
            MatchBindingAdapterKt.setTime(this.dateText, kickoff);
            ScheduleBindingAdapterKt.setScoreTextColor(this.dateText, highlighted, false);
            ScheduleBindingAdapterKt.setScoreTextColor(this.scoreText, highlighted, false);
            // scoreText receives the tournament name built from tournamentId and roundName.
            MatchBindingAdapterKt.setTournamentName(this.scoreText, tournamentId, roundName);
        }
        // 0x19: the click binding is redone when the item or the listener changes, since the
        // handler is given both; a change to the view model alone skips it.
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapterKt.setItemClickListener(this.root, listener, item);
        }
    }
}
