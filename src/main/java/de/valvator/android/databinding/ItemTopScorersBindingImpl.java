/*
 * Binds one top-scorer row. A TopScorer supplies the rank, club logo URL, goals, assists, name and
 * a flag that recolors the root layout, and the root is wired to an ItemClickListener together
 * with that scorer. setTopScorer sets bit 0x1, setItemClickListener sets 0x2 and a full invalidate
 * sets 0x4; each requests a rebind. executeBindings rebinds the content when 0x1 or 0x4 is set. It
 * rewires the click whenever any bit is set, because the click adapter needs both the listener and
 * the scorer.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.MatchCenterBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.TopScorer;
import de.valvator.android.recyclerview.ItemClickListener;

public class ItemTopScorersBindingImpl extends ItemTopScorersBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mRootLayout;
    /**
     * Held here because the superclass receives only the other four views; only this class binds
     * the name.
     */
    private final TextView mNameView;
    // values
    private long mDirtyFlags = -1L;

    public ItemTopScorersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 is the root LinearLayout and 3 is the name view kept above, while 1,
        // 2, 4 and 5 go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemTopScorersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0,
                (ImageView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[1]
        );
        this.clubLogoView.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mNameView = (TextView) bindings[3];
        this.mNameView.setTag(null);
        this.assistsView.setTag(null);
        this.goalsView.setTag(null);
        this.rankView.setTag(null);
        setRootTag(root);
        // Exactly 0x4 passes both masks, so the first pass fills the content and attaches the
        // click adapter.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setTopScorer((TopScorer) variable);
        } else if (BR.clickListener == variableId) {
            setItemClickListener((ItemClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // Bit 0x2 only enters mask 0x7. A listener change therefore rewires the root click
            // without reloading the texts or the logo.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public void setTopScorer(TopScorer scorer) {
        this.mScorer = scorer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // declare temp variables
        long previousFlags;
        int rank = 0;
        int assistCount = 0;
        java.lang.String clubLogo = null;
        boolean isBvbPlayer = false;
        int goalCount = 0;
        java.lang.String name = null;

        synchronized (this) {
            previousFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TopScorer scorer = this.mScorer;
        ItemClickListener listener = this.mListener;

        long dirtyFlagsScorer = previousFlags & 0x5L;
        // 0x5 covers the scorer and a full invalidate; 0x7 adds the listener.
        long dirtyFlagsListenerAndScorer = previousFlags & 0x7L;
        if (dirtyFlagsListenerAndScorer != 0L) {
            // The scorer's getters run only when the scorer or an invalidate is pending. On a
            // listener-only pass the locals keep their defaults, but the block that would show
            // them is skipped.
            if (dirtyFlagsScorer != 0L && scorer != null) {
                rank = scorer.getRank();
                clubLogo = scorer.getClubLogoUrl();
                isBvbPlayer = scorer.isBvbPlayer();
                goalCount = scorer.getGoals();
                assistCount = scorer.getAssists();
                name = scorer.getName();
            }

        }

        // Example: setTopScorer gives flags 0x1, so the logo, colors, name, counts and rank are
        // all rebound. Rank passes -1 as the third setNumber argument where the counts pass null.
        if (dirtyFlagsScorer != 0L) {
            // bindings
            ImageViewBindingAdapterKt.loadImage(this.clubLogoView, clubLogo, true, null, null, null);
            MatchCenterBindingAdapterKt.setBvbColors(this.mRootLayout, isBvbPlayer);
            TextViewBindingAdapter.setText(this.mNameView, name);
            TextViewBindingAdapterKt.setNumber(this.assistsView, assistCount, null);
            TextViewBindingAdapterKt.setNumber(this.goalsView, goalCount, null);
            TextViewBindingAdapterKt.setNumber(this.rankView, rank, -1);
        }

        // The click adapter receives the scorer as well as the listener, so it must run again when
        // either one changes.
        if (dirtyFlagsListenerAndScorer != 0L) {
            // bindings
            ViewBindingAdapterKt.setItemClickListener(this.mRootLayout, listener, scorer);
        }

    }
}
