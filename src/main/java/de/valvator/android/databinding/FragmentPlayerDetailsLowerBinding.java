/*
 * Abstract data binding base for the lower player details layout, which shows a player's
 * statistics. It holds value and label texts, image views, four plain View references and a
 * constraint Group, plus three variables: a favourite flag, a SquadPlayer and a player name. The
 * constructor only stores the views a subclass passes in. The subclass implements the setters, and
 * the getters return the protected fields unchanged.
 */
package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import de.valvator.android.BR;
import de.valvator.android.bindingadapter.HtmlBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.data.model.lineup.SquadPlayer;

/**
 * Base binding of FragmentPlayerDetailsLowerBinding: the views the Impl binds and its variables.
 */
public abstract class FragmentPlayerDetailsLowerBinding extends ViewDataBinding {
  @NonNull
  public final TextView view21;

  @NonNull
  public final TextView minutesPlayedValue;

  /**
   * view14, view16, view18 and view20 are typed as plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View view20;

  @NonNull
  public final View view18;

  @NonNull
  public final View view14;

  @NonNull
  public final View view16;

  @NonNull
  public final TextView view19;

  @NonNull
  public final TextView appearancesValue;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group extraStatsGroup;

  @NonNull
  public final TextView view15;

  @NonNull
  public final TextView substitutionsOutValue;

  @NonNull
  public final AppCompatImageView view24;

  @NonNull
  public final TextView yellowCardsValue;

  @NonNull
  public final TextView view25;

  @NonNull
  public final TextView yellowRedCardsValue;

  @NonNull
  public final TextView view17;

  @NonNull
  public final TextView redCardsValue;

  @NonNull
  public final TextView playerNameText;

  @NonNull
  public final TextView substitutionsInValue;

  @NonNull
  public final TextView goalsValue;

  @NonNull
  public final AppCompatImageView view22;

  @NonNull
  public final TextView goalsLabel;

  @NonNull
  public final AppCompatImageView view23;

  @NonNull
  public final TextView assistsValue;

  /**
   * Null until setFavourite runs; a null Boolean here is kept apart from false.
   */
  @Nullable
  protected Boolean mFavourite;

  /**
   * Returned by getPlayer; this class never reads it otherwise.
   */
  @Nullable
  protected SquadPlayer mPlayer;

  @Nullable
  protected String mPlayerName;

  /**
   * Views must be passed in exactly this parameter order. Most are TextView, so swapping two
   * arguments compiles and silently binds a field to the wrong view. _localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  protected FragmentPlayerDetailsLowerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView view21, TextView minutesPlayedValue, View view20, View view18, View view14, View view16, TextView view19, TextView appearancesValue, Group extraStatsGroup, TextView view15, TextView substitutionsOutValue, AppCompatImageView view24, TextView yellowCardsValue, TextView view25, TextView yellowRedCardsValue, TextView view17, TextView redCardsValue, TextView playerNameText, TextView substitutionsInValue, TextView goalsValue, AppCompatImageView view22, TextView goalsLabel, AppCompatImageView view23, TextView assistsValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view21 = view21;
    this.minutesPlayedValue = minutesPlayedValue;
    this.view20 = view20;
    this.view18 = view18;
    this.view14 = view14;
    this.view16 = view16;
    this.view19 = view19;
    this.appearancesValue = appearancesValue;
    this.extraStatsGroup = extraStatsGroup;
    this.view15 = view15;
    this.substitutionsOutValue = substitutionsOutValue;
    this.view24 = view24;
    this.yellowCardsValue = yellowCardsValue;
    this.view25 = view25;
    this.yellowRedCardsValue = yellowRedCardsValue;
    this.view17 = view17;
    this.redCardsValue = redCardsValue;
    this.playerNameText = playerNameText;
    this.substitutionsInValue = substitutionsInValue;
    this.goalsValue = goalsValue;
    this.view22 = view22;
    this.goalsLabel = goalsLabel;
    this.view23 = view23;
    this.assistsValue = assistsValue;
  }

  /**
   * The getters only return the protected fields, so an implementation must store each value in
   * its field for it to be read back.
   */
  public abstract void setFavourite(@Nullable Boolean favourite);

  @Nullable
  public Boolean getFavourite() {
    return mFavourite;
  }

  public abstract void setPlayer(@Nullable SquadPlayer player);

  @Nullable
  public SquadPlayer getPlayer() {
    return mPlayer;
  }

  public abstract void setPlayerName(@Nullable String playerName);

  @Nullable
  public String getPlayerName() {
    return mPlayerName;
  }

}
