/*
 * Fills the no-match-day screen from two view models. The launch view model's launchInfo StateFlow
 * drives texts, visibility and four countdowns, while the files view model supplies image sources
 * for eight images. Setters and flow emissions only set bits in mDirtyFlags and request a rebind.
 * executeBindings later swaps the flags for zero under the lock and redoes only the groups whose
 * bits were set. The launch group also re-registers the flow, so replacing the view model moves
 * observation to the new flow.
 */
package de.valvator.android.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import de.valvator.android.BR;
import de.valvator.android.R;
import de.valvator.android.bindingadapter.CountdownBindingAdapterKt;
import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.MatchBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.common.viewmodels.LaunchInfoMatchDayKt;
import de.valvator.android.common.viewmodels.LaunchViewModel;
import de.valvator.android.data.model.LaunchInfo;
import de.valvator.android.extensions.InstantExtensionsKt;
import de.valvator.android.files.FilesViewModel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

import org.threeten.bp.Instant;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Binding for fragment_no_match_day: the launch info's next match (its countdown, title, opponent,
 * day, kick-off and venue; "no match day" while there is none) and the club's files of the images.
 * Bits in mDirtyFlags: 0x1 LaunchViewModel replaced, 0x2 FilesViewModel replaced, 0x4 full rebind,
 * 0x8 launchInfo flow.
 */
public class FragmentNoMatchDayBindingImpl extends FragmentNoMatchDayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives each view id its slot in the bindings array. Slots 1 to 17 come from these ids; slot 0,
   * the root, is found by its binding tag.
   */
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

  // the labels the superclass does not keep
  @NonNull
  private final TextView mNextLabel;
  @NonNull
  private final TextView mTimeLabel;
  @NonNull
  private final TextView mDayLabel;
  @NonNull
  private final TextView mEntryLabel;

  /**
   * Starts with all bits set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public FragmentNoMatchDayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is the size of the bindings array: the root plus the 17 mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private FragmentNoMatchDayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // one observed local field, id 0: the launch view model's launchInfo flow
    super(bindingComponent, root, 1,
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
    // Slots 12, 13, 15 and 16 go both to the superclass and to these fields, so both refer to the
    // same TextViews.
    this.mNextLabel = (TextView) bindings[12];
    this.mTimeLabel = (TextView) bindings[13];
    this.mDayLabel = (TextView) bindings[15];
    this.mEntryLabel = (TextView) bindings[16];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets 0x4 so the first executeBindings fills both groups.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. 0x4 alone already selects both groups, since it lies in both 0xD
      // and 0x6.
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
    // Returns true only for the two variable ids this layout declares, so a caller can tell
    // whether the id was accepted.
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
    // Observers of the binding hear about the new model now; the views are updated only in the
    // rebind that follows.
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
    // Only a whole-value change (BR._all) of local field 0, the launchInfo flow, is handled.
    // Returning true lets the base class schedule a rebind.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and clearing under one lock means changes arriving during this pass set fresh bits
    // and cause a later pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LaunchViewModel launchViewModel = mLaunchViewModel;
    FilesViewModel filesViewModel = mFilesViewModel;

    // 0xD is 0x1 | 0x4 | 0x8: a new launch view model, a full rebind or a new flow value. For
    // example, a flow emission alone gives 0x8; 0x8 & 0xD is nonzero, so this group runs, while
    // 0x8 & 0x6 is zero, so the images are left alone.
    if ((dirtyFlags & 0xDL) != 0) {
      StateFlow<LaunchInfo> launchInfoFlow = launchViewModel != null ? launchViewModel.getLaunchInfo() : null;
      // Observes the flow under local id 0; each new LaunchInfo comes back through onFieldChange as 0x8.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, launchInfoFlow);
      // With no view model or no flow, launchInfo is null, hasNext is false, and the screen shows
      // the fallback title and the none text.
      LaunchInfo launchInfo = launchInfoFlow != null ? launchInfoFlow.getValue() : null;
      // the next match's kick-off: the start of an upcoming match, none after the last match
      Instant nextStart = launchInfo != null ? LaunchInfoMatchDayKt.matchEnd(launchInfo) : null;
      boolean hasNext = nextStart != null;
      Resources resources = getRoot().getResources();
      // The title falls back to the no_match_day_title string both when there is no next match and
      // when the info carries no title.
      String title = hasNext ? launchInfo.getTitle() : null;
      this.titleText.setText(title != null ? title : resources.getString(R.string.no_match_day_title));
      this.mNextLabel.setText(hasNext
          ? resources.getString(R.string.no_match_day_next, launchInfo.getOpponentName())
          : resources.getString(R.string.no_match_day_none));
      // setTime receives null when there is no next match; the label is hidden a few lines below
      // in that case.
      MatchBindingAdapterKt.setTime(this.mDayLabel, nextStart);
      // Without a next match, the time and venue labels keep their previous text and are hidden
      // instead.
      if (hasNext) {
        this.mTimeLabel.setText(resources.getString(R.string.no_match_day_kick_off, InstantExtensionsKt.toTime(nextStart)));
        this.mEntryLabel.setText(launchInfo.getVenue());
      }
      ViewBindingAdapterKt.setVisible(this.mDayLabel, hasNext);
      ViewBindingAdapterKt.setVisible(this.mTimeLabel, hasNext);
      ViewBindingAdapterKt.setVisible(this.mEntryLabel, hasNext);
      // All four countdown views count to the same kick-off, split by unit: days, hours, minutes, seconds.
      CountdownBindingAdapterKt.bindCountdown(this.dayCountdownOne, nextStart, ChronoUnit.DAYS);
      CountdownBindingAdapterKt.bindCountdown(this.dayCountdownTwo, nextStart, ChronoUnit.HOURS);
      CountdownBindingAdapterKt.bindCountdown(this.dayCountdownThree, nextStart, ChronoUnit.MINUTES);
      CountdownBindingAdapterKt.bindCountdown(this.dayCountdownFour, nextStart, ChronoUnit.SECONDS);
      ViewBindingAdapterKt.setVisible(this.dayCountdownOne, hasNext);
      ViewBindingAdapterKt.setVisible(this.dayCountdownTwo, hasNext);
      ViewBindingAdapterKt.setVisible(this.dayCountdownThree, hasNext);
      ViewBindingAdapterKt.setVisible(this.dayCountdownFour, hasNext);
    }
    // 0x6 is 0x2 | 0x4: a new files view model or a full rebind. Launch info changes never reload
    // the images.
    if ((dirtyFlags & 0x6L) != 0) {
      // Each image shows the club's file of the same name (files/no_match_day_image_one, ...); the
      // layout's placeholder stays while the club has none.
      CoroutineScope scope = filesViewModel != null ? filesViewModel.getCoroutineScope() : null;
      bindFile(this.imageOne, filesViewModel, "no_match_day_image_one", scope);
      bindFile(this.imageTwo, filesViewModel, "no_match_day_image_two", scope);
      bindFile(this.imageThree, filesViewModel, "no_match_day_image_three", scope);
      bindFile(this.imageFour, filesViewModel, "no_match_day_image_four", scope);
      bindFile(this.imageFive, filesViewModel, "no_match_day_image_five", scope);
      bindFile(this.imageSix, filesViewModel, "no_match_day_image_six", scope);
      bindFile(this.imageSeven, filesViewModel, "no_match_day_image_seven", scope);
      bindFile(this.imageEight, filesViewModel, "no_match_day_image_eight", scope);
    }
  }

  /**
   * Looks up the URL source for handle and passes it, with scope, to setImageUrlFlow. The
   * remaining arguments, true and three nulls, are the same for all eight images.
   */
  private static void bindFile(ImageView imageView, @Nullable FilesViewModel filesViewModel, String handle,
      @Nullable CoroutineScope scope) {
    ImageViewBindingAdapterKt.setImageUrlFlow(imageView,
        filesViewModel != null ? filesViewModel.fileUrl(handle) : null, true, null, null, null, scope);
  }
}
