package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import de.valvator.android.BR;
import de.valvator.android.R;
import de.valvator.android.data.model.lineup.LineUpPlayer;

/**
 * Base binding of ItemLineUpsFormationPlayerOpponentBinding: the views the Impl binds and its variables.
 */
public abstract class ItemLineUpsFormationPlayerOpponentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView cardIcon;

  @NonNull
  public final android.widget.TextView goalCountText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView goalIcon;

  @NonNull
  public final android.widget.TextView playerNameText;

  @NonNull
  public final android.widget.TextView playerNumberText;

  @NonNull
  public final android.view.View view9;

  @NonNull
  public final android.widget.TextView substitutionCountText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView substitutionIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView captainIcon;

  @Nullable
  protected LineUpPlayer mPlayer;

  protected ItemLineUpsFormationPlayerOpponentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView cardIcon, android.widget.TextView goalCountText, androidx.appcompat.widget.AppCompatImageView goalIcon, android.widget.TextView playerNameText, android.widget.TextView playerNumberText, android.view.View view9, android.widget.TextView substitutionCountText, androidx.appcompat.widget.AppCompatImageView substitutionIcon, androidx.appcompat.widget.AppCompatImageView captainIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardIcon = cardIcon;
    this.goalCountText = goalCountText;
    this.goalIcon = goalIcon;
    this.playerNameText = playerNameText;
    this.playerNumberText = playerNumberText;
    this.view9 = view9;
    this.substitutionCountText = substitutionCountText;
    this.substitutionIcon = substitutionIcon;
    this.captainIcon = captainIcon;
  }

  public abstract void setPlayer(@Nullable LineUpPlayer player);

  @Nullable
  public LineUpPlayer getPlayer() {
    return mPlayer;
  }

}
