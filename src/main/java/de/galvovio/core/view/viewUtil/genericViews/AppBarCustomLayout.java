/*
 * Wraps an inflated toolbar layout in an AppBarLayout, exposing a left button, a right button, a
 * title text and a center icon through getters and null-checked setters. The constructor reads the
 * styled attributes first, because applyDefaults needs the toolbar color and the alignment flag
 * they set. The defaults show both buttons with an empty title, and a layout transition attached
 * afterwards animates later visibility changes. A hidden left button is GONE, while
 * setRightButtonVisible(false) makes the right button INVISIBLE, keeping its space.
 */
package de.galvovio.core.view.viewUtil.genericViews;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;

import de.galvovio.core.R;
import de.galvovio.core.util.L;
import de.galvovio.core.util.Util;

public class AppBarCustomLayout extends AppBarLayout {

    Toolbar toolbar;
    View rightButtonLayout;
    AppCompatImageView rightButtonImageView;
    View leftButton;
    AppCompatImageView leftButtonImageView;
    TextView toolbarTitle;
    ImageView toolbarCenterIcon;
    RelativeLayout textContainer;
    @ColorInt
    protected int toolbarColor;
    private boolean textAlignedToButtons;

    /**
     * The layout transition is attached after applyDefaults, so the default visibility changes are
     * not animated.
     */
    public AppBarCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        inflate(context, R.layout.N, this);
        toolbar = findViewById(R.id.R4);
        rightButtonLayout = findViewById(R.id.W4);
        rightButtonImageView = findViewById(R.id.V4);
        leftButton = findViewById(R.id.U4);
        leftButtonImageView = findViewById(R.id.T4);
        toolbarTitle = findViewById(R.id.X4);
        toolbarCenterIcon = findViewById(R.id.S4);
        textContainer = findViewById(R.id.P4);
        applyDefaults();
        setLayoutTransition(new LayoutTransition());
    }

    /**
     * When alignment is on, the text container is constrained to sit between the left and right
     * buttons. These rules only work inside a RelativeLayout, which is why the parent is checked
     * first.
     */
    protected void applyDefaults() {
        toolbar.setBackgroundColor(toolbarColor);
        this.setRightButtonVisible(true);
        setLeftButtonVisible(true);
        setTitleText("");
        if ((textAlignedToButtons) && (textContainer.getParent() instanceof RelativeLayout)) {
            RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) textContainer.getLayoutParams();
            relParams.addRule(RelativeLayout.START_OF, rightButtonLayout.getId());
            relParams.addRule(RelativeLayout.END_OF, leftButton.getId());
            textContainer.setLayoutParams(relParams);
        }
    }

    /**
     * Both INVISIBLE and GONE count as not visible; WebViewFragment uses this to decide whether
     * back goes through the WebView history.
     */
    public boolean isLeftButtonVisible() {
        return (leftButton.getVisibility() == VISIBLE);
    }

    /**
     * If the array is null, toolbarColor stays 0 and alignment stays off. The color falls back to
     * a color resource when the attribute is absent, and the TypedArray is recycled after reading,
     * as the framework requires.
     */
    protected void readAttributes(final AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.a);
        if (a == null) {
            return;
        }

        int defaultToolbarColor = ContextCompat.getColor(getContext(), R.color.f);
        toolbarColor = a.getColor(R.styleable.a_toolbarColor, defaultToolbarColor);
        textAlignedToButtons = a.getBoolean(R.styleable.a_textAlignedToButtons, false);

        a.recycle();
    }

    public View getLeftButton() {
        return leftButton;
    }

    public AppCompatImageView getLeftButtonImageView() {
        return leftButtonImageView;
    }

    public View getRightBtnLayout() {
        return rightButtonLayout;
    }

    public AppCompatImageView getRightButtonImageView() {
        return rightButtonImageView;
    }

    public RelativeLayout getTextContainer() {
        return textContainer;
    }

    public ImageView getToolbarCenterIcon() {
        return toolbarCenterIcon;
    }

    public TextView getToolbarTitleTextView() {
        return toolbarTitle;
    }

    /**
     * Sets the toolbar's height in pixels, not the height of the whole bar; the toolbar's layout
     * params must be margin params.
     */
    public void setHeight(int height) {
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        params.height = height;
        toolbar.setLayoutParams(params);
    }

    /**
     * None of the shown methods makes the title visible again, so setTitleText after this only
     * changes hidden text.
     */
    public void setIconModeEnabledWithIcon(@DrawableRes int iconRes) {
        toolbarCenterIcon.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.GONE);
        toolbarCenterIcon.setImageResource(iconRes);
    }

    /**
     * Unlike setLeftButtonVisible, this also toggles the clickable and enabled state.
     */
    public void setLeftButtonEnabled(boolean isEnabled) {
        if (leftButton != null) {
            leftButton.setVisibility(isEnabled ? VISIBLE : GONE);
            leftButton.setClickable(isEnabled);
            leftButton.setEnabled(isEnabled);
        }
    }

    public void setLeftButtonImageWithResourceId(@DrawableRes int resId) {
        if (leftButtonImageView != null) {
            leftButtonImageView.setImageResource(resId);
        }
    }

    public void setLeftButtonVisible(boolean state) {
        if (leftButton != null) {
            leftButton.setVisibility(state ? VISIBLE : View.GONE);
        }
    }

    /**
     * Disabling uses GONE, which frees the space, whereas setRightButtonVisible(false) uses
     * INVISIBLE.
     */
    public void setRightButtonEnabled(boolean isEnabled) {
        if (rightButtonLayout != null) {
            rightButtonLayout.setVisibility(isEnabled ? VISIBLE : GONE);
            rightButtonLayout.setClickable(isEnabled);
            rightButtonLayout.setEnabled(isEnabled);
        }
    }

    public void setRightButtonImageResourcedId(@DrawableRes int resId) {
        if (rightButtonImageView != null) {
            rightButtonImageView.setImageResource(resId);
        } else {
            L.warn("No right button ImageView set, rethink your code");
        }
    }

    /**
     * The listener goes on the image view rather than the surrounding layout, and the button is
     * made visible; without an image view, nothing changes.
     */
    public void setRightButtonShare(@NonNull OnClickListener onClickListener) {
        if (rightButtonImageView != null) {
            rightButtonImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.v));
            setRightButtonVisible(true);
            rightButtonImageView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Hiding keeps the layout space and stops the layout from taking clicks; the enabled state is
     * left as it was.
     */
    public void setRightButtonVisible(boolean state) {
        if (rightButtonLayout != null) {
            rightButtonLayout.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
            rightButtonLayout.setClickable(state);
        } else {
            L.warn("No right button layout set, rethink your code");
        }
    }

    public void setTitleText(@StringRes int titleId) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(titleId);
        }
    }

    public void setTitleText(String title) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(Util.orEmpty(title));
        }
    }

    public void setTitleTextSize(int sp) {
        if (toolbarTitle != null) {
            toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    /**
     * Overrides the color read from the attributes in the constructor.
     */
    public void setToolbarTintColor(int toolbarTintColor) {
        this.toolbarColor = toolbarTintColor;
        toolbar.setBackgroundColor(this.toolbarColor);
    }
}
