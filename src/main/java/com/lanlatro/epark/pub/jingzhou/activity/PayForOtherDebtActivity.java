/*
 * Lists a plate's unpaid parking orders page by page, lets the user choose which ones to pay, and
 * pays them with one request. Each row has a check status (0 free, 1 chosen, 2 blocked).
 * setChecked and selectAll change the statuses, then setPrice rebuilds the total and the id list
 * from them. Paying runs getWalletInfo, onGetWalletInfo, showPay and getPayInfo, then either
 * wxMiniPay or onDebtPay and pay; each reported outcome ends in toResult.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Order;
import com.lanlatro.epark.pub.jingzhou.bean.PayInfo;
import com.lanlatro.epark.pub.jingzhou.bean.Wallet;
import com.lanlatro.epark.pub.jingzhou.dialog.PayDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.PayForOtherDebtContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.PayForOtherDebtPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.pay.UnifyPay;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class PayForOtherDebtActivity extends BaseMvpActivity<PayForOtherDebtPresenter> implements PayForOtherDebtContract.View{

	@BindView(R.id.xListView)
	XListView xListView;
	@BindView(R.id.pay_ll)
	LinearLayout payLl;
	@BindView(R.id.select_all)
	CheckBox selectAllCb;
	@BindView(R.id.total_amount)
	TextView totalAmountTv;

	/**
	 * Holds all loaded pages in order; the list is cleared only when a page-one result arrives.
	 */
	private List<Order> orders = new ArrayList<>();
	private CommonAdapter<Order> commonAdapter;
	/**
	 * Total of the chosen orders in the orders' own integer units. It is divided by 100 for
	 * display and sent undivided as the money parameter.
	 */
	private int unpaidAmount = 0;
	/**
	 * Pay-order ids of the status-1 rows, rebuilt by setPrice; while it is empty the pay button
	 * does nothing but toast.
	 */
	private List<String> orderIds = new ArrayList<>();
	/**
	 * Number of status-1 rows, kept incrementally by setChecked and selectAll; when it reaches
	 * zero, all blocked rows are released.
	 */
	private int selectCount = 0;
	private int currentPayType = 0;

	public final static String CAR_PLATE = "car_plate";
	private String plate;

	private int pageNo = 1;
	private int pageSize=10;

	@Override
	public int getLayoutId() {
		return R.layout.activity_pay_for_other_debt;
	}

	@Override
	public void initView() {
		// The presenter must be attached and the plate read before getOrder, because the first
		// request uses both.
		mPresenter = new PayForOtherDebtPresenter();
		mPresenter.attachView(this);
		setTitle(R.string.debt_order);
		initListView();
		plate = getIntent().getStringExtra(CAR_PLATE);
		getOrder();
	}

	@Override
	protected void onRightClick() {
		startActivity(DebtPayRecordActivity.class);
	}

	@OnClick(R.id.to_pay)
	public void getWalletInfo(){
		if(orderIds.isEmpty()){
			showToast("请选择支付订单");
			return;
		}
		mPresenter.getWalletInfo(Api.getRequestBody(Api.getWalletInfo,null));
	}

	@OnClick(R.id.select_all)
	public void selectAll(){
		// Marks every loaded row 1 or 0 to match the checkbox, and sets selectCount to match, so
		// later single toggles count correctly.
		for (Order order:orders) {
			order.setCheckStatus(selectAllCb.isChecked()?1:0);
		}
		selectCount = selectAllCb.isChecked()?orders.size():0;
		setPrice();
		commonAdapter.notifyDataSetChanged();
	}

	private void getOrder(){
		Map<String,String> params = new HashMap<>();
		params.put("pageNo",pageNo+"");
		params.put("pageSize",pageSize+"");
		params.put("plate",plate);
		mPresenter.getDebtOrder(Api.getRequestBody(Api.debtOrder,params));
	}

	private void initListView(){
		commonAdapter = new CommonAdapter<Order>(this,R.layout.item_selected,orders) {
			@Override
			protected void convert(ViewHolder holder, Order item, int position) {
				holder.setText(R.id.title,item.getParkName());
				holder.setText(R.id.title1,"车牌号码："+item.getPlate());
				holder.setText(R.id.title2,"入场时间："+item.getEnterTime());
				holder.setText(R.id.title3,"出场时间："+item.getExitTime());
				holder.setText(R.id.title4,"停车时长："+item.getDuration());
				holder.setText(R.id.other,"欠费"+item.getDays()+"天");
				LinearLayout itemLl = holder.getView(R.id.item_ll);
				//0:未选中；1:选中；2：不可选择
				if(item.getCheckStatus() == 0){
					holder.setImageResource(R.id.is_checked,R.mipmap.radio);
					itemLl.setEnabled(true);
				}else if(item.getCheckStatus() == 1){
					holder.setImageResource(R.id.is_checked,R.mipmap.radio_checked);
					itemLl.setEnabled(true);
				}else{
					holder.setImageResource(R.id.is_checked,R.mipmap.disable_ic);
					// A disabled row performs no clicks, so a blocked order cannot open its detail
					// page. Its radio icon keeps its listener.
					itemLl.setEnabled(false);
				}
				TextView payAmount =  holder.getView(R.id.pay_amount);
				// Amounts are divided by 100 for display, so 1250 shows as a value of 12.5, and
				// formatPrice enlarges its whole-number part.
				payAmount.setText(formatPrice("¥"+ BigDecimalUtil.divide(item.getUnpaidAmount(),100).toString()+"元"));
				holder.setOnClickListener(R.id.is_checked, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// setChecked only updates statuses, so setPrice must follow to keep the
						// total and the id list in step.
						setChecked(item);
						setPrice();
					}
				});
				holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Bundle bundle =new Bundle();
						bundle.putString("id",item.getPayOrderId());
						bundle.putBoolean("hide_discount",true);
						startActivity(DebtOrderDetailActivity.class,bundle);
					}
				});
			}
		};
		xListView.setAdapter(commonAdapter);
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		// The empty view is added to the list's parent so that setEmptyView has an attached view
		// to show when no orders are loaded.
		EmptyView emptyView = new EmptyView(this);
		((ViewGroup)xListView.getParent()).addView(emptyView);
		xListView.setEmptyView(emptyView);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// pageNo is advanced first so that getOrder asks for the next page; onGetDebtOrder
				// appends that page's rows.
				pageNo++;
				getOrder();
			}
		});
	}

	private void setChecked(Order order) {
		// Blocked rows only refresh, and the count is left untouched.
		if(order.getCheckStatus() == 2){
			commonAdapter.notifyDataSetChanged();
			return;
		}
		if(order.getCheckStatus() == 0) { //未选状态
			order.setCheckStatus(1);
			selectCount++;
			// Choosing a non-mergeable order blocks every order from another park; otherwise,
			// orders with a different merge flag are blocked. For example, choosing a park-A order
			// with flag 0 leaves only park-A orders selectable.
			if (order.getCanMergePay() == 0) {
				for (Order o:orders) {
					if(!o.getParkId().equals(order.getParkId())){
						o.setCheckStatus(2);
					}
				}
			}else{
				for (Order o:orders) {
					if(o.getCanMergePay() != order.getCanMergePay()){
						o.setCheckStatus(2);
					}
				}
			}
		}else {
			order.setCheckStatus(0);
			selectCount --;
			// When the last choice is removed, every row returns to 0, blocked rows included,
			// which lifts the limits set by the first choice.
			if (selectCount ==0){
				for (Order o:orders) {
					o.setCheckStatus(0);
				}
			}
		}
		commonAdapter.notifyDataSetChanged();
	}

	private void setPrice(){
		// The total is recomputed from scratch, so it depends only on the current statuses.
		unpaidAmount = 0;
		orderIds.clear();
		for (Order order:orders) {
			if(order.getCheckStatus() == 1){
				unpaidAmount += order.getUnpaidAmount();
				orderIds.add(order.getPayOrderId());
			}
		}
		totalAmountTv.setText(formatPrice("¥"+ BigDecimalUtil.divide(unpaidAmount,100).toString()+"元"));
	}

	private SpannableString formatPrice(String amount){
		SpannableString ss = new SpannableString(amount);
		int start = amount.indexOf("¥");
		// The span covers the characters between the currency sign and the decimal point, or up to
		// the last character when there is no point. In "¥12.5元" start is 0 and end is 3, so "12"
		// is enlarged; in "¥12元" end is also 3.
		int end = amount.contains(".")?amount.indexOf("."):amount.length()-1;
		//第一个参数effects，指定字体相对于周围文字改变的比例
		ss.setSpan(new RelativeSizeSpan(1.5f), start+1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	@Override
	public void onGetDebtOrder(Object data) {
		BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data),BaseObjectBean.class);
		if(baseObjectBean.isSuccess()){
			List<Order> result = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<Order>>() {}.getType());
			// The pay bar is shown once any page has rows, and nothing here hides it again.
			if(!result.isEmpty()){
				payLl.setVisibility(View.VISIBLE);
			}
			if(pageNo==1){
				orders.clear();
				xListView.setAutoLoadEnable(true);
			}
			// A short page ends paging: with pageSize 10, a page of 7 rows marks no more data.
			if(result.size()<pageSize){
				xListView.setNoMoreData();
			}
			orders.addAll(result);
			// Select-all availability is re-evaluated over all loaded orders, not only the new
			// page.
			canSelectAll();
			commonAdapter.notifyDataSetChanged();
		}else{
			showToast(baseObjectBean.getMsg());
		}
	}

	//是否可以全选（可否合并支付)
	public void canSelectAll(){
		// The comparator treats orders with equal park ids as equal, so the set's size is the
		// number of distinct parks.
		Set<Order> parks = new TreeSet<>((o1, o2) -> o1.getParkId().compareTo(o2.getParkId()));
		parks.addAll(orders);
		//多个停车场才判断是否可以全选
		if(parks.size()>1){
			selectAllCb.setEnabled(true);
			for (Order order:orders){
				if(order.getCanMergePay() == 0){//有个不能合并支付，不能全选
					selectAllCb.setEnabled(false);
					return;
				}
			}
		}else{
			// With a single park, select-all is allowed whatever the merge flags are.
			selectAllCb.setEnabled(true);
		}
	}

	@Override
	public void onGetWalletInfo(Object data) {
		BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data),BaseObjectBean.class);
		if(baseObjectBean.isSuccess()){
			Wallet wallet = GsonUtils.parseJSON(baseObjectBean.getJsonObject(),Wallet.class);
			showPay(wallet.getAmount());
		}else{
			showToast(baseObjectBean.getMsg());
		}
	}

	@Override
	public void onDebtPay(Object data) {
		BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data),BaseObjectBean.class);
		if(baseObjectBean.isSuccess()){
			PayInfo result = GsonUtils.parseJSON(baseObjectBean.getJsonObject(),PayInfo.class);
			pay(result);
		}else{
			showToast(baseObjectBean.getMsg());
		}
	}


	private void pay(PayInfo payInfo){
		UnifyPay unifyPay = new UnifyPay(PayForOtherDebtActivity.this);
		// A balance payment counts as done once the debt-pay request succeeds, and Alipay reports
		// through its callback. Type 3 only starts the payment here. Type 2 never arrives here,
		// because getPayInfo sends it to wxMiniPay.
		if(currentPayType == 0){
			toResult(true,"支付成功");
		}else  if(currentPayType == 1){
			unifyPay.alipay(payInfo.getOrderParam(), (success, msg) -> toResult(success, msg));
		}else  if(currentPayType == 3){
			unifyPay.cloudQuickPay(payInfo.getOrderParam());
		}
	}

	private void toResult(boolean success,String msg){
		if (success) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("is_success",true);
			startActivity(PayResultActivity.class,bundle);
			// After a success the selection state is cleared and the list reloads from page one,
			// which replaces the old rows.
			totalAmountTv.setText("¥0.00元");
			orderIds.clear();
			unpaidAmount = 0;
			selectCount = 0;
			selectAllCb.setChecked(false);
			pageNo = 1;
			getOrder();
		} else {
			// On failure the current selection is kept.
			Bundle bundle = new Bundle();
			bundle.putBoolean("is_success",false);
			bundle.putString("msg",msg);
			startActivity(PayResultActivity.class,bundle);
		}
	}

	private void showPay(String balance){
		PayDialog payDialog = new PayDialog(this,balance) {
			@Override
			public void confirm(int viewId) {
				currentPayType = viewId;
				// Only the balance option is checked. For example, a total of 1250 (12.5) against
				// a balance of "10.00" shows the toast and leaves the dialog open.
				if (currentPayType == 0 && BigDecimalUtil.divide(unpaidAmount,100).doubleValue()>Double.valueOf(balance)){
					showToast("余额不足，请选择其他支付方式");
					return;
				}
				dismiss();
				getPayInfo();
			}
		};
		payDialog.show();
	}

	private void getPayInfo(){
		Map<String,String> params = new HashMap<>();
		// Order ids are sent as a JSON array string, each dialog option maps to the payType value
		// below, and money is the undivided total.
		params.put("orders", JSON.toJSONString(orderIds));
		if(currentPayType == 0) {//零钱
			params.put("payType", "13");
		}else if(currentPayType ==1){//支付宝
			params.put("payType", "4");
		}else if(currentPayType ==2){//微信小程序
			params.put("payType", "3");
		}else {//中国银联
			params.put("payType", "20");
		}
		params.put("money",unpaidAmount+"");
		params.put("source","1");
		params.put("plate",plate);
		// The mini-program option sends the same parameters through UnifyPay instead of the
		// debt-pay request, and its callback goes straight to toResult.
		if(currentPayType ==2) {//微信小程序
			wxMiniPay(params);
		}else{
			mPresenter.debtPay(Api.getRequestBody(Api.debtPay, params));
		}
	}

	//小程序支付
	private void wxMiniPay(Map<String,String> map){
		UnifyPay unifyPay = new UnifyPay(this);
		unifyPay.wxMiniPay("debt", map, (success, msg) -> {
			toResult(success,msg);
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored, and so are pay_result values other than success, fail
		// and cancel.
		if (data == null) {
			return;
		}
		String msg = data.getExtras().getString("pay_result");

		if (msg.equalsIgnoreCase("success")) {
			toResult(true,"支付成功");
		} else if (msg.equalsIgnoreCase("fail")) {
			toResult(false,"支付失败");
		} else if (msg.equalsIgnoreCase("cancel")) {
			toResult(false,"支付取消");
		}
	}
}
