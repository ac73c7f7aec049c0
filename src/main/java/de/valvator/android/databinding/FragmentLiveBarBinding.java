/*
 * Declares the binding for the fragment_live_bar layout. It holds six final view references
 * resolved from the inflated tree and two bindable view-model fields that a concrete subclass
 * reads when it rebinds. The inflate methods pass the layout resource to
 * ViewDataBinding.inflateInternal, which builds and returns the concrete binding; the shorter
 * overload supplies DataBindingUtil's default component. The view-model setters are abstract so
 * the subclass can mark its dirty state and schedule a rebind, while the getters return the stored
 * fields.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import de.valvator.android.R;
import de.valvator.android.common.viewmodels.LaunchViewModel;
import de.valvator.android.screens.matchcenter.MatchFactsViewModel;
import de.valvator.android.views.MatchStatusView;

public abstract class FragmentLiveBarBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView container;

    @NonNull
    public final ImageView homeLogo;

    @NonNull
    public final ImageView awayLogo;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MatchStatusView matchStatus;

    /**
     * Read by the subclass's rebind to obtain the launch information; it stays null until a setter
     * assigns it.
     */
    @Bindable
    protected LaunchViewModel mLaunchViewModel;

    @Bindable
    protected MatchFactsViewModel mMatchFactsViewModel;

    /**
     * The views arrive already resolved from the layout, so this constructor only stores them;
     * _localFieldCount tells ViewDataBinding how many observable sources the subclass tracks.
     */
    protected FragmentLiveBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentContainerView container, ImageView homeLogo, ImageView awayLogo, TextView statusText,
        ConstraintLayout root, MatchStatusView matchStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.homeLogo = homeLogo;
        this.awayLogo = awayLogo;
        this.statusText = statusText;
        this.root = root;
        this.matchStatus = matchStatus;
    }

    public abstract void setLaunchViewModel(@Nullable LaunchViewModel launchViewModel);

    @Nullable
    public LaunchViewModel getLaunchViewModel() {
        return mLaunchViewModel;
    }

    public abstract void setMatchFactsViewModel(@Nullable MatchFactsViewModel matchFactsViewModel);

    @Nullable
    public MatchFactsViewModel getMatchFactsViewModel() {
        return mMatchFactsViewModel;
    }

    @NonNull
    public static FragmentLiveBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a given parent only supplies layout parameters, and the caller
        // must add the returned root itself.
        return ViewDataBinding.<FragmentLiveBarBinding>inflateInternal(inflater, R.layout.fragment_live_bar, root, attachToRoot, component);
    }
}
