package de.galvovio.core.view.viewUtil;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the target values of a view animation and runs them with the view's
 * ViewPropertyAnimator. then() chains a second step that runs once this one has ended.
 */
public class AndroidAnimationBuilder {

    /**
     * An action run on the animated view when the animation starts or ends.
     */
    public interface ViewAction {
        void run(@NonNull View view);
    }

    private final View view;
    private final AndroidAnimationBuilder previous;
    private AndroidAnimationBuilder next;
    private long duration = -1;
    private long startDelay;
    private Float alpha, scaleX, scaleY, translationX, translationY;
    private TimeInterpolator interpolator;
    private boolean withLayer;
    private final List<ViewAction> startActions = new ArrayList<>();
    private final List<ViewAction> endActions = new ArrayList<>();

    public AndroidAnimationBuilder(@NonNull View view) {
        this(view, null);
    }

    private AndroidAnimationBuilder(@NonNull View view, AndroidAnimationBuilder previous) {
        this.view = view;
        this.previous = previous;
    }

    public AndroidAnimationBuilder duration(long millis) {
        duration = millis;
        return this;
    }

    public AndroidAnimationBuilder setDuration(long millis) {
        return duration(millis);
    }

    public AndroidAnimationBuilder delay(long millis) {
        startDelay = millis;
        return this;
    }

    public AndroidAnimationBuilder setStartDelay(long millis) {
        return delay(millis);
    }

    public AndroidAnimationBuilder alpha(float value) {
        alpha = value;
        return this;
    }

    public AndroidAnimationBuilder setAlpha(float value) {
        return alpha(value);
    }

    public AndroidAnimationBuilder scaleX(float value) {
        scaleX = value;
        return this;
    }

    public AndroidAnimationBuilder setScaleX(float value) {
        return scaleX(value);
    }

    public AndroidAnimationBuilder scaleY(float value) {
        scaleY = value;
        return this;
    }

    public AndroidAnimationBuilder setScaleY(float value) {
        return scaleY(value);
    }

    public AndroidAnimationBuilder translationX(float value) {
        translationX = value;
        return this;
    }

    public AndroidAnimationBuilder setTargetTranslationX(float value) {
        return translationX(value);
    }

    public AndroidAnimationBuilder translationY(float value) {
        translationY = value;
        return this;
    }

    public AndroidAnimationBuilder setTargetTranslationY(float value) {
        return translationY(value);
    }

    /**
     * Animates the view back to no translation, full scale and full opacity.
     */
    public AndroidAnimationBuilder resetTransformation() {
        return translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).alpha(1f);
    }

    public AndroidAnimationBuilder resetToOriginal() {
        return resetTransformation();
    }

    public AndroidAnimationBuilder prepare() {
        return resetTransformation();
    }

    public AndroidAnimationBuilder decelerate() {
        interpolator = new DecelerateInterpolator();
        return this;
    }

    public AndroidAnimationBuilder accelerate() {
        interpolator = new AccelerateInterpolator();
        return this;
    }

    public AndroidAnimationBuilder withOvershoot() {
        interpolator = new OvershootInterpolator();
        return this;
    }

    /**
     * A property animation leaves the view at its end values, so the end state is kept as it is.
     */
    public AndroidAnimationBuilder setFillAfter() {
        return this;
    }

    public AndroidAnimationBuilder ease() {
        interpolator = new AccelerateDecelerateInterpolator();
        return this;
    }

    public AndroidAnimationBuilder withLayer(boolean enabled) {
        withLayer = enabled;
        return this;
    }

    public AndroidAnimationBuilder withStartAction(@NonNull ViewAction action) {
        startActions.add(action);
        return this;
    }

    public AndroidAnimationBuilder onStart(@NonNull ViewAction action) {
        return withStartAction(action);
    }

    public AndroidAnimationBuilder withEndAction(@NonNull ViewAction action) {
        endActions.add(action);
        return this;
    }

    public AndroidAnimationBuilder onEnd(@NonNull ViewAction action) {
        return withEndAction(action);
    }

    /**
     * Returns the next step on the same view; it runs once this step has ended.
     */
    public AndroidAnimationBuilder then() {
        next = new AndroidAnimationBuilder(view, this);
        return next;
    }

    /**
     * Starts the chain from its first step.
     */
    public void start() {
        if (previous != null) {
            previous.start();
        } else {
            run();
        }
    }

    /**
     * Start actions run after the delay, right before the target values are taken, so a start
     * position they set is the one the animation leaves from.
     */
    private void run() {
        if (startDelay > 0) {
            view.postDelayed(this::animate, startDelay);
        } else {
            animate();
        }
    }

    private void animate() {
        for (ViewAction action : startActions) action.run(view);
        ViewPropertyAnimator animator = view.animate();
        if (duration >= 0) animator.setDuration(duration);
        if (interpolator != null) animator.setInterpolator(interpolator);
        if (withLayer) animator.withLayer();
        if (alpha != null) animator.alpha(alpha);
        if (scaleX != null) animator.scaleX(scaleX);
        if (scaleY != null) animator.scaleY(scaleY);
        if (translationX != null) animator.translationX(translationX);
        if (translationY != null) animator.translationY(translationY);
        animator.withEndAction(() -> {
            for (ViewAction action : endActions) action.run(view);
            if (next != null) next.run();
        });
        animator.start();
    }
}
