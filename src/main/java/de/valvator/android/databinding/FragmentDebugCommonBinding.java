/*
 * Declares the view references for the debug settings screen inflated from fragment_debug_common:
 * a button, five labels, a seek bar, nine switches and five value texts. A concrete subclass
 * resolves each view from the inflated tree and passes it to the constructor, which only stores
 * them. The static inflate methods create that subclass through the data binding library. The
 * fields are final, so a binding keeps pointing at the views of the one layout it was inflated
 * for.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;

public abstract class FragmentDebugCommonBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button debugButton;
    @NonNull
    public final android.widget.TextView labelOne;
    @NonNull
    public final android.widget.TextView labelTwo;
    @NonNull
    public final android.widget.TextView labelThree;
    @NonNull
    public final android.widget.TextView labelFour;
    @NonNull
    public final android.widget.TextView labelFive;
    @NonNull
    public final android.widget.SeekBar seekBar;
    /**
     * No listeners are set on the switches in this class. Any reaction to a toggle has to be
     * attached through these fields.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchOne;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchTwo;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchThree;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchFour;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchFive;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchSix;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchSeven;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchEight;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchNine;
    @NonNull
    public final android.widget.TextView valueOne;
    @NonNull
    public final android.widget.TextView valueTwo;
    @NonNull
    public final android.widget.TextView valueThree;
    @NonNull
    public final android.widget.TextView valueFour;
    @NonNull
    public final android.widget.TextView valueFive;

    /**
     * localFieldCount sizes the base class's table of observed fields. Each view argument is
     * stored unchanged in the field of the same name, so the argument order must match the
     * caller's exactly, since many parameters share a type.
     */
    protected FragmentDebugCommonBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button debugButton
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.widget.TextView labelFour
        , android.widget.TextView labelFive
        , android.widget.SeekBar seekBar
        , androidx.appcompat.widget.SwitchCompat switchOne
        , androidx.appcompat.widget.SwitchCompat switchTwo
        , androidx.appcompat.widget.SwitchCompat switchThree
        , androidx.appcompat.widget.SwitchCompat switchFour
        , androidx.appcompat.widget.SwitchCompat switchFive
        , androidx.appcompat.widget.SwitchCompat switchSix
        , androidx.appcompat.widget.SwitchCompat switchSeven
        , androidx.appcompat.widget.SwitchCompat switchEight
        , androidx.appcompat.widget.SwitchCompat switchNine
        , android.widget.TextView valueOne
        , android.widget.TextView valueTwo
        , android.widget.TextView valueThree
        , android.widget.TextView valueFour
        , android.widget.TextView valueFive
    ) {
        super(bindingComponent, root, localFieldCount);
        this.debugButton = debugButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.seekBar = seekBar;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.switchFive = switchFive;
        this.switchSix = switchSix;
        this.switchSeven = switchSeven;
        this.switchEight = switchEight;
        this.switchNine = switchNine;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
    }



    /**
     * Uses the app-wide default binding component, which is null unless one has been set.
     */
    @NonNull
    public static FragmentDebugCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates fragment_debug_common, attaching it to root only when attachToRoot
     * is true, and returns the binding the library creates for that layout. The cast relies on
     * that layout being tied to this class.
     */
    @NonNull
    public static FragmentDebugCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentDebugCommonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_debug_common, root, attachToRoot, bindingComponent);
    }
}
