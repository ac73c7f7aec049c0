/*
 * Holds four view references and two bindable variables, a Video and an ItemClickListener, for a
 * matchday video row. ItemMatchdayVideoBvbTvBindingImpl passes the mapped views to the constructor
 * and fills the variables through its setters.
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

public abstract class ItemMatchdayVideoBvbTvBinding extends ViewDataBinding {
    @NonNull
    public final EmojiTextView textTitle;

    @NonNull
    public final ImageView imageThumbnail;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView textDuration;

    /**
     * Video shown by this row. executeBindings reads it for the title, thumbnail, duration and
     * included comment, and it is the item passed with clicks.
     */
    @Bindable
    protected Video mVideo;

    /**
     * Attached to containerLayout together with the current video. Changing only this value
     * re-runs just that step.
     */
    @Bindable
    protected ItemClickListener mListener;

    protected ItemMatchdayVideoBvbTvBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EmojiTextView textTitle, AppCompatImageView imageThumbnailBackdrop,
        ImageView imageThumbnail, ConstraintLayout containerLayout, BvbRotatedTextView textBadge,
        TextView textDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
        this.imageThumbnail = imageThumbnail;
        this.containerLayout = containerLayout;
        this.textDuration = textDuration;
    }
}
