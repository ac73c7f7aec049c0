/*
 * Declares the views and variables of the Instagram news item layout. A listener, the Instagram
 * item and a flagged value sit in protected fields for the subclass to set and read. The seven
 * view references are assigned once in the constructor from views the subclass maps out of the
 * inflated layout.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.flaviofaria.kenburnsview.KenBurnsView;

import de.valvator.android.data.model.news.Instagram;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemNewsInstagramBinding extends ViewDataBinding {
    protected ItemClickListener mListener;
    protected Instagram mInstagram;
    protected Boolean mFlagged;

    public final ImageView imageView;
    public final TextView nameView;
    public final TextView handleView;
    public final TextView subtitleView;
    public final KenBurnsView thumbnailView;
    public final TextView dateView;
    public final EmojiTextView titleView;

    protected ItemNewsInstagramBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView nameView
        , TextView handleView
        , TextView subtitleView
        , KenBurnsView thumbnailView
        , TextView dateView
        , EmojiTextView titleView
    ) {
        // The local field count goes to the base class, which sizes its table of observed fields
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.nameView = nameView;
        this.handleView = handleView;
        this.subtitleView = subtitleView;
        this.thumbnailView = thumbnailView;
        this.dateView = dateView;
        this.titleView = titleView;
    }

}
