/*
 * Binds one LineUpPlayer to a reserve row: a name text, a coloured number text, and a goal icon
 * and a captain icon that are shown or hidden. setPlayer, or setVariable with BR.item, stores the
 * player, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2 to force a full
 * bind. executeBindings later takes and clears those bits under the object's lock. If either bit
 * is set, it reads the player once and pushes every value to the views. A null player binds as no
 * name, number 0, not captain and no goals.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.lineup.LineUpPlayer;

public class ItemLineUpReserveBindingImpl extends ItemLineUpReserveBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;
    /**
     * Bit 1 marks a new player and bit 2 a full rebind; the constructor's invalidateAll replaces
     * the starting -1 with 2 before any pass runs.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemLineUpReserveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 5-slot view array from the tagged layout, with no included layouts
        // and no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private ItemLineUpReserveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout; the other four slots go to the base class, which holds them
        // as the view fields bound below.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[2]);
        // Clears the tag mapBindings used to find this view, leaving the view's tag free.
        this.goalIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playerNameText.setTag(null);
        this.playerNumberText.setTag(null);
        this.captainIcon.setTag(null);
        setRootTag(root);
        // Makes the first pass bind every view even if no player is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use.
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
            // Replaces rather than ORs the flags: bit 2 alone already passes the &3 test in
            // executeBindings.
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
            // The cast is unchecked, so a non-LineUpPlayer value under BR.item throws
            // ClassCastException.
            setPlayer((LineUpPlayer) variable);
        } else {
            // Other ids return false so the caller can tell this binding has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setPlayer(LineUpPlayer Player) {
        this.mPlayer = Player;
        synchronized (this) {
            // Set under the lock executeBindings uses to read and clear the flags, so the bit
            // cannot be lost between that read and the reset.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        // Schedules a binding pass that ends in executeBindings.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags in one locked step, so a setter called during this
            // pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        de.valvator.android.data.model.lineup.LineUpPlayer player = this.mPlayer;
        // Starts at 0, which is View.VISIBLE; only the no-goals case below changes it.
        int goalIconVisibility = 0;
        boolean playerIsBvb;
        java.lang.String playerName;
        int playerNumber;
        int captainIconVisibility;

        // Either bit 1 (new player) or bit 2 (full rebind) is enough; with neither set, no view is
        // touched.
        if ((dirtyFlags & 3) != 0) {
            int playerGoals;
            boolean playerIsCaptain;
            if (player != null) {
                playerGoals = player.getGoals();
                playerIsBvb = player.isBvbPlayer();
                playerName = player.getName();
                playerNumber = player.getNumber();
                playerIsCaptain = player.isCaptain();
            } else {
                // Defaults for a null player, so the row shows empty rather than failing.
                playerName = null;
                playerIsCaptain = false;
                playerGoals = 0;
                playerIsBvb = false;
                playerNumber = 0;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= playerIsCaptain ? 8L : 4L;
            }
            // Example: 1 goal gives hasGoals true and the goal icon stays VISIBLE; 0 goals makes
            // it INVISIBLE, which keeps its space in the layout.
            boolean hasGoals = playerGoals > 0;
            // A non-captain's icon is INVISIBLE, not GONE, so the row keeps the same width.
            captainIconVisibility = playerIsCaptain ? View.VISIBLE : View.INVISIBLE;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasGoals ? 32L : 16L;
            }
            if (!hasGoals) {
                goalIconVisibility = View.INVISIBLE;
            }
        } else {
            playerName = null;
            captainIconVisibility = 0;
            playerIsBvb = false;
            playerNumber = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            this.goalIcon.setVisibility(goalIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerNameText, playerName);
            // Colours the number text by the BVB flag before setNumber writes the number into that
            // same view.
            de.valvator.android.bindingadapter.LineUpsBindingAdapterKt.bindPlayerColor(this.playerNumberText, playerIsBvb);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.playerNumberText, playerNumber, null);
            this.captainIcon.setVisibility(captainIconVisibility);
        }
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): null
    flag mapping end*/
}
