/*
 * Shows one unpaid parking record and lets the user pay it. initView attaches the presenter and
 * calls getData, whose reply arrives in onGetDetail and fills the screen through showData; every
 * later step reads the loaded order. Paying runs toPay, then a wallet or enterprise balance
 * callback, then showPay's dialog, then getPayInfo. That leads either to the presenter's onPay
 * reply and into pay, or to a WeChat mini-program call, with each outcome ending in toResult. A
 * non-null static EnterpriseActivity.enterpriseId switches the flow to enterprise mode: the
 * discount controls are hidden, balance is the only method, and the enterprise id is sent along.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Order;
import com.lanlatro.epark.pub.jingzhou.bean.PayInfo;
import com.lanlatro.epark.pub.jingzhou.bean.Wallet;
import com.lanlatro.epark.pub.jingzhou.dialog.PayDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.OrderDetailContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.OrderDetailPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.pay.UnifyPay;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DebtOrderDetailActivity extends BaseMvpActivity<OrderDetailPresenter> implements OrderDetailContract.View {

	/**
	 * Intent extra keys; SELECT_COUPON_ID is also the key under which the coupon picker returns
	 * its choice in onActivityResult.
	 */
	public static final String ID = "id"; //欠费记录id
	public static final String HIDE_DISCOUNT = "hide_discount"; //隐藏优惠
	public static final String SELECT_COUPON_ID = "select_coupon_id";//选中的优惠券ID

	@BindView(R.id.park_name)
	TextView parkNameTv; //停车场名称
	@BindView(R.id.should_pay_tv)
	TextView shouldPayTitleTv; //应付金额标题
	@BindView(R.id.should_pay)
	TextView shouldPayTv; //应付金额
	@BindView(R.id.pay_amount)
	TextView payAmountTv; //支付金额
	@BindView(R.id.total_amount)
	SuperTextView totalAmountStv; //总金额
	@BindView(R.id.has_paid)
	SuperTextView hasPaidStv; //已付金额
	@BindView(R.id.discount_amount)
	SuperTextView discountAmountStv; //优惠金额
	@BindView(R.id.change_discount)
	TextView changeDiscountTv; //更改优惠
	@BindView(R.id.car_plate)
	SuperTextView carPlateStv; //车牌号码
	@BindView(R.id.enter_time)
	SuperTextView enterTimeStv; //入场 时间
	@BindView(R.id.exit_time)
	SuperTextView exitTimeStv; //出场时间
	@BindView(R.id.park_duration)
	SuperTextView parkDurationStv; //停车时长
	@BindView(R.id.enter_img)
	SuperTextView enterImgStv; //入场图片
	@BindView(R.id.exit_img)
	SuperTextView exitImgStv; //出场图片
	@BindView(R.id.debt_num)
	ShapeButton debtNumBtn; //欠费条数
	@BindView(R.id.debt_tip)
	TextView debtTipTv; //欠费条数说明
	@BindView(R.id.pay_ll)
	LinearLayout payLl; // 支付布局
	@BindView(R.id.no_data_ll)
	LinearLayout noDataLl; //无数据

	private Order order;//订单信息
	/**
	 * 0 balance, 1 Alipay, 2 WeChat, 3 cloud quick pay, as mapped in getPayInfo; set by the pay
	 * dialog and read again when the server reply reaches pay.
	 */
	private int currentPayType = 0;// 记录当前选中支付方式
	/**
	 * Starts from the launching intent and is replaced by the coupon picker's result; it is sent
	 * with both the detail request and the payment request, so both use the same coupon id.
	 */
	private String selectCouponId; //优惠券ID

	@Override
	public int getLayoutId() {
		return R.layout.activity_order_detail;
	}

	@Override
	public void initView() {
		mPresenter = new OrderDetailPresenter();
		mPresenter.attachView(this);
		setTitle(R.string.order_detail);
		selectCouponId = getIntent().getStringExtra(SELECT_COUPON_ID);
		getData();
	}

	//获取数据
	private void getData() {
		// Re-run after each coupon change, so the detail is fetched again with the new coupon id;
		// selectCouponId may still be null on the first load.
		Map<String, String> map = new HashMap<>();
		map.put("afterwardRecordId", getIntent().getStringExtra(ID));
		map.put("couponRecordId", selectCouponId);

		mPresenter.getDetail(Api.getRequestBody(Api.debtOrderDetail, map));
	}

	//更改优惠
	@OnClick(R.id.change_discount)
	public void changeDiscount() {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		bundle.putSerializable("order", order);
		// Request code 1 is the one onActivityResult checks before taking the chosen coupon and
		// reloading.
		startForResult(SelectCouponActivity.class, bundle, 1);
	}

	//欠费条数
	@OnClick(R.id.debt_num)
	public void debtNum() {
		Bundle bundle = new Bundle();
		bundle.putString("plate", order.getPlate());
		startActivity(DebtOrderActivity.class, bundle);
	}

	//缴费
	@OnClick(R.id.to_pay)
	public void toPay() {
		// Both branches end in showPay with a balance string: the enterprise balance arrives
		// through onGetEnterpriseBalance, the personal wallet through onGetWalletInfo.
		if (EnterpriseActivity.enterpriseId != null) { //企业缴费
			Map<String, String> map = new HashMap<>();
			map.put("enterpriseId", EnterpriseActivity.enterpriseId);
			mPresenter.getEnterpriseBalance(Api.getRequestBody(Api.enterpriseBalance, map));
		} else {
			mPresenter.getWalletInfo(Api.getRequestBody(Api.getWalletInfo, null));
		}
	}

	//获取订单详情回调
	@Override
	public void onGetDetail(Object data) {
		BaseObjectBean baseBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
		// On failure the no-data layout is shown and order is left as it was, so it may still be
		// null.
		if (baseBean.isSuccess()) {
			order = GsonUtils.parseJSON(baseBean.getJsonObject(), Order.class);
			showData();
		} else {
			noDataLl.setVisibility(View.VISIBLE);
			showToast(baseBean.getMsg());
		}
	}

	//展示数据
	private void showData() {
		parkNameTv.setText(order.getParkName());

		shouldPayTitleTv.setText("应付金额");

		// Amounts arrive as integers in hundredths of a yuan and are divided by 100 for display,
		// so an unpaid amount of 1250 is shown as twelve and a half yuan.
		shouldPayTv.setText(formatPrice("¥" + BigDecimalUtil.divide(order.getUnpaidAmount(), 100).toString()) + "元");
		payAmountTv.setText(formatPrice("¥" + BigDecimalUtil.divide(order.getUnpaidAmount(), 100).toString()) + "元");
		totalAmountStv.setRightString("¥" + BigDecimalUtil.divide(order.getTotalAmount(), 100).toString() + "元");
		hasPaidStv.setRightString("¥" + BigDecimalUtil.divide(order.getPaidAmount(), 100).toString() + "元");
		discountAmountStv.setRightString("¥" + BigDecimalUtil.divide(order.getDiscountAmount(), 100).toString() + "元");
		// In enterprise mode both the discount row and its change link are hidden; the
		// HIDE_DISCOUNT extra below hides only the link.
		if (EnterpriseActivity.enterpriseId != null) {
			changeDiscountTv.setVisibility(View.GONE);
			discountAmountStv.setVisibility(View.GONE);
		}
		if (getIntent().getBooleanExtra(HIDE_DISCOUNT, false))
			changeDiscountTv.setVisibility(View.GONE);
		carPlateStv.setRightString(order.getPlate());
		enterTimeStv.setRightString(order.getEnterTime() == null ? "/" : order.getEnterTime());
		exitTimeStv.setRightString(order.getExitTime() == null ? "/" : order.getExitTime());
		parkDurationStv.setRightString(order.getDuration());
		// With no image the row only shows a note and gets no click listener.
		if (order.getEnterImage() == null)
			enterImgStv.setRightString("暂无入场图片");
		else {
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
		if (order.getExitImage() == null)
			exitImgStv.setRightString("暂无出场图片");
		else {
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
		//欠费条数
		if (order.getOutstandingNumber() > 0) {
			debtNumBtn.setVisibility(View.VISIBLE);
			debtTipTv.setVisibility(View.VISIBLE);
			payLl.setVisibility(View.GONE);
			debtNumBtn.setText(order.getOutstandingNumber() + "条欠费记录 >>");
		} else {
			debtNumBtn.setVisibility(View.GONE);
			debtTipTv.setVisibility(View.GONE);
			payLl.setVisibility(View.VISIBLE);
		}
	}

	//钱包信息回调
	@Override
	public void onGetWalletInfo(Object data) {
		BaseObjectBean baseBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
		if (baseBean.isSuccess()) {
			Wallet wallet = GsonUtils.parseJSON(baseBean.getJsonObject(), Wallet.class);
			showPay(wallet.getAmount());
		} else
			showToast(baseBean.getMsg());
	}

	//企业余额回调
	@Override
	public void onGetEnterpriseBalance(Object data) {
		BaseObjectBean baseBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
		if (baseBean.isSuccess()) {
			showPay(baseBean.getData().toString());
		} else
			showToast(baseBean.getMsg());
	}

	//支付回调
	@Override
	public void onPay(Object data) {
		BaseObjectBean baseBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
		if (baseBean.isSuccess()) {
			PayInfo payInfo = GsonUtils.parseJSON(baseBean.getJsonObject(), PayInfo.class);
			pay(payInfo);
		} else
			showToast(baseBean.getMsg());
	}

	//支付
	private void pay(PayInfo payInfo) {
		// Reached only after the server accepted the payment request; WeChat never comes here,
		// because getPayInfo sends it to wxMiniPay instead.
		UnifyPay unifyPay = new UnifyPay(this);
		// For balance payments the successful server reply is itself the result, so no third-party
		// call follows.
		if (currentPayType == 0) { // 余额支付
			toResult(true, "支付成功");
		} else if (currentPayType == 1) { // 支付宝支付
			unifyPay.alipay(payInfo.getOrderParam(), new UnifyPay.PayCallback() {
				@Override
				public void payResult(boolean isSuccess, String msg) {
					toResult(isSuccess, msg);
				}
			});
		} else if (currentPayType == 3) { //云闪付
			unifyPay.cloudQuickPay(payInfo.getOrderParam());
		}
	}

	//跳转到支付结果页
	private void toResult(boolean isSuccess, String msg) {
		// Success also returns RESULT_OK to the caller and closes this screen; failure keeps it
		// open so the user can try again.
		if (isSuccess) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("is_success", true);
			startActivity(PayResultActivity.class, bundle);
			setResult(Activity.RESULT_OK);
			finish();
		} else {
			Bundle bundle = new Bundle();
			bundle.putBoolean("is_success", false);
			bundle.putString("msg", msg);
			startActivity(PayResultActivity.class, bundle);
		}
	}

	//显示支付对话框
	private void showPay(String mPackageBalance) {
		PayDialog payDialog = new PayDialog(this, mPackageBalance) {
			@Override
			public void confirm(int type) {
				currentPayType = type;
				// Balance payment is blocked while the unpaid amount exceeds the balance. For
				// example, an unpaid 1500 gives 15.0, which is above a balance of "10.00", so a
				// toast is shown and the method returns before dismiss, leaving the dialog open.
				if (currentPayType == 0 && BigDecimalUtil.divide(order.getUnpaidAmount(), 100).doubleValue() > Double.valueOf(mPackageBalance)) {
					if (EnterpriseActivity.enterpriseId != null)
						showToast("余额不足10元，请先充值！");
					else
						showToast("余额不足，请选择其他支付方式");
					return;
				}

				dismiss();
				getPayInfo();
			}
		};
		payDialog.show();
		// Called after show, so the dialog is already displayed when its choices are limited to
		// balance.
		if (EnterpriseActivity.enterpriseId != null) {
			payDialog.setOnlyBalance();
		}
	}

	//获取支付信息
	private void getPayInfo() {
		Map<String, String> map = new HashMap<>();
		// The orders parameter is a JSON array of order ids; this record contributes its single
		// payOrderId.
		map.put("orders", JSON.toJSONString(Arrays.asList(order.getPayOrderId())));
		if (currentPayType == 0) {
			map.put("payType", "13"); //余额
		} else if (currentPayType == 1) {
			map.put("payType", "4"); //支付宝
		} else if (currentPayType == 2) {
			map.put("payType", "3"); //微信
		} else {
			map.put("payType", "20"); //云闪付
		}
		// Sent unconverted, in hundredths of a yuan, unlike the divided amounts shown on screen.
		map.put("money", order.getUnpaidAmount() + "");
		map.put("source", "1"); //支付来源
		map.put("plate", order.getPlate());
		map.put("couponRecordId", selectCouponId); //优惠券ID
		if (EnterpriseActivity.enterpriseId != null) { //企业ID
			map.put("enterpriseId", EnterpriseActivity.enterpriseId);
		}

		// WeChat goes through the mini-program route with the same parameters instead of the
		// presenter's debtPay request.
		if (currentPayType == 2) { //微信小程序支付
			wxMiniPay(map);
		} else {
			mPresenter.pay(Api.getRequestBody(Api.debtPay, map));
		}
	}

	//微信小程序支付
	private void wxMiniPay(Map<String, String> map) {
		UnifyPay unifyPay = new UnifyPay(this);
		unifyPay.wxMiniPay("debt", map, new UnifyPay.PayCallback() {
			@Override
			public void payResult(boolean isSuccess, String msg) {
				toResult(isSuccess, msg);
			}
		});
	}

	//格式化支付金额
	private SpannableString formatPrice(String amount) {
		SpannableString spannableString = new SpannableString(amount);
		// Enlarges the digits between the leading currency sign and the decimal point: for
		// "¥12.50" the span covers indexes 1 to 3, the text "12"; without a point it runs to the
		// end.
		int start = 1;
		int end = amount.contains(".") ? amount.indexOf(".") : amount.length();
		spannableString.setSpan(new RelativeSizeSpan(2.0f), start, end,
		                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the coupon picker; any other result that carries data is read as a
		// payment result under pay_result.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) { //优惠券选择回调
			selectCouponId = data.getStringExtra(SELECT_COUPON_ID);
			getData();
		} else {
			if (data == null) {
				return;
			}
			//支付结果返回
			String res = data.getExtras().getString("pay_result");

			// Values other than success, fail and cancel are ignored.
			if (res.equalsIgnoreCase("success")) { //成功
				toResult(true, "支付成功");

			} else if (res.equalsIgnoreCase("fail")) { //失败
				toResult(false, "支付失败");
			} else if (res.equalsIgnoreCase("cancel")) { // 取消
				toResult(false, "支付取消");
			}
		}
	}
}
