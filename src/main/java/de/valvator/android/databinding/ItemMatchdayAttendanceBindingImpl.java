/*
 * Shows one attendance event: the attendance number in figureView, the same Attendance handed to
 * an included generic-comment binding, and a banner ad whose placement depends on whether the
 * comment text is empty. setAttendance and invalidateAll set dirty bits and schedule a rebind.
 * executeBindings reads the model once, picks the placement, updates the views and then runs the
 * included binding. The include is invalidated and checked for pending work together with this
 * binding, so both rebind in the same pass.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;

// A view binding for presenting the attendance of a match.
public class ItemMatchdayAttendanceBindingImpl extends ItemMatchdayAttendanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in all: the root in slot 0 holds the included comment layout, which is stored
        // in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"item_matchday_generic_comment"},
            new int[] {3}, new int[] {R.layout.item_matchday_generic_comment});
        sViewsWithIds = new SparseIntArray();
        // guideline_view has no binding expression of its own, so it is found by id and placed in
        // slot 4.
        sViewsWithIds.put(R.id.guideline_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.smartadserver.android.library.ui.SASBannerView mboundView1;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView3;

    public ItemMatchdayAttendanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayAttendanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as figureView and slot 4 as the guideline view, in the order the base
        // constructor declares them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.figureView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.smartadserver.android.library.ui.SASBannerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well makes one full rebind cover both bindings.
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because this binding's
        // executeBindings is what runs it.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setAttendance((de.valvator.android.data.model.matchday.stream.Attendance) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAttendance(@Nullable de.valvator.android.data.model.matchday.stream.Attendance Attendance) {
        this.mAttendance = Attendance;
        synchronized(this) {
            // Bit 0x1 marks a new Attendance; invalidateAll uses 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Attendance
        de.valvator.android.data.model.matchday.stream.Attendance Attendance = this.mAttendance;
        // These defaults are what a null Attendance renders: the number 0 and no comment.
        int AttendanceAttendance = 0;
        java.lang.String AttendanceComment = null;
        boolean AttendanceCommentIsEmpty = false;
        de.valvator.android.advertising.AdPlacement MatchDayAttendanceBannerValue = null;

        // 0x3 is set by either setAttendance or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Attendance != null) {
                    AttendanceAttendance = Attendance.getAttendance();
                    AttendanceComment = Attendance.getComment();
                }

                // A null comment leaves the empty flag false; for example a null Attendance gives
                // comment null, so the comment placement is chosen and figureView shows 0.
                if (AttendanceComment != null) {
                    AttendanceCommentIsEmpty = AttendanceComment.isEmpty();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(AttendanceCommentIsEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // the banner without comment is used only when the comment is present but empty
                MatchDayAttendanceBannerValue = AttendanceCommentIsEmpty
                        ? de.valvator.android.advertising.AdPlacement.MATCH_DAY_ATTENDANCE_FIGURE_EVENT_PRESENTER_BANNER
                        : de.valvator.android.advertising.AdPlacement.MATCH_DAY_ATTENDANCE_FIGURE_EVENT_COMMENT_PRESENTER_BANNER;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setFormattedNumber(this.figureView, AttendanceAttendance);
            this.mboundView3.setActivity(Attendance);
            // Loads the placement chosen above; for example a comment of "" loads
            // MATCH_DAY_ATTENDANCE_FIGURE_EVENT_PRESENTER_BANNER, while "Sold out" loads the
            // comment variant.
            de.valvator.android.bindingadapter.AdsBindingAdapterKt.loadBanner(this.mboundView1, MatchDayAttendanceBannerValue);
        }
        // Runs after setActivity, so the include renders the Attendance it was just given.
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attendance
        flag 1 (0x2L): null
        flag 2 (0x4L): attendance comment not empty
        flag 3 (0x8L): attendance comment empty
    flag mapping end*/
}
