/*
 * Binds a ScoreboardMatch, and a list passed to the club-name adapter, to a scoreboard row: two
 * club-name texts, two logos, a home-match icon, club colours on the root and a score text.
 * setMatch and setList store their value, set a dirty bit and request a rebind. executeBindings
 * takes and clears the bits under the lock, rebinds the name texts when either variable changes,
 * and rebinds the match-only views when the match changes. The list is used only for the names.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.MatchCenterBindingAdapterKt;
import de.valvator.android.bindingadapter.ScoreboardBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;

public class ItemScoreboardMatchBindingImpl extends ItemScoreboardMatchBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemScoreboardMatchBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: slot 0 is the root and 1 to 6 are the views handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemScoreboardMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.actionText.setTag(null);
        this.homeTeamLogo.setTag(null);
        this.awayTeamLogo.setTag(null);
        this.homeTeamNameText.setTag(null);
        this.homeMatchIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scoreText.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass binds every view.
        invalidateAll();
    }

    /**
     * Bits: 0x1 match, 0x2 list and 0x4 full rebind.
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
        if (BR.item == variableId) {
            setMatch((de.valvator.android.data.model.scoreboard.ScoreboardMatch) variable);
        }
        else if (BR.clubNameModifiers == variableId) {
            // The list arrives as a raw List, so its element type is not checked here.
            setList((java.util.List) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setList(@androidx.annotation.Nullable java.util.List list) {
        this.list = list;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setMatch(@androidx.annotation.Nullable de.valvator.android.data.model.scoreboard.ScoreboardMatch match) {
        this.match = match;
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
        de.valvator.android.data.model.scoreboard.ScoreboardMatch match = this.match;
        java.lang.String action = null;
        java.lang.String awayTeamLogoUrl = null;
        java.lang.String homeTeamLogoUrl = null;
        boolean isBVB = false;
        java.lang.String homeTeamName = null;
        java.util.List list = this.list;
        boolean isHomeMatch = false;

        // 0x7: the name texts depend on both the match and the list.
        long bindingDirtyFlags = dirtyFlags & 0x7L;
        if (bindingDirtyFlags != 0) {


            // 0x5: the logos, icon, colours and score depend only on the match, so a change to the
            // list alone skips these reads.
            if ((dirtyFlags & 0x5L) != 0) {

                if (match != null) {
                    isBVB = match.isOwnClubMatch();
                    isHomeMatch = match.isHomeMatch();
                    awayTeamLogoUrl = match.getAwayTeamLogoUrl();
                    homeTeamLogoUrl = match.getHomeTeamLogoUrl();
                }
                else {
                    isBVB = false;
                }
            }
            // Names are read whenever any bit is set, so a change to the list alone reapplies the
            // new list to the current names.
            if (match != null) {
                // action holds the away team's name and is passed on to actionText.
                action = match.getAwayTeamName();
                homeTeamName = match.getHomeTeamName();
            }
        }
        if (bindingDirtyFlags != 0) {
            // Example: setList alone gives flags of 2, so 2 & 0x7 runs this block and 2 & 0x5 = 0
            // skips the next one.
            MatchCenterBindingAdapterKt.setClubName(this.actionText, action, list);
            MatchCenterBindingAdapterKt.setClubName(this.homeTeamNameText, homeTeamName, list);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapterKt.loadImage(this.homeTeamLogo, homeTeamLogoUrl, true, null, null, null);
            ImageViewBindingAdapterKt.loadImage(this.awayTeamLogo, awayTeamLogoUrl, true, null, null, null);
            ViewBindingAdapterKt.setVisibleOrInvisible(this.homeMatchIcon, isHomeMatch);
            MatchCenterBindingAdapterKt.setBvbColors(this.mboundView0, isBVB);
            // The whole match, possibly null, is passed on, so the adapter gets the object rather
            // than extracted fields.
            ScoreboardBindingAdapterKt.setScoreboardText(this.scoreText, match);
        }
    }
}
