package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import de.valvator.android.common.viewmodels.LaunchViewModel;
import de.valvator.android.files.FilesViewModel;

/**
 * Binding for fragment_no_match_day. The layout has no binding expressions: the views are found by
 * id and the two view models are only held for the screen.
 */
public class FragmentNoMatchDayBindingImpl extends FragmentNoMatchDayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.day_countdown_one, 1);
    sViewsWithIds.put(R.id.day_countdown_two, 2);
    sViewsWithIds.put(R.id.day_countdown_three, 3);
    sViewsWithIds.put(R.id.day_countdown_four, 4);
    sViewsWithIds.put(R.id.image_one, 5);
    sViewsWithIds.put(R.id.image_two, 6);
    sViewsWithIds.put(R.id.image_three, 7);
    sViewsWithIds.put(R.id.image_four, 8);
    sViewsWithIds.put(R.id.image_five, 9);
    sViewsWithIds.put(R.id.image_six, 10);
    sViewsWithIds.put(R.id.image_seven, 11);
    sViewsWithIds.put(R.id.next_label, 12);
    sViewsWithIds.put(R.id.time_label, 13);
    sViewsWithIds.put(R.id.title_text, 14);
    sViewsWithIds.put(R.id.day_label, 15);
    sViewsWithIds.put(R.id.entry_label, 16);
    sViewsWithIds.put(R.id.image_eight, 17);
  }

  private long mDirtyFlags = -1L;

  public FragmentNoMatchDayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private FragmentNoMatchDayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (de.valvator.android.views.CountdownView) bindings[1],
        (de.valvator.android.views.CountdownView) bindings[2],
        (de.valvator.android.views.CountdownView) bindings[3],
        (de.valvator.android.views.CountdownView) bindings[4],
        (android.widget.ImageView) bindings[5],
        (android.widget.ImageView) bindings[6],
        (android.widget.ImageView) bindings[7],
        (android.widget.ImageView) bindings[8],
        (android.widget.ImageView) bindings[9],
        (android.widget.ImageView) bindings[10],
        (android.widget.ImageView) bindings[11],
        (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[13],
        (android.widget.TextView) bindings[14],
        (android.widget.TextView) bindings[15],
        (android.widget.TextView) bindings[16],
        (android.widget.ImageView) bindings[17]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.launchViewModel == variableId) {
      setLaunchViewModel((LaunchViewModel) variable);
    } else if (BR.filesViewModel == variableId) {
      setFilesViewModel((FilesViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setLaunchViewModel(@Nullable LaunchViewModel launchViewModel) {
    this.mLaunchViewModel = launchViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.launchViewModel);
    super.requestRebind();
  }

  @Override
  public void setFilesViewModel(@Nullable FilesViewModel filesViewModel) {
    this.mFilesViewModel = filesViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.filesViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
