/*
 * Lists the parks where a merchant can buy coupons and passes the chosen park to the coupon
 * purchase screen. initView creates and attaches the presenter, requests parks for the merchant id
 * held in MoreServiceActivity and the "type" extra, then builds the adapter over the shared parks
 * list. The presenter's callback onGetMerchantPark refills that list. When the purchase screen
 * returns RESULT_OK, this screen passes RESULT_OK on to its own caller and closes, so the chain of
 * screens unwinds after a purchase.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.BusinessPark;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.BusinessParkContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.BusinessParkPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessParkActivity extends BaseMvpActivity<BusinessParkPresenter> implements BusinessParkContract.View{
    /**
     * Intent extra key whose value is sent as "parkType" in the park request.
     */
    public static final String TYPE="type";
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter keeps reading
     * the same instance.
     */
    List<BusinessPark> parks=new ArrayList<>();
    private CommonAdapter<BusinessPark> commonAdapter;

    @Override
    public void initView() {
        mPresenter = new BusinessParkPresenter();
        mPresenter.attachView(this);

        setTitle(R.string.business_buy_coupon);

        getData();

        initListView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_park;
    }

    private void initListView() {
        // Each row shows the park name, and tapping it opens BuyCouponActivity for that park id
        // with request code 1, which onActivityResult checks for.
        commonAdapter=new CommonAdapter<BusinessPark>(this,R.layout.item_business_park,parks) {
            @Override
            protected void convert(ViewHolder holder, final BusinessPark item, int position) {
                holder.setText(R.id.park,item.getParkName());
                holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putString("park_id",item.getParkId());
                        startForResult(BuyCouponActivity.class,bundle,1);
                    }
                });
            }
        };
        listView.setAdapter(commonAdapter);
        // The empty view is first added to the list's parent so it is part of the layout;
        // setEmptyView then shows it whenever parks is empty.
        EmptyView emptyView = new EmptyView(this);
        ((ViewGroup)listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    private void getData(){
        Map<String,String> map=new HashMap<>();
        map.put("merchantId",MoreServiceActivity.merchantId);
        map.put("parkType",getIntent().getStringExtra(TYPE));
        mPresenter.getMerchantPark(Api.getRequestBody(Api.getMerchantPark,map));
    }

    @Override
    public void onGetMerchantPark(Object data) {
        // The untyped payload is turned into JSON with fastjson and parsed back with Gson into the
        // wrapper that carries the success flag, the message and the array of parks.
        BaseObjectBean objectBean= GsonUtils.parseJSON(JSON.toJSONString(data),BaseObjectBean.class);
        if(objectBean.isSuccess()){
            List<BusinessPark> list=GsonUtils.parseJSONArray(objectBean.getJsonArray(), new TypeToken<List<BusinessPark>>(){}.getType());
            // Clearing before adding makes each successful response replace the rows instead of
            // appending to them.
            parks.clear();
            parks.addAll(list);
            commonAdapter.notifyDataSetChanged();
        }else{
            showToast(objectBean.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the purchase flow started with code 1 and ending in RESULT_OK closes this screen;
        // any other result leaves it open.
        if(requestCode==1 && resultCode== RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
