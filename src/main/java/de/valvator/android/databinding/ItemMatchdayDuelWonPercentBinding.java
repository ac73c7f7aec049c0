/*
 * Holds the bindable highlight flag and DuelsWonPercent item, plus the progress bar and value text
 * that ItemMatchdayDuelWonPercentBindingImpl maps and passes in.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.DuelsWonPercent;

public abstract class ItemMatchdayDuelWonPercentBinding extends ViewDataBinding {

  @Bindable
  protected Boolean highlighted;

  @Bindable
  protected DuelsWonPercent percent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView valueText;

  /**
   * Parameter order is comment text, value text, progress bar. It must match the casts in the Impl
   * constructor.
   */
  protected ItemMatchdayDuelWonPercentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView commentText, TextView valueText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valueText = valueText;
    this.progressBar = progressBar;
  }
}
