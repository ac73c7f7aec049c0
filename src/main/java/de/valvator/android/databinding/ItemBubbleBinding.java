/*
 * Abstract binding for a bubble list item. It keeps three views of the layout as final fields and
 * three @Bindable variables: a Bubble, a click listener and a position. Subclasses fill the
 * variables through the abstract setters, and the getters return the stored fields unchanged.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import de.valvator.android.data.model.matchday.Bubble;
import de.valvator.android.recyclerview.ItemClickListener;

/**
 * Data-binding holder for item_bubble; ItemBubbleBindingImpl passes the views in this parameter
 * order.
 */
public abstract class ItemBubbleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView param0;

  @NonNull
  public final ImageView bubbleImage;

  @NonNull
  public final ShapeableImageView param2;

  @Bindable
  protected Bubble mBubble;

  @Bindable
  protected ItemClickListener mListener;

  /**
   * Boxed Integer, so the position is null until a subclass setter stores a value; callers must
   * check before unboxing.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Each view argument is stored unchanged in its final field, so the set of views is fixed for
   * the binding's life.
   */
  protected ItemBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView param0, ImageView bubbleImage, ShapeableImageView param2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.param0 = param0;
    this.bubbleImage = bubbleImage;
    this.param2 = param2;
  }

  /**
   * Abstract: the subclass decides how storing a bubble updates the views; null is permitted by
   * the annotation.
   */
  public abstract void setBubble(@Nullable Bubble bubble);

  @Nullable
  public Bubble getBubble() {
    return mBubble;
  }

  /**
   * The listener is stored by the subclass in mListener and returned by getListener; it may be
   * null.
   */
  public abstract void setListener(@Nullable ItemClickListener listener);

  @Nullable
  public ItemClickListener getListener() {
    return mListener;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }
}
