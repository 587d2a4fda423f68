/*
 * A ListView that clears LinearLayoutZoom's shared static intercept flag on every touch event it
 * receives, so the enclosing zoom layout leaves the list's scrolling gestures alone.
 */
package com.lanlatro.epark.pub.jingzhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ListView;

public class HuadongListview extends ListView {
    public HuadongListview(Context context) {
        super(context);
    }

    public HuadongListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuadongListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HuadongListview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e("ccc","222------dispatchTouchEvent");
        // A child's dispatch runs after the parent's intercept check for the same event, so
        // clearing the flag takes effect from the next event. If this list sits inside a
        // LinearLayoutZoomitem, the item sets the flag to true first and this clears it, so it
        // ends up false.
        LinearLayoutZoom.parent_onInterceptTouchEvent = false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
