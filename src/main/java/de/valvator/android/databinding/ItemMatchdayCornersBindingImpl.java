/*
 * Shows a corner-kick event: home and away corner counts with bold weight switched by a Boolean,
 * an animation bound to the Corners and a listener, an included generic comment, a banner whose
 * placement depends on the comment text and the Boolean, and a fixed interstitial. Each of the
 * three setters and invalidateAll owns one dirty bit. executeBindings derives further local bits
 * from the comment and the Boolean to pick the banner, then updates each view only when a bit it
 * depends on is set. The include is invalidated, checked and executed together with this binding.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;

public class ItemMatchdayCornersBindingImpl extends ItemMatchdayCornersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root in slot 0 contains the include in slot 6, and the gradient view is
        // found by id into slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"item_matchday_generic_comment"},
            new int[] {6}, new int[] {R.layout.item_matchday_generic_comment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gradient, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.smartadserver.android.library.ui.SASBannerView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView6;

    public ItemMatchdayCornersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayCornersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is animationView, slot 5 cornerCountView, slot 7 (the gradient) fills the
        // dateView parameter and slot 3 is cornerTextView.
        super(bindingComponent, root, 0
            , (de.valvator.android.views.AnimationView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.animationView.setTag(null);
        this.cornerCountView.setTag(null);
        this.cornerTextView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[6];
        this.setContainedBinding(this.mboundView6);
        this.mboundView1 = (com.smartadserver.android.library.ui.SASBannerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit; assigning it replaces the all-ones start value.
                mDirtyFlags = 0x8L;
        }
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // item maps to setCorners, homeGame to setHighlighted and animationListener to
        // setListener; any other id returns false.
        if (BR.item == variableId) {
            setCorners((de.valvator.android.data.model.matchday.stream.Corners) variable);
        }
        else if (BR.homeGame == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else if (BR.animationListener == variableId) {
            setListener((de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCorners(@Nullable de.valvator.android.data.model.matchday.stream.Corners Corners) {
        this.mCorners = Corners;
        synchronized(this) {
            // Bit 0x1 marks new Corners; setHighlighted uses 0x2 and setListener 0x4.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setHighlighted(@Nullable java.lang.Boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.homeGame);
        super.requestRebind();
    }
    public void setListener(@Nullable de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.animationListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Corners
        de.valvator.android.data.model.matchday.stream.Corners Corners = this.mCorners;

        // Highlighted
        java.lang.Boolean Highlighted = this.mHighlighted;

        // Listener
        de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener Listener = this.mListener;
        // cornerCount takes the away count and cornerCount1 the home count; both stay 0 when
        // Corners is null.
        int cornerCount = 0;
        int cornerCount1 = 0;
        boolean CornersCommentIsEmpty = false;
        boolean HighlightedBooleanValue = false;
        boolean NotHighlighted = false;
        java.lang.String CornersComment = null;
        de.valvator.android.advertising.AdPlacement MatchDayCornerEventPresenterBannerValue = null;
        de.valvator.android.advertising.AdPlacement MatchDayCornerEventCommentPresenterBannerValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is Corners, the Boolean or invalidate, so the comment is read again whenever the
            // banner has to be chosen again, including when only the Boolean changed.
            if ((dirtyFlags & 0xbL) != 0) {
                if (Corners != null) {
                    // read Corners.comment
                    CornersComment = Corners.getComment();
                }

                // A null Corners or a null comment leaves the empty flag false, which leads to the
                // comment branch.
                if (CornersComment != null) {
                    // read Corners.comment.isEmpty()
                    CornersCommentIsEmpty = CornersComment.isEmpty();
                }

                // 0x20 for an empty comment and 0x10 otherwise; these bits live only in the local
                // copy and steer the placement choice below.
                if((dirtyFlags & 0xbL) != 0) {
                    if(CornersCommentIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
            // 0x9 is Corners or invalidate; the counts are not reread on a Boolean or listener
            // change.
            if ((dirtyFlags & 0x9L) != 0) {
                if (Corners != null) {
                    cornerCount1 = Corners.getCornersHome();
                    cornerCount = Corners.getCornersAway();
                }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // read Highlighted.booleanValue()
                HighlightedBooleanValue = ViewDataBinding.safeUnbox(Highlighted);
                if((dirtyFlags & 0x20L) != 0) {
                    if(HighlightedBooleanValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x10L) != 0) {
                    if(HighlightedBooleanValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read !(Highlighted.booleanValue())
                NotHighlighted = !HighlightedBooleanValue;
        }
        // 0x30 is set whenever the 0xb block ran; the Boolean is unboxed again here because the
        // 0xa block may have been skipped.
        if ((dirtyFlags & 0x30L) != 0) {
                // read Highlighted.booleanValue()
                HighlightedBooleanValue = ViewDataBinding.safeUnbox(Highlighted);
                if((dirtyFlags & 0x20L) != 0) {
                    if(HighlightedBooleanValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x10L) != 0) {
                    if(HighlightedBooleanValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Filled only in the empty-comment case, with the home variant when the Boolean is
                // true; otherwise it stays null.
                MatchDayCornerEventPresenterBannerValue = ((dirtyFlags & 0x20L) != 0)
                        ? (HighlightedBooleanValue ? de.valvator.android.advertising.AdPlacement.MATCH_DAY_CORNER_EVENT_HOME_PRESENTER_BANNER
                        : de.valvator.android.advertising.AdPlacement.MATCH_DAY_CORNER_EVENT_PRESENTER_BANNER) : null;
                // Filled only in the non-empty case, with the same home or non-home split.
                MatchDayCornerEventCommentPresenterBannerValue = ((dirtyFlags & 0x10L) != 0)
                        ? (HighlightedBooleanValue ? de.valvator.android.advertising.AdPlacement.MATCH_DAY_CORNER_EVENT_HOME_COMMENT_PRESENTER_BANNER
                        : de.valvator.android.advertising.AdPlacement.MATCH_DAY_CORNER_EVENT_COMMENT_PRESENTER_BANNER) : null;
        }
        // an empty comment selects the banner without comment
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: a comment of "" with the Boolean true gives 0x20, so the value above is
            // MATCH_DAY_CORNER_EVENT_HOME_PRESENTER_BANNER and it is copied here; "Nice" with a
            // null Boolean gives 0x10 and MATCH_DAY_CORNER_EVENT_COMMENT_PRESENTER_BANNER.
            if (CornersCommentIsEmpty) {
                MatchDayCornerEventCommentPresenterBannerValue = MatchDayCornerEventPresenterBannerValue;
            }
        }
        else {
            // Without 0xb the banner call below is skipped as well, so this null never reaches
            // loadBanner.
            MatchDayCornerEventCommentPresenterBannerValue = null;
        }
        // 0xd is Corners, listener or invalidate; a change of the Boolean alone does not rebind
        // the animation.
        if ((dirtyFlags & 0xdL) != 0) {
            de.valvator.android.bindingadapter.MatchDayBindingAdapterKt.bindAnimation(this.animationView, Corners, Listener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The two views get opposite weights: cornerCountView is bold when the Boolean is
            // false or null, and cornerTextView receives the raw Boolean.
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setBold(this.cornerCountView, NotHighlighted);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setBold(this.cornerTextView, Highlighted);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: 5 home and 2 away corners put 2 in cornerCountView and 5 in cornerTextView.
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.cornerCountView, cornerCount, null);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.cornerTextView, cornerCount1, null);
            this.mboundView6.setActivity(Corners);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            de.valvator.android.bindingadapter.AdsBindingAdapterKt.loadBanner(this.mboundView1, MatchDayCornerEventCommentPresenterBannerValue);
        }
        // Only invalidateAll, including the call from the constructor, loads the fixed
        // interstitial.
        if ((dirtyFlags & 0x8L) != 0) {
            de.valvator.android.bindingadapter.AdsBindingAdapterKt.loadInterstitialBanner(this.mboundView2, de.valvator.android.advertising.AdPlacement.MATCH_DAY_CORNER_INTERSTITIAL_BANNER);
        }
        // Runs after setActivity, so the include renders the Corners it was just given.
        executeBindingsOn(mboundView6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): corners
        flag 1 (0x2L): highlighted
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
        flag 4 (0x10L): corners comment not empty
        flag 5 (0x20L): corners comment empty
        flag 6 (0x40L): corners comment empty, not highlighted
        flag 7 (0x80L): corners comment empty, highlighted
        flag 8 (0x100L): corners comment not empty, not highlighted
        flag 9 (0x200L): corners comment not empty, highlighted
    flag mapping end*/
}
