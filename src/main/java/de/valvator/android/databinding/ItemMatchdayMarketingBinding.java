/*
 * Abstract base for the marketing row binding. It exposes the image view, the text view and the
 * ConstraintLayout container as final fields. It also holds the marketing item and the click
 * listener as bindable variables. A generated subclass supplies the located views through the
 * constructor and turns these variables into view state.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.Marketing;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemMatchdayMarketingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @Bindable
  protected ItemClickListener mItemClickListener;

  @Bindable
  protected Marketing mMarketing;

  protected ItemMatchdayMarketingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView, ConstraintLayout constraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
    this.constraintLayout = constraintLayout;
  }
}
