/*
 * Shows the user's coupons in a list filtered by status (usable, used, expired) and by business
 * type (all, parking, charging). Two bottom-menu pickers change the status and type fields, and
 * each change calls getData. getData picks the endpoint from status and sends type as businessType
 * through the presenter. The answer arrives in onCouponAvailable, which refills the list the
 * adapter reads, and the adapter styles every row from the same status field. A bottom button
 * opens the exchange screen, and a successful exchange closes this screen.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Coupon;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CouponContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CouponPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.BottomMenuUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.CommonButtonView;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;
import com.google.gson.reflect.TypeToken;
import com.noober.background.view.BLTextView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCouponActivity extends BaseMvpActivity<CouponPresenter> implements CouponContract.View {

    @BindView(R.id.view_button)
    LinearLayout bottomView;
    @BindView(R.id.tv_type)
    BLTextView typeText;
    @BindView(R.id.tv_status)
    BLTextView statusText;


    @BindView(R.id.couponlistview)
    XListView xListView;
    private CommonAdapter<Coupon> commonAdapter;

    /**
     * The same list instance is handed to the adapter in initListView, so data is replaced with
     * clear and addAll rather than by assigning a new list, which the adapter would not see.
     */
    List<Coupon> coupons = new ArrayList<>();

    /**
     * Status code: "00" usable, "01" used, "02" expired. It picks the endpoint in getData and the
     * row styling and time label in the adapter, so rows are styled for the status last picked.
     */
    private String status;

    /**
     * Business type filter sent as businessType: empty for all types, "parking" or "charge".
     */
    private String type;

    @Override
    public void initView() {
        // These defaults must match the labels set below: usable coupons of all types.
        status = "00";
        type = "";
        typeText.setText("全部类型");
        statusText.setText("可使用");

        // The presenter is attached before getData runs at the end of this method, since that call
        // goes through it.
        mPresenter = new CouponPresenter();
        mPresenter.attachView(this);

        setTitle(R.string.my_coupon);

        CommonButtonView view = new CommonButtonView(this);
        view.setText("兑换优惠券");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult checks.
                startForResult(CouponExchangeActivity.class, 1);
            }
        });

        bottomView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The adapter must exist before getData, because the response handler notifies it.
        initListView();

        getData();

    }


    @OnClick(R.id.tv_status)
    public void selectStatus() {
        List<String> mlist = Arrays.asList("可使用", "已使用", "已失效");
        BottomMenuUtil.showCommonCircle(this, mlist, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped index in mlist, so the case order must match that list; the
                // label shown is taken from the same list at the same index.
                switch (which) {
                    case 0:
                        status = "00";//可使用
                        break;
                    case 1:
                        status = "01";//已使用
                        break;
                    case 2:
                        status = "02";//已失效
                        break;
                }

                statusText.setText(mlist.get(which));

                // Reloads with the new status and the current type.
                getData();

            }
        });
    }

    @OnClick(R.id.tv_type)
    public void selectType() {
        List<String> mlist = Arrays.asList("全部类型", "停车优惠券", "充电优惠券");
        BottomMenuUtil.showCommonCircle(this, mlist, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index order matches mlist, as in selectStatus.
                switch (which) {
                    case 0:
                        type = "";//全部类型
                        break;
                    case 1:
                        type = "parking";//停车优惠券
                        break;
                    case 2:
                        type = "charge";//充电优惠券
                        break;

                }

                typeText.setText(mlist.get(which));
                // Reloads with the new type and the current status.
                getData();

            }
        });
    }


    private void initListView() {
        // The adapter holds the coupons list by reference, and convert runs for each row as it is
        // shown.
        commonAdapter = new CommonAdapter<Coupon>(this, R.layout.item_coupon, coupons) {
            @Override
            protected void convert(ViewHolder holder, final Coupon item, int position) {

                // Styling reads the activity's status, not the coupon: a used or expired list is
                // dimmed to 40% opacity with the matching flag image, while a usable list is fully
                // opaque with the flag hidden.
                RelativeLayout itemLayout = holder.getView(R.id.item_ll);

                //设置优惠卷失效和已经使用的样式
                if ("01".equals(status)) {
                    itemLayout.setAlpha(0.4f);
                    holder.setVisible(R.id.iv_flag, true);
                    holder.setImageResource(R.id.iv_flag, R.mipmap.icon_flag_coupon_used);
                } else if ("02".equals(status)) {
                    itemLayout.setAlpha(0.4f);
                    holder.setVisible(R.id.iv_flag, true);
                    holder.setImageResource(R.id.iv_flag, R.mipmap.icon_flag_coupon_invalid);
                } else {
                    itemLayout.setAlpha(1f);
                    holder.setVisible(R.id.iv_flag, false);
                }

                holder.setText(R.id.tv_discount_desc, item.getCouponName());//优惠内容
                holder.setText(R.id.tv_coupon_name, item.getCouponName());//标题
                // The time line depends on status: the validity range for usable, the update time
                // as the use time for used, and the end of validity for expired.
                if ("00".equals(status)) { //有效期
                    holder.setText(R.id.tv_time, "有效期：" + item.getUsableStartTime() + "~" + item.getUsableEndTime());
                } else if ("01".equals(status)) {
                    holder.setText(R.id.tv_time, "使用时间：" + item.getUpdateTime());
                } else {
                    holder.setText(R.id.tv_time, "失效时间：" + item.getUsableEndTime());
                }
                holder.setText(R.id.desc, item.getDescribes());

                TextView discountValueView = holder.getView(R.id.tv_discount_value);

                // The value display depends on couponType: 1 is a count of minutes, 2 is divided
                // by 100 and shown with the yuan sign, 3 shows the fully-free text, and any other
                // type shows nothing. For type 1 with value 30, s is "30分钟" and the span covers
                // indexes 0 to 2, so only the digits are enlarged.
                if (item.getCouponType() == 1) {
                    String s = item.getCouponValue() + "分钟";
                    discountValueView.setText(formatStr(s, 0, s.length() - 2));
                } else if (item.getCouponType() == 2) {
                    // For type 2 the span stops at the decimal point, or before the trailing unit
                    // if there is none: if the quotient prints as 1.5 the text is "1.5元" and only
                    // "1" is enlarged; if it prints as 2 the text is "2元" and "2" is enlarged.
                    String s = BigDecimalUtil.divide(item.getCouponValue(), 100).toString() + "元";
                    discountValueView.setText(formatStr(s, 0, s.contains(".") ? s.indexOf(".") : s.length() - 1));
                } else if (item.getCouponType() == 3) {
                    discountValueView.setText("全免");
                } else {
                    discountValueView.setText("");
                }

                if (item.getPlatformCouponType() == 0) {//商家优惠卷
                    holder.setText(R.id.charging_power, "商家优惠券");
                    holder.setVisible(R.id.unlimited_use, false);
                    holder.setVisible(R.id.support_change, false);
                    ((CheckBox) holder.getView(R.id.is_show)).setVisibility(View.INVISIBLE);
                } else {
                    // Platform coupons: isChange "00" is labelled as not giving change and any
                    // other value as giving change; card type "01" or "02" is labelled parking and
                    // "03" charging.
                    holder.setVisible(R.id.support_change, true);//是否找零
                    holder.setText(R.id.support_change, "00".equals(item.getIsChange()) ? "不支持找零" : "支持找零");
                    if ("01".equals(item.getCardType()) || "02".equals(item.getCardType())) {
                        holder.setText(R.id.charging_power, "停车优惠券");
                    } else if ("03".equals(item.getCardType())) {
                        holder.setText(R.id.charging_power, "充电优惠券");
                    }
                    holder.setVisible(R.id.unlimited_use, true);
                    holder.setText(R.id.unlimited_use, item.getReductionRuleStr());
                    holder.setVisible(R.id.is_show, true);
                }

                // The description row follows the coupon's own show flag, which the checkbox
                // listener below writes.
                holder.setVisible(R.id.desc, item.isShow());

                ((CheckBox) holder.getView(R.id.is_show)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The flag is stored on the Coupon object rather than the view, and
                        // redrawing the list makes every bound row re-read it.
                        item.setShow(isChecked);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        xListView.setAdapter(commonAdapter);
        // Pull to refresh and load more are both off; each filter's list comes from one request.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        // The empty view is added to the list's parent so it is in the layout, where setEmptyView
        // can show it while the list has no rows.
        EmptyView emptyView = new EmptyView(this);
        ((ViewGroup) xListView.getParent()).addView(emptyView);
        xListView.setEmptyView(emptyView);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Reloads with the current filters.
                getData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the exchange screen (request code 1) closes this screen;
        // other results leave it open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 字符串转SpannableString并设置size属性
     */
    public SpannableString formatStr(String text, int indexStart, int indexEnd) {
        // Enlarges the characters from indexStart up to but not including indexEnd to twice the
        // surrounding size; both indexes must lie within text.
        SpannableString ss = new SpannableString(text);
        float proportion = 2F;
        ss.setSpan(new RelativeSizeSpan(proportion), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void getData() {
        // businessType is sent on every request, as an empty string when all types are selected.
        Map<String, String> map = new HashMap<>();
        map.put("businessType", type);
        if ("00".equals(status)) {
            // All three statuses go through the presenter's couponAvailable call with only the
            // endpoint differing, so onCouponAvailable handles every response.
            mPresenter.couponAvailable(Api.getRequestBody(Api.couponAvailable, map));
        } else if ("01".equals(status)) {
            mPresenter.couponAvailable(Api.getRequestBody(Api.couponUsed, map));
        } else {
            mPresenter.couponAvailable(Api.getRequestBody(Api.couponExpired, map));
        }
    }

    @Override
    public void onCouponAvailable(Object o) {
        // The response is turned into JSON with fastjson and parsed back with Gson into the common
        // wrapper, whose success flag decides between refilling the list and showing a toast with
        // the server message.
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(o), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            List<Coupon> couponList = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<Coupon>>() {
            }.getType());

            if (couponList.isEmpty() || couponList == null) {
                // An empty result marks the list as having no more data; the empty view shows once
                // the adapter reports no rows.
                xListView.setNoMoreData();
            }

            // Contents are replaced, not appended, so switching filters never mixes lists.
            coupons.clear();

            coupons.addAll(couponList);

            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_viewpager1;
    }

}
