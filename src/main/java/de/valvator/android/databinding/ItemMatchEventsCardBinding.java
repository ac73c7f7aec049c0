/*
 * Abstract binding for a card event in the match events list. It holds highlighted and normal
 * player-name and minutes texts, an ImageView view6 and a card-type icon, with two nullable
 * variables: a Boolean highlighted flag and the Card. Subclasses store each variable through its
 * setter and the getters return the stored value.
 */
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
  /**
   * Kept as its own field next to playerNameText, so code can reach the highlighted and normal
   * name texts separately.
   */
  @NonNull
  public final android.widget.TextView highlightedPlayerNameText;

  @NonNull
  public final android.widget.TextView highlightedMinutesElapsedText;

  @NonNull
  public final android.widget.ImageView view6;

  @NonNull
  public final android.widget.TextView playerNameText;

  @NonNull
  public final android.widget.TextView minutesElapsedText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView cardTypeIcon;

  /**
   * Boxed Boolean with three states, true, false and null before it is set; unboxing a null value
   * throws.
   */
  @Nullable
  protected java.lang.Boolean mHighlighted;

  @Nullable
  protected Card mCard;

  /**
   * Arguments follow the field order and are stored as final references; four of them are
   * TextViews, so swapping two would compile but mix up the fields.
   */
  protected ItemMatchEventsCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView highlightedPlayerNameText, android.widget.TextView highlightedMinutesElapsedText, android.widget.ImageView view6, android.widget.TextView playerNameText, android.widget.TextView minutesElapsedText, androidx.appcompat.widget.AppCompatImageView cardTypeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.highlightedPlayerNameText = highlightedPlayerNameText;
    this.highlightedMinutesElapsedText = highlightedMinutesElapsedText;
    this.view6 = view6;
    this.playerNameText = playerNameText;
    this.minutesElapsedText = minutesElapsedText;
    this.cardTypeIcon = cardTypeIcon;
  }

  /**
   * Abstract: the subclass stores the flag in mHighlighted; null is allowed by the annotation.
   */
  public abstract void setHighlighted(@Nullable java.lang.Boolean highlighted);

  @Nullable
  public java.lang.Boolean getHighlighted() {
    return mHighlighted;
  }

  /**
   * The subclass stores the card in mCard, which getCard returns.
   */
  public abstract void setCard(@Nullable Card card);

  @Nullable
  public Card getCard() {
    return mCard;
  }

}
