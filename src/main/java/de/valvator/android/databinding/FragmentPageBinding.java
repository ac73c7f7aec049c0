/*
 * Abstract data binding base for the fragment_page layout, holding its five views and two
 * variables, a PageViewModel and a page title. Subclasses implement the two setters. The static
 * inflate methods return the concrete binding that the data binding runtime creates for this
 * layout.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.valvator.android.R;
import de.valvator.android.screens.pages.PageViewModel;

public abstract class FragmentPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView pageComponentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView statusText;

  /**
   * Set only through the subclass setViewModel, returned unchanged by getViewModel, and null until
   * set.
   */
  protected PageViewModel mViewModel;

  /**
   * Last title given to setPageTitle, read back by getPageTitle; null until set.
   */
  protected String mPageTitle;

  protected FragmentPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, RecyclerView pageComponentRecyclerView, SwipeRefreshLayout swipeRefresh,
      ConstraintLayout rootLayout, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.pageComponentRecyclerView = pageComponentRecyclerView;
    this.swipeRefresh = swipeRefresh;
    this.rootLayout = rootLayout;
    this.statusText = statusText;
  }

  public abstract void setViewModel(@Nullable PageViewModel viewModel);

  public abstract void setPageTitle(@Nullable String pageTitle);

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component from DataBindingUtil, which is null when none has been
    // registered.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The data binding runtime handles both attaching to parent and the creation of the concrete
    // binding for this layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_page, parent, attachToParent, component);
  }

  @Nullable
  public PageViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public String getPageTitle() {
    return mPageTitle;
  }
}
