/*
 * Drives a home screen built from four fixed sections: banner, classes, my car and info. Each
 * section is its own view type with a holder class from the viewholder package. getItemCount
 * returns 4, and getItemViewType maps positions 0 to 3 one-to-one onto BANNER, CLASSES, MY_CAR and
 * INFO. onCreateViewHolder inflates the layout that matches the type and hands the holder the
 * shared Context. Banner and info data accumulate through setBanner and setInfo and are passed to
 * their holders on bind; the classes and my-car holders receive no data from this adapter.
 */
package com.lanlatro.epark.pub.jingzhou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.adapter.viewholder.BannerViewHolder;
import com.lanlatro.epark.pub.jingzhou.adapter.viewholder.ClassesViewHolder;
import com.lanlatro.epark.pub.jingzhou.adapter.viewholder.InfoViewHolder;
import com.lanlatro.epark.pub.jingzhou.adapter.viewholder.MyCarViewHolder;
import com.lanlatro.epark.pub.jingzhou.bean.Banner;
import com.lanlatro.epark.pub.jingzhou.bean.Info;

import java.util.ArrayList;
import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String PAGE = "page"; //跳转页面
    public static final String WEB = "web"; //跳转url页面

    /**
     * View type ids; onCreateViewHolder and onBindViewHolder branch on these values.
     */
    public static final int BANNER = 0;
    public static final int CLASSES = 1;
    public static final int MY_CAR = 2;
    public static final int INFO = 3;
    /**
     * Last type computed by getItemViewType. It is updated only for positions 0 to 3, so any other
     * position would return whatever the previous call left here.
     */
    public int currentType = BANNER;

    private LayoutInflater inflater;
    /**
     * Static, so constructing another HomeRecyclerAdapter replaces the Context that every instance
     * passes to its holders.
     */
    private static Context context;

    private List<Banner.DataBean.PuttingListBean> banners = new ArrayList<>();
    private List<Info.DataBean> infos = new ArrayList<>();
    private OnTypeChangeListener onTypeChangeListener;

    private static Intent intent;


    public interface OnTypeChangeListener {
        void typeChange(String titleStr);
    }
    /**
     * Appends rather than replaces, so two calls show both batches. No notify call is made here,
     * so the caller must refresh the adapter for the new banners to appear.
     */
    public void setBanner(List<Banner.DataBean.PuttingListBean> banners) {
        this.banners.addAll(banners);

    }

    /**
     * Same rule as setBanner: info items accumulate across calls and need a caller-side refresh.
     */
    public void setInfo(List<Info.DataBean> infos) {
        this.infos.addAll(infos);

    }

    public HomeRecyclerAdapter(Context context) {
        HomeRecyclerAdapter.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each section layout is inflated with no parent view, so the section root gets default
        // layout params from RecyclerView.
        if (viewType == BANNER) {
            return new BannerViewHolder(context, inflater.inflate(R.layout.layout_banner, null));
        } else if (viewType == CLASSES) {
            return new ClassesViewHolder(context, inflater.inflate(R.layout.layout_classes, null));
        } else if (viewType == MY_CAR) {
            return new MyCarViewHolder(context, inflater.inflate(R.layout.layout_my_car, null));
        } else if (viewType == INFO) {
            return new InfoViewHolder(context, inflater.inflate(R.layout.layout_info, null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The positions are fixed, so each cast matches the holder that onCreateViewHolder built
        // for the same type.
        if (getItemViewType(position) == BANNER) {
            ((BannerViewHolder) holder).setData(banners);
        } else if (getItemViewType(position) == CLASSES) {
            ((ClassesViewHolder) holder).setData();
        } else if (getItemViewType(position) == MY_CAR) {
            ((MyCarViewHolder) holder).setData();
        } else if (getItemViewType(position) == INFO) {
            ((InfoViewHolder) holder).setData(infos);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 2 sets currentType to MY_CAR, which is 2, and returns it.
        switch (position) {
            case 0:
                currentType = BANNER;
                break;
            case 1:
                currentType = CLASSES;
                break;
            case 2:
                currentType = MY_CAR;
                break;
            case 3:
                currentType = INFO;
                break;
        }
        return currentType;
    }

    @Override
    public int getItemCount() {
        // Fixed at four sections whether or not banner or info data has arrived; empty lists are
        // passed to the holders as they are.
        return 4;
    }

    public void setOnTypeChangeListener(OnTypeChangeListener onTypeChangeListener) {
        this.onTypeChangeListener = onTypeChangeListener;
    }
}
