/*
 * Binds a PeriodEnd event. The period number labels a text view, the PeriodEnd goes to an included
 * comment binding, and a banner ad view gets a placement chosen by whether the comment is empty.
 * This placement is chosen again on each PeriodEnd change, not only on a full invalidation.
 * setPeriodEnd and invalidateAll set dirty bits and request a rebind; executeBindings clears them
 * under the lock, computes the values, pushes them to the views and then runs the included
 * binding.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMatchdayPeriodEndBindingImpl extends ItemMatchdayPeriodEndBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots, and the root includes the generic comment layout into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_matchday_generic_comment"},
            new int[] {3},
            new int[] {de.valvator.android.R.layout.item_matchday_generic_comment});
        sViewsWithIds = new android.util.SparseIntArray();
        // The timetable view is found by its id and stored at slot 4.
        sViewsWithIds.put(de.valvator.android.R.id.timetableView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView3;
    @NonNull
    private final com.smartadserver.android.library.ui.SASBannerView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemMatchdayPeriodEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayPeriodEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView1 = (com.smartadserver.android.library.ui.SASBannerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls within mask 0x3, so a full invalidation also recomputes the
                // placement and the label; the call from the constructor replaces the all-ones
                // starting flags.
                mDirtyFlags = 0x2L;
        }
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
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted, cast to PeriodEnd; any other id returns false without changes.
        if (BR.item == variableId) {
            setPeriodEnd((de.valvator.android.data.model.matchday.stream.PeriodEnd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPeriodEnd(@Nullable de.valvator.android.data.model.matchday.stream.PeriodEnd periodEnd) {
        this.mPeriodEnd = periodEnd;
        synchronized(this) {
            // Bit 0x1 marks the period end as changed, which drives every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps a concurrent setter's bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        de.valvator.android.data.model.matchday.stream.PeriodEnd periodEnd = mPeriodEnd;
        int periodEndPeriod = 0;
        java.lang.String periodEndComment = null;
        boolean periodEndCommentIsEmpty = false;
        de.valvator.android.advertising.AdPlacement periodEndBannerPlacement = null;

        // A null periodEnd leaves the period at 0 and the comment null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (periodEnd != null) {
                    // read periodEnd.period
                    periodEndPeriod = periodEnd.getPeriod();
                    // read periodEnd.comment
                    periodEndComment = periodEnd.getComment();
                }

                // isEmpty is called only on a non-null comment, so a null comment keeps the flag
                // false and is treated as non-empty.
                if (periodEndComment != null) {
                    // read periodEnd.comment.empty
                    periodEndCommentIsEmpty = periodEndComment.isEmpty();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    // The chosen branch is recorded in the local flag copy: 0x8 for an empty
                    // comment and 0x4 otherwise. An empty string selects the event presenter
                    // placement, while any text, or a null comment, selects the comment event
                    // presenter placement.
                    if(periodEndCommentIsEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // read periodEnd.comment.empty ? MatchDayTimetableEventPresenterBanner : MatchDayTimetableCommentEventPresenterBanner
                    periodEndBannerPlacement = periodEndCommentIsEmpty ? de.valvator.android.advertising.AdPlacement.MATCH_DAY_TIMETABLE_EVENT_PRESENTER_BANNER : de.valvator.android.advertising.AdPlacement.MATCH_DAY_TIMETABLE_COMMENT_EVENT_PRESENTER_BANNER;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView3.setActivity(periodEnd);
            // The banner is rebound with the newly chosen placement every time the period end
            // changes.
            de.valvator.android.bindingadapter.AdsBindingAdapterKt.bindBannerAd(this.mboundView1, periodEndBannerPlacement);
            // The label adapter receives the raw period number, which is 0 when periodEnd is null.
            de.valvator.android.bindingadapter.TimetableActionBindingAdapterKt.bindActionLabel(this.mboundView2, periodEndPeriod);
        }
        // The included binding runs last, so the period end given to it above applies in the same
        // pass.
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): periodEnd
        flag 1 (0x2L): null
        flag 2 (0x4L): periodEnd.comment.empty ? MatchDayTimetableEventPresenterBanner : MatchDayTimetableCommentEventPresenterBanner
        flag 3 (0x8L): periodEnd.comment.empty ? MatchDayTimetableEventPresenterBanner : MatchDayTimetableCommentEventPresenterBanner
    flag mapping end*/
}
