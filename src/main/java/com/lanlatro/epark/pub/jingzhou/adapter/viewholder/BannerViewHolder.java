/*
 * Shows a list of banner entries in an XBanner carousel inside a RecyclerView row, and opens a web
 * page when an entry is tapped. The constructor binds xBanner through ButterKnife and keeps the
 * Context. setData then hands the list to the carousel and installs an image loader that draws
 * each entry with rounded corners. It also installs a click handler that launches WebViewActivity
 * with the entry's outer link. setData must run after construction, since it uses the bound view.
 */
package com.lanlatro.epark.pub.jingzhou.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.activity.WebViewActivity;
import com.lanlatro.epark.pub.jingzhou.bean.Banner;
import com.lanlatro.epark.pub.jingzhou.utils.GlideUtils;
import com.stx.xhb.androidx.XBanner;

import java.util.List;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.xBanner)
    XBanner xBanner;
    /**
     * Context from the constructor, used only to start WebViewActivity when an entry is tapped.
     */
    private Context context;

    public BannerViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void setData(List<Banner.DataBean.PuttingListBean> data) {
        // An empty list returns before touching the carousel, so the data and listeners from any
        // earlier call stay in place.
        if (data.isEmpty()) {
            return;
        }
        xBanner.setBannerData(data);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // XBanner passes back the entry at this page as a plain Object; it is one of the
                // PuttingListBean items given to setBannerData.
                Banner.DataBean.PuttingListBean puttingListBean = (Banner.DataBean.PuttingListBean) model;
                // 10 is the corner radius handed to GlideUtils for each page image.
                GlideUtils.loadRoundImage(puttingListBean.getImgUrl(), 10, (ImageView) view);
            }
        });
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Banner.DataBean.PuttingListBean puttingListBean = (Banner.DataBean.PuttingListBean) model;
                String url = puttingListBean.getExtendCfg().getOuterLink();
                // An entry whose outer link is null or empty does nothing when tapped.
                if (url == null || url.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                // WebViewActivity receives the link under the "url" extra key.
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });
    }
}
