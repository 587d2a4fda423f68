/*
 * A LinearLayout whose constructor forces vertical orientation, overriding any orientation
 * attribute set in XML.
 */
package com.lanlatro.epark.pub.jingzhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 时间轴：竖直排列的状态行
 */
public class TimelineLayout extends LinearLayout {

    public TimelineLayout(Context context) {
        this(context, null);
    }

    public TimelineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
