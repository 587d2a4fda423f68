/*
 * Lets a merchant give coupons it has bought to a customer identified by phone number. initView
 * attaches the presenter, sets up the list with an empty-state view and loads the merchant's
 * purchases. Each row's send button posts that purchase with the typed number, and a successful
 * send reloads the list so remaining counts update. The merchant id is read from the static
 * MoreServiceActivity.merchantId, which has to be set before this screen loads.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.BuyRecord;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.SendCouponContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.SendCouponPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家赠送优惠券：把已购买的优惠券送给客户（按手机号）
 */
public class SendCouponActivity extends BaseMvpActivity<SendCouponPresenter> implements SendCouponContract.View {

    @BindView(R.id.mobile)
    EditText mobileEt;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Shared with the adapter and refilled in place by onSendCouponList.
     */
    List<BuyRecord> records = new ArrayList<>();
    private CommonAdapter<BuyRecord> commonAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_coupon;
    }

    @Override
    public void initView() {
        mPresenter = new SendCouponPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.send_coupon);
        initListView();
        getData();
    }

    private void initListView() {
        commonAdapter = new CommonAdapter<BuyRecord>(this, R.layout.item_send_coupon, records) {
            @Override
            protected void convert(ViewHolder holder, final BuyRecord item, int position) {
                holder.setText(R.id.title, item.getCouponName());
                // For parkName "East Lot" and left 3 the line reads "East Lot  剩余3张", with two
                // spaces before the count.
                holder.setText(R.id.info, item.getParkName() + "  剩余" + item.getLeft() + "张");
                holder.setOnClickListener(R.id.send, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        send(item);
                    }
                });
            }
        };
        listView.setAdapter(commonAdapter);
        // The empty view is added to the ListView's parent so it is part of the layout;
        // setEmptyView then shows it whenever the adapter has no rows.
        EmptyView emptyView = new EmptyView(this);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("merchantId", MoreServiceActivity.merchantId);
        mPresenter.sendCouponList(Api.getRequestBody(Api.sendCouponList, map));
    }

    /**
     * One phone field serves every row; only blank input after trimming is rejected, so any
     * non-empty text is sent as the number.
     */
    private void send(BuyRecord record) {
        String mobile = mobileEt.getText().toString().trim();
        if (mobile.isEmpty()) {
            showToast("请输入客户手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("merchantId", MoreServiceActivity.merchantId);
        map.put("purchaseId", record.getPurchaseId());
        map.put("mobile", mobile);
        mPresenter.sendCoupon(Api.getRequestBody(Api.sendCoupon, map));
    }

    @Override
    public void onSendCouponList(Object data) {
        BaseObjectBean objectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (objectBean.isSuccess()) {
            List<BuyRecord> list = GsonUtils.parseJSONArray(objectBean.getJsonArray(), new TypeToken<List<BuyRecord>>() {
            }.getType());
            records.clear();
            records.addAll(list);
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(objectBean.getMsg());
        }
    }

    @Override
    public void onSendCoupon(Object data) {
        BaseObjectBean objectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (objectBean.isSuccess()) {
            showToast("赠送成功");
            // A successful gift reloads the purchase list so each row's remaining count is fetched
            // again.
            getData();
        } else {
            showToast(objectBean.getMsg());
        }
    }
}
