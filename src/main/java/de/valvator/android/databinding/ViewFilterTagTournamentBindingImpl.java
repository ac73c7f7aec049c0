/*
 * Binds a tournament filter tag held in one TextView that is also the root. The listener and
 * tournament setters mark bits 1 and 2 and request a rebind; invalidateAll marks bit 4 so the
 * first pass does everything. In executeBindings the flags are read and reset under the lock, the
 * label text comes from the tournament, and the listener is bound to the label along with the
 * tournament it should report.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.ScheduleBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.Tournament;
import de.valvator.android.recyclerview.ItemClickListener;

public class ViewFilterTagTournamentBindingImpl extends ViewFilterTagTournamentBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * The only view is the root TextView, so no id map is needed.
     */
    private static final SparseIntArray VIEW_IDS = null;
    private long dirtyFlags = -1L;

    public ViewFilterTagTournamentBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ViewFilterTagTournamentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[0]);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        // The tournament arrives under BR.item; an unknown id returns false so the caller knows
        // this layout lacks that variable.
        if (BR.clickListener == variableId) {
            setListener((ItemClickListener) data);
        } else if (BR.item != variableId) {
            return false;
        } else {
            setTournament((Tournament) data);
        }
        return true;
    }

    public void setListener(ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public void setTournament(Tournament Tournament) {
        this.mTournament = Tournament;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized (this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemClickListener l = this.mListener;
        Tournament t = this.mTournament;
        long highLightDirtyFlags = flag & 7;
        // The name depends only on the tournament, so it is gated by bits 2 and 4, while the click
        // binding also reacts to bit 1. For example, setTournament alone gives flag 2, so both
        // run; setListener alone gives flag 1, so only the click binding runs.
        long tl = flag & 6;
        if (tl != 0) {
            ScheduleBindingAdapterKt.setTournamentName(this.labelView, t);
        }
        if (highLightDirtyFlags != 0) {
            ViewBindingAdapterKt.setItemClickListener(this.labelView, l, t);
        }
    }
}
