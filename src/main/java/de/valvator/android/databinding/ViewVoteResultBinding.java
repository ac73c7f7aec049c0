/*
 * Binds a poll result row, made of a title, a progress bar and a percentage text, to a poll choice
 * and a completed flag. Subclasses implement the two setters and decide how a changed variable
 * reaches the views.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.PollChoice;

public abstract class ViewVoteResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView percentView;

  @Bindable
  protected PollChoice mPollChoice;

  @Bindable
  protected Boolean mPollCompleted;

  /**
   * Hands the binding component, root and count of observed fields to the base class and keeps the
   * three views found in the layout.
   */
  protected ViewVoteResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ProgressBar progressBar, TextView percentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.percentView = percentView;
  }

  public abstract void setPollChoice(@Nullable PollChoice pollChoice);

  public abstract void setPollCompleted(@Nullable Boolean pollCompleted);
}
