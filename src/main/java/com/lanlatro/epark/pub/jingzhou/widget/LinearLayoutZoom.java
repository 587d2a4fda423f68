/*
 * A layout that takes over touch gestures from its children when a shared static flag says so,
 * turns them into scroll, down and up callbacks, and reports the last vertical direction when the
 * finger lifts. Child widgets control the flag from their dispatchTouchEvent, where
 * LinearLayoutZoomitem sets it and HuadongListview and HuadongRadioButton clear it. Once
 * intercepted, events reach onTouchEvent, which feeds the gesture detector, and on release it
 * resets the flag after 500 ms.
 */
package com.lanlatro.epark.pub.jingzhou.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LinearLayoutZoom extends LinearLayout {

    private GestureDetector gestureDetector;
    Scrollinterface scrollinterface;
    /**
     * Static, so one value is shared by every instance and every class that writes it, and it is
     * read as both the intercept decision and the result of onTouchEvent.
     */
    public static boolean parent_onInterceptTouchEvent = false;


    /**
     * Must be set before any touch arrives, because the detector callbacks and onTouchEvent call
     * it with no null check.
     */
    public interface Scrollinterface {
        void onMyScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                        float distanceY);
        void onMyDown(MotionEvent e);
        void onMyUp(int scoll_type);
    }

    public void setScrollinterface(Scrollinterface scrollinterface) {
        this.scrollinterface = scrollinterface;
    }

    public LinearLayoutZoom(Context context) {
        super(context);
        init(context);
    }

    public LinearLayoutZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Holds the last direction computed in onScroll and is not reset between gestures, so a tap
     * with no scroll reports the previous value.
     */
    int scoll_type;

    private void init(Context context) {
        gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    // 滑动控制
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                            float distanceX, float distanceY) {

                        // The detector reports distance as previous minus current position. For
                        // example, moving the finger from y 400 to 380 gives 20, which becomes 1
                        // (upward), while zero or a negative value gives 0.
                        if (distanceY > 0) {
                            scoll_type = 1;
                        } else {
                            scoll_type = 0;
                        }


                        Log.e("ee", "distanceY：---：" + distanceY);

                        scrollinterface.onMyScroll(e1, e2, distanceX, distanceY);
                        return true;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                                           float velocityX, float velocityY) {
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return super.onSingleTapUp(e);
                    }

                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Returning true from onDown lets the detector go on to recognise scrolls
                        // in the same gesture.
                        scrollinterface.onMyDown(e);
                        return true;
                    }
                });

    }

    // 分发事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e("ccc","1------dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    // 拦截事件 -----用于子View能够正常滑动，若子View不能滑动，ViewGroup无事件可拦截，则不执行OnTouchEvent()
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e("ccc","1------onInterceptTouchEvent");
        // Once this returns true, later events of the gesture go straight to onTouchEvent without
        // asking again, and the child that held the touch gets a cancel event.
        return parent_onInterceptTouchEvent;

    }

    // 处理事件 ---- 子View不执行此方法,才执行此方法
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.e("ccc","1------ACTION_DOWN");
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Log.e("ccc","1------ACTION_MOVE" );
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.e("ccc","1------ACTION_UP");
            scrollinterface.onMyUp(scoll_type);
            // The handler binds to the current thread's looper, which is the UI thread for touch
            // events. For 500 ms after release the flag stays as it was, so a new touch in that
            // window can still be intercepted.
            Handler mHandler = new Handler();
            Runnable mRunnable = new Runnable() {
                @Override
                public void run() {
                    parent_onInterceptTouchEvent = false;
                }
            };
            mHandler.postDelayed(mRunnable,500);
        }

        // The detector sees every event, DOWN through UP, that reaches this method.
        gestureDetector.onTouchEvent(event);
        // If false is returned on the down event, this view receives no more events of that
        // gesture.
        return parent_onInterceptTouchEvent;
    }


}
