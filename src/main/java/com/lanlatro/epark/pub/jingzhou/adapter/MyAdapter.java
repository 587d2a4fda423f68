/*
 * Shows Info.DataBean records as rows, each with a thumbnail loaded through Glide, a title and a
 * formatted update time, and passes row taps to a listener. The data list is a public field that
 * holds the caller's list by reference, so callers may edit it directly but must then notify the
 * adapter. The listener field is static while its setter is an instance method, so setting it on
 * any MyAdapter changes it for all instances.
 */
package com.lanlatro.epark.pub.jingzhou.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.bean.Info;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    public List<Info.DataBean> dataList;
    private static OnItemClickListener mListener;

    // 添加点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MyAdapter(List<Info.DataBean> dataList) {
        this.dataList = dataList;
    }

    // Pass in the OnItemClickListener from the Fragment or Activity
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Clicks are resolved at tap time through getAdapterPosition, so the listener gets the row's
     * current index. Rows with NO_POSITION are dropped.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView textView;
        TextView timeView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);
            timeView = itemView.findViewById(R.id.timeView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                mListener.onItemClick(pos);
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_infos, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Info.DataBean data = dataList.get(position);
        // No placeholder or error image is set. Calling into() on a recycled ImageView cancels the
        // request made for its previous item, so a late thumbnail cannot land in the wrong row.
        Glide.with(holder.itemView.getContext())
                .load(data.getThumbnail())
                .into(holder.imageView);
        holder.textView.setText(data.getTitle());

        // The value is read as milliseconds since the epoch. The pattern gives a 24-hour clock
        // with seconds, and SimpleDateFormat applies the device's default time zone, so the same
        // value can print different hours on different devices.
        Date date = new Date(data.getUpdateTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = sdf.format(date);
        holder.timeView.setText(formattedDate);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


}
