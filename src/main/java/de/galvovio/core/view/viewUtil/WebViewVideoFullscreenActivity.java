/*
 * Plays HTML passed in the "video" intent extra inside a full-screen, untitled activity. The
 * WebView gets JavaScript and playback without a user gesture, starts with an
 * SslEnablingWebViewClient that has no listener, and, when the extra is present, switches to a
 * client that clicks the WebView once the page finishes.
 */
package de.galvovio.core.view.viewUtil;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import de.galvovio.core.R;

public class WebViewVideoFullscreenActivity extends AppCompatActivity {

    WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.e);
        webView = findViewById(R.id.g0);


        // A color of 0 is fully transparent, so the window itself draws nothing behind the
        // WebView.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        String data = getIntent().getStringExtra("video");
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setSaveFormData(true);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.setWebViewClient(new SslEnablingWebViewClient(this, null));

            // Without the extra, nothing is loaded and the SSL client stays installed. With it,
            // the HTML loads with a null base URL and history URL, and the click-on-finish client
            // replaces the SSL client.
            if (data != null) {
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        webView.performClick();
                    }
                });
            }
        }
    }
}
