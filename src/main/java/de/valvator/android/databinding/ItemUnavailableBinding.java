/*
 * Declares one text view and two variables, a boxed visibility flag and an untyped data object,
 * for an unavailable-item row. A concrete subclass implements setVisible and setData, and the
 * getters return the fields it stores.
 */
package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import de.valvator.android.BR;

/**
 * Base binding of ItemUnavailableBinding: the views the Impl binds and its variables.
 */
public abstract class ItemUnavailableBinding extends ViewDataBinding {
  @NonNull
  public final TextView view1;

  /**
   * Null until set, so getVisible can return null as well as true or false.
   */
  @Nullable
  protected Boolean mVisible;

  /**
   * Typed Object, so setData accepts any value, null included.
   */
  @Nullable
  protected Object mData;

  protected ItemUnavailableBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view1 = view1;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

}
