/*
 * Binds the debug push-notifications layout to a DebugPushNotificationsViewModel, which supplies
 * five text views: four through observed LiveData and one through a plain getter. Setting the view
 * model or a change in one of the LiveData raises a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits. It re-reads only the values whose bits are
 * set, re-registers the matching LiveData observers and writes the results into the views. The
 * meaning of each bit is listed in the flag mapping at the end of the class, and every mask in
 * executeBindings is built from those bits.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.valvator.android.bindingadapter.DebugBindingAdapterKt;
import de.valvator.android.screens.debug.DebugPushNotificationsViewModel;

import java.util.Set;

public class FragmentDebugPushNotificationsBindingImpl extends FragmentDebugPushNotificationsBinding  {

    // views for binding
    @NonNull
    private final ScrollView mboundView0;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 6 to 25 so mapBindings can place those views in the array;
     * slots 0 to 5, the root and the five text views with bound expressions, are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_three, 6);
        sViewsWithIds.put(R.id.text_nine, 7);
        sViewsWithIds.put(R.id.text_seven, 8);
        sViewsWithIds.put(R.id.button_1, 9);
        sViewsWithIds.put(R.id.header_image, 10);
        sViewsWithIds.put(R.id.image_two, 11);
        sViewsWithIds.put(R.id.text_two, 12);
        sViewsWithIds.put(R.id.text_five, 13);
        sViewsWithIds.put(R.id.camera_button, 14);
        sViewsWithIds.put(R.id.text_six, 15);
        sViewsWithIds.put(R.id.text_eight, 16);
        sViewsWithIds.put(R.id.text_four, 17);
        sViewsWithIds.put(R.id.button_flow, 18);
        sViewsWithIds.put(R.id.button_8, 19);
        sViewsWithIds.put(R.id.button_2, 20);
        sViewsWithIds.put(R.id.button_7, 21);
        sViewsWithIds.put(R.id.button_6, 22);
        sViewsWithIds.put(R.id.button_5, 23);
        sViewsWithIds.put(R.id.button_4, 24);
        sViewsWithIds.put(R.id.button_3, 25);
    }

    public FragmentDebugPushNotificationsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects all 26 views into one array in a single pass over the hierarchy, then hands
        // that array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentDebugPushNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one for each LiveData id 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange; the casts decide which array slot becomes
        // which base-class view field, so their order must match the base constructor's
        // parameters.
        super(bindingComponent, root, 4
            , (AppCompatButton) bindings[9]
            , (AppCompatButton) bindings[20]
            , (AppCompatButton) bindings[25]
            , (AppCompatButton) bindings[24]
            , (AppCompatButton) bindings[23]
            , (AppCompatButton) bindings[22]
            , (AppCompatButton) bindings[21]
            , (AppCompatButton) bindings[19]
            , (ImageView) bindings[14]
            , (ImageView) bindings[11]
            , (AppCompatButton) bindings[10]
            , (Flow) bindings[18]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // The root ScrollView at slot 0 is kept in this private field rather than passed among the
        // base-class views.
        this.mboundView0 = (ScrollView) bindings[0];
        // Removes the tags these views carried in the layout, and setRootTag then ties the root to
        // this binding.
        this.mboundView0.setTag(null);
        this.textOne.setTag(null);
        this.textTen.setTag(null);
        this.textEleven.setTag(null);
        this.textTwelve.setTag(null);
        this.textThirteen.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the invalidate-all bit is enough because every mask in
                // executeBindings includes 0x20, so each value is re-read and each view rewritten;
                // before this, the field starts with all bits set.
                mDirtyFlags = 0x20L;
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

    /**
     * Accepts only BR.viewModel; any other id returns false and changes nothing, so a caller can
     * tell the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DebugPushNotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DebugPushNotificationsViewModel ViewModel) {
        // The field is written before the dirty bit is raised so the rebind that follows reads the
        // new view model; a null view model is allowed and leads to null being written to all five
        // views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes executeBindings fetch every LiveData and the plain textOne value
            // again from the new view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observed field id 0 to 3 to the handler that raises its dirty bit;
        // an unknown id returns false, reporting that nothing changed.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeLiveData1((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeLiveData2((LiveData<Set<String>>) object, fieldId);
            case 3 :
                return onChangeLiveData3((LiveData<Set<String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData0(LiveData<String> LiveData, int fieldId) {
        // Only fieldId 0 counts as a change of the LiveData value; returning true reports that a
        // rebind is needed, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData1(LiveData<String> LiveData, int fieldId) {
        // Same rule as for field 0, raising bit 0x2 for the textTen LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData2(LiveData<Set<String>> LiveData, int fieldId) {
        // Same rule, raising bit 0x4 for the topics LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData3(LiveData<Set<String>> LiveData, int fieldId) {
        // Same rule, raising bit 0x8 for the tags LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DebugPushNotificationsViewModel viewModel = mViewModel;
        Set<String> tagsGetValue = null;
        String textThirteenGetValue = null;
        String textTenGetValue = null;
        String viewModelTextOne = null;
        Set<String> topicsGetValue = null;

        // 0x3f covers all six bits, and each inner mask pairs one LiveData bit with the view-model
        // bit 0x10 and invalidate-all 0x20. For example, if only the textTen LiveData changed,
        // dirtyFlags is 0x2: 0x32 matches and 0x31, 0x30, 0x34 and 0x38 do not, so only textTen is
        // re-read and rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                    LiveData<String> viewModelTextThirteen = null;
                    if (viewModel != null) {
                        viewModelTextThirteen = viewModel.getTextThirteen();
                    }
                    // Registers this binding as observer of the current LiveData under id 0,
                    // replacing any earlier registration; with a null view model it passes null
                    // and that slot stops observing.
                    updateLiveDataRegistration(0, viewModelTextThirteen);
                    if (viewModelTextThirteen != null) {
                        // getValue can be null before the LiveData holds a value, and the view
                        // then shows no text.
                        textThirteenGetValue = viewModelTextThirteen.getValue();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    LiveData<String> viewModelTextTen = null;
                    if (viewModel != null) {
                        viewModelTextTen = viewModel.getTextTen();
                    }
                    updateLiveDataRegistration(1, viewModelTextTen);
                    if (viewModelTextTen != null) {
                        textTenGetValue = viewModelTextTen.getValue();
                    }
                }
                // textOne comes from a plain String getter, not LiveData, so it is refreshed only
                // when the view model is set or everything is invalidated; a later change inside
                // the view model does not reach the view.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    viewModelTextOne = viewModel.getTextOne();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    LiveData<Set<String>> viewModelTopics = null;
                    if (viewModel != null) {
                        viewModelTopics = viewModel.getTopics();
                    }
                    // The topics and tags sets use observer ids 2 and 3, and their text is built
                    // by the bindPushTopics and bindPushTags adapters below.
                    updateLiveDataRegistration(2, viewModelTopics);
                    if (viewModelTopics != null) {
                        topicsGetValue = viewModelTopics.getValue();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    LiveData<Set<String>> viewModelTags = null;
                    if (viewModel != null) {
                        viewModelTags = viewModel.getTags();
                    }
                    updateLiveDataRegistration(3, viewModelTags);
                    if (viewModelTags != null) {
                        tagsGetValue = viewModelTags.getValue();
                    }
                }
        }
        // Each view is written under the same mask that guarded reading its value, so a view whose
        // bits are clear keeps its text instead of being set to the null its local variable starts
        // with.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.textOne, viewModelTextOne);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.textTen, textTenGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            DebugBindingAdapterKt.bindPushTags(this.textEleven, tagsGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            DebugBindingAdapterKt.bindPushTopics(this.textTwelve, topicsGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.textThirteen, textThirteenGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.textThirteen
        flag 1 (0x2L): viewModel.textTen
        flag 2 (0x4L): viewModel.topics
        flag 3 (0x8L): viewModel.tags
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
