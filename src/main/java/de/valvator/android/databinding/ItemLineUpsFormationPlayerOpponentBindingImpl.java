/*
 * Binds a LineUpPlayer to an opponent formation tile: name, number, card icon, captain icon, and
 * goal and substitution icons with counts, with no avatar binding and no click handling.
 * setPlayer, or setVariable with BR.item, stores the player, sets dirty bit 1 and requests a
 * rebind; invalidateAll sets bit 2. executeBindings snapshots and clears the bits under the lock.
 * When either bit is set, it derives goal and substitution flags from the player and updates all
 * bound views in one group. A count text is made visible only above 1, its icon above 0.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;
import de.valvator.android.data.model.lineup.LineUpPlayer;

public class ItemLineUpsFormationPlayerOpponentBindingImpl extends ItemLineUpsFormationPlayerOpponentBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // player_avatar_backdrop goes into slot 9, the last of the 10 slots.
        viewIdMap.put(R.id.player_avatar_backdrop, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemLineUpsFormationPlayerOpponentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: 0 is the root layout, 1 to 8 are the bound views, and 9 is the backdrop.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private ItemLineUpsFormationPlayerOpponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The backdrop in slot 9 reaches the base class as a plain View and is not bound below.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[7], (android.widget.TextView) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[1], (android.view.View) bindings[9], (android.widget.TextView) bindings[5], (androidx.appcompat.widget.AppCompatImageView) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[8]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardIcon.setTag(null);
        this.goalCountText.setTag(null);
        this.goalIcon.setTag(null);
        this.playerNameText.setTag(null);
        this.playerNumberText.setTag(null);
        this.substitutionCountText.setTag(null);
        this.substitutionIcon.setTag(null);
        this.captainIcon.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every view even if no player is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the &3 test, so a full rebind rewrites every view.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId_) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22: player variable
        if (BR.item == variableId) {
            // The cast is unchecked; a non-LineUpPlayer under BR.item throws ClassCastException.
            setPlayer((LineUpPlayer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPlayer(LineUpPlayer Player) {
        this.mPlayer = Player;
        // Set under the lock executeBindings uses, so the bit is not lost between that read and
        // the reset.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset together under the lock, so a setter called mid-pass leaves its
            // bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        de.valvator.android.data.model.lineup.LineUpPlayer player = this.mPlayer;
        // Starts false because the else branch below does not assign it.
        boolean hasMultipleGoals = false;
        java.util.List playerCards;
        java.lang.String playerName;
        int playerNumber;
        boolean playerIsCaptain;
        boolean hasSubstitutions;
        boolean hasMultipleSubstitutions;
        int goalCount;
        boolean hasGoals;
        int playerSubstitutions;

        // Bit 1 (new player) or bit 2 (full rebind) triggers the reads and view updates.
        if ((dirtyFlags & 3) != 0) {
            int playerGoals;
            int playerOwnGoals;
            if (player != null) {
                playerSubstitutions = player.getSubstitutions();
                playerCards = player.getCards();
                playerGoals = player.getGoals();
                playerName = player.getName();
                playerNumber = player.getNumber();
                playerIsCaptain = player.isCaptain();
                playerOwnGoals = player.getOwnGoals();
            } else {
                // Defaults for a null player: no cards, no name, and zero for every count.
                playerCards = null;
                playerName = null;
                playerSubstitutions = 0;
                playerOwnGoals = 0;
                playerGoals = 0;
                playerNumber = 0;
                playerIsCaptain = false;
            }
            // Example: 1 substitution makes the icon's flag true and the count's flag false; 3
            // substitutions make both true.
            hasSubstitutions = playerSubstitutions > 0;
            hasMultipleSubstitutions = playerSubstitutions > 1;
            // Own goals count with goals. Example: 0 goals and 2 own goals give goalCount 2, so
            // hasGoals and hasMultipleGoals are both true.
            goalCount = playerGoals + playerOwnGoals;
            hasMultipleGoals = goalCount > 1;
            hasGoals = goalCount > 0;
        } else {
            playerCards = null;
            playerName = null;
            hasGoals = false;
            playerSubstitutions = 0;
            goalCount = 0;
            playerNumber = 0;
            playerIsCaptain = false;
            hasSubstitutions = false;
            hasMultipleSubstitutions = false;
        }
        if ((dirtyFlags & 3) != 0) {
            // Receives the card list directly, null for a null player.
            de.valvator.android.bindingadapter.MatchEventsBindingAdapterKt.setCardIcon(this.cardIcon, playerCards);
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.goalCountText, hasMultipleGoals);
            // The count is written even while the text is hidden.
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.goalCountText, goalCount, null);
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.goalIcon, hasGoals);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerNameText, playerName);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.playerNumberText, playerNumber, null);
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.substitutionCountText, hasMultipleSubstitutions);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.substitutionCountText, playerSubstitutions, null);
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.substitutionIcon, hasSubstitutions);
            // The captain flag is passed straight to setVisible.
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.captainIcon, playerIsCaptain);
        }
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): null
    flag mapping end*/
}
