/*
 * Holds the views of a news detail header (an included ad banner binding, a header image, and
 * date, source, title and body text views) plus three bindable values: a Boolean flag, the
 * NewsComponent.Text being shown, and a click listener. A subclass passes the found views in
 * through the protected constructor and binds the values onto them.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.news.NewsComponent;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemNewsDetailsHeaderBinding extends ViewDataBinding {
  /**
   * adBanner is a nested binding rather than a view, so the banner's own variables are set through
   * it.
   */
  @NonNull
  public final IncNewsAdBannerBinding adBanner;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView sourceView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView bodyView;

  @Bindable
  protected Boolean mFlag;

  @Bindable
  protected NewsComponent.Text mNewsText;

  @Bindable
  protected ItemClickListener mListener;

  protected ItemNewsDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncNewsAdBannerBinding adBanner, ImageView headerImage, TextView dateView,
      TextView sourceView, TextView titleView, TextView bodyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBanner = adBanner;
    this.headerImage = headerImage;
    this.dateView = dateView;
    this.sourceView = sourceView;
    this.titleView = titleView;
    this.bodyView = bodyView;
  }
}
