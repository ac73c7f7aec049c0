/*
 * Shows a PageComponent.Text's text in the layout's single WebView by passing it to
 * WebViewBindingAdapterKt.loadHtml, with a MIME type and an encoding read from string resources.
 * setText or setVariable stores the value, sets a dirty bit and requests a rebind. executeBindings
 * then takes and clears the bits under the object's lock, and reloads the WebView when the text
 * bit or the full-rebind bit is set. No observable fields are watched, so a change inside an
 * already set Text object is not picked up until setText or invalidateAll runs again.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.WebViewBindingAdapterKt;

public class ItemPageComponentTextBindingImpl extends ItemPageComponentTextBinding  {

    /**
     * Both are null: there are no included layouts and no views found by id alone, so mapBindings
     * locates views only through their binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.webkit.WebView webView;

    public ItemPageComponentTextBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // One slot is requested, and slot 0 holds the root, which the private constructor casts to
        // the WebView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemPageComponentTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.webView = (android.webkit.WebView) bindings[0];
        // Clears the tag that mapBindings used to find the view; setRootTag then attaches this
        // binding to the root so it can be looked up from the view.
        this.webView.setTag(null);
        setRootTag(root);
        // Schedules a first pass with flags set to 2, so the WebView gets a load call even if
        // setText is never called; content is then null.
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a new text and bit 0x2 is the full-rebind bit set by invalidateAll(). The invalidateAll() call in the
     * constructor replaces this starting value with 2.
     */
    private long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the super constructor was given 0 local fields, so nothing
        // observable is registered.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted and any other id returns false. A value of the wrong type for
        // BR.item throws ClassCastException.
        if (BR.item == variableId) {
            setText((de.valvator.android.data.model.PageComponent.Text) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(@androidx.annotation.Nullable de.valvator.android.data.model.PageComponent.Text text) {
        // The reference is stored before the dirty bit is set, so the pass that the bit triggers
        // reads the new value.
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step. A setter running during the pass sets
        // its bit again on the cleared field and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.valvator.android.data.model.PageComponent.Text text = this.mText;
        java.lang.String content = null;

        // Example: after the constructor the flags are 2, and 2 & 0x3 = 2, so the WebView loads;
        // after setText alone, 1 & 0x3 = 1 also loads.
        long bindingDirtyFlags = dirtyFlags & 0x3L;
        if (bindingDirtyFlags != 0) {



                if (text != null) {
                    content = text.getText();
                }
        }
        if (bindingDirtyFlags != 0) {
            // A null Text gives null content, which loadHtml still receives, so clearing the item
            // also rebinds the view.
            WebViewBindingAdapterKt.loadHtml(this.webView, content, webView.getResources().getString(R.string.web_mime_type), webView.getResources().getString(R.string.web_encoding), true);
        }
    }
}
