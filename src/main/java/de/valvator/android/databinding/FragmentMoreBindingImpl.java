/*
 * Drives the more layout from the LoginViewModel's uiState StateFlow. The second fragment
 * container is shown when the user is logged in and the image view when not, and the image view
 * receives the state's fallback profile image URL. Setters set bits in mDirtyFlags (0x1 for a new
 * StateFlow value, 0x2 for a new view model, 0x4 for a full invalidation) and request a rebind.
 * executeBindings takes and clears the flags, re-registers the StateFlow observer and applies all
 * three view updates whenever any bit is set.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.fragment.app.FragmentContainerView;

import de.valvator.android.R;
import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.common.viewmodels.LoginViewModel;
import de.valvator.android.screens.login.LoginUiState;

import kotlinx.coroutines.flow.StateFlow;

public class FragmentMoreBindingImpl extends FragmentMoreBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the first container is found by id, at slot 3; the scroll view root, the image view and
    // the second container fill slots 0 to 2 through their binding tags.
    sViewsWithIds.put(R.id.fragment_container_first, 3);
  }

  private long mDirtyFlags = -1L;

  public FragmentMoreBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
    );
  }

  private FragmentMoreBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slots map as 3 for the first container, 2 for the second container, 1 for the image view and
    // 0 for the scroll view. The 1 is the single observed field, uiState at local id 0.
    super(bindingComponent, root, 1, (FragmentContainerView) bindings[3], (FragmentContainerView) bindings[2], (ImageView) bindings[1], (ScrollView) bindings[0]);
    this.fragmentContainerSecond.setTag(null);
    this.imageView.setTag(null);
    this.scrollView.setTag(null);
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
      // This assigns rather than ORs; dropping earlier bits changes nothing, because any bit
      // triggers the same full pass.
      this.mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((LoginViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel ViewModel) {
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
        return onChangeViewModelUiState((StateFlow<LoginUiState>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelUiState(StateFlow<LoginUiState> ViewModelUiState,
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
      // Flags are copied and cleared under the lock, so a change during the pass sets new bits for
      // another rebind.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelUiStateGetValueAvatarUrl = null;
    de.valvator.android.screens.login.LoginUiState viewModelUiStateGetValue = null;
    StateFlow<LoginUiState> viewModelUiState = null;
    boolean viewModelUiStateGetValueIsLoggedIn = false;
    LoginViewModel viewModel = mViewModel;
    boolean viewModelUiStateGetValueIsLoggedIn1 = false;

    if ((dirtyFlags & 0x7L) != 0) {


      if (viewModel != null) {
        // read viewModel.uiState
        viewModelUiState = viewModel.getUiState();
      }
      // Called with null too, which removes the observer on any earlier StateFlow, so an old model
      // no longer triggers rebinds.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelUiState);


      if (viewModelUiState != null) {
        // read viewModel.uiState.getValue()
        viewModelUiStateGetValue = viewModelUiState.getValue();
      }


      if (viewModelUiStateGetValue != null) {
        // read viewModel.uiState.getValue().getFallbackProfileImageUrl()
        viewModelUiStateGetValueAvatarUrl = viewModelUiStateGetValue.getFallbackProfileImageUrl();
        // read viewModel.uiState.getValue().isLoggedIn()
        viewModelUiStateGetValueIsLoggedIn = viewModelUiStateGetValue.isLoggedIn();
      }
        // read !viewModel.uiState.getValue().isLoggedIn()
        viewModelUiStateGetValueIsLoggedIn1 = !viewModelUiStateGetValueIsLoggedIn;
    }
    // The negation sits outside the null check. With no model or state, the second container
    // therefore gets false, the image view gets true, and loadImage receives a null URL.
    if ((dirtyFlags & 0x7L) != 0) {

      ViewBindingAdapterKt.setVisible(this.fragmentContainerSecond, viewModelUiStateGetValueIsLoggedIn);
      ViewBindingAdapterKt.setVisible(this.imageView, viewModelUiStateGetValueIsLoggedIn1);
      ImageViewBindingAdapterKt.loadImage(this.imageView, viewModelUiStateGetValueAvatarUrl, null, null, null,
          null);
    }
  }
}
