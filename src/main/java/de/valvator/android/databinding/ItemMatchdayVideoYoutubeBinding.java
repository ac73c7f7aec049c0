/*
 * Declares four view references and the bindable Video and ItemClickListener variables for a video
 * row layout, matching the BvbTv video row. A concrete subclass must pass the mapped views to the
 * constructor and fill the two variables.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import de.valvator.android.data.model.matchday.stream.Video;
import de.valvator.android.recyclerview.ItemClickListener;
import de.valvator.android.views.BvbRotatedTextView;

public abstract class ItemMatchdayVideoYoutubeBinding extends ViewDataBinding {
    @NonNull
    public final EmojiTextView textTitle;

    @NonNull
    public final ImageView imageThumbnail;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView textDuration;

    /**
     * Video shown by this row. It is protected so that a subclass setter can write it and the
     * subclass bindings can read it.
     */
    @Bindable
    protected Video mVideo;

    /**
     * Click listener for this row. Like mVideo, it is written and read only by a subclass.
     */
    @Bindable
    protected ItemClickListener mListener;

    protected ItemMatchdayVideoYoutubeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EmojiTextView textTitle, AppCompatImageView imageThumbnailBackdrop,
        ImageView imageThumbnail, ConstraintLayout containerLayout, BvbRotatedTextView textBadge,
        TextView textDuration) {
        // The last argument is the number of observed fields, which the superclass uses for its
        // change tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
        this.imageThumbnail = imageThumbnail;
        this.containerLayout = containerLayout;
        this.textDuration = textDuration;
    }
}
