/*
 * View binding for the YouTube video layout. inflate always inflates without attaching, optionally
 * adds the root to the parent itself, and then calls bind to look up the YouTubePlayerView by id.
 * The root must be a ConstraintLayout, and a missing player view ends in a NullPointerException
 * that names the resource.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import de.valvator.android.R;

public final class FragmentYoutubeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YouTubePlayerView youTubePlayerView;

  private FragmentYoutubeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull YouTubePlayerView youTubePlayerView) {
    this.rootView = rootView;
    this.youTubePlayerView = youTubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; with attachToParent true, parent must not be null or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYoutubeVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left only when the lookup fails, falling through to the error; on
    // success it returns from inside the block.
    missingId: {
      id = R.id.you_tube_player_view;
      YouTubePlayerView youTubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youTubePlayerView == null) {
        break missingId;
      }

      return new FragmentYoutubeVideoBinding((ConstraintLayout) rootView, youTubePlayerView);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
