/*
 * Abstract data binding for the line-up layout: it holds twenty views as public final fields and
 * two bindable view-model variables, a LineUpViewModel and a MatchFactsViewModel. The static
 * inflate methods inflate fragment_line_up through the data binding library and return the
 * concrete subclass. That subclass's setters store a view model, mark it dirty and request a
 * rebind. Callers then reach the views through the fields and the current view models through the
 * getters.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.valvator.android.R;
import de.valvator.android.screens.lineup.LineUpViewModel;
import de.valvator.android.screens.matchcenter.MatchFactsViewModel;

public abstract class FragmentLineUpBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Group group;
    @NonNull
    public final AppCompatImageView firstImage;
    @NonNull
    public final AppCompatImageView secondImage;
    @NonNull
    public final AppCompatImageView thirdImage;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final RecyclerView thirdList;
    @NonNull
    public final RecyclerView fourthList;
    @NonNull
    public final RecyclerView fifthList;
    @NonNull
    public final RecyclerView sixthList;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final View dividerFour;
    // variables
    @Bindable
    protected LineUpViewModel mLineUpViewModel;
    @Bindable
    protected MatchFactsViewModel mMatchFactsViewModel;

    /**
     * The generated subclass passes the views it found in exactly this order; localFieldCount is
     * the number of LiveData fields that subclass observes.
     */
    protected FragmentLineUpBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout container
        , Group group
        , AppCompatImageView firstImage
        , AppCompatImageView secondImage
        , AppCompatImageView thirdImage
        , NestedScrollView scrollView
        , TextView titleText
        , RecyclerView firstList
        , RecyclerView secondList
        , RecyclerView thirdList
        , RecyclerView fourthList
        , RecyclerView fifthList
        , RecyclerView sixthList
        , TextView labelOne
        , TextView labelTwo
        , TextView labelThree
        , View dividerOne
        , View dividerTwo
        , View dividerThree
        , View dividerFour
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.group = group;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.fifthList = fifthList;
        this.sixthList = sixthList;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind; null is accepted.
     */
    public abstract void setLineUpViewModel(@Nullable LineUpViewModel LineUpViewModel);

    public abstract void setMatchFactsViewModel(@Nullable MatchFactsViewModel MatchFactsViewModel);

    /**
     * Uses the default binding component; the second overload lets a caller supply its own.
     */
    @NonNull
    public static FragmentLineUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLineUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The returned object is the binding registered for fragment_line_up, cast to this base
        // type.
        return (FragmentLineUpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_line_up, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public LineUpViewModel getLineUpViewModel() {
        return mLineUpViewModel;
    }

    /**
     * Returns the last value given to setMatchFactsViewModel, or null if none has been set.
     */
    @Nullable
    public MatchFactsViewModel getMatchFactsViewModel() {
        return mMatchFactsViewModel;
    }
}
