/*
 * Abstract binding for an opponent player marker in the formation view. It keeps nine views,
 * namely substitution, card, goal and captain icons, substitution and goal counters, name and
 * number texts and view9, plus one nullable LineUpPlayer. Compared with the Bvb binding it has no
 * avatar image and no click listener, and its card icon is a plain AppCompatImageView.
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
import de.valvator.android.data.model.lineup.LineUpPlayer;

/**
 * Base binding of ItemLineUpsFormationPlayerOpponentBinding: the views the Impl binds and its variables.
 */
public abstract class ItemLineUpsFormationPlayerOpponentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView substitutionIcon;

  @NonNull
  public final android.widget.TextView playerNameText;

  /**
   * AppCompatImageView here, unlike the ShapeableImageView used for the same role in the Bvb
   * binding.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView cardIcon;

  @NonNull
  public final android.widget.TextView substitutionCountText;

  @NonNull
  public final android.widget.TextView goalCountText;

  /**
   * Plain View type, so only View methods are available on view9.
   */
  @NonNull
  public final android.view.View view9;

  @NonNull
  public final android.widget.TextView playerNumberText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView goalIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView captainIcon;

  /**
   * Only variable of this binding; it stays null until the subclass setter stores a player.
   */
  @Nullable
  protected LineUpPlayer mPlayer;

  /**
   * Parameter order differs from the Bvb binding, with the card icon third and the goal icon
   * eighth, so the two constructors cannot be called with the same argument list.
   */
  protected ItemLineUpsFormationPlayerOpponentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView substitutionIcon, android.widget.TextView playerNameText, androidx.appcompat.widget.AppCompatImageView cardIcon, android.widget.TextView substitutionCountText, android.widget.TextView goalCountText, android.view.View view9, android.widget.TextView playerNumberText, androidx.appcompat.widget.AppCompatImageView goalIcon, androidx.appcompat.widget.AppCompatImageView captainIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.substitutionIcon = substitutionIcon;
    this.playerNameText = playerNameText;
    this.cardIcon = cardIcon;
    this.substitutionCountText = substitutionCountText;
    this.goalCountText = goalCountText;
    this.view9 = view9;
    this.playerNumberText = playerNumberText;
    this.goalIcon = goalIcon;
    this.captainIcon = captainIcon;
  }

  /**
   * The subclass stores the value in mPlayer and getPlayer returns it unchanged.
   */
  public abstract void setPlayer(@Nullable LineUpPlayer player);

  @Nullable
  public LineUpPlayer getPlayer() {
    return mPlayer;
  }

}
