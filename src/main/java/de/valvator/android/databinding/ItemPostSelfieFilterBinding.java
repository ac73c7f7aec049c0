/*
 * Declares the binding type for a selfie-filter item. It has an ImageView and a label TextView,
 * plus three bound inputs: the PostSelfieFilter, a source Bitmap and an ItemClickListener. These
 * sit in protected fields for a concrete subclass to set and apply to the views.
 */
package de.valvator.android.databinding;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.selfie.PostSelfieFilter;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemPostSelfieFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelView;

  @Bindable
  protected PostSelfieFilter mFilter;

  @Bindable
  protected Bitmap mBitmap;

  @Bindable
  protected ItemClickListener mListener;

  protected ItemPostSelfieFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.labelView = labelView;
  }
}
