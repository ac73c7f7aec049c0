/*
 * Moves a chat head window along a spring from a release point to a target and, when the move ends
 * in the dismiss spot, tears the chat head down. ChatHeadTouchListener creates one of these per
 * release, passing the start and end coordinates. Each spring update maps the spring's 0..1 value
 * onto both coordinates and lays out the head and its label again. At rest the spring is
 * destroyed, and if snapped is set the removal is logged, the views are removed, history is saved
 * and a discard action is sent to QuasatiaService.
 */
package com.quasatia.sdk.utils;

import android.content.Intent;
import android.view.ViewManager;
import android.view.WindowManager;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringUtil;
import com.quasatia.sdk.service.QuasatiaService;

import org.json.JSONObject;

class ChatHeadSpringListener implements SpringListener {
    final ChatHeadTouchListener touchListener;
    final int startX;
    final int endX;
    final int startY;
    final int endY;
    /**
     * True when the release fell in the bottom-center dismiss zone, so coming to rest removes the
     * chat head instead of just parking it at an edge.
     */
    final boolean snapped;

    ChatHeadSpringListener(ChatHeadTouchListener touchListener, int startX, int endX, int startY, int endY, boolean snapped) {
        this.touchListener = touchListener;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.snapped = snapped;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        try {
            double d = spring.getCurrentValue();
            // A linear map, for example startX 100, endX 0 and spring value 0.5 give x 50; spring
            // overshoot past 1 carries x beyond endX.
            touchListener.params.x = (int) SpringUtil.mapValueFromRangeToRange(d, 0D, 1D, startX, endX);
            touchListener.params.y = (int) SpringUtil.mapValueFromRangeToRange(d, 0D, 1D, startY, endY);
            ViewManager windowmanager = (WindowManager) touchListener.context.getApplicationContext().getSystemService("window");
            windowmanager.updateViewLayout(touchListener.chatHeadView, touchListener.params);
            OverlayManager.ChatHeadLabel label = touchListener.label;
            if(label.labelParams != null && label.label != null)
            {
                // The label keeps the offset from the head that was captured on ACTION_DOWN, so it
                // travels with the head.
                label.labelParams.x = touchListener.params.x + touchListener.offsetX;
                label.labelParams.y = touchListener.params.y + touchListener.offsetY;
                windowmanager.updateViewLayout(label.label, label.labelParams);
            }
        }
        catch(Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onSpringActivate(Spring spring)
    {
    }

    @Override
    public void onSpringEndStateChange(Spring spring)
    {
    }

    @Override
    public void onSpringAtRest(Spring spring)
    {
        try
        {
            // The movement spring is single-use, because the touch listener creates a new one for
            // every release.
            spring.destroy();
            if(snapped)
            {
                EventLogger.logEvent(touchListener.context, "notification_removed", touchListener.pressage, false);
                // The touch listener's shared spring is also destroyed, since the views it belongs
                // to are removed just below.
                touchListener.spring.destroy();
                ViewManager windowmanager = (WindowManager) touchListener.context.getApplicationContext().getSystemService("window");
                windowmanager.removeView(touchListener.chatHeadView);
                windowmanager.removeView(touchListener.chatHeadIcon);
                if(touchListener.label.label != null)
                    windowmanager.removeView(touchListener.label.label);
                try
                {
                    // A failure to save history is only logged and does not stop the discard
                    // intent.
                    OverlayManager.saveToHistory(touchListener.context, touchListener.pressage, null, new JSONObject());
                }
                catch (Exception ex)
                {
                    DebugLog.log("chatHead saveToHistory", ex);
                }

                Intent intent = new Intent(touchListener.context, QuasatiaService.class);
                intent.setAction("com.quasatia.sdk.service.ACTION_DISCARD");
                touchListener.context.startService(intent);

            }
        }
        catch(Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }
}
