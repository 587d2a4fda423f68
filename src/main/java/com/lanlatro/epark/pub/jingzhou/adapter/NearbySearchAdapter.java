/*
 * Feeds an adapter-backed list widget with Item records, each row showing a name and an address,
 * while getItem returns the full Item including its coordinates. setList swaps in the caller's
 * list by reference and notifies observers. The default list is empty, so nothing shows until
 * setList is called. getView reuses a recycled row view but binds a new ViewHolder to it through
 * ButterKnife on every call.
 */
package com.lanlatro.epark.pub.jingzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.jingzhou.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NearbySearchAdapter extends BaseAdapter {
    Context context;
    public List<Item> list = new ArrayList<>();

    public NearbySearchAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<Item> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Item getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) view = View.inflate(context, R.layout.item_nearby_search, null);
        ViewHolder viewHolder = new ViewHolder();
        ButterKnife.bind(viewHolder, view);
        Item item = list.get(i);
        viewHolder.nameTv.setText(item.name);
        viewHolder.addressTv.setText(item.address);
        return view;
    }

    public static class ViewHolder {
        @BindView(R.id.name)
        TextView nameTv;
        @BindView(R.id.address)
        TextView addressTv;
    }

    /**
     * Because Item is Serializable, it can travel in an Intent or Bundle extra. lng and lat are
     * carried with it but never shown in the row.
     */
    public static class Item implements Serializable {
        public String name;
        public String address;
        public double lng;
        public double lat;
    }

}
