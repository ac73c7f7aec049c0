/*
 * Abstract base that holds two bindable inputs, a Boolean and a Possession, and exposes the
 * percentage text and the progress bar; the concrete subclass supplies the views and the setters
 * that fill both fields.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.Possession;

public abstract class ItemMatchdayBallPossessionBinding extends ViewDataBinding {
    @Bindable
    protected Boolean mVisible;
    @Bindable
    protected Possession mPossession;
    @NonNull
    public final TextView percentageView;
    @NonNull
    public final ProgressBar progressBar;

    protected ItemMatchdayBallPossessionBinding(Object bindingComponent, View root, int localFieldCount,
            TextView guidelineView, TextView percentageView, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.percentageView = percentageView;
        this.progressBar = progressBar;
    }
}
