/*
 * Abstract binding for an ad banner layout that exposes its ComposeView and keeps an ad placement
 * and a Float scale, which subclasses fill through the two abstract setters and read when binding.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.advertisement.AdPlacement;

public abstract class IncNewsAdBannerBinding extends ViewDataBinding {

    public final androidx.compose.ui.platform.ComposeView adView;

    protected AdPlacement mAdPlacement;

    protected Float mAdScale;

    protected IncNewsAdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.compose.ui.platform.ComposeView adView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
    }

    public abstract void setAdPlacement(AdPlacement adPlacement);

    public abstract void setAdScale(Float adScale);
}
