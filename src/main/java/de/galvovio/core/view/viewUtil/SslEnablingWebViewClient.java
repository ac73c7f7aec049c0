package de.galvovio.core.view.viewUtil;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import de.galvovio.core.util.L;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SslEnablingWebViewClient extends WebViewClient {

   /**
    * This flag is static, so one SSL error in any instance moves every instance onto the OkHttp
    * path. Nothing here ever resets it.
    */
   private static boolean sslErrorSeen = false;

   @Nullable
   private final IWebViewListener listener;
   @Nullable
   private OkHttpClient client;

   public SslEnablingWebViewClient(@NonNull Context activity, @Nullable final IWebViewListener listener) {
      super();
      this.listener = listener;
   }

   private boolean hasSslError() {
      return sslErrorSeen;
   }

   /**
    * Callback Method of the WebViewClient.
    *
    * @param view
    *       A reference to the web view which will load the page
    * @param url
    *       The page to be loaded
    */
   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      if (listener != null) {
         // Reports the WebView's back-navigation state after every finished page.
         listener.setCanGoBack(view.canGoBack());
      }
   }

   /**
    * Callback Method of the WebViewClient.
    *
    * @param view
    *       A reference to the web view which will load the page
    * @param url
    *       The page to be loaded
    * @param favicon
    *       The web page's favicon
    */
   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      if (listener != null && listener.getPageUrl() != null && !url.equals(listener.getPageUrl())) {
         // Entering a new page
         listener.setCanGoBack(true);
         listener.setCanGoBack(false);
      }
      super.onPageStarted(view, url, favicon);
   }

   /**
    * Callback Method of the WebViewClient.
    */
   @Override
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      // Both onReceivedError overloads report failure in the same way. This one is called on older
      // platforms, the other from API 23 on.
      if (listener != null) {
         listener.onLoadFailed();
      }
   }

   /**
    * Callback Method of the WebViewClient.
    */
   @TargetApi(android.os.Build.VERSION_CODES.M)
   @Override
   public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      if (listener != null && request.isForMainFrame()) {
         listener.onLoadFailed();
      }
   }

   @Override
   @CallSuper
   public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Set before cancelling, so later shouldInterceptRequest calls from any instance take the
      // OkHttp branch. Overriding subclasses must call super to keep this.
      sslErrorSeen = true;
      L.error(this, "SSL ERROR: " + error);
      L.error(this, "Loading can not continue.");
      // Stops the current load instead of proceeding.
      handler.cancel();
   }

   @Override
   @CallSuper
   public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      if (hasSslError()) {
         Request.Builder builder = new Request.Builder();
         builder.url(url);
         Request request = builder.build();
         try {
            // Created on first use, then reused for every later request of this instance.
            if (client == null) {
               client = new OkHttpClient();
            }
            // A blocking call. WebView invokes shouldInterceptRequest off the UI thread.
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            String contentType = response.header("Content-Type", "text/html");
            MediaType mediaType = response.body().contentType();
            // When isSuccessful() is true and the body has a media type, the header value is replaced by
            // type() + "/" + subtype() of the body's media type.
            if (response.isSuccessful() && mediaType != null) {
               contentType = mediaType.type() + "/" + mediaType.subtype();
            }
            String charset = mediaType != null && mediaType.charset() != null ? mediaType.charset().name() : "UTF-8";
            return new WebResourceResponse(contentType, charset, response.body()
                  .byteStream());
         } catch (IOException exception) {
            L.exception(exception, "okHttp request failed: ");
            // Returning null lets the WebView load the resource itself.
            return null;
         }
      } else {
         // Until an SSL error has been seen, requests get default handling.
         return super.shouldInterceptRequest(view, url);
      }
   }

   /**
    * getPageUrl may return null, in which case onPageStarted skips its URL comparison.
    */
   public interface IWebViewListener {
      String getPageUrl();

      void onLoadFailed();

      void setCanGoBack(boolean canGoBack);
   }
}
