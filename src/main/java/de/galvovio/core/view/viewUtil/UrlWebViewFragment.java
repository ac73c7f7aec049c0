/*
 * Web view fragment that takes its URL and a title string resource from its arguments, exposes
 * both to the base WebViewFragment, and records a tracking path named after the title when the
 * page becomes active.
 */
package de.galvovio.core.view.viewUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.util.tracking.EbAnalyticsTracking;

public class UrlWebViewFragment extends WebViewFragment {

   private String url;
   private String title;

   @NonNull
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Arguments must be set before the view is created. A missing URL falls back to an empty
      // string.
      this.url = getArguments().getString("extra_url", "");
      // The title is read as a string resource id, which has no default here, so a missing key
      // yields id 0.
      this.title = getString(getArguments().getInt("extra_title"));
      return super.onCreateView(inflater, container, savedInstanceState);
   }

   @Override
   protected void onPageActive() {
      // Tracking is skipped without a title. A title of "Help" records the path "/Help".
      if (title != null) {
         EbAnalyticsTracking.getTrackingMap()
               .normalPath("/" + title);
      }
   }

   @Nullable
   @Override
   protected String getTitle() {
      return title;
   }

   @Nullable
   @Override
   protected String getUrl() {
      return url;
   }

}
