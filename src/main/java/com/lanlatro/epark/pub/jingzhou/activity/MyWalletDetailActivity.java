/*
 * Shows one month of wallet records. The month is picked with a year-month picker, and a filter
 * dialog narrows the list by operation type and usage scene. setMonth and the filter dialog store
 * the current criteria in fields. Every change then calls getWalletRecord, which sends findTime,
 * type and useType to the presenter. The presenter answers through onGetWalletRecord, which fills
 * the consume, recharge and wallet-refund totals and replaces the list contents. The adapter draws
 * each record from the shared recordValues list, so the list must be refilled in place and then
 * notified.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.WalletRecord;
import com.lanlatro.epark.pub.jingzhou.dialog.FilterDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.MyWalletDetailContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.MyWalletDetailPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWalletDetailActivity extends BaseMvpActivity<MyWalletDetailPresenter> implements MyWalletDetailContract.View {

    @BindView(R.id.select_month)
    TextView selectMonthTv;
    @BindView(R.id.consume)
    TextView consumeTv;
    @BindView(R.id.recharge)
    TextView rechargeTv;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.wltrefund)
    TextView wLtRefundTv;

    private int currPage = 1;
    private int pageSize = 10;

    /**
     * Backing list owned by the adapter; onGetWalletRecord clears and refills this same instance
     * rather than replacing it, so the adapter keeps seeing the data.
     */
    private List<WalletRecord.Value> recordValues = new ArrayList<>();
    private CommonAdapter<WalletRecord.Value> commonAdapter;
    /**
     * Year-month string built by Utils.getYearMonth in setMonth and sent as findTime.
     */
    private String selectTime = "";
    /**
     * Filter codes chosen in the dialog, where "" means all; they stay null until the dialog is
     * first confirmed.
     */
    private String operateType;
    private String useScene;

    /**
     * Radio ids last confirmed in the filter dialog, passed back in so it reopens with the same
     * choices checked.
     */
    private int mOperateTypeCheckId = R.id.operate_all, mUseSceneCheckId = R.id.use_scene_all;

    @Override
    public void initView() {
        mPresenter = new MyWalletDetailPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.balance_detail);
        setRightIcon(R.mipmap.filter_ic);
        titleRight.setText("筛选");
        // Must run before getWalletRecord so that selectTime already holds the current month for
        // the first request.
        setMonth(new Date());
        getWalletRecord();
        initListView();
    }

    private void initListView() {
        commonAdapter = new CommonAdapter<WalletRecord.Value>(this, R.layout.item_wallet_record, recordValues) {
            @Override
            protected void convert(ViewHolder holder, WalletRecord.Value value, int position) {
                holder.setText(R.id.name, value.getUseTypeName());
                holder.setText(R.id.detail_name, value.getUseTypeDetailName());
                holder.setText(R.id.time, value.getCreateTime());
                TextView amountTv = holder.getView(R.id.amount);
                amountTv.setText(formatPrice(value.getAmount()));
            }
        };
        // Both pull gestures are off because one response carries the whole filtered month, so
        // there is nothing to page or refresh by dragging.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        EmptyView emptyView = new EmptyView(this);
        ((ViewGroup) xListView.getParent()).addView(emptyView);
        xListView.setEmptyView(emptyView);
        xListView.setAdapter(commonAdapter);
    }

    @Override
    protected void onRightClick() {
        FilterDialog filterDialog = new FilterDialog(this, mOperateTypeCheckId, mUseSceneCheckId) {
            @Override
            public void confirm(int operateTypeCheckId, int useSceneCheckId) {
                mOperateTypeCheckId = operateTypeCheckId;
                mUseSceneCheckId = useSceneCheckId;

                // Maps each radio id to the request code, e.g. R.id.consume gives "02"; an id
                // matching no branch leaves the previous code unchanged.
                if (operateTypeCheckId == R.id.operate_all) {
                    operateType = "";
                } else if (operateTypeCheckId == R.id.consume) {
                    operateType = "02";
                } else if (operateTypeCheckId == R.id.recharge) {
                    operateType = "00";
                } else if (operateTypeCheckId == R.id.wallet_Refund) {
                    operateType = "04";
                } else if (operateTypeCheckId == R.id.Refund) {
                    operateType = "03";
                }

                if (useSceneCheckId == R.id.use_scene_all) {
                    useScene = "";
                } else if (useSceneCheckId == R.id.in_road_park) {
                    useScene = "00";
                } else if (useSceneCheckId == R.id.out_road_park) {
                    useScene = "01";
                } else if (useSceneCheckId == R.id.charge_pile) {
                    useScene = "02";
                } else if (useSceneCheckId == R.id.balance) {
                    useScene = "04";
                } else if (useSceneCheckId == R.id.Refund) {
                    useScene = "03";
                }

                getWalletRecord();
            }
        };
        filterDialog.show();
    }

    private void getWalletRecord() {
        Map<String, String> options = new HashMap<>();
        options.put("findTime", selectTime);
        options.put("type", operateType);
        options.put("useType", useScene);
        mPresenter.getWalletRecord(Api.getRequestBody(Api.getWalletRecord, options));
    }

    @OnClick(R.id.select_month)
    public void selectMonth() {
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setMonth(date);
                getWalletRecord();
            }
        };
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, listener);
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.blue))
                .setCancelColor(getResources().getColor(R.color.title_gray))
                .setType(new boolean[]{true, true, false, false, false, false})
                .build().show();
    }

    private void setMonth(Date date) {
        selectTime = Utils.getYearMonth(date);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months are zero-based, so March gives 2 + 1 and the text "3月".
        String month = calendar.get(Calendar.MONTH) + 1 + "月";
        SpannableString spannableString = new SpannableString(month);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
        // Enlarges only the digits before 月 to twice the size, e.g. span 0..1 for "3月" and 0..2
        // for "12月".
        spannableString.setSpan(relativeSizeSpan, 0, month.indexOf("月"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        selectMonthTv.setText(spannableString);
    }

    @Override
    public void onGetWalletRecord(Object o) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(o), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            List<WalletRecord> walletRecords = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<WalletRecord>>() {
            }.getType());
            recordValues.clear();
            // An empty result still clears the list and resets every total to zero, so figures
            // from a previous month or filter are never left on screen.
            if (walletRecords.isEmpty()) {
                consumeTv.setText("¥0.00元");
                rechargeTv.setText("¥0.00元");
                wLtRefundTv.setText("¥0.00元");
            } else {
                // Only the first WalletRecord is read; its totals fill the header and its value
                // list becomes the rows.
                consumeTv.setText("¥" + walletRecords.get(0).getConsume() + "元");
                rechargeTv.setText("¥" + walletRecords.get(0).getRecharge() + "元");
                wLtRefundTv.setText("¥" + walletRecords.get(0).getWalletRefund() + "元");
                recordValues.addAll(walletRecords.get(0).getValue());
            }
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    /**
     * Enlarges the integer part by 1.5x, starting after the first character. For example, "+12.50"
     * gets span 1..3, so "12" grows while the sign and ".50" stay normal; without a dot the span
     * runs to the end.
     */
    public static SpannableString formatPrice(String price) {
        SpannableString spannableString = new SpannableString(price);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
        int endIndex = price.length();
        if (price.contains(".")) {
            endIndex = price.indexOf(".");
        }
        spannableString.setSpan(relativeSizeSpan, 1, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet_detail;
    }
}
