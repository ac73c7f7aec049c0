/*
 * Binds three variables (a squad player, a favourite flag and a name string) onto the lower
 * player-details views. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the instance lock and rewrites only the
 * views whose inputs changed. The player supplies the numbers. The favourite flag picks which pair
 * of player stats fills the goals and assists slots, and it also switches the goals label and the
 * extra stats group. The name string is rendered as HTML, and an empty one hides a group.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.valvator.android.bindingadapter.HtmlBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.data.model.lineup.SquadPlayer;

public class FragmentPlayerDetailsLowerBindingImpl extends FragmentPlayerDetailsLowerBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression get indices 14 to 25, after the bound views
     * at 0 to 13, so mapBindings can place them in the same array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_3, 14);
        sViewsWithIds.put(R.id.number_text, 15);
        sViewsWithIds.put(R.id.divider_4, 16);
        sViewsWithIds.put(R.id.stat_label_4, 17);
        sViewsWithIds.put(R.id.divider_2, 18);
        sViewsWithIds.put(R.id.footer_text, 19);
        sViewsWithIds.put(R.id.divider_1, 20);
        sViewsWithIds.put(R.id.age_text, 21);
        sViewsWithIds.put(R.id.shirt_icon, 22);
        sViewsWithIds.put(R.id.stats_icon, 23);
        sViewsWithIds.put(R.id.flag_icon, 24);
        sViewsWithIds.put(R.id.stat_label_2, 25);
    }
    /**
     * The root is kept privately only so its binding tag can be cleared in the constructor.
     */
    private final ConstraintLayout mboundView0;
    /**
     * A group whose visibility follows the playerName string: only an empty string hides it.
     */
    private final Group mboundView12;

    /**
     * mapBindings walks the roots and fills a 26-slot array. Bound views are found by their tags
     * and the rest through sViewsWithIds. The private constructor then picks views out of that
     * array by index.
     */
    public FragmentPlayerDetailsLowerBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 26, sIncludes, sViewsWithIds));
    }
    private FragmentPlayerDetailsLowerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // localFieldCount is 0 because no observable field is watched here. The casts must follow
        // the superclass constructor's parameter order, or a view lands in the wrong field or
        // fails to cast.
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[21]
            , (TextView) bindings[8]
            , (View) bindings[20]
            , (View) bindings[18]
            , (View) bindings[14]
            , (View) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[7]
            , (Group) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[2]
            , (AppCompatImageView) bindings[24]
            , (TextView) bindings[11]
            , (TextView) bindings[25]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (AppCompatImageView) bindings[22]
            , (TextView) bindings[9]
            , (AppCompatImageView) bindings[23]
            , (TextView) bindings[10]
            );
        // The binding tags were only needed for mapBindings to locate views, so each bound view's
        // tag is reset to null once it is captured.
        this.substitutionsOutValue.setTag(null);
        this.substitutionsInValue.setTag(null);
        this.extraStatsGroup.setTag(null);
        this.goalsValue.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (Group) bindings[12];
        this.mboundView12.setTag(null);
        this.redCardsValue.setTag(null);
        this.playerNameText.setTag(null);
        this.appearancesValue.setTag(null);
        this.minutesPlayedValue.setTag(null);
        this.goalsLabel.setTag(null);
        this.assistsValue.setTag(null);
        this.yellowCardsValue.setTag(null);
        this.yellowRedCardsValue.setTag(null);
        // setRootTag stores this binding on the root views so the binding can later be looked up
        // from them.
        setRootTag(roots);
        // Marks everything dirty so the first executeBindings pass writes every view, since
        // nothing has been written yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        if (BR.playerName == variableId) {
            setPlayerName((String) variable);
        }
        else if (BR.favourite == variableId) {
            setFavourite((Boolean) variable);
        }
        else {
            if (BR.player != variableId) {
                return false;
            }
            setPlayer((SquadPlayer) variable);
        }
        return true;
    }

    @Override
    public void setFavourite(Boolean favourite) {
        this.mFavourite = favourite;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.favourite);
        super.requestRebind();
    }
    @Override
    public void setPlayer(SquadPlayer player) {
        this.mPlayer = player;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.player);
        super.requestRebind();
    }
    @Override
    public void setPlayerName(String playerName) {
        this.mPlayerName = playerName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playerName);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String playerName = mPlayerName;
        Boolean favourite = mFavourite;
        SquadPlayer player = mPlayer;
        // Mask 9 is playerName (0x1) or everything (0x8).
        long playerNameDirty = dirtyFlags & 9L;
        int playerNameVisibility;
        if (playerNameDirty != 0L) {
            boolean playerNameEmpty;
            // A null name does not count as empty, so it stays VISIBLE. Only "" gives GONE. For
            // example, "" hides the group, while null or "<b>A</b>" show it.
            if (playerName != null) {
                playerNameEmpty = playerName.isEmpty();
            } else {
                playerNameEmpty = false;
            }
            if (playerNameDirty != 0L) {
                dirtyFlags |= playerNameEmpty ? 2097152L : 1048576L;
            }
            if (playerNameEmpty) {
                playerNameVisibility = View.GONE;
            } else {
                playerNameVisibility = View.VISIBLE;
            }
        } else {
            playerNameVisibility = View.VISIBLE;
        }
        boolean favouriteValue;
        String goalsLabelText;
        int extraStatsVisibility;
        // Mask 0xa is favourite or everything. safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0xaL) != 0L) {
            favouriteValue = ViewDataBinding.safeUnbox(favourite);
            if ((dirtyFlags & 0x10L) != 0L) {
                if (favouriteValue) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                if (favouriteValue) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                if (favouriteValue) {
                    dirtyFlags |= 0x88000000L;
                } else {
                    dirtyFlags |= 0x44000000L;
                }
            }
            // For example, true gives the label_goals_favourite text and hides the extra stats
            // group. False or null gives label_goals and shows the group.
            goalsLabelText = favouriteValue ? goalsLabel.getResources().getString(R.string.label_goals_favourite) : goalsLabel.getResources().getString(R.string.label_goals);
            extraStatsVisibility = favouriteValue ? View.GONE : View.VISIBLE;
        } else {
            goalsLabelText = null;
            extraStatsVisibility = View.VISIBLE;
            favouriteValue = false;
        }
        // Mask 0xe includes favourite as well as player, because the goals and assists slots
        // depend on both.
        long playerDirty = dirtyFlags & 0xeL;
        boolean playerNull;
        if (playerDirty != 0L) {
            if (player == null) {
                playerNull = true;
            } else {
                playerNull = false;
            }
            if (playerDirty != 0L) {
                // Bits 0x10 and 0x100 are set only for a non-null player. Later they gate reading
                // the favourite-dependent stat pair.
                if (playerNull) {
                    dirtyFlags |= 0x220L;
                } else {
                    dirtyFlags |= 0x110L;
                }
            }
            // Only a player or everything change (0xc), not the favourite alone, marks the seven
            // plain stats (bits 0x11015440) to be read from a non-null player.
            if ((dirtyFlags & 0xcL) != 0L) {
                if (playerNull) {
                    dirtyFlags |= 0x2202a880L;
                } else {
                    dirtyFlags |= 0x11015440L;
                }
            }
        } else {
            playerNull = false;
        }
        // favouriteValue is recomputed because, when only the player changed, the earlier
        // favourite block was skipped and the value defaulted to false. true sets 0x80000/0x800000
        // (cleanSheets, goalsConceded); false sets 0x40000/0x400000 (assists, goals).
        if ((dirtyFlags & 0x110L) != 0L) {
            favouriteValue = ViewDataBinding.safeUnbox(favourite);
            if ((dirtyFlags & 0x10L) != 0L) {
                if (favouriteValue) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                if (favouriteValue) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                if (favouriteValue) {
                    dirtyFlags |= 0x88000000L;
                } else {
                    dirtyFlags |= 0x44000000L;
                }
            }
        }
        int redCards;
        int minutesPlayed;
        int yellowRedCards;
        int substitutionsOut;
        int yellowCards;
        int substitutionsIn;
        int appearances;
        // Each stat is read only if its bit was set and the player is non-null; otherwise it is 0.
        if ((dirtyFlags & 0x11015440L) != 0L) {
            redCards = (dirtyFlags & 0x10000L) != 0L && player != null ? player.getRedCards() : 0;
            minutesPlayed = (dirtyFlags & 0x1000L) != 0L && player != null ? player.getMinutesPlayed() : 0;
            yellowRedCards = (dirtyFlags & 0x40L) != 0L && player != null ? player.getYellowRedCards() : 0;
            substitutionsOut = (dirtyFlags & 0x4000L) != 0L && player != null ? player.getSubstitutionsOut() : 0;
            yellowCards = (dirtyFlags & 0x1000000L) != 0L && player != null ? player.getYellowCards() : 0;
            substitutionsIn = (dirtyFlags & 0x400L) != 0L && player != null ? player.getSubstitutionsIn() : 0;
            if ((dirtyFlags & 0x10000000L) != 0L && player != null) {
                appearances = player.getAppearances();
            } else {
                appearances = 0;
            }
        } else {
            redCards = 0;
            minutesPlayed = 0;
            yellowRedCards = 0;
            substitutionsOut = 0;
            yellowCards = 0;
            substitutionsIn = 0;
            appearances = 0;
        }
        // The seven plain stat views are written only on a player or everything change. Toggling
        // the favourite flag alone leaves them untouched.
        long statsDirty = dirtyFlags & 0xcL;
        if (statsDirty != 0L) {
            // A missing player shows -1 for every stat
            if (playerNull) {
                yellowRedCards = -1;
            }
            if (playerNull) {
                substitutionsIn = -1;
            }
            if (playerNull) {
                minutesPlayed = -1;
            }
            if (playerNull) {
                substitutionsOut = -1;
            }
            if (playerNull) {
                redCards = -1;
            }
            if (playerNull) {
                yellowCards = -1;
            }
            if (playerNull) {
                appearances = -1;
            }
        } else {
            // When neither bit is set these values are never written to a view.
            redCards = 0;
            minutesPlayed = 0;
            yellowRedCards = 0;
            substitutionsOut = 0;
            yellowCards = 0;
            substitutionsIn = 0;
            appearances = 0;
        }
        int goalsConceded;
        int assists;
        int cleanSheets;
        int goals;
        // Reads only the two getters the favourite flag selected, so the other pair stays 0.
        if ((dirtyFlags & 0xcc0000L) != 0L) {
            goalsConceded = (dirtyFlags & 0x800000L) != 0L && player != null ? player.getGoalsConceded() : 0;
            assists = (dirtyFlags & 0x40000L) != 0L && player != null ? player.getAssists() : 0;
            cleanSheets = (dirtyFlags & 0x80000L) != 0L && player != null ? player.getCleanSheets() : 0;
            goals = (dirtyFlags & 0x400000L) != 0L && player != null ? player.getGoals() : 0;
        } else {
            goals = 0;
            goalsConceded = 0;
            assists = 0;
            cleanSheets = 0;
        }
        // With favourite true the assists slot takes cleanSheets. For example, cleanSheets 5 makes
        // assistsValue show 5. Without 0x10 (player null or not dirty) the slot is reset to 0.
        if ((dirtyFlags & 0x10L) != 0L) {
            if (favouriteValue) {
                assists = cleanSheets;
            }
        } else {
            assists = 0;
        }
        // Likewise the goals slot takes goalsConceded when favourite is true. For example,
        // goalsConceded 12 makes goalsValue show 12, while false keeps goals.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (favouriteValue) {
                goals = goalsConceded;
            }
        } else {
            goals = 0;
        }
        long playerOrFavouriteDirty = dirtyFlags & 0xeL;
        int goalsNumber;
        // A null player overrides both slots with -1 after the swap, whatever the favourite flag
        // is.
        if (playerOrFavouriteDirty != 0L) {
            if (playerNull) {
                assists = -1;
            }
            goalsNumber = playerNull ? -1 : goals;
        } else {
            assists = 0;
            goalsNumber = 0;
        }
        // Each stat goes through the app's setNumber adapter with null as its third argument.
        if (statsDirty != 0L) {
            TextViewBindingAdapterKt.setNumber(this.substitutionsOutValue, substitutionsOut, null);
            TextViewBindingAdapterKt.setNumber(this.substitutionsInValue, substitutionsIn, null);
            TextViewBindingAdapterKt.setNumber(this.redCardsValue, redCards, null);
            TextViewBindingAdapterKt.setNumber(this.appearancesValue, appearances, null);
            TextViewBindingAdapterKt.setNumber(this.minutesPlayedValue, minutesPlayed, null);
            TextViewBindingAdapterKt.setNumber(this.yellowCardsValue, yellowCards, null);
            TextViewBindingAdapterKt.setNumber(this.yellowRedCardsValue, yellowRedCards, null);
        }
        // The label and the group visibility depend only on the favourite flag, so they are
        // rewritten just for mask 0xa.
        if ((dirtyFlags & 0xaL) != 0L) {
            this.extraStatsGroup.setVisibility(extraStatsVisibility);
            TextViewBindingAdapter.setText(this.goalsLabel, goalsLabelText);
        }
        // Goals and assists are rewritten when the player, the favourite flag or everything
        // changed.
        if (playerOrFavouriteDirty != 0L) {
            TextViewBindingAdapterKt.setNumber(this.goalsValue, goalsNumber, null);
            TextViewBindingAdapterKt.setNumber(this.assistsValue, assists, null);
        }
        // The group visibility and the HTML name are written together because both derive only
        // from playerName.
        if ((dirtyFlags & 9L) != 0L) {
            this.mboundView12.setVisibility(playerNameVisibility);
            HtmlBindingAdapterKt.setHtmlText(this.playerNameText, playerName);
        }
    }
    // Dirty flags: 0x1 playerName, 0x2 favourite, 0x4 player, 0x8 everything
    private long mDirtyFlags = 0xffffffffffffffffL;
}
