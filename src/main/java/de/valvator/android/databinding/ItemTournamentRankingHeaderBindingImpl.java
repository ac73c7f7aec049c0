/*
 * Binds a heading row for a tournament ranking by passing a HeadingRanking to
 * RankingBindingAdapterKt, which fills one heading text view. Only the ranking drives binding:
 * setRanking sets bit 0x2 and requests a rebind, and a full invalidate sets 0x4. executeBindings
 * runs the adapter whenever either bit is set. The other five views handed to the superclass are
 * found by id and get no bindings here.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.RankingBindingAdapterKt;
import de.valvator.android.data.model.rankings.HeadingRanking;
import de.valvator.android.recyclerview.ItemClickListener;

public class ItemTournamentRankingHeaderBindingImpl extends ItemTournamentRankingHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Five ids map to slots 2 to 6, a Guideline and four text views. They are passed to the
        // superclass without being bound or untagged.
        sViewsWithIds.put(R.id.param_5_2, 2);
        sViewsWithIds.put(R.id.param_3, 3);
        sViewsWithIds.put(R.id.param_2_3, 4);
        sViewsWithIds.put(R.id.param_1, 5);
        sViewsWithIds.put(R.id.param_4, 6);
    }

    // views
    private final ConstraintLayout mRootLayout;
    // values
    private long mDirtyFlags = -1L;

    public ItemTournamentRankingHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 is the root layout, 1 is the heading view, and 2 to 6 are the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemTournamentRankingHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0,
                (TextView) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (Guideline) bindings[2]
        );
        this.headingView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // 0x4 alone passes mask 0x6, so the heading is bound once on construction, with a null
        // ranking if none has been set yet.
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
        // Both known ids return true; any other id returns false.
        if (BR.clickListener == variableId) {
            setItemClickListener((ItemClickListener) variable);
        } else if (BR.item == variableId) {
            setRanking((HeadingRanking) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public void setRanking(HeadingRanking ranking) {
        this.mRanking = ranking;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // declare temp variables
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HeadingRanking ranking = this.mRanking;

        // Mask 0x6 covers a ranking change and a full invalidate. Example: setRanking on an
        // already bound row gives flags 0x2, so the heading text is rebuilt from the new ranking.
        long dirtyFlagsRanking = dirtyFlags & 0x6L;

        if (dirtyFlagsRanking != 0L) {
            // bindings
            RankingBindingAdapterKt.setHeadingRankingText(this.headingView, ranking);
        }

    }
}
