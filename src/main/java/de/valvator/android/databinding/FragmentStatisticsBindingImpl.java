/*
 * Binds the statistics screen layout to a StatisticsViewModel. Two LiveData values from that model
 * drive the text colours of two TextViews and the refreshing state of a SwipeRefreshLayout.
 * Setting the model, or a change in either observed LiveData, sets a bit in dirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views whose mask they hit. The club-name and match-facts models are stored but
 * read by nothing here.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentStatisticsBindingImpl extends FragmentStatisticsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Views without binding expressions are found by id and placed at slots 4 to 7 of the bindings
     * array; slots 0 to 3 hold the tagged views that receive values.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        viewIdToIndex.put(R.id.motion_layout, 4);
        viewIdToIndex.put(R.id.content_view, 5);
        viewIdToIndex.put(R.id.text_view_one, 6);
        viewIdToIndex.put(R.id.recycler_view_2, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 team-statistics LiveData changed, 0x2 refreshing LiveData changed, 0x8 statistics
     * model replaced, 0x20 full rebind. It starts at -1 (all bits set), but the constructor's
     * invalidateAll replaces that with 0x20. Setters, change callbacks and executeBindings all
     * touch it, so every access is inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    public FragmentStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated hierarchy once, filling an 8-slot array from view tags and
        // viewIdToIndex, then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdToIndex));
    }
    private FragmentStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed sources: local id 0 is isTeamStatistics and local id 1
        // is isRefreshing, matching onFieldChange and the registration calls in executeBindings.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[5]
                , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already used these tags to place the views in their slots, so they are
        // cleared here.
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.textViewTwo.setTag(null);
        this.textViewThree.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets colours and refreshing state even
        // before any LiveData emits.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 lies inside every mask in executeBindings (0x2b, 0x29 and 0x2a), so every view
            // is rebound.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.clubNameModifierViewModel == variableId) {
            setClubNameModifierViewModel((de.valvator.android.common.viewmodels.ClubNameModifierViewModel) variable);
        }
        else if (BR.statisticsViewModel == variableId) {
            setStatisticsViewModel((de.valvator.android.screens.statistics.StatisticsViewModel) variable);
        }
        else if (BR.matchFactsViewModel == variableId) {
            setMatchFactsViewModel((de.valvator.android.screens.matchcenter.MatchFactsViewModel) variable);
        }
        else {
            // False means the id matched none of the three variables this binding accepts.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClubNameModifierViewModel(@Nullable de.valvator.android.common.viewmodels.ClubNameModifierViewModel ClubNameModifierViewModel) {
        // Only stored: no dirty bit is set and no rebind is requested, and executeBindings reads
        // neither this model nor the match-facts model.
        this.mClubNameModifierViewModel = ClubNameModifierViewModel;
    }
    @Override
    public void setMatchFactsViewModel(@Nullable de.valvator.android.screens.matchcenter.MatchFactsViewModel MatchFactsViewModel) {
        this.mMatchFactsViewModel = MatchFactsViewModel;
    }
    @Override
    public void setStatisticsViewModel(@Nullable de.valvator.android.screens.statistics.StatisticsViewModel StatisticsViewModel) {
        this.mStatisticsViewModel = StatisticsViewModel;
        synchronized(this) {
            // 0x8 falls in both the 0x29 colour mask and the 0x2a refresh mask, so a new model
            // rereads and re-registers both LiveData values.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.statisticsViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onSecondaryLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onPrimaryLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onSecondaryLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LDSecondaryLiveData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true tells the base class
        // that a rebind is needed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPrimaryLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LDPrimaryLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while views are being
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> LDSecondaryLiveData = null;
        boolean LDSecondaryLiveDataGetValueBoolean = false;
        boolean LDSecondaryLiveDataGetValueBooleanNegated = false;
        java.lang.Boolean LDPrimaryLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> LDPrimaryLiveData = null;
        int textViewTwoTextColor = 0;
        de.valvator.android.screens.statistics.StatisticsViewModel statisticsViewModel = this.mStatisticsViewModel;
        int textViewThreeTextColor = 0;

        // Example: only the refreshing LiveData changed, so dirtyFlags is 0x2. Then 0x2 & 0x29 is
        // 0 and the colour work is skipped, while 0x2 & 0x2a is nonzero, so only the
        // SwipeRefreshLayout is updated.
        if ((dirtyFlags & 0x2bL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {

                if (statisticsViewModel != null) {
                    LDSecondaryLiveData = statisticsViewModel.isTeamStatistics();
                }
                // Re-registering on every pass keeps local id 0 tied to the current model's
                // LiveData; with no model the LiveData is null.
                updateLiveDataRegistration(0, LDSecondaryLiveData);

                // safeUnbox turns a missing model, a null LiveData or a null value into false.
                LDSecondaryLiveDataGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(LDSecondaryLiveData != null ? LDSecondaryLiveData.getValue() : null);
                if((dirtyFlags & 0x29L) != 0) {
                    if(LDSecondaryLiveDataGetValueBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Example: true gives textViewThree colour R.color.dortmund_yellow and textViewTwo R.color.gray;
                // false, including no model, swaps them. The two views therefore always get
                // opposite colours.
                textViewThreeTextColor = LDSecondaryLiveDataGetValueBoolean ? ViewDataBinding.getColorFromResource(this.textViewThree, R.color.dortmund_yellow) : ViewDataBinding.getColorFromResource(this.textViewThree, R.color.gray);

                LDSecondaryLiveDataGetValueBooleanNegated = !LDSecondaryLiveDataGetValueBoolean;
                if((dirtyFlags & 0x29L) != 0) {
                    if(LDSecondaryLiveDataGetValueBooleanNegated) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                textViewTwoTextColor = LDSecondaryLiveDataGetValueBooleanNegated ? ViewDataBinding.getColorFromResource(this.textViewTwo, R.color.dortmund_yellow) : ViewDataBinding.getColorFromResource(this.textViewTwo, R.color.gray);
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                if (statisticsViewModel != null) {
                    LDPrimaryLiveData = statisticsViewModel.isRefreshing();
                }
                // Registers local id 1 so that later value changes arrive through
                // onPrimaryLiveDataChanged.
                updateLiveDataRegistration(1, LDPrimaryLiveData);

                // LDPrimaryLiveDataGetValue stays null when there is no model or no LiveData, and
                // that null is passed to setRefreshing unchanged.
                if (LDPrimaryLiveData != null) {
                    LDPrimaryLiveDataGetValue = LDPrimaryLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            de.valvator.android.bindingadapter.SwipeRefreshBindingAdapterKt.setRefreshing(this.swipeRefreshLayout, LDPrimaryLiveDataGetValue);
        }
        // The same 0x29 mask that computed the colours guards writing them, so the zero defaults
        // are never applied to the views.
        if ((dirtyFlags & 0x29L) != 0) {
            this.textViewTwo.setTextColor(textViewTwoTextColor);
            this.textViewThree.setTextColor(textViewThreeTextColor);
        }
    }
}
