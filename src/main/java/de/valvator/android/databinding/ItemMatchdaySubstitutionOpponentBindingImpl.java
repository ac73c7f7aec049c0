/*
 * Binds a match-day substitution item. Two numbers, two full names (each built as first name, a
 * space, then last name) and a thumbnail image are taken from the Substitution value, which is
 * also passed to an included comment layout. There is only one variable, so bit 0x1 marks a new
 * value and 0x2 a full rebind. Every block in executeBindings tests mask 0x3, so any change
 * rewrites all views. setSubstitution sets its bit and requests a rebind; executeBindings copies
 * and clears the bits under the lock and runs the included binding last.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMatchdaySubstitutionOpponentBindingImpl extends ItemMatchdaySubstitutionOpponentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are twelve slots: the comment layout is included at slot 6, five views found only
        // by id fill slots 7 to 11, and the tagged views take slots 0 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"item_matchday_generic_comment"},
            new int[] {6},
            new int[] {de.valvator.android.R.layout.item_matchday_generic_comment});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.valvator.android.R.id.text, 7);
        sViewsWithIds.put(de.valvator.android.R.id.second_text, 8);
        sViewsWithIds.put(de.valvator.android.R.id.second_image, 9);
        sViewsWithIds.put(de.valvator.android.R.id.first_image, 10);
        sViewsWithIds.put(de.valvator.android.R.id.first_layout, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView6;

    public ItemMatchdaySubstitutionOpponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all twelve slots, which the private constructor then casts and
        // distributes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemMatchdaySubstitutionOpponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // The root and four text views are kept in private fields here because the base class
        // exposes only the images. Their tags are cleared once mapped.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.thumbnail.setTag(null);
        this.mboundView6 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[6];
        // The included comment binding is registered as contained, which is why invalidateAll and
        // hasPendingBindings forward to it.
        setContainedBinding(this.mboundView6);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, since every test in executeBindings uses mask 0x3.
                mDirtyFlags = 0x2L;
        }
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the "item" id is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.item == variableId) {
            setSubstitution((de.valvator.android.data.model.matchday.stream.Substitution) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubstitution(@Nullable de.valvator.android.data.model.matchday.stream.Substitution Substitution) {
        this.substitution = Substitution;
        // Setting 0x1 always rewrites every view, because nothing in this layout depends on a
        // subset of the value.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when substitution is null: both numbers are 0 and the thumbnail
        // URL is null.
        java.lang.String secondLastName = null;
        java.lang.String secondFirstName = null;
        java.lang.String thumbnailUrl = null;
        java.lang.String secondFirstNameSecondLastName = null;
        int substitutionSecondNumber = 0;
        int substitutionNumber = 0;
        java.lang.String firstLastName = null;
        java.lang.String firstFirstName = null;
        java.lang.String firstFirstNameFirstLastName = null;
        de.valvator.android.data.model.matchday.stream.Substitution substitution = this.substitution;

        if ((dirtyFlags & 0x3L) != 0) {



                // All seven values are read in one pass, so every later step works from this
                // snapshot.
                if (substitution != null) {
                    // read substitution.thumbnailUrl
                    thumbnailUrl = substitution.getThumbnailUrl();
                    // read substitution.firstLastName
                    firstLastName = substitution.getFirstLastName();
                    // read substitution.number
                    substitutionNumber = substitution.getNumber();
                    // read substitution.secondFirstName
                    secondFirstName = substitution.getSecondFirstName();
                    // read substitution.secondNumber
                    substitutionSecondNumber = substitution.getSecondNumber();
                    // read substitution.secondLastName
                    secondLastName = substitution.getSecondLastName();
                    // read substitution.firstFirstName
                    firstFirstName = substitution.getFirstFirstName();
                }


                // read (substitution.secondFirstName) + (" ")
                secondFirstNameSecondLastName = (secondFirstName) + (" ");
                // read (substitution.firstFirstName) + (" ")
                firstFirstNameFirstLastName = (firstFirstName) + (" ");
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read (substitution.secondFirstName) + (" ") + (substitution.secondLastName)
                secondFirstNameSecondLastName = (secondFirstNameSecondLastName) + (secondLastName);
                // read (substitution.firstFirstName) + (" ") + (substitution.firstLastName)
                firstFirstNameFirstLastName = (firstFirstNameFirstLastName) + (firstLastName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView6.setActivity(substitution);
            // The views are paired as follows: view 1 shows the second number, view 2 the first
            // full name, view 3 the number, and view 4 the second full name.
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.mboundView1, substitutionSecondNumber, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                    this.mboundView2, firstFirstNameFirstLastName);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.mboundView3, substitutionNumber, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                    this.mboundView4, secondFirstNameSecondLastName);
            // The thumbnail is loaded from the URL through setImageUrl; under a null substitution
            // it receives null.
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.setImageUrl(this.thumbnail, thumbnailUrl);
        }
        // The included binding runs last, so the comment layout binds with the substitution just
        // passed to setActivity.
        executeBindingsOn(mboundView6);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
