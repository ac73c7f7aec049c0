package com.quasatia.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.quasatia.sdk.QuasatiaPaths;
import com.quasatia.sdk.QuasatiaSDKFactory;
import com.quasatia.sdk.QuasatiaSDKImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class OverlayManager {

    public static View alertView;
    public static View chatHeadView;
    public static View chatHeadIcon;

    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) ((float)dp * density);
    }

    private static View createContentView(final Context context, final Pressage p) {

        final Handler handler = new Handler( Looper.getMainLooper() );

        View layout;
        if ( p.source != null && ( p.source.startsWith("http://") || p.source.startsWith("https://") || p.source.endsWith(".zip") ) ) {
            String webAddress = p.source;
            if (p.source.endsWith(".zip")){
                String path = QuasatiaPaths.getChannelCachePath(context, p.appId);
                webAddress = "file://" + path + "/" + p.source.substring(0, p.source.length()-4) + "/index.html";
                if ( p.query != null ) {
                    webAddress += "?" + p.query;
                }
            }

            LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            layout = (FrameLayout) inflater.inflate( context.getResources().getIdentifier("web_player", "layout", context.getPackageName()), null );

            if ( p.source.startsWith("http://") || p.source.startsWith("https://") ){
                View touchv = layout.findViewById(context.getResources().getIdentifier("touchView", "id", context.getPackageName()));
                touchv.setLayoutParams(new FrameLayout.LayoutParams(dpToPx(35),dpToPx(35)));
            }

            try {
                final ImageView pi = (ImageView) layout.findViewById(context.getResources().getIdentifier("progress_indicator", "id", context.getPackageName()));
                pi.setImageResource(context.getResources().getIdentifier("placeholder", "drawable", context.getPackageName()));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pi.setVisibility(View.GONE);
                    }
                }, 2500);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                ImageView button = (ImageView) layout.findViewById(context.getResources().getIdentifier("frame", "id", context.getPackageName()));
                GradientDrawable imgShape = (GradientDrawable) button.getDrawable();
                imgShape.setStroke(dpToPx(5), Color.parseColor("#102029"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                ImageView button = (ImageView) layout.findViewById(context.getResources().getIdentifier("logo", "id", context.getPackageName()));
                button.setImageResource(context.getResources().getIdentifier("app_logo", "drawable", context.getPackageName()));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            WebView wv = ((WebView) layout.findViewById(context.getResources().getIdentifier("webView", "id", context.getPackageName())));
            wv.getSettings().setAllowFileAccess(true);
            wv.getSettings().setJavaScriptEnabled(true);
            wv.setBackgroundColor(Color.WHITE);
            wv.loadUrl( webAddress );

        } else {
            String fn = findAnimationUrl( context, p );
            if ( fn == null ) {
                return null;
            }
            ImageView iv = new ImageView( context );
            layout = iv;
            try {
                RequestManager glide = Glide.with( context );
                try {
                    if ( fn.endsWith(".gif") ) {
                        glide.asGif().load( Uri.parse(fn) ).into( iv );
                    } else {
                        glide.asBitmap().load( Uri.parse(fn) ).into( iv );
                    }
                } catch ( Throwable ex ) {
                    ex.printStackTrace();
                    EventLogger.logError( context, "error_createNotification_1", p, ex, true );
                    glide.asGif().load( context.getResources().getIdentifier("default_logo", "raw", context.getPackageName() ) ).into( iv );
                }
            } catch ( Throwable ex ) {
                ex.printStackTrace();
                EventLogger.logError( context, "error_createNotification_12", p, ex, true );
            }
        }
        return layout;
    }

    private static File getTempDir( Context context ) {
        File tmpDir = new File( QuasatiaPaths.getBaseDirPath(context), "temp" );
        tmpDir = new File( tmpDir, "press_tmp_ch" );
        return tmpDir;
    }

    private static void addViewToManager( Context context, View view, ViewManager viewManager ) {
        if ( viewManager != null ) {
            viewManager.addView(view, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
        } else {
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            String notificationType = ((QuasatiaSDKImpl) QuasatiaSDKFactory.getInstance()).resolveType( context );
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowTypes.getOverlayType( context, true ),
                    "direct".equals( notificationType )
                            ? LayoutParams.FLAG_SHOW_WHEN_LOCKED | LayoutParams.FLAG_DISMISS_KEYGUARD | LayoutParams.FLAG_TURN_SCREEN_ON | LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_FULLSCREEN
                            : LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSLUCENT);
            wm.addView( view, lp );
        }
    }

    public static void showChatHead( final Context context, final Pressage p, boolean canShowOnLockScreen ) {
        PressageManager.getAppId( context, p );
        PressageManager.getAppKey( context, p );

        hideChatHead( context );

        final View buv = createContentView( context, p );
        if ( buv == null ) {
            return;
        }

        Point screenSize = getScreenSize( context );
        final int screenWidth = screenSize.x;
        final int screenHeight = screenSize.y;

        final WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        float bubbleSize = ( ( (float) screenWidth ) / 5f * ( p.compact ? 1.5f : 2f ) ) * 1.15f;

        final ImageView dropbox = new ImageView( context );
        int dropboxDrawable = context.getResources().getIdentifier("drop_pressage", "drawable", context.getPackageName());
        if ( dropboxDrawable==0 ) {
            dropboxDrawable = context.getResources().getIdentifier("bubi_x", "drawable", context.getPackageName());
        }
        dropbox.setImageResource( dropboxDrawable );
        final int dropboxSize = (int) ( bubbleSize * 0.65 );
        final WindowManager.LayoutParams dropParams = new WindowManager.LayoutParams(
                dropboxSize,
                dropboxSize,
                screenWidth / 2 - dropboxSize / 2,
                (int)( screenHeight + dropboxSize * 1.5 ),
                WindowTypes.getOverlayType( context, canShowOnLockScreen ),
                LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);

        dropParams.gravity = Gravity.TOP | Gravity.LEFT;
        wm.addView(dropbox, dropParams);

        dropbox.setVisibility( View.GONE );
        final SpringSystem springSystem = SpringSystem.create();
        final Spring spring = springSystem.createSpring();
        spring.setCurrentValue(0);
        final int startY = (int)(screenHeight - dropboxSize);
        final int endY = (int)(screenHeight - dropboxSize * 1.5);
        spring.addListener(new SpringListener() {
            @Override
            public void onSpringUpdate(Spring s) {
                try {
                    dropbox.setVisibility( View.VISIBLE );
                    double val = s.getCurrentValue();
                    dropParams.y = (int) SpringUtil.mapValueFromRangeToRange( val, 0, 1, startY, endY );
                    ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout( dropbox, dropParams );
                } catch (Throwable ex) {
                }
            }

            @Override
            public void onSpringActivate(Spring s) {

            }

            @Override
            public void onSpringEndStateChange(Spring s) {

            }

            @Override
            public void onSpringAtRest(Spring s) {
                try {
                    double val = s.getCurrentValue();
                    if ( val == 0 ) {
                        dropbox.setVisibility( View.GONE );
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();

                }
            }
        });

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                (int) bubbleSize,
                (int) bubbleSize,
                (int) (screenWidth - bubbleSize),
                (int) (screenHeight / 2 - bubbleSize),
                WindowTypes.getOverlayType( context, canShowOnLockScreen ),
                LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.TOP | Gravity.LEFT;
        wm.addView(buv, params);

        final ChatHeadLabel label = new ChatHeadLabel();
        if ( !p.compact ){
            label.label = new TextView(context);
            label.label.setTextColor(Color.WHITE);
            label.label.setShadowLayer(1f, 0, 0, Color.BLACK);
            Typeface bariol = Typeface.createFromAsset( context.getAssets(), "font/Bariol_Bold_Italic.otf");
            label.label.setTypeface(bariol);
            // height of current screen / 960 * 32
            float textSize = screenHeight / 960f * 32f;
            label.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            String addressName = ContactNames.resolve( context, p.title );
            if ( "".equals( addressName ) ) {
                addressName = p.title;
            }
            label.label.setText(addressName);
            if( bubbleSize > label.label.getPaint().measureText( addressName ) ) {
                label.label.setGravity( Gravity.CENTER );
            } else {
                label.label.setMaxLines(1);
                label.label.setSelected(true);
                label.label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                label.label.setFocusable(true);
                label.label.setSingleLine(true);
                label.label.setFocusableInTouchMode(true);
                label.label.setMarqueeRepeatLimit(-1);
            }

            label.labelParams = new WindowManager.LayoutParams(
                    (int)bubbleSize,
                    (int)(textSize * 1.5f),
                    (int)( screenWidth - bubbleSize ),
                    (int)(screenHeight / 2 - bubbleSize - textSize * 1.5f),
                    WindowTypes.getOverlayType( context, canShowOnLockScreen ),
                    LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);

            label.labelParams.gravity = Gravity.TOP | Gravity.LEFT;
            wm.addView( label.label, label.labelParams );
        }

        View chatHeadToListen = buv;
        if ( buv instanceof ViewGroup) {
            chatHeadToListen = ((ViewGroup) buv).findViewById(context.getResources().getIdentifier("touchView", "id", context.getPackageName()));
            if ( chatHeadToListen==null ) {
                chatHeadToListen = buv;
            }
        }

        chatHeadToListen.setOnTouchListener( new ChatHeadTouchListener( params, label, spring, context, buv, bubbleSize, screenWidth, screenHeight, springSystem, p, dropbox ) );

        chatHeadView = buv;
        chatHeadIcon = dropbox;

        EventLogger.logEvent(context.getApplicationContext(), "bubble_shown", p, true );
    }

    public static byte[] createThumbnail(Bitmap bitmap) {
        byte[] result = null;

        try {
            float widthOrg = bitmap.getWidth();
            float heightOrg = bitmap.getHeight();

            // the smaller side is scaled to 169 px
            float scale = widthOrg / 169f;
            float scaleHeight = heightOrg / 169f;
            if ( !(scale < scaleHeight) ) {
                scale = scaleHeight;
            }

            int width = (int) (widthOrg / scale);
            int height = (int) (heightOrg / scale);

            Bitmap bm = Bitmap.createScaledBitmap(bitmap, width, height, true);
            result = BitmapCache.getInstance().compress( bm, 80 );
            BitmapCache.getInstance().recycle(bm);

        } catch ( Exception ex ) {
            DebugLog.log("createThumb", ex );
        }

        return result;
    }

    private static String findAnimationUrl(Context context, Pressage p) {
        if (p == null) {
            return null;
        }

        try {
            if ( p.localPath != null ) {
                return "file://" + p.localPath;
            }

            String mediaBox = QuasatiaPaths.getChannelCachePath(context, p.appId);
            File animDir = new File(mediaBox);

            if (!animDir.exists()) {
                return null;
            }

            if ( p.source != null && !"".equals( p.source ) && new File( animDir, p.source ).exists() ) {
                return "file://" + QuasatiaPaths.getChannelCachePath(context, p.appId ) + "/" + p.source;
            }

            String[] candidates = animDir.list( new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if ( name.endsWith(".gif") && !"fade_anim.gif".equals( name ) && !name.startsWith("trans_") ) {
                        return true;
                    }
                    return false;
                }
            });

            if (candidates != null && candidates.length > 0) {
                return "file://" + QuasatiaPaths.getChannelCachePath(context, p.appId) + "/" + candidates[0];
            }
        } catch (Exception ex) {
            DebugLog.log("getAnimUrl", ex);
        }

        return null;
    }
    private static String findTransitionUrl(Context context, Pressage p) {
        if (p == null) {
            return null;
        }

        try {
            String mediaBox = QuasatiaPaths.getChannelCachePath(context, p.appId);
            File animDir = new File(mediaBox);

            if (!animDir.exists()) {
                return null;
            }

            if ( p.transitionFile != null && !"".equals( p.transitionFile ) && new File( animDir, "trans_" + p.transitionFile ).exists() ) {
                return "file://" + QuasatiaPaths.getChannelCachePath(context, p.appId) + "/trans_" + p.transitionFile;
            }

            String[] candidates = animDir.list( new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if ( name.endsWith(".gif") && name.startsWith("trans_") ) {
                        return true;
                    }
                    return false;
                }
            });

            if (candidates != null && candidates.length > 0) {
                return "file://" + QuasatiaPaths.getChannelCachePath(context, p.appId) + "/" + candidates[0];
            }
        } catch (Exception ex) {
            DebugLog.log("getTransitionUrl", ex);
        }

        return null;
    }

    private static void clearTempDir(Context context) {
        alertView = null;
        try {
            File tempDir = getTempDir( context );
            File[] existingFiles = tempDir.listFiles();
            for ( File f : existingFiles ){
                f.delete();
            }
            tempDir.delete();
        } catch ( Exception ex ){
        }
    }
    private static void openSecondaryWebView( final Context context, View rootView, String url, final View back ) {
        final FrameLayout wvcontainer = (FrameLayout) rootView.findViewById(context.getResources().getIdentifier("secondVWContainer", "id", context.getPackageName()));
        wvcontainer.setVisibility( View.VISIBLE );
        final WebView newWebView = new WebView( context );
        wvcontainer.addView( newWebView, -1, -1 );
        newWebView.getSettings().setAllowFileAccess(true);
        newWebView.getSettings().setJavaScriptEnabled(true);
        newWebView.clearCache(true);
        newWebView.loadUrl( url );
        newWebView.setWebViewClient( new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading( WebView wView, String url) {
                newWebView.loadUrl( url );
                return true;
            }
        } );
        back.setVisibility( View.VISIBLE );
        back.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                if ( newWebView.canGoBack() ) {
                    newWebView.goBack();
                } else {
                    wvcontainer.removeView( newWebView );
                    newWebView.destroy();
                    wvcontainer.setVisibility( View.GONE );
                    back.setVisibility( View.GONE );
                }
            }
        });

    }

    private static void closeOverlay(Context context, ViewManager viewManager, View rootView, Pressage p, byte[] thumb, boolean isInternal, JSONObject params, boolean stopService ) {
        PressageManager.getInstance().releaseResources();
        if ( viewManager == null ) {
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService( Context.WINDOW_SERVICE );
            wm.removeView( rootView );
        } else {
            viewManager.removeView( rootView );
        }

        if ( !isInternal ) {
            OverlayManager.saveToHistory( context, p, thumb, params );
        }

        AssetLoader.getInstance().storeThumb( context, p.id, thumb );

        clearTempDir( context );
        if ( stopService ) {
            PressageManager.getInstance().checkPendingPressage( context );
        }

    }

    static void saveToHistory(Context context, Pressage p, byte[] thumb, JSONObject params) {
        RenderOptions ro = new RenderOptions();
        ro.id = p.id;
        ro.pressage = p;
        ro.thumb = thumb;
        ro.status = 1;
        if ( params != null ) {
            ro.params = params;
        }
        AssetLoader.getInstance().storeRender( context, ro, p.title );
    }

    protected static void openExternalUrl( final Context ctx, final String url ){
        if ( ReadinessChecker.isBusy( ctx ) ){
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed( new Runnable() {
                @Override
                public void run() {
                    openExternalUrl( ctx, url );
                }
            }, 1000 );
            return;
        }

        Intent i = new Intent( Intent.ACTION_VIEW, Uri.parse( url ));
        i.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        ctx.startActivity( i );

    }

    static void setSpringEndValue( Spring s, double value ) {
        try {
            s.setEndValue(value);
        } catch ( Exception ex ) {
        }
    }

    public static void hideChatHead( Context context ) {
        try {
            // Remove chathead views if they exist
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService( Context.WINDOW_SERVICE );
            if ( OverlayManager.chatHeadView != null ) {
                OverlayManager.chatHeadView.setVisibility( View.GONE );
                wm.removeView(OverlayManager.chatHeadView);
            }
            if ( OverlayManager.chatHeadIcon != null ) {
                OverlayManager.chatHeadIcon.setVisibility( View.GONE );
                wm.removeView(OverlayManager.chatHeadIcon);
            }
            OverlayManager.chatHeadView = null;
            OverlayManager.chatHeadIcon = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static Point getScreenSize( Context context ) {
        Point result = new Point();

        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService( Context.WINDOW_SERVICE );
        Display display = wm.getDefaultDisplay();
        try {
            display.getSize(result);
        } catch (NoSuchMethodError ex ) {
            result.x = display.getWidth();
            result.y = display.getHeight();
        }

        return result;
    }

    public static void showHtmlAlert(final Context context, final Pressage pressage, final boolean isInternal, final RenderOptions ro, final boolean stopService, final ViewManager alertViewManager ) throws IOException {

        final Handler handler = new Handler( Looper.getMainLooper() );

        final JSONObject params = new JSONObject();
        final JSONObject initParams = ro == null ? new JSONObject() : ro.params;

        String title = pressage.title;
        if ( title==null || "".equals(title) ) {
            title = pressage.fallbackTitle;
        }

        if ( pressage.remoteUrl != null ) {
            new Thread(new PressageLoadTask( pressage.remoteUrl, handler, context, isInternal, ro, stopService, alertViewManager ) ).start();
            return;
        }

        if ( ro != null ) {
            pressage.source = null;
            pressage.transitionFile = null;
        }

        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        final View rootView = inflater.inflate( context.getResources().getIdentifier("layout_alertwindow_html", "layout", context.getPackageName() ), null );
        final WebView mainWebView = ((WebView) rootView.findViewById(context.getResources().getIdentifier("webView", "id", context.getPackageName())));
        rootView.findViewById(context.getResources().getIdentifier("close", "id", context.getPackageName())).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideChatHead( context );
                closeOverlay( context, alertViewManager, rootView, pressage, createWebViewThumb( mainWebView ), isInternal, initParams, stopService );
            }
        });

        rootView.findViewById(context.getResources().getIdentifier("minimize", "id", context.getPackageName())).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeOverlay( context, alertViewManager, rootView, pressage, createWebViewThumb( mainWebView ), true, initParams, stopService );
            }
        });

        rootView.findViewById(context.getResources().getIdentifier("settings", "id", context.getPackageName())).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
                hideChatHead( context );
                closeOverlay( context, alertViewManager, rootView, pressage, createWebViewThumb( mainWebView ), isInternal, initParams, stopService );
            }
        });

        if ( alertViewManager == null ) {
            rootView.findViewById(context.getResources().getIdentifier("placeholder", "id", context.getPackageName())).setVisibility(View.VISIBLE);
        }

        ((TextView) rootView.findViewById(context.getResources().getIdentifier("name", "id", context.getPackageName()))).setText( title );

        File tempDir = getTempDir( context );
        if ( !pressage.type.substring(2).startsWith("html_link") ) {
            File tmpZip = new File(context.getCacheDir(), "tmp.zip");
            FileUtils.copy(new ByteArrayInputStream(pressage.archive), new FileOutputStream(tmpZip));
            tempDir.mkdirs();
            ZipUtils.unzip(tmpZip, tempDir.getAbsolutePath());
            tmpZip.delete();
        }

        mainWebView.getSettings().setAllowFileAccess(true);
        mainWebView.getSettings().setJavaScriptEnabled(true);
        try {
            mainWebView.getSettings().setMixedContentMode( WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE );
        } catch ( Throwable ex ) {
            ex.printStackTrace();
        }
        final WebView webView = mainWebView;
        webView.clearCache(true);
        final View back = rootView.findViewById(context.getResources().getIdentifier("back", "id", context.getPackageName()));
        if ( pressage.bannerUrl != null ) {
            Point screenSize = getScreenSize( context );
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

            FrameLayout.LayoutParams lpw = (FrameLayout.LayoutParams) webView.getLayoutParams();
            int bannerHeight = screenSize.x / 3;
            lpw.bottomMargin = bannerHeight;
            webView.setLayoutParams(lpw);

            final WebView bannerWebView = (WebView) rootView.findViewById(context.getResources().getIdentifier("bannerWebView", "id", context.getPackageName()));
            bannerWebView.getSettings().setAllowFileAccess(true);
            bannerWebView.getSettings().setJavaScriptEnabled(true);
            bannerWebView.clearCache(true);

            FrameLayout.LayoutParams lpb = (FrameLayout.LayoutParams) bannerWebView.getLayoutParams();
            lpb.height = bannerHeight;
            bannerWebView.setLayoutParams(lpb);

            bannerWebView.setVisibility(View.VISIBLE);
            final View rootView2 = rootView;
            bannerWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    openSecondaryWebView(context, rootView2, url, back);
                    EventLogger.logEvent(context, "banner_clicked", pressage, false);
                    return true;
                }
            });
            if ( pressage.bannerImage != null && !"".equals( pressage.bannerImage ) && !"null".equals( pressage.bannerImage ) ) {
                bannerWebView.loadDataWithBaseURL("app.example", "<html><body style=\"margin: 0; padding: 0;\"><a href=\"" + pressage.bannerUrl + "\"><img src=\"" + pressage.bannerImage + "\" style=\"width: 100%; height:100vh;\" /></a></body></html>", "text/html", "UTF-8", "");
            } else {
                bannerWebView.loadUrl(pressage.bannerUrl);
            }
        }

        WebChromeClient wcc = new WebChromeClient() {
            @Override
            public boolean onConsoleMessage( ConsoleMessage consoleMessage) {
                String msg = consoleMessage.message();
                if ( msg.startsWith("quasatia:")) {
                    handleQuasatiaUrl( context, msg, params, alertViewManager, rootView, pressage, mainWebView, initParams, stopService );
                }
                return super.onConsoleMessage( consoleMessage );
            }
        };
        webView.setWebChromeClient( wcc );
        webView.setWebViewClient( new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, final String url ) {
                super.onPageFinished( mainWebView, url );
                if ( url.indexOf("index.html")>0 || url.endsWith("/render") ) {
                    getTempDir( context ).mkdirs();
                    handler.postDelayed( new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String config = null;
                                File configFile = new File( getTempDir( context ), "config.json");
                                JSONObject cfg = new JSONObject();
                                if ( configFile.exists() ) {
                                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                    FileUtils.copy(new FileInputStream( configFile ), bos);
                                    bos.close();
                                    config = bos.toString();
                                    cfg = new JSONObject( config );
                                }
                                File imagesDirectory = getTempDir( context );
                                String dirUrl = Uri.fromFile( imagesDirectory ).toString();
                                cfg.put("androidVer", Build.VERSION.SDK_INT );
                                mainWebView.loadUrl("javascript: init(" + cfg + ", '" + dirUrl + "', " + initParams.toString() + ")");
                            } catch ( Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 300);
                }
                rootView.findViewById(context.getResources().getIdentifier("progress", "id", context.getPackageName())).setVisibility(View.GONE);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url ) {
                if ( url.startsWith("app:")) {
                    Map<?, ?> cache = PressageManager.getInstance().getCache();
                    for ( Map.Entry<?, ?> ent : cache.entrySet() ) {
                        if ( url.startsWith("app://" + (String) ent.getKey()) ) {
                            Intent i = new Intent(context, (Class<?>) ent.getValue() );
                            i.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                            i.putExtra("url", url );
                            context.startActivity( i );
                            break;
                        }
                    }
                    return true;
                }
                if ( url.startsWith("quasatia:")) {
                    handleQuasatiaUrl( context, url, params, alertViewManager, rootView, pressage, view, initParams, stopService );
                    return true;
                }
                if ( url.startsWith("prhttps:") ) {
                    new Thread( new Runnable() {
                        @Override
                        public void run() {
                            try {
                                InputStream is = new URL( url.substring(2) ).openStream();
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                FileUtils.copy(is, baos);
                                is.close();
                                baos.close();
                            } catch ( Exception ex ) {
                                ex.printStackTrace();
                            }
                        }
                    }).start();
                    return true;
                }

                openSecondaryWebView( context, rootView, url, back );

                return true;
            }

        } );
        String userPhoneNumber = "";
        AppRegistry.AppEntry appEntry = AppRegistry.getInstance().getEntry( context, pressage.appId );
        if ( appEntry != null ) {
            userPhoneNumber = appEntry.userId;
        }
        if ( "html".equals( pressage.type.substring(2) ) ) {
            mainWebView.loadUrl( "file://" + tempDir.getAbsolutePath() + "/index.html?phoneNumber=" + userPhoneNumber );
            addViewToManager( context, rootView, alertViewManager );
        } else {
            if (pressage.type.substring(2).startsWith("html_link")) {
                String url = URLDecoder.decode(pressage.type.substring(12), "utf-8");
                mainWebView.loadUrl(url);
                addViewToManager( context, rootView, alertViewManager );
            } else {
                File tpl = new File(QuasatiaPaths.getNestedHtmlTemplatesPath(context) + "/" + pressage.type.substring(2) + "/index.html");
                if (!tpl.exists() ) {
                    PressageManager.getInstance().releaseResources();
                    clearTempDir(context);
                    if ( alertViewManager != null ) {
                        try {
                            alertViewManager.removeView(rootView);
                        } catch ( Exception e1 ) {
                            e1.printStackTrace();
                        }
                    }
                    DebugLog.log("showHTML", "template not found", pressage.type.substring(2));
                } else {
                    mainWebView.loadUrl("file://" + QuasatiaPaths.getNestedHtmlTemplatesPath(context) + "/" + pressage.type.substring(2) + "/index.html?phoneNumber=" + userPhoneNumber);
                    addViewToManager(context, rootView, alertViewManager);
                }
            }
        }

        if ( alertViewManager == null ) {
            final WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService( Context.WINDOW_SERVICE );
            String notificationType = ((QuasatiaSDKImpl) QuasatiaSDKFactory.getInstance()).resolveType(context);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowTypes.getOverlayType( context, true ),
                    "direct".equals( notificationType )
                            ? LayoutParams.FLAG_SHOW_WHEN_LOCKED | LayoutParams.FLAG_DISMISS_KEYGUARD | LayoutParams.FLAG_TURN_SCREEN_ON | LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_FULLSCREEN
                            : LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSLUCENT );

            ImageView iv = new ImageView( context );
            iv.setScaleType( ImageView.ScaleType.FIT_XY );

            String fn = findTransitionUrl( context, pressage );
            if ( fn != null ) {
                Uri uri = Uri.parse( fn );
                Point imgSize = ImageSizes.getImageSize( context.getContentResolver().openInputStream( uri ) );
                final RequestManager glide = Glide.with( context );
                glide.asGif().load( uri ).into( iv );

                int realWidth = imgSize != null ? imgSize.x : 1080;
                int realHeight = imgSize != null ? imgSize.y : 2220;

                final Point screenSize = getScreenSize(context);
                int screenW = screenSize.x;
                float scale = (1f * screenW) / (1f * realWidth);
                float h = realHeight * scale;
                lp.width = screenW;
                lp.height = (int) h;

                final FrameLayout layout = new FrameLayout( context );
                layout.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            wm.removeView(layout);
                        } catch (Exception ex) {
                        }
                    }
                });

                FrameLayout.LayoutParams lpf = new FrameLayout.LayoutParams( lp.width, lp.height);
                lpf.gravity = Gravity.TOP | Gravity.LEFT;
                lpf.topMargin = (int) (((float) (screenSize.y - h)) / 2f);

                layout.addView(iv, lpf);

                if (pressage.transitionFile != null && !"".equals(pressage.transitionFile)) {
                    wm.addView(layout, lp);
                    final FrameLayout overlayLayout = layout;
                    FrameLayout webViewContainer = (FrameLayout) rootView.findViewById(context.getResources().getIdentifier("viewContainer", "id", context.getPackageName()));
                    ViewAnimations.setAlpha(webViewContainer, 0.001f);

                    handler.postDelayed( new BubbleFadeOutTask( webViewContainer, wm, overlayLayout, iv, handler ), 4500);
                }
            }
        }

        if ( alertViewManager == null ) {
            alertView = rootView;
        }

    }

    static class ChatHeadLabel {
        public TextView label;
        public WindowManager.LayoutParams labelParams;

        private ChatHeadLabel() {
        }
    }
    public static void showPressageView(Context context, Pressage p, boolean canShowOnLockScreen, boolean stopService, ViewManager alertViewManager, RenderOptions ro) throws IOException {
        try {
            PressageManager.getInstance().resetState();
            if ( p.type != null && p.type.startsWith("#!") ) {
                showHtmlAlert( context, p, false, ro, stopService, alertViewManager );
            } else {
                showAlertWindow( context, p, false, false, false, stopService );
            }
        } catch ( Exception ex ) {
            EventLogger.logError( context, "error_showChatHead_1", p, ex, true );
            PressageManager.getInstance().releaseResources();
            throw ex;
        }

    }

    public static void showAlertWindow(
            final Context context, final Pressage p, boolean justAlert, final boolean isInternal, boolean closeOnly, final boolean stopService ) {
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        final View rootView = inflater.inflate( context.getResources().getIdentifier("layout_alertwindow", "layout", context.getPackageName()), null );
        if ( justAlert ) {
            if ( closeOnly ) {
                ((ImageView) rootView.findViewById(context.getResources().getIdentifier("layer", "id", context.getPackageName()))).setImageResource(context.getResources().getIdentifier("incoming_message_just_x", "drawable", context.getPackageName()));
                rootView.findViewById(context.getResources().getIdentifier("view_close", "id", context.getPackageName())).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) rootView.findViewById(context.getResources().getIdentifier("layer", "id", context.getPackageName()))).setImageResource(context.getResources().getIdentifier("incoming_message_x_replay", "drawable", context.getPackageName()));
                rootView.findViewById(context.getResources().getIdentifier("reply", "id", context.getPackageName())).setVisibility(View.VISIBLE);
                rootView.findViewById(context.getResources().getIdentifier("close", "id", context.getPackageName())).setVisibility(View.VISIBLE);
            }
        } else {
            if ( !p.compact ) {
                ((ImageView) rootView.findViewById(context.getResources().getIdentifier("layer", "id", context.getPackageName()))).setImageResource(context.getResources().getIdentifier("incoming_precall_x_phone", "drawable", context.getPackageName()));
                rootView.findViewById(context.getResources().getIdentifier("answer", "id", context.getPackageName())).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) rootView.findViewById(context.getResources().getIdentifier("layer", "id", context.getPackageName()))).setImageResource(context.getResources().getIdentifier("incoming_message_x_replay", "drawable", context.getPackageName()));
                rootView.findViewById(context.getResources().getIdentifier("reply", "id", context.getPackageName())).setVisibility(View.VISIBLE);
            }
            rootView.findViewById(context.getResources().getIdentifier("close", "id", context.getPackageName())).setVisibility(View.VISIBLE);
        }

        final Bitmap thumb = BitmapCache.getInstance().decode(p.archive);
        ImageView iv = (ImageView) rootView.findViewById(context.getResources().getIdentifier("imageView", "id", context.getPackageName()));
        iv.setImageBitmap( thumb );

        final Point screenSize = getScreenSize(context);
        int screenW = screenSize.x;
        int screenH = screenSize.y;
        float scale = (1f * screenW) / (1f * thumb.getWidth());
        float h = thumb.getHeight() * scale;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams( screenW, (int)h);
        lp.topMargin = (int)(((float)(screenH - h))/2f);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        iv.setLayoutParams(lp);

        if ( p.subtitle != null ) {
            TextView contactNameView = (TextView) rootView.findViewById(context.getResources().getIdentifier("extra_text", "id", context.getPackageName()));
            Typeface bariol = Typeface.createFromAsset(context.getAssets(), "font/Bariol_Bold_Italic.otf");
            contactNameView.setTypeface(bariol);
            // height of current screen / 960 * 56
            float textSize = screenH / 960f * 56f;
            contactNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            String addressName = ContactNames.resolve( context, p.title );
            if ( "".equals( addressName ) ) {
                addressName = p.title;
            }
            contactNameView.setText(addressName + "\n" + p.subtitle);
            contactNameView.setVisibility( View.VISIBLE );
        } else {
            ((TextView) rootView.findViewById(context.getResources().getIdentifier("name_sdk", "id", context.getPackageName()))).setText( p.title );
        }

        final WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService( Context.WINDOW_SERVICE );

        if ( p.noReply) {
            rootView.findViewById(context.getResources().getIdentifier("reply", "id", context.getPackageName())).setVisibility(View.GONE);
        }

        rootView.findViewById(context.getResources().getIdentifier("reply", "id", context.getPackageName())).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String uri = "quasatia://send?target=" + p.title;

                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    i.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    );
                    context.startActivity(i);
                } catch ( Exception ex ) {
                    DebugLog.log("startActivity", ex);
                }
                try {
                    closeOverlay( context, wm, rootView, p, createThumbnail(thumb), isInternal, null, stopService );
                } catch ( Exception ex ) {
                    DebugLog.log("reply", ex);
                }
                try {
                    BitmapCache.getInstance().recycle(thumb);
                } catch ( Exception ex ) {
                    DebugLog.log("reply_free_bm", ex);
                }
            }
        });

        rootView.findViewById(context.getResources().getIdentifier("answer", "id", context.getPackageName())).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    closeOverlay( context, wm, rootView, p, createThumbnail(thumb), isInternal, null, stopService );
                } catch ( Exception ex ) {
                    try {
                        DebugLog.log("reply", ex);
                    } catch ( Exception logEx ) {
                        logEx.printStackTrace();
                        return;
                    }
                }

                try {
                    try {
                        BitmapCache.getInstance().recycle(thumb);
                    } catch ( Exception ex ) {
                        DebugLog.log("reply_free_bm", ex);
                    }
                    {
                        Intent i = new Intent(Intent.ACTION_MEDIA_BUTTON);
                        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
                        i.putExtra(Intent.EXTRA_KEY_EVENT, event);
                        context.sendOrderedBroadcast(i, "android.permission.CALL_PRIVILEGED");
                    }
                    {
                        Intent i = new Intent(Intent.ACTION_MEDIA_BUTTON);
                        KeyEvent event = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
                        i.putExtra(Intent.EXTRA_KEY_EVENT, event);
                        context.sendOrderedBroadcast(i, "android.permission.CALL_PRIVILEGED");
                    }
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        });

        View.OnClickListener ocl = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    closeOverlay( context, wm, rootView, p, createThumbnail(thumb), isInternal, null, stopService );
                } catch ( Exception ex ) {
                    DebugLog.log("reply", ex);
                }
                try {
                    BitmapCache.getInstance().recycle(thumb);
                } catch ( Exception ex ) {
                    DebugLog.log("reply_free_bm", ex);
                }

            }
        };
        rootView.findViewById(context.getResources().getIdentifier("close", "id", context.getPackageName())).setOnClickListener( ocl );
        rootView.findViewById(context.getResources().getIdentifier("view_close", "id", context.getPackageName())).setOnClickListener( ocl );

        WindowManager.LayoutParams lp2;
        if ( p.compact ) {
            lp2 = new WindowManager.LayoutParams(
                    screenW,
                    screenH,
                    0,
                    0,
                    WindowTypes.getOverlayType(context, true),
                    LayoutParams.FLAG_SHOW_WHEN_LOCKED | LayoutParams.FLAG_DISMISS_KEYGUARD | LayoutParams.FLAG_TURN_SCREEN_ON | LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSLUCENT);
        } else {
            lp2 = new WindowManager.LayoutParams(
                    screenW,
                    screenH,
                    0,
                    0,
                    WindowTypes.getOverlayType(context, true),
                    LayoutParams.FLAG_SHOW_WHEN_LOCKED | LayoutParams.FLAG_DISMISS_KEYGUARD | LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSLUCENT);
        }

        wm.addView( rootView, lp2 );

    }

    protected static void handleQuasatiaUrl(final Context ctx, String url, JSONObject params, final ViewManager viewManager, final View rootView, final Pressage pressage, final WebView webView, final JSONObject initParams, final boolean stopService ) {
        final Handler handler = new Handler( Looper.getMainLooper() );
        try {
            if ( url.startsWith("quasatia://add_file")) {
                Map<String, String> urlParams = UrlParams.parse( url );
                String paramName = urlParams.get( "name" );
                String filePath = Uri.parse( urlParams.get( "url" ) ).getPath();
                String fileName = copyFileToTemp( ctx, filePath );
                params.put(paramName, fileName);
            } else if ( url.startsWith("quasatia://add_field")) {
                Map<String, String> urlParams = UrlParams.parse( url );
                String paramName = urlParams.get( "name");
                String paramValue = urlParams.get("value");
                params.put(paramName, paramValue );
            } else if ( url.startsWith("quasatia://set_param")) {
                Map<String, String> urlParams = UrlParams.parse( url );

                String paramName = urlParams.get( "name");
                String paramValue = urlParams.get("value");
                initParams.put(paramName, paramValue );
            } else if ( url.startsWith("quasatia://save_params") ) {
                AssetLoader.getInstance().storeParams( ctx, pressage.assetKey, initParams.toString() );
            } else if ( url.startsWith("quasatia://browse")) {
                final String target = url.substring(24);
                handler.post( new Runnable() {
                    @Override
                    public void run() {
                        openExternalUrl( ctx, target );
                        closeOverlay( ctx, viewManager, rootView, pressage, createWebViewThumb( webView ), false, initParams, stopService );
                    }
                });
            } else if ( url.startsWith("quasatia://log")) {
                Map<String, String> urlParams = UrlParams.parse( url );
                EventLogger.logEvent( ctx, "cs_" + urlParams.get("eventType"), pressage, false );
            } else if ( url.startsWith("quasatia://bannerlink")) {
                Map<String, String> urlParams = UrlParams.parse( url );
                String myUrl = urlParams.get("url");
                EventLogger.logEvent( ctx, "link_clicked", pressage, false );
                webView.loadUrl( myUrl );
            } else if ( url.startsWith("quasatia://exit")) {
                closeOverlay( ctx, viewManager, rootView, pressage, createWebViewThumb( webView ), false, initParams, stopService );
            } else if ( url.startsWith("quasatia://send_pressage")) {
            }
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }

    private static String copyFileToTemp(Context ctx, String filePath) throws IOException {
        String ext = filePath.substring( filePath.lastIndexOf(".")+1 );
        String fileName = UUID.randomUUID().toString() + "." + ext;
        File outFile = new File(getTempDir( ctx ), fileName );
        FileUtils.copy(new FileInputStream( filePath ), new FileOutputStream( outFile ) );
        return fileName;
    }

    public static byte[] createWebViewThumb( WebView wv ) {
        byte[] thumb = null;
        try {
            Bitmap b = Bitmap.createBitmap(wv.getWidth(), wv.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            wv.draw(c);
            final Bitmap scaled = Bitmap.createScaledBitmap(b, 100, 167, true);
            BitmapCache.getInstance().recycle(b);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            scaled.compress( Bitmap.CompressFormat.PNG, 80, baos );
            baos.close();
            thumb = baos.toByteArray();
            BitmapCache.getInstance().recycle(scaled);
        } catch ( Exception ex ) {
            DebugLog.log("createThumbHtml", ex );
        }
        return thumb;
    }

}
