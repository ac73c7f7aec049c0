/*
 * Abstract binding base for a spacer item, holding the news space component its subclass stores.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.news.NewsComponent;

public abstract class ItemNewsDetailsSpaceBinding extends ViewDataBinding {
    /**
     * Assigned by the subclass's setSpace.
     */
    protected NewsComponent.Space space;

    protected ItemNewsDetailsSpaceBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
