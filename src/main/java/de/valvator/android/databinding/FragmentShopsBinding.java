/*
 * Declares the shops screen binding as an abstract ViewDataBinding whose only state is the view
 * model. A static inflate builds it from the fragment_shops layout through the library's default
 * binding component, and FragmentShopsBindingImpl supplies the setter that fills the field.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;
import de.valvator.android.screens.shops.ShopsViewModel;

/**
 * The shops screen's binding: it holds the screen's view model (variable viewModel); no view of the layout is bound.
 */
public abstract class FragmentShopsBinding extends ViewDataBinding {
  @Bindable
  protected ShopsViewModel mViewModel;

  protected FragmentShopsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the layout-specific subclass decides what storing a view model does; null is
   * allowed and clears the value.
   */
  public abstract void setViewModel(@Nullable ShopsViewModel viewModel);

  @Nullable
  public ShopsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot follows LayoutInflater rules: with true the inflated tree is added to root, with
   * false root only supplies layout parameters.
   */
  @NonNull
  public static FragmentShopsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shops, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
