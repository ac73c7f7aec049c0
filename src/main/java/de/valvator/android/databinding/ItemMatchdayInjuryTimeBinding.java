/*
 * Base type for the injury-time row binding. It keeps a bindable InjuryTime and exposes the
 * progress bar and time text views, which are set once in the constructor.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class ItemMatchdayInjuryTimeBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected de.valvator.android.data.model.matchday.stream.InjuryTime mInjuryTime;

    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView timeText;

    /**
     * The subclass passes in views already cast from its bindings array, and only the progress bar
     * and time text are stored.
     */
    protected ItemMatchdayInjuryTimeBinding(Object bindingComponent, View root, int localFieldCount
        , de.valvator.android.views.BvbRotatedTextView rotatedText
        , android.widget.ProgressBar progressBar
        , android.widget.TextView timeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.timeText = timeText;
    }
}
