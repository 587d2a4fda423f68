/*
 * A bottom action button packaged as a white LinearLayout that inflates a fixed layout and
 * forwards clicks from one inner view to a listener it stores itself. Callers change the label
 * with setText or switch to an outlined look with setStrokeMode, and both need initView to have
 * run, which each constructor does.
 */
package com.lanlatro.epark.pub.jingzhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;

public class CommonButtonView extends LinearLayout{

    private ShapeButton shapeButton;

    private TextView buttonText;


    /**
     * The listener is stored rather than attached to this layout, so taps on this layout's own
     * area do nothing and only the inner view_button fires it, and passing null silences the
     * button.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    private OnClickListener clickListener;

    public CommonButtonView(Context context) {
        super(context);
        initView(context);
    }

    public CommonButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }



    private void initView(Context context) {
        setBackgroundResource(R.color.white);
        // Inflating with a null root drops the layout root's own parameters, so addView supplies
        // full width and wrap-content height.
        View v = LayoutInflater.from(context).inflate(R.layout.view_button_bottom_green,null);
        addView(v,new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonText = v.findViewById(R.id.tv_button);
        shapeButton = v.findViewById(R.id.btn_button);
        v.findViewById(R.id.view_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so the listener can be set before or after
                // construction, and it receives the inner view rather than this layout.
                if(clickListener!=null){
                    clickListener.onClick(v);
                }
            }
        });
    }

    public void setText(String text){
        buttonText.setText(text);
    }

    /**
     * There is no matching method to return to the filled style, so this change lasts for the life
     * of the view.
     */
    public void setStrokeMode(){
        buttonText.setTextColor(getContext().getResources().getColor(R.color.common_green));
        shapeButton.setBackgroundResource(R.drawable.bg_bottom_button_stroke);
    }

}
