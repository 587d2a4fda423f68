/*
 * Lists parking bills fetched through MyParkBillPresenter and shows an add-car button when fewer
 * than five vehicles come back. initView attaches the presenter and requests the bills.
 * onMyParkBill then refills the orders list, refreshes the adapter and requests the vehicle list,
 * whose reply reaches onVehicleList. A successful return from the add-car screen repeats the same
 * bill-then-vehicle sequence.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.activity.AddCarActivity;
import com.lanlatro.epark.pub.jingzhou.activity.DebtOrderActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ParkOrderDetailActivity;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpFragment;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Car;
import com.lanlatro.epark.pub.jingzhou.bean.Order;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.MyParkBillContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.MyParkBillPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyParkBillFragment extends BaseMvpFragment<MyParkBillPresenter> implements MyParkBillContract.View {
    /**
     * MyParkBillFragment_ViewBinding assigns these package-visible fields directly and sets them
     * to null on unbind.
     */
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.add_car)
    ShapeButton addCarBtn;

    private CommonAdapter<Order> commonAdapter;
    /**
     * This is the list handed to commonAdapter in initListView; onMyParkBill updates it in place
     * instead of replacing it.
     */
    private List<Order> orders = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_park_bill;
    }

    @Override
    protected void initView() {
        // The presenter is attached before any request so that replies can reach onMyParkBill and
        // onVehicleList on this fragment.
        mPresenter = new MyParkBillPresenter();
        mPresenter.attachView(this);
        // The adapter must exist before the first request, because onMyParkBill calls
        // notifyDataSetChanged on it.
        initListView();

        mPresenter.myParkBill(Api.getRequestBody(Api.myParkBill,null));
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.add_car)
    public void addCar() {
        // Request code 1 is the value onActivityResult checks before it reloads the bills.
        startForResult(AddCarActivity.class, 1);
    }

    private void initListView() {
        commonAdapter = new CommonAdapter<Order>(mActivity, R.layout.item_park_bill, orders) {
            @Override
            protected void convert(ViewHolder holder, Order item, int position) {
                holder.setText(R.id.plate, item.getPlate());
                holder.setText(R.id.park, item.getParkName());
                holder.setText(R.id.duration, item.getDuration());
                // The else branch hides the debt link explicitly, because a reused row view could
                // still show the link set for an earlier item.
                if (item.getOutstandingNumber() > 0) {
                    holder.setVisible(R.id.num, true);
                    holder.setText(R.id.num, item.getOutstandingNumber() + "条欠费记录 >");
                    holder.setOnClickListener(R.id.num, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("plate", item.getPlate());
                            startActivity(DebtOrderActivity.class, bundle);
                        }
                    });
                } else {
                    holder.setVisible(R.id.num, false);
                }
                ((TextView) holder.getView(R.id.amount))
                        .setText(formatPrice("¥ " + BigDecimalUtil.divide(item.getUnpaidAmount(), 100) + "元"));
                // Tapping anywhere on the row opens the detail screen with the park record id
                // under the key id.
                holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getParkRecordId());
                        startActivity(ParkOrderDetailActivity.class, bundle);
                    }
                });
            }
        };
        // The empty view is added to the list's parent so it sits in the layout, and setEmptyView
        // then lets ListView switch to it whenever the adapter has no rows.
        listView.setAdapter(commonAdapter);
        EmptyView emptyView = new EmptyView(mActivity);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    /**
     * Enlarges the text by 1.5x from index 1 up to the first dot, or up to the last character if
     * there is no dot. For "¥ 12.5元" the dot is at index 4, so " 12" grows. For "¥ 12元" the end is
     * 5 - 1 = 4, so again " 12" grows and the trailing 元 keeps normal size.
     */
    public SpannableString formatPrice(String price) {
        SpannableString ss = new SpannableString(price);
        ss.setSpan(new RelativeSizeSpan(1.5f), 1, price.contains(".") ? price.indexOf(".") : price.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public void onVehicleList(Object object) {
        // The reply is turned into a JSON string with fastjson and parsed back through GsonUtils,
        // which gives access to isSuccess, getMsg and getJsonArray.
        BaseObjectBean objectBean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (objectBean.isSuccess()) {
            List<Car> cars = GsonUtils.parseJSONArray(objectBean.getJsonArray(), new TypeToken<List<Car>>() {
            }.getType());
            // With fewer than five cars the button is shown; with five or more its visibility is
            // left as it was.
            if (cars.size() < 5) {
                addCarBtn.setVisibility(View.VISIBLE);
            }
        } else {
            showToast(objectBean.getMsg());
        }
    }

    @Override
    public void onMyParkBill(Object object) {
        BaseObjectBean objectBean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (objectBean.isSuccess()) {
            List<Order> orderList = GsonUtils.parseJSONArray(objectBean.getJsonArray(), new TypeToken<List<Order>>() {
            }.getType());
            // On failure the previous rows stay in place and only the message is shown.
            orders.clear();
            orders.addAll(orderList);
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(objectBean.getMsg());
        }
        // The vehicle list is requested after every bill reply, whether it succeeded or failed.
        mPresenter.vehicleList(Api.getRequestBody(Api.vehicleList,null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs only when addCar's request returns RESULT_OK, and it also re-runs the
        // car-count check through onMyParkBill.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mPresenter.myParkBill(Api.getRequestBody(Api.myParkBill,null));
        }
    }
}
