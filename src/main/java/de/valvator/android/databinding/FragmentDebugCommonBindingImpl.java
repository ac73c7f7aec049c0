/*
 * Fills the debug settings screen with the current debug flags. The binding observes nothing and
 * declares no variables, so its only trigger is invalidateAll, which sets bit 0x1. The next
 * executeBindings reads nine flags from SharedPrefsDebug.INSTANCE, checks the nine switches to
 * match, and sets the seek bar to 3. Values flow one way, from the preferences into the views, and
 * are read again only when the binding is invalidated.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import de.valvator.android.R;
import de.valvator.android.data.SharedPrefsDebug;

public class FragmentDebugCommonBindingImpl extends FragmentDebugCommonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The id table lists views that have ids but no binding
        // expression, so mapBindings can still place them in slots 11 to 21.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switch_five, 11);
        sViewsWithIds.put(R.id.switch_four, 12);
        sViewsWithIds.put(R.id.switch_three, 13);
        sViewsWithIds.put(R.id.switch_six, 14);
        sViewsWithIds.put(R.id.label_eight, 15);
        sViewsWithIds.put(R.id.value_eight, 16);
        sViewsWithIds.put(R.id.label_nine, 17);
        sViewsWithIds.put(R.id.value_nine, 18);
        sViewsWithIds.put(R.id.label_seven, 19);
        sViewsWithIds.put(R.id.value_five, 20);
        sViewsWithIds.put(R.id.debug_button, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Every bit is set at construction. invalidateAll in the constructor narrows this to 0x1, the
     * only bit ever tested.
     */
    private long mDirtyFlags = -1L;


    public FragmentDebugCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 22 slots: 0 is the ScrollView root, 1 to 9 are the switches, 10 is the
        // seek bar, and 11 to 21 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentDebugCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no observable value is bound.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.SeekBar) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Tags are cleared on each bound view so they stop reading as binding markers. The root is
        // then tagged with this binding.
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.switchOne.setTag(null);
        this.switchTwo.setTag(null);
        this.switchThree.setTag(null);
        this.switchFour.setTag(null);
        this.switchFive.setTag(null);
        this.switchSix.setTag(null);
        this.switchSeven.setTag(null);
        this.switchEight.setTag(null);
        this.switchNine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, since 0x1 is the only state this binding
                // distinguishes.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change notice is ignored and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so nothing is stored and the result is true for every id.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so an invalidation during the pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        boolean switchOneChecked = false;
        boolean switchTwoChecked = false;
        boolean switchThreeChecked = false;
        boolean switchFourChecked = false;
        boolean switchFiveChecked = false;
        boolean switchSixChecked = false;
        boolean switchSevenChecked = false;
        boolean switchEightChecked = false;
        boolean switchNineChecked = false;

        if ((dirtyFlags & 0x1L) != 0) {
                // Each flag is read once per pass. A preference changed elsewhere shows up only
                // after the next invalidateAll.
                SharedPrefsDebug sharedPrefsDebug = SharedPrefsDebug.INSTANCE;
                switchFourChecked = sharedPrefsDebug.getShowInterstitialAds();
                switchThreeChecked = sharedPrefsDebug.getShowBubbles();
                switchEightChecked = sharedPrefsDebug.getUseMockedNetworkResponses();
                switchSevenChecked = sharedPrefsDebug.getUseFakeNetRadio();
                switchSixChecked = sharedPrefsDebug.getUseBundesligaMatchForLineUp();
                switchNineChecked = sharedPrefsDebug.getUseStagingApi();
                switchTwoChecked = sharedPrefsDebug.isOpponentLineUpComplete();
                switchFiveChecked = sharedPrefsDebug.getShowMockAds();
                switchOneChecked = sharedPrefsDebug.getForceSquadBubble();
        }
        // Same 0x1 test as above, so all reads finish before any view is touched.
        if ((dirtyFlags & 0x1L) != 0) {
            // The slider is reset to 3 on every pass, independent of any stored value.
            SeekBarBindingAdapter.setProgress(this.seekBar, 3);
            // Switch order does not follow read order. For example, switchOne shows
            // getForceSquadBubble and switchNine shows getUseStagingApi.
            CompoundButtonBindingAdapter.setChecked(this.switchOne, switchOneChecked);
            CompoundButtonBindingAdapter.setChecked(this.switchTwo, switchTwoChecked);
            CompoundButtonBindingAdapter.setChecked(this.switchThree, switchThreeChecked);
            CompoundButtonBindingAdapter.setChecked(this.switchFour, switchFourChecked);
            CompoundButtonBindingAdapter.setChecked(this.switchFive, switchFiveChecked);
            CompoundButtonBindingAdapter.setChecked(this.switchSix, switchSixChecked);
            CompoundButtonBindingAdapter.setChecked(this.switchSeven, switchSevenChecked);
            CompoundButtonBindingAdapter.setChecked(this.switchEight, switchEightChecked);
            CompoundButtonBindingAdapter.setChecked(this.switchNine, switchNineChecked);
        }
    }
}
