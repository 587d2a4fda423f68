/*
 * Lets the user pick one plate, or several when the IS_MULTIPLE extra is true, from a vehicle list
 * fetched through CarListPresenter, and returns the choice to the caller as a list of CarPlate.
 * initView attaches the presenter, builds the adapter over carList and only then sends the
 * request. onVehicleList refills carList in place and pre-checks the first car. Row taps flip the
 * checked flags on the Car objects themselves through setChecked, so the selection lives only in
 * carList, and confirmSelect reads it from there.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Car;
import com.lanlatro.epark.pub.jingzhou.bean.CarPlate;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CarListContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CarListPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardSelectPlateActivity extends BaseMvpActivity<CarListPresenter> implements CarListContract.View {

	@BindView(R.id.xListView)
	XListView xListView;

	/**
	 * Backing list shared with commonAdapter, which was built over this same instance; it is only
	 * cleared and refilled, never reassigned, or the adapter would keep showing the old list.
	 */
	private List<Car> carList = new ArrayList<>();
	public static final String SELECT_PLATE = "select_plate";
	/**
	 * Caller-set boolean extra; when it is absent, single selection is used.
	 */
	public static final String IS_MULTIPLE = "is_multiple";
	private CommonAdapter<Car> commonAdapter;

	@Override
	public void initView() {
		mPresenter = new CarListPresenter();
		mPresenter.attachView(this);
		setTitle(R.string.select_plate);
		// The adapter is built before the request goes out, so commonAdapter exists by the time
		// onVehicleList notifies it.
		initListView();
		getCarList();
	}

	private void getCarList() {
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("status", "1");
		mPresenter.vehicleList(Api.getRequestBody(Api.vehicleAuthList, paramsMap));
	}

	private void initListView() {

		commonAdapter = new CommonAdapter<Car>(this, R.layout.item_plate, carList) {
			@Override
			protected void convert(ViewHolder holder, final Car item, int position) {
				holder.setText(R.id.plate, item.getPlate());
				holder.setText(R.id.status, item.getStatusStr());
				// The radio icon only mirrors the item's checked flag, so every change to the
				// flags must be followed by notifyDataSetChanged to redraw it.
				holder.setImageResource(R.id.is_checked, item.isChecked() ? R.mipmap.radio_checked : R.mipmap.radio);
				holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setChecked(item);
					}
				});
			}
		};

		xListView.setAdapter(commonAdapter);
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);
		// The empty view is added to the list's parent so that it is part of the layout; this cast
		// needs that parent to be a ViewGroup.
		EmptyView emptyView = new EmptyView(this);
		((ViewGroup) xListView.getParent()).addView(emptyView);
		xListView.setEmptyView(emptyView);
		// Pull refresh and load-more are both disabled above, so these callbacks stay empty.
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
			}
		});
	}

	private void setChecked(Car car) {
		// In multi mode a tap toggles only the tapped car, so tapping a checked car unchecks it.
		// In single mode every car is cleared and then the tapped one is checked, so tapping the
		// checked car keeps it checked.
		if (getIntent().getBooleanExtra(IS_MULTIPLE, false)) {
			car.setChecked(!car.isChecked());
			commonAdapter.notifyDataSetChanged();
		} else {
			for (Car car1 : carList) {
				car1.setChecked(false);
			}
			car.setChecked(true);
			commonAdapter.notifyDataSetChanged();
		}
	}

	@OnClick(R.id.confirm_select)
	public void confirmSelect() {
		List<CarPlate> carPlates = new ArrayList<>();
		for (Car car : carList) {
			if (car.isChecked()) {
				carPlates.add(new CarPlate(car.getPlate(), car.getPlateColorStr()));
			}
		}
		// With nothing checked the screen stays open and shows a prompt instead of returning an
		// empty list.
		if (carPlates.isEmpty()) {
			showToast("请选择车牌");
			return;
		}
		Intent intent = new Intent();
		// The cast relies on ArrayList implementing Serializable.
		intent.putExtra(SELECT_PLATE, (Serializable) carPlates);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_plate;
	}

	@Override
	public void onVehicleList(Object data) {
		// The presenter's raw payload is written back out with fastjson and read again with Gson
		// into the common response envelope.
		BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
		if (bean.isSuccess()) {
			carList.clear();
			List<Car> list = GsonUtils.parseJSONArray(bean.getJsonArray(), new TypeToken<List<Car>>() {
			}.getType());
			carList.addAll(list);
			if (!carList.isEmpty()) {
				// The first car starts checked, so confirming at once returns it. An empty reply
				// leaves nothing checked, and confirm then only shows the prompt.
				carList.get(0).setChecked(true);
			}
			commonAdapter.notifyDataSetChanged();
		} else {
			// On failure carList and the list on screen are left as they were.
			showToast(bean.getMsg());
		}
	}
}
