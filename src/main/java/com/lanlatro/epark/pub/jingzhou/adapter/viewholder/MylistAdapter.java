/*
 * RecyclerView adapter that shows MyTitleListBean entries, one image and one title per row, from
 * item_my_titelist. The list passed to the constructor is the data source that getItemCount and
 * onBindViewHolder read by position. Row clicks go through a single static listener shared by
 * every instance of this adapter. setOnItemClickListener replaces that listener for all instances,
 * and a click reports only the adapter position.
 */
package com.lanlatro.epark.pub.jingzhou.adapter.viewholder;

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
import com.lanlatro.epark.pub.jingzhou.bean.MyTitleListBean;

import java.util.List;

public class MylistAdapter extends RecyclerView.Adapter<MylistAdapter.MyListViewHolder> {
    /**
     * The list is held by reference, so its size and order define the rows.
     */
    private List<MyTitleListBean.DataBean.PuttingListBean> MyList;



    public MylistAdapter(List<MyTitleListBean.DataBean.PuttingListBean> MylistParam) {
        MyList = MylistParam;
    }

    public static class MyListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView titleimg;
        TextView titletext;

        public MyListViewHolder(@NonNull View itemView) {
            super(itemView);

            titleimg = itemView.findViewById(R.id.titleimg);
            titletext = itemView.findViewById(R.id.titletext);

            // The holder itself handles clicks on its whole row.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition yields NO_POSITION while the row is being removed or the data is
            // not yet laid out. Such clicks are dropped, as are clicks made while no listener is
            // set.
            int position = getAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(position);

            }
        }
    }

    /**
     * Because it is static, one listener serves every MylistAdapter and stays set until it is
     * replaced.
     */
    private static OnItemClickListener mListener;

    public static void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public MyListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the RecyclerView's layout params are not
        // applied to the root of item_my_titelist.
        View categoriesView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_my_titelist, null, false);

        MyListViewHolder holder = new MyListViewHolder(categoriesView);

        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull MylistAdapter.MyListViewHolder holder, final int position) {
        // position comes from RecyclerView within 0 to getItemCount() - 1 and indexes MyList
        // directly.
        MyTitleListBean.DataBean.PuttingListBean entity = MyList.get(position);
        Context context = holder.itemView.getContext();
        RequestOptions requestOptions =
                new RequestOptions().placeholder(R.mipmap.home_more)
                        .error(R.mipmap.home_more);
        String ImgUrl = entity.getImgUrl();
        Glide.with(context).load(ImgUrl).into(holder.titleimg);
        holder.titletext.setText(entity.getTitle());
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size; an empty list shows no rows.
        return MyList.size();
    }
}
