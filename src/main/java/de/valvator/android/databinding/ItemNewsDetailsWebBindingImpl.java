/*
 * Binds a news web component to a WebView that is also the layout root. setWeb stores the item and
 * sets bit 0x1, invalidateAll sets 0x2, and executeBindings, on either bit, passes the item's URL
 * to the loadContent adapter together with a null HTML argument, the encoding from the
 * web_encoding string resource and a null last argument.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.WebViewBindingAdapterKt;
import de.valvator.android.data.model.news.NewsComponent;

public class ItemNewsDetailsWebBindingImpl extends ItemNewsDetailsWebBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public ItemNewsDetailsWebBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemNewsDetailsWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The WebView fills slot 0 as both the root and the only bound view.
        super(bindingComponent, root, 0
            , (WebView) bindings[0]
            );
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so a full invalidation reloads content.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setWeb((NewsComponent.Web) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setWeb(NewsComponent.Web Web) {
        this.web = Web;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _innerBinding_0, int localFieldId2) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a setWeb during the pass is kept.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsComponent.Web web = this.web;
        String webHtml = null;
        String webJsonGetUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the URL null and loadContent still runs with it.
                if (web != null) {
                    // read web.url
                    webJsonGetUrl = web.getUrl();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            WebView view = this.webView;
            // The encoding is read through the view's own Resources on each pass.
            WebViewBindingAdapterKt.loadContent(view, webJsonGetUrl, webHtml, view.getResources().getString(R.string.web_encoding), null);
        }
    }
}
