/*
 * Abstract binding base for a news text item with two shaped image views and a body text view,
 * exposing the views as public final fields and holding the text component its subclass binds.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import de.valvator.android.data.model.news.NewsComponent;

public abstract class ItemNewsDetailsTextBinding extends ViewDataBinding {
    public final ShapeableImageView primaryImage;
    public final ShapeableImageView secondaryImage;
    public final TextView bodyText;
    /**
     * Set by the subclass setter and read on each binding pass.
     */
    protected NewsComponent.Text text;

    protected ItemNewsDetailsTextBinding(Object bindingComponent, View root, int localFieldCount
        , ShapeableImageView primaryImage
        , ShapeableImageView secondaryImage
        , TextView bodyText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.bodyText = bodyText;
    }
}
