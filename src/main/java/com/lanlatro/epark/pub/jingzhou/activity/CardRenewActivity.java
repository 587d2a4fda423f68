/*
 * Renews a monthly card, identified by an id passed in the starting intent, for a chosen number of
 * periods and then pays for the renewal. initView loads the card detail. onGetDetail stores the
 * card, fills the rows and asks for a price, and onGetTimePrice stores that price and shows the
 * amount and validity range. Changing the count through add, minus or the input dialog requests
 * the price again. toBuy fetches the wallet balance for PayDialog. Confirming builds the renewal
 * request: WeChat mini program payment goes straight to UnifyPay, and other types go through the
 * presenter to onCardRenew and pay, all ending in toResult. The fields card, timePrice and
 * currentPayType carry state between these callbacks.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.CarPlate;
import com.lanlatro.epark.pub.jingzhou.bean.Card;
import com.lanlatro.epark.pub.jingzhou.bean.PayInfo;
import com.lanlatro.epark.pub.jingzhou.bean.TimePrice;
import com.lanlatro.epark.pub.jingzhou.bean.Wallet;
import com.lanlatro.epark.pub.jingzhou.dialog.InputNumDialog;
import com.lanlatro.epark.pub.jingzhou.dialog.PayDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CardRenewContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CardRenewPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.pay.UnifyPay;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;

import java.util.HashMap;
import java.util.Map;

// 月卡续费
public class CardRenewActivity extends BaseMvpActivity<CardRenewPresenter> implements CardRenewContract.View {
    /**
     * Intent extra key for the card id; getDetail and cardRenew both read it from the starting
     * intent.
     */
    public static final String CARD_ID = "card_id";

    @BindView(R.id.park)
    SuperTextView parkStv;
    @BindView(R.id.pack)
    SuperTextView packStv;
    @BindView(R.id.park_space_sn)
    SuperTextView spaceSnStv;
    @BindView(R.id.car_plate)
    SuperTextView carPlateStv;
    @BindView(R.id.num)
    TextView numTv;
    @BindView(R.id.valid_date)
    SuperTextView validDateStv;
    @BindView(R.id.amount)
    TextView amountTv;

    /**
     * Null until onGetDetail succeeds; the pay dialog's confirm refuses to renew while it is null.
     */
    private Card card;
    /**
     * Replaced on each successful price response; its price is what the balance check compares
     * against, and its end date becomes the renewal's end date.
     */
    private TimePrice timePrice;
    private String spaceIds = "";
    /**
     * Choice from PayDialog: 0 is balance, 1 Alipay, 2 WeChat mini program, and any other value
     * takes the cloud quick pay code. cardRenew and pay read it again after the dialog has closed.
     */
    private int currentPayType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_renew;
    }

    @Override
    public void initView() {
        // The presenter is attached before getDetail, so the detail response can reach
        // onGetDetail.
        mPresenter = new CardRenewPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.card_renew);
        getDetail();
    }

    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("cardId", getIntent().getStringExtra(CARD_ID));

        mPresenter.getDetail(Api.getRequestBody(Api.cardDetail, params));
    }

    @OnClick(R.id.to_buy)
    public void toBuy() { //去购买
        // Buying starts with a wallet lookup because the pay dialog needs the balance; the flow
        // continues in onGetWalletInfo.
        mPresenter.getWalletInfo(Api.getRequestBody(Api.getWalletInfo, null));
    }

    private void showPay(String balance) {
        new PayDialog(this, balance) {
            @Override
            public void confirm(int payType) {
                // Confirm does nothing until both the card detail and a price have arrived,
                // because cardRenew reads both.
                if (card == null || timePrice == null) {
                    return;
                }
                currentPayType = payType;
                // Only balance payment is checked here, and the test is strictly greater: price
                // 150.0 against balance "100.00" is refused, while 100.0 passes. Double.valueOf
                // throws if the balance is not numeric.
                if (currentPayType == 0 && timePrice.getPrice() > Double.valueOf(balance)) {
                    showToast("余额不足，请选择其他支付方式");
                    return;
                }
                dismiss();
                cardRenew();
            }
        }.show();
    }

    private void cardRenew() {//续卡  调用wxMiniPay或者cardRenew方法
        Map<String, String> params = new HashMap<>();
        params.put("cardId", getIntent().getStringExtra(CARD_ID));
        // The card's own plate objects are sent back unchanged as a JSON array.
        params.put("plates", JSON.toJSONString(card.getPlates()));
        params.put("mobile", SPUtils.getString(this, "account"));
        // The start date is getDateAfter of the card's end date, the same value getTimePrice and
        // the validity text use, so the priced range and the requested range begin together.
        params.put("startDate", Utils.getDateAfter(card.getEndDate()));
        params.put("endDate", timePrice.getEndDate());
        params.put("carType", "2");
        if (currentPayType == 0) {
            params.put("payType", "13");//余额支付
        } else if (currentPayType == 1) {
            params.put("payType", "4");//支付宝支付
        } else if (currentPayType == 2) {
            params.put("payType", "3");//微信小程序支付
        } else {
            params.put("payType", "20");//云闪付支付
        }
        params.put("source", "1");
        // The "amount" key carries the period count shown in numTv, not the price.
        params.put("amount", numTv.getText().toString().trim());

        // Type 2 goes through UnifyPay with these same parameters and bypasses the presenter, so
        // onCardRenew and pay are never reached for it.
        if (currentPayType == 2) {
            wxMiniPay(params);
        } else {
            mPresenter.cardRenew(Api.getRequestBody(Api.cardRenew, params));
        }
    }

    private void wxMiniPay(Map<String, String> params) {
        new UnifyPay(this).wxMiniPay("renew", params, new UnifyPay.PayCallback() {
            @Override
            public void payResult(boolean success, String msg) {
                toResult(success, msg);
            }
        });
    }

    private void getTimePrice() {//动态获取时间价格
        Map<String, String> params = new HashMap<>();
        // The card price is divided by 100 before it is sent; for example, 30000 is sent as 300.
        params.put("packagePrice", BigDecimalUtil.divide(card.getPrice(), 100).toString());
        params.put("packagePeriod", card.getPeriod() + "");
        params.put("spaceCount", "1");
        // The total period is the package period times the count, e.g. period 30 and count 3 give
        // 90. spaceCount is fixed at 1, and Integer.valueOf needs numTv to hold only digits.
        params.put("period", (card.getPeriod() * Integer.valueOf(numTv.getText().toString())) + "");
        params.put("startDate", Utils.getDateAfter(card.getEndDate()));

        mPresenter.getTimePrice(Api.getRequestBody(Api.getTimePrice, params));
    }

    @Override
    public void onGetWalletInfo(Object data) {  //获取钱包的信息   自有余额
        // The response object is turned back into JSON with fastjson and reparsed with Gson; every
        // presenter callback in this class uses this same two-step parse.
        BaseObjectBean result = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (result.isSuccess()) {
            Wallet wallet = GsonUtils.parseJSON(result.getJsonObject(), Wallet.class);
            showPay(wallet.getAmount());   // 弹出选择支付方式的dialog
        } else {
            showToast(result.getMsg());
        }
    }

    @Override
    public void onGetDetail(Object data) {
        BaseObjectBean result = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (result.isSuccess()) {
            card = GsonUtils.parseJSON(result.getJsonObject(), Card.class);
            showData();

            // The price request needs the card's price, period and end date, so it is sent only
            // after card has been set.
            getTimePrice();
        } else {
            showToast(result.getMsg());
        }
    }

    private void showData() {
        parkStv.setRightString(card.getParkName());
        packStv.setRightString(card.getPackageName());

        String carPlate = "";
        for (CarPlate plate : card.getPlates()) {
            carPlate += plate.getPlate() + ",";
        }
        // The plates are joined with commas and the trailing comma is cut off, e.g. "A1,B2,"
        // becomes "A1,B2".
        carPlateStv.setRightString(carPlate.substring(0, carPlate.length() - 1));

        // Park type 1 hides the space row; for other types the space codes are joined the same way
        // as the plates.
        if (card.getParkType() == 1) {
            spaceSnStv.setVisibility(View.GONE);
        } else {
            String spaces = "";
            for (Card.Space space : card.getSpaces()) {
                spaceIds += space.getSpaceId() + ",";
                spaces += space.getSpaceCode() + ",";
            }
            spaceSnStv.setRightString(spaces.substring(0, spaces.length() - 1));
        }
    }//展示相关的数据

    @Override
    public void onCardRenew(Object data) {
        BaseObjectBean result = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (result.isSuccess()) {
            PayInfo info = GsonUtils.parseJSON(result.getJsonObject(), PayInfo.class);
            pay(info);
        } else {
            showToast(result.getMsg());
        }
    }

    private void pay(PayInfo info) {
        UnifyPay pay = new UnifyPay(this);
        // The server has already accepted the renewal at this point, and balance payment needs no
        // outside step, so success is reported at once.
        if (currentPayType == 0) {//余额
            toResult(true, "支付成功");
        } else if (currentPayType == 1) {//阿里
            pay.alipay(info.getOrderParam(), new UnifyPay.PayCallback() {
                @Override
                public void payResult(boolean success, String msg) {
                    toResult(success, msg);
                }
            });
        } else if (currentPayType == 3) {//云闪付
            // No callback is passed here, so toResult is not called from this branch; in this
            // class only onActivityResult reports a pay_result outcome.
            pay.cloudQuickPay(info.getOrderParam());
        }
    }

    private void toResult(boolean success, String msg) {
        // On success the result screen opens, RESULT_OK goes back to the caller and this screen
        // closes. On failure the result screen shows the message and this screen stays open, so
        // the user can pay again.
        if (success) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_success", true);
            startActivity(PayResultActivity.class, bundle);

            setResult(RESULT_OK);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_success", false);
            bundle.putString("msg", msg);
            startActivity(PayResultActivity.class, bundle);
        }
    }

    @Override
    public void onGetTimePrice(Object data) {
        BaseObjectBean result = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (result.isSuccess()) {
            timePrice = GsonUtils.parseJSON(result.getJsonObject(), TimePrice.class);

            // For example, price 120.5 gives "¥120.5元", which formatPrice then styles.
            String amount = "¥" + timePrice.getPrice() + "元";
            amountTv.setText(formatPrice(amount));

            String validDate = Utils.getDateAfter(card.getEndDate()) + " ~ " + timePrice.getEndDate();
            validDateStv.setRightString(validDate);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 格式化价格显示，放大整数部分
     *
     * @param price 格式: ¥xx.xx元
     * @return 格式化后的字符串
     */
    public SpannableString formatPrice(String price) {
        SpannableString spannableString = new SpannableString(price);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.8f);
        //放大部分的结束位置
        int textLen;
        // The enlarged span runs from index 1, just after ¥, up to the '.' or else up to the last
        // character. "¥120.5元" enlarges indices 1 to 3, "120", and so does "¥120元", where the
        // length of 5 gives an end of 4.
        if (price.contains(".")) {
            //小数，需要考虑符号'.'
            textLen = price.indexOf(".");
        } else {
            //整数
            textLen = price.length() - 1;
        }
        spannableString.setSpan(sizeSpan, 1, textLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @OnClick(R.id.num)
    public void inputNum() {
        new InputNumDialog(this, new InputNumDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int num) {
                // Each confirmed count sends a new price request, which refreshes the amount and
                // validity rows.
                numTv.setText(num + "");
                getTimePrice();
            }
        }).show();
    }

    @OnClick(R.id.minus)
    public void minus() {
        int num = Integer.parseInt(numTv.getText().toString());
        // These buttons keep the count within 1 to 99; a tap at either bound is ignored and sends
        // no price request.
        if (num <= 1) {
            return;
        }

        num--;
        numTv.setText(num + "");
        getTimePrice();
    }


    @OnClick(R.id.add)
    public void add() {
        int num = Integer.parseInt(numTv.getText().toString());
        if (num >= 99) {
            return;
        }

        num++;
        numTv.setText(num + "");
        getTimePrice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A return with no data is ignored. Otherwise the pay_result extra is matched without
        // regard to case, and any value other than success, fail or cancel does nothing.
        if (result == null) {
            return;
        }
        Bundle data = result.getExtras();
        String payResult = data.getString("pay_result");
        if (payResult.equalsIgnoreCase("success")) {
            //银联支付成功
            toResult(true, "支付成功");
        } else if (payResult.equalsIgnoreCase("fail")) {
            //银联支付失败
            toResult(false, "支付失败");
        } else if (payResult.equalsIgnoreCase("cancel")) {
            //银联支付取消
            toResult(false, "支付取消");
        }
    }
}
