/*
 * Shows one car's details and review history, fetched by vehicle id each time the screen starts.
 * The Car from the intent supplies only the id until onVehicleDetail replaces it with the server's
 * copy. showData then fills the labels, the three images and the timeline. From here the user can
 * open CarAuthActivity with the current car, view any of the three images full size, or confirm
 * removal; a successful removal raises MyFragment's refresh flag and closes the screen.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Car;
import com.lanlatro.epark.pub.jingzhou.dialog.CommonDialog;
import com.lanlatro.epark.pub.jingzhou.fragment.MyFragment;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CarInfoContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CarInfoPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GlideUtils;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.TimelineLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarInfoActivity extends BaseMvpActivity<CarInfoPresenter> implements CarInfoContract.View {

    /**
     * Intent extra key for the Car to show; that car must carry a vehicle id, because getCar reads
     * it at once.
     */
    public static final String CAR = "car";

    @BindView(R.id.status)
    TextView statusTv;
    @BindView(R.id.to_auth)
    TextView toAuthTv;
    @BindView(R.id.timeline_layout)
    TimelineLayout timelineLayout;
    @BindView(R.id.car_plate)
    TextView carPlateTv;
    @BindView(R.id.car_plate_color)
    TextView carPlateColorTv;
    @BindView(R.id.auth_info)
    LinearLayout authInfoLl;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.origin_img)
    ImageView originImgIv;
    @BindView(R.id.copy_img)
    ImageView copyImgIv;
    @BindView(R.id.car_img)
    ImageView carImgIv;
    @BindView(R.id.auth_remark_ll)
    LinearLayout authRemarkLl;
    @BindView(R.id.auth_remark)
    TextView authRemarkTv;

    /**
     * Holds the intent's Car until the detail reply replaces it; later clicks use whichever copy
     * is current.
     */
    private Car car;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_info;
    }

    @Override
    public void initView() {
        mPresenter = new CarInfoPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.car_info);

        car = (Car) getIntent().getSerializableExtra(CAR);
        getCar();
    }

    private void getCar(){
        Map<String, String> temp = new HashMap<>();
        temp.put("vehicleId", car.getVehicleId());
        mPresenter.vehicleDetail(Api.getRequestBody(Api.vehicleDetail, temp));
    }

    @OnClick(R.id.to_auth)
    public void toAuth() {
        // The current car is passed under CarAuthActivity's own key, so the auth screen can read
        // it.
        Bundle bundle = new Bundle();
        bundle.putSerializable(CarAuthActivity.CAR, car);
        startActivity(CarAuthActivity.class, bundle);
    }

    @OnClick(R.id.unbind)
    public void unbind() {
        // Removal is sent only after the user confirms in the dialog; cancelling sends nothing.
        new CommonDialog(this, getResources().getString(R.string.unbind_tip), new CommonDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Map<String, String> temp = new HashMap<>();
                    temp.put("vehicleId", car.getVehicleId());
                    mPresenter.vehicleRemove(Api.getRequestBody(Api.vehicleRemove, temp));
                }
            }
        }).show();
    }

    @Override
    public void onVehicleDetail(Object object) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            // The car is replaced by the server's copy before showData runs, since showData reads
            // only this field.
            car = GsonUtils.parseJSON(bean.getJsonObject(), Car.class);
            showData();
        } else {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void onVehicleRemove(Object object) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            // MyFragment.isRefresh is a static flag and is set before finishing; the screen closes
            // only on success, and otherwise shows the message.
            MyFragment.isRefresh = true;
            finish();
        } else {
            showToast(bean.getMsg());
        }
    }

    /**
     * 创建时间轴
     */
    private void createTimelineRow() {
        // Each entry in the car's status list becomes one row, in list order, showing its status
        // text and time; a null list adds no rows.
        List<Car.TimeStatus> list = car.getList();
        if (list == null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < list.size(); i++) {
            Car.TimeStatus timeStatus = list.get(i);
            // Each row is inflated with the timeline as parent so it gets matching layout params,
            // but is not attached until addView.
            View itemLayout = layoutInflater.inflate(R.layout.item_time_status, timelineLayout,
                    false);
            //设置数据
            TextView statusTv = itemLayout.findViewById(R.id.status);
            statusTv.setText(timeStatus.getStatusStr());
            TextView timeTv = itemLayout.findViewById(R.id.time);
            timeTv.setText(timeStatus.getTime());
            timelineLayout.addView(itemLayout);
        }
    }

    private void showData() {
        // Status "0" or "1" hides the link to the auth screen; any other status leaves it as the
        // layout set it.
        if (car.getStatus().equals("0") || car.getStatus().equals("1")) {
            toAuthTv.setVisibility(View.GONE);
        }
        // For status "2" the remark of the last history entry is shown, or "-" when it is empty;
        // e.g. a list of three entries uses the entry at index 2.
        if (car.getStatus().equals("2") && car.getList().size() > 0) {
            String remark = car.getList().get(car.getList().size() - 1).getRemark();
            authRemarkTv.setText(TextUtils.isEmpty(remark) ? "-" : remark);
            authRemarkLl.setVisibility(View.VISIBLE);
        }
        // Status "3" hides the whole auth info block; every other status shows it.
        authInfoLl.setVisibility(car.getStatus().equals("3") ? View.GONE : View.VISIBLE);
        statusTv.setText(car.getStatusStr());
        carPlateTv.setText(car.getPlate());
        carPlateColorTv.setText(car.getPlateColorStr());
        nameTv.setText(car.getName());
        GlideUtils.loadImage(car.getImageUrl(), originImgIv);
        GlideUtils.loadImage(car.getImageUrlCopy(), copyImgIv);
        GlideUtils.loadImage(car.getImageUrlCar(), carImgIv);
        // Timeline rows are appended on each call, after the existing ones.
        createTimelineRow();
    }

    @OnClick({R.id.origin_img, R.id.copy_img, R.id.car_img})
    public void showImg(View view) {
        // url stays null for any other view id, and a null or empty URL opens nothing; otherwise
        // the URL goes to ShowPhotoActivity as photo_url.
        String url = null;
        switch (view.getId()) {
            case R.id.origin_img:
                url = car.getImageUrl();
                break;
            case R.id.copy_img:
                url = car.getImageUrlCopy();
                break;
            case R.id.car_img:
                url = car.getImageUrlCar();
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("photo_url", url);
            startActivity(ShowPhotoActivity.class, bundle);
        }
    }
}
