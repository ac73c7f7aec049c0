/*
 * Abstract base for a loading status binding that exposes an icon view and a status text view and
 * declares no variables, so a subclass only has to supply the two views.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewLoadingStatusBinding extends ViewDataBinding {
    public final ImageView iconView;

    public final TextView statusText;

    protected ViewLoadingStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.statusText = statusText;
    }
}
