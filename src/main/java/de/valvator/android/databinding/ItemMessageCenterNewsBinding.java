/*
 * Declares the binding type for a message-center news row. It exposes a divider, four text views
 * for title, subtitle, date and count, and two bound inputs: the MessageCenterNews in mNews and an
 * ItemClickListener in mListener. A concrete subclass sets these and copies them onto the views.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.messagecenter.MessageCenterNews;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemMessageCenterNewsBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView countView;

  @Bindable
  protected MessageCenterNews mNews;

  /**
   * Attached by a subclass to the row's container together with the news item, so a click reports
   * which item was hit.
   */
  @Bindable
  protected ItemClickListener mListener;

  protected ItemMessageCenterNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleView, TextView subtitleView, TextView dateView,
      TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.countView = countView;
  }
}
