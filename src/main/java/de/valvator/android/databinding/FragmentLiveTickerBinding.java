/*
 * Declares the binding for the fragment_live_ticker layout: five public view references and one
 * bindable LiveTickerViewModel field that the concrete subclass reads when it rebinds. Both
 * inflate overloads route to ViewDataBinding.inflateInternal with the layout resource. The setter
 * is abstract so the subclass can record the change and schedule a rebind.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import de.valvator.android.R;
import de.valvator.android.screens.liveticker.LiveTickerViewModel;

public abstract class FragmentLiveTickerBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView container;

    @NonNull
    public final View divider;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @Bindable
    protected LiveTickerViewModel mLiveTickerViewModel;

    /**
     * The views arrive already resolved; _localFieldCount tells the base class how many observable
     * sources the subclass tracks.
     */
    protected FragmentLiveTickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentContainerView container, View divider, MotionLayout motionLayout, TextView primaryText,
        TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
        this.motionLayout = motionLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setLiveTickerViewModel(@Nullable LiveTickerViewModel liveTickerViewModel);

    @NonNull
    public static FragmentLiveTickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveTickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed and attachToRoot is false, so the returned root is detached and has
        // no parent layout parameters; the caller must add it to a container.
        return ViewDataBinding.<FragmentLiveTickerBinding>inflateInternal(inflater, R.layout.fragment_live_ticker, null, false, component);
    }

    @Nullable
    public LiveTickerViewModel getLiveTickerViewModel() {
        return mLiveTickerViewModel;
    }
}
