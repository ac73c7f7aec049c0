/*
 * Fills a message-center row from a MessageCenterNews. titleView is shown only for NEW items,
 * subtitleView carries the news title, dateView the publish time and countView the category id as
 * a number, and the container gets a click listener. Items whose read status is anything but READ
 * are drawn bold in dark_gray, and read ones in regular weight and grey_500. Setters record which
 * input changed in mDirtyFlags and request a rebind. executeBindings then reads and clears the
 * flags and recomputes only the affected views.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMessageCenterNewsBindingImpl extends ItemMessageCenterNewsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the divider lacks a binding tag, so it is found by id and placed in slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.smartadserver.android.coresdk.R.id.divider, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public ItemMessageCenterNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root container in 0, the four text views in 1 to 4 by their layout tags,
        // and the divider in 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMessageCenterNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // Forces a full first bind so every text, color and the click listener are set before the
        // row is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the invalidate-all bit. Every mask executeBindings tests (0x7, 0x5)
                // contains it, so all blocks run.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // The news is registered under the generic item id, and the listener under clickListener.
        if (BR.item == variableId) {
            setNews((de.valvator.android.data.model.messagecenter.MessageCenterNews) variable);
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setNews(@Nullable de.valvator.android.data.model.messagecenter.MessageCenterNews News) {
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under BR.item, the same id setVariable maps to setNews.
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock keeps a setter that runs during the view
            // updates from losing its bit.
            mDirtyFlags = 0;
        }
        de.valvator.android.data.model.messagecenter.MessageCenterNews news = mNews;
        de.valvator.android.recyclerview.ItemClickListener listener = mListener;
        java.lang.String newsTitle = null;
        de.valvator.android.data.model.messagecenter.MessageCenterNewsReadStatus newsReadStatus = null;
        int newsCategoryId = 0;
        org.joda.time.DateTime newsPublishedAt = null;
        boolean newsReadStatusNotRead = false;
        boolean newsReadStatusEqualsNew = false;
        int subtitleViewTextColor = 0;
        int dateViewTextColor = 0;
        int countViewTextColor = 0;

        // 0x5 lies within 0x7, so this block runs exactly when the news bit or the invalidate-all
        // bit is set.
        if (((dirtyFlags & 0x7L) != 0) && ((dirtyFlags & 0x5L) != 0)) {

                    // With a null news every value keeps its default: null title and status,
                    // category 0 and a null publish time.
                    if (news != null) {
                        // read news.title
                        newsTitle = news.getTitle();
                        // read news.readStatus
                        newsReadStatus = news.getReadStatus();
                        // read news.categoryId
                        newsCategoryId = news.getCategoryId();
                        // read news.publishedAt
                        newsPublishedAt = news.getPublishedAt();
                    }

                    // read news.readStatus != MessageCenterNewsReadStatus.READ
                    newsReadStatusNotRead = (newsReadStatus) != (de.valvator.android.data.model.messagecenter.MessageCenterNewsReadStatus.READ);
                    // read news.readStatus == MessageCenterNewsReadStatus.NEW
                    newsReadStatusEqualsNew = (newsReadStatus) == (de.valvator.android.data.model.messagecenter.MessageCenterNewsReadStatus.NEW);
                if((dirtyFlags & 0x5L) != 0) {
                    if(newsReadStatusNotRead) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                    // Example: a NEW item gives notRead true, so all three texts get dark_gray and
                    // bold and titleView is shown. A READ item gets grey_500 and regular weight,
                    // and titleView is hidden. A null status is not READ and not NEW, so a null
                    // news row is bold dark_gray without the marker.
                    subtitleViewTextColor = newsReadStatusNotRead ? androidx.databinding.ViewDataBinding.getColorFromResource(this.subtitleView, R.color.dark_gray) : androidx.databinding.ViewDataBinding.getColorFromResource(this.subtitleView, R.color.grey_500);
                    countViewTextColor = newsReadStatusNotRead ? androidx.databinding.ViewDataBinding.getColorFromResource(this.countView, R.color.dark_gray) : androidx.databinding.ViewDataBinding.getColorFromResource(this.countView, R.color.grey_500);
                    dateViewTextColor = newsReadStatusNotRead ? androidx.databinding.ViewDataBinding.getColorFromResource(this.dateView, R.color.dark_gray) : androidx.databinding.ViewDataBinding.getColorFromResource(this.dateView, R.color.grey_500);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Rebinds when either the listener or the news changes, since the handler carries
            // both.
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setItemClickListener(this.containerLayout, listener, news);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The NEW status drives the visibility of titleView, not its text. The news title
            // itself goes into subtitleView.
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.titleView, newsReadStatusEqualsNew);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, newsTitle);
            this.subtitleView.setTextColor(subtitleViewTextColor);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setBold(this.subtitleView, newsReadStatusNotRead);
            this.dateView.setTextColor(dateViewTextColor);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setBold(this.dateView, newsReadStatusNotRead);
            // The publish time may be null here when no news is bound.
            de.valvator.android.bindingadapter.MessageCenterBindingAdapterKt.bindMessageTime(this.dateView, newsPublishedAt);
            // String.valueOf turns the int category id into text, so a null news shows "0".
            this.countView.setText(java.lang.String.valueOf(newsCategoryId));
            this.countView.setTextColor(countViewTextColor);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setBold(this.countView, newsReadStatusNotRead);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): listener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
