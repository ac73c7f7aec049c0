/*
 * Declares the binding for the fragment_match_center layout. It holds fifteen public view
 * references and four bindable fields, two view models and two nullable flags, which the concrete
 * subclass reads when it rebinds. Both inflate overloads pass the layout resource to
 * ViewDataBinding.inflateInternal, the shorter one with DataBindingUtil's default component.
 * Setters are abstract so each implementation decides how to record the change, while the getters
 * return the stored fields as they stand.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import de.valvator.android.R;
import de.valvator.android.common.viewmodels.BwinViewModel;
import de.valvator.android.screens.matchcenter.MatchFactsViewModel;
import de.valvator.android.views.BwinView;

public abstract class FragmentMatchCenterBinding extends ViewDataBinding {
    @NonNull
    public final BwinView bwinView;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final FragmentContainerView container;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final ImageView homeLogo;

    @NonNull
    public final ImageView awayLogo;

    @NonNull
    public final ImageView tournamentLogo;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView scorersText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView tournamentName;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Supplies the odds flow, the tracking-parameter flow and the coroutine scope that the
     * subclass hands to bwinView.
     */
    @Bindable
    protected BwinViewModel mBwinViewModel;

    /**
     * Boxed and nullable. The subclass passes it to the score adapter unchanged, so the adapter
     * may receive null rather than false.
     */
    @Bindable
    protected Boolean mSecondFlag;

    /**
     * Boxed and nullable like mSecondFlag, and exposed through getFirstFlag.
     */
    @Bindable
    protected Boolean mFirstFlag;

    /**
     * Supplies the facts LiveData from which the subclass draws scores, logos, tournament and
     * round details.
     */
    @Bindable
    protected MatchFactsViewModel mMatchFactsViewModel;

    /**
     * The views arrive resolved from the layout; _localFieldCount is the number of observable
     * sources the subclass tracks.
     */
    protected FragmentMatchCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BwinView bwinView, MotionLayout motionLayout, FragmentContainerView container,
        Guideline guidelineStart, Guideline guidelineEnd, ImageView homeLogo, ImageView awayLogo,
        ImageView tournamentLogo, TabLayout tabLayout, TextView scorersText, TextView statusText,
        TextView timeText, TextView dateText, TextView tournamentName, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bwinView = bwinView;
        this.motionLayout = motionLayout;
        this.container = container;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.homeLogo = homeLogo;
        this.awayLogo = awayLogo;
        this.tournamentLogo = tournamentLogo;
        this.tabLayout = tabLayout;
        this.scorersText = scorersText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.tournamentName = tournamentName;
        this.pager = pager;
    }

    public abstract void setBwinViewModel(@Nullable BwinViewModel bwinViewModel);

    public abstract void setSecondFlag(@Nullable Boolean secondFlag);

    public abstract void setFirstFlag(@Nullable Boolean firstFlag);

    public abstract void setMatchFactsViewModel(@Nullable MatchFactsViewModel matchFactsViewModel);

    @NonNull
    public static FragmentMatchCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with whatever default component DataBindingUtil
        // holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMatchCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, a given parent only lends layout parameters, and the caller
        // adds the returned root itself.
        return ViewDataBinding.<FragmentMatchCenterBinding>inflateInternal(inflater, R.layout.fragment_match_center, root, attachToRoot, component);
    }

    @Nullable
    public BwinViewModel getBwinViewModel() {
        return mBwinViewModel;
    }

    @Nullable
    public Boolean getSecondFlag() {
        return mSecondFlag;
    }

    @Nullable
    public Boolean getFirstFlag() {
        return mFirstFlag;
    }

    @Nullable
    public MatchFactsViewModel getMatchFactsViewModel() {
        return mMatchFactsViewModel;
    }
}
