/*
 * Loads one card payment by the id passed in the PAYMENT_ID extra and fills a detail screen with
 * it. initView attaches the presenter and requests the detail. onGetPaymentDetail parses the
 * response and hands the CardDetail to showData, which writes each field into its bound view; on
 * failure only the server's message is shown as a toast.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.CardDetail;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CardDetailContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CardDetailPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class CardDetailActivity extends BaseMvpActivity<CardDetailPresenter> implements CardDetailContract.View {
    /**
     * Intent extra key; CardDealRecordActivity puts the tapped record's payment id under it.
     */
    public static final String PAYMENT_ID = "payment_id";
    @BindView(R.id.trade_order_sn)
    SuperTextView orderSnStv;
    @BindView(R.id.trade_type)
    SuperTextView tradeTypeStv;
    @BindView(R.id.payment)
    SuperTextView paymentStv;
    @BindView(R.id.trade_amount)
    TextView tradeAmountTv;
    @BindView(R.id.trade_time)
    SuperTextView tradeTimeStv;
    @BindView(R.id.pack_name)
    SuperTextView packNameStv;
    @BindView(R.id.park)
    SuperTextView parkStv;
    @BindView(R.id.park_area)
    SuperTextView parkAreaStv;
    @BindView(R.id.park_space_sn)
    SuperTextView spaceSnStv;
    @BindView(R.id.car_plate)
    SuperTextView carPlateStv;

    @Override
    public void initView() {
        // The presenter is attached before getData, which uses it.
        mPresenter = new CardDetailPresenter();
        mPresenter.attachView(this);

        setTitle(R.string.order_detail);

        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The id comes from the launching intent.
        params.put("paymentId", getIntent().getStringExtra(PAYMENT_ID));
        mPresenter.getPaymentDetail(Api.getRequestBody(Api.getPaymentDetail, params));
    }

    @Override
    public void onGetPaymentDetail(Object data) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            // The payload is a single JSON object here, not an array as in the list screen.
            CardDetail detail = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), CardDetail.class);
            showData(detail);
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    private void showData(CardDetail detail) {
        orderSnStv.setRightString(detail.getTradeNo());
        tradeTypeStv.setRightString(detail.getTradeTypeStr());
        paymentStv.setRightString(detail.getPayTypeStr());
        // The amount gets a trailing "元" as well as the "¥" prefix, and formatPrice is written
        // with that suffix in mind.
        tradeAmountTv.setText(formatPrice("¥" + BigDecimalUtil.divide(detail.getPrice(), 100d).toString() + "元"));
        tradeTimeStv.setRightString(detail.getPaidTime());
        packNameStv.setRightString(detail.getPackageName());
        parkStv.setRightString(detail.getParkName());
        // The area name goes into the left-bottom text of its row, while every other field fills
        // the right text.
        parkAreaStv.setLeftBottomString(detail.getAreaName());
        spaceSnStv.setRightString(detail.getSpaceCode());
        carPlateStv.setRightString(detail.getPlate());
    }

    /**
     * Enlarges from index 1 up to the decimal point; with no point it stops one character before
     * the end, which leaves out the "元": "¥12.5元" enlarges "12", and "¥12元" also enlarges "12".
     */
    public SpannableString formatPrice(String msg) {
        SpannableString spanString = new SpannableString(msg);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);// 设置字体大小
        spanString.setSpan(sizeSpan, 1, msg.contains(".") ? msg.indexOf(".") : msg.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体大小设置区域
        return spanString;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_detail;
    }
}
