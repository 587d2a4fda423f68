/*
 * Lists the user's cars and opens a detail screen for the tapped one. initView attaches the
 * presenter and builds an adapter over the shared cars list. onResume requests the vehicle list
 * each time the screen comes back to the foreground. onVehicleList then refills that same list in
 * place, refreshes the adapter and hides the add button once the count reaches MAX_CAR. The
 * presenter is created in initView, so it must exist before onResume sends its request.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.shape.ShapeButton;
import com.google.gson.reflect.TypeToken;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Car;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CarListContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CarListPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的车辆
 */
public class CarManagerActivity extends BaseMvpActivity<CarListPresenter> implements CarListContract.View {

    /**
     * Cap on listed cars: with 4 cars returned the add button is VISIBLE, with 5 or more it is
     * GONE.
     */
    private static final int MAX_CAR = 5;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.add_car)
    ShapeButton addCarBtn;

    /**
     * The adapter keeps a reference to this exact list, so it is cleared and refilled rather than
     * reassigned; a new list object would never reach the adapter.
     */
    private List<Car> cars = new ArrayList<>();
    private CommonAdapter<Car> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_manager;
    }

    @Override
    public void initView() {
        mPresenter = new CarListPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.my_car_manager);
        adapter = new CommonAdapter<Car>(this, R.layout.item_car, cars) {
            @Override
            protected void convert(ViewHolder holder, Car item, int position) {
                holder.setText(R.id.plate, item.getPlate());
                holder.setText(R.id.plate_color, item.getPlateColorStr());
                holder.setText(R.id.status, item.getStatusStr());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Indexes cars by the clicked position, which lines up with the rows because the
                // adapter renders the same list object.
                bundle.putSerializable(CarInfoActivity.CAR, cars.get(position));
                startActivity(CarInfoActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, not only in initView, so returning from AddCarActivity or
        // CarInfoActivity reloads the list.
        mPresenter.vehicleList(Api.getRequestBody(Api.vehicleList, null));
    }

    @OnClick(R.id.add_car)
    public void addCar() {
        startForResult(AddCarActivity.class, 1);
    }

    @Override
    public void onVehicleList(Object object) {
        // The raw response is serialized with fastjson and parsed back with Gson into
        // BaseObjectBean, which supplies the success flag, message and data array.
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            List<Car> list = GsonUtils.parseJSONArray(bean.getJsonArray(),
                    new TypeToken<List<Car>>() {
                    }.getType());
            cars.clear();
            cars.addAll(list);
            adapter.notifyDataSetChanged();
            // Recomputed after every successful load, so removing a car brings the button back.
            addCarBtn.setVisibility(cars.size() < MAX_CAR ? View.VISIBLE : View.GONE);
        } else {
            showToast(bean.getMsg());
        }
    }
}
