/*
 * Holds the views of a news detail header that shows a gallery (a RecyclerView with a
 * CircleIndicator2 page indicator, an included ad banner binding, and title, date, body and source
 * text views) plus the bindable NewsComponent.Text and a Boolean flag. A subclass passes the found
 * views in through the protected constructor and binds the values onto them.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.valvator.android.data.model.news.NewsComponent;

import me.relex.circleindicator.CircleIndicator2;

public abstract class ItemNewsDetailsHeaderWithGalleryBinding extends ViewDataBinding {
  @NonNull
  public final CircleIndicator2 indicator;

  /**
   * This is a nested binding rather than a view, so the banner's own variables are set through it
   * and not on this class.
   */
  @NonNull
  public final IncNewsAdBannerBinding adBanner;

  @NonNull
  public final RecyclerView gallery;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView sourceView;

  @Bindable
  protected NewsComponent.Text mNewsText;

  @Bindable
  protected Boolean mFlag;

  protected ItemNewsDetailsHeaderWithGalleryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleIndicator2 indicator, IncNewsAdBannerBinding adBanner,
      RecyclerView gallery, TextView titleView, TextView dateView, TextView bodyView,
      TextView sourceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.adBanner = adBanner;
    this.gallery = gallery;
    this.titleView = titleView;
    this.dateView = dateView;
    this.bodyView = bodyView;
    this.sourceView = sourceView;
  }
}
