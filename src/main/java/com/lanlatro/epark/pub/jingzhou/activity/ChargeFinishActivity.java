/*
 * Summarises a finished charging session passed in as a Charging under the CHARGING extra. It
 * shows the SOC, duration and amount with their numbers enlarged, and offers two exits: back to
 * the home screen, or on to the order detail for the session's charge order id.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseActivity;
import com.lanlatro.epark.pub.jingzhou.bean.Charging;

public class ChargeFinishActivity extends BaseActivity {

	@BindView(R.id.soc)
	TextView socTv;
	@BindView(R.id.charge_time)
	TextView chargeTimeTv;
	@BindView(R.id.charge_amount)
	TextView chargeAmountTv;
	private Charging charging;
	public static final String CHARGING = "charging";

	@Override
	public void initView() {
		setTitle(R.string.charge_finish);
		charging = (Charging) getIntent().getSerializableExtra(CHARGING);
		// Without the extra the three views keep their layout text.
		if (charging != null) {
			socTv.setText(formatSoc(charging.getSoc() + "%"));
			chargeTimeTv.setText(charging.getTime());
			chargeAmountTv.setText(formatPrice("¥" + charging.getTotalPrice() + "元"));
		}
	}

	/**
	 * The span runs from index 1 to just before the last character, so "¥12.50元" enlarges "12.50"
	 * by 1.5; price needs at least two characters.
	 */
	public static SpannableString formatPrice(String price) {
		SpannableString spannableString = new SpannableString(price);
		RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
		spannableString.setSpan(sizeSpan, 1, price.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	//格式化SOC
	public static SpannableString formatSoc(String price) {
		SpannableString spannableString = new SpannableString(price);

		RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(2.0f);
		// For "80%" the span covers indexes 0 to 2, doubling "80" but not the percent sign.
		spannableString.setSpan(sizeSpan1, 0, price.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	@OnClick(R.id.to_home)
	public void toHome() {
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes the
		// activities above it, this one included, instead of stacking a new home screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@OnClick(R.id.to_order_detail)
	public void toDetail() {
		Bundle bundle = new Bundle();
		// Reads charging without the null check that initView makes, so this needs the CHARGING
		// extra.
		bundle.putString(ChargeOrderDetailActivity.ID, charging.getChargeOrderId());
		startActivity(ChargeOrderDetailActivity.class, bundle);
		// Finishing here means going back from the order detail skips this screen.
		finish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_charge_finish;
	}
}
