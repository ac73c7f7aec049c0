/*
 * Concrete shops binding. The public constructor collects the layout's root through mapBindings,
 * clears that root's tag, registers the binding on it and requests a rebind. Only the viewModel
 * variable is accepted through setVariable, and because executeBindings does nothing, setting it
 * only stores the value and notifies observers.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.BR;
import de.valvator.android.screens.shops.ShopsViewModel;

public class FragmentShopsBindingImpl extends FragmentShopsBinding {

    public FragmentShopsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for an array of one slot, which holds the root view passed to the
        // private constructor as bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentShopsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which matches onFieldChange never reacting
        // to a change.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Stores this binding in the root view's tag so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // Schedules a rebind; with an empty executeBindings that pass changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because no binding expression exists that could be waiting to run.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable; a
        // non-null value of another type with this id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ShopsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ShopsViewModel viewModel) {
        // No requestRebind follows: observers learn of the change through notifyPropertyChanged,
        // but no view of the layout reads the value.
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    protected void executeBindings() {
    }
}
