/*
 * Holds the view references and two bindable variables, a Twitter item and an ItemClickListener,
 * for a matchday tweet row. ItemMatchdayTwitterBindingImpl maps the views into the constructor and
 * fills the variables through its setters. Seven of the views are kept as public final fields.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import de.valvator.android.data.model.matchday.stream.Twitter;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemMatchdayTwitterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageAvatar;

    @NonNull
    public final ImageView imageBadge;

    @NonNull
    public final TextView textName;

    @NonNull
    public final EmojiTextView textBody;

    @NonNull
    public final TextView textTime;

    @NonNull
    public final TextView textHandle;

    @NonNull
    public final View viewDivider;

    /**
     * Tweet shown by this row. executeBindings reads it for the texts, the avatar and badge
     * images, the included comment and the item passed with clicks.
     */
    @Bindable
    protected Twitter mTwitter;

    /**
     * Attached to the row's root together with the current tweet. Changing only this value re-runs
     * just that step.
     */
    @Bindable
    protected ItemClickListener mListener;

    protected ItemMatchdayTwitterBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView imageAvatar, ImageView imageBadge, TextView textName,
        EmojiTextView textBody, TextView textTime, TextView textHandle, TextView guideStart,
        View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAvatar = imageAvatar;
        this.imageBadge = imageBadge;
        this.textName = textName;
        this.textBody = textBody;
        this.textTime = textTime;
        this.textHandle = textHandle;
        this.viewDivider = viewDivider;
    }
}
