/*
 * Binds a kick-off stream item to a row made of an ad banner and an included generic-comment
 * layout. setKickOff stores the item, raises bit 0x2 and requests a rebind; invalidateAll raises
 * bit 0x4. executeBindings snapshots and clears these bits under the object lock. When either bit
 * is set, it passes the item to the included layout and picks a banner placement from whether the
 * comment is empty. The image view is located by its ID and receives no binding expression here.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMatchdayKickOffBindingImpl extends ItemMatchdayKickOffBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, banner 1, included comment binding 2, and the image view at 3,
        // located by ID.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"item_matchday_generic_comment"}, new int[] {2}, new int[] {de.valvator.android.R.layout.item_matchday_generic_comment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(de.valvator.android.R.id.imageView, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.smartadserver.android.library.ui.SASBannerView mboundView1;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView2;

    public ItemMatchdayKickOffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 4-slot array that the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayKickOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.smartadserver.android.library.ui.SASBannerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[2];
        // Registering the included binding routes its rebind requests through this one.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        // Runs after all fields are assigned, because it sets the dirty bits for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside the mask 0x6 tested in executeBindings, so a full
                // invalidation rebinds the kick-off views just as a new item would.
                mDirtyFlags = 0x4L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because this binding
        // executes it.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setItemClickListener((de.valvator.android.recyclerview.ItemClickListener) variable);
        }
        else if (BR.item == variableId) {
            setKickOff((de.valvator.android.data.model.matchday.stream.KickOff) variable);
        }
        else {
            variableSet = false;
        }
            // False is returned for any id other than BR.clickListener and BR.item.
            return variableSet;
    }

    public void setItemClickListener(@Nullable de.valvator.android.recyclerview.ItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
    }
    public void setKickOff(@Nullable de.valvator.android.data.model.matchday.stream.KickOff KickOff) {
        this.mKickOff = KickOff;
        synchronized(this) {
            // OR-ing under the lock keeps bits raised concurrently until executeBindings clears
            // them.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        // View updates are deferred; several calls before the pass collapse into one
        // executeBindings with the latest item.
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
            // Snapshot and reset under the lock, so a setter running during the view updates
            // schedules a fresh pass.
            mDirtyFlags = 0;
        }
        // A null kickOff leaves the comment null, which the code below treats as not empty.
        de.valvator.android.data.model.matchday.stream.KickOff kickOff = mKickOff;
        java.lang.String kickOffComment = null;
        boolean kickOffCommentEmpty = false;
        de.valvator.android.advertising.AdPlacement placement = null;

        if ((dirtyFlags & 0x6L) != 0) {



                    // read kickOff.comment
                    kickOffComment = (kickOff != null) ? kickOff.getComment() : null;


                    // a missing comment counts as not empty
                    if (kickOffComment != null) {
                        kickOffCommentEmpty = kickOffComment.isEmpty();
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(kickOffCommentEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // Example: a comment of "" selects the timetable event banner placement. A
                    // comment of "Kick-off delayed", or a null comment, selects the timetable
                    // comment banner placement.
                    placement = kickOffCommentEmpty ? de.valvator.android.advertising.AdPlacement.MATCH_DAY_TIMETABLE_EVENT_PRESENTER_BANNER : de.valvator.android.advertising.AdPlacement.MATCH_DAY_TIMETABLE_COMMENT_EVENT_PRESENTER_BANNER;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The included layout receives the whole item and derives its own content from it.
                mboundView2.setItem(kickOff);
                de.valvator.android.bindingadapter.AdsBindingAdapterKt.setBannerPlacement(this.mboundView1, placement);
        }
        // Runs after setItem above, so the included layout shows the item handed to it in this
        // same pass.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
