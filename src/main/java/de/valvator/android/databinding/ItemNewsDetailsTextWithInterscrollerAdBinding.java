/*
 * Abstract binding base for a news text item with an included ad banner, exposing the banner
 * binding and the body text view and holding the text component.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.news.NewsComponent;

public abstract class ItemNewsDetailsTextWithInterscrollerAdBinding extends ViewDataBinding {
    public final IncNewsAdBannerBinding adBanner;
    public final TextView bodyText;
    /**
     * Set by the subclass's setText and read on each pass.
     */
    protected NewsComponent.Text text;

    protected ItemNewsDetailsTextWithInterscrollerAdBinding(Object bindingComponent, View root, int localFieldCount
        , IncNewsAdBannerBinding adBanner
        , TextView bodyText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.adBanner = adBanner;
        this.bodyText = bodyText;
    }
}
