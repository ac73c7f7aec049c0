/*
 * Connects the state StateFlow of NewsFullscreenViewModel to the fullscreen news layout. Its
 * refresh flag drives the SwipeRefreshLayout spinner, and its loading state goes to the
 * LoadingStatusView. The color scheme adapter runs only on a full invalidation. Changes set bits
 * in mDirtyFlags (0x1 for a new StateFlow value, 0x2 for a new view model, 0x4 for a full
 * invalidation) and request a rebind. executeBindings copies and clears the flags, re-registers
 * the StateFlow observer and applies the views.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.valvator.android.R;
import de.valvator.android.bindingadapter.SwipeRefreshBindingAdapterKt;
import de.valvator.android.common.LoadingState;
import de.valvator.android.screens.news.NewsFullscreenViewModel;
import de.valvator.android.screens.news.NewsUiState;
import de.valvator.android.views.LoadingStatusView;

import kotlinx.coroutines.flow.StateFlow;

public class FragmentNewsFullscreenBindingImpl extends FragmentNewsFullscreenBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.imageButton, 4);
    // The RecyclerView, button and sponsor image are found by id at slots 3, 4 and 5; the root,
    // swipe layout and loading view fill slots 0 to 2 through their binding tags.
    sViewsWithIds.put(R.id.image_view, 5);
  }

  /**
   * The root ConstraintLayout is held here because no field in the base class refers to it.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentNewsFullscreenBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
    );
  }

  private FragmentNewsFullscreenBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Constructor arguments are reordered from the slots: 4 for the button, 5 for the image, 3 for
    // the list, 1 for the swipe layout and 2 for the loading view. The 1 counts the one observed
    // field, the state flow at local id 0.
    super(bindingComponent, root, 1, (ImageButton) bindings[4], (ImageView) bindings[5], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[1], (LoadingStatusView) bindings[2]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.swipeRefresh.setTag(null);
    this.loadingStatus.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting 0x4 is what lets the color-scheme step in executeBindings run; the constructor
      // calls invalidateAll, so that step runs at least on the first pass.
      this.mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((NewsFullscreenViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NewsFullscreenViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNewsState((StateFlow<NewsUiState>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelNewsState(StateFlow<NewsUiState> ViewModelNewsState,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    de.valvator.android.common.LoadingState viewModelNewsStateGetValueLoadingState = null;
    StateFlow<NewsUiState> viewModelNewsState = null;
    boolean viewModelNewsStateGetValueRefresh = false;
    NewsFullscreenViewModel viewModel = mViewModel;
    de.valvator.android.screens.news.NewsUiState viewModelNewsStateGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {


      if (viewModel != null) {
        // read viewModel.newsState
        viewModelNewsState = viewModel.getState();
      }
      // Also called with null, which detaches the observer from any earlier flow when the model is
      // cleared or replaced.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelNewsState);


      if (viewModelNewsState != null) {
        // read viewModel.newsState.getValue()
        viewModelNewsStateGetValue = viewModelNewsState.getValue();
      }


      if (viewModelNewsStateGetValue != null) {
        // read viewModel.newsState.getValue().getRefresh()
        viewModelNewsStateGetValueRefresh = viewModelNewsStateGetValue.isRefreshing();
        // read viewModel.newsState.getValue().getLoadingState()
        viewModelNewsStateGetValueLoadingState = viewModelNewsStateGetValue.isLoading();
      }
    }
    // 0x4 is set only by invalidateAll and by the initial all-ones flags, so setting a new model
    // or state does not repeat this call.
    if ((dirtyFlags & 0x4L) != 0) {

      SwipeRefreshBindingAdapterKt.setBvbColorScheme(this.swipeRefresh, true);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // With no model or state, refreshing is set to false and a null loading state is passed on.
      this.swipeRefresh.setRefreshing(viewModelNewsStateGetValueRefresh);
      this.loadingStatus.setLoadingState(viewModelNewsStateGetValueLoadingState);
    }
  }
}
