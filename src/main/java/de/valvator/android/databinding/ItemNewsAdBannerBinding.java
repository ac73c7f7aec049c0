/*
 * Holds the views of a news ad banner row, a ComposeView for the ad and a caption TextView, plus
 * the bindable ad card whose placement a subclass loads into the ComposeView.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.screens.news.NewsFullScreenAdCard;

public abstract class ItemNewsAdBannerBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView adView;

  @NonNull
  public final TextView caption;

  /**
   * This field is protected so the binding subclass can store the card and read it back when it
   * rebinds.
   */
  @Bindable
  protected NewsFullScreenAdCard mAdCard;

  protected ItemNewsAdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView adView, TextView caption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.caption = caption;
  }
}
