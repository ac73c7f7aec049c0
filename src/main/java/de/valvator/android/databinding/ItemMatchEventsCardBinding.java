package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import de.valvator.android.BR;
import de.valvator.android.R;
import de.valvator.android.data.model.matchevents.Card;

/**
 * Base binding of ItemMatchEventsCardBinding: the views the Impl binds and its variables.
 */
public abstract class ItemMatchEventsCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView minutesElapsedText;

  @NonNull
  public final android.widget.TextView playerNameText;

  @NonNull
  public final android.widget.ImageView cardTypeIcon;

  @NonNull
  public final android.widget.TextView highlightedMinutesElapsedText;

  @NonNull
  public final android.widget.TextView highlightedPlayerNameText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView view1;

  @Nullable
  protected java.lang.Boolean mHighlighted;

  @Nullable
  protected Card mCard;

  protected ItemMatchEventsCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView minutesElapsedText, android.widget.TextView playerNameText, android.widget.ImageView cardTypeIcon, android.widget.TextView highlightedMinutesElapsedText, android.widget.TextView highlightedPlayerNameText, androidx.appcompat.widget.AppCompatImageView view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minutesElapsedText = minutesElapsedText;
    this.playerNameText = playerNameText;
    this.cardTypeIcon = cardTypeIcon;
    this.highlightedMinutesElapsedText = highlightedMinutesElapsedText;
    this.highlightedPlayerNameText = highlightedPlayerNameText;
    this.view1 = view1;
  }

  public abstract void setHighlighted(@Nullable java.lang.Boolean highlighted);

  @Nullable
  public java.lang.Boolean getHighlighted() {
    return mHighlighted;
  }

  public abstract void setCard(@Nullable Card card);

  @Nullable
  public Card getCard() {
    return mCard;
  }

}
