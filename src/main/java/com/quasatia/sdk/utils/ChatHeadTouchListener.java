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
    private boolean dragging;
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

    ChatHeadTouchListener(WindowManager.LayoutParams layoutparams, OverlayManager.ChatHeadLabel chl, Spring spring1, Context context1, View view, float f, int i, int j, SpringSystem springSystem1, Pressage pressage1, ImageView imageView) {
        params = layoutparams;
        label = chl;
        spring = spring1;
        context = context1;
        chatHeadView = view;
        bubbleSize = f;
        screenWidth = i;
        screenHeight = j;
        springSystem = springSystem1;
        pressage = pressage1;
        chatHeadIcon = imageView;
        dragging = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        if (OverlayManager.alertView != null) {
            return true;
        }

        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                startX = params.x;
                startY = params.y;
                if (label.label != null) {
                    offsetX = label.labelParams.x - startX;
                    offsetY = label.labelParams.y - startY;
                }
                startTouchX = motionevent.getRawX();
                startTouchY = motionevent.getRawY();
                OverlayManager.setSpringEndValue(spring, 1.0D);
                break;

            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    try {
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
                    } catch (Throwable throwable1) {
                        throwable1.printStackTrace();
                    }
                } else {
                    int i = params.x;
                    int j = params.y;
                    int k;
                    int l = j;
                    boolean flag = false;

                    if ((i + bubbleSize / 2.0F) < (float) (screenWidth / 2)) {
                        k = 0;
                    } else {
                        k = (int) ((float) screenWidth - bubbleSize);
                    }

                    if (((float) screenHeight - bubbleSize * 1.5D) < (float) j) {
                        float sx = Math.abs((float) (screenWidth / 2) - ((float) i + bubbleSize / 2.0F));
                        if (sx < bubbleSize / 2.0F) {
                            flag = true;
                            k = (int) ((float) (screenWidth / 2) - bubbleSize / 2.0F);
                            l = (int) ((float) screenHeight + bubbleSize);
                        } else {
                            OverlayManager.setSpringEndValue(spring, 0.0D);
                        }
                    } else {
                        OverlayManager.setSpringEndValue(spring, 0.0D);
                    }

                    Spring spring2 = springSystem.createSpring();
                    spring2.setCurrentValue(0.0D);

                    spring2.addListener(new ChatHeadSpringListener(this, i, k, j, l, flag));
                    OverlayManager.setSpringEndValue(spring2, 1.0D);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int i1 = (int) (motionevent.getRawX() - startTouchX);
                int j1 = (int) (motionevent.getRawY() - startTouchY);
                params.x = startX + i1;
                params.y = startY + j1;
                if (i1 * i1 + j1 * j1 >= 100) {
                    dragging = true;
                    WindowManager windowmanager1 = (WindowManager) context.getApplicationContext().getSystemService("window");
                    windowmanager1.updateViewLayout(chatHeadView, params);
                    if (label.labelParams != null && label.label != null) {
                        label.labelParams.x = params.x + offsetX;
                        label.labelParams.y = params.y + offsetY;
                        windowmanager1.updateViewLayout(label.label, label.labelParams);
                    }
                }
                break;

            default:
                return true;
        }

        return true;
    }
}
