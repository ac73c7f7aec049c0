/*
 * Abstract binding base for an item built from the Facebook model, exposing seven views as public
 * final fields, among them a Ken Burns image view, an emoji-capable title and a video view, and
 * holding the model its subclass binds.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.flaviofaria.kenburnsview.KenBurnsView;

import de.valvator.android.data.model.news.Facebook;

public abstract class ItemNewsFacebookBinding extends ViewDataBinding {
    public final ImageView thumbnailView;
    public final TextView authorView;
    public final TextView descriptionView;
    public final KenBurnsView kenBurnsView;
    public final TextView dateView;
    public final EmojiTextView titleView;
    public final VideoView videoView;
    /**
     * Set by setFacebook and read on each binding pass.
     */
    protected Facebook facebook;

    /**
     * View parameters follow the field order; the subclass maps layout slots onto them.
     */
    protected ItemNewsFacebookBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView thumbnailView
        , TextView authorView
        , TextView descriptionView
        , KenBurnsView kenBurnsView
        , TextView dateView
        , EmojiTextView titleView
        , VideoView videoView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailView = thumbnailView;
        this.authorView = authorView;
        this.descriptionView = descriptionView;
        this.kenBurnsView = kenBurnsView;
        this.dateView = dateView;
        this.titleView = titleView;
        this.videoView = videoView;
    }
}
