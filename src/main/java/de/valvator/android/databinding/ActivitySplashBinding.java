/*
 * Binds the activity_splash layout, a FrameLayout root with four required children, into one
 * immutable holder. The inflate overloads only create the root view and delegate to bind. bind
 * resolves the children one by one and either returns a complete binding or throws a
 * NullPointerException carrying the resource name of the first id it could not find.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.valvator.android.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBackendContentContainer;

  @NonNull
  public final ImageView ivDefaultSplashScreen;

  @NonNull
  public final AppCompatImageView splashImageView;

  @NonNull
  public final VideoView splashVideoView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clBackendContentContainer, @NonNull ImageView ivDefaultSplashScreen, @NonNull AppCompatImageView splashImageView, @NonNull VideoView splashVideoView) {
    this.rootView = rootView;
    this.clBackendContentContainer = clBackendContentContainer;
    this.ivDefaultSplashScreen = ivDefaultSplashScreen;
    this.splashImageView = splashImageView;
    this.splashVideoView = splashVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout's root because attachToRoot is false. Attaching is done by
    // hand afterwards, so bind never receives the parent by mistake.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If splash_image_view is absent, for example, id still holds that
    // id when the block breaks, and the exception reports its name even if splash_video_view is
    // missing too.
    missingId: {
      id = R.id.cl_backend_content_container;
      ConstraintLayout clBackendContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBackendContentContainer == null) {
        break missingId;
      }

      id = R.id.iv_default_splash_screen;
      ImageView ivDefaultSplashScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultSplashScreen == null) {
        break missingId;
      }

      id = R.id.splash_image_view;
      AppCompatImageView splashImageView = ViewBindings.findChildViewById(rootView, id);
      if (splashImageView == null) {
        break missingId;
      }

      id = R.id.splash_video_view;
      VideoView splashVideoView = ViewBindings.findChildViewById(rootView, id);
      if (splashVideoView == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, clBackendContentContainer, ivDefaultSplashScreen, splashImageView, splashVideoView);
    }
    // Reached only by a break, that is, when some required child was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
