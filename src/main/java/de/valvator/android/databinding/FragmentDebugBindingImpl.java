/*
 * Implements the debug screen binding by tracking what changed in a bit set of dirty flags and, on
 * each rebind, copying fresh values into the views. Three LiveData values from the view model
 * (device id, build version, log entries) are observed under local field ids 0 to 2, and each
 * one's change callback sets one flag. Setting a new view model sets another flag, and
 * invalidateAll sets the flag that forces everything, including the debug preference reads.
 * executeBindings takes and clears the flags under the object lock, then recomputes and applies
 * only the groups whose mask hits a set bit.
 */
package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.BR;
import de.valvator.android.R;

public class FragmentDebugBindingImpl extends FragmentDebugBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have layout ids but no binding expression are found through this table, which
        // maps each id to a slot from 9 to 23 in the array that mapBindings fills; slots 0 to 8
        // hold the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.build_version_label, 9);
        sViewsWithIds.put(R.id.gps_label, 10);
        sViewsWithIds.put(R.id.first_separator, 11);
        sViewsWithIds.put(R.id.surface_label, 12);
        sViewsWithIds.put(R.id.header_image, 13);
        sViewsWithIds.put(R.id.second_separator, 14);
        sViewsWithIds.put(R.id.camera_button, 15);
        sViewsWithIds.put(R.id.precise_location_button, 16);
        sViewsWithIds.put(R.id.device_id_label, 17);
        sViewsWithIds.put(R.id.log_level_label, 18);
        sViewsWithIds.put(R.id.permission_result_code_label, 19);
        sViewsWithIds.put(R.id.permission_result_label, 20);
        sViewsWithIds.put(R.id.log_entries_label, 21);
        sViewsWithIds.put(R.id.activity_result_label, 22);
        sViewsWithIds.put(R.id.activity_result_code_label, 23);
    }
    // views
    @NonNull
    private final ScrollView scrollRoot;

    public FragmentDebugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 24 as the slot count, one more than the highest index used, so bindings[0]
        // through bindings[23] all exist.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three observed LiveData fields that onFieldChange handles. Each cast
        // takes a view from a fixed slot, so any change to the slot table means changing these
        // indices too.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.SeekBar) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Resets the tag of each bound view, and of the root ScrollView taken from slot 0, to null
        // once the view has been located.
        this.buildText.setTag(null);
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.logLevelSeekBar.setTag(null);
        this.featureSwitchOne.setTag(null);
        this.featureSwitchTwo.setTag(null);
        this.featureSwitchThree.setTag(null);
        this.featureSwitchFour.setTag(null);
        this.deviceIdText.setTag(null);
        this.logEntriesText.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones initial flag value with the single full-rebind flag and schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The value 0x10 alone is enough because every mask
                // tested in executeBindings (0x1f, 0x10, 0x1c, 0x1a, 0x19) contains it, so any
                // narrower pending bits are covered.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag bit is set, from construction or from any change until
        // executeBindings has run and cleared the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a change from an observed LiveData to its handler by local field id: 0 is the device
     * id, 1 the build version and 2 the log entries. These are the same ids passed to
     * updateLiveDataRegistration, and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceId((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBuildVersion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLogEntries((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceId(androidx.lifecycle.LiveData<java.lang.String> ViewModelGetDeviceId, int fieldId) {
        // Only a fieldId equal to BR._all marks the value dirty; returning true tells the caller
        // that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBuildVersion(androidx.lifecycle.LiveData<java.lang.String> ViewModelGetBuildVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same pattern with bit 0x2, which the 0x1a mask picks up to refresh
                    // buildText.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLogEntries(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelGetLogEntries, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 is picked up by the 0x1c mask, which rereads the list and rebuilds
                    // logEntriesText.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than the view model's, so a caller can tell that the
        // variable does not exist in this layout.
        if (BR.viewModel == variableId) {
            setViewModel((de.valvator.android.screens.debug.DebugViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable de.valvator.android.screens.debug.DebugViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in the 0x1c, 0x1a and 0x19 masks, so a new view model rereads and
            // re-registers all three LiveData values. It is not in 0x10, so the preferences are
            // not read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change flagged while the views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetDeviceIdGetValue = null;
        java.lang.String viewModelGetBuildVersionGetValue = null;
        int viewModelLogLevelGetOrdinal = 0;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelGetLogEntries = null;
        java.util.List<java.lang.String> viewModelGetLogEntriesGetValue = null;
        de.lornevex.sdk.config.LogLevel viewModelLogLevel = null;
        boolean viewModelBooleanPreference = false;
        boolean viewModelBooleanPrecisePreference = false;
        boolean viewModelBooleanLogPreference = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetBuildVersion = null;
        boolean viewModelPreciseBooleanPreference = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetDeviceId = null;
        de.valvator.android.screens.debug.DebugViewModel viewModel = this.mViewModel;

        // The mask 0x1f covers all five flags, and each inner block then checks its own mask; for
        // example, a device id change alone (0x1) enters only the 0x19 block.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x10L) != 0) {
                    // the debug preferences are only read on a full rebind
                    viewModelLogLevel = de.valvator.android.data.SharedPrefsDebug.INSTANCE.getLogLevel();


                    // A null log level sets progress 0; otherwise the enum's ordinal becomes the
                    // seek bar position, so a value at ordinal 2 yields progress 2.
                    viewModelLogLevelGetOrdinal = (viewModelLogLevel) != (null) ? (viewModelLogLevel).ordinal() : 0;
                    // Each preference feeds the switch of the same number, whatever the local
                    // variable is called: feature one goes to featureSwitchOne, two to
                    // featureSwitchTwo, three to featureSwitchThree and four to featureSwitchFour.
                    viewModelBooleanPreference = de.valvator.android.data.SharedPrefsDebug.INSTANCE.isFeatureOneEnabled();
                    viewModelPreciseBooleanPreference = de.valvator.android.data.SharedPrefsDebug.INSTANCE.isFeatureThreeEnabled();
                    viewModelBooleanPrecisePreference = de.valvator.android.data.SharedPrefsDebug.INSTANCE.isFeatureFourEnabled();
                    viewModelBooleanLogPreference = de.valvator.android.data.SharedPrefsDebug.INSTANCE.isFeatureTwoEnabled();
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.logEntries
                    viewModelGetLogEntries = viewModel.getLogEntries();
                }

                // Registers the LiveData under id 2, or null when there is no view model, so later
                // changes arrive in onFieldChange case 2; this id must stay in step with that
                // switch.
                updateLiveDataRegistration(2, viewModelGetLogEntries);


                if (viewModelGetLogEntries != null) {
                    // read viewModel.logEntries.getValue()
                    viewModelGetLogEntriesGetValue = viewModelGetLogEntries.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.buildVersion
                    viewModelGetBuildVersion = viewModel.getBuildVersion();
                }

                updateLiveDataRegistration(1, viewModelGetBuildVersion);


                if (viewModelGetBuildVersion != null) {
                    // read viewModel.buildVersion.getValue()
                    viewModelGetBuildVersionGetValue = viewModelGetBuildVersion.getValue();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceId
                    viewModelGetDeviceId = viewModel.getDeviceId();
                }

                updateLiveDataRegistration(0, viewModelGetDeviceId);


                if (viewModelGetDeviceId != null) {
                    // read viewModel.deviceId.getValue()
                    viewModelGetDeviceIdGetValue = viewModelGetDeviceId.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buildText, viewModelGetBuildVersionGetValue);
        }
        // The seek bar and switches are written only in this full-rebind branch, so a preference
        // changed elsewhere does not show until invalidateAll runs again.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.logLevelSeekBar, viewModelLogLevelGetOrdinal);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.featureSwitchOne, viewModelBooleanPreference);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.featureSwitchTwo, viewModelBooleanLogPreference);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.featureSwitchThree, viewModelPreciseBooleanPreference);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.featureSwitchFour, viewModelBooleanPrecisePreference);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceIdText, viewModelGetDeviceIdGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Entries are joined one per line, so ["a", "b"] shows as a and b on two lines. An
            // empty list gives empty text, and a missing list passes null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.logEntriesText,
                viewModelGetLogEntriesGetValue == null ? null : String.join("\n", viewModelGetLogEntriesGetValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.deviceId
        flag 1 (0x2L): viewModel.buildVersion
        flag 2 (0x4L): viewModel.logEntries
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
