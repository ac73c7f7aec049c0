/*
 * Shows a comment event: the comment text, a time label taken from the whole Comment, and a banner
 * with a fixed placement. setComment sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings
 * copies and clears both under the lock, refreshes the text and time when either bit is set, and
 * loads the banner only on the invalidate bit.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMatchdayCommentBindingImpl extends ItemMatchdayCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes; banner_view is found only by id and put in slot 4 of five.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.smartadserver.android.library.ui.SASBannerView mboundView1;

    public ItemMatchdayCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes commentView, slot 2 dateView and slot 4 the banner container.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.commentView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.smartadserver.android.library.ui.SASBannerView) bindings[1];
        this.mboundView1.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit; assigning it replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setComment((de.valvator.android.data.model.matchday.stream.Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComment(@Nullable de.valvator.android.data.model.matchday.stream.Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // Bit 0x1 marks a new Comment.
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
        // Comment
        de.valvator.android.data.model.matchday.stream.Comment Comment = this.mComment;
        java.lang.String CommentComment = null;

        // With a null Comment the text stays null, and bindTimeText below receives null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Comment != null) {
                    // read Comment.comment
                    CommentComment = Comment.getComment();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentView, CommentComment);
            de.valvator.android.bindingadapter.MatchDayBindingAdapterKt.bindTimeText(this.dateView, Comment);
        }
        // Only 0x2 reaches here, so the banner is requested after construction or invalidateAll
        // and not again on each setComment.
        if ((dirtyFlags & 0x2L) != 0) {
            de.valvator.android.bindingadapter.AdsBindingAdapterKt.loadBanner(this.mboundView1, de.valvator.android.advertising.AdPlacement.MATCH_DAY_COMMENT_EVENT_PRESENTER_BANNER);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    flag mapping end*/
}
