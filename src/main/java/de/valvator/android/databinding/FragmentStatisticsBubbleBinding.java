/*
 * Base binding for the statistics bubble layout. It holds typed references to twelve views and to
 * the three view models the layout can use, and leaves the setters and all change tracking to a
 * subclass. The static inflate methods inflate R.layout.fragment_statistics_bubble through the
 * data binding library and cast the result to this type. The getters return whatever the
 * subclass's setters last stored.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.valvator.android.R;
import de.valvator.android.common.viewmodels.ClubNameModifierViewModel;
import de.valvator.android.screens.matchcenter.MatchFactsViewModel;
import de.valvator.android.screens.statistics.StatisticsViewModel;

public abstract class FragmentStatisticsBubbleBinding extends ViewDataBinding {
    /**
     * These three fields are written only by the subclass setters and are read by its binding pass
     * and by the getters below.
     */
    protected StatisticsViewModel mStatisticsViewModel;
    protected MatchFactsViewModel mMatchFactsViewModel;
    protected ClubNameModifierViewModel mClubNameModifierViewModel;
    @NonNull
    public final ImageView awayTeamLogo;
    @NonNull
    public final TextView awayValueView;
    @NonNull
    public final ImageView homeTeamLogo;
    @NonNull
    public final TextView homeValueView;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View separatorView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;

    /**
     * Views must be passed in this parameter order, which differs from the field declaration
     * order; the subclass's casts from its bindings array follow it. _localFieldCount is the
     * number of observable sources the subclass watches.
     */
    protected FragmentStatisticsBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView homeTeamLogo
        , ImageView awayTeamLogo
        , View separatorView
        , MotionLayout motionLayout
        , RecyclerView recyclerView
        , TextView nameLabel
        , SwipeRefreshLayout swipeRefreshLayout
        , TextView titleView
        , TextView subtitleView
        , TextView valueView
        , TextView awayValueView
        , TextView homeValueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeTeamLogo = homeTeamLogo;
        this.awayTeamLogo = awayTeamLogo;
        this.separatorView = separatorView;
        this.motionLayout = motionLayout;
        this.recyclerView = recyclerView;
        this.nameLabel = nameLabel;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.awayValueView = awayValueView;
        this.homeValueView = homeValueView;
    }

    public abstract void setClubNameModifierViewModel(@Nullable de.valvator.android.common.viewmodels.ClubNameModifierViewModel ClubNameModifierViewModel);

    public abstract void setMatchFactsViewModel(@Nullable de.valvator.android.screens.matchcenter.MatchFactsViewModel MatchFactsViewModel);

    public abstract void setStatisticsViewModel(@Nullable de.valvator.android.screens.statistics.StatisticsViewModel StatisticsViewModel);

    @NonNull
    public static FragmentStatisticsBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStatisticsBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the data binding library produces a subclass of this type for
        // this layout.
        return (FragmentStatisticsBubbleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_statistics_bubble, root, attachToRoot, bindingComponent);
    }


    /**
     * Returns the value last given to setStatisticsViewModel, or null if none was set.
     */
    @Nullable
    public StatisticsViewModel getStatisticsViewModel() {
        return mStatisticsViewModel;
    }

    @Nullable
    public MatchFactsViewModel getMatchFactsViewModel() {
        return mMatchFactsViewModel;
    }

    @Nullable
    public ClubNameModifierViewModel getClubNameModifierViewModel() {
        return mClubNameModifierViewModel;
    }
}
