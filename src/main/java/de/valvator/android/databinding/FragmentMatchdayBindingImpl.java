/*
 * Hides or shows the first fragment container of the matchday layout depending on whether the
 * BubblesViewModel's bubble list is empty. Three bits in mDirtyFlags record what changed: 0x1 for
 * the list LiveData's value, 0x2 for the view model and 0x4 for a full invalidation. Each setter
 * marks its bit and asks for a rebind. executeBindings then takes and clears the flags,
 * re-registers the LiveData observer and pushes the result to the view.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.screens.bubbles.BubblesViewModel;
import de.valvator.android.views.SwipeRefreshMotionLayout;

import java.util.List;

public class FragmentMatchdayBindingImpl extends FragmentMatchdayBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the second container is found by id, at slot 2; the root and the first container fill
    // slots 0 and 1 through the layout's binding tags, which the constructor then clears.
    sViewsWithIds.put(R.id.fragment_container_second, 2);
  }

  /**
   * All bits are set, so the binding counts as pending until the first pass runs.
   */
  private long mDirtyFlags = -1L;

  public FragmentMatchdayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
    );
  }

  private FragmentMatchdayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // The 1 is the count of observed local fields: only the bubble list LiveData, registered at
    // local id 0.
    super(bindingComponent, root, 1, (FragmentContainerView) bindings[1], (FragmentContainerView) bindings[2], (SwipeRefreshMotionLayout) bindings[0]);
    this.fragmentContainerFirst.setTag(null);
    this.swipeRefresh.setTag(null);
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
      this.mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((BubblesViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BubblesViewModel ViewModel) {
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
        return onChangeViewModelBubbleList((LiveData) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelBubbleList(LiveData ViewModelBubbleList,
      int fieldId) {
    // Only fieldId 0 marks the list dirty; any other id returns false and the change is ignored.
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
      // Copying and clearing the flags under the lock lets changes that arrive during the pass set
      // new bits for a later rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean androidxLiveDataLiveDataGetValueBubbleListIsEmpty = false;
    LiveData viewModelBubbleList = null;
    List<?> androidxLiveDataLiveDataGetValueBubbleList = null;
    BubblesViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {


      if (viewModel != null) {
        // read viewModel.bubbleList
        viewModelBubbleList = viewModel.getBubbles();
      }
      // This runs even when the LiveData is null, which drops the observer on any earlier list, so
      // a replaced or cleared model stops driving updates.
      updateLiveDataRegistration(0, viewModelBubbleList);


      if (viewModelBubbleList != null) {
        // read viewModel.bubbleList.getValue()
        androidxLiveDataLiveDataGetValueBubbleList = (List<?>) viewModelBubbleList.getValue();
      }


      // A null model, LiveData or list value leaves the flag false; only a non-null empty list
      // passes true to setGone.
      if (androidxLiveDataLiveDataGetValueBubbleList != null) {
        // read viewModel.bubbleList.getValue().isEmpty()
        androidxLiveDataLiveDataGetValueBubbleListIsEmpty = androidxLiveDataLiveDataGetValueBubbleList.isEmpty();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      ViewBindingAdapterKt.setGone(this.fragmentContainerFirst, androidxLiveDataLiveDataGetValueBubbleListIsEmpty);
    }
  }
}
