/*
 * Loads images into ImageViews with Glide: from a URL, from a resource id, or from a URL with
 * rounded corners.
 */
package com.lanlatro.epark.pub.jingzhou.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片
 */
public class GlideUtils {

    public static void loadImage(String url, ImageView imageView) {
        // The request is tied to the lifecycle of the ImageView's context.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadImageRes(int resId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    public static void loadRoundImage(String url, int radius, ImageView imageView) {
        // radius is in pixels; bitmapTransform supplies its own transformation in place of the
        // default one Glide derives from the view's scaleType.
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }
}
