/*
 * Declares the binding type for a poll-choice item with one TextView. It holds the PollChoice to
 * show in mChoice and an ItemClickListener in mListener, for a concrete subclass to set.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.PollChoice;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemPollChoicesBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected ItemClickListener mListener;

  @Bindable
  protected PollChoice mChoice;

  protected ItemPollChoicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
