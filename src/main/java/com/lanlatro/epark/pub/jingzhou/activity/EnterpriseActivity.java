/*
 * Shows one enterprise's name, balance and vehicle plates, and links to its debt orders, payment
 * records, orders and scan screen. The enterprise id comes from the launching intent and is kept
 * in a public static field from initView until onDestroy resets it to null. The plate list is
 * requested once in initView and the balance on every onResume. Each reply arrives in its matching
 * onGet callback, which parses a BaseObjectBean and either updates a TextView or toasts the server
 * message.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Car;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.EnterpriseContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.EnterprisePresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 政企商户：企业余额与单位车辆；在此页期间各缴费/订单/充电页面为企业模式（企业余额支付、企业车辆），离开后恢复个人模式
 */
public class EnterpriseActivity extends BaseMvpActivity<EnterprisePresenter> implements EnterpriseContract.View {
    /**
     * Intent extra keys the launcher must fill; toScan forwards both values under literal keys
     * with the same text.
     */
    public static final String ENTERPRISE_ID = "enterpriseId";
    public static final String ENTERPRISE_NAME = "enterpriseName";

    /** 当前企业id，null 为个人模式 */
    public static String enterpriseId;

    @BindView(R.id.enterprise_name)
    TextView enterpriseNameTv;
    @BindView(R.id.enterprise_balance)
    TextView balanceTv;
    @BindView(R.id.enterprise_plates)
    TextView platesTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise;
    }

    @Override
    public void initView() {
        mPresenter = new EnterprisePresenter();
        mPresenter.attachView(this);
        setTitle(R.string.pay_enterprise_title);
        // Overwrites the static on each start; a missing extra makes it null, and the request maps
        // below then carry a null enterpriseId.
        enterpriseId = getIntent().getStringExtra(ENTERPRISE_ID);
        enterpriseNameTv.setText(getIntent().getStringExtra(ENTERPRISE_NAME));
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        // The request body is built for Api.enterprisePlateList; its reply is handled by
        // onGetEnterpriseCharge, which reads it as a car list.
        mPresenter.getEnterpriseCharge(Api.getRequestBody(Api.enterprisePlateList, map));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        // Reloaded on each resume so the balance reflects payments made on screens opened from
        // here.
        mPresenter.getEnterpriseBalance(Api.getRequestBody(Api.enterpriseBalance, map));
    }

    @OnClick(R.id.enterprise_debt)
    public void toDebtOrder() {
        startActivity(EnterpriseIdDebtOrderActivity.class);
    }

    @OnClick(R.id.enterprise_pay_record)
    public void toPayRecord() {
        startActivity(DebtPayRecordActivity.class);
    }

    @OnClick(R.id.enterprise_orders)
    public void toOrders() {
        startActivity(MyOrderActivity.class);
    }

    @OnClick(R.id.enterprise_scan)
    public void toScan() {
        Bundle bundle = new Bundle();
        bundle.putString("enterpriseId", enterpriseId);
        bundle.putString("enterpriseName", getIntent().getStringExtra(ENTERPRISE_NAME));
        // ScanActivity receives the enterprise id, the enterprise name and a type value of 2.
        bundle.putInt("type", 2);
        startActivity(ScanActivity.class, bundle);
    }

    @Override
    public void onGetEnterpriseBalance(Object result) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(result), BaseObjectBean.class);
        if (bean.isSuccess()) {
            // The data value is shown through toString after a ¥ sign, with no number formatting
            // applied here.
            balanceTv.setText("¥" + bean.getData().toString());
        } else {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void onGetEnterpriseCharge(Object result) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(result), BaseObjectBean.class);
        if (bean.isSuccess()) {
            List<Car> cars = GsonUtils.parseJSONArray(bean.getJsonArray(), new TypeToken<List<Car>>() {
            }.getType());
            StringBuilder plates = new StringBuilder();
            for (Car car : cars) {
                // The separator is added only once the builder is non-empty, so plates A, B and C
                // become "A、B、C" with no leading mark.
                plates.append(plates.length() == 0 ? "" : "、").append(car.getPlate());
            }
            // An empty car list leaves the builder empty and shows the placeholder text instead.
            platesTv.setText(plates.length() == 0 ? "暂无单位车辆" : plates.toString());
        } else {
            showToast(bean.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the shared static before the superclass teardown; any screen that reads
        // enterpriseId afterwards sees null.
        enterpriseId = null;
        super.onDestroy();
    }
}
