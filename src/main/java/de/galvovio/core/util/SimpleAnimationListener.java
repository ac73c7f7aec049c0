package de.galvovio.core.util;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener whose callbacks all do nothing, so a caller overrides only the ones it
 * needs (the framework's AnimatorListenerAdapter does that work).
 */
public abstract class SimpleAnimationListener extends AnimatorListenerAdapter {
}
