/*
 * Binds a Goal event and a Boolean highlight flag to a match-events row with a normal and a
 * highlighted minute-and-name pair. setGoal sets dirty bit 1, setHighlighted sets bit 2,
 * invalidateAll sets bit 4, and each requests a rebind. executeBindings snapshots and clears the
 * bits under the lock. The goal bit or the full bit reformats the minute and passes the scorer's
 * name and own-goal flag to bindGoalText for both name texts; the highlight bit or the full bit
 * decides which pair is visible. A highlight change therefore swaps visibility without rereading
 * the goal.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;
import de.valvator.android.data.model.matchevents.Goal;

public class ItemMatchEventsGoalBindingImpl extends ItemMatchEventsGoalBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // event_time_line lands in slot 5 and event_impact in slot 6.
        viewIdMap.put(R.id.event_time_line, 5);
        viewIdMap.put(R.id.event_impact, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemMatchEventsGoalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: 0 is the root, 1 to 4 are the four bound text views, and 5 and 6 come from
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private ItemMatchEventsGoalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two ImageViews in slots 6 and 5 are held by the base class and get no tag reset or
        // binding below.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
        this.minutesElapsedText.setTag(null);
        this.playerNameText.setTag(null);
        this.highlightedMinutesElapsedText.setTag(null);
        this.highlightedPlayerNameText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass that sets texts and visibility even if no variable is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes both the &5 and &6 tests, so a full rebind refreshes the texts and the
            // visibility.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId_) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22: goal variable, 17: highlighted variable
        if (BR.item == variableId) {
            setGoal((Goal) variable);
        } else if (BR.isHomeClub == variableId) {
            // The highlight flag is registered under BR.isHomeClub; the cast fails for a
            // non-Boolean value.
            setHighlighted((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHighlighted(java.lang.Boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized (this) {
            // Bit 2 only passes the &6 test, so a highlight change leaves the texts as they are.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.isHomeClub);
        super.requestRebind();
    }

    public void setGoal(Goal Goal) {
        this.mGoal = Goal;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset together under the lock, so bits set during this pass wait for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        de.valvator.android.data.model.matchevents.Goal goal = this.mGoal;
        java.lang.Boolean highlighted = this.mHighlighted;
        // Starts null, but it is only read under the &5 mask, whose branch always assigns it.
        java.lang.String minutesElapsedString = null;
        int defaultVisibility = 0;
        java.lang.String highlightedMinutesElapsedString;
        java.lang.String eventPlayerName;
        boolean goalIsOwnGoal;

        // Bit 1 (new goal) or bit 4 (full rebind) triggers the reads and formatting.
        if ((dirtyFlags & 5) != 0) {
            int goalMinutesElapsed;
            if (goal != null) {
                // read goal.minutesElapsed
                goalMinutesElapsed = goal.getMinutesElapsed();
                // read goal.isOwnGoal
                goalIsOwnGoal = goal.isOwnGoal();
                // read goal.playerName
                eventPlayerName = goal.getPlayerName();
            } else {
                eventPlayerName = null;
                goalMinutesElapsed = 0;
                // Defaults for a null goal: no name, minute 0, and not an own goal.
                goalIsOwnGoal = false;
            }
            // Formats the minute with stringFormatInt from each text view's resources, so both
            // texts show the same minute.
            minutesElapsedString = java.lang.String.format(this.minutesElapsedText.getResources().getString(R.string.stringFormatInt), java.lang.Integer.valueOf(goalMinutesElapsed));
            highlightedMinutesElapsedString = java.lang.String.format(this.highlightedMinutesElapsedText.getResources().getString(R.string.stringFormatInt), java.lang.Integer.valueOf(goalMinutesElapsed));
        } else {
            highlightedMinutesElapsedString = null;
            eventPlayerName = null;
            goalIsOwnGoal = false;
        }
        int highlightedViewVisibility;
        if ((dirtyFlags & 6) != 0) {
            // safeUnbox maps a null flag to false, so an unset highlight shows the normal pair.
            boolean isHighlighted = ViewDataBinding.safeUnbox(highlighted);
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= isHighlighted ? 80L : 40L;
            }
            // Example: true makes the highlighted pair VISIBLE and the normal pair INVISIBLE;
            // false leaves defaultVisibility at 0 (View.VISIBLE) and hides the highlighted pair.
            highlightedViewVisibility = isHighlighted ? View.VISIBLE : View.INVISIBLE;
            if (isHighlighted) {
                defaultVisibility = View.INVISIBLE;
            }
        } else {
            highlightedViewVisibility = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minutesElapsedText, minutesElapsedString);
            // bindGoalText receives the name together with the own-goal flag for both name texts;
            // a null goal passes null and false.
            de.valvator.android.bindingadapter.GoalBindingAdapterKt.bindGoalText(this.playerNameText, eventPlayerName, goalIsOwnGoal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highlightedMinutesElapsedText, highlightedMinutesElapsedString);
            de.valvator.android.bindingadapter.GoalBindingAdapterKt.bindGoalText(this.highlightedPlayerNameText, eventPlayerName, goalIsOwnGoal);
        }
        if ((dirtyFlags & 6) != 0) {
            // Runs only for the highlight or full bit, so a goal-only change keeps whichever pair
            // was visible.
            this.minutesElapsedText.setVisibility(defaultVisibility);
            this.playerNameText.setVisibility(defaultVisibility);
            this.highlightedMinutesElapsedText.setVisibility(highlightedViewVisibility);
            this.highlightedPlayerNameText.setVisibility(highlightedViewVisibility);
        }
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): goal
        flag 1 (0x2L): highlighted
        flag 2 (0x4L): null
    flag mapping end*/
}
