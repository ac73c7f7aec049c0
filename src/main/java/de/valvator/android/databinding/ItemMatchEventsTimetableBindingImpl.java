/*
 * Binds a Timetable onto a row with a title view and a horizontal line on each side, and the
 * event-start flag decides which side is shown. setTimetable stores the value, sets dirty bit 0x1
 * under the lock, and requests a rebind. executeBindings takes and clears the flags. When bit 0x1
 * or the full-rebind bit 0x4 is set, it writes the same title into both text views and gives the
 * two sides opposite visibilities.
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
import de.valvator.android.data.model.matchevents.Timetable;

public class ItemMatchEventsTimetableBindingImpl extends ItemMatchEventsTimetableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * minutesElapsedView is the only id-only view. It sits at slot 5 of the 6-slot array that
     * mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.minutesElapsedView, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemMatchEventsTimetableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots are needed: slot 0 for the root, 1 to 4 for the tagged views, and 5 for the
        // id-only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMatchEventsTimetableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The tags that mapBindings used to find these views are cleared now that the views are
        // held in fields.
        this.leftHorizontalLine.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightHorizontalLine.setTag(null);
        this.rightTimetableView.setTag(null);
        this.timetableView.setTag(null);
        setRootTag(root);
        // The first pass runs with a null timetable, so the title is null and isEventStart is
        // false. That shows the right line and rightTimetableView and hides the left pair.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Any nonzero bit, including the initial all-ones value, counts as pending.
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is inside mask 0x5, so a full rebind redoes the titles and all four
                // visibilities.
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
        // isHomeClub is still accepted, so this returns true for it as well as for item.
        if (BR.item == variableId) {
            setTimetable((Timetable) variable);
        }
        else if (BR.isHomeClub == variableId) {
            setHighlighted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHighlighted(@Nullable Boolean Highlighted) {
        this.mHighlighted = Highlighted;
    }
    public void setTimetable(@Nullable Timetable Timetable) {
        this.mTimetable = Timetable;
        synchronized(this) {
            // Bit 0x1 is the only bit a setter raises here, and mask 0x5 picks it up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a setter that runs mid-pass raises a new
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Timetable timetable = mTimetable;
        java.lang.String timetableEventTitle = null;
        boolean isEventStart = false;
        int ifLeftOrRight = 0;
        int ifRightOrLeft = 0;

        // Example: isEventStart true gives leftHorizontalLine and timetableView VISIBLE, and
        // rightHorizontalLine and rightTimetableView INVISIBLE. False reverses this.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null timetable leaves the title null and isEventStart false.
                if (timetable != null) {
                    // read timetable.eventTitle
                    timetableEventTitle = timetable.getEventTitle();
                    // read timetable.isEventStart
                    isEventStart = timetable.isEventStart();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (isEventStart) {
                            dirtyFlags |= 0x50L;
                    }
                    else {
                            dirtyFlags |= 0x28L;
                    }
                }
                // read timetable.isEventStart ? View.VISIBLE : View.INVISIBLE
                ifLeftOrRight = (isEventStart) ? View.VISIBLE : View.INVISIBLE;
                // read timetable.isEventStart ? View.INVISIBLE : View.VISIBLE
                ifRightOrLeft = (isEventStart) ? View.INVISIBLE : View.VISIBLE;
        }

        // Both text views receive the same title. Only their visibility decides which one the user
        // sees.
        if ((dirtyFlags & 0x5L) != 0) {

            this.leftHorizontalLine.setVisibility(ifLeftOrRight);
            this.rightHorizontalLine.setVisibility(ifRightOrLeft);
            TextViewBindingAdapter.setText(this.rightTimetableView, timetableEventTitle);
            this.rightTimetableView.setVisibility(ifRightOrLeft);
            TextViewBindingAdapter.setText(this.timetableView, timetableEventTitle);
            this.timetableView.setVisibility(ifLeftOrRight);
        }
    }
    // dirty flags: 0x1 timetable, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
