/*
 * Abstract base that holds the bindable Attendance and exposes figureView to callers; the concrete
 * subclass supplies the views and fills the field.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.Attendance;

// A view binding for presenting the attendance of a match.
public abstract class ItemMatchdayAttendanceBinding extends ViewDataBinding {
    @Bindable
    protected Attendance mAttendance;
    @NonNull
    public final TextView figureView;

    protected ItemMatchdayAttendanceBinding(Object bindingComponent, View root, int localFieldCount,
            TextView figureView, TextView guidelineView) {
        super(bindingComponent, root, localFieldCount);
        this.figureView = figureView;
    }
}
