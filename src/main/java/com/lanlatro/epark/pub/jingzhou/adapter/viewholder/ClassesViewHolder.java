/*
 * Fills a grid of eight shortcut tiles in a RecyclerView row and routes taps on them. setData
 * builds one map per tile from the parallel icon and title arrays. It binds them to the
 * item_home_classes layout with a SimpleAdapter and forwards each click to gridItemClick. That
 * method checks the stored session id first. Without one, every tap opens LoginActivity; with one,
 * only the last tile opens MoreServiceActivity.
 */
package com.lanlatro.epark.pub.jingzhou.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.activity.LoginActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MoreServiceActivity;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassesViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.gridView)
    MyGridView gridView;
    private Context context;

    public ClassesViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void setData() {
        // The icons and titles arrays are parallel. The loop reads titles[i] for each icon index,
        // so both arrays must keep the same length and order.
        int[] icons = new int[]{R.mipmap.home_order, R.mipmap.home_park_lot, R.mipmap.home_scan_charge, R.mipmap.home_payback,
                R.mipmap.home_recharge, R.mipmap.home_card, R.mipmap.home_elec_invoice,
                R.mipmap.home_more,};
        int[] titles = new int[]{R.string.order_record, R.string.search_park_lot, R.string.scan_charge, R.string.debt_order,
                R.string.quick_recharge, R.string.card_deal, R.string.elec_invoice,
                R.string.more_service};
        // Each map holds "icon", a drawable resource id, and "title", the resolved string, to
        // match the keys given to SimpleAdapter.
        List<Map<String, Object>> data = new ArrayList<>();
        Map<String, Object> item;
        for (int i = 0; i < icons.length; i++) {
            item = new HashMap<>();
            item.put("icon", icons[i]);
            item.put("title", context.getResources().getString(titles[i]));
            data.add(item);
        }
        // Keys map in order: "icon" fills R.id.icon and "title" fills R.id.title in each tile.
        SimpleAdapter adapter = new SimpleAdapter(context, data, R.layout.item_home_classes, new String[]{"icon", "title"},
                new int[]{R.id.icon, R.id.title});
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gridItemClick(position);
            }
        });
    }

    private void gridItemClick(int position) {
        String sessionId = SPUtils.getString(context, "session_id");
        // An empty session id sends the tap to LoginActivity whatever the position.
        if (sessionId.isEmpty()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        // Only the last entry ("more service") opens a page so far
        if (position == 7) {
            Intent intent = new Intent(context, MoreServiceActivity.class);
            context.startActivity(intent);
        }
    }
}
