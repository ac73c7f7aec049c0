/*
 * Binds a marketing stream item and a click listener to a row. The row has an image loaded from
 * the item's URL, a comment text shown only when non-empty, a clickable container and an included
 * generic-comment layout. setMarketing raises bit 0x1, setItemClickListener raises 0x2 and
 * invalidateAll raises 0x4; executeBindings snapshots and clears them under the object lock.
 * Item-derived views update when bit 0x1 or 0x4 is set. The click binding needs both listener and
 * item, so it updates on any of the three bits.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMatchdayMarketingBindingImpl extends ItemMatchdayMarketingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: root 0, container 1, image 2, text 3, included comment binding 4. No view is
        // found by ID alone, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"item_matchday_generic_comment"}, new int[] {4}, new int[] {de.valvator.android.R.layout.item_matchday_generic_comment});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView4;

    public ItemMatchdayMarketingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayMarketingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clearing the tag drops the marker by which mapBindings located this view.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[4];
        // Registering the included binding routes its rebind requests through this one.
        setContainedBinding(this.mboundView4);
        this.textView.setTag(null);
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, because it sets the dirty bits for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks used in executeBindings (0x5 and 0x7), so the first
                // pass and any full invalidation refresh every view.
                mDirtyFlags = 0x4L;
        }
        mboundView4.invalidateAll();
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
        if (mboundView4.hasPendingBindings()) {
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
            setMarketing((de.valvator.android.data.model.matchday.stream.Marketing) variable);
        }
        else {
            variableSet = false;
        }
            // False is returned for any id other than BR.clickListener and BR.item.
            return variableSet;
    }

    public void setItemClickListener(@Nullable de.valvator.android.recyclerview.ItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // The listener has its own bit. Changing only the listener skips the image, text and
            // include updates (mask 0x5) and re-runs just the click binding (mask 0x7).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setMarketing(@Nullable de.valvator.android.data.model.matchday.stream.Marketing Marketing) {
        this.mMarketing = Marketing;
        synchronized(this) {
            // OR-ing under the lock keeps bits raised concurrently until executeBindings clears
            // them.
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
            // Snapshot and reset under the lock, so a setter running during the view updates
            // schedules a fresh pass.
            mDirtyFlags = 0;
        }
        de.valvator.android.data.model.matchday.stream.Marketing marketing = mMarketing;
        java.lang.String marketingImageUrl = null;
        de.valvator.android.recyclerview.ItemClickListener itemClickListener = mItemClickListener;
        java.lang.String marketingComment = null;
        boolean marketingCommentEmpty = false;
        int marketingCommentVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                    // A null item leaves both comment and image URL null. The image adapter then
                    // receives null, and the text view stays visible with null text.
                    if (marketing != null) {
                        // read marketing.comment
                        marketingComment = marketing.getComment();
                        // read marketing.imageUrl
                        marketingImageUrl = marketing.getImageUrl();
                    }


                    // a missing comment counts as not empty
                    if (marketingComment != null) {
                        marketingCommentEmpty = marketingComment.isEmpty();
                    }
                if((dirtyFlags & 0x5L) != 0) {
                    if(marketingCommentEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read marketing.comment.isEmpty() ? View.GONE : View.VISIBLE
                    marketingCommentVisibility = ((marketingCommentEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Uses the marketing-specific image adapter, with the URL read above (null when
                // there is no item).
                de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.setMarketingImageUrl(this.imageView, marketingImageUrl);
                mboundView4.setItem(marketing);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, marketingComment);
                // Example: a comment of "" hides the text view with GONE. "New shirt" shows it
                // with that text. A null comment keeps it VISIBLE.
                this.textView.setVisibility(marketingCommentVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The adapter receives both the listener and the current item, so a change of
                // either one, or a full invalidation, must rebind it.
                de.valvator.android.bindingadapter.ViewBindingAdapterKt.setItemClickListener(this.constraintLayout, itemClickListener, marketing);
        }
        // Runs after setItem above, so the included layout shows the item handed to it in this
        // same pass.
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
