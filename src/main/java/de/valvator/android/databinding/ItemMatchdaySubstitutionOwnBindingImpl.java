/*
 * Binds a substitution row. The constructor maps the inflated layout into a 16-slot array, casts
 * the slots into the parent's view fields, and wires up an included comment layout and a banner ad
 * view. The substitution and listener setters set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under a lock and updates only the views whose
 * inputs changed: 0x1 is the substitution, 0x2 the listener and 0x4 the full refresh set by
 * invalidateAll. The included comment binding is invalidated, checked and executed together with
 * this one.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMatchdaySubstitutionOwnBindingImpl extends ItemMatchdaySubstitutionOwnBinding {

    /**
     * Describes the one include: the root (slot 0) contains item_matchday_generic_comment, and
     * that layout's binding is placed at slot 8 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 is the size of the bindings array, which covers slots 0 to 15 as used by the
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"item_matchday_generic_comment"},
            new int[] {8},
            new int[] {de.valvator.android.R.layout.item_matchday_generic_comment});
        // Views that have an id but no binding expression, mapped to slots 9 to 15 so mapBindings
        // can place them by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.valvator.android.R.id.guide_start, 9);
        sViewsWithIds.put(de.valvator.android.R.id.guide_end, 10);
        sViewsWithIds.put(de.valvator.android.R.id.text_version, 11);
        sViewsWithIds.put(de.valvator.android.R.id.image_avatar_start, 12);
        sViewsWithIds.put(de.valvator.android.R.id.text_author, 13);
        sViewsWithIds.put(de.valvator.android.R.id.image_avatar_end, 14);
        sViewsWithIds.put(de.valvator.android.R.id.ad_layout, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Banner ad view in slot 1. It has no public field and is filled only by bindBannerAd in
     * executeBindings.
     */
    @NonNull
    private final com.smartadserver.android.library.ui.SASBannerView mboundView1;
    /**
     * Binding of the included comment layout. It receives the substitution through setActivity and
     * is executed at the end of every executeBindings call.
     */
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView8;

    public ItemMatchdaySubstitutionOwnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 16-entry array. Tagged views go
        // to their slot, id-only views go to the slots in sViewsWithIds, and the include's binding
        // goes to slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemMatchdaySubstitutionOwnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must follow the parent constructor's parameter order. A wrong slot either fails
        // the cast or attaches a public field to a different view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (de.valvator.android.views.AnimationView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (de.valvator.android.views.BvbRotatedTextView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            );
        // Tags on the bound views are cleared once mapping has used them. The root gets its own
        // tag from setRootTag below.
        this.animationView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.smartadserver.android.library.ui.SASBannerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.imageLogo.setTag(null);
        this.imageIcon.setTag(null);
        this.textBody.setTag(null);
        this.textSubtitle.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // Must come last: every field, including mboundView8, has to be assigned before the first
        // bind is requested. This call also replaces the all-ones starting value of mDirtyFlags
        // with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone is enough, because every branch of
                // executeBindings tests a mask (0x7 or 0x5) that includes it.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so its views refresh together with this
        // row.
        mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included comment binding counts as pending for this row too.
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only for the two declared ids. Any other id returns false and leaves both
        // variables unchanged.
        boolean variableSet = true;
        // variable ids: 14 is the substitution, 2 the listener
        if (BR.item == variableId) {
            setSubstitution((de.valvator.android.data.model.matchday.stream.Substitution) variable);
        }
        else if (BR.animationListener == variableId) {
            setListener((de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x2 marks only the listener, so the next executeBindings runs just the bindAnimation
            // step.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.animationListener);
        // requestRebind schedules executeBindings instead of running it, so several setter calls
        // before the next pass merge into one.
        super.requestRebind();
    }
    public void setSubstitution(@Nullable de.valvator.android.data.model.matchday.stream.Substitution Substitution) {
        this.mSubstitution = Substitution;
        synchronized(this) {
            // 0x1 is tested by both the 0x5 and 0x7 masks, so a new substitution rebinds every
            // view in this row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a setter that runs during this pass
        // marks a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.valvator.android.data.model.matchday.stream.Substitution substitution = mSubstitution;
        de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener listener = mListener;
        java.lang.String substitutionValueComment = null;
        java.lang.String avatarEndHome = null;
        java.lang.String textTitleSubstitutionX20PlayerIn = null;
        java.lang.String imageLogoUrlHome = null;
        java.lang.String textSubtitleSubstitutionX20PlayerOut = null;
        java.lang.String substitutionX20PlayerInValue = null;
        java.lang.String imageIconUrlIconSubstitution = null;
        java.lang.String substitutionX20PlayerOutValue = null;
        de.valvator.android.advertising.AdPlacement Ad_placement = null;

        // The substitution's values are derived only when bit 0x1 or 0x4 is set. When only the
        // listener changed, they all stay null and are not applied below.
        if ((dirtyFlags & 0x7L) != 0 && (dirtyFlags & 0x5L) != 0) {



                // A null substitution leaves every fetched value null.
                if (substitution != null) {
                    substitutionX20PlayerOutValue = substitution.getSubtitleBottom();
                    substitutionValueComment = substitution.getComment();
                    imageLogoUrlHome = substitution.getLogoUrl();
                    substitutionX20PlayerInValue = substitution.getTitleBottom();
                    textSubtitleSubstitutionX20PlayerOut = substitution.getSubtitleTop();
                    imageIconUrlIconSubstitution = substitution.getIconUrl();
                    avatarEndHome = substitution.getTitleTop();
                }


                // Stays false when the comment is null, so a null comment is handled like a
                // non-empty one. For example, a comment of "" gives true, while "Great" or null
                // give false.
                boolean substitutionComment = false;
            // null check
            if (substitutionValueComment != null) {
                substitutionComment = substitutionValueComment.isEmpty();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(substitutionComment) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // an empty comment selects the banner placement without comment
                Ad_placement = (substitutionComment) ? de.valvator.android.advertising.AdPlacement.MATCH_DAY_SUBSTITUTION_EVENT_HOME_PRESENTER_BANNER : de.valvator.android.advertising.AdPlacement.MATCH_DAY_SUBSTITUTION_EVENT_COMMENT_HOME_PRESENTER_BANNER;
                // Joins the top and bottom subtitle parts with a newline. For example, top "Out"
                // and bottom "Player A" become two lines in textSubtitle.
                textSubtitleSubstitutionX20PlayerOut = textSubtitleSubstitutionX20PlayerOut + "\n" + substitutionX20PlayerOutValue;
                // The title is built the same way from its top and bottom parts, top first.
                textTitleSubstitutionX20PlayerIn = avatarEndHome + "\n" + substitutionX20PlayerInValue;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits, so a new listener on its own re-binds the animation.
            // It reads the fields directly, not the local copies.
            de.valvator.android.bindingadapter.MatchDayBindingAdapterKt.bindAnimation(this.animationView, mSubstitution, mListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The whole substitution is handed to the included comment layout.
            this.mboundView8.setActivity(substitution);
            // Ad_placement has always been set by the block above when this line runs, because
            // both blocks test bit 0x1 or 0x4.
            de.valvator.android.bindingadapter.AdsBindingAdapterKt.bindBannerAd(this.mboundView1, Ad_placement);
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.loadIconImage(this.imageLogo, imageLogoUrlHome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, textTitleSubstitutionX20PlayerIn);
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.loadIconImage(this.imageIcon, imageIconUrlIconSubstitution);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSubtitle, textSubtitleSubstitutionX20PlayerOut);
            // The time text comes from the substitution object itself, through bindTimeText.
            de.valvator.android.bindingadapter.MatchDayBindingAdapterKt.bindTimeText(this.textBody, substitution);
        }
        // Runs any pending bindings of the included layout after this row's own views, on every
        // call.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView8);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): substitution
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
