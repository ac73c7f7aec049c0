/*
 * Abstract base for the won-match-end row binding. It exposes the home and away club image views,
 * the score text view and a KonfettiView from the Konfetti particle library as final fields. It
 * also holds the match-end item as a bindable variable. A generated subclass passes in the located
 * views through the constructor and reads mMatchEnd when binding.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.MatchEnd;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class ItemMatchdayMatchEndWonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView scoreView;

  @NonNull
  public final KonfettiView konfettiView;

  @Bindable
  protected MatchEnd mMatchEnd;

  protected ItemMatchdayMatchEndWonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView firstImageView, ImageView secondImageView,
      TextView textView, TextView scoreView, KonfettiView konfettiView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.scoreView = scoreView;
    this.konfettiView = konfettiView;
  }
}
