/*
 * Declares the binding type for a list row with an icon ImageView, a title TextView and a divider
 * View, bound to a text string and a Drawable. It declares abstract setText and setDrawable, so
 * callers holding this type can set both values directly.
 */
package de.valvator.android.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View divider;

  @Bindable
  protected String mText;

  @Bindable
  protected Drawable mDrawable;

  protected ViewListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
    this.divider = divider;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setDrawable(@Nullable Drawable drawable);
}
