/*
 * Binds a Card event and a Boolean highlight flag to a match-events row that holds two
 * minute-and-name text pairs, a normal one and a highlighted one, plus a card-type icon. setCard
 * sets dirty bit 1, setHighlighted sets bit 2, invalidateAll sets bit 4, and each requests a
 * rebind. executeBindings snapshots and clears the bits under the lock. The card bit or the full
 * bit refreshes the texts and the icon, and the highlight bit or the full bit decides which pair
 * is visible. Both pairs receive the same values, so changing the highlight only swaps visibility
 * and never rereads the card.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;
import de.valvator.android.data.model.matchevents.Card;

public class ItemMatchEventsCardBindingImpl extends ItemMatchEventsCardBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // event_impact goes into slot 6.
        viewIdMap.put(R.id.event_impact, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemMatchEventsCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: 0 is the root, 1 to 5 are the bound views, and 6 is event_impact.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private ItemMatchEventsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // event_impact in slot 6 reaches the base class as an ImageView and is not bound below.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[1]);
        this.minutesElapsedText.setTag(null);
        this.playerNameText.setTag(null);
        this.highlightedMinutesElapsedText.setTag(null);
        this.highlightedPlayerNameText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardTypeIcon.setTag(null);
        setRootTag(root);
        // Forces a first pass that sets texts, icon and visibility even if no variable is set.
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
            // Bit 4 passes both the &5 and &6 tests, so a full rebind refreshes the content and
            // the visibility.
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
        // 22: card variable, 17: highlighted variable
        if (BR.item == variableId) {
            setCard((Card) variable);
        } else if (BR.isHomeClub == variableId) {
            // The highlight flag is registered under BR.isHomeClub, so a value set with that id
            // drives the visibility swap.
            setHighlighted((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHighlighted(java.lang.Boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized (this) {
            // Bit 2 only passes the &6 test, so a highlight change swaps visibility without
            // reformatting any text.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.isHomeClub);
        super.requestRebind();
    }

    public void setCard(Card Card) {
        this.mCard = Card;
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
            // Snapshot and reset together under the lock, so bits set during this pass are kept
            // for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        de.valvator.android.data.model.matchevents.Card card = this.mCard;
        java.lang.Boolean highlighted = this.mHighlighted;
        // Stays null for a null card and is passed as null to setCardIcon.
        de.valvator.android.data.model.CardType cardType = null;
        java.lang.String highlightedMinutesElapsedString = null;
        int defaultVisibility = 0;
        java.lang.String eventPlayerName;
        java.lang.String minutesElapsedString;

        // Bit 1 (new card) or bit 4 (full rebind) triggers the reads and text formatting.
        if ((dirtyFlags & 5) != 0) {
            int cardMinutesElapsed;
            if (card != null) {
                // read card.minutesElapsed
                cardMinutesElapsed = card.getMinutesElapsed();
                // read card.cardType
                cardType = card.getCardType();
                // read card.playerName
                eventPlayerName = card.getPlayerName();
            } else {
                eventPlayerName = null;
                cardMinutesElapsed = 0;
            }
            // The minute is formatted with stringFormatInt from each text view's resources; with
            // no card, both texts get 0 formatted the same way.
            highlightedMinutesElapsedString = java.lang.String.format(this.highlightedMinutesElapsedText.getResources().getString(R.string.stringFormatInt), java.lang.Integer.valueOf(cardMinutesElapsed));
            minutesElapsedString = java.lang.String.format(this.minutesElapsedText.getResources().getString(R.string.stringFormatInt), java.lang.Integer.valueOf(cardMinutesElapsed));
        } else {
            cardType = null;
            eventPlayerName = null;
            minutesElapsedString = null;
        }
        int highlightedViewVisibility;
        if ((dirtyFlags & 6) != 0) {
            // safeUnbox turns a null flag into false, so an unset highlight shows the normal pair.
            boolean isHighlighted = ViewDataBinding.safeUnbox(highlighted);
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= isHighlighted ? 80L : 40L;
            }
            // Example: true makes the highlighted pair VISIBLE and the normal pair INVISIBLE;
            // false leaves defaultVisibility at 0 (View.VISIBLE) and hides the highlighted pair.
            // INVISIBLE keeps the hidden pair's space.
            highlightedViewVisibility = isHighlighted ? View.VISIBLE : View.INVISIBLE;
            if (isHighlighted) {
                defaultVisibility = View.INVISIBLE;
            }
        } else {
            highlightedViewVisibility = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minutesElapsedText, minutesElapsedString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerNameText, eventPlayerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highlightedMinutesElapsedText, highlightedMinutesElapsedString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highlightedPlayerNameText, eventPlayerName);
            // The icon is driven by the card type alone.
            de.valvator.android.bindingadapter.MatchEventsBindingAdapterKt.setCardIcon(this.cardTypeIcon, cardType);
        }
        if ((dirtyFlags & 6) != 0) {
            // Runs only for the highlight or full bit, so a card-only change keeps whichever pair
            // was visible.
            this.minutesElapsedText.setVisibility(defaultVisibility);
            this.playerNameText.setVisibility(defaultVisibility);
            this.highlightedMinutesElapsedText.setVisibility(highlightedViewVisibility);
            this.highlightedPlayerNameText.setVisibility(highlightedViewVisibility);
        }
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): card
        flag 1 (0x2L): highlighted
        flag 2 (0x4L): null
    flag mapping end*/
}
