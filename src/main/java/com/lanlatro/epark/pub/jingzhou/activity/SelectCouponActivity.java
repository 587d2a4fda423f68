/*
 * Lists the user's usable parking coupons and returns the one the user taps to the caller.
 * initView reads the order, the afterward-record id and the discount list from the intent, sets up
 * the list, then asks the presenter for coupons. The reply comes back through onGetCoupon, which
 * filters by order total and by use on other records before refreshing the adapter. The coupons
 * list is shared with the adapter, so it is changed in place and never replaced.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Coupon;
import com.lanlatro.epark.pub.jingzhou.bean.DiscountInfo;
import com.lanlatro.epark.pub.jingzhou.bean.Order;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.SelectCouponContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.SelectCouponPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择优惠券：type 0 停车订单，1 欠费订单；返回 select_coupon（Coupon）与 select_coupon_id
 */
public class SelectCouponActivity extends BaseMvpActivity<SelectCouponPresenter> implements SelectCouponContract.View {
    public static final String SELECT_COUPON = "select_coupon";
    public static final String SELECT_COUPON_ID = "select_coupon_id";

    @BindView(R.id.coupon_list)
    ListView couponLv;

    private Order order;
    private String afterwardRecordId;
    private List<DiscountInfo> discountInfos;
    private List<Coupon> coupons = new ArrayList<>();
    private CommonAdapter<Coupon> commonAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        // The presenter must be attached before getCoupon is called, because its reply is
        // delivered back through this view.
        mPresenter = new SelectCouponPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.pay_select_coupon_title);
        order = (Order) getIntent().getSerializableExtra("order");
        afterwardRecordId = (String) getIntent().getSerializableExtra("afterward_record_id");
        // Unchecked cast: the caller must pass a serializable List of DiscountInfo. A missing
        // extra leaves it null, and usedByOtherOrder treats null as no conflicts.
        discountInfos = (List<DiscountInfo>) getIntent().getSerializableExtra("discount_info");
        initListView();
        Map<String, String> map = new HashMap<>();
        map.put("businessType", "parking");
        mPresenter.getCoupon(Api.getRequestBody(Api.couponAvailable, map));
    }

    private void initListView() {
        commonAdapter = new CommonAdapter<Coupon>(this, R.layout.item_select_coupon, coupons) {
            @Override
            protected void convert(ViewHolder holder, Coupon item, int position) {
                holder.setText(R.id.coupon_name, item.getCouponName());
                // Type 1 shows the value as minutes. Type 2 treats the value as fen and divides it
                // by 100, so 250 stands for 2.5 yuan. Any other type shows the full-waiver label.
                if (item.getCouponType() == 1) {
                    holder.setText(R.id.coupon_value, item.getCouponValue() + "分钟");
                } else if (item.getCouponType() == 2) {
                    holder.setText(R.id.coupon_value, BigDecimalUtil.divide(item.getCouponValue(), 100).toString() + "元");
                } else {
                    holder.setText(R.id.coupon_value, "全免");
                }
                holder.setText(R.id.coupon_time, "有效期：" + item.getUsableStartTime() + "~" + item.getUsableEndTime());
            }
        };
        EmptyView emptyView = new EmptyView(this);
        ((ViewGroup) couponLv.getParent()).addView(emptyView);
        couponLv.setEmptyView(emptyView);
        couponLv.setAdapter(commonAdapter);
        couponLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index straight into coupons because the list has no header views.
                Coupon coupon = coupons.get(position);
                Intent intent = new Intent();
                intent.putExtra(SELECT_COUPON, coupon);
                intent.putExtra(SELECT_COUPON_ID, coupon.getCouponRecordId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /** 已用于其它欠费订单的优惠券不可再选 */
    private boolean usedByOtherOrder(Coupon coupon) {
        if (discountInfos == null) {
            return false;
        }
        for (DiscountInfo info : discountInfos) {
            // A coupon is blocked when a discount entry carries its record id but belongs to a
            // different afterward record. Example: an entry with coupon A and record R1 blocks
            // coupon A when afterwardRecordId is R2 or null, but not when it is R1, so a record
            // keeps the coupon it already holds. A coupon with a null record id is never blocked.
            if (coupon.getCouponRecordId() != null && coupon.getCouponRecordId().equals(info.getCouponRecordId())
                    && (afterwardRecordId == null || !afterwardRecordId.equals(info.getAfterwardRecordId()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onGetCoupon(Object object) {
        // The response is turned into JSON with fastjson and parsed again with Gson into the raw
        // BaseObjectBean, so data comes back untyped. getJsonArray serialises it again for the
        // typed parse below and gives "[]" when data is null, which empties the list.
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            List<Coupon> list = GsonUtils.parseJSONArray(bean.getJsonArray(), new TypeToken<List<Coupon>>() {
            }.getType());
            coupons.clear();
            for (Coupon coupon : list) {
                // With no order, the total passed to isUsable is 0.
                if (coupon.isUsable(order == null ? 0 : order.getTotalAmount()) && !usedByOtherOrder(coupon)) {
                    coupons.add(coupon);
                }
            }
            commonAdapter.notifyDataSetChanged();
        } else {
            // On failure, the list keeps whatever it showed before.
            showToast(bean.getMsg());
        }
    }
}
