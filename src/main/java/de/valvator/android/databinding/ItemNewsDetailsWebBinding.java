/*
 * Abstract binding base for a web content item, exposing the WebView and holding the web component
 * its subclass binds.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.news.NewsComponent;

public abstract class ItemNewsDetailsWebBinding extends ViewDataBinding {
    public final WebView webView;
    /**
     * Set by setWeb and read on each pass.
     */
    protected NewsComponent.Web web;

    protected ItemNewsDetailsWebBinding(Object bindingComponent, View root, int localFieldCount
        , WebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
