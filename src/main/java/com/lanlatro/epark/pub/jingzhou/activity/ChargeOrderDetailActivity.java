/*
 * Loads one charging order through ChargeOrderDetailPresenter using the id in the ID extra.
 * ChargeFinishActivity fills that extra with the session's order id. initView sends the request,
 * and onChargeDetail parses the common envelope and then either fills every view through showData
 * or shows the server's message. The screen shows prices, energy, times, status, discount and
 * payment method.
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
import com.lanlatro.epark.pub.jingzhou.bean.ChargeOrder;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ChargeOrderDetailContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.ChargeOrderDetailPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ChargeOrderDetailActivity extends BaseMvpActivity<ChargeOrderDetailPresenter> implements ChargeOrderDetailContract.View {
	public static final String ID = "id";
	@BindView(R.id.station_name)
	TextView stationNameTv;
	@BindView(R.id.order_amount)
	TextView orderAmountTv;
	@BindView(R.id.elec_price)
	SuperTextView elecPriceStv;
	@BindView(R.id.service_fee)
	SuperTextView serviceFeeStv;
	@BindView(R.id.consume_power)
	SuperTextView consumePowerStv;
	@BindView(R.id.start_time)
	SuperTextView startTimeStv;
	@BindView(R.id.end_time)
	SuperTextView endTimeStv;
	@BindView(R.id.charge_time)
	SuperTextView chargeTimeStv;
	@BindView(R.id.stop_reason)
	SuperTextView stopReasonStv;
	@BindView(R.id.order_status)
	SuperTextView orderStatusStv;
	@BindView(R.id.charge_pile_sn)
	SuperTextView chargePileSnStv;
	@BindView(R.id.update_time)
	SuperTextView updateTimeStv;
	@BindView(R.id.discount_amount)
	SuperTextView discount_amountTv;
	@BindView(R.id.pay_way)
	SuperTextView pay_wayTv;

	@Override
	public void initView() {
		mPresenter = new ChargeOrderDetailPresenter();
		mPresenter.attachView(this);
		setTitle(R.string.order_detail);
		Map<String, String> paramsMap = new HashMap<>();
		// The id is null when the caller sent no ID extra.
		paramsMap.put("chargeOrderId", getIntent().getStringExtra(ID));
		mPresenter.chargeDetail(Api.getRequestBody(Api.chargeDetail, paramsMap));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_charge_order_detail;
	}

	@Override
	public void onChargeDetail(Object data) {
		BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
		if (bean.isSuccess()) {
			ChargeOrder chargeOrder = GsonUtils.parseJSON(bean.getJsonObject(), ChargeOrder.class);
			showData(chargeOrder);
		} else {
			// On failure the views keep their layout text.
			showToast(bean.getMsg());

		}
	}

	//格式化价格
	public SpannableString formatPrice(String price) {
		SpannableString spannableString = new SpannableString(price);
		RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
		//放大货币符号之后的整数部分（无小数点时放大到“元”之前）
		if (price.contains(".")) {
			// For "¥12.50元" the span runs from index 1 to 3, enlarging "12" and leaving ".50元" at
			// normal size.
			spannableString.setSpan(sizeSpan, 1, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			// For "¥12元" the span again runs from index 1 to 3, stopping before the trailing unit
			// character.
			spannableString.setSpan(sizeSpan, 1, price.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

	private void showData(ChargeOrder chargeOrder) {
		stationNameTv.setText(chargeOrder.getStationName());
		// Only the order total gets the enlarged integer part; the other amounts are shown as
		// plain text.
		orderAmountTv.setText(formatPrice("¥" + chargeOrder.getTotalPrice() + "元"));
		elecPriceStv.setRightString("¥" + chargeOrder.getElecPrice() + "元");
		serviceFeeStv.setRightString("¥" + chargeOrder.getServiceFee() + "元");
		consumePowerStv.setRightString(chargeOrder.getTotalPower());
		startTimeStv.setRightString(chargeOrder.getStartTime());
		endTimeStv.setRightString(chargeOrder.getEndTime());
		chargeTimeStv.setRightString(chargeOrder.getTime());
		stopReasonStv.setRightString(chargeOrder.getEndReason());
		orderStatusStv.setRightString(chargeOrder.getOrderStatusName());
		chargePileSnStv.setRightString(chargeOrder.getCode());
		updateTimeStv.setRightString(chargeOrder.getUpdateTime());
		// Only the exact string "0.00" is shown without a sign. Any other value, including "0" or
		// null, gets a minus prefix, so "5.00" becomes "-¥5.00元".
		if ("0.00".equals(chargeOrder.getDiscountAmount())) {
			discount_amountTv.setRightString("¥" + chargeOrder.getDiscountAmount() + "元");
		} else {
			discount_amountTv.setRightString("-¥" + chargeOrder.getDiscountAmount() + "元");
		}
		// Type "00" selects the wallet-balance label; every other type, null included, falls
		// through to the single-recharge label.
		if ("00".equals(chargeOrder.getType())) {
			pay_wayTv.setRightString("钱包余额");
		} else {
			pay_wayTv.setRightString("单次充值");
		}
	}
}
