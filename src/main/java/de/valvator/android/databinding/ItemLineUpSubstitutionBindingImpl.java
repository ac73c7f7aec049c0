/*
 * Binds one Substitution to a row showing the minute, the outgoing player's name and number and
 * the incoming player's name and number. setSubstitution, or setVariable with BR.item, stores it,
 * sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2. executeBindings takes and
 * clears the bits under the object's lock. When either bit is set, it reads every field once and
 * pushes them to the views, and it uses the single isBvbPlayer flag to colour both number texts. A
 * null substitution binds null names and zero for both numbers and the minute.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.lineup.Substitution;

public class ItemLineUpSubstitutionBindingImpl extends ItemLineUpSubstitutionBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to fixed slots in the bindings array, so mapBindings also places these two
     * views.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        // param_6 lands in slot 6 and param_5 in slot 7.
        viewIdMap.put(R.id.param_6, 6);
        viewIdMap.put(R.id.param_5, 7);
    }

    public ItemLineUpSubstitutionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 is the root, 1 to 5 are the five bound text views, and 6 and 7 hold the two
        // layouts from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private ItemLineUpSubstitutionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 and 6 reach the base class as the two LinearLayouts; they are held there, and
        // nothing in executeBindings writes to them.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[6]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.minutesElapsedText.setTag(null);
        this.originalPlayerNameText.setTag(null);
        this.originalPlayerNumberText.setTag(null);
        this.replacingPlayerNameText.setTag(null);
        this.replacingPlayerNumberText.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind all views even before any substitution is set.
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
            // Bit 2 alone passes both &3 tests in executeBindings, so all five text views are
            // rewritten.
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
        // 22: substitution variable
        if (BR.item == variableId) {
            // The cast is unchecked; a value of another type under BR.item throws
            // ClassCastException.
            setSubstitution((Substitution) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSubstitution(Substitution Substitution) {
        this.mSubstitution = Substitution;
        synchronized (this) {
            // Set under the lock so the bit cannot fall between executeBindings reading the flags
            // and clearing them.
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
            // Snapshot and reset happen together under the lock, so a setter called mid-pass
            // leaves its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These defaults are declared before the branch so a null substitution needs no else:
        // names stay null and numbers, flag and minute stay 0 or false.
        java.lang.String substitutionOriginalPlayerName = null;
        boolean substitutionIsBvb = false;
        int substitutionOriginalPlayerNumber = 0;
        de.valvator.android.data.model.lineup.Substitution substitution = this.mSubstitution;
        java.lang.String substitutionReplacingPlayerName = null;
        int substitutionReplacingPlayerNumber = 0;
        int substitutionMinutesElapsed = 0;

        // Bit 1 (new substitution) or bit 2 (full rebind) triggers the reads.
        if ((dirtyFlags & 3) != 0) {

            if (substitution != null) {
                // read substitution.originalPlayerName
                substitutionOriginalPlayerName = substitution.getOriginalPlayerName();
                // read substitution.originalPlayerNumber
                substitutionOriginalPlayerNumber = substitution.getOriginalPlayerNumber();
                // read substitution.isBvbPlayer
                substitutionIsBvb = substitution.isBvbPlayer();
                // read substitution.replacingPlayerName
                substitutionReplacingPlayerName = substitution.getReplacingPlayerName();
                // read substitution.replacingPlayerNumber
                substitutionReplacingPlayerNumber = substitution.getReplacingPlayerNumber();
                // read substitution.minutesElapsed
                substitutionMinutesElapsed = substitution.getMinutesElapsed();
            }
        }
        // Same mask as the reads above, so the reads and the view writes always run together.
        if ((dirtyFlags & 3) != 0) {
            // With a null substitution the minute passed is 0.
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.bindMinutesElapsed(this.minutesElapsedText, substitutionMinutesElapsed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalPlayerNameText, substitutionOriginalPlayerName);
            // Both number texts take the same isBvbPlayer value, so the outgoing and incoming
            // numbers always share one colour.
            de.valvator.android.bindingadapter.LineUpsBindingAdapterKt.bindPlayerColor(this.originalPlayerNumberText, substitutionIsBvb);
            // Colour is applied before setNumber writes the number into the same view.
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.originalPlayerNumberText, substitutionOriginalPlayerNumber, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replacingPlayerNameText, substitutionReplacingPlayerName);
            de.valvator.android.bindingadapter.LineUpsBindingAdapterKt.bindPlayerColor(this.replacingPlayerNumberText, substitutionIsBvb);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.replacingPlayerNumberText, substitutionReplacingPlayerNumber, null);
        }
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): substitution
        flag 1 (0x2L): null
    flag mapping end*/
}
