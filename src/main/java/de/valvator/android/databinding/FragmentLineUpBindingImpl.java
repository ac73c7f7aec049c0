/*
 * Binds the line-up layout to two LiveData values. Whether the match in MatchFactsViewModel is
 * live decides the visibility of a view group and which live icon the second image shows. Whether
 * LineUpViewModel is loading decides the loading icon at the end of a label and the visibility of
 * two lists and a divider. Setters and LiveData changes raise bits in mDirtyFlags and request a
 * rebind; executeBindings takes the bits, re-reads only the affected LiveData, re-registers its
 * observer and writes the affected views.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.MatchFacts;
import de.valvator.android.screens.lineup.LineUpViewModel;
import de.valvator.android.screens.matchcenter.MatchFactsViewModel;

public class FragmentLineUpBindingImpl extends FragmentLineUpBinding  {

    // views for binding
    @NonNull
    private final ConstraintLayout mboundView0;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids for slots 7 to 20; slots 1 to 6 hold the six views with bound expressions (group,
     * secondImage, thirdList, dividerTwo, fifthList, labelTwo) and are not listed.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.divider_three, 10);
        sViewsWithIds.put(R.id.first_list, 11);
        sViewsWithIds.put(R.id.first_image, 12);
        sViewsWithIds.put(R.id.second_list, 13);
        sViewsWithIds.put(R.id.label_three, 14);
        sViewsWithIds.put(R.id.divider_one, 15);
        sViewsWithIds.put(R.id.sixth_list, 16);
        sViewsWithIds.put(R.id.label_one, 17);
        sViewsWithIds.put(R.id.divider_four, 18);
        sViewsWithIds.put(R.id.fourth_list, 19);
        sViewsWithIds.put(R.id.third_image, 20);
    }

    public FragmentLineUpBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentLineUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: id 0 for the match LiveData and id 1 for the loading LiveData. The
        // order of the casts must match the base constructor's parameter order.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[9]
            , (Group) bindings[1]
            , (AppCompatImageView) bindings[12]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[20]
            , (NestedScrollView) bindings[8]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[13]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[19]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (View) bindings[15]
            , (View) bindings[4]
            , (View) bindings[10]
            , (View) bindings[18]
            );
        this.group.setTag(null);
        this.secondImage.setTag(null);
        // The root at slot 0 is kept here; the container field is a different view, at slot 9.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thirdList.setTag(null);
        this.fifthList.setTag(null);
        this.labelTwo.setTag(null);
        this.dividerTwo.setTag(null);
        setRootTag(root);
        // The first pass runs with only the invalidate-all bit, which every mask in
        // executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts the two view-model ids and returns false for any other, leaving state unchanged.
        boolean variableSet = true;
        if (BR.matchFactsViewModel == variableId) {
            setMatchFactsViewModel((MatchFactsViewModel) variable);
        }
        else if (BR.lineUpViewModel == variableId) {
            setLineUpViewModel((LineUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLineUpViewModel(@Nullable LineUpViewModel LineUpViewModel) {
        this.mLineUpViewModel = LineUpViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass fetch the loading LiveData from the new view model and
            // re-register it under id 1.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.lineUpViewModel);
        super.requestRebind();
    }
    @Override
    public void setMatchFactsViewModel(@Nullable MatchFactsViewModel MatchFactsViewModel) {
        this.mMatchFactsViewModel = MatchFactsViewModel;
        synchronized(this) {
            // Bit 0x4 does the same for the match LiveData under id 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.matchFactsViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps observer id 0 to the match handler and id 1 to the loading handler; these ids must
        // agree with the updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeMatchFactsViewModelMatch((LiveData<MatchFacts>) object, fieldId);
            case 1 :
                return onChangeLineUpViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMatchFactsViewModelMatch(LiveData<MatchFacts> MatchFactsViewModelMatch, int fieldId) {
        // Only fieldId 0 marks the value as changed and returns true, so a rebind follows; the
        // loading handler below keeps the same rule for bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLineUpViewModelLoading(LiveData<Boolean> LineUpViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change during the pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MatchFactsViewModel matchFactsViewModel = mMatchFactsViewModel;
        LineUpViewModel lineUpViewModel = mLineUpViewModel;
        // 0x15 joins the match bit 0x1, the match-facts view-model bit 0x4 and invalidate-all
        // 0x10.
        long matchDirtyFlags = dirtyFlags & 0x15L;
        int groupVisibility = 0;
        Boolean lineUpViewModelLoadingGetValue = null;
        Drawable liveDrawable;

        if (matchDirtyFlags != 0) {
                LiveData<MatchFacts> matchFactsViewModelMatch = null;
                if (matchFactsViewModel != null) {
                    matchFactsViewModelMatch = matchFactsViewModel.getFacts();
                }
                updateLiveDataRegistration(0, matchFactsViewModelMatch);

                MatchFacts matchFactsViewModelMatchGetValue = null;
                if (matchFactsViewModelMatch != null) {
                    matchFactsViewModelMatchGetValue = matchFactsViewModelMatch.getValue();
                }

                boolean matchFactsViewModelMatchGetValueIsLive = false;
                // With no view model, no LiveData or no value yet, the match counts as not live.
                if (matchFactsViewModelMatchGetValue != null) {
                    matchFactsViewModelMatchGetValueIsLive = matchFactsViewModelMatchGetValue.isLive();
                }
            if (matchDirtyFlags != 0) {
                // Records which branch was taken, as listed in the flag mapping: 1280 is 0x100 |
                // 0x400 (live) and 640 is 0x80 | 0x200 (not live).
                dirtyFlags |= matchFactsViewModelMatchGetValueIsLive ? 1280L : 640L;
            }
                // The icon is resolved through the second image's own context and is applied to
                // that image further down.
                liveDrawable = AppCompatResources.getDrawable(this.secondImage.getContext(), matchFactsViewModelMatchGetValueIsLive ? R.drawable.ic_live_on : R.drawable.ic_live_off);
                if (!matchFactsViewModelMatchGetValueIsLive) {
                    // The default 0 is View.VISIBLE, so the group shows only for a live match.
                    groupVisibility = View.GONE;
                }
        } else {
            // Left null along with groupVisibility 0, but neither is written, because the same
            // 0x15 mask guards the writes below.
            liveDrawable = null;
        }

        // 0x1a joins the loading bit 0x2, the line-up view-model bit 0x8 and invalidate-all 0x10.
        long loadingDirtyFlags = dirtyFlags & 0x1aL;
        Drawable loadingDrawable;
        if (loadingDirtyFlags != 0) {
                LiveData<Boolean> lineUpViewModelLoading = null;
                if (lineUpViewModel != null) {
                    lineUpViewModelLoading = lineUpViewModel.getIsLoading();
                }
                updateLiveDataRegistration(1, lineUpViewModelLoading);

                if (lineUpViewModelLoading != null) {
                    lineUpViewModelLoadingGetValue = lineUpViewModelLoading.getValue();
                }

                // safeUnbox turns a null Boolean into false, so an unset loading value shows the
                // off icon; the raw Boolean, which may be null, still goes to setVisible.
                boolean lineUpViewModelLoadingGetValueUnboxed = ViewDataBinding.safeUnbox(lineUpViewModelLoadingGetValue);
            if (loadingDirtyFlags != 0) {
                // 64 is 0x40 (loading) and 32 is 0x20 (not loading) in the flag mapping.
                dirtyFlags |= lineUpViewModelLoadingGetValueUnboxed ? 64L : 32L;
            }
                loadingDrawable = AppCompatResources.getDrawable(this.labelTwo.getContext(), lineUpViewModelLoadingGetValueUnboxed ? R.drawable.ic_loading_on : R.drawable.ic_loading_off);
        } else {
            loadingDrawable = null;
        }

        // Example: if only the loading LiveData changed, dirtyFlags holds 0x2 plus a branch bit;
        // 0x2 & 0x15 is 0, so the group and the second image keep their state while the loading
        // views below are rewritten.
        if ((dirtyFlags & 0x15L) != 0) {
            this.group.setVisibility(groupVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.secondImage, liveDrawable);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // All four loading views are written together from the same value whenever any
            // loading-related bit is set.
            ViewBindingAdapterKt.setVisible(this.thirdList, lineUpViewModelLoadingGetValue);
            ViewBindingAdapterKt.setVisible(this.fifthList, lineUpViewModelLoadingGetValue);
            TextViewBindingAdapter.setDrawableEnd(this.labelTwo, loadingDrawable);
            ViewBindingAdapterKt.setVisible(this.dividerTwo, lineUpViewModelLoadingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): matchFactsViewModel.match
        flag 1 (0x2L): lineUpViewModel.loading
        flag 2 (0x4L): matchFactsViewModel
        flag 3 (0x8L): lineUpViewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): lineUpViewModel.loading is false
        flag 6 (0x40L): lineUpViewModel.loading is true
        flags 7 and 9 (0x80L, 0x200L): match is not live
        flags 8 and 10 (0x100L, 0x400L): match is live
    flag mapping end*/
}
