/*
 * Lists the plate numbers of CarFeeBean data rows, one TextView row from item_pop_window each, and
 * reports the tapped row's position to a click listener. The listener is a static field set
 * through a static method. It is shared by every ItemAdapter instance and stays set until it is
 * replaced.
 */
package com.lanlatro.epark.pub.jingzhou.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.bean.CarFeeBean;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private List<CarFeeBean.ContentBean.DataBean> itemList;
    private static OnItemClickListener mListener;

    // 添加点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ItemAdapter(List<CarFeeBean.ContentBean.DataBean> itemList) {
        this.itemList = itemList;
    }

    // Pass in the OnItemClickListener from the Fragment or Activity
    public static void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Handles its own clicks. getAdapterPosition is read at tap time, so the index matches the
     * row's current place in the adapter. NO_POSITION, returned for rows being removed or not yet
     * laid out, is filtered out.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        TextView titleTextView;

        public ViewHolder(View view) {
            super(view);
            titleTextView = view.findViewById(R.id.item_title);
            view.setOnClickListener(this);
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
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row's root layout params resolve
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pop_window, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CarFeeBean.ContentBean.DataBean item = itemList.get(position);
        holder.titleTextView.setText(item.getPlate());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
