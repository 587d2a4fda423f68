/*
 * Shows one debt-payment record. The record id comes from the launching intent and is requested
 * through the presenter in initView. onDebtOrderPayDetail parses the reply into the order field
 * and then calls showData, which fills every label from it. Amounts arrive in units that are
 * divided by 100 for display. formatPrice enlarges the "¥" and integer part of the two headline
 * amounts. Image rows open ShowPhotoActivity with the image URL only when the record has one.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Order;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.DebtPayDetailContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.DebtPayDetailPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class DebtRecordDetailActivity extends BaseMvpActivity<DebtPayDetailPresenter> implements DebtPayDetailContract.View {
    /**
     * The intent extra key. The list screen puts the pay order id here, and getOrder sends it as
     * afterwardRecordId.
     */
    public static final String ID = "id";
    @BindView(R.id.park_name)
    TextView parkNameTv;
    @BindView(R.id.should_pay)
    TextView shouldPayTv;
    @BindView(R.id.pay_amount)
    TextView payAmountTv;
    @BindView(R.id.total_amount)
    SuperTextView totalAmountStv;
    @BindView(R.id.debt_pay_amount)
    SuperTextView debtPayAmountStv;
    @BindView(R.id.debt_pay_time)
    SuperTextView debtPayTimeStv;
    @BindView(R.id.discount_amount)
    SuperTextView discountAmountStv;
    @BindView(R.id.car_plate)
    SuperTextView carPlateStv;
    @BindView(R.id.enter_time)
    SuperTextView enterTimeStv;
    @BindView(R.id.exit_time)
    SuperTextView exitTimeStv;
    @BindView(R.id.park_duration)
    SuperTextView parkDurationStv;
    @BindView(R.id.enter_img)
    SuperTextView enterImgStv;
    @BindView(R.id.exit_img)
    SuperTextView exitImgStv;
    @BindView(R.id.debt_num)
    ShapeButton debtNumBtn;
    @BindView(R.id.pay_ll)
    LinearLayout payLl;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    /**
     * Set only by a successful reply. showData and the image click listeners read it, so showData
     * must run after it is assigned.
     */
    private Order order;

    @Override
    public void initView() {
        mPresenter = new DebtPayDetailPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.order_detail);
        getOrder();
    }

    private void getOrder() {
        Map<String, String> params = new HashMap<>();
        // If the extra is absent, getStringExtra returns null, and that null goes into the request
        // map.
        params.put("afterwardRecordId", getIntent().getStringExtra(ID));
        mPresenter.debtOrderPayDetail(Api.getRequestBody(Api.debtOrderPayDetail, params));
    }

    @Override
    public void onDebtOrderPayDetail(Object object) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            order = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), Order.class);
            showData();
        } else {
            showToast(baseObjectBean.getMsg());
        }

    }

    private void showData() {
        parkNameTv.setText(order.getParkName());
        // The "¥" prefix is required by formatPrice to find where its span starts.
        // TextUtils.concat keeps the span while appending the plain "元" suffix.
        shouldPayTv.setText(TextUtils.concat(formatPrice("¥" + BigDecimalUtil.divide(order.getPaidAmount(), 100).toString()), "元"));
        payAmountTv.setText(TextUtils.concat(formatPrice("¥" + BigDecimalUtil.divide(order.getUnpaidAmount(), 100).toString()), "元"));
        totalAmountStv.setRightString("¥" + BigDecimalUtil.divide(order.getTotalAmount(), 100).toString() + "元");
        debtPayAmountStv.setRightString("¥" + BigDecimalUtil.divide(order.getPaidAmount(), 100).toString() + "元");
        debtPayTimeStv.setRightString(order.getPaymentTime());
        discountAmountStv.setRightString("¥" + BigDecimalUtil.divide(order.getDiscountAmount(), 100).toString() + "元");
        carPlateStv.setRightString(order.getPlate());
        // Missing entry and exit times show "/" instead of an empty field.
        enterTimeStv.setRightString(order.getEnterTime() == null ? "/" : order.getEnterTime());
        exitTimeStv.setRightString(order.getExitTime() != null ? order.getExitTime() : "/");
        parkDurationStv.setRightString(order.getDuration());
        // A null image URL leaves only the placeholder text and no click listener. A non-null URL
        // is handed to ShowPhotoActivity under "photo_url".
        if (order.getEnterImage() == null) {
            enterImgStv.setRightString("暂无入场图片");
        } else {
            enterImgStv.setRightString("查看图片");
            enterImgStv.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                @Override
                public void onClickListener() {
                    Bundle bundle = new Bundle();
                    bundle.putString("photo_url", order.getEnterImage());
                    startActivity(ShowPhotoActivity.class, bundle);

                }
            });

        }
        if (order.getExitImage() == null) {
            exitImgStv.setRightString("暂无出场图片");
        } else {
            exitImgStv.setRightString("查看图片");
            exitImgStv.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                @Override
                public void onClickListener() {
                    Bundle bundle = new Bundle();
                    bundle.putString("photo_url", order.getExitImage());
                    startActivity(ShowPhotoActivity.class, bundle);

                }
            });
        }
    }

    /**
     * Doubles the text size from the "¥" up to the first "." or to the end of the string. For
     * "¥12.5" the span covers [0,3), which is "¥12", and ".5" stays normal size. For "¥12" the
     * whole string is enlarged. Both callers prefix "¥". Without it, indexOf returns -1 and
     * setSpan throws.
     */
    private SpannableString formatPrice(String content) {
        SpannableString spannableString = new SpannableString(content);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
        spannableString.setSpan(relativeSizeSpan, content.indexOf("¥"),
                content.contains(".") ? content.indexOf(".") : content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debt_record_detail;
    }
}
