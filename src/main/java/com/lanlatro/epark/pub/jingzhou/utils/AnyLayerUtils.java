/*
 * Shows a layout as an AnyLayer dialog anchored to the bottom or top of the screen. Both public
 * entry points call showBindAnyLayer with a gravity, and that method leaves filling the views to
 * the caller's BindListener, which runs when the layer binds its data.
 */
package com.lanlatro.epark.pub.jingzhou.utils;

import android.app.Activity;
import android.view.Gravity;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 以 AnyLayer 弹出布局（底部或顶部），布局显示后交给 BindListener 填充
 */
public class AnyLayerUtils {

    public static void showBindBottomAnyLayer(Activity activity, int layoutRes, BindListener listener) {
        showBindAnyLayer(activity, layoutRes, Gravity.BOTTOM, listener);
    }

    public static void showBindTopAnyLayer(Activity activity, int layoutRes, BindListener listener) {
        showBindAnyLayer(activity, layoutRes, Gravity.TOP, listener);
    }

    /**
     * Touching outside the content dismisses the dialog.
     */
    private static void showBindAnyLayer(Activity activity, int layoutRes, int gravity, final BindListener listener) {
        AnyLayer.dialog(activity)
                .contentView(layoutRes)
                .gravity(gravity)
                .cancelableOnTouchOutside(true)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        // With a null listener the layout is still shown, just left as inflated.
                        if (listener != null) {
                            listener.onBind(layer);
                        }
                    }
                })
                .show();
    }

    /**
     * onBind gets the layer so the caller can find and fill views in the content layout.
     */
    public interface BindListener {
        void onBind(Layer layer);
    }
}
