/*
 * Base type for the match-day image row binding. It holds the click listener and the Image as
 * bindable values and exposes the image view and the clickable ConstraintLayout that the
 * implementation binds.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemMatchdayImageBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected ItemClickListener mListener;

    @Bindable
    protected de.valvator.android.data.model.matchday.stream.Image mImage;

    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Both view fields are final and are set once here from views the subclass casts out of its
     * bindings array.
     */
    protected ItemMatchdayImageBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }
}
