/*
 * Shows the merchant's coupon purchase history. initView attaches the presenter, builds the
 * adapter over records, then requests the list for the merchant id held in MoreServiceActivity.
 * onMerchantBuyList appends the returned rows and refreshes the list. Each row shows the park, the
 * date, the coupon name, the unit price times the count, and the total, with both amounts divided
 * by 100 and shown in 元.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.BuyRecord;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.BuyCouponRecordContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.BuyCouponRecordPresenter;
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
 * 购买优惠券记录界面
 */

public class BuyCouponRecordActivity extends BaseMvpActivity<BuyCouponRecordPresenter> implements BuyCouponRecordContract.View{
    @BindView(R.id.listView)
    ListView listView;
    List<BuyRecord> records=new ArrayList<>();
    private CommonAdapter<BuyRecord> commonAdapter;
    private int pageNo=1;
    private int pageSize=10;

    @Override
    public void initView() {
        mPresenter = new BuyCouponRecordPresenter();
        mPresenter.attachView(this);

        setTitle(R.string.buy_coupon_record);

        // The adapter is built before the request goes out, so onMerchantBuyList has an adapter to
        // notify.
        initListView();

        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_coupon_record;
    }

    private void getData(){
        Map<String,String> map=new HashMap<>();
        map.put("merchantId",MoreServiceActivity.merchantId);
        mPresenter.merchantBuyList(Api.getRequestBody(Api.merchantBuyList,map));
    }

    private void initListView() {
        commonAdapter=new CommonAdapter<BuyRecord>(this,R.layout.item_buy_record,records) {
            @Override
            protected void convert(ViewHolder holder, BuyRecord item, int position) {
                holder.setText(R.id.title,item.getParkName());
                holder.setText(R.id.time,item.getByDate());
                holder.setText(R.id.type,item.getCouponName());
                // Renders as the price divided by 100, then "元x", the count and "张"; a price of
                // 500 with count 2 shows the quotient of 500/100 followed by "元x2张".
                holder.setText(R.id.info,BigDecimalUtil.divide(item.getPrice(),100).toString()+"元x"+item.getNumber()+"张");
                holder.setText(R.id.amount,BigDecimalUtil.divide(item.getTotalPrice(),100).toString()+"元");
            }
        };
        listView.setAdapter(commonAdapter);
        EmptyView emptyView = new EmptyView(this);
        ((ViewGroup)listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void onMerchantBuyList(Object data) {
        BaseObjectBean objectBean= GsonUtils.parseJSON(JSON.toJSONString(data),BaseObjectBean.class);
        if(objectBean.isSuccess()){
            List<BuyRecord> list=GsonUtils.parseJSONArray(objectBean.getJsonArray(), new TypeToken<List<BuyRecord>>(){}.getType());
            // Rows are appended without clearing, so the list grows with each successful response.
            records.addAll(list);
            commonAdapter.notifyDataSetChanged();
        }else{
            showToast(objectBean.getMsg());
        }
    }
}
