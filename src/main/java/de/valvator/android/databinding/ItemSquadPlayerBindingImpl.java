/*
 * Binds one squad player row. It copies a SquadPlayer's uniform number, goals, assists,
 * appearances and name into five text views, and it forwards taps on the root layout to an
 * ItemClickListener together with the current player. Each setter stores its variable, sets a bit
 * in mDirtyFlags (0x1 for the player, 0x2 for the listener) and requests a rebind; invalidateAll
 * sets 0x4 for a full rebind. executeBindings later takes and clears those bits under the instance
 * lock and touches only the views whose bits are set. The click callback reads mListener and
 * mPlayer when the tap happens, not when the views were bound.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.data.model.lineup.SquadPlayer;
import de.valvator.android.generated.callback.OnClickListener;
import de.valvator.android.recyclerview.ItemClickListener;

public class ItemSquadPlayerBindingImpl extends ItemSquadPlayerBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mRootLayout;
    // values
    private long mDirtyFlags = -1L;
    /**
     * Routes root-layout clicks into _internalCallbackOnClick with source id 1. It is created once
     * and attached to the layout only during a full-invalidate pass.
     */
    private final View.OnClickListener mClickCallback;

    public ItemSquadPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array: index 0 is the root ConstraintLayout and slots 1 to
        // 5 are the text views handed to the superclass. No id lookup table is supplied.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemSquadPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields. None are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root,
                0,
                (TextView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[1]
        );
        // Clears the tag each view carried for mapBindings, now that the binding holds a direct
        // reference.
        this.appearancesView.setTag(null);
        this.assistsView.setTag(null);
        this.goalsView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.nameView.setTag(null);
        this.numberView.setTag(null);
        setRootTag(root);
        this.mClickCallback = new OnClickListener(this, 1);
        // Replaces the starting value of -1 (every bit set) with exactly 0x4. The first
        // executeBindings then binds all texts and attaches the click callback.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any setter or invalidate bit has not yet been consumed by
            // executeBindings.
            return mDirtyFlags != 0L;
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
        // Unknown ids return false so the caller can treat the variable as unhandled. A value of
        // the wrong type fails the cast with ClassCastException.
        if (BR.item == variableId) {
            setPlayer((SquadPlayer) variable);
        } else if (BR.clickListener == variableId) {
            setItemClickListener((ItemClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // A listener change alone (0x2) matches neither mask in executeBindings, so no view is
            // rebound. The new listener still applies, because the click callback reads mListener
            // at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public void setPlayer(SquadPlayer player) {
        this.mPlayer = player;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceView, View view) {
        ItemClickListener listener = this.mListener;
        SquadPlayer player = this.mPlayer;
        // With no listener the tap is dropped. When a listener exists, a null player is passed on
        // unchanged.
        if (listener != null) {
            listener.onItemClick(view, player);
        }
    }

    @Override
    protected void executeBindings() {
        // declare temp variables
        long previousFlags;
        int appearanceCount = 0;
        int goalCount = 0;
        int assistCount = 0;
        java.lang.String name = null;
        int number = 0;

        synchronized (this) {
            // Snapshot and clear under the lock. A setter that runs during binding then sets fresh
            // bits for the next pass instead of having them wiped.
            previousFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SquadPlayer player = this.mPlayer;

        // 0x5 covers a player change and a full invalidate. Example: the constructor sets 0x4 and
        // a later setPlayer adds 0x1, giving 0x5, so the texts are bound and the callback is
        // attached in one pass.
        long dirtyFlagsPlayer = previousFlags & 0x5L;
        if (dirtyFlagsPlayer != 0L) {
            // For a null player the defaults 0 and null are bound in place of the previous
            // player's values.
            if (player != null) {
                number = player.getUniformNumber();
                goalCount = player.getGoals();
                assistCount = player.getAssists();
                appearanceCount = player.getAppearances();
                name = player.getName();
            }

        }

        if (dirtyFlagsPlayer != 0L) {
            // bindings
            TextViewBindingAdapterKt.setNumber(this.appearancesView, appearanceCount, null);
            TextViewBindingAdapterKt.setNumber(this.assistsView, assistCount, null);
            TextViewBindingAdapterKt.setNumber(this.goalsView, goalCount, null);
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapterKt.setNumber(this.numberView, number, 0);
        }

        // Only bit 0x4, which invalidateAll sets, attaches the callback. Ordinary setter calls
        // never reattach it.
        if ((previousFlags & 0x4L) != 0) {
            // bindings
            this.mRootLayout.setOnClickListener(this.mClickCallback);
        }

    }
}
