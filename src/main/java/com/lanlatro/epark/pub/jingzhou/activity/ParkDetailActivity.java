/*
 * Shows one parking lot's details and can start navigation to it. initView attaches the presenter,
 * keeps the intent extras and requests the lot by id with the user's saved coordinates.
 * onParkDetail parses the response into park, and showData fills the banner, address, remaining
 * spaces, fee rules, distance and charging-pile panel. formatPrice enlarges the number in front of
 * each label.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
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
import com.lanlatro.epark.pub.jingzhou.bean.Park;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ParkDetailContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.ParkDetailPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GlideUtils;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;
import com.lanlatro.epark.pub.jingzhou.widget.MyListView;
import com.stx.xhb.androidx.XBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 停车场详情
 */

public class ParkDetailActivity extends BaseMvpActivity<ParkDetailPresenter> implements ParkDetailContract.View {


    @BindView(R.id.xBanner)
    XBanner xBanner;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.location)
    TextView locationTv;
    @BindView(R.id.remain_space)
    TextView remainSpaceTv;
    @BindView(R.id.distance_me)
    TextView distanceMeTv;
    @BindView(R.id.fee_rules)
    TextView feeRulesTv;
    @BindView(R.id.fee_type)
    SuperTextView feeTypeStv;
    @BindView(R.id.charge_pile_num)
    ShapeButton chargePileNumTv;
    @BindView(R.id.charge_pile_usable)
    TextView chargePileUsableTv;
    @BindView(R.id.charge_pile_total)
    TextView chargePileTotalTv;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.charge_pile_ll)
    LinearLayout chargePileLl;
    /**
     * Intent extra key for the lot id sent with the detail request.
     */
    public static final String ID = "id";
    /**
     * Remaining spaces and fee rules are filled only when the intent carried extras.
     */
    private Bundle bundle;


    /**
     * Null until a successful response, which is why startNavigation checks it.
     */
    private Park park;

    @Override
    public void initView() {
        mPresenter = new ParkDetailPresenter();
        mPresenter.attachView(this);

        bundle = getIntent().getExtras();
        setTitle(R.string.park_lot_detail);
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // Fixed fallback coordinates are sent when no location has been saved under "lat"/"lng".
        params.put("originLatitude", SPUtils.getParam(this, "lat", "30.336282").toString());
        params.put("originLongitude", SPUtils.getParam(this, "lng", "112.24143").toString());
        params.put("parkId", getIntent().getStringExtra(ID));
        mPresenter.parkDetail(Api.getRequestBody(Api.parkDetail, params));
    }

    @Override
    public void onParkDetail(Object result) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(result), BaseObjectBean.class);
        if (bean.isSuccess()) {
            park = GsonUtils.parseJSON(bean.getJsonObject(), Park.class);
            showData();
        } else {
            showToast(bean.getMsg());
        }
    }

    @OnClick(R.id._goto)
    public void startNavigation() {
        // A tap before the detail arrives does nothing.
        if (park != null) {
            Utils.openNavigation(this, park.getLatitude(), park.getLongitude(), park.getAddress());
        }
    }

    private void showData() {
        setBanner(park.getImages());
        nameTv.setText(park.getParkName());
        locationTv.setText(park.getAddress());
        if (bundle != null) {
            // Only hide flag "00" shows the remaining count. Any other value hides it.
            if ("00".equals(park.getHide())) {
                remainSpaceTv.setVisibility(View.VISIBLE);
                remainSpaceTv.setText(formatPrice(park.getRemain() + "  个\n剩余车位", " "));
            } else {
                remainSpaceTv.setVisibility(View.GONE);
            }
            feeRulesTv.setText(park.getBillingRules());
        }
        // Distance is divided by 1000 for km. The split mark comes from the raw value: 800 has no
        // dot, so a space is used and the whole quotient is enlarged; with a dot, only the digits
        // before it are.
        distanceMeTv.setText(formatPrice(BigDecimalUtil.divide(park.getDistance(), 1000d) + "  km\n距离我", String.valueOf(park.getDistance()).contains(".") ? "." : " "));
        // Only "01" shows the charging-pile badge and counts. Otherwise both the badge and the
        // panel are hidden.
        if ("01".equals(park.getHasChargeStation())) {
            chargePileNumTv.setText("设充电桩" + park.getChargeNumTotal() + "个");
            chargePileNumTv.setVisibility(View.VISIBLE);
            chargePileUsableTv.setText(formatPrice(park.getChargeNum() + "  个\n可用电桩", " "));
            chargePileTotalTv.setText(formatPrice(park.getChargeNumTotal() + "  个\n电桩总数", " "));
        } else {
            chargePileNumTv.setVisibility(View.GONE);
            chargePileLl.setVisibility(View.GONE);
        }
    }

    public void setBanner(List<String> vList) {
        // A null or empty image list hides the banner and sets no adapter or click listener.
        if (vList == null || vList.isEmpty()) {
            xBanner.setVisibility(View.GONE);
            return;
        }
        xBanner.setData(vList, null);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each model is the image URL string, loaded into the view XBanner supplies.
                GlideUtils.loadImage(model.toString(), (ImageView) view);
            }
        });
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                String url = model.toString();
                // Blank URLs are skipped so the photo screen never opens empty.
                if (url != null && !url.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("photo_url", url);
                    startActivity(ShowPhotoActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Enlarges 1.5x from the start up to the first flag. For "12  个\n剩余车位" with a space, indexOf
     * is 2, so "12" is enlarged. The flag must occur in price, since a -1 end index is rejected by
     * setSpan.
     */
    public static SpannableString formatPrice(String price, String flag) {
        SpannableString spanString = new SpannableString(price);
        RelativeSizeSpan span1 = new RelativeSizeSpan(1.5f);
        spanString.setSpan(span1, 0, price.indexOf(flag), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_detail;
    }
}
