/*
 * Drives the purchase of a long-term parking card. The user picks a park, then a card package, a
 * space and plates through child screens started for result, enters a name and mobile number, and
 * sets a quantity. onActivityResult stores each pick and clears every pick made after it. Choosing
 * a package or changing the quantity fetches a price quote through the presenter into timePrice.
 * Buying then chains a wallet lookup, a pay dialog, the card order request and a payment route,
 * ending in toResult. All steps share the select fields, timePrice, currentPayType and the
 * quantity text in numTv.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.lanlatro.epark.pub.jingzhou.bean.Park;
import com.lanlatro.epark.pub.jingzhou.bean.ParkSpace;
import com.lanlatro.epark.pub.jingzhou.bean.PayInfo;
import com.lanlatro.epark.pub.jingzhou.bean.TimePrice;
import com.lanlatro.epark.pub.jingzhou.bean.Wallet;
import com.lanlatro.epark.pub.jingzhou.dialog.InputNumDialog;
import com.lanlatro.epark.pub.jingzhou.dialog.PayDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CardDealContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CardDealPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.pay.UnifyPay;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Implements the contract's View callbacks onGetWalletInfo, onGetTimePrice and onCardBuy, which
 * receive raw response objects that are parsed here.
 */
public class CardDealActivity extends BaseMvpActivity<CardDealPresenter> implements CardDealContract.View {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.select_park_ll)
    LinearLayout selectParkLl;
    @BindView(R.id.select_park)
    TextView selectParkTv;
    @BindView(R.id.select_card_pack)
    TextView selectCardPackTv;
    @BindView(R.id.input_info)
    TextView inputInfoTv;
    @BindView(R.id.select_park_lot)
    SuperTextView parkStv;
    @BindView(R.id.card_pack)
    SuperTextView cardPackStv;
    @BindView(R.id.park_space)
    SuperTextView parkSpaceStv;
    @BindView(R.id.valid_date)
    SuperTextView validDateStv;
    @BindView(R.id.car_plate)
    SuperTextView carPlateStv;
    @BindView(R.id.name)
    EditText nameEt;
    @BindView(R.id.mobile)
    EditText mobileEt;
    @BindView(R.id.num)
    TextView numTv;
    @BindView(R.id.amount)
    TextView amountTv;

    /**
     * Selections are kept in pick order, and picking a new park or package in onActivityResult
     * resets every selection below it.
     */
    private Park selectPark;
    private Card selectCard;
    private ParkSpace selectParkSpace;
    private List<CarPlate> selectPlates;

    /**
     * Set by the pay dialog, then read by cardPay and pay to choose the server pay code and the
     * payment route.
     */
    private int currentPayType = 0;  //0:余额 1:支付宝 2:微信 3:云闪付
    /**
     * Server quote for the current package and quantity; it is null until onGetTimePrice succeeds
     * and again after any reset, and toBuy will not proceed while it is null.
     */
    private TimePrice timePrice;
    /**
     * Only one title exists, so the indicator offers index 0 alone and currentTab can only be set
     * to 0 here.
     */
    private int currentTab = 0;  //0:停车场 1:区域
    private String[] titles = {"停车场"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_deal;
    }

    @Override
    public void initView() {
        // The presenter is attached here, before any click handler can call mPresenter.
        mPresenter = new CardDealPresenter();
        mPresenter.attachView(this);

        setTitle(R.string.card_deal);

        // Prefills the owner name and mobile from values stored under the nickname and account
        // keys; both fields stay editable.
        nameEt.setText(SPUtils.getString(this, "nickname"));
        mobileEt.setText(SPUtils.getString(this, "account"));

        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(CardDealActivity.this);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setPadding(5, 0, 5, 0);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.title_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.blue));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No ViewPager is attached, so a tap has to move the indicator itself:
                        // select the page, then scroll to it with zero offset so the line lands
                        // under this title.
                        magicIndicator.onPageSelected(index);
                        magicIndicator.onPageScrolled(index, 0, 0);
                        currentTab = index;
                        setTab();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.blue));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
    }

    private void setTab() {
        // Tab 0 numbers the steps park, package and info as 1, 2 and 3 and shows the park row; no
        // other tab value is handled.
        if (currentTab == 0) {
            selectParkTv.setText("1");
            selectCardPackTv.setText("2");
            inputInfoTv.setText("3");

            selectParkLl.setVisibility(View.VISIBLE);
            parkStv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.select_park_lot)
    public void selectParkLot() {
        // Request code 1; the chosen park comes back in onActivityResult.
        startForResult(CardParkActivity.class, 1);
    }

    @OnClick(R.id.card_pack)
    public void cardPack() {
        Bundle bundle = new Bundle();

        // On tab 0 the package list is limited to the chosen park's id, so a park must be picked
        // first.
        if (currentTab == 0) {
            if (selectPark == null) {
                showToast("请先选择车场");
                return;
            }
            bundle.putString("id", selectPark.getParkId());
            bundle.putString("park_type", "00");
        } else {
            bundle.putString("park_type", "01");
        }

        startForResult(CardPackActivity.class, bundle, 2);
    }

    @OnClick(R.id.park_space)
    public void parkSpace() {
        // The space picker is given the package id and its fixed value, so a package must be
        // chosen first.
        if (selectCard == null) {
            showToast("请先选择长期卡套餐");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("park", selectPark.getParkName());
        bundle.putString("package_id", selectCard.getPackageId());
        bundle.putInt("fixed", selectCard.getFixed());
        startForResult(CardParkSpaceActivity.class, bundle, 3);
    }

    @OnClick(R.id.car_plate)
    public void carPlate() {
        if (selectCard == null) {
            showToast("请先选择长期卡套餐");
            return;
        }

        Bundle bundle = new Bundle();
        // is_multiple tells the plate picker whether the package allows more than one plate.
        bundle.putBoolean("is_multiple", selectCard.isMultiple());
        startForResult(CardSelectPlateActivity.class, bundle, 4);
    }

    @OnClick(R.id.to_buy)
    public void toBuy() {
        // Checks run in the order the screen lists the steps and stop at the first gap with a
        // toast.
        if (currentTab == 0) {
            if (selectPark == null) {
                showToast("请先选择车场");
                return;
            }
        }

        if (selectCard == null) {
            showToast("请先选择长期卡套餐");
            return;
        }

        if (selectPlates == null) {
            showToast("请先选择车牌");
            return;
        }

        if (nameEt.getText().toString().trim().isEmpty()) {
            showToast(getResources().getString(R.string.owner_name_tip));
            return;
        }

        if (mobileEt.getText().toString().trim().isEmpty()) {
            showToast(getResources().getString(R.string.mobile_no_tip));
            return;
        }

        // A missing quote starts a new fetch and aborts, so the user must tap buy again after
        // onGetTimePrice has filled timePrice.
        if (timePrice == null) {
            showToast("价格获取中，请稍后重试");
            getTimePrice();
            return;
        }

        // The wallet balance is fetched first because the pay dialog shows it and checks the
        // balance option against it.
        mPresenter.getWalletInfo(Api.getRequestBody(Api.getWalletInfo, null));
    }

    @Override
    public void onGetWalletInfo(Object object) {
        // The raw response is serialised with fastjson and re-parsed with GsonUtils into the
        // common wrapper, and its payload is parsed again into Wallet.
        BaseObjectBean baseBean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (baseBean.isSuccess()) {
            Wallet wallet = GsonUtils.parseJSON(baseBean.getJsonObject(), Wallet.class);
            showPay(wallet.getAmount());
        } else {
            showToast(baseBean.getMsg());
        }
    }

    private void showPay(String balance) {
        new PayDialog(this, balance) {

            @Override
            public void confirm(int payType) {
                currentPayType = payType;
                // Only the balance option is checked locally. With a price of 30.0 and a balance
                // of "20.00", the dialog stays open with a toast. Every other option dismisses the
                // dialog and goes straight to cardPay.
                if (currentPayType == 0) {
                    if (timePrice.getPrice() > Double.valueOf(balance)) {
                        CardDealActivity.this.showToast("余额不足，请选择其他支付方式");
                        return;
                    }
                }
                dismiss();
                cardPay();
            }
        }.show();
    }

    private void cardPay() {
        // Builds the order from the current selections. startDate is the current time and endDate
        // comes from the server quote, matching the range shown in validDateStv.
        Map<String, String> params = new HashMap<>();
        if (currentTab == 0) {
            params.put("parkId", selectPark.getParkId());
        }
        params.put("plates", JSON.toJSONString(selectPlates));
        params.put("packageId", selectCard.getPackageId());
        params.put("name", nameEt.getText().toString());
        params.put("mobile", mobileEt.getText().toString());
        params.put("startDate", Utils.getTime());
        params.put("endDate", timePrice.getEndDate());
        params.put("carType", "2");

        // Maps the local pay type 0 to 3 onto the server's payType code.
        if (currentPayType == 0) {
            params.put("payType", "13");
        } else if (currentPayType == 1) {
            params.put("payType", "4");
        } else if (currentPayType == 2) {
            params.put("payType", "3");
        } else {
            params.put("payType", "20");
        }

        params.put("source", "1");
        // amount carries the quantity shown in numTv, not the price.
        params.put("amount", numTv.getText().toString().trim());

        // Pay type 2 hands the whole order to UnifyPay.wxMiniPay under the cardAdd name and never
        // calls cardBuy; all other types place the order through the presenter and continue in
        // onCardBuy.
        if (currentPayType == 2) {
            wxMiniPay(params);
        } else {
            mPresenter.cardBuy(Api.getRequestBody(Api.cardBuy, params));
        }
    }

    private void wxMiniPay(Map<String, String> params) {
        UnifyPay unifyPay = new UnifyPay(this);
        unifyPay.wxMiniPay("cardAdd", params, new UnifyPay.PayCallback() {
            @Override
            public void payResult(boolean success, String msg) {
                toResult(success, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1 to 4 match the startForResult calls above, and each pick is taken only
        // with RESULT_OK.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            selectPark = (Park) data.getSerializableExtra("select_park");
            parkStv.setRightString(selectPark.getParkName());

            // A new park invalidates the package and everything chosen under it, so all later
            // picks, the quote and their labels are reset.
            selectCard = null;
            selectParkSpace = null;
            selectPlates = null;
            timePrice = null;

            cardPackStv.setRightString("请选择");
            parkSpaceStv.setRightString("请选择");
            carPlateStv.setRightString("请选择");
            amountTv.setText(formatPrice("¥0.00元"));
            validDateStv.setRightString("");
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            selectCard = (Card) data.getSerializableExtra("select_card");
            cardPackStv.setRightString(selectCard.getPackageName());

            // A new package keeps the park but resets the space, plates and quote, then asks for a
            // fresh quote.
            selectParkSpace = null;
            selectPlates = null;
            timePrice = null;
            parkSpaceStv.setRightString("请选择");
            carPlateStv.setRightString("请选择");
            amountTv.setText(formatPrice("¥0.00元"));
            validDateStv.setRightString("");

            getTimePrice();
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            selectParkSpace = (ParkSpace) data.getSerializableExtra("select_park_space");
            parkSpaceStv.setRightString(selectParkSpace.getParkSpaceCode());
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            selectPlates = (List<CarPlate>) data.getSerializableExtra("select_plate");
            // Joins the plates with commas and drops the trailing one: plates A and B give "A,B,"
            // and then "A,B".
            String plates = "";
            for (CarPlate carPlate : selectPlates) {
                plates += carPlate.getPlate() + ",";
            }

            carPlateStv.setRightString(plates.substring(0, plates.length() - 1));
        } else {   //聚合支付返回
            if (data == null) {
                return;
            }

            String payResult = data.getExtras().getString("pay_result");

            // Only success finishes this screen through toResult. fail and cancel open the result
            // page but keep this one, and any other value is ignored.
            if (payResult.equalsIgnoreCase("success")) {
                toResult(true, "支付成功");
            } else if (payResult.equalsIgnoreCase("fail")) {
                toResult(false, "支付失败");
            } else if (payResult.equalsIgnoreCase("cancel")) {
                toResult(false, "支付取消");
            }
        }
    }

    private void getTimePrice() {
        // Without a package there is nothing to price, so quantity changes made before a package
        // is picked send no request.
        if (selectCard == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The package price is sent divided by 100, and period is the package period times the
        // quantity: period 30 with quantity 3 sends 90.
        params.put("packagePrice", BigDecimalUtil.divide(selectCard.getPrice(), 100).toString());
        params.put("packagePeriod", selectCard.getPeriod() + "");
        params.put("spaceCount", "1");
        params.put("period", selectCard.getPeriod() * Integer.valueOf(numTv.getText().toString()) + "");
        params.put("startDate", Utils.getTime());
        mPresenter.getTimePrice(Api.getRequestBody(Api.getTimePrice, params));
    }

    @OnClick(R.id.num)
    public void inputNum() {
        new InputNumDialog(this, new InputNumDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int num) {
                // The value must be written to numTv before the refetch, because getTimePrice
                // reads the quantity back from that text.
                numTv.setText(num + "");
                getTimePrice();
            }
        }).show();
    }

    @OnClick(R.id.minus)
    public void minus() {
        // minus and add keep the quantity between 1 and 99; a tap at either bound does nothing,
        // and every accepted change refetches the quote.
        int num = Integer.parseInt(numTv.getText().toString());
        if (num <= 1) {
            return;
        }
        numTv.setText((num - 1) + "");
        getTimePrice();
    }

    @OnClick(R.id.add)
    public void add() {
        int num = Integer.parseInt(numTv.getText().toString());
        if (num >= 99) {
            return;
        }
        numTv.setText((num + 1) + "");
        getTimePrice();
    }

    @Override
    public void onGetTimePrice(Object object) {
        BaseObjectBean baseBean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (baseBean.isSuccess()) {
            timePrice = GsonUtils.parseJSON(baseBean.getJsonObject(), TimePrice.class);
            // The price is a double joined straight into the text, so 12.5 shows as "¥12.5元"; the
            // validity range starts at the current time, as cardPay's startDate does.
            amountTv.setText(formatPrice("¥" + timePrice.getPrice() + "元"));
            validDateStv.setRightString(Utils.getTime() + " ~ " + timePrice.getEndDate());
        } else {
            showToast(baseBean.getMsg());
        }
    }

    @Override
    public void onCardBuy(Object object) {
        BaseObjectBean baseBean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (baseBean.isSuccess()) {
            // On success the payload carries the order parameters that the chosen payment route
            // needs.
            PayInfo payInfo = GsonUtils.parseJSON(baseBean.getJsonObject(), PayInfo.class);

            pay(payInfo);
        } else {
            // Code 20002 only shows the message and keeps the form open; any other failure goes to
            // the failure result page.
            if (baseBean.getCode() == 20002) {
                showToast(baseBean.getMsg());
            } else {
                toResult(false, baseBean.getMsg());
            }
        }
    }

    //0:余额 1:支付宝 2:微信 3:云闪付
    private void pay(PayInfo payInfo) {
        // Pay type 0 needs no further step once the order succeeds. Type 1 reports back through
        // the callback. Type 3 passes no callback, so the pay_result branch of onActivityResult is
        // the only result path this class has for it. Type 2 never reaches this method.
        UnifyPay unifyPay = new UnifyPay(this);
        if (currentPayType == 0) {
            toResult(true, "支付成功");
        } else if (currentPayType == 1) {
            unifyPay.alipay(payInfo.getOrderParam(), new UnifyPay.PayCallback() {
                @Override
                public void payResult(boolean success, String msg) {
                    toResult(success, msg);
                }
            });
        } else if (currentPayType == 3) {
            unifyPay.cloudQuickPay(payInfo.getOrderParam());
        }
    }

    private void toResult(boolean isSuccess, String msg) {
        // After success, finish() removes this screen from the back stack; on failure it stays
        // open so the user can try again.
        if (isSuccess) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_success", true);
            bundle.putInt("type", 1);
            startActivity(PayResultActivity.class, bundle);

            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_success", false);
            bundle.putString("msg", msg);
            startActivity(PayResultActivity.class, bundle);
        }
    }

    public SpannableString formatPrice(String priceStr) {
        SpannableString s = new SpannableString(priceStr);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.8f);

        // Enlarges the digits before the decimal point by 1.8x and skips the ¥ at index 0: in
        // "¥12.50元" the span covers indices 1 to 3, which is "12". Without a point the end is
        // length minus 1, so in "¥12元" the span also covers "12" and 元 keeps its normal size.
        int start = 1;  //1:不要¥
        int end;
        if (priceStr.contains(".")) {
            end = priceStr.indexOf(".");
        } else {
            end = priceStr.length() - 1;
        }

        s.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return s;
    }
}
