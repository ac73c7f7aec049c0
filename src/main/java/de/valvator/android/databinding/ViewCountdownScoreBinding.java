/*
 * Abstract base for the countdown score binding. It holds the separator and countdown text views
 * plus four nullable inputs, and leaves the setters to the generated subclass, which unboxes null
 * inputs to 0 or false before binding.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewCountdownScoreBinding extends ViewDataBinding {
    public final View separator;

    public final TextView countdownText;

    protected Integer mMinutes;

    protected Boolean mEnabled;

    protected Boolean mHighlighted;

    protected Integer mSeconds;

    protected ViewCountdownScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View separator, TextView countdownText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.countdownText = countdownText;
    }

    public abstract void setMinutes(Integer minutes);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setHighlighted(Boolean highlighted);

    public abstract void setSeconds(Integer seconds);
}
