/*
 * Binds one MatchDayActivity to a name view and a comment view in a layout whose roots arrive as a
 * View array. It has no includes and no id-only views. Both of its dirty bits, activity and
 * invalidate-all, trigger the same single update block. The item bindings in this package drive it
 * by calling setActivity and then executeBindingsOn.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.MatchDayBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.data.model.matchday.stream.MatchDayActivity;

public class ItemMatchdayGenericCommentBindingImpl extends ItemMatchdayGenericCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // bit 0: activity, bit 1: invalidate all
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout contentLayout;

    @NonNull
    private final TextView nameText;

    @NonNull
    private final TextView commentText;

    public ItemMatchdayGenericCommentBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View[] view) {
        // Three slots: 0 content layout, 1 name text, 2 comment text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }


    private ItemMatchdayGenericCommentBindingImpl(DataBindingComponent bindingComponent,
            View[] root, Object[] bindings) {
        // The first root view becomes the binding's root, while setRootTag receives the whole
        // array.
        super(bindingComponent, root[0], 0);

        this.contentLayout = (LinearLayout) bindings[0];

        this.contentLayout.setTag(null);

        this.nameText = (TextView) bindings[1];

        this.nameText.setTag(null);

        this.commentText = (TextView) bindings[2];

        this.commentText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is invalidate-all. There is no child binding to cascade to.
            dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, because there is no contained binding.
        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {

        boolean result = true;

        // Only the item id is handled, and it goes to setActivity. Other ids return false.
        if (BR.item == variableId) {

            setActivity((MatchDayActivity) value);
        } else {

            result = false;

        }

        return result;

    }

    @Override
    public void setActivity(@Nullable MatchDayActivity activity) {

        // The parent bindings call this with their own item, which sets bit 1 and requests a
        // rebind.
        this.activity = activity;

        synchronized (this) {

            dirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(BR.item);

        super.requestRebind();

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        // The flags are copied and cleared under the lock, so a setActivity during the pass is
        // kept for the next one.
        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        String commentString = null;

        MatchDayActivity activity = this.activity;

        // Either bit within 0x3 triggers the read. A null activity leaves commentString null.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {

            commentString = activity.getComment();

        }

        if ((dirtyFlags & 0x3L) != 0) {

            // bindComment receives the activity itself, which may be null, while the comment view
            // receives only its comment string.
            MatchDayBindingAdapterKt.bindComment(this.nameText, activity);

            TextViewBindingAdapterKt.setOptionalText(this.commentText, commentString);

        }

    }
}
