/*
 * Binds a LineUpPlayer and an ItemClickListener to a formation tile: avatar, name, number, card
 * icon, captain icon, and goal and substitution icons with counts. setPlayer sets dirty bit 1,
 * setListener sets bit 2, invalidateAll sets bit 4, and each requests a rebind. executeBindings
 * snapshots and clears the bits under the lock and derives goal and substitution flags from the
 * player. It then updates the root's click handler when any bit is set, and the player-driven
 * views when bit 1 or bit 4 is set. A count text is made visible only above 1, its icon above 0.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;
import de.valvator.android.data.model.lineup.LineUpPlayer;
import de.valvator.android.recyclerview.ItemClickListener;

public class ItemLineUpsFormationPlayerBvbBindingImpl extends ItemLineUpsFormationPlayerBvbBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // player_avatar_backdrop goes into slot 10, the last of the 11 slots.
        viewIdMap.put(R.id.player_avatar_backdrop, 10);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemLineUpsFormationPlayerBvbBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: 0 is the root layout, 1 to 9 are the bound views, and 10 is the backdrop from
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private ItemLineUpsFormationPlayerBvbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The backdrop in slot 10 reaches the base class as a plain View; it gets no tag reset and
        // no binding below.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[8], (android.widget.TextView) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (com.google.android.material.imageview.ShapeableImageView) bindings[2], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[1], (android.view.View) bindings[10], (android.widget.TextView) bindings[6], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (androidx.appcompat.widget.AppCompatImageView) bindings[9]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardIcon.setTag(null);
        this.goalCountText.setTag(null);
        this.goalIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.playerNameText.setTag(null);
        this.playerNumberText.setTag(null);
        this.substitutionCountText.setTag(null);
        this.substitutionIcon.setTag(null);
        this.captainIcon.setTag(null);
        setRootTag(root);
        // Forces a first full pass even if neither variable is set.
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
            // Bit 4 alone passes both the &7 and &5 tests, so a full rebind refreshes the click
            // handler and every player view.
            this.mDirtyFlags = 4L;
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
        // 22: player variable, 8: listener variable
        if (BR.item == variableId) {
            // BR.item carries the player; the cast is unchecked.
            setPlayer((LineUpPlayer) variable);
        } else if (BR.clickListener == variableId) {
            // BR.clickListener carries the listener; any other id returns false.
            setListener((ItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 2 only passes the &7 test, so a new listener rewires the click handler without
            // rereading the player or touching the other views.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public void setPlayer(LineUpPlayer Player) {
        this.mPlayer = Player;
        synchronized (this) {
            // Bit 1 passes both tests, so a new player also refreshes the click handler with that
            // player.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so bits set by a setter during this
            // pass survive for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        de.valvator.android.data.model.lineup.LineUpPlayer player = this.mPlayer;
        de.valvator.android.recyclerview.ItemClickListener Listener = this.mListener;
        int playerSubstitutions;
        java.util.List playerCards;
        int playerNumber;
        boolean playerIsCaptain;
        boolean avatarUrlEmpty;
        boolean hasSubstitutions;
        boolean hasMultipleSubstitutions;
        int goalCount;
        boolean hasGoals;
        java.lang.String playerAvatarUrl;
        java.lang.String playerName;
        boolean hasMultipleGoals;

        // The &7 test is implied by the &5 test, so the branch runs only for bit 1 or bit 4; a
        // listener-only change (flags 2) skips the player reads.
        if ((dirtyFlags & 7) != 0 && (dirtyFlags & 5) != 0) {
            int playerGoals;
            int playerOwnGoals;
            if (player != null) {
                playerAvatarUrl = player.getAvatarUrl();
                playerSubstitutions = player.getSubstitutions();
                playerCards = player.getCards();
                playerGoals = player.getGoals();
                playerName = player.getName();
                playerNumber = player.getNumber();
                playerIsCaptain = player.isCaptain();
                playerOwnGoals = player.getOwnGoals();
            } else {
                // Defaults for a null player: no URL, no cards, no name, and zero for every count.
                playerAvatarUrl = null;
                playerCards = null;
                playerName = null;
                playerSubstitutions = 0;
                playerGoals = 0;
                playerNumber = 0;
                playerIsCaptain = false;
                playerOwnGoals = 0;
            }
            // A null URL counts as not empty, so only an empty string passes true to setGone for
            // the avatar. Example: "" gives avatarUrlEmpty true, null gives false.
            avatarUrlEmpty = playerAvatarUrl != null ? playerAvatarUrl.isEmpty() : false;
            hasSubstitutions = playerSubstitutions > 0;
            // Example: 1 substitution sets hasSubstitutions but not hasMultipleSubstitutions; 2
            // sets both.
            hasMultipleSubstitutions = playerSubstitutions > 1;
            // Own goals are added to goals. Example: 2 goals and 1 own goal give goalCount 3,
            // making hasGoals and hasMultipleGoals both true, while 1 goal and 0 own goals make
            // only hasGoals true.
            goalCount = playerGoals + playerOwnGoals;
            hasGoals = goalCount > 0;
            hasMultipleGoals = goalCount > 1;
        } else {
            // Values for a pass with only the listener bit; the &5 block below that would use them
            // does not run then.
            playerName = null;
            playerCards = null;
            playerAvatarUrl = null;
            hasMultipleGoals = false;
            playerSubstitutions = 0;
            goalCount = 0;
            playerNumber = 0;
            playerIsCaptain = false;
            avatarUrlEmpty = false;
            hasGoals = false;
            hasSubstitutions = false;
            hasMultipleSubstitutions = false;
        }
        if ((dirtyFlags & 7) != 0) {
            // Passes the player along with the listener, so the handler gets the player held at
            // this pass.
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setItemClickListener(this.rootLayout, Listener, player);
        }
        if ((dirtyFlags & 5) != 0) {
            de.valvator.android.bindingadapter.MatchEventsBindingAdapterKt.setCardIcon(this.cardIcon, playerCards);
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.goalCountText, hasMultipleGoals);
            // The count is written even while the text is hidden, so it is already current when it
            // becomes visible.
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.goalCountText, goalCount, null);
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.goalIcon, hasGoals);
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setGone(this.avatarImage, avatarUrlEmpty);
            // Uses the same URL that decided setGone just above, including null or empty.
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.loadImage(this.avatarImage, playerAvatarUrl, null, java.lang.Boolean.TRUE, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerNameText, playerName);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.playerNumberText, playerNumber, null);
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.substitutionCountText, hasMultipleSubstitutions);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.substitutionCountText, playerSubstitutions, null);
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.substitutionIcon, hasSubstitutions);
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.captainIcon, playerIsCaptain);
        }
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
