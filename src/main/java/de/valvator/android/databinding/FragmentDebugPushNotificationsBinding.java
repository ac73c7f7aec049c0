/*
 * Declares the view references and the view model slot for the push-notification debug screen
 * inflated from fragment_debug_push_notifications. The constructor stores nine buttons, a Flow
 * helper, two images and thirteen text views passed in by a concrete subclass. The static inflate
 * methods create that subclass through the data binding library. The view model lives in a
 * protected field that the subclass's setViewModel fills and getViewModel returns.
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

public abstract class FragmentDebugPushNotificationsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button4;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button5;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button6;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button7;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button8;
    @NonNull
    public final android.widget.ImageView imageOne;
    @NonNull
    public final android.widget.ImageView imageTwo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button9;
    /**
     * This is a ConstraintLayout Flow helper. It draws nothing itself and positions the views it
     * references.
     */
    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow buttonFlow;
    @NonNull
    public final android.widget.TextView textOne;
    @NonNull
    public final android.widget.TextView textTwo;
    @NonNull
    public final android.widget.TextView textThree;
    @NonNull
    public final android.widget.TextView textFour;
    @NonNull
    public final android.widget.TextView textFive;
    @NonNull
    public final android.widget.TextView textSix;
    @NonNull
    public final android.widget.TextView textSeven;
    @NonNull
    public final android.widget.TextView textEight;
    @NonNull
    public final android.widget.TextView textNine;
    @NonNull
    public final android.widget.TextView textTen;
    @NonNull
    public final android.widget.TextView textEleven;
    @NonNull
    public final android.widget.TextView textTwelve;
    @NonNull
    public final android.widget.TextView textThirteen;

    /**
     * The argument order must match the subclass's call exactly. Many parameters share a type, so
     * a swapped pair would compile and bind the wrong view.
     */
    protected FragmentDebugPushNotificationsBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatButton button1
        , androidx.appcompat.widget.AppCompatButton button2
        , androidx.appcompat.widget.AppCompatButton button3
        , androidx.appcompat.widget.AppCompatButton button4
        , androidx.appcompat.widget.AppCompatButton button5
        , androidx.appcompat.widget.AppCompatButton button6
        , androidx.appcompat.widget.AppCompatButton button7
        , androidx.appcompat.widget.AppCompatButton button8
        , android.widget.ImageView imageOne
        , android.widget.ImageView imageTwo
        , androidx.appcompat.widget.AppCompatButton button9
        , androidx.constraintlayout.helper.widget.Flow buttonFlow
        , android.widget.TextView textOne
        , android.widget.TextView textTwo
        , android.widget.TextView textThree
        , android.widget.TextView textFour
        , android.widget.TextView textFive
        , android.widget.TextView textSix
        , android.widget.TextView textSeven
        , android.widget.TextView textEight
        , android.widget.TextView textNine
        , android.widget.TextView textTen
        , android.widget.TextView textEleven
        , android.widget.TextView textTwelve
        , android.widget.TextView textThirteen
    ) {
        // localFieldCount sizes the base class's table of observed fields. The remaining arguments
        // are stored unchanged in the fields of the same name.
        super(bindingComponent, root, localFieldCount);
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.button9 = button9;
        this.buttonFlow = buttonFlow;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
    }



    /**
     * Null until a model is stored here. It is protected so that the concrete subclass's
     * setViewModel can write it.
     */
    @Nullable
    protected de.valvator.android.screens.debug.DebugPushNotificationsViewModel mViewModel;
    /**
     * Uses the app-wide default binding component, which is null unless one has been set.
     */
    @NonNull
    public static FragmentDebugPushNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDebugPushNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates fragment_debug_push_notifications, attaching it to root only
        // when attachToRoot is true, and returns the binding the library creates for that layout.
        // The cast relies on that layout being tied to this class.
        return (FragmentDebugPushNotificationsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_debug_push_notifications, root, attachToRoot, bindingComponent);
    }

    /**
     * Left to the concrete subclass, which knows which views depend on the model.
     */
    public abstract void setViewModel(@Nullable de.valvator.android.screens.debug.DebugPushNotificationsViewModel newViewModel);

    /**
     * Returns the stored model directly without triggering any binding work. The result is null
     * before any model has been set.
     */
    @Nullable
    public de.valvator.android.screens.debug.DebugPushNotificationsViewModel getViewModel() {
        return mViewModel;
    }
}
