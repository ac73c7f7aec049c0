/*
 * Abstract base of the match day news item binding. It exposes the title, image and info views as
 * public fields and holds the News and click listener variables that its implementation binds.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.common.News;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemMatchdayNewsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.emoji.widget.EmojiTextView titleView;
  @NonNull
  public final android.widget.ImageView imageView;
  @NonNull
  public final android.widget.TextView infoView;
  @Bindable
  protected News mNews;
  @Bindable
  protected ItemClickListener mListener;

  /**
   * The constructor receives five views from the layout but keeps only the title, image and info
   * views as fields; the headline and container views are not stored.
   */
  protected ItemMatchdayNewsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , de.valvator.android.views.BvbRotatedTextView headlineView
      , androidx.emoji.widget.EmojiTextView titleView
      , android.widget.ImageView imageView
      , androidx.constraintlayout.widget.ConstraintLayout containerLayout
      , android.widget.TextView infoView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.imageView = imageView;
    this.infoView = infoView;
  }
}
