/*
 * Shows one charging station's details and offers navigation to it. The request uses the station
 * id from the ID extra and the user's stored location. initView sends it through
 * ChargeDetailPresenter, and onChargeDetail stores the parsed ChargeDetail and fills the views
 * through showData. The navigation button reads the same stored chargeDetail, so it does nothing
 * until a successful reply has arrived.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.ChargeDetail;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ChargeDetailContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.ChargeDetailPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class ChargeDetailActivity extends BaseMvpActivity<ChargeDetailPresenter> implements ChargeDetailContract.View {
	public static final String ID = "id";
	@BindView(R.id.name)
	TextView nameTv;
	@BindView(R.id.charging_type)
	ShapeButton chargingTypeTv;
	@BindView(R.id.location)
	TextView locationTv;
	@BindView(R.id.business_time)
	TextView businessTimeTv;
	@BindView(R.id.charge_pile_usable)
	TextView chargePileUsableTv;
	@BindView(R.id.charge_pile_total)
	TextView chargePileTotalTv;
	@BindView(R.id.charge_fee)
	SuperTextView chargeFeeStv;
	@BindView(R.id.service_fee)
	SuperTextView serviceFeeStv;

	private ChargeDetail chargeDetail;

	@Override
	public void initView() {
		mPresenter = new ChargeDetailPresenter();
		mPresenter.attachView(this);
		setTitle(R.string.charge_station_detail);
		getData();
	}

	@OnClick(R.id.start_navigation)
	public void startNavigation() {
		// chargeDetail stays null until a successful reply arrives, so earlier taps are ignored.
		if (chargeDetail != null) {
			Utils.openNavigation(this, chargeDetail.getLatitude(), chargeDetail.getLongitude(), chargeDetail.getAddress());
		}
	}

	private void getData() {
		Map<String, String> paramsMap = new HashMap<>();
		// Fixed coordinates are used when no lat or lng has been saved.
		paramsMap.put("originLatitude", SPUtils.getParam(this, "lat", "30.336282").toString());
		paramsMap.put("originLongitude", SPUtils.getParam(this, "lng", "112.24143").toString());
		// getStringExtra gives null when the caller set no ID extra.
		paramsMap.put("chargeId", getIntent().getStringExtra(ID));
		mPresenter.chargeDetail(Api.getRequestBody(Api.parkChargeDetail, paramsMap));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_charge_detail;
	}

	@Override
	public void onChargeDetail(Object data) {
		BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
		if (bean.isSuccess()) {
			chargeDetail = GsonUtils.parseJSON(bean.getJsonObject(), ChargeDetail.class);
			showData();
		} else {
			// chargeDetail keeps its previous value here, which is null on the first load.
			showToast(bean.getMsg());
		}
	}

	private void showData() {
		nameTv.setText(chargeDetail.getName());
		locationTv.setText(chargeDetail.getAddress());
		businessTimeTv.setText("营业时间：" + chargeDetail.getBusineHours());
		chargingTypeTv.setText(chargeDetail.getTransfortypeName());
		// With chargeNum 5 the text is "5  个\n可用电桩", and formatPrice doubles "5", the part before
		// the first space.
		chargePileUsableTv.setText(formatPrice(chargeDetail.getChargeNum() + "  个\n可用电桩", " "));
		chargePileTotalTv.setText(formatPrice(chargeDetail.getChargeNumTotal() + "  个\n电桩总数", " "));
		chargeFeeStv.setRightString(chargeDetail.getElectricityFee());
		serviceFeeStv.setRightString(chargeDetail.getServiceFee());
	}

	/**
	 * Enlarges price to twice its size from the start up to the first occurrence of s. s must
	 * occur in price, because otherwise indexOf returns -1 and setSpan rejects the negative end.
	 */
	public static SpannableString formatPrice(String price, String s) {
		SpannableString spannableString = new SpannableString(price);
		RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
		spannableString.setSpan(sizeSpan, 0, price.indexOf(s), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
}
