package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.lineup.SquadPlayer;

/**
 * Base for the lower player-details layout, with three variables: player, playerName and
 * favourite. The concrete subclass implements the setters and the bindings.
 */
public abstract class FragmentPlayerDetailsLowerBinding extends ViewDataBinding {
  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView countryText;

  /**
   * The dividers are typed as plain View, so only View-level calls are available on them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView heightText;

  /**
   * Visibility set on a ConstraintLayout Group applies to all views it references, so those views'
   * own visibility gets overridden.
   */
  @NonNull
  public final Group statsGroup;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final AppCompatImageView flagIcon;

  @NonNull
  public final TextView statLabel1;

  @NonNull
  public final TextView statLabel2;

  @NonNull
  public final TextView statLabel3;

  @NonNull
  public final TextView statLabel4;

  @NonNull
  public final TextView statLabel5;

  @NonNull
  public final TextView statLabel6;

  @NonNull
  public final TextView statLabel7;

  @NonNull
  public final TextView statLabel8;

  @NonNull
  public final AppCompatImageView shirtIcon;

  @NonNull
  public final TextView statsHeaderText;

  @NonNull
  public final AppCompatImageView statsIcon;

  @NonNull
  public final TextView weightText;

  protected SquadPlayer mPlayer;

  protected String mPlayerName;

  /**
   * A boxed Boolean whose setter accepts null. Code reading it must not unbox it without a null
   * check.
   */
  protected Boolean mFavourite;

  /**
   * The subclass passes these views by position. Reordering parameters of the same type, such as
   * the eight stat labels or the three image views, still compiles but binds the wrong views.
   */
  protected FragmentPlayerDetailsLowerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ageText, TextView countryText, View divider1, View divider2,
      View divider3, View divider4, TextView footerText, TextView heightText, Group statsGroup,
      TextView numberText, TextView positionText, AppCompatImageView flagIcon,
      TextView statLabel1, TextView statLabel2, TextView statLabel3, TextView statLabel4,
      TextView statLabel5, TextView statLabel6, TextView statLabel7, TextView statLabel8,
      AppCompatImageView shirtIcon, TextView statsHeaderText, AppCompatImageView statsIcon,
      TextView weightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageText = ageText;
    this.countryText = countryText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.footerText = footerText;
    this.heightText = heightText;
    this.statsGroup = statsGroup;
    this.numberText = numberText;
    this.positionText = positionText;
    this.flagIcon = flagIcon;
    this.statLabel1 = statLabel1;
    this.statLabel2 = statLabel2;
    this.statLabel3 = statLabel3;
    this.statLabel4 = statLabel4;
    this.statLabel5 = statLabel5;
    this.statLabel6 = statLabel6;
    this.statLabel7 = statLabel7;
    this.statLabel8 = statLabel8;
    this.shirtIcon = shirtIcon;
    this.statsHeaderText = statsHeaderText;
    this.statsIcon = statsIcon;
    this.weightText = weightText;
  }

  /**
   * Each setter accepts null.
   */
  public abstract void setFavourite(@Nullable Boolean favourite);

  public abstract void setPlayer(@Nullable SquadPlayer player);

  public abstract void setPlayerName(@Nullable String playerName);

    @Nullable
    public SquadPlayer getPlayer() {
        return mPlayer;
    }

    @Nullable
    public String getPlayerName() {
        return mPlayerName;
    }

    @Nullable
    public Boolean getFavourite() {
        return mFavourite;
    }
}
