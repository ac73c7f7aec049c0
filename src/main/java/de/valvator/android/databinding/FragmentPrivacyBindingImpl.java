/*
 * Binds the privacy screen layout: a ConstraintLayout root holding a button and an included page
 * layout, whose own binding receives this binding's title and view model. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings later reads and clears the bits
 * under the lock, pushes only the changed values into the included binding, then runs that
 * binding's pending work. Methods that touch pageBinding rely on the super constructor having
 * stored it, so the constructor calls setContainedBinding and invalidateAll only after super.
 */
package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import de.valvator.android.BR;
import de.valvator.android.R;
import de.valvator.android.screens.pages.PageViewModel;

public class FragmentPrivacyBindingImpl extends FragmentPrivacyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots are mapped: the root at 0, the included page at 1 and the button at 2,
        // matching the count 3 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits under the root (index 0), and its binding is placed in slot 1.
        sIncludes.setIncludes(0, new String[] {"fragment_page"},
            new int[] {1}, new int[] {R.layout.fragment_page});
        sViewsWithIds = new SparseIntArray();
        // The button is found by its id and stored in slot 2.
        sViewsWithIds.put(R.id.button, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentPrivacyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed field, local id 0, for the included
        // binding; onFieldChange handles that id.
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (FragmentPageBinding) bindings[1]
            );
        // Registers the included binding, so changes it reports come back through onFieldChange
        // with local id 0.
        setContainedBinding(pageBinding);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag on the root layout before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // all clear.
        if (pageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces earlier bits with 0x8. Because
                // both masks in executeBindings (0xa and 0xc) include 0x8, the next pass pushes
                // both the title and the view model.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well, so its own views are refreshed in the same
        // pass.
        pageBinding.invalidateAll();
        requestRebind();
    }

    private boolean onChangeFragmentPage(FragmentPageBinding FragmentPage, int fieldId) {
        switch (fieldId) {
            // Only BR._all from the included binding sets bit 0x1 and returns true; any other
            // field id falls through and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentPage((FragmentPageBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the title and viewModel ids; any other id returns false and stores
        // nothing.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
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
    public void setTitle(@Nullable String Title) {
        // The field is stored before the bit is set, so the next executeBindings pass reads the
        // new value.
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 is tested by mask 0xa in executeBindings, which also matches a full
            // invalidation.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is tested by mask 0xc, together with the full-invalidation bit 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside one lock means any setter that runs after this point
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.mTitle;
        PageViewModel viewModel = this.mViewModel;

        // Example: after only setTitle, the flags are 0x2. Since 0x2 & 0xa is nonzero the title is
        // pushed, while 0x2 & 0xc is zero so the view model is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            pageBinding.setPageTitle(title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            pageBinding.setViewModel(viewModel);
        }
        // Runs the included binding's pending bindings now, as part of this pass, rather than
        // waiting for its own rebind.
        executeBindingsOn(pageBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageBinding
        flag 1 (0x2L): title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
