/*
 * Renews a long-term parking card. The card named by the CARD_ID extra is loaded and used to
 * prefill the form. The user may then pick a different park, package, space or plates through
 * child screens opened for result, and each change of quantity fetches a new price and end date.
 * Buying checks the fields, fetches the wallet balance, opens a payment dialog and sends the
 * order. The shared fields selectCard, selectPark, selectPlates, spaceIds and timePrice carry
 * state between these steps, and a purchase cannot go ahead until a price quote has arrived in
 * timePrice.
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
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CardReDealContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CardReDealPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.pay.UnifyPay;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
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

// 长期卡续缴费
public class CardReDealActivity extends BaseMvpActivity<CardReDealPresenter> implements CardReDealContract.View {

    /**
     * Two-tab strip with no pager behind it, so its selected index is moved by hand and mirrors
     * currentTab.
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.select_park)
    TextView selectParkTv;
    @BindView(R.id.select_card_pack)
    TextView selectCardPackTv;
    @BindView(R.id.input_info)
    TextView inputInfoTv;
    @BindView(R.id.select_park_ll)
    LinearLayout selectParkLl;
    @BindView(R.id.select_park_lot)
    SuperTextView parkStv;
    @BindView(R.id.card_pack)
    SuperTextView cardPackStv;
    @BindView(R.id.park_space)
    SuperTextView parkSpaceStv;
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
    @BindView(R.id.valid_date)
    SuperTextView validDateStv;

    /**
     * 0 is the car-park tab and other values are the road tab. It is set from the card's park type
     * in initData or by tapping a tab title, and cardPay sends parkId only when it is 0.
     */
    private int currentTab = 0;
    /**
     * The card and package being renewed. It is filled from the detail response or from the
     * package picker, and set back to null when a new park is chosen.
     */
    private Card selectCard;
    /**
     * Set only when the user picks a park. While it is null, the park id is taken from selectCard
     * instead.
     */
    private Park selectPark;
    private String spaceIds;
    /**
     * Plates chosen in the plate picker. Null means the card's own plates are sent with the order.
     */
    private List<CarPlate> selectPlates;
    /**
     * Latest price quote. It is null until onGetTimePrice succeeds and is reset whenever the park
     * or package changes. toBuy will not continue while it is null.
     */
    private TimePrice timePrice;

    /**
     * Order matches the tab index: position 0 is the car park, position 1 is road parking.
     */
    private String[] titles = {"停车场", "道路停车"};

    // 支付方式: 0余额 1支付宝 2微信小程序 3云闪付
    private int currentPayType = 0;

    /**
     * Intent extra key for the card to renew. Without it getDetail sends no request and the form
     * starts empty.
     */
    public static final String CARD_ID = "card_id";

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_deal;
    }

    /**
     * The presenter must be created and attached before getDetail, because getDetail sends its
     * request through mPresenter.
     */
    @Override
    public void initView() {
        mPresenter = new CardReDealPresenter();
        mPresenter.attachView(this);

        setTitle(R.string.card_deal);

        getDetail();

        initMagicIndicator();
    }

    /**
     * Builds the tab titles and underline indicator. Selection is driven only by title clicks, not
     * by page scrolling.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // 这个控制两端如果有空余, 是否充实屏幕.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null == titles ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(CardReDealActivity.this);
                simplePagerTitleView.setText(titles[position]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setPadding(5, 0, 5, 0);

                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.title_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.blue));

                // onPageSelected followed by onPageScrolled with zero offset moves both the
                // highlight and the underline onto the tapped title, then the form steps are
                // renumbered.
                simplePagerTitleView.setOnClickListener(v -> {
                    magicIndicator.onPageSelected(position);
                    magicIndicator.onPageScrolled(position, 0f, 0);
                    currentTab = position;
                    setTab();
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // 指示器模式
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.blue));

                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Renumbers the step labels to match the tab. On the road tab the park step is hidden, so the
     * package becomes step 1 and the info step becomes step 2.
     */
    private void setTab() {
        if (currentTab == 0) {
            selectParkTv.setText("1");
            selectCardPackTv.setText("2");
            inputInfoTv.setText("3");
            selectParkLl.setVisibility(View.VISIBLE);
            parkStv.setVisibility(View.VISIBLE);
        } else {
            selectCardPackTv.setText("1");
            inputInfoTv.setText("2");
            selectParkLl.setVisibility(View.GONE);
            parkStv.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the card detail only when a card id was passed. The answer arrives in onGetDetail.
     */
    private void getDetail() {
        if (null != getIntent().getStringExtra(CARD_ID)) {
            Map<String, String> map = new HashMap<>();
            map.put("cardId", getIntent().getStringExtra(CARD_ID));
            mPresenter.getDetail(Api.getRequestBody(Api.cardDetail, map));
        }
    }

    @OnClick(R.id.select_park_lot)
    public void selectParkLot() {
        startForResult(CardParkActivity.class, 1);
    }

    /**
     * The package list needs a park id. It comes from the picked park, or else from the loaded
     * card, and a toast is shown if neither exists.
     */
    @OnClick(R.id.card_pack)
    public void cardPack() {
        if (null == selectPark && null == selectCard) {
            showToast("请先选择车场");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", null == selectPark ? selectCard.getParkId() : selectPark.getParkId());
        startForResult(CardPackActivity.class, bundle, 2);
    }

    /**
     * Passes the package's park name, package id and fixed flag to the space picker. The result
     * returns under request code 3.
     */
    @OnClick(R.id.park_space)
    public void parkSpace() {
        if (null == selectCard) {
            showToast("请先选择长期卡套餐");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("park", selectCard.getParkName());
        bundle.putString("package_id", selectCard.getPackageId());
        bundle.putInt("fixed", selectCard.getFixed());
        startForResult(CardParkSpaceActivity.class, bundle, 3);
    }

    /**
     * is_multiple tells the plate picker whether more than one plate may be chosen. The result
     * returns under request code 4.
     */
    @OnClick(R.id.car_plate)
    public void carPlate() {
        if (null == selectCard) {
            showToast("请先选择长期卡套餐");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_multiple", selectCard.isMultiple());
        startForResult(CardSelectPlateActivity.class, bundle, 4);
    }

    /**
     * Checks run in order: package, plates, name, mobile, price. A missing price starts a new
     * quote, and the user must tap again once it arrives. Only after all checks pass is the wallet
     * balance fetched, and the flow continues in onGetWalletInfo.
     */
    @OnClick(R.id.to_buy)
    public void toBuy() {
        if (null == selectCard) {
            showToast("请先选择长期卡套餐");
            return;
        }
        // Either the card's existing plates or plates picked in this screen satisfy this check.
        if (null == selectCard.getPlates() && null == selectPlates) {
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
        if (null == timePrice) {
            showToast("价格获取中，请稍后重试");
            getTimePrice();
            return;
        }

        mPresenter.getWalletInfo(Api.getRequestBody(Api.getWalletInfo, null));
    }

    /**
     * On success the wallet amount string becomes the balance shown in the payment dialog. On
     * failure the server message is shown as a toast.
     */
    @Override
    public void onGetWalletInfo(Object taskObj) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(taskObj), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            Wallet wallet = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), Wallet.class);
            showPay(wallet.getAmount());
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    /**
     * On success it stores the card, fills the form and then requests a price for the current
     * quantity. initData must run first so the card fields are in place.
     */
    @Override
    public void onGetDetail(Object taskObj) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(taskObj), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            selectCard = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), Card.class);
            initData();
            getTimePrice();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    /**
     * Switches to the tab given by the card's park type and fills in the texts. Plate codes are
     * joined with commas and the trailing comma is cut off, so plates A and B show as "A,B".
     */
    private void initData() {
        currentTab = selectCard.getParkType();
        magicIndicator.onPageSelected(currentTab);
        magicIndicator.onPageScrolled(currentTab, 0f, 0);
        setTab();

        parkStv.setRightString(selectCard.getParkName());
        cardPackStv.setRightString(selectCard.getPackageName());

        String str = "";
        for (CarPlate carPlate : selectCard.getPlates()) {
            str += carPlate.getPlate() + ",";
        }
        carPlateStv.setRightString(str.substring(0, str.length() - 1));

        nameEt.setText(selectCard.getName());
        mobileEt.setText(selectCard.getMobile());

        String parkSpace = "";
        boolean bl = true;
        // Park type 1 hides the space row. For other types, spaces are collected while each has
        // use status 3. The first space with another status stops the loop, and the space row text
        // is then left as it was.
        if (selectCard.getParkType() != 1) {
            for (Card.Space space : selectCard.getSpaces()) {
                if (space.getUseStatus() != 3) {
                    bl = false;
                    break;
                } else {
                    spaceIds += space.getSpaceId() + ",";
                    parkSpace += space.getSpaceCode() + ",";
                }
            }
            if (bl) {
                parkSpaceStv.setRightString(parkSpace.substring(0, parkSpace.length() - 1));
            }
        } else {
            parkSpaceStv.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog's confirm receives the chosen pay type. For balance, type 0, the price is
     * compared with the balance: a price of 120.0 against a balance of "100.00" shows a toast and
     * keeps the dialog open. Any other type closes the dialog and sends the order.
     */
    private void showPay(String balance) {
        PayDialog payDialog = new PayDialog(this, balance) {
            @Override
            public void confirm(int payType) {
                currentPayType = payType;
                if (currentPayType == 0) {
                    if (timePrice.getPrice() > Double.valueOf(balance)) {
                        showToast("余额不足，请选择其他支付方式");
                        return;
                    }
                }
                dismiss();
                cardPay();
            }
        };
        payDialog.show();
    }

    /**
     * Builds the purchase request from the form and the current selections. Type 2 goes through
     * the mini-program path. All other types go to cardBuy, whose answer arrives in onCardBuy.
     */
    private void cardPay() {
        Map<String, String> map = new HashMap<>();
        if (currentTab == 0) {
            map.put("parkId", null == selectPark ? selectCard.getParkId() : selectPark.getParkId());
        }
        // Plates are sent as a JSON array, and picked plates take priority over the card's own.
        map.put("plates", JSON.toJSONString(null == selectPlates ? selectCard.getPlates() : selectPlates));
        map.put("packageId", selectCard.getPackageId());
        map.put("name", nameEt.getText().toString());
        map.put("mobile", mobileEt.getText().toString());
        // The start date is the current time and the end date comes from the latest quote.
        map.put("startDate", Utils.getTime());
        map.put("endDate", timePrice.getEndDate());
        map.put("carType", "2");
        // Maps the dialog index to the server payType code: 0 becomes 13, 1 becomes 4, 2 becomes
        // 3, and any other value becomes 20.
        if (currentPayType == 0) {
            map.put("payType", "13");
        } else if (currentPayType == 1) {
            map.put("payType", "4");
        } else if (currentPayType == 2) {
            map.put("payType", "3");
        } else {
            map.put("payType", "20");
        }
        // 支付来源：app传1
        map.put("source", "1");
        // The amount field carries the quantity shown in numTv, not the price.
        map.put("amount", numTv.getText().toString().trim());
        if (currentPayType == 2) {
            wxMiniPay(map);
        } else {
            mPresenter.cardBuy(Api.getRequestBody(Api.cardBuy, map));
        }
    }

    /**
     * Hands the request map to UnifyPay under the name "cardAdd" and reports the outcome through
     * toResult.
     */
    private void wxMiniPay(Map<String, String> map) {
        UnifyPay payTools = new UnifyPay(this);
        payTools.wxMiniPay("cardAdd", map, new UnifyPay.PayCallback() {
            @Override
            public void payResult(boolean success, String reason) {
                toResult(success, reason);
            }
        });
    }

    /**
     * Request codes 1 to 4 match the pickers started above. Choosing a park clears every dependent
     * choice. Choosing a package clears the space, plates and price, then requests a new quote. A
     * space choice sets spaceIds and a plate choice sets selectPlates. Any other case is read as a
     * payment result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            selectPark = (Park) data.getSerializableExtra("select_park");
            parkStv.setRightString(selectPark.getParkName());
            selectCard = null;
            spaceIds = null;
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
            spaceIds = null;
            selectPlates = null;
            timePrice = null;
            parkSpaceStv.setRightString("请选择");
            carPlateStv.setRightString("请选择");
            amountTv.setText(formatPrice("¥0.00元"));
            validDateStv.setRightString("");
            getTimePrice();
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            ParkSpace parkSpace = (ParkSpace) data.getSerializableExtra("select_park_space");
            spaceIds = parkSpace.getParkSpaceId();
            parkSpaceStv.setRightString(parkSpace.getParkSpaceCode());
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            String strPlates = "";
            selectPlates = (List<CarPlate>) data.getSerializableExtra("select_plate");
            for (CarPlate carPlate : selectPlates) {
                strPlates += carPlate.getPlate() + ",";
            }
            carPlateStv.setRightString(strPlates.substring(0, strPlates.length() - 1));
        } else {
            // Reached for any code other than the handled picker results, including a picker
            // closed without RESULT_OK. It returns here when no intent came back.
            if (null == data) {
                return;
            }
            Bundle bundle = data.getExtras();
            String result = bundle.getString("pay_result");

            // Only success, fail and cancel are handled; any other pay_result value does nothing.
            if (result.equalsIgnoreCase("success")) {
                toResult(true, "支付成功");
            } else if (result.equalsIgnoreCase("fail")) {
                toResult(false, "支付失败");
            } else if (result.equalsIgnoreCase("cancel")) {
                toResult(false, "支付取消");
            }
        }
    }

    /**
     * Needs selectCard and a whole number in numTv. The package price is divided by 100, so 12000
     * is sent as 120, and the period is the package period times the quantity, so 30 × 3 = 90. The
     * answer arrives in onGetTimePrice.
     */
    private void getTimePrice() {
        Map<String, String> map = new HashMap<>();
        map.put("packagePrice", BigDecimalUtil.divide(selectCard.getPrice(), 100).toString());
        map.put("packagePeriod", selectCard.getPeriod() + "");
        map.put("spaceCount", "1");
        map.put("period", selectCard.getPeriod() * Integer.valueOf(numTv.getText().toString()) + "");
        map.put("startDate", Utils.getTime());
        mPresenter.getTimePrice(Api.getRequestBody(Api.getTimePrice, map));
    }

    /**
     * Sets the quantity from the dialog and requests a new quote, because the end date depends on
     * the quantity.
     */
    @OnClick(R.id.num)
    public void inputNum() {
        InputNumDialog inputNumDialog = new InputNumDialog(this, new InputNumDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int num) {
                numTv.setText("" + num);
                getTimePrice(); // 终止时间改变
            }
        });
        inputNumDialog.show();
    }

    /**
     * Quantity cannot go below 1. Each step down requests a new quote.
     */
    @OnClick(R.id.minus)
    public void minus() {
        int num = Integer.parseInt(numTv.getText().toString());
        if (num <= 1) {
            return;
        }
        num--;
        numTv.setText("" + num);
        getTimePrice(); // 终止时间改变
    }

    /**
     * Quantity cannot go above 99. Each step up requests a new quote.
     */
    @OnClick(R.id.add)
    public void add() {
        int num = Integer.parseInt(numTv.getText().toString());
        if (num >= 99) {
            return;
        }
        num++;
        numTv.setText("" + num);
        getTimePrice(); // 终止时间改变
    }

    /**
     * Stores the quote and shows the price, plus a validity range from the current time to the
     * quoted end date.
     */
    @Override
    public void onGetTimePrice(Object taskObj) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(taskObj), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            timePrice = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), TimePrice.class);
            amountTv.setText(formatPrice("¥" + timePrice.getPrice() + "元"));
            validDateStv.setRightString(Utils.getTime() + " ~ " + timePrice.getEndDate());
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    /**
     * A successful order passes its payment data to pay. Code 20002 only shows a toast and keeps
     * the user on the form. Any other failure opens the failure result screen.
     */
    @Override
    public void onCardBuy(Object taskObj) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(taskObj), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            PayInfo payInfo = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), PayInfo.class);
            pay(payInfo);
        } else {
            if (baseObjectBean.getCode() == 20002) {
                showToast(baseObjectBean.getMsg());
            } else {
                toResult(false, baseObjectBean.getMsg());
            }
        }
    }

    /**
     * Type 0 is treated as paid as soon as the order succeeds. Alipay reports back through a
     * callback. Type 3 receives no callback here, and the pay_result branch of onActivityResult
     * reads payment results. Type 2 never arrives here because cardPay sends it to wxMiniPay.
     */
    private void pay(PayInfo payInfo) {
        UnifyPay payTools = new UnifyPay(this);
        if (currentPayType == 0) {
            toResult(true, "支付成功");
        } else if (currentPayType == 1) {
            payTools.alipay(payInfo.getOrderParam(), new UnifyPay.PayCallback() {
                @Override
                public void payResult(boolean success, String reason) {
                    toResult(success, reason);
                }
            });
        } else if (currentPayType == 3) {
            payTools.cloudQuickPay(payInfo.getOrderParam());
        }
    }

    /**
     * Success opens the result screen with type 1, sets RESULT_OK and closes this screen. Failure
     * opens the result screen with the message and keeps this screen open so the user can try
     * again.
     */
    private void toResult(boolean result, String msg) {
        if (result) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_success", true);
            bundle.putInt("type", 1);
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

    /**
     * Enlarges the text 1.8 times from index 1 up to the first dot, so "¥120.0元" enlarges "120".
     * Without a dot the span stops before the last character.
     */
    public SpannableString formatPrice(String indexStr) {
        SpannableString sp = new SpannableString(indexStr);
        sp.setSpan(new RelativeSizeSpan(1.8f),//放大1.8倍
                1,//从第一个位置开始放大
                indexStr.contains(".") ? indexStr.indexOf(".") : indexStr.length() - 1,//到"."为止
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
