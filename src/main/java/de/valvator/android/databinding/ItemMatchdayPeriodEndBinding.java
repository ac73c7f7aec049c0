/*
 * Abstract base of the period end item binding, holding the PeriodEnd variable; the timetable view
 * it receives is not kept as a field.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.PeriodEnd;

public abstract class ItemMatchdayPeriodEndBinding extends ViewDataBinding {
  @Bindable
  protected PeriodEnd mPeriodEnd;

  protected ItemMatchdayPeriodEndBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView timetableView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
