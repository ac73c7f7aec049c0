/*
 * Renders a page heading component as HTML in a single text view that is the layout root.
 * setHeading stores the heading, sets bit 0x1 and requests a rebind. When executeBindings sees
 * that bit or the full-refresh bit 0x2, it passes the heading's text to setHtmlText.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.HtmlBindingAdapterKt;
import de.valvator.android.data.model.PageComponent;

public class ItemPageComponentHeadingBindingImpl extends ItemPageComponentHeadingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public ItemPageComponentHeadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There is one slot: the root view itself is the heading text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemPageComponentHeadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces pending bits with the full-refresh bit 0x2, which the 0x3 mask
                // includes, so the first pass sets the text.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setHeading((de.valvator.android.data.model.PageComponent.Heading) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in the 0x3 mask, so every new heading, including null, rebinds the text.
     */
    public void setHeading(PageComponent.Heading Heading) {
        this.mHeading = Heading;
        synchronized(this) {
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
        // Bits are read and cleared together under the lock, so a heading set during this pass
        // sets its bit again for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // heading
        PageComponent.Heading heading = mHeading;
        // heading.text
        java.lang.String headingText = null;

        // A null heading leaves headingText null, and that null is still passed to setHtmlText
        // rather than being skipped.
        if ((dirtyFlags & 0x3L) != 0 && heading != null) {
                // read heading.text
                headingText = heading.getText();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            HtmlBindingAdapterKt.setHtmlText(this.textView, headingText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): heading
        flag 1 (0x2L): null
    flag mapping end*/
}
