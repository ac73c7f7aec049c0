/*
 * Abstract mobile banner item binding that adds no views or variables and only passes its
 * arguments on to ViewDataBinding.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemMatchdayMobileBannerBinding extends ViewDataBinding {
  protected ItemMatchdayMobileBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
