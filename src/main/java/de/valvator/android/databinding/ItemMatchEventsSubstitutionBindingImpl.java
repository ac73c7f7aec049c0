/*
 * Binds a Substitution and a highlighted flag onto a row that has a left and a right copy of three
 * text views: original player, elapsed minutes and replacing player. Each setter stores its value,
 * ORs its own bit into mDirtyFlags under the object lock, and requests a rebind. executeBindings
 * later takes and clears the flags. It writes text only when the substitution bit or the
 * full-rebind bit is set, and visibility only when the highlight bit or the full-rebind bit is
 * set. Both sides receive the same names and minute value, and the highlight decides which side is
 * visible.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.valvator.android.R;
import de.valvator.android.data.model.matchevents.Substitution;

public class ItemMatchEventsSubstitutionBindingImpl extends ItemMatchEventsSubstitutionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression go into fixed slots 7 to 9 of the array that
     * mapBindings fills. The constructor reads them back from those slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.minutesElapsedView, 7);
        sViewsWithIds.put(R.id.originalLabelBarrier, 8);
        sViewsWithIds.put(R.id.replacingLabelBarrier, 9);
    }
    /**
     * This is the root ConstraintLayout from slot 0. It is kept in a field so its tag can be
     * cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemMatchEventsSubstitutionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array. Slots 0 to 6 hold the tagged views and slots 7 to
        // 9 hold the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemMatchEventsSubstitutionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields are passed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings finds the bound views through their tags, so once the views are held in
        // fields their tags are reset to null.
        this.leftOriginalPlayerView.setTag(null);
        this.leftDateView.setTag(null);
        this.leftReplacingPlayerView.setTag(null);
        this.rightOriginalPlayerView.setTag(null);
        this.rightDateView.setTag(null);
        this.rightReplacingPlayerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-rebind bit before any variable is set, so the first pass still runs. With
        // null variables the names become null, the minutes are formatted from 0, and the
        // highlight unboxes to false, so the left side shows.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is needed because setters change the same flags. Any nonzero bit means a rebind
        // is pending.
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces all earlier bits with 0x4. Both masks in
                // executeBindings (0x5 and 0x6) contain 0x4, so every step reruns.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (BR.item == variableId) {
            setSubstitution((Substitution) variable);
        }
        else if (BR.isHomeClub == variableId) {
            // The isHomeClub variable drives the highlight. A value that is not a Boolean throws
            // ClassCastException at this cast.
            setHighlighted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHighlighted(@Nullable Boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x6, so a highlight change redoes visibility but leaves the
            // texts alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isHomeClub);
        super.requestRebind();
    }
    public void setSubstitution(@Nullable Substitution Substitution) {
        this.mSubstitution = Substitution;
        synchronized(this) {
            // Bit 0x1 is only in mask 0x5, so a new substitution rewrites the texts but not the
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step. A setter that runs during this
            // pass therefore sets a fresh bit that triggers the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Substitution substitution = mSubstitution;
        java.lang.String stringFormatInt3 = null;
        int minutesElapsed = 0;
        java.lang.String stringFormatInt2 = null;
        java.lang.String originalPlayerName = null;
        java.lang.String replacingPlayerName = null;
        java.lang.Boolean Highlighted = mHighlighted;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null substitution leaves both names null and minutes at 0. The minute views
                // then show the stringFormatInt pattern applied to 0.
                if (substitution != null) {
                    // read substitution.minutesElapsed
                    minutesElapsed = substitution.getMinutesElapsed();
                    // read substitution.originalPlayerName
                    originalPlayerName = substitution.getOriginalPlayerName();
                    // read substitution.replacingPlayerName
                    replacingPlayerName = substitution.getReplacingPlayerName();
                }
                // read @string/stringFormatInt(leftDateView.getResources(), minutesElapsed)
                stringFormatInt3 = String.format(leftDateView.getResources().getString(R.string.stringFormatInt), minutesElapsed);
                // read @string/stringFormatInt(rightDateView.getResources(), minutesElapsed)
                stringFormatInt2 = String.format(rightDateView.getResources().getString(R.string.stringFormatInt), minutesElapsed);
        }

        int rightIf = 0;
        int leftIfPlayerText = 0;
        if ((dirtyFlags & 0x6L) != 0) {

            // safeUnbox turns a null Boolean into false. Example: true gives the right views
            // VISIBLE and the left views INVISIBLE, and false does the reverse. INVISIBLE keeps
            // the hidden side's space in the layout.
            boolean isHighlighted =  ViewDataBinding.safeUnbox(Highlighted);
                if((dirtyFlags & 0x6L) != 0) {
                    if(isHighlighted) {
                            dirtyFlags |= 0x50L;
                    }
                    else {
                            dirtyFlags |= 0x28L;
                    }
                }


                // read isHighlighted ? View.VISIBLE : View.INVISIBLE
                rightIf = (isHighlighted) ? View.VISIBLE : View.INVISIBLE;
                // read isHighlighted ? View.INVISIBLE : View.VISIBLE
                leftIfPlayerText = (isHighlighted) ? View.INVISIBLE : View.VISIBLE;
        }

        // All six text views are rewritten together, so the left and right copies never disagree.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.leftOriginalPlayerView, originalPlayerName);
            TextViewBindingAdapter.setText(this.leftDateView, stringFormatInt3);
            TextViewBindingAdapter.setText(this.leftReplacingPlayerView, replacingPlayerName);
            TextViewBindingAdapter.setText(this.rightOriginalPlayerView, originalPlayerName);
            TextViewBindingAdapter.setText(this.rightDateView, stringFormatInt2);
            TextViewBindingAdapter.setText(this.rightReplacingPlayerView, replacingPlayerName);
        }
        // The left triple and the right triple always receive opposite visibilities, so exactly
        // one set of texts shows.
        if ((dirtyFlags & 0x6L) != 0) {

            this.leftOriginalPlayerView.setVisibility(leftIfPlayerText);
            this.leftDateView.setVisibility(leftIfPlayerText);
            this.leftReplacingPlayerView.setVisibility(leftIfPlayerText);
            this.rightOriginalPlayerView.setVisibility(rightIf);
            this.rightDateView.setVisibility(rightIf);
            this.rightReplacingPlayerView.setVisibility(rightIf);
        }
    }
    // dirty flags: 0x1 substitution, 0x2 highlighted, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
