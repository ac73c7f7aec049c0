/*
 * Holds the accept button and the included page layout's binding for the privacy layout, plus
 * title and PageViewModel variables that a concrete subclass binds. The inflate methods inflate
 * R.layout.fragment_privacy through ViewDataBinding.inflateInternal and cast the result to this
 * type.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;
import de.valvator.android.screens.pages.PageViewModel;

public abstract class FragmentPrivacyBinding extends ViewDataBinding {
    protected String mTitle;
    protected PageViewModel mViewModel;
    public final Button acceptButton;
    /**
     * Binding of an included page layout, so that layout's views are reached through it rather
     * than through fields here.
     */
    public final FragmentPageBinding pageBinding;

    protected FragmentPrivacyBinding(Object bindingComponent, View root_, int localFieldCount
        , Button acceptButton
        , FragmentPageBinding pageBinding
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.acceptButton = acceptButton;
        this.pageBinding = pageBinding;
    }
    public static FragmentPrivacyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPrivacyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentPrivacyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_privacy, root, attachToRoot, bindingComponent);
    }
    /**
     * Implemented by the concrete binding. The getters below return the last value stored, or null
     * before any set.
     */
    public abstract void setTitle(String title);
    public abstract void setViewModel(PageViewModel viewModel);
    public String getTitle() { return mTitle; }
    public PageViewModel getViewModel() { return mViewModel; }
}
