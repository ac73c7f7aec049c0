/*
 * Base type for the highlights video row binding. It keeps the click listener and the
 * HighlightsVideo as bindable values and exposes the preview image and the clickable
 * ConstraintLayout for the implementation to bind.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemMatchdayHighlightsVideoBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected ItemClickListener mListener;

    @Bindable
    protected de.valvator.android.data.model.matchday.stream.HighlightsVideo mVideo;

    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The subclass passes in views already cast from its mapped bindings array.
     */
    protected ItemMatchdayHighlightsVideoBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView arrowImage
        , android.widget.TextView commentText
        , android.widget.TextView dateText
        , android.widget.ImageView imageView
        , androidx.appcompat.widget.AppCompatImageView shareImage
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }
}
