/*
 * Shows five image buttons, each tagged with a stream item type, that pass taps to a delegate and
 * are tinted by whether their type is enabled in the activities stream. setUp must be called
 * first: it stores the delegate, builds the button array, tags each button with its type and
 * restores that type's filter, then calls refreshSelection. refreshSelection walks the same array,
 * so calling it again later re-reads the stream and updates selection and tints.
 */
package de.galvovio.core.view.viewUtil.genericViews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.ActivitiesStreamData;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.util.L;

public class CustomFilterBar extends LinearLayout {
    // members
    ImageButton firstButton, secondButton, thirdButton, fourthButton, fifthButton;
    private ImageButton[] filterButtons;
    private @Nullable ICustomFilterBarDelegate delegate;
    /**
     * Resolved once in the constructor; activeColor is used for selected buttons and inactiveColor
     * for all others.
     */
    private final int activeColor, inactiveColor;

    public interface ICustomFilterBarDelegate {
        void onFilterSelected(StreamItemModel.StreamItemType type);
    }

    // LifeCycle
    public CustomFilterBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // inflate view
        inflate(context, R.layout.K, this);

        // bind outlets
        firstButton = findViewById(R.id.A);
        secondButton = findViewById(R.id.x);
        thirdButton = findViewById(R.id.z);
        fourthButton = findViewById(R.id.y);
        fifthButton = findViewById(R.id.B);

        // forward taps to the delegate
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before setUp has stored a delegate are only logged and
                // otherwise dropped.
                if (delegate == null) {
                    L.logInfo(this, "No delegate found to pass the tap on to. Did you forget to call 'setUp'?");
                    return;
                }
                // The tag is the filter type that setupButtons stored on this button, so the cast
                // works only after setupButtons has run.
                delegate.onFilterSelected((StreamItemModel.StreamItemType)v.getTag());
            }
        };
        firstButton.setOnClickListener(listener);
        secondButton.setOnClickListener(listener);
        thirdButton.setOnClickListener(listener);
        fourthButton.setOnClickListener(listener);
        fifthButton.setOnClickListener(listener);

        // find colors
        inactiveColor = ContextCompat.getColor(context, R.color.g);
        activeColor = ContextCompat.getColor(context, R.color.K);
    }

    // Methods
    private void updateButtonTint(ImageButton activeButton) {
        int buttonColor = activeButton.isSelected() ? activeColor : inactiveColor;
        // The tint goes to every TextView and ImageButton in the button's parent layout, so a
        // label sitting beside the button changes colour with it.
        tintChildren((LinearLayout)activeButton.getParent(), buttonColor);
    }

    /**
     * The filters are read by index, one for each of the five buttons, so the array needs at least
     * five entries; further entries are ignored and fewer throw ArrayIndexOutOfBoundsException.
     */
    private void setupButtons(@NonNull StreamItemModel.StreamItemType[] filters) {
        // All filter buttons in order as they appear
        filterButtons = new ImageButton[]{
                firstButton,
                secondButton,
                thirdButton,
                fourthButton,
                fifthButton
        };

        // Update filter states
        ActivitiesStreamData activitiesStream = Data.getActivitiesStream();
        for (int i = 0; i < filterButtons.length; i++) {
            filterButtons[i].setTag(filters[i]);
            // Each type's filter is restored in the stream before refreshSelection asks
            // isTypeEnabled for it.
            activitiesStream.restoreFilter(filters[i]);
        }

        // update active filters from Data Provider
        refreshSelection();
    }

    private void tintChildren(LinearLayout parent, int color) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView) {
                setTextTint(color, (TextView) child);
            }
            // The two checks are independent, so a child that is neither a TextView nor an
            // ImageButton keeps its colour.
            if (child instanceof ImageButton) {
                setButtonTint(color, (ImageButton) child);
            }
        }
    }

    public void setButtonTint(int color, ImageButton button) {
        button.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setTextTint(int color, TextView textView) {
        textView.setTextColor(color);
    }

    public void setUp(@NonNull ICustomFilterBarDelegate delegate, @NonNull StreamItemModel.StreamItemType[] filters) {
        this.delegate = delegate;
        setupButtons(filters);
    }

    public void refreshSelection() {
        ActivitiesStreamData activitiesStream = Data.getActivitiesStream();
        for (ImageButton filterButton : filterButtons) {
            // Selection is set before updateButtonTint because that method chooses the colour from
            // isSelected.
            filterButton.setSelected(activitiesStream.isTypeEnabled((StreamItemModel.StreamItemType) filterButton.getTag()));
            updateButtonTint(filterButton);
        }
    }
}
