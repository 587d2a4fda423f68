/*
 * Binds a list of PuttingListBean entries to tiles that each show an icon, a title and an optional
 * count badge, and passes taps to a listener by position. The constructor stores the caller's list
 * by reference, so the caller owns it and must notify the adapter after changing it. For each row,
 * onBindViewHolder picks the icon source from the item's image URL and reads the stored access
 * token through SPUtils to decide whether the badge may show. It also attaches a new click
 * listener on every bind.
 */
package com.lanlatro.epark.pub.jingzhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.bean.KongBean;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

import java.util.List;

public class ClassesAdapter extends RecyclerView.Adapter<ClassesAdapter.ClassesViewHolder> {
    /**
     * Backing data read directly by getItemCount and onBindViewHolder, so it must be non-null
     * before the adapter is attached.
     */
    private List<KongBean.DataBean.PuttingListBean> KongList;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it stays null.
     */
    private OnItemClickListener mListener;

    // 添加点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ClassesAdapter(List<KongBean.DataBean.PuttingListBean> itemList) {
        this.KongList = itemList;
    }

    // Pass in the OnItemClickListener from the Fragment or Activity
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
    /**
     * Holds the icon and title views, which are looked up once per inflated row. The holder
     * registers itself as the row's click listener, but onBindViewHolder replaces that listener on
     * every bind.
     */
    public static class ClassesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView icon;
        TextView title;

        public ClassesViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    @NonNull
    @Override
    public ClassesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing null as the root means the root attributes of item_home_classes have no parent
        // to resolve against; RecyclerView supplies default layout params when it adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_classes, null, false);
        return new ClassesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassesViewHolder holder, int position) {

        KongBean.DataBean.PuttingListBean item = KongList.get(position);
        // Load image with Glide
        Context context = holder.itemView.getContext();
        // The literal "more" stands in for a URL: such an item shows the bundled home_more1 icon
        // and never goes through Glide.
        if ("more".equals(item.getImgUrl())){
            holder.icon.setImageResource(R.mipmap.home_more1);
        }else {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.home_more)  // Placeholder image while loading
                    .error(R.mipmap.home_more);        // Error image if the load fails

            String imgUrl = item.getImgUrl();

            // Any other value is handed to Glide, which shows home_more while loading and keeps it
            // if the load fails.
            Glide.with(context)
                    .load(imgUrl)
                    .error(R.mipmap.home_more)
                    .placeholder(R.mipmap.home_more)  // 你可以设置占位图
                    .into(holder.icon);  // Load the image into the ImageView
        }

        // Set title text
        holder.title.setText(item.getTitle());

        // The badge depends on login state: with an empty token the num view is hidden for the row
        // being bound.
        String token = SPUtils.getString(context, "accesstoken");
        if (!token.isEmpty()) {
            // Only the tile titled "欠费补缴" gets a badge. It is visible when getArrearsCount is
            // above zero, and its text is capped: 5 shows "5", 120 shows "99+".
            if ("欠费补缴".equals(item.getTitle())){
                TextView numTv = holder.itemView.findViewById(R.id.num);
                numTv.setVisibility(item.getArrearsCount() > 0 ? View.VISIBLE : View.GONE);
                numTv.setText(item.getArrearsCount() > 99 ? "99+" : item.getArrearsCount()+"");
            }
        }else {
            TextView numTv = holder.itemView.findViewById(R.id.num);
            numTv.setVisibility(View.GONE);
        }

        // Set up the item click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured when this row was last bound, not re-read at tap
                // time; each rebind installs a new listener with the new index.
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return KongList.size();
    }
}
