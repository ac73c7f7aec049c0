/*
 * Binds one match-day poll item. The question goes into a text view, and two linear layouts are
 * shown or hidden based on the poll's choices, voted state and closed state: one is filled with
 * the choices plus the click listener, the other with the vote results. The poll and listener
 * setters store their value, set a dirty bit and request a rebind. executeBindings later takes and
 * clears those bits under the lock and recomputes only the views that depend on them. Bit 0x1
 * marks the poll, 0x2 the listener and 0x4 a full rebind; the higher bits exist only inside
 * executeBindings, to record which branches were taken.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.valvator.android.bindingadapter.PollsBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.matchday.stream.Poll;
import de.valvator.android.data.model.matchday.stream.PollChoice;
import de.valvator.android.recyclerview.ItemClickListener;

import java.util.List;

public class ItemMatchdayPollBindingImpl extends ItemMatchdayPollBinding  {

    /**
     * There are no included layouts and no views found only by id, so mapBindings fills just the
     * tagged slots read in the private constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMatchdayPollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of four slots: 0 is the root layout, 1
        // the label, 2 and 3 the two linear layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayPollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The mapped views have their tags cleared, and setRootTag then marks the root with this
        // binding.
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs before this constructor body, so invalidateAll
        // overwrites the all-ones start value with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough, because every block in executeBindings tests a
                // mask that contains it (0x7 or 0x5) or a branch bit that is only set under 0x5.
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
        // The layout variable "item" carries the Poll and "clickListener" the listener. A value of
        // the wrong type fails the cast with ClassCastException. Any other id returns false, so
        // the caller learns that the variable does not belong to this layout.
        if (BR.item == variableId) {
            setPoll((de.valvator.android.data.model.matchday.stream.Poll) variable);
        }
        else if (BR.clickListener == variableId) {
            setListener((de.valvator.android.recyclerview.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only 0x2 is set, so the next executeBindings skips reading the poll and reruns only
     * bindPollChoices, the one call that uses the listener.
     */
    public void setListener(@Nullable de.valvator.android.recyclerview.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    /**
     * Bit 0x1 is inside mask 0x5, so a new poll reruns every view update: both visibilities, the
     * results, the question and the choices.
     */
    public void setPoll(@Nullable de.valvator.android.data.model.matchday.stream.Poll Poll) {
        this.mPoll = Poll;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given a local field count of 0, so no observable fields are
        // registered and there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Poll poll = this.mPoll;
        ItemClickListener listener = this.mListener;
        List<PollChoice> pollChoices = null;
        String pollQuestion = null;
        boolean pollChoicesIsEmpty = false;
        boolean pollIsVoted = false;
        boolean pollNotVoted = false;
        boolean pollChoicesIsEmptyOrVoted = false;
        boolean pollIsClosed = false;
        boolean pollNotClosedAndNotVoted = false;
        boolean pollChoicesIsEmptyOrVotedOrClosed = false;
        boolean pollChoicesIsEmptyOrNotClosedAndNotVoted = false;

        // Example: when only the listener changed (0x2), this test passes but the inner 0x5 test
        // does not, so no getter is called and no branch bit is set.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // With a null poll, the question and choices stay null, the choices then count as
                // not empty, and voted and closed later read as false. A null poll therefore takes
                // the same path as an open, unvoted poll with no question text.
                if (poll != null) {
                    // read poll.question
                    pollQuestion = poll.getQuestion();
                    // read poll.choices
                    pollChoices = poll.getChoices();
                }

                if (pollChoices != null) {
                    // read poll.choices.isEmpty()
                    pollChoicesIsEmpty = pollChoices.isEmpty();
                }
                // Branch bits 0x40 and 0x100 record empty choices, and 0x20 and 0x80 non-empty
                // ones. The later blocks test these bits, so voted and closed are read only when
                // they can still change a result.
                if(pollChoicesIsEmpty) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // Bits 0x20 and 0x80 are both set only for non-empty choices, so voted is read only in
        // that case.
        if ((dirtyFlags & 0xa0L) != 0) {
                if (poll != null) {
                    // read poll.voted
                    pollIsVoted = poll.getHasVoted();
                }
            // 0x10 records "not voted", the only case in which closed matters for the second
            // layout; 0x8 records "voted".
            if((dirtyFlags & 0x80L) != 0) {
                // read !poll.voted
                pollNotVoted = !pollIsVoted;
                if(pollNotVoted) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // Empty choices decide the result as true without using pollIsVoted, which stays false
        // there because it was never read.
        if ((dirtyFlags & 0x5L) != 0) {
                // read poll.choices.isEmpty() ? true : poll.voted
                pollChoicesIsEmptyOrVoted = pollChoicesIsEmpty ? true : pollIsVoted;
                if(pollChoicesIsEmptyOrVoted) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
        }

        // Closed is needed under 0x200 (choices present and not voted) for the first layout's
        // flag, or under 0x10 (not voted) for the second layout's flag.
        if ((dirtyFlags & 0x210L) != 0) {
                if (poll != null) {
                    // read poll.closed
                    pollIsClosed = poll.isClosed();
                }
            if((dirtyFlags & 0x10L) != 0) {
                // read !poll.closed
                pollNotClosedAndNotVoted = !pollIsClosed;
            }
        }
        // the poll is only open and not voted when poll.voted was read as false
        if ((dirtyFlags & 0x80L) == 0 || !pollNotVoted) {
            pollNotClosedAndNotVoted = false;
        }

        // Worked cases: an open, unvoted poll with choices gives false for the first flag and true
        // for the second. A voted poll gives true and false. A closed, unvoted poll gives true and
        // false. Empty choices give true and true.
        if ((dirtyFlags & 0x5L) != 0) {
                // read poll.choices.isEmpty() ? true : poll.voted ? true : poll.closed
                pollChoicesIsEmptyOrVotedOrClosed = pollChoicesIsEmptyOrVoted ? true : pollIsClosed;
                // read poll.choices.isEmpty() ? true : !poll.voted && !poll.closed
                pollChoicesIsEmptyOrNotClosedAndNotVoted = pollChoicesIsEmpty ? true : pollNotClosedAndNotVoted;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // When choices are present, exactly one of the two layouts receives false from these
            // setGone calls: the first when the poll is open and not voted, the second otherwise.
            ViewBindingAdapterKt.setGone(this.firstLayout, pollChoicesIsEmptyOrVotedOrClosed);
            ViewBindingAdapterKt.setGone(this.secondLayout, pollChoicesIsEmptyOrNotClosedAndNotVoted);
            PollsBindingAdapterKt.bindVoteResults(this.secondLayout, pollChoices);
            TextViewBindingAdapter.setText(this.labelView, pollQuestion);
        }
        // bindPollChoices reruns on any of the three input bits because it is the only call that
        // depends on both the poll and the listener.
        if ((dirtyFlags & 0x7L) != 0) {
            PollsBindingAdapterKt.bindPollChoices(this.firstLayout, poll, listener);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
