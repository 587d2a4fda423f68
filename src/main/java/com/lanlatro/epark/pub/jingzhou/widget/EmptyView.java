/*
 * A placeholder for empty content that shows an icon and a tip from a fixed layout, with optional
 * overrides from the three-argument constructor.
 */
package com.lanlatro.epark.pub.jingzhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.jingzhou.R;

/*
 *@Description 缺省图
 */
public class EmptyView extends LinearLayout {
    /**
     * -1 means no icon was given, which leaves the layout's own image in place.
     */
    private int iconRes = -1;
    private ImageView iconIv;
    private TextView tipTv;
    private String tip;

    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The fields are set before init so that init can apply them, and a null tip keeps the
     * layout's default text.
     */
    public EmptyView(Context context,String tip,int iconRes) {
        super(context);
        this.tip = tip;
        this.iconRes = iconRes;
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextView getTipTv() {
        return tipTv;
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.layout_empty, this);
        iconIv = view.findViewById(R.id.icon);
        tipTv = view.findViewById(R.id.tip);
        if (tip != null) {
            tipTv.setText(tip);
        }
        if (iconRes != -1) {
            iconIv.setImageResource(iconRes);
        }
        // View.inflate with this as root attaches the layout and returns this view, so these
        // parameters make EmptyView itself fill its parent unless addView supplies others.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

}
