/*
 * Declares the view references and the view-model slot for the upper player-details layout, while
 * the binding logic lives in a concrete subclass. Instances come from the static inflate methods.
 * These inflate R.layout.fragment_player_details_upper through ViewDataBinding.inflateInternal and
 * cast the result, so the cast holds only when that layout's generated binding is of this type.
 * Each public view field is assigned once in the constructor and refers into the inflated
 * hierarchy.
 */
package de.valvator.android.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import de.valvator.android.R;
import de.valvator.android.screens.playerdetails.PlayerDetailsViewModel;

public abstract class FragmentPlayerDetailsUpperBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it is null until a
     * model is set.
     */
    protected PlayerDetailsViewModel mViewModel;
    public final Spinner spinner;
    public final ConstraintLayout content;
    public final View divider;
    public final TextView titleText;
    public final TextView birthdayText;
    public final TextView playerNameText;
    public final AppCompatImageView portraitImage;
    public final TextView lastNameText;
    public final TextView subtitleText;
    public final TextView nationalityText;
    public final TextView numberText;
    public final AppCompatImageView positionIcon;
    public final TextView infoText;
    public final TextView positionText;
    public final TabLayout tabLayout;

    /**
     * The subclass passes the views it found by index, in this parameter order. localFieldCount
     * tells the base class how many observable slots to reserve.
     */
    protected FragmentPlayerDetailsUpperBinding(Object bindingComponent, View root_, int localFieldCount
        , Spinner spinner
        , ConstraintLayout content
        , View divider
        , TextView titleText
        , TextView birthdayText
        , TextView playerNameText
        , AppCompatImageView portraitImage
        , TextView lastNameText
        , TextView subtitleText
        , TextView nationalityText
        , TextView numberText
        , AppCompatImageView positionIcon
        , TextView infoText
        , TextView positionText
        , TabLayout tabLayout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.spinner = spinner;
        this.content = content;
        this.divider = divider;
        this.titleText = titleText;
        this.birthdayText = birthdayText;
        this.playerNameText = playerNameText;
        this.portraitImage = portraitImage;
        this.lastNameText = lastNameText;
        this.subtitleText = subtitleText;
        this.nationalityText = nationalityText;
        this.numberText = numberText;
        this.positionIcon = positionIcon;
        this.infoText = infoText;
        this.positionText = positionText;
        this.tabLayout = tabLayout;
    }
    /**
     * Uses the default DataBindingComponent registered with DataBindingUtil.
     */
    public static FragmentPlayerDetailsUpperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPlayerDetailsUpperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentPlayerDetailsUpperBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_player_details_upper, root, attachToRoot, bindingComponent);
    }
    /**
     * The implementation stores the model and schedules a rebind of the views that depend on it.
     */
    public abstract void setViewModel(PlayerDetailsViewModel viewModel);

    @Nullable
    public PlayerDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
