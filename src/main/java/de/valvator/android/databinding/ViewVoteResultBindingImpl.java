/*
 * Pushes a poll choice and a completed flag into the vote result views. Each setter stores its
 * value, sets its own dirty bit and requests a rebind; executeBindings later takes and clears the
 * bits and updates only the views that depend on what changed. The bits are 0x1 for the choice,
 * 0x2 for the flag and 0x4 for a full rebind, always read and written under the binding's lock.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.PollChoice;

public class ViewVoteResultBindingImpl extends ViewVoteResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Collects four slots: the root at index 0 and the title, progress bar and percent views at 1
     * to 3, as the private constructor reads them.
     */
    public ViewVoteResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewVoteResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears each view's tag left from locating it, then setRootTag links the root view to
        // this binding.
        this.titleView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.percentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with the full-rebind bit alone; both masks in
                // executeBindings include it, so every view updates.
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

    // 21: pollChoice, 11: pollCompleted
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.pollChoice == variableId) {
            setPollChoice((de.valvator.android.data.model.matchday.stream.PollChoice) variable);
        }
        else if (BR.pollCompleted == variableId) {
            setPollCompleted((java.lang.Boolean) variable);
        }
        else {
            // Unknown ids leave both variables untouched and report false, telling the caller this
            // binding does not own them.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPollChoice(@Nullable PollChoice PollChoice) {
        this.mPollChoice = PollChoice;
        synchronized(this) {
            // The choice bit stays set until executeBindings clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pollChoice);
        super.requestRebind();
    }
    @Override
    public void setPollCompleted(@Nullable Boolean PollCompleted) {
        this.mPollCompleted = PollCompleted;
        synchronized(this) {
            // This bit affects only the progress bar's drawable, not the texts or the progress
            // value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pollCompleted);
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
            // Taking and clearing the flags in one locked step means a setter called during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pollChoiceTitle = null;
        java.lang.String pollChoicePercent = null;
        de.valvator.android.data.model.matchday.stream.PollChoice pollChoice = mPollChoice;
        float percentageFloatForProgressBar = 0f;
        java.lang.Boolean pollCompleted = mPollCompleted;

        // Mask 0x5 matches the choice bit or the full-rebind bit.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null choice the title stays null, progress stays 0 and the text becomes
                // "0.0%"; 42.5 gives "42.5%" and 50 gives "50.0%", since a float always prints a
                // decimal part.
                if (pollChoice != null) {
                    // read pollChoice.title
                    pollChoiceTitle = pollChoice.getText();
                    // read pollChoice.getPercentageOfVotes()
                    percentageFloatForProgressBar = pollChoice.getPercentageOfVotes();
                }


                // read ( pollChoice.getPercentageOfVotes() ) + ("%")
                pollChoicePercent = String.valueOf((percentageFloatForProgressBar)) + ("%");
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, pollChoiceTitle);
            de.valvator.android.bindingadapter.ProgressBarBindingAdapterKt.animateProgress(this.progressBar, percentageFloatForProgressBar, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentView, pollChoicePercent);
        }
        // Mask 0x6 matches the completed bit or the full-rebind bit, so the drawable is also set
        // on the first pass, even while the flag is null.
        if ((dirtyFlags & 0x6L) != 0) {

            de.valvator.android.bindingadapter.PollsBindingAdapterKt.bindProgressDrawable(this.progressBar, pollCompleted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pollChoice
        flag 1 (0x2L): pollCompleted
        flag 2 (0x4L): null
    flag mapping end*/
}
