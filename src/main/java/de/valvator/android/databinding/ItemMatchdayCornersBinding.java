/*
 * Abstract base that holds three bindable inputs, a Corners model, a Boolean and an animation
 * listener, and exposes the animation view and two count text views. The concrete subclass
 * supplies the views, writes the fields through its setters and renders them.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.Corners;
import de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener;
import de.valvator.android.views.AnimationView;

public abstract class ItemMatchdayCornersBinding extends ViewDataBinding {
    @Bindable
    protected Corners mCorners;
    /**
     * May be null; the subclass unboxes it to false for the bold and banner choices.
     */
    @Bindable
    protected Boolean mHighlighted;
    /**
     * Handed with the Corners to the animation adapter on each rebind that touches either of them.
     */
    @Bindable
    protected MatchDayItemAnimationViewBindingListener mListener;
    @NonNull
    public final AnimationView animationView;
    @NonNull
    public final TextView cornerCountView;
    @NonNull
    public final TextView cornerTextView;

    protected ItemMatchdayCornersBinding(Object bindingComponent, View root, int localFieldCount,
            AnimationView animationView, TextView cornerCountView, TextView dateView, TextView cornerTextView) {
        super(bindingComponent, root, localFieldCount);
        this.animationView = animationView;
        this.cornerCountView = cornerCountView;
        this.cornerTextView = cornerTextView;
    }
}
