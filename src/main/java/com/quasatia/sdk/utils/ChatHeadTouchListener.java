/*
 * Turns touches on a floating chat head into taps, drags and release animations. ACTION_DOWN
 * records the window and finger positions and the label's offset. ACTION_MOVE moves the window
 * once the finger has gone 10 px from the start. ACTION_UP either treats the touch as a tap,
 * asking QuasatiaService to show the pressage, or sends the head to the nearer side edge or into a
 * bottom-center dismiss spot. That move runs through a new spring driven by
 * ChatHeadSpringListener, which reads this class's non-private fields.
 */
package com.quasatia.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.quasatia.sdk.service.QuasatiaService;

class ChatHeadTouchListener implements View.OnTouchListener {
    /**
     * Set only once a move passes the 10 px threshold; ACTION_UP uses it to tell a tap from a drag
     * release.
     */
    private boolean dragging;
    /**
     * Label position minus head position, captured on ACTION_DOWN and only when a label exists.
     */
    int offsetX;
    int offsetY;
    private float startTouchX;
    private float startTouchY;
    private int startX;
    private int startY;
    final float bubbleSize;
    final Context context;
    final OverlayManager.ChatHeadLabel label;
    final SpringSystem springSystem;
    final Pressage pressage;
    final ImageView chatHeadIcon;
    final View chatHeadView;
    final WindowManager.LayoutParams params;
    final int screenHeight;
    final int screenWidth;
    final Spring spring;

    ChatHeadTouchListener(WindowManager.LayoutParams params, OverlayManager.ChatHeadLabel label, Spring spring, Context context, View chatHeadView, float bubbleSize, int screenWidth, int screenHeight, SpringSystem springSystem, Pressage pressage, ImageView chatHeadIcon) {
        this.params = params;
        this.label = label;
        this.spring = spring;
        this.context = context;
        this.chatHeadView = chatHeadView;
        this.bubbleSize = bubbleSize;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.springSystem = springSystem;
        this.pressage = pressage;
        this.chatHeadIcon = chatHeadIcon;
        dragging = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While an alert view is shown, every touch is consumed and ignored.
        if (OverlayManager.alertView != null) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                startX = params.x;
                startY = params.y;
                if (label.label != null) {
                    offsetX = label.labelParams.x - startX;
                    offsetY = label.labelParams.y - startY;
                }
                startTouchX = event.getRawX();
                startTouchY = event.getRawY();
                // Drives the shared spring toward 1 while pressed; a tap or a release outside the
                // dismiss spot sends it back to 0.
                OverlayManager.setSpringEndValue(spring, 1.0D);
                break;

            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    try {
                        // The views are stored as OverlayManager's current chat head before the
                        // show request is sent.
                        OverlayManager.chatHeadView = chatHeadView;
                        OverlayManager.chatHeadIcon = chatHeadIcon;
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                    try {
                        Intent intent = new Intent(context, QuasatiaService.class);
                        intent.setAction("com.quasatia.sdk.service.ACTION_SHOW");
                        intent.putExtra("fromChatHead", true);
                        intent.putExtra("pressage", pressage.toJson());
                        context.startService(intent);
                        OverlayManager.setSpringEndValue(spring, 0.0D);
                        // With no archive, or a type starting with that app-link prefix, the head
                        // is removed right after the show request and the static references are
                        // cleared; otherwise it stays on screen.
                        if (pressage.archive == null || (pressage.type != null && pressage.type.startsWith("#!html_link@app"))) {
                            chatHeadView.setVisibility(View.GONE);
                            chatHeadIcon.setVisibility(View.GONE);
                            spring.destroy();
                            WindowManager windowmanager = (WindowManager) context.getApplicationContext().getSystemService("window");
                            windowmanager.removeView(chatHeadView);
                            windowmanager.removeView(chatHeadIcon);
                            if (label.label != null)
                                windowmanager.removeView(label.label);
                            OverlayManager.chatHeadView = null;
                            OverlayManager.chatHeadIcon = null;
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else {
                    int fromX = params.x;
                    int fromY = params.y;
                    int toX;
                    int toY = fromY;
                    boolean snapped = false;

                    // The edge is chosen by the bubble's center. With screenWidth 1080 and
                    // bubbleSize 100, x 400 has center 450 < 540 and goes to x 0, while x 600 has
                    // center 650 and goes to 980.
                    if ((fromX + bubbleSize / 2.0F) < (float) (screenWidth / 2)) {
                        toX = 0;
                    } else {
                        toX = (int) ((float) screenWidth - bubbleSize);
                    }

                    // Dismiss zone: the top edge must be below screenHeight minus 1.5 bubbles
                    // (1770 for height 1920 and size 100), and the center must lie within half a
                    // bubble of the screen's middle.
                    if (((float) screenHeight - bubbleSize * 1.5D) < (float) fromY) {
                        float sx = Math.abs((float) (screenWidth / 2) - ((float) fromX + bubbleSize / 2.0F));
                        if (sx < bubbleSize / 2.0F) {
                            snapped = true;
                            toX = (int) ((float) (screenWidth / 2) - bubbleSize / 2.0F);
                            // The target lies below the bottom edge, so the head slides off screen
                            // before ChatHeadSpringListener removes it.
                            toY = (int) ((float) screenHeight + bubbleSize);
                        } else {
                            OverlayManager.setSpringEndValue(spring, 0.0D);
                        }
                    } else {
                        OverlayManager.setSpringEndValue(spring, 0.0D);
                    }

                    // A fresh spring animates from 0 to 1 between the release point and the
                    // target; ChatHeadSpringListener maps it onto coordinates and destroys it at
                    // rest.
                    Spring spring2 = springSystem.createSpring();
                    spring2.setCurrentValue(0.0D);

                    spring2.addListener(new ChatHeadSpringListener(this, fromX, toX, fromY, toY, snapped));
                    OverlayManager.setSpringEndValue(spring2, 1.0D);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates keep the delta unaffected by the window moving under the
                // finger.
                int dx = (int) (event.getRawX() - startTouchX);
                int dy = (int) (event.getRawY() - startTouchY);
                // params change on every move, even below the threshold, and ACTION_UP reads them
                // as the release point.
                params.x = startX + dx;
                params.y = startY + dy;
                // 100 is a squared distance, so dragging starts at a distance of 10 px.
                if (dx * dx + dy * dy >= 100) {
                    dragging = true;
                    WindowManager windowmanager = (WindowManager) context.getApplicationContext().getSystemService("window");
                    windowmanager.updateViewLayout(chatHeadView, params);
                    if (label.labelParams != null && label.label != null) {
                        label.labelParams.x = params.x + offsetX;
                        label.labelParams.y = params.y + offsetY;
                        windowmanager.updateViewLayout(label.label, label.labelParams);
                    }
                }
                break;

            default:
                return true;
        }

        return true;
    }
}
