package de.galvovio.core.view.customViews.fabMenu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A button of a floating action menu; its selected state drives its selector background.
 */
public class FloatingActionMenuButton extends AppCompatImageButton {

    public FloatingActionMenuButton(Context context) {
        super(context);
    }

    public FloatingActionMenuButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
