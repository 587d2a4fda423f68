/*
 * Shows chosen image paths through GlideUtils, followed by an add tile drawn from pic_add, and
 * reports taps on an image's delete icon to an OnImgDelListener by index. While there are at most
 * eight images, getCount reports one more cell than imgList holds, for the add tile; from nine
 * images on the add tile is dropped. Rows keep their ViewHolder in the view tag so it can be
 * reused. imgList is held by reference and never changed here: a removal has to happen in the
 * caller's list, followed by notifyDataSetChanged, for the grid to update.
 */
package com.lanlatro.epark.pub.jingzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.utils.GlideUtils;

import java.util.List;

public class SelectImgAdapter extends BaseAdapter {

    private Context context;
    private List<String> imgList;
    private OnImgDelListener onImgDelListener;

    public SelectImgAdapter(Context context, List<String> imgList) {
        this.context = context;
        this.imgList = imgList;
        this.urlList = urlList;
    }

    @Override
    public int getCount() {
        // Examples: 0 images give 1 cell (add tile only), 8 images give 9 cells, and 9 images give
        // 9 cells with no add tile.
        return imgList.size() <= 8 ? imgList.size() + 1 : imgList.size();
    }

    private List<String> urlList;

    @Override
    public String getItem(int i) {
        // Meaningful only for indices below imgList.size(); the add tile position has no entry in
        // the list.
        return imgList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_select_img, null);
            viewHolder = new ViewHolder();
            ButterKnife.bind(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The index equal to imgList.size() is the add tile, which exists only while getCount
        // includes it, that is with eight or fewer images. Its delete icon is hidden.
        if (i == imgList.size()) {
            GlideUtils.loadImageRes(R.mipmap.pic_add, viewHolder.imgIv);
            viewHolder.delIv.setVisibility(View.GONE);
        } else {
            GlideUtils.loadImage(imgList.get(i), viewHolder.imgIv);
            viewHolder.delIv.setVisibility(View.VISIBLE);
        }
        // Set on every bind so the listener captures this cell's current index. onImgDelListener
        // must be set before any delete tap, since it is called without a null check.
        viewHolder.delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImgDelListener.onDel(i);
            }
        });
        return view;
    }

    public void setOnImgDelListener(OnImgDelListener onImgDelListener) {
        this.onImgDelListener = onImgDelListener;
    }

    public class ViewHolder {
        @BindView(R.id.select_img)
        ImageView imgIv;
        @BindView(R.id.select_del)
        ImageView delIv;
    }

    public interface OnImgDelListener {
        void onDel(int position);
    }

}
