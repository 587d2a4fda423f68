/*
 * Coupon redemption screen: the user types a code and submits it, while a list below shows past
 * redemptions. Two presenters serve it: CouponExchangePresenter handles the redemption and
 * ExchangeRecordPresenter handles the history. The activity implements both view contracts to
 * receive their replies. The history is requested once in initView, and a successful redemption
 * returns RESULT_OK and closes the screen.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.ExchangeRecord;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CouponExchangeContract;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ExchangeRecordContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CouponExchangePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.ExchangeRecordPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑换优惠券：输入兑换码，下方为兑换记录
 */
public class CouponExchangeActivity extends BaseMvpActivity<CouponExchangePresenter>
        implements CouponExchangeContract.View, ExchangeRecordContract.View {

    @BindView(R.id.exchange_code)
    EditText codeEt;
    @BindView(R.id.exchange_record_list)
    ListView recordLv;

    /**
     * Second presenter, created and attached in initView and detached explicitly in onDestroy.
     */
    private ExchangeRecordPresenter recordPresenter;
    /**
     * Backing list handed to the adapter. It is refilled in place rather than replaced, so the
     * adapter keeps seeing the same list.
     */
    private List<ExchangeRecord> records = new ArrayList<>();
    private CommonAdapter<ExchangeRecord> commonAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_exchange;
    }

    @Override
    public void initView() {
        mPresenter = new CouponExchangePresenter();
        mPresenter.attachView(this);
        recordPresenter = new ExchangeRecordPresenter();
        recordPresenter.attachView(this);
        setTitle(R.string.pay_coupon_exchange_title);
        commonAdapter = new CommonAdapter<ExchangeRecord>(this, R.layout.item_exchange_record, records) {
            @Override
            protected void convert(ViewHolder holder, ExchangeRecord item, int position) {
                holder.setText(R.id.card_name, item.getCardName());
                holder.setText(R.id.receive_code, "兑换码：" + item.getReceiveCode());
                holder.setText(R.id.exchange_time, "兑换时间：" + item.getExchangeTime());
            }
        };
        recordLv.setAdapter(commonAdapter);
        Map<String, String> map = new HashMap<>();
        // Only the first page of 20 records is requested; older redemptions beyond that are not
        // loaded here.
        map.put("pageNo", "1");
        map.put("pageSize", "20");
        recordPresenter.couponExchangeRecord(Api.getRequestBody(Api.couponExchangeRecord, map));
    }

    @OnClick(R.id.exchange)
    public void exchange() {
        // Surrounding spaces are trimmed, so a code made only of spaces counts as empty and is
        // rejected without a request.
        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入兑换码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("receiveCode", code);
        mPresenter.couponExchange(Api.getRequestBody(Api.couponExchange, map));
    }

    @Override
    public void onCouponExchange(Object object) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            showToast("兑换成功");
            setResult(RESULT_OK);
            // The history list is not reloaded on success because the screen closes immediately.
            finish();
        } else {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void onCouponExchangeRecord(Object object) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            List<ExchangeRecord> list = GsonUtils.parseJSONArray(bean.getJsonArray(), new TypeToken<List<ExchangeRecord>>() {
            }.getType());
            // clear followed by addAll replaces the contents of the adapter's own list, and
            // notifyDataSetChanged then redraws the rows.
            records.clear();
            records.addAll(list);
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(bean.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        // recordPresenter is held only in this class, so this class detaches it before calling
        // super.
        recordPresenter.detachView();
        super.onDestroy();
    }
}
