/*
 * Lists car plates in a drop-down popup below an anchor view and hands the tapped Car to the
 * subclass's onSelect after closing the popup.
 */
package com.lanlatro.epark.pub.jingzhou.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.bean.Car;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 车牌选择弹窗（标题栏右侧）
 */
public abstract class CarPlatePop extends PopupWindow {

    private List<Car> cars;

    public CarPlatePop(Context context, List<Car> cars) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_car_plate, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.cars = cars;
        // A transparent background drawable is set so that, together with
        // setOutsideTouchable(true) and the focusable flag, a tap outside closes the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        ListView listView = getContentView().findViewById(R.id.listView);
        // The adapter and the click handler use the same cars list, so a row position maps
        // straight to the Car at that index.
        listView.setAdapter(new CommonAdapter<Car>(context, R.layout.item_car_plate_pop, cars) {
            @Override
            protected void convert(ViewHolder holder, Car item, int position) {
                holder.setText(R.id.plate, item.getPlate());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before onSelect runs.
                dismiss();
                onSelect(CarPlatePop.this.cars.get(position));
            }
        });
    }

    /**
     * Places the popup just below the given view.
     */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public abstract void onSelect(Car car);
}
