/*
 * Shows one category of coupons, chosen by the int status argument: 0 requests
 * Api.couponAvailable, 1 Api.couponUsed and any other value Api.couponExpired. Every request goes
 * through the presenter's couponAvailable call, so onCouponAvailable receives all three and
 * refills the coupons list in place. The same status drives row styling and which date line
 * convert shows. Each coupon's show flag, toggled by its checkbox, decides whether its description
 * is visible.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpFragment;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Coupon;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CouponContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CouponPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseMvpFragment<CouponPresenter> implements CouponContract.View {

    /**
     * Argument key for the coupon category. Without arguments, status stays 0.
     */
    public static final String STATUS = "status";
    @BindView(R.id.xListView)
    XListView xListView;
    private CommonAdapter<Coupon> commonAdapter;
    List<Coupon> coupons = new ArrayList<>();

    /**
     * Set once in initData and not changed afterwards, so every row in the list shares it.
     */
    private int status;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_xlistview;
    }

    @Override
    protected void initData() {
        mPresenter = new CouponPresenter();
        mPresenter.attachView(this);
        if (getArguments() != null) {
            status = getArguments().getInt(STATUS);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        getData();
    }

    private void getData() {

        if (status == 0) {
            mPresenter.couponAvailable(Api.getRequestBody(Api.couponAvailable, null));
        } else if (status == 1) {
            mPresenter.couponAvailable(Api.getRequestBody(Api.couponUsed, null));
        } else {
            mPresenter.couponAvailable(Api.getRequestBody(Api.couponExpired, null));
        }
    }

    @Override
    protected void initView() {
        initListView();
    }

    private void initListView() {
        commonAdapter = new CommonAdapter<Coupon>(mActivity, R.layout.item_coupon, coupons) {
            @Override
            protected void convert(ViewHolder holder, final Coupon item, int position) {
                LinearLayout itemLl = holder.getView(R.id.item_ll);
                // Used and expired coupons are dimmed to 40% opacity on a gray background. No else
                // branch is needed because status never changes, so a recycled row never carries
                // another category's style.
                if (status == 1 || status == 2) {
                    itemLl.setAlpha(0.4f);
                    holder.setBackgroundRes(R.id.item_ll, R.drawable.round_gray_bg);
                }
                holder.setText(R.id.title, item.getCouponName());
                // The value "00" shows the no-change text. Any other value, including null, shows
                // the change-supported text.
                holder.setText(R.id.is_change, "00".equals(item.getIsChange()) ? "不支持找零" : "支持找零");
                if (status == 0) {
                    holder.setText(R.id.time, "有效期：" + item.getUsableStartTime() + "~" +
                            item.getUsableEndTime());
                } else if (status == 1) {
                    holder.setText(R.id.time, "使用时间：" + item.getUpdateTime());
                } else {
                    holder.setText(R.id.time, "失效时间：" + item.getUsableEndTime());
                }
                holder.setText(R.id.rules, item.getReductionRuleStr());
                holder.setText(R.id.desc, item.getDescribes());

                TextView amount = holder.getView(R.id.amount);
                // Type 1 is a minute value: 30 gives "30分钟". The span from 0 to length-2 enlarges
                // "30" but not the two-character unit.
                if (item.getCouponType() == 1) {
                    String str = item.getCouponValue() + "分钟";
                    amount.setText(formatStr(str, 0, str.length() - 2));
                } else if (item.getCouponType() == 2) {
                    String str = BigDecimalUtil.divide(item.getCouponValue(), 100).toString() +
                            "元";
                    amount.setText(formatStr(str, 0, str.contains(".") ? str.indexOf(".") : str.length() - 1));
                } else if (item.getCouponType() == 3) {
                    amount.setText("全免");
                } else {
                    amount.setText("");
                }

                // Platform coupon type 0 hides the description toggle, divider, change note and
                // rules; any other type shows them.
                if (item.getPlatformCouponType() == 0) {
                    holder.setVisible(R.id.is_show, false);
                    holder.setVisible(R.id.divider, false);
                    holder.setVisible(R.id.is_change, false);
                    holder.setVisible(R.id.rules, false);
                } else {
                    holder.setVisible(R.id.is_show, true);
                    holder.setVisible(R.id.divider, true);
                    holder.setVisible(R.id.is_change, true);
                    holder.setVisible(R.id.rules, true);
                }
                holder.setVisible(R.id.desc, item.isShow());
                CheckBox checkBox = holder.getView(R.id.is_show);
                // Tapping the toggle stores the choice on the coupon and redraws the list, so the
                // desc visibility set above follows it. Binding a row never calls setChecked, so
                // binding alone does not change the flag.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setShow(isChecked);
                        notifyDataSetChanged();
                    }
                });
            }

        };
        xListView.setAdapter(commonAdapter);
        // Pull to refresh and load more are both turned off. onRefresh would reload the same
        // category, and onLoadMore does nothing.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        EmptyView emptyView = new EmptyView(mActivity);
        ((ViewGroup) xListView.getParent()).addView(emptyView);
        xListView.setEmptyView(emptyView);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Doubles the text size of characters from start, inclusive, to end, exclusive. end must not
     * exceed the string length.
     */
    public SpannableString formatStr(String str, int start, int end) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new RelativeSizeSpan(2f), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onCouponAvailable(Object result) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(result),
                BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            List<Coupon> list = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new
                    TypeToken<List<Coupon>>() {
            }.getType());
            // A response with fewer than 10 coupons tells the list there is no more data: 7
            // coupons marks the end, while exactly 10 does not.
            if (list.size() < 10) {
                xListView.setNoMoreData();
            }
            // Refilled in place because the adapter holds this list.
            coupons.clear();
            coupons.addAll(list);
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

}
