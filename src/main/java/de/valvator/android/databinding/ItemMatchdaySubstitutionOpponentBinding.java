/*
 * Declares three image views of a match-day substitution item (two images and a thumbnail) plus
 * the bindable Substitution value that a concrete subclass binds to its views.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.Substitution;

public abstract class ItemMatchdaySubstitutionOpponentBinding extends ViewDataBinding {
  // Field declarations.

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thumbnail;

  @Bindable
  protected Substitution substitution;

  /**
   * The constructor takes first image, second image, thumbnail, two layouts and a text, in that
   * order. Only the three images are stored in fields, so the remaining views are reachable only
   * through the subclass.
   */
  protected ItemMatchdaySubstitutionOpponentBinding(Object bindingComponent, View root,
      int localFieldCount, ImageView firstImage, ImageView secondImage, ImageView thumbnail,
      LinearLayout firstLayout, LinearLayout secondLayout, TextView secondText) {
    super(bindingComponent, root, localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thumbnail = thumbnail;
  }
}
