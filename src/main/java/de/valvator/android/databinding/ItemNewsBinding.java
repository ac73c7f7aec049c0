/*
 * Holds the views of a news list row (label, guideline, a KenBurnsView photo, date, an
 * EmojiTextView title and a divider) plus three bindable values: the news item, a click listener
 * and a position. A subclass passes the found views in through the protected constructor and turns
 * the bindable values into view state.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.flaviofaria.kenburnsview.KenBurnsView;

import de.valvator.android.data.model.common.News;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemNewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final KenBurnsView photo;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final EmojiTextView titleView;

  @NonNull
  public final View divider;

  @Bindable
  protected News mNews;

  @Bindable
  protected ItemClickListener mListener;

  @Bindable
  protected Integer mPosition;

  /**
   * The views arrive already found and cast, and this constructor only stores them in the public
   * final fields.
   */
  protected ItemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, Guideline guideline, KenBurnsView photo, TextView dateView,
      EmojiTextView titleView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.guideline = guideline;
    this.photo = photo;
    this.dateView = dateView;
    this.titleView = titleView;
    this.divider = divider;
  }
}
