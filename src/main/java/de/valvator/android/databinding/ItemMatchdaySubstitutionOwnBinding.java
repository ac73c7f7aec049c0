/*
 * Declares the view references and two bindable variables, a Substitution item and an animation
 * listener, for a matchday substitution row. ItemMatchdaySubstitutionOwnBindingImpl maps the
 * inflated views and passes them to the constructor, which keeps ten of them in public final
 * fields. The variables are filled through the subclass setters and read whenever the subclass
 * executes its bindings.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.Substitution;
import de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener;
import de.valvator.android.views.AnimationView;
import de.valvator.android.views.BvbRotatedTextView;

public abstract class ItemMatchdaySubstitutionOwnBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageAvatarStart;

    @NonNull
    public final ImageView imageAvatarEnd;

    @NonNull
    public final AnimationView animationView;

    @NonNull
    public final ImageView imageLogo;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final AppCompatTextView textSubtitle;

    @NonNull
    public final TextView textBody;

    @NonNull
    public final View viewDividerTop;

    @NonNull
    public final View viewDividerBottom;

    /**
     * Substitution shown by this row. setSubstitution writes it, and executeBindings reads it for
     * the texts, the image URLs, the ad placement, the included comment and the animation.
     */
    @Bindable
    protected Substitution mSubstitution;

    /**
     * Passed to bindAnimation together with the substitution. Changing only this value re-runs the
     * animation step and none of the text or image steps.
     */
    @Bindable
    protected MatchDayItemAnimationViewBindingListener mListener;

    protected ItemMatchdaySubstitutionOwnBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView imageAvatarStart, ImageView imageAvatarEnd,
        AnimationView animationView, Guideline guidelineStart, Guideline guidelineEnd,
        BvbRotatedTextView textBadge, ImageView imageLogo, AppCompatTextView textTitle,
        ImageView imageIcon, AppCompatTextView textSubtitle, TextView textBody,
        View viewDividerTop, View viewDividerBottom) {
        // The last argument is the number of observed fields. The subclass passes 0, so no
        // observable fields are tracked and onFieldChange never has work to do.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAvatarStart = imageAvatarStart;
        this.imageAvatarEnd = imageAvatarEnd;
        this.animationView = animationView;
        this.imageLogo = imageLogo;
        this.textTitle = textTitle;
        this.imageIcon = imageIcon;
        this.textSubtitle = textSubtitle;
        this.textBody = textBody;
        this.viewDividerTop = viewDividerTop;
        this.viewDividerBottom = viewDividerBottom;
    }
}
