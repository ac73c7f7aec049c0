/*
 * Base type for the opponent goal row binding. It holds the two bindable values, the home flag and
 * the Goal, and the row's views as public final fields. Setting the values and rebinding are left
 * to the implementation.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class ItemMatchdayGoalOpponentBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Written by the implementation's setIsHome and read in its executeBindings.
     */
    @Bindable
    protected java.lang.Boolean mIsHome;

    @Bindable
    protected de.valvator.android.data.model.matchday.stream.Goal mGoal;

    @NonNull
    public final android.widget.TextView rightScoreText;
    @NonNull
    public final android.widget.ImageView teamIconsImage;
    @NonNull
    public final android.widget.ImageView flagImage;
    @NonNull
    public final android.widget.ImageView leftLogoImage;
    @NonNull
    public final android.widget.TextView leftScoreText;
    @NonNull
    public final android.widget.ImageView rightLogoImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView playerText;

    /**
     * localFieldCount is the number of observable fields the subclass tracks. The view arguments
     * arrive already cast from the subclass's bindings array.
     */
    protected ItemMatchdayGoalOpponentBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView rightScoreText
        , android.widget.TextView assistText
        , android.widget.TextView finaleFlagText
        , android.widget.ImageView teamIconsImage
        , android.widget.ImageView flagImage
        , android.widget.ImageView leftLogoImage
        , android.widget.TextView leftScoreText
        , android.widget.ImageView rightLogoImage
        , android.widget.TextView titleText
        , android.widget.TextView playerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rightScoreText = rightScoreText;
        this.teamIconsImage = teamIconsImage;
        this.flagImage = flagImage;
        this.leftLogoImage = leftLogoImage;
        this.leftScoreText = leftScoreText;
        this.rightLogoImage = rightLogoImage;
        this.titleText = titleText;
        this.playerText = playerText;
    }
}
