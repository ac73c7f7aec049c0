/*
 * Abstract base for the kick-off row binding. It exposes the row's image view as a final field and
 * holds the kick-off item and click listener as bindable variables for a generated subclass to
 * read.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.KickOff;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemMatchdayKickOffBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @Bindable
  protected KickOff mKickOff;

  @Bindable
  protected ItemClickListener mItemClickListener;

  protected ItemMatchdayKickOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
