/*
 * Recharge screen for the user's wallet: it loads the balance and a list of preset top-up amounts,
 * lets the user pick a preset or type a custom amount, and starts payment with the chosen method.
 * Presenter callbacks fill the screen: onGetWalletInfo sets the balance text, and
 * onGetRechargeAmount builds the amount grid with an editable last cell. confirmRecharge builds
 * the order map from the selected row and the checked radio button. WeChat goes straight to
 * UnifyPay, while the other methods first create an order on the server (onRecharge) and then pay
 * it. Each payment outcome ends in toResult, which opens the result screen.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.PayInfo;
import com.lanlatro.epark.pub.jingzhou.bean.RechargeAmount;
import com.lanlatro.epark.pub.jingzhou.bean.User;
import com.lanlatro.epark.pub.jingzhou.bean.Wallet;
import com.lanlatro.epark.pub.jingzhou.dialog.AmountDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.MyWalletRechargeContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.MyWalletRechargePresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.pay.UnifyPay;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.widget.MyGridView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe：充值页
 */
public class MyWalletRechargeActivity extends BaseMvpActivity<MyWalletRechargePresenter> implements MyWalletRechargeContract.View {
    public static final String AMOUNT = "amount";

    @BindView(R.id.balance)
    TextView balanceTv;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.pay_type_rg)
    RadioGroup payTypeRg;
    @BindView(R.id.deal)
    TextView dealTv;
    private CommonAdapter<RechargeAmount> commonAdapter;
    private List<RechargeAmount> amountList;
    /**
     * Index into amountList of the selected cell; -1 means nothing has been chosen yet, and
     * confirmRecharge rejects that state.
     */
    private int selectAmountPosition = -1;
    /**
     * Filled only by onGetUser, as a fallback source for the user id when none is stored locally.
     */
    private User user;

    @Override
    public void initView() {
        // The presenter must be attached before the two requests below, because their responses
        // come back through this view's callbacks; the two requests are sent one after the other
        // without waiting.
        mPresenter = new MyWalletRechargePresenter();
        mPresenter.attachView(this);
        setTitle(R.string.quick_recharge);
        initDeal();
        mPresenter.getWalletInfo(Api.getRequestBody(Api.getWalletInfo, null));
        mPresenter.getRechargeAmount(Api.getRequestBody(Api.getRechargeAmount, null));
    }

    private void initDeal() {
        String text = "点击确认支付即表示您阅读并同意《充值条款即规则》";
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MyWalletRechargeActivity.this, WebViewActivity.class);
                intent.putExtra("url", Api.rechargeDeal);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        };
        // Offsets 15 to 24 cover the bracketed title at the end of the 24-character text, so only
        // that part is blue and opens the terms page.
        spannableString.setSpan(clickableSpan, 15, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
        dealTv.setMovementMethod(LinkMovementMethod.getInstance());
        dealTv.setText(spannableString);
    }

    /**
     * Leaves the first character at normal size and doubles the rest, so for "¥12.5" only "12.5"
     * is enlarged; the price must be at least one character long.
     */
    public SpannableString format(String price) {
        SpannableString spannableString = new SpannableString(price);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
        spannableString.setSpan(relativeSizeSpan, 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @OnClick(R.id.confirm)
    public void confirmRecharge() {
        // The last list entry is the custom-amount cell and holds "0" until a value is entered in
        // the dialog, so selecting it without entering an amount is rejected like having no
        // selection.
        if (selectAmountPosition == -1 || "0".equals(amountList.get(selectAmountPosition).getRechargeAmount())) {
            showToast(getResources().getString(R.string.recharge_tip));
            return;
        }
        Map<String, String> options = new HashMap<>();
        // The total sent is the real amount plus the virtual amount, computed with BigDecimal; for
        // "100" and "20" the total is 120, and doubleValue() + "" sends it as "120.0".
        BigDecimal bigDecimal = new BigDecimal(amountList.get(selectAmountPosition).getRechargeAmount())
                .add(new BigDecimal(amountList.get(selectAmountPosition).getVirtualAmount()));
        options.put("amount", bigDecimal.doubleValue() + "");
        options.put("realAmount", amountList.get(selectAmountPosition).getRechargeAmount());
        options.put("virtualAmount", amountList.get(selectAmountPosition).getVirtualAmount());
        // Alipay maps to "4", WeChat to "3", and any other checked button, or none, to "20".
        if (payTypeRg.getCheckedRadioButtonId() == R.id.alipay) {
            options.put("payType", "4");
        } else if (payTypeRg.getCheckedRadioButtonId() == R.id.wechat) {
            options.put("payType", "3");
        } else {
            options.put("payType", "20");
        }
        options.put("source", "1");
        options.put("realSource", "1");
        options.put("rechargeType", "00");
        options.put("buyerId", "1");
        // The user id comes from shared preferences first; if that is empty and no user has been
        // fetched yet, the method fetches the user and returns, and onGetUser calls it again once
        // the user arrives.
        if ("".equals(SPUtils.getString(this, "user_id"))) {
            if (user == null) {
                mPresenter.getUser(Api.getRequestBody(Api.getUser, null));
                return;
            }
            options.put("userId", user.getUserId());
        } else {
            options.put("userId", SPUtils.getString(this, "user_id"));
        }

        // WeChat skips the server recharge request and passes the order map directly to the
        // mini-program payment.
        if (payTypeRg.getCheckedRadioButtonId() == R.id.wechat) {
            wxMiniPay(options);
            return;
        }
        mPresenter.recharge(Api.getRequestBody(Api.recharge, options));
    }

    private void wxMiniPay(Map<String, String> options) {
        new UnifyPay(this).wxMiniPay("recharge", options, new UnifyPay.PayCallback() {
            @Override
            public void payResult(boolean isSuccess, String msg) {
                if (isSuccess) {
                    toResult(true);
                } else {
                    toResult(false);
                    showToast(msg);
                }
            }
        });
    }

    @Override
    public void onGetWalletInfo(Object o) {
        // Each response is converted to a JSON string with fastjson and then parsed with Gson into
        // BaseObjectBean, whose success flag selects the branch.
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(o), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            Wallet wallet = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), Wallet.class);
            balanceTv.setText(format("¥" + wallet.getAmount()));
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onGetRechargeAmount(Object o) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(o), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            amountList = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<RechargeAmount>>() {
            }.getType());
            // Appends an all-"0" entry as the last row; initAmount draws it as the custom-amount
            // cell, and showDialog writes the typed amount into it.
            RechargeAmount amount = new RechargeAmount("0", "0", "0", "");
            amountList.add(amount);
            initAmount();
        } else if (baseObjectBean.getCode() == 4 && baseObjectBean.getData() == null) {// token过期
            startActivity(LoginActivity.class);
            finish();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onRecharge(Object o) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(o), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            PayInfo payInfo = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), PayInfo.class);
            pay(payInfo);
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    /**
     * Uses the same radio-group state as confirmRecharge. Alipay reports its outcome through the
     * callback, while cloudQuickPay is given only the order parameters and gets no callback here.
     */
    private void pay(PayInfo payInfo) {
        UnifyPay unifyPay = new UnifyPay(this);
        if (payTypeRg.getCheckedRadioButtonId() == R.id.alipay) {
            unifyPay.alipay(payInfo.getOrderParam(), new UnifyPay.PayCallback() {
                @Override
                public void payResult(boolean isSuccess, String msg) {
                    if (isSuccess) {
                        toResult(true);
                    } else {
                        toResult(false);
                        showToast(msg);
                    }
                }
            });
        } else if (payTypeRg.getCheckedRadioButtonId() == R.id.cloudQuickPay) {
            unifyPay.cloudQuickPay(payInfo.getOrderParam());
        }

    }

    /**
     * On success the screen sets RESULT_OK for its caller and closes; on failure the result screen
     * opens, but this screen stays on the back stack so the user can try again.
     */
    private void toResult(boolean isSuccess) {
        if (isSuccess) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_success", true);
            startActivity(RechargeResultActivity.class, bundle);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_success", false);
            startActivity(RechargeResultActivity.class, bundle);
        }
    }


    private void initAmount() {
        commonAdapter = new CommonAdapter<RechargeAmount>(this, R.layout.item_recharge_amount, amountList) {
            @Override
            protected void convert(ViewHolder holder, RechargeAmount rechargeAmount, final int position) {
                // Cells are redrawn on every notifyDataSetChanged, so the selected background
                // follows selectAmountPosition after each click.
                holder.setBackgroundRes(R.id.item_ll, (selectAmountPosition == position) ? R.mipmap.amount_bg_selected : R.mipmap.amount_bg);
                if (position == amountList.size() - 1) {
                    holder.setVisible(R.id.other_amount, true);
                    // The custom cell reads "其他金额" while its amount is "0"; after the user enters
                    // 30 in the dialog it reads "30元".
                    holder.setText(R.id.other_amount, rechargeAmount.getRechargeAmount().equals("0") ? "其他金额" : rechargeAmount.getRechargeAmount() + "元");
                    holder.setVisible(R.id.recharge_amount, false);
                    holder.setVisible(R.id.given_amount, false);
                    holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog();
                            // The cell is selected as soon as the dialog opens, before any amount
                            // is confirmed; if the dialog is dismissed without a value, the amount
                            // stays "0" and confirmRecharge blocks it.
                            selectAmountPosition = position;
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    // Presets with discount text show the amount and the discount in separate
                    // views; presets without it hide both and show the amount in the single
                    // other_amount view.
                    if (!TextUtils.isEmpty(rechargeAmount.getDiscountInfo())) {
                        TextView amountTv = holder.getView(R.id.recharge_amount);
                        amountTv.setText(formatPrice(rechargeAmount.getRechargeAmount() + "元"));
                        holder.setText(R.id.given_amount, rechargeAmount.getDiscountInfo());
                    } else {
                        holder.setVisible(R.id.recharge_amount, false);
                        holder.setVisible(R.id.given_amount, false);
                        holder.setVisible(R.id.other_amount, true);
                        TextView amountTv2 = holder.getView(R.id.other_amount);
                        amountTv2.setText(formatPrice(rechargeAmount.getRechargeAmount() + "元"));
                    }
                    holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectAmountPosition = position;
                            // Choosing a preset resets the custom cell to "0", so an amount typed
                            // earlier is cleared and that cell shows its placeholder label again.
                            amountList.get(amountList.size() - 1).setRechargeAmount("0");
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        gridView.setAdapter(commonAdapter);
    }

    private void showDialog() {
        AmountDialog amountDialog = new AmountDialog(this) {
            @Override
            public void confirm(String amount) {
                // The confirmed amount becomes the last row's rechargeAmount; its virtualAmount
                // stays "0", so a custom recharge sends the same value as amount and realAmount.
                amountList.get(amountList.size() - 1).setRechargeAmount(amount);
                commonAdapter.notifyDataSetChanged();
            }
        };
        amountDialog.show();
        final Handler handler = new Handler();
        // The keyboard request is posted 100 ms after show(), so it runs after the dialog has been
        // displayed rather than inside the same call.
        handler.postDelayed(new Runnable() {
            public void run() {
                amountDialog.showKeyboard();
            }
        }, 100);
    }

    /**
     * Enlarges only the integer part by 1.5: for "50元" the span is 0 to 2, which covers "50"; for
     * "50.5元" it stops at the dot, which is also at index 2. Without a dot the end is length - 1,
     * which leaves out the trailing "元".
     */
    private SpannableString formatPrice(String price) {
        SpannableString spannableString = new SpannableString(price);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
        spannableString.setSpan(relativeSizeSpan, 0, price.contains(".") ? price.indexOf(".") : price.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onGetUser(Object o) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(o), BaseObjectBean.class);
        // A failed user lookup is not shown to the user, and the recharge does not go ahead.
        if (baseObjectBean.isSuccess()) {
            user = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), User.class);
            confirmRecharge();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive without an Intent are ignored.
        if (data == null) {
            return;
        }
        // Matches the "pay_result" extra without regard to case; a value other than success, fail
        // or cancel changes nothing.
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            toResult(true);
        } else if (str.equalsIgnoreCase("fail")) {
            toResult(false);
            showToast("支付失败");
        } else if (str.equalsIgnoreCase("cancel")) {
            toResult(false);
            showToast("支付取消");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet_recharge;
    }
}
