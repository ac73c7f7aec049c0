/*
 * Abstract base for a team filter tag: one label view, plus the team and click listener that the
 * generated subclass stores and binds into it.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.schedule.Team;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ViewFilterTagTeamBinding extends ViewDataBinding {
    protected Team mTeam;

    protected ItemClickListener mListener;

    public final TextView labelView;

    protected ViewFilterTagTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
    }
}
