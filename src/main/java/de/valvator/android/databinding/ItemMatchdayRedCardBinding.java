/*
 * Declares the views of a match-day red card item (an image, a text and the layout around them)
 * plus the bindable RedCard value that a concrete subclass binds to those views.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.RedCard;

public abstract class ItemMatchdayRedCardBinding extends ViewDataBinding {
  // Field declarations.

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView cardText;

  @Bindable
  protected RedCard redCard;

  /**
   * The views arrive as image, text, then layout, which differs from the field order, so a
   * subclass must pass them in this sequence.
   */
  protected ItemMatchdayRedCardBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView cardImage, TextView cardText, ConstraintLayout cardLayout) {
    super(bindingComponent, root, localFieldCount);
    this.cardImage = cardImage;
    this.cardText = cardText;
    this.cardLayout = cardLayout;
  }
}
