/*
 * Declares the views and variables of the Twitter news item layout. Protected fields hold the
 * listener, a flagged value and the Twitter item for the subclass. The eight public views,
 * including a VideoView beside the KenBurns thumbnail, are assigned once in the constructor from
 * views the subclass maps out of the inflated layout.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.android.material.imageview.ShapeableImageView;

import de.valvator.android.data.model.news.Twitter;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemNewsTwitterBinding extends ViewDataBinding {
    protected ItemClickListener mListener;
    protected Boolean mFlagged;
    protected Twitter mTwitter;

    public final ShapeableImageView imageView;
    public final TextView nameView;
    public final TextView handleView;
    public final TextView subtitleView;
    public final KenBurnsView thumbnailView;
    public final TextView dateView;
    public final EmojiTextView titleView;
    public final VideoView videoView;

    protected ItemNewsTwitterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView imageView
        , TextView nameView
        , TextView handleView
        , TextView subtitleView
        , KenBurnsView thumbnailView
        , TextView dateView
        , EmojiTextView titleView
        , VideoView videoView
    ) {
        // The local field count is handed to the base class, which sizes its table of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.nameView = nameView;
        this.handleView = handleView;
        this.subtitleView = subtitleView;
        this.thumbnailView = thumbnailView;
        this.dateView = dateView;
        this.titleView = titleView;
        this.videoView = videoView;
    }

}
