/*
 * Shows a two-tab screen of parking and charging orders, with a plate filter in the title bar that
 * applies to the parking tab. initView attaches the presenter and requests the car list:
 * enterprise plates when EnterpriseActivity.enterpriseId is set, otherwise the user's vehicles. It
 * then builds the tab indicator and the pager. The response reaches onVehicleList, which fills
 * carList behind a leading "全部车牌" entry, stores the chosen plate in the static field plate and
 * asks the parking fragment to reload. Picking another plate from the CarPlatePop popup does the
 * same, and onDestroy resets plate to an empty string. onVehicleList calls parkOrderFragment, so
 * the response must arrive after initViewPager has assigned it.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.adapter.FragmentAdapter;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Car;
import com.lanlatro.epark.pub.jingzhou.dialog.CarPlatePop;
import com.lanlatro.epark.pub.jingzhou.dialog.CommonDialog;
import com.lanlatro.epark.pub.jingzhou.fragment.ChargeOrderFragment;
import com.lanlatro.epark.pub.jingzhou.fragment.ParkOrderFragment;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.MyOrderContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.MyOrderPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.NoScrollViewPager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyOrderActivity extends BaseMvpActivity<MyOrderPresenter> implements MyOrderContract.View {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * Order matches the fragments added in initViewPager: index 0 is parking, index 1 is charging.
     * getCount reads this array's length, so the indicator shows two titles.
     */
    private String[] titles = {"停车订单", "充电订单"};
    /**
     * Reloaded by getData whenever plate changes, so it must exist before any car list response or
     * popup selection.
     */
    private ParkOrderFragment parkOrderFragment;
    private ChargeOrderFragment chargeOrderFragment;
    private List<Car> carList = new ArrayList<>();
    /**
     * Static, so every instance shares it. It holds the plate of the entry picked from carList, or
     * the "全部车牌" placeholder.
     */
    public static String plate;
    /**
     * Page opened first. It is read from the CURRENT_ITEM extra and defaults to 0, so passing 1
     * opens the charging tab.
     */
    private int currentItem = 0;
    public static final String CURRENT_ITEM = "current_item";

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {
        mPresenter = new MyOrderPresenter();
        mPresenter.attachView(this);
        // The same screen serves enterprise and personal users; only the title resource differs.
        setTitle(EnterpriseActivity.enterpriseId != null ? R.string.order_record : R.string.my_order);
        currentItem = getIntent().getIntExtra(CURRENT_ITEM, 0);
        Drawable drawable = getResources().getDrawable(R.mipmap.xia_down_ic);
        // Puts the arrow drawable to the right of the plate text, marking titleRight as a
        // dropdown.
        titleRight.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        titleRight.setCompoundDrawablePadding(5);
        titleRight.setTextColor(getResources().getColor(R.color.blue));

        // The request is only issued here, and its result arrives in onVehicleList.
        getCarList();
        initMagicIndicator();
        initViewPager();
    }

    private void getCarList() {
        Map<String, String> params = new HashMap<>();
        if (EnterpriseActivity.enterpriseId != null) {
            params.put("enterpriseId", EnterpriseActivity.enterpriseId);
            // Enterprise mode asks for that enterprise's plate list, with no status filter.
            mPresenter.enterprisePlateList(Api.getRequestBody(Api.enterprisePlateList, params));
        } else {
            //批准的车子
            params.put("status", "1");
            // Personal mode sends status "1" so the server filters the vehicle list.
            mPresenter.vehicleList(Api.getRequestBody(Api.vehicleList, params));
        }
    }

    @Override
    protected void onRightClick() {
        // carList stays empty until onVehicleList has run, so taps before then open nothing.
        if (carList.isEmpty())
            return;
        new CarPlatePop(this, carList) {

            @Override
            public void onSelect(Car car) {
                // Only the parking fragment reloads, because titleRight is hidden on the charging
                // tab.
                plate = car.getPlate();
                titleRight.setText(plate);
                parkOrderFragment.getData();
                //企业车辆列表不弹窗
                if (EnterpriseActivity.enterpriseId != null)
                    return;
                // Choosing the placeholder entry never triggers the certification prompt.
                if ("全部车牌".equals(plate))
                    return;
                // tanchuang is "1" only when onVehicleList found at least one car with status "1".
                // Without any such car the prompt was already shown at load, so it is not repeated
                // per selection.
                if ("1".equals(tanchuang)) {
                    if (!"1".equals(car.getStatus())) {
                        CommonDialog dialog1 = new CommonDialog(MyOrderActivity.this, "请尽快提交您的资料进行认证，完成后可查看订单记录！", new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    Intent intent = new Intent(MyOrderActivity.this, CarManagerActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                        dialog1.setTitle("小贴士");
                        dialog1.setRightButton("确定");
                        dialog1.show();
                    }
                }

            }
        }.show(titleRight);
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(parkOrderFragment = new ParkOrderFragment());
        fragments.add(chargeOrderFragment = new ChargeOrderFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        // With two pages, a limit of 1 keeps both fragments alive while the user switches.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The plate filter applies only to parking orders, so it is hidden on page 1.
                titleRight.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                magicIndicator.onPageSelected(position);
                if (parkOrderFragment != null) {
                    // Both fragments get onDiss on every page change, whichever page was left.
                    parkOrderFragment.onDiss();
                }
                if (chargeOrderFragment != null) {
                    chargeOrderFragment.onDiss();

                }

            }
        });
        // Runs after the listener is attached. Opening on item 1 fires onPageSelected and hides
        // titleRight, while item 0 fires nothing and keeps its initial visibility.
        viewPager.setCurrentItem(currentItem);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(MyOrderActivity.this);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setPadding(5, 0, 5, 0);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.title_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.blue));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the pager, and the listener above then updates
                        // titleRight and the fragments.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the underline is as wide as the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.blue));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step when the user swipes the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onVehicleList(Object data) {
        // The raw data is serialised with fastjson and re-parsed with Gson into the common
        // response wrapper.
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (bean.isSuccess()) {
            // Cleared first so that a repeated response does not duplicate entries.
            carList.clear();
            List<Car> cars = GsonUtils.parseJSONArray(bean.getJsonArray(),
                    new TypeToken<List<Car>>() {
                    }.getType());
            // The placeholder always sits at index 0. For example, two returned cars give a
            // carList of size 3 whose first entry is "全部车牌".
            carList.add(0, new Car("全部车牌"));
            carList.addAll(cars);
            // Only the server list is checked, since carList always holds at least the
            // placeholder.
            if (cars.isEmpty()) {
                titleRight.setVisibility(View.GONE);
            } else {
                // The first load always uses the placeholder plate, so all plates are shown.
                plate = carList.get(0).getPlate();
                parkOrderFragment.getData();
                titleRight.setText(plate);
            }
            //企业车辆列表不弹窗
            if (EnterpriseActivity.enterpriseId != null)
                return;
            // Collects indexes of cars with status "1"; only whether the list is empty is used.
            List<Integer> statusList = new ArrayList<>();
            for (int i = 0; i < carList.size(); i++) {
                if ("1".equals(carList.get(i).getStatus())) {
                    statusList.add(i);
                }
            }
            // With no status "1" car, the prompt is shown once here, and confirming opens
            // CarManagerActivity.
            if (statusList.isEmpty()) {
                CommonDialog dialog = new CommonDialog(this, "请尽快提交您的资料进行认证，完成后可查看订单记录！", new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            Intent intent = new Intent(MyOrderActivity.this, CarManagerActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                dialog.setTitle("小贴士");
                dialog.setRightButton("确定");
                dialog.show();
            } else {
                // Switches on the per-selection check in onRightClick.
                tanchuang = "1";
            }
        } else {
            showToast(bean.getMsg());
        }
    }

    /**
     * Null until onVehicleList finds a status "1" car.
     */
    private String tanchuang;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static plate so a later instance does not start with this one's
        // selection.
        plate = "";

    }


}
