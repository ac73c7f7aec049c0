/*
 * Declares the views and variables of the video news item layout. The listener and Video item sit
 * in protected fields for the subclass, and the subtitle, KenBurns thumbnail, date and title views
 * are assigned once in the constructor.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.flaviofaria.kenburnsview.KenBurnsView;

import de.valvator.android.data.model.news.Video;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemNewsVideoBinding extends ViewDataBinding {
    protected ItemClickListener mListener;
    protected Video mVideo;

    public final TextView subtitleView;
    public final KenBurnsView thumbnailView;
    public final TextView dateView;
    public final EmojiTextView titleView;

    protected ItemNewsVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView subtitleView
        , KenBurnsView thumbnailView
        , TextView dateView
        , EmojiTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.thumbnailView = thumbnailView;
        this.dateView = dateView;
        this.titleView = titleView;
    }

}
