/*
 * Binds a PlayerDetailsViewModel to the upper player-details layout and feeds part of its data
 * into the included lower layout's binding. Three LiveData values from the model (player details,
 * a story string and an enabled flag) each occupy one observed slot. A change in a slot sets its
 * dirty bit. executeBindings then re-reads the sources whose bits are set, re-registers their
 * observers and writes the views. The player fills the header texts, portrait and position. The
 * player is also handed to the included binding, together with the enabled flag as its favourite
 * value and the story as its name string, and the included bindings run in the same pass.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabLayout;

import de.valvator.android.bindingadapter.PlayerDetailsBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.lineup.PlayerPosition;
import de.valvator.android.data.model.lineup.SquadPlayer;
import de.valvator.android.screens.playerdetails.PlayerDetailsViewModel;

import org.threeten.bp.Instant;

public class FragmentPlayerDetailsUpperBindingImpl extends FragmentPlayerDetailsUpperBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty slots. View index 10 contains an include of fragment_player_details_lower, and
        // that layout's binding object is stored at index 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(10,
            new String[] {"fragment_player_details_lower"},
            new int[] {12},
            new int[] {R.layout.fragment_player_details_lower});
        // Views with ids but no binding expressions occupy indices 13 to 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.info_text, 15);
        sViewsWithIds.put(R.id.subtitle_text, 16);
        sViewsWithIds.put(R.id.title_text_2, 17);
        sViewsWithIds.put(R.id.spinner, 18);
        sViewsWithIds.put(R.id.tab_layout_2, 19);
    }
    private final ConstraintLayout mboundView0;
    private final ScrollView mboundView1;
    private final FrameLayout mboundView10;
    /**
     * The included lower binding. Its player, favourite and name variables are set from this
     * binding's data.
     */
    private final FragmentPlayerDetailsLowerBinding mboundView12;
    private final ProgressBar mboundView11;

    public FragmentPlayerDetailsUpperBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPlayerDetailsUpperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 3, one slot each for the player details (0), story (1) and enabled
        // (2) LiveData.
        super(bindingComponent, root, 3
            , (Spinner) bindings[18]
            , (ConstraintLayout) bindings[13]
            , (View) bindings[14]
            , (TextView) bindings[17]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (AppCompatImageView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[6]
            , (TabLayout) bindings[19]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (FragmentPlayerDetailsLowerBinding) bindings[12];
        // The included binding is registered as contained rather than having a tag cleared, so the
        // base class treats it as part of this binding.
        setContainedBinding(this.mboundView12);
        this.mboundView11 = (ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.birthdayText.setTag(null);
        this.playerNameText.setTag(null);
        this.portraitImage.setTag(null);
        this.lastNameText.setTag(null);
        this.nationalityText.setTag(null);
        this.numberText.setTag(null);
        this.positionIcon.setTag(null);
        this.positionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot 2 (the enabled LiveData) maps to bit 0x4. Only fieldId 0 marks it dirty; any other id
     * returns false.
     */
    private boolean onFlagChangedMutableLiveData(MutableLiveData enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 0 (player details) maps to bit 0x1.
     */
    private boolean onChangeViewModelPlayerDetails(LiveData playerDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1, the story LiveData, maps to bit 0x2.
     */
    private boolean onLoadingChanged(MutableLiveData playerStory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L;
        }
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onFlagChangedMutableLiveData((MutableLiveData) object, fieldId);
            }
            return onLoadingChanged((MutableLiveData) object, fieldId);
        }
        return onChangeViewModelPlayerDetails((LiveData) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (BR.viewModel == variableId) {
            setViewModel((PlayerDetailsViewModel) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PlayerDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PlayerDetailsViewModel viewModel = mViewModel;
        boolean playerMissing;
        Boolean enabled;
        String playerStory;
        String lastName;
        String portrait;
        PlayerPosition position;
        String nationality;
        Instant birthday;
        SquadPlayer player;
        String playerName;
        int number;
        // Mask 0x1f covers all five bits, so any pending change enters this block.
        if ((0x1fL & dirtyFlags) != 0L) {
            // Mask 0x19 is player details, viewModel or everything. The LiveData is fetched again
            // because a new view model may return a different instance.
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData playerDetails;
                if (viewModel != null) {
                    playerDetails = viewModel.getPlayerDetails();
                } else {
                    playerDetails = null;
                }
                // Swaps the slot-0 observer to the current LiveData, so changes to the old
                // instance stop dirtying this binding.
                updateLiveDataRegistration(0, playerDetails);
                if (playerDetails != null) {
                    player = (SquadPlayer) playerDetails.getValue();
                } else {
                    player = null;
                }
                // With no player every text source is null and the number is 0.
                if (player != null) {
                    lastName = player.getLastName();
                    portrait = player.getImageUrl();
                    position = player.getPosition();
                    number = player.getUniformNumber();
                    playerName = player.getFirstName();
                    nationality = player.getNationality();
                    birthday = player.getBirthday();
                } else {
                    number = 0;
                    lastName = null;
                    portrait = null;
                    position = null;
                    playerName = null;
                    nationality = null;
                    birthday = null;
                }
                // For example, a LiveData holding no value yet yields a null player, so
                // playerMissing is true.
                if (player == null) {
                    playerMissing = true;
                } else {
                    playerMissing = false;
                }
            } else {
                number = 0;
                playerMissing = false;
                player = null;
                lastName = null;
                portrait = null;
                position = null;
                playerName = null;
                nationality = null;
                birthday = null;
            }
            // Mask 0x1a re-fetches the story LiveData and re-registers slot 1.
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData viewModelPlayerStory;
                if (viewModel != null) {
                    viewModelPlayerStory = viewModel.getPlayerStory();
                } else {
                    viewModelPlayerStory = null;
                }
                updateLiveDataRegistration(1, viewModelPlayerStory);
                if (viewModelPlayerStory != null) {
                    playerStory = (String) viewModelPlayerStory.getValue();
                } else {
                    playerStory = null;
                }
            } else {
                playerStory = null;
            }
            // Mask 0x1c re-fetches the enabled LiveData. Its value may be null and is passed on
            // unchanged.
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData viewModelEnabled;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getEnabled();
                } else {
                    viewModelEnabled = null;
                }
                updateLiveDataRegistration(2, viewModelEnabled);
                if (viewModelEnabled != null) {
                    enabled = (Boolean) viewModelEnabled.getValue();
                } else {
                    enabled = null;
                }
            } else {
                enabled = null;
            }
        } else {
            number = 0;
            playerMissing = false;
            birthday = null;
            playerName = null;
            position = null;
            enabled = null;
            lastName = null;
            nationality = null;
            player = null;
            portrait = null;
            playerStory = null;
        }
        if ((0x19L & dirtyFlags) != 0L) {
            // The scroll view and the progress bar receive the same playerMissing flag, through
            // the app's setGone and setVisible adapters.
            ViewBindingAdapterKt.setGone(this.mboundView1, playerMissing);
            // Passing the player down also covers null, which the lower binding displays as -1
            // stats.
            this.mboundView12.setPlayer(player);
            ViewBindingAdapterKt.setVisible(this.mboundView11, playerMissing);
            TextViewBindingAdapterKt.setDate(this.birthdayText, birthday);
            TextViewBindingAdapterKt.setOptionalText(this.playerNameText, playerName);
            PlayerDetailsBindingAdapterKt.bindPlayerImage(this.portraitImage, portrait);
            TextViewBindingAdapterKt.setOptionalText(this.lastNameText, lastName);
            TextViewBindingAdapterKt.setOptionalText(this.nationalityText, nationality);
            // Here setNumber gets 0 as its third argument, while the lower layout's stats pass
            // null.
            TextViewBindingAdapterKt.setNumber(this.numberText, number, 0);
            PlayerDetailsBindingAdapterKt.bindPlayerPositionIcon(this.positionIcon, position);
            PlayerDetailsBindingAdapterKt.bindPlayerPositionText(this.positionText, position);
        }
        if ((0x1cL & dirtyFlags) != 0L) {
            // The enabled value becomes the lower binding's favourite flag. A null value is
            // unboxed there as false.
            this.mboundView12.setFavourite(enabled);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            // The story string becomes the lower binding's name string. It is rendered there as
            // HTML, and an empty string hides that layout's group.
            this.mboundView12.setPlayerName(playerStory);
        }
        // Runs the included binding's pending work now, so its views update in the same pass as
        // this layout's views.
        executeBindingsOn(mboundView12);
    }
    // Dirty flags: 0x1 playerDetails, 0x2 playerStory, 0x4 enabled, 0x8 viewModel, 0x10 everything
    private long mDirtyFlags = 0xffffffffffffffffL;
}
