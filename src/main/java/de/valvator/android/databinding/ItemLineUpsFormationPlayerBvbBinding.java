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
import de.valvator.android.recyclerview.ItemClickListener;

/**
 * Base binding of ItemLineUpsFormationPlayerBvbBinding: the views the Impl binds and its variables.
 */
public abstract class ItemLineUpsFormationPlayerBvbBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView avatarImage;

  @NonNull
  public final android.widget.TextView goalCountText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView cardIcon;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView goalIcon;

  @NonNull
  public final android.widget.TextView playerNameText;

  @NonNull
  public final android.widget.TextView playerNumberText;

  @NonNull
  public final android.view.View substitutionIcon;

  @NonNull
  public final android.widget.TextView substitutionCountText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView captainIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView view9;

  @Nullable
  protected ItemClickListener mListener;

  @Nullable
  protected LineUpPlayer mPlayer;

  protected ItemLineUpsFormationPlayerBvbBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView avatarImage, android.widget.TextView goalCountText, androidx.appcompat.widget.AppCompatImageView cardIcon, com.google.android.material.imageview.ShapeableImageView goalIcon, android.widget.TextView playerNameText, android.widget.TextView playerNumberText, android.view.View substitutionIcon, android.widget.TextView substitutionCountText, androidx.appcompat.widget.AppCompatImageView captainIcon, androidx.appcompat.widget.AppCompatImageView view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.goalCountText = goalCountText;
    this.cardIcon = cardIcon;
    this.goalIcon = goalIcon;
    this.playerNameText = playerNameText;
    this.playerNumberText = playerNumberText;
    this.substitutionIcon = substitutionIcon;
    this.substitutionCountText = substitutionCountText;
    this.captainIcon = captainIcon;
    this.view9 = view9;
  }

  public abstract void setListener(@Nullable ItemClickListener listener);

  @Nullable
  public ItemClickListener getListener() {
    return mListener;
  }

  public abstract void setPlayer(@Nullable LineUpPlayer player);

  @Nullable
  public LineUpPlayer getPlayer() {
    return mPlayer;
  }

}
