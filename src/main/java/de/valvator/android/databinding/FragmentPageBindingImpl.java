/*
 * Concrete binding for fragment_page that turns a PageViewModel and a page title into view state.
 * Setters and LiveData change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. It observes two LiveData from the model, the page components list and the refreshing
 * flag, and derives from them whether the swipe spinner, the progress bar or the status text
 * shows. Pulling to refresh calls the model's refresh through mCallback1.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.valvator.android.R;
import de.valvator.android.bindingadapter.SwipeRefreshBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.generated.callback.OnRefreshListener;
import de.valvator.android.screens.pages.PageViewModel;

import java.util.List;

public class FragmentPageBindingImpl extends FragmentPageBinding implements OnRefreshListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Places the view with ID list at index 5 of the bindings array; the constructor casts the
        // other slots, 0 to 4, directly.
        sViewsWithIds.put(R.id.list, 5);
    }
    // views
    @NonNull
    private final ProgressBar mboundView3;
    // variables
    private final SwipeRefreshLayout.OnRefreshListener mCallback1;


    public FragmentPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, one slot for each index from 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching LiveData slots 0 and 1 in
        // onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (RecyclerView) bindings[5]
            , (SwipeRefreshLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Once mapBindings has located the views, their tags are reset to null.
        this.emptyText.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.swipeRefresh.setTag(null);
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnRefreshListener(this, 1);
        // Replaces the all-ones initial flags with 0x10, so the first pass sets every view,
        // including the one-time listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means full invalidation. The other bits are 0x1 items changed, 0x2
                // loading changed, 0x4 title set and 0x8 view model set.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other variable id; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.pageTitle == variableId) {
            setPageTitle((String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageTitle(@Nullable String PageTitle) {
        this.mPageTitle = PageTitle;
        synchronized(this) {
            // 0x4 only falls within mask 0x14 in executeBindings, so only emptyText is rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageTitle);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls within mask 0x1b, so the next pass re-reads both LiveData from the new
            // model and re-registers the observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int fieldId) {
        boolean result = false;
        // Slot ids are the ones given to updateLiveDataRegistration; any other id returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0 :
                result = items((LiveData) localFieldObject, fieldId);
                break;
            case 1 :
                result = isLoading((LiveData) localFieldObject, fieldId);
                break;
        }
        return result;
    }
    private boolean isLoading(LiveData PageViewModelIsLoading, int fieldId) {
        // For LiveData, fieldId 0 signals a changed value; returning true makes the runtime
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean items(LiveData PageViewModelItems, int fieldId) {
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
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String pageTitle = mPageTitle;
        PageViewModel viewModel = mViewModel;
        boolean showProgress = false;
        // read !pageTitle.isEmpty()
        boolean pageTitleIsNotEmpty = ((dirtyFlags & 0x14L) != 0) ? !((pageTitle != null) ? pageTitle.isEmpty() : false) : false;
        boolean showRefreshing;
        boolean showStatusText;

        if ((dirtyFlags & 0x1bL) != 0) {
            Boolean viewModelIsLoadingValue = null;
            LiveData viewModelItems;
            LiveData viewModelIsLoading;
            if (viewModel != null) {
                // read viewModel.pageComponents
                viewModelItems = viewModel.getPageComponents();
                // read viewModel.isRefreshing
                viewModelIsLoading = viewModel.isRefreshing();
            } else {
                viewModelIsLoading = null;
                viewModelItems = null;
            }
            // Registering with null, as happens when there is no model, drops the previous
            // observer, so an old model's LiveData no longer triggers rebinds.
            updateLiveDataRegistration(0, viewModelItems);
            updateLiveDataRegistration(1, viewModelIsLoading);

            List viewModelItemsValue;
            if (viewModelItems != null) {
                // read viewModel.items.getValue()
                viewModelItemsValue = (List) viewModelItems.getValue();
            } else {
                viewModelItemsValue = null;
            }
            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.getValue()
                viewModelIsLoadingValue = (Boolean) viewModelIsLoading.getValue();
            }
            // A null list counts as not empty, so a null list while loading shows the swipe
            // spinner rather than the progress bar.
            boolean viewModelItemsValueIsEmpty = false;
            if (viewModelItemsValue != null) {
                viewModelItemsValueIsEmpty = viewModelItemsValue.isEmpty();
            }

            // safeUnbox turns a null Boolean into false, so a loading flag with no value counts as
            // not loading.
            boolean loading = ViewDataBinding.safeUnbox(viewModelIsLoadingValue);
            // refreshing while loading a non-empty list, progress bar while loading an empty one
            showRefreshing = loading & !viewModelItemsValueIsEmpty;
            showStatusText = viewModelItemsValueIsEmpty & !loading;
            showProgress = viewModelItemsValueIsEmpty & loading;
        } else {
            // showProgress keeps its false default here, but none of the three values is applied
            // unless a 0x1b bit is set.
            showRefreshing = false;
            showStatusText = false;
        }

        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, pageTitle);
            ViewBindingAdapterKt.setVisible(this.emptyText, pageTitleIsNotEmpty);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            ViewBindingAdapterKt.setVisible(this.mboundView3, showProgress);
            SwipeRefreshBindingAdapterKt.setRefreshing(this.swipeRefresh, showRefreshing);
            ViewBindingAdapterKt.setVisible(this.statusText, showStatusText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on full invalidation, normally the first pass after construction, so the
            // listener and colour scheme are not reset on every rebind.
            this.swipeRefresh.setOnRefreshListener(mCallback1);
            SwipeRefreshBindingAdapterKt.setBvbColorScheme(this.swipeRefresh, Boolean.TRUE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // The model is read when the swipe happens, so a refresh before setViewModel, or after it
        // is set to null, does nothing.
        PageViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
