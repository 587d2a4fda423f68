/*
 * A radio button that clears LinearLayoutZoom's shared intercept flag on every touch event it
 * receives, so taps on it are not taken over by the enclosing zoom layout.
 */
package com.lanlatro.epark.pub.jingzhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatRadioButton;

public class HuadongRadioButton extends AppCompatRadioButton {
    public HuadongRadioButton(Context context) {
        super(context);
    }

    public HuadongRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuadongRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e("ccc","222------dispatchTouchEvent");
        // Like the list, this takes effect from the parent's next intercept check and overrides a
        // true set by an enclosing LinearLayoutZoomitem.
        LinearLayoutZoom.parent_onInterceptTouchEvent  = false;
        return super.dispatchTouchEvent(ev);
    }

}
