/*
 * Declares the bindable emphasis flag, Fouls item and animation listener, plus the animation view
 * and two count views that ItemMatchdayFoulsBindingImpl supplies by position.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.Fouls;
import de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener;
import de.valvator.android.views.AnimationView;

public abstract class ItemMatchdayFoulsBinding extends ViewDataBinding {

  @Bindable
  protected Boolean emphasized;

  @Bindable
  protected Fouls fouls;

  @Bindable
  protected MatchDayItemAnimationViewBindingListener listener;

  @NonNull
  public final AnimationView animationView;

  @NonNull
  public final TextView firstCountText;

  @NonNull
  public final TextView secondCountText;

  /**
   * homeCountText is stored as firstCountText and awayCountText as secondCountText. The Impl
   * writes home fouls to the first and away fouls to the second.
   */
  protected ItemMatchdayFoulsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimationView animationView, TextView homeCountText, TextView commentText,
      TextView awayCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.firstCountText = homeCountText;
    this.secondCountText = awayCountText;
  }
}
