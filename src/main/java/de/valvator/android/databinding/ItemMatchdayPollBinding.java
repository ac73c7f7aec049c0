/*
 * Abstract base of the poll item binding. It exposes two layouts and a label view as public fields
 * and holds the Poll and click listener variables that an implementation binds.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.Poll;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemMatchdayPollBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout firstLayout;
  @NonNull
  public final android.widget.LinearLayout secondLayout;
  @NonNull
  public final android.widget.TextView labelView;
  @Bindable
  protected Poll mPoll;
  @Bindable
  protected ItemClickListener mListener;

  /**
   * All three received views are stored as fields, and the Poll and listener stay null until they
   * are set.
   */
  protected ItemMatchdayPollBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout firstLayout
      , android.widget.LinearLayout secondLayout
      , android.widget.TextView labelView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.labelView = labelView;
  }
}
