/*
 * Declares the bindable MatchDayActivity and an abstract setActivity, so the item bindings in this
 * package can pass their item through this type without depending on the concrete implementation.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.MatchDayActivity;

public abstract class ItemMatchdayGenericCommentBinding extends ViewDataBinding {

  @Bindable
  protected MatchDayActivity activity;

  protected ItemMatchdayGenericCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActivity(@Nullable MatchDayActivity activity);

}
