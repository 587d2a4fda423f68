/*
 * Shows a list of Info entries inside a RecyclerView row by giving MyListView a CommonAdapter over
 * item_info. The constructor binds the list view and keeps the Context. Each setData call installs
 * a fresh adapter. Each list row shows the entry's title as text and its thumbnail, loaded into
 * R.id.img through GlideUtils.
 */
package com.lanlatro.epark.pub.jingzhou.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.bean.Info;
import com.lanlatro.epark.pub.jingzhou.utils.GlideUtils;
import com.lanlatro.epark.pub.jingzhou.widget.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class InfoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.myListView)
    MyListView myListView;
    private Context context;

    public InfoViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void setData(List<Info.DataBean> data) {
        // A new adapter is built on every call instead of updating the current one, so the list
        // always reflects the latest list passed in.
        myListView.setAdapter(new CommonAdapter<Info.DataBean>(context, R.layout.item_info, data) {
            @Override
            protected void convert(ViewHolder viewHolder, Info.DataBean item, int position) {
                viewHolder.setText(R.id.title, item.getTitle());
                GlideUtils.loadImage(item.getThumbnail(), (ImageView) viewHolder.getView(R.id.img));
            }
        });
    }
}
