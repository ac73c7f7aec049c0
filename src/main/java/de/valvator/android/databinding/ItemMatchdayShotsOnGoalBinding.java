/*
 * Declares the views of a match-day shots-on-goal item (two value texts and an animation view)
 * plus three bindable values that a concrete subclass binds to them: the ShotsOnGoal value, an
 * animation listener and a highlighted flag.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.ShotsOnGoal;
import de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener;
import de.valvator.android.views.AnimationView;

public abstract class ItemMatchdayShotsOnGoalBinding extends ViewDataBinding {
  // Field declarations.

  @NonNull
  public final TextView awayValue;

  @NonNull
  public final AnimationView animationView;

  @NonNull
  public final TextView homeValue;

  @Bindable
  protected ShotsOnGoal shotsOnGoal;

  @Bindable
  protected MatchDayItemAnimationViewBindingListener animationListener;

  @Bindable
  protected Boolean highlighted;

  /**
   * The views arrive as away text, home text, animation view, then label, and a subclass passes
   * its mapped slots in this order. Only the first three are kept in fields.
   */
  protected ItemMatchdayShotsOnGoalBinding(Object bindingComponent, View root, int localFieldCount,
      TextView awayValue, TextView homeValue, AnimationView animationView, TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.awayValue = awayValue;
    this.animationView = animationView;
    this.homeValue = homeValue;
  }
}
