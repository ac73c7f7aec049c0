/*
 * Declares the views of a match-day shots item (two shot-count texts and an icon) plus the
 * bindable Shots value and highlighted flag that a concrete subclass binds to them.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.Shots;

public abstract class ItemMatchdayShotsBinding extends ViewDataBinding {
  // Field declarations.

  @NonNull
  public final TextView awayShots;

  @NonNull
  public final TextView homeShots;

  @NonNull
  public final ImageView icon;

  @Bindable
  protected Shots shots;

  @Bindable
  protected Boolean highlighted;

  /**
   * The parameter order is away text, label, home text, icon, and a subclass passes its mapped
   * slots in that order.
   */
  protected ItemMatchdayShotsBinding(Object bindingComponent, View root, int localFieldCount,
      TextView awayShots, TextView label, TextView homeShots, ImageView icon) {
    super(bindingComponent, root, localFieldCount);
    this.awayShots = awayShots;
    this.homeShots = homeShots;
    this.icon = icon;
  }
}
