/*
 * Shows a countdown in one TextView built from four inputs: minutes, seconds, enabled and
 * highlighted. Each setter stores its value, sets its own dirty bit (1, 2, 4 or 8) and requests a
 * rebind; invalidateAll sets 16 for the first pass. executeBindings takes and clears the flags
 * under the lock. If any bit is set, it unboxes all four values and hands them to one adapter
 * call, so a change to any input rewrites the whole text.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.CountdownBindingAdapterKt;

public class ViewCountdownScoreBindingImpl extends ViewCountdownScoreBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEW_IDS;
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        VIEW_IDS = new SparseIntArray();
        // The separator has no binding expression and is placed in slot 2 by its id; the countdown
        // text sits in slot 1.
        VIEW_IDS.put(R.id.separator, 2);
    }

    public ViewCountdownScoreBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ViewCountdownScoreBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (View) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countdownText.setTag(null);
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
            // Bit 16 lies inside mask 31, so the first pass always reaches the adapter.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        // Only these four ids are accepted; any other returns false.
        if (BR.minutes == variableId) {
            setMinutes((Integer) data);
        } else if (BR.enabled == variableId) {
            setEnabled((Boolean) data);
        } else if (BR.highlighted == variableId) {
            setHighlighted((Boolean) data);
        } else if (BR.seconds != variableId) {
            return false;
        } else {
            setSeconds((Integer) data);
        }
        return true;
    }

    @Override
    public void setHighlighted(Boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setMinutes(Integer Minutes) {
        this.mMinutes = Minutes;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.minutes);
        super.requestRebind();
    }

    @Override
    public void setSeconds(Integer Seconds) {
        this.mSeconds = Seconds;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.seconds);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized (this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer minutes = this.mMinutes;
        Boolean enabled = this.mEnabled;
        Boolean highlighted = this.mHighlighted;
        Integer seconds = this.mSeconds;
        // 31 covers all five bits, so there is no per-input check and every change recomputes
        // everything.
        long highLightDirtyFlags = flag & 31;
        int minutesValue;
        boolean enabledValue;
        boolean highlightedValue;
        int secondsValue;
        if (highLightDirtyFlags != 0) {
            // safeUnbox turns a null input into 0 or false; with minutes unset and seconds 42, the
            // adapter receives 0 minutes and 42 seconds.
            minutesValue = ViewDataBinding.safeUnbox(minutes);
            enabledValue = ViewDataBinding.safeUnbox(enabled);
            highlightedValue = ViewDataBinding.safeUnbox(highlighted);
            secondsValue = ViewDataBinding.safeUnbox(seconds);
        } else {
            // These defaults only keep the locals definitely assigned; this branch never reaches
            // the adapter call below.
            minutesValue = 0;
            enabledValue = false;
            highlightedValue = false;
            secondsValue = 0;
        }
        if (highLightDirtyFlags != 0) {
            // The argument order is enabled, then seconds before minutes, then highlighted.
            CountdownBindingAdapterKt.bindMatchScore(this.countdownText, enabledValue, secondsValue, minutesValue, highlightedValue);
        }
    }
}
