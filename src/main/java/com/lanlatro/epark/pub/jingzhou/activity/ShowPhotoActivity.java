/*
 * Shows a single image full size. The URL comes from the photo_url extra and GlideUtils loads it
 * into photoIv; tapping the image closes the screen.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseActivity;
import com.lanlatro.epark.pub.jingzhou.utils.GlideUtils;

/**
 * 查看大图
 */
public class ShowPhotoActivity extends BaseActivity {

    @BindView(R.id.photo)
    ImageView photoIv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_photo;
    }

    @Override
    public void initView() {
        setTitle(R.string.show_photo);
        GlideUtils.loadImage(getIntent().getStringExtra("photo_url"), photoIv);
    }

    @OnClick(R.id.photo)
    public void close() {
        finish();
    }
}
