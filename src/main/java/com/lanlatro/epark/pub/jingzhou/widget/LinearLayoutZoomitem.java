/*
 * A layout whose touch dispatch sets LinearLayoutZoom's shared flag to true, so a zoom layout
 * around it starts intercepting the gesture; the other overrides only log and defer to
 * LinearLayout.
 */
package com.lanlatro.epark.pub.jingzhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LinearLayoutZoomitem extends LinearLayout {
    public LinearLayoutZoomitem(Context context) {
        super(context);
        init(context);
    }
    public LinearLayoutZoomitem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){

    }


    // 拦截事件 -----用于子View能够正常滑动，若子View不能滑动，ViewGroup无事件可拦截，则不执行OnTouchEvent()
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e("ccc","222------onInterceptTouchEvent");
        return super.onInterceptTouchEvent(ev);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.e("ccc", "222------ACTION_DOWN");
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Log.e("ccc", "222------ACTION_MOVE");
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.e("ccc", "222------ACTION_UP");
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e("ccc","222------dispatchTouchEvent");
        // Because this runs after the parent's intercept check for the same event, the parent
        // takes over from the next event, for example the first move after a down, and this item
        // then gets a cancel.
        LinearLayoutZoom.parent_onInterceptTouchEvent = true;
            return super.dispatchTouchEvent(ev);
    }


}
