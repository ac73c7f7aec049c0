/*
 * Declares the binding type for a yellow-card list item. It exposes the layout's single TextView
 * and holds the bound YellowCard in mYellowCard, for a concrete subclass to set and show.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.YellowCard;

public abstract class ItemMatchdayYellowCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected YellowCard mYellowCard;

  protected ItemMatchdayYellowCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
