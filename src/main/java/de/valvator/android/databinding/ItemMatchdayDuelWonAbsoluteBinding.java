/*
 * Declares the bindable duelsWonAbsolute item and animation listener, plus the animation view and
 * count text for a duels-won count item. ItemMatchdayDuelWonAbsoluteBindingImpl passes the mapped
 * views into this class by position, and its setters fill the protected variables.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.DuelsWonAbsolute;
import de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener;
import de.valvator.android.views.AnimationView;

public abstract class ItemMatchdayDuelWonAbsoluteBinding extends ViewDataBinding {

  @Bindable
  protected DuelsWonAbsolute duelsWonAbsolute;

  @Bindable
  protected MatchDayItemAnimationViewBindingListener listener;

  @NonNull
  public final AnimationView animationView;

  @NonNull
  public final TextView countText;

  /**
   * Arguments come by position from the Impl constructor, and their order must match its casts.
   * Only animationView and countText are kept as fields.
   */
  protected ItemMatchdayDuelWonAbsoluteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnimationView animationView, TextView labelText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.countText = countText;
  }
}
