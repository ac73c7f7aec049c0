/*
 * Abstract base for the lost-match-end row binding. It exposes the home and away club image views
 * and the score text view as final fields, and holds the match-end item as a bindable variable. A
 * generated subclass passes in the located views through the constructor and reads mMatchEnd when
 * binding.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.MatchEnd;

public abstract class ItemMatchdayMatchEndLostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView scoreView;

  @Bindable
  protected MatchEnd mMatchEnd;

  protected ItemMatchdayMatchEndLostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView firstImageView, ImageView secondImageView,
      TextView textView, TextView scoreView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.scoreView = scoreView;
  }
}
