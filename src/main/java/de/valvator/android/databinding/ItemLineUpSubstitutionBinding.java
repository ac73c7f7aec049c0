/*
 * Abstract binding for a line-up substitution row. It holds the minutes text, number and name
 * texts for the two players in the swap, two LinearLayout containers and a nullable Substitution.
 * A subclass writes the substitution through setSubstitution and getSubstitution reads it back;
 * this class declares no static inflate or bind.
 */
package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import de.valvator.android.BR;
import de.valvator.android.data.model.lineup.Substitution;

/**
 * Base binding of ItemLineUpSubstitutionBinding: the views the Impl binds and its variables.
 */
public abstract class ItemLineUpSubstitutionBinding extends ViewDataBinding {
  /**
   * All five text fields are plain TextViews, so the compiler cannot catch two of them passed in
   * the wrong constructor slot.
   */
  @NonNull
  public final android.widget.TextView minutesElapsedText;

  @NonNull
  public final android.widget.TextView originalPlayerNumberText;

  @NonNull
  public final android.widget.TextView originalPlayerNameText;

  @NonNull
  public final android.widget.TextView replacingPlayerNumberText;

  @NonNull
  public final android.widget.TextView replacingPlayerNameText;

  /**
   * view7 and view6 are both LinearLayouts; the constructor takes view7 before view6, which is the
   * reverse of their numbering.
   */
  @NonNull
  public final android.widget.LinearLayout view7;

  @NonNull
  public final android.widget.LinearLayout view6;

  /**
   * Nullable because nothing sets it until the subclass setter runs.
   */
  @Nullable
  protected Substitution mSubstitution;

  /**
   * Parameters follow the field order: the five TextViews, then view7 and view6; each is stored as
   * a final reference.
   */
  protected ItemLineUpSubstitutionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView minutesElapsedText, android.widget.TextView originalPlayerNumberText, android.widget.TextView originalPlayerNameText, android.widget.TextView replacingPlayerNumberText, android.widget.TextView replacingPlayerNameText, android.widget.LinearLayout view7, android.widget.LinearLayout view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minutesElapsedText = minutesElapsedText;
    this.originalPlayerNumberText = originalPlayerNumberText;
    this.originalPlayerNameText = originalPlayerNameText;
    this.replacingPlayerNumberText = replacingPlayerNumberText;
    this.replacingPlayerNameText = replacingPlayerNameText;
    this.view7 = view7;
    this.view6 = view6;
  }

  /**
   * The subclass stores the value in mSubstitution; the annotation allows null.
   */
  public abstract void setSubstitution(@Nullable Substitution substitution);

  @Nullable
  public Substitution getSubstitution() {
    return mSubstitution;
  }

}
