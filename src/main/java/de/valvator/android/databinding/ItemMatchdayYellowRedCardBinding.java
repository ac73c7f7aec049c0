/*
 * Declares the binding type for a yellow-red card item. Callers get the layout's two icons, its
 * title and subtitle texts and the enclosing ConstraintLayout as final fields. The bound
 * YellowRedCard is kept in mYellowRedCard for a concrete subclass to set and map onto those views.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.YellowRedCard;

public abstract class ItemMatchdayYellowRedCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView secondIcon;

  @Bindable
  protected YellowRedCard mYellowRedCard;

  protected ItemMatchdayYellowRedCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cardIcon, TextView titleText, TextView subtitleText,
      ConstraintLayout cardLayout, ImageView secondIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardIcon = cardIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cardLayout = cardLayout;
    this.secondIcon = secondIcon;
  }
}
