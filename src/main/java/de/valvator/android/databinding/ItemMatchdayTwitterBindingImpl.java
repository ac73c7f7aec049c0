/*
 * Binds a tweet row with the same dirty-flag scheme as the substitution row. The constructor maps
 * a 10-slot view array into the parent's fields and an included comment layout. The setters mark
 * bits and request a rebind, and executeBindings applies only the changed parts: 0x1 is the tweet,
 * 0x2 the click listener and 0x4 a full refresh. The interstitial ad on the root depends on
 * neither variable, so it is bound only on a full refresh.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMatchdayTwitterBindingImpl extends ItemMatchdayTwitterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 slots: slots 0 to 8 hold the bound views and the include, and slot 9 holds the
        // id-only guide view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"item_matchday_generic_comment"},
            new int[] {8},
            new int[] {de.valvator.android.R.layout.item_matchday_generic_comment});
        sViewsWithIds = new android.util.SparseIntArray();
        // guide_start has no binding expression, so mapBindings finds it by id and puts it in slot
        // 9.
        sViewsWithIds.put(R.id.guide_start, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView8;

    public ItemMatchdayTwitterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayTwitterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must follow the parent constructor's parameter order. For example, slot 7 becomes
        // imageAvatar and slot 1 becomes imageBadge.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[2]
            );
        this.imageAvatar.setTag(null);
        this.imageBadge.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.textBody.setTag(null);
        this.textHandle.setTag(null);
        this.textName.setTag(null);
        this.textTime.setTag(null);
        this.viewDivider.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the first bind sees all views and the included
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone reaches every block of executeBindings, including the ad binding that
                // runs only on a full refresh.
                mDirtyFlags = 0x4L;
        }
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
        // Unknown ids return false and leave both variables as they were.
        boolean variableSet = true;
        // variable ids: 14 is the tweet, 4 the listener
        if (BR.item == variableId) {
            setTwitter((de.valvator.android.data.model.matchday.stream.Twitter) variable);
        }
        else if (BR.clickListener == variableId) {
            setListener((de.valvator.android.recyclerview.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable de.valvator.android.recyclerview.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Setting only the listener marks 0x2, which reaches just the setItemClickListener
            // step.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setTwitter(@Nullable de.valvator.android.data.model.matchday.stream.Twitter Twitter) {
        this.mTwitter = Twitter;
        synchronized(this) {
            // 0x1 reaches every tweet-dependent block and the click listener step.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a setter that runs during this
            // pass schedules a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.valvator.android.data.model.matchday.stream.Twitter twitter = mTwitter;
        de.valvator.android.recyclerview.ItemClickListener listener = mListener;
        java.lang.String imageAvatarUrlAccount = null;
        org.threeten.bp.Instant dateTextPublishedAt = null;
        java.lang.String textTextHome = null;
        java.lang.String textNameAccountHandle = null;
        java.lang.String textHandleX20AccountName = null;
        java.lang.String mImageBadgeAndroidStringTwitter_imageUrl_AccountNull20vip_badgeJavaLangStringImageBadge = null;
        boolean twitterAccountImageUrlIsEmpty = false;

        // The tweet's fields are read only for bit 0x1 or 0x4. Otherwise they stay null and false,
        // and the block that uses them is skipped too.
        if ((dirtyFlags & 0x7L) != 0 && (dirtyFlags & 0x5L) != 0) {



                // getImageUrl is the value that later feeds the badge image and its visibility,
                // while getAvatarUrl feeds the avatar image.
                if (twitter != null) {
                    imageAvatarUrlAccount = twitter.getImageUrl();
                    textHandleX20AccountName = twitter.getName();
                    mImageBadgeAndroidStringTwitter_imageUrl_AccountNull20vip_badgeJavaLangStringImageBadge = twitter.getAvatarUrl();
                    textNameAccountHandle = twitter.getHandle();
                    textTextHome = twitter.getText();
                    dateTextPublishedAt = twitter.getPublishedAt();
                }


            // null check
            if (imageAvatarUrlAccount != null) {
                // Stays false for a null URL, so the badge shows and the divider hides. Only an
                // empty string hides the badge and shows the divider.
                twitterAccountImageUrlIsEmpty = imageAvatarUrlAccount.isEmpty();
            }


                // Prefixes the handle, so "abc" becomes "@abc". This prefixed handle goes into
                // textName, while the account name goes into textHandle.
                textNameAccountHandle = "@" + textNameAccountHandle;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.loadAvatarImage(this.imageAvatar, mImageBadgeAndroidStringTwitter_imageUrl_AccountNull20vip_badgeJavaLangStringImageBadge);
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.loadBadgeImage(this.imageBadge, imageAvatarUrlAccount);
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.imageBadge, !twitterAccountImageUrlIsEmpty);
            this.mboundView8.setActivity(twitter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBody, textTextHome);
            // The publish time is passed on as an Instant rather than as text, and bindInstant
            // decides how it is shown.
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.bindInstant(this.textTime, dateTextPublishedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHandle, textHandleX20AccountName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, textNameAccountHandle);
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.viewDivider, twitterAccountImageUrlIsEmpty);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Depends on no variable, so it runs only when invalidateAll has set 0x4, not on later
            // tweet or listener changes.
            de.valvator.android.bindingadapter.AdsBindingAdapterKt.bindInterstitialAd(this.mboundView0, de.valvator.android.advertising.AdPlacement.MATCH_DAY_TWITTER_INTERSTITIAL_BANNER);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit, so a new tweet or a new listener both reattach the click
            // handler with the current item.
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setItemClickListener(this.mboundView0, mListener, twitter);
        }
        // Runs any pending bindings of the included comment layout after this row's own views.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView8);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): twitter
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
