/*
 * Live view of one charging session, identified by the order id passed in the ID extra. initView
 * attaches ChargingPresenter and immediately requests a refresh. The refresh button repeats that
 * request and the stop button requests a stop; both use the same chargeOrderId parameter map. A
 * successful refresh fills in state of charge, time, energy and amount. A successful stop hands
 * the returned Charging object to ChargeFinishActivity and closes this screen.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Charging;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ChargingContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.ChargingPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 充电中
 */
public class ChargingActivity extends BaseMvpActivity<ChargingPresenter> implements ChargingContract.View {
    public static final String ID = "id";

    @BindView(R.id.soc)
    TextView socTv;
    @BindView(R.id.charge_time)
    TextView chargeTimeTv;
    @BindView(R.id.charge_power)
    TextView chargePowerTv;
    @BindView(R.id.charge_amount)
    TextView chargeAmountTv;

    /**
     * Read once in initView. If the extra is absent, the id stays null and is still put into the
     * request map.
     */
    private String chargeOrderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging;
    }

    @Override
    public void initView() {
        mPresenter = new ChargingPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.charging);
        chargeOrderId = getIntent().getStringExtra(ID);
        // Must run after the presenter is attached and the id is read, because refresh uses both.
        refresh();
    }

    @OnClick(R.id.refresh)
    public void refresh() {
        mPresenter.chargeRefresh(Api.getRequestBody(Api.chargeRefresh, params()));
    }

    @OnClick(R.id.stop_charging)
    public void stopCharging() {
        mPresenter.chargeStop(Api.getRequestBody(Api.chargeStop, params()));
    }

    /**
     * Builds a fresh map on every call, so refresh and stop never share a mutated map.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("chargeOrderId", chargeOrderId);
        return params;
    }

    @Override
    public void onChargeRefresh(Object object) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            Charging charging = GsonUtils.parseJSON(bean.getJsonObject(), Charging.class);
            socTv.setText(ChargeFinishActivity.formatSoc(charging.getSoc() + "%"));
            chargeTimeTv.setText(charging.getTime());
            chargePowerTv.setText(charging.getTotalPower() + "kW-h");
            // The amount text is built as ¥, price, 元 before formatPrice is applied; for example,
            // a price of 12.5 first becomes ¥12.5元.
            chargeAmountTv.setText(ChargeFinishActivity.formatPrice("¥" + charging.getTotalPrice() + "元"));
        } else {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void onChargeStop(Object object) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            Charging charging = GsonUtils.parseJSON(bean.getJsonObject(), Charging.class);
            Intent intent = new Intent(this, ChargeFinishActivity.class);
            // This putExtra overload requires Charging to be Parcelable or Serializable.
            intent.putExtra(ChargeFinishActivity.CHARGING, charging);
            startActivity(intent);
            // Finishing here means Back from the finish screen does not return to the stopped
            // session.
            finish();
        } else {
            showToast(bean.getMsg());
        }
    }
}
