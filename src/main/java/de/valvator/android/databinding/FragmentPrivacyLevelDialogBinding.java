/*
 * Declares, for data binding, the four views of the fragment_privacy_level_dialog layout, which
 * has no bindable variables. The static inflate and bind methods obtain the concrete binding from
 * the data-binding library with the app's default component and cast it to this type.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;

public abstract class FragmentPrivacyLevelDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonAcceptAll;
    @NonNull
    public final Button buttonAcceptSelection;
    @NonNull
    public final CheckBox checkboxAll;
    @NonNull
    public final TextView privacyPageLink;

    /**
     * Only stores the views; the subclass decides which mapped view goes to each parameter.
     */
    protected FragmentPrivacyLevelDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonAcceptAll
        , Button buttonAcceptSelection
        , CheckBox checkboxAll
        , TextView privacyPageLink
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAcceptAll = buttonAcceptAll;
        this.buttonAcceptSelection = buttonAcceptSelection;
        this.checkboxAll = checkboxAll;
        this.privacyPageLink = privacyPageLink;
    }

    @NonNull
    public static FragmentPrivacyLevelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated views are added to root; the binding still wraps the
        // layout's own root.
        return (FragmentPrivacyLevelDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_privacy_level_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPrivacyLevelDialogBinding bind(@NonNull View view) {
        // Attaches a binding to a view already inflated from this layout; the cast expects the
        // library to return this layout's binding type.
        return (FragmentPrivacyLevelDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_privacy_level_dialog);
    }
}
