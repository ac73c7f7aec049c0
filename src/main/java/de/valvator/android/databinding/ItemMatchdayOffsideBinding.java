/*
 * Abstract base of the offside item binding. It exposes the animation view and the two count
 * views, and holds the Offside, the animation listener and a nullable Boolean visibility flag for
 * its implementation to bind.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.Offside;
import de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener;

public abstract class ItemMatchdayOffsideBinding extends ViewDataBinding {
  @NonNull
  public final de.valvator.android.views.AnimationView animationView;
  @NonNull
  public final android.widget.TextView firstCountView;
  @NonNull
  public final android.widget.TextView secondCountView;
  @Bindable
  protected Offside mOffside;
  @Bindable
  protected MatchDayItemAnimationViewBindingListener mListener;
  @Bindable
  protected Boolean mVisibleFlag;

  /**
   * The title view is received but not kept; only the animation view and the two count views are
   * stored as fields.
   */
  protected ItemMatchdayOffsideBinding(Object _bindingComponent, View _root, int _localFieldCount
      , de.valvator.android.views.AnimationView animationView
      , android.widget.TextView titleView
      , android.widget.TextView firstCountView
      , android.widget.TextView secondCountView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.firstCountView = firstCountView;
    this.secondCountView = secondCountView;
  }
}
