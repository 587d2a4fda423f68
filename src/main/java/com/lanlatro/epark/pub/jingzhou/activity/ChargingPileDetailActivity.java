/*
 * Shows one charging pile passed in through the intent and lets the user start charging from
 * either the wallet balance or a prepaid single amount, running a recharge-and-pay flow when no
 * single amount is held yet. initView fills the pile header and the time-of-use price list, wires
 * the two payment checkboxes so that checking one unchecks the other, and asks the presenter for
 * wallet info and recharge presets. The presenter answers through the on... callbacks, which fill
 * wallet, amountList and user. A chosen preset goes through showPay, confirmRecharge and then
 * either wxMiniPay or the recharge request plus pay. A successful result screen returns through
 * onActivityResult into startCharging, and a successful start opens the charging screen and
 * finishes this one.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.ChargingPileDetail;
import com.lanlatro.epark.pub.jingzhou.bean.PayInfo;
import com.lanlatro.epark.pub.jingzhou.bean.RechargeAmount;
import com.lanlatro.epark.pub.jingzhou.bean.User;
import com.lanlatro.epark.pub.jingzhou.bean.Wallet;
import com.lanlatro.epark.pub.jingzhou.dialog.AmountDialog;
import com.lanlatro.epark.pub.jingzhou.dialog.CommonDialog;
import com.lanlatro.epark.pub.jingzhou.dialog.TipDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ChargingPileDetailContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.ChargingPileDetailPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.pay.UnifyPay;
import com.lanlatro.epark.pub.jingzhou.utils.AnyLayerUtils;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.widget.MyGridView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.anylayer.Layer;

public class ChargingPileDetailActivity extends BaseMvpActivity<ChargingPileDetailPresenter>
        implements ChargingPileDetailContract.View {

    /**
     * Intent extra key under which the caller must put a Serializable ChargingPileDetail; initView
     * dereferences it directly, so the extra is required.
     */
    public static final String CHARGE_DETAIL = "charge_detail";

    @BindView(R.id.change_name)
    TextView change_name;
    @BindView(R.id.charge_type)
    ImageView charge_type; //充电类型
    @BindView(R.id.charging_power)
    TextView charging_power; //最大功率
    @BindView(R.id.charging_tip1)
    TextView charging_tip1;
    @BindView(R.id.jifei)
    TextView jifei;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.balance)
    TextView balanceTv;
    @BindView(R.id.danci)
    TextView danci;     //单次金额
    @BindView(R.id.gridView)
    MyGridView gridView; //充值金额
    @BindView(R.id.start_charging)
    ShapeButton start_charging;
    @BindView(R.id.user_deal_cb)
    CheckBox user_deal_cb;     //余额
    @BindView(R.id.user_deal_cb1)
    CheckBox user_deal_cb1;     //单次金额
    @BindView(R.id.qianb_Ll)
    LinearLayout qianb_Ll;
    @BindView(R.id.once_Ll)
    LinearLayout once_Ll;
    @BindView(R.id.danciLl)
    LinearLayout danciLl;

    /**
     * Pile being shown, taken from the CHARGE_DETAIL extra; its chargeId, personalMoneyStart and
     * policy list drive the start requests, the minimum-amount checks and the price list.
     */
    private ChargingPileDetail chargingPileDetail;

    /**
     * Time-of-use price rows built by showData, each spanning its start to the next slot's start,
     * with the slot containing the current time moved to index 0 so MyBaseadaptere highlights it.
     */
    List<ChargingPileDetail.PolicyInfo> policyInfos = new ArrayList<>();
    private View itemTimeLayout;
    /**
     * Written by MyBaseadaptere.getView for every row it draws, so these hold the prices of the
     * last row rendered.
     */
    private BigDecimal ElecPrice;
    private BigDecimal ServiceFee;

    /**
     * Filled by onGetWalletInfo; null until the first wallet response arrives, and replaced on
     * every pull-to-refresh.
     */
    private Wallet wallet;

    /**
     * Fetched only when confirmRecharge finds no stored user_id; onGetUser saves its id through
     * SPUtils so later recharges skip the fetch.
     */
    private User user;
    /**
     * Set when confirmRecharge had to fetch the user first, so onGetUser knows to rerun
     * confirmRecharge once; it is cleared before that rerun.
     */
    private boolean rechargePending = false;
    /**
     * Server presets plus one trailing sentinel entry with amount "0" that the grid shows as the
     * custom-amount cell; a custom amount typed in AmountDialog is written into that last entry.
     */
    private List<RechargeAmount> amountList;

    private CommonAdapter<RechargeAmount> commonAdapter;
    /**
     * Index into amountList of the chosen grid cell, -1 while nothing is chosen; confirmRecharge
     * refuses to go on in that case.
     */
    private int selectAmountPosition = -1;

    /**
     * Request code for RechargeResultActivity after a successful payment; onActivityResult starts
     * charging when that screen returns RESULT_OK.
     */
    private static final int REQUEST_CODE_RECHARGE_RESULT = 1;

    private TextView other_amount;
    /**
     * Payment method group of the most recent showPay sheet; confirmRecharge and pay read its
     * checked id after the sheet is dismissed, including on the delayed rerun from onGetUser.
     */
    private RadioGroup payTypeRg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_pile_detail;
    }

    @Override
    public void initView() {

        // The presenter is created and attached before any request below, since the wallet and
        // recharge-amount calls at the end of this method report back through it.
        mPresenter = new ChargingPileDetailPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.charging_pile_detail);
        chargingPileDetail = (ChargingPileDetail) getIntent().getSerializableExtra(CHARGE_DETAIL);



        initRefreshLayout();

        change_name.setText("充电桩-"+chargingPileDetail.getCode());
        // Any chargeType other than the exact string 快充, null included, gets the slow-charge icon.
        if ("快充".equals(chargingPileDetail.getChargeType())){
            charge_type.setImageResource(R.mipmap.zqcharging_kuai);
        }else {
            charge_type.setImageResource(R.mipmap.zacharging_man);
        }

        // A null power shows a placeholder instead of the text "null KW".
        if (chargingPileDetail.getChargePower() != null){
            charging_power.setText("最大功率 "+chargingPileDetail.getChargePower()+" KW");
        }else {
            charging_power.setText("最大功率-KW");
        }

        // The minimum start amount in the hint comes from the same personalMoneyStart field that
        // the start button and the amount grid compare against.
        charging_tip1.setText("温馨提示:余额不足"+chargingPileDetail.getPersonalMoneyStart() +"元时，无法启动充电，单次充值和钱包余额不可同时使用，如遇问题请拨打0000-0000000");

        // 充电分时计费
        showData();
        // Checking the wallet option hides the recharge grid and unchecks the single-amount
        // option, whose own listener then runs its unchecked branch; the blue border marks the
        // chosen card.
        user_deal_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    gridView.setVisibility(View.GONE);
                    user_deal_cb1.setChecked(false);
                    qianb_Ll.setBackground(getResources().getDrawable(R.drawable.blue_border_white_bg));
                }else {
                    qianb_Ll.setBackground(getResources().getDrawable(R.drawable.white_border_white_bg));
                }
            }
        });


        // Checking the single-amount option always unchecks the wallet option. When singleAmount
        // is exactly "0.00", nothing is prepaid, so the recharge grid appears for buying one.
        // Otherwise the held amount is shown and the start button is re-enabled, because an
        // earlier minimum check may have disabled it. The listener reads wallet, so it relies on
        // onGetWalletInfo having run, which is also what checks this box in code.
        user_deal_cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    once_Ll.setBackground(getResources().getDrawable(R.drawable.blue_border_white_bg));
                    // 单次金额为0.00时显示充值金额列表
                    if (!wallet.getSingleAmount().isEmpty() && "0.00".equals(wallet.getSingleAmount())){
                        gridView.setVisibility(View.VISIBLE);
                        danciLl.setVisibility(View.GONE);
                        user_deal_cb.setChecked(false);
                    }else {
                        user_deal_cb.setChecked(false);
                        gridView.setVisibility(View.GONE);
                        danciLl.setVisibility(View.VISIBLE);
                        danci.setText(format("¥"+wallet.getSingleAmount()));
                        start_charging.setEnabled(true);
                        start_charging.setClickable(true);
                        start_charging.setFocusable(true);
                        start_charging.setBackground(getResources().getDrawable(R.drawable.bay_bg_bottom1));

                    }
                }else {
                    once_Ll.setBackground(getResources().getDrawable(R.drawable.white_border_white_bg));
                    // On uncheck, a non-zero single amount stays visible in danciLl even though
                    // this option is no longer selected; the grid is hidden either way.
                    if (!"0.00".equals(wallet.getSingleAmount()) && wallet.getSingleAmount() != null){
                        gridView.setVisibility(View.GONE);
                        danciLl.setVisibility(View.VISIBLE);
                        danci.setText(format("¥" + wallet.getSingleAmount()));
                    }
                    gridView.setVisibility(View.GONE);
                }
            }
        });

        // Both requests are asynchronous; their answers arrive in onGetWalletInfo and
        // onGetRechargeAmount, and until then wallet and amountList are null.
        mPresenter.getWalletInfo(Api.getRequestBody(Api.getWalletInfo, null));

        mPresenter.getRechargeAmount(Api.getRequestBody(Api.getRechargeAmount, null));

        // The branches below are tested in turn. Wallet mode compares the balance with
        // personalMoneyStart: a balance of 3.00 against a minimum of 5 disables the button and
        // shows a toast, while 8.00 sends chargeStart. Single mode opens the payment sheet when
        // singleAmount is "0.00", or otherwise starts at once through startCharging.
        start_charging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With neither option checked, only the toast appears; both later branches need a
                // checked box, so no request is sent.
                if (!user_deal_cb1.isChecked() && !user_deal_cb.isChecked()){
                    showToast("请选择充电方式");
                }

                // The wallet branch runs only once wallet has loaded; before that, a tap in wallet
                // mode does nothing beyond the checks above.
                if (user_deal_cb.isChecked() && wallet != null){
                    // Double.valueOf throws NumberFormatException for a non-numeric balance or
                    // minimum string.
                    Double rechargeAmount = Double.valueOf(wallet.getAmount());
                    Double personalMoneyStart = Double.valueOf(chargingPileDetail.getPersonalMoneyStart());
                    if (rechargeAmount < personalMoneyStart){
                        start_charging.setEnabled(false);
                        start_charging.setClickable(false);
                        start_charging.setFocusable(false);
                        start_charging.setBackground(getResources().getDrawable(R.drawable.bay_bg_bottom2));
                        showToast("钱包余额小于最低起充金额，请选择单次充值");
                    }else {
                        start_charging.setEnabled(true);
                        start_charging.setClickable(true);
                        start_charging.setFocusable(true);
                        start_charging.setBackground(getResources().getDrawable(R.drawable.bay_bg_bottom1));

                        Map<String, String> params = new HashMap<>();
                        params.put("chargeId", chargingPileDetail.getChargeId());
                        params.put("startupType","1");
                        // Type is "00" in this wallet branch and "01" in startCharging; apart from
                        // that the two start requests carry the same fields.
                        params.put("type","00");
                        // enterpriseId is a static field on EnterpriseActivity and is added only
                        // when non-null; showTip uses the same field to choose its dialog.
                        if (EnterpriseActivity.enterpriseId != null){
                            params.put("enterpriseId", EnterpriseActivity.enterpriseId);
                        }

                        mPresenter.chargeStart(Api.getRequestBody(Api.chargeStart, params));

                    }
                }

                if (user_deal_cb1.isChecked()){
                    // A single amount of "0.00" means one must first be bought through showPay;
                    // any other value starts charging directly.
                    if (!wallet.getSingleAmount().isEmpty() && "0.00".equals(wallet.getSingleAmount())){
                        start_charging.setEnabled(true);
                        start_charging.setClickable(true);
                        start_charging.setFocusable(true);
                        start_charging.setBackground(getResources().getDrawable(R.drawable.bay_bg_bottom1));
                        showPay();
                    }else {
                        start_charging.setEnabled(true);
                        start_charging.setClickable(true);
                        start_charging.setFocusable(true);
                        start_charging.setBackground(getResources().getDrawable(R.drawable.bay_bg_bottom1));
                        startCharging();
                    }
                }

            }

        });

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Pull-to-refresh only reloads the wallet; load-more is disabled and its callback does
     * nothing.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getWalletInfo(Api.getRequestBody(Api.getWalletInfo, null));
                // finishRefresh is called right after sending the request, so the spinner stops
                // before the wallet response arrives.
                refreshLayout.finishRefresh();
            }
        });

    }

    /**
     * Starts charging against the single amount with type "01"; called from the start button when
     * a single amount is held, and from onActivityResult after a successful recharge.
     */
    public void startCharging(){
        Map<String, String> params = new HashMap<>();
        params.put("chargeId", chargingPileDetail.getChargeId());
        params.put("startupType", "1");
        params.put("type","01");
        if (EnterpriseActivity.enterpriseId != null){
            params.put("enterpriseId", EnterpriseActivity.enterpriseId);
        }
        mPresenter.chargeStart(Api.getRequestBody(Api.chargeStart, params));
    }

    /**
     * Opens a bottom layer listing every price slot, with the current one first and highlighted.
     */
    @OnClick(R.id.quanshiduan)  //弹出时段列表
    public void quanshiduan(){

        AnyLayerUtils.showBindBottomAnyLayer(ChargingPileDetailActivity.this, R.layout.quanshiduan_dialog1, new AnyLayerUtils.BindListener() {
            @Override
            public void onBind(Layer layer) {
                ListView listView = layer.getView(R.id.listView);
                listView.setAdapter(new ChargingPileDetailActivity.MyBaseadaptere(policyInfos,ChargingPileDetailActivity.this));
            }
        });
    }

    /**
     * The response is serialized with fastjson and reparsed with Gson into BaseObjectBean, as
     * every presenter callback here does. On success, the chargeOrderId from the returned object
     * is passed as "id" to ChargingActivity, and this screen reports RESULT_OK and closes. A
     * JSONException is only printed, leaving the user on this screen.
     */
    @Override
    public void onChargeStart(Object response) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(response), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            showToast("正开始充电");
            String jsonObject = baseObjectBean.getJsonObject();
            try {
                JSONObject object = new JSONObject(jsonObject);
                String chargeOrderId = object.getString("chargeOrderId");
                Bundle bundle = new Bundle();
                bundle.putString("id",chargeOrderId);
                startActivity(ChargingActivity.class, bundle);
                setResult(RESULT_OK);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Code 400115 gets the dialog from showTip, which can lead to the recharge screen;
            // every other failure code is shown as a toast.
            if (baseObjectBean.getCode() ==400115){
                showTip(baseObjectBean.getMsg());
            }else {
                showToast(baseObjectBean.getMsg());
            }
        }
    }

    /**
     * Builds the recharge grid over amountList. The last cell is the custom-amount cell: it opens
     * AmountDialog and stores the typed value in the trailing entry. Every other cell is a preset
     * whose click records its position and resets the custom entry to "0". In both cases the
     * amount is compared with personalMoneyStart to enable or disable the start button, and the
     * position is recorded even when the amount is below the minimum.
     */
    private void initAmount() {
        commonAdapter = new CommonAdapter<RechargeAmount>(this, R.layout.item_recharge_amount, amountList) {
            @Override
            protected void convert(ViewHolder holder, RechargeAmount amountInfo, int position) {
                // The background marks the selected cell; each click calls notifyDataSetChanged,
                // so every cell is redrawn with the new selection.
                holder.setBackgroundRes(R.id.item_ll, selectAmountPosition == position ? R.mipmap.amount_bg_selected : R.mipmap.amount_bg);
                if (position == amountList.size() - 1) {
                    holder.setVisible(R.id.other_amount, true);
                    // "0" in the sentinel means no custom amount yet and shows the 其他金额 label;
                    // after a custom entry of 30 the label becomes "30元".
                    holder.setText(R.id.other_amount,
                            amountInfo.getRechargeAmount().equals("0") ? "其他金额" : amountInfo.getRechargeAmount() + "元");
                    holder.setVisible(R.id.recharge_amount, false);
                    holder.setVisible(R.id.given_amount, false);
                    holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AmountDialog dialog = new AmountDialog(ChargingPileDetailActivity.this) {
                                @Override
                                public void confirm(String amount) {
                                    // With a minimum of 5, typing 3 disables the start button and
                                    // asks for another amount, yet 3 is still stored in the
                                    // sentinel and shown on the cell.
                                    Double rechargeAmount = Double.valueOf(amount);
                                    Double personalMoneyStart = Double.valueOf(chargingPileDetail.getPersonalMoneyStart());
                                    if (rechargeAmount < personalMoneyStart){
                                        start_charging.setEnabled(false);
                                        start_charging.setClickable(false);
                                        start_charging.setFocusable(false);
                                        start_charging.setBackground(getResources().getDrawable(R.drawable.bay_bg_bottom2));
                                        showToast("输入金额小于最低起充金额，请重新输入");
                                    }else {
                                        start_charging.setEnabled(true);
                                        start_charging.setClickable(true);
                                        start_charging.setFocusable(true);
                                        start_charging.setBackground(getResources().getDrawable(R.drawable.bay_bg_bottom1));
                                    }
                                    amountList.get(amountList.size() - 1).setRechargeAmount(amount);
                                    commonAdapter.notifyDataSetChanged();
                                }
                            };
                            dialog.show();
                            // 显示键盘
                            Handler handler = new Handler();
                            // The keyboard request is posted 100 ms later on the main looper, so
                            // it runs after show() above.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.showKeyboard();
                                }
                            }, 100);
                            // Selection moves to the custom cell as soon as it is tapped, before
                            // the dialog is confirmed; if the dialog closes unconfirmed, the cell
                            // keeps its previous amount, and a "0" there is rejected by
                            // confirmRecharge.
                            selectAmountPosition = position;
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    // Presets with discount text show the amount and the discount in two views;
                    // presets without it reuse the other_amount view alone, the same layout as the
                    // custom cell.
                    if (!TextUtils.isEmpty(amountInfo.getDiscountInfo())) {
                        TextView rechargeAmountTv = holder.getView(R.id.recharge_amount);
                        rechargeAmountTv.setText(formatPrice(amountInfo.getRechargeAmount() + "元"));
                        holder.setText(R.id.given_amount, amountInfo.getDiscountInfo());
                    } else {
                        holder.setVisible(R.id.recharge_amount, false);
                        holder.setVisible(R.id.given_amount, false);
                        holder.setVisible(R.id.other_amount, true);
                        TextView otherAmountTv = holder.getView(R.id.other_amount);
                        otherAmountTv.setText(formatPrice(amountInfo.getRechargeAmount() + "元"));
                    }
                    holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Double rechargeAmount = Double.valueOf(amountInfo.getRechargeAmount());
                            Double personalMoneyStart = Double.valueOf(chargingPileDetail.getPersonalMoneyStart());
                            if (rechargeAmount < personalMoneyStart){
                                start_charging.setEnabled(false);
                                start_charging.setClickable(false);
                                start_charging.setFocusable(false);
                                start_charging.setBackground(getResources().getDrawable(R.drawable.bay_bg_bottom2));
                                showToast("选择金额小于最低起充金额，请重新选择");
                            }else {
                                start_charging.setEnabled(true);
                                start_charging.setClickable(true);
                                start_charging.setFocusable(true);
                                start_charging.setBackground(getResources().getDrawable(R.drawable.bay_bg_bottom1));

                            }
                            selectAmountPosition = position;
                            // Picking a preset clears any custom amount, so the custom cell goes
                            // back to the 其他金额 label.
                            amountList.get(amountList.size() - 1).setRechargeAmount("0");
                            notifyDataSetChanged();

                        }
                    });
                }
            }
        };
        gridView.setAdapter(commonAdapter);
    }

    //部分不等大小设置
    private SpannableString formatPrice(String str) {
        // Enlarges the whole-number part to 1.5x. For "50.5元" the dot is at index 2, so "50" is
        // enlarged. For "100元" there is no dot, so end is length-1 = 3, "100" is enlarged and 元
        // keeps its size.
        SpannableString spannableString = new SpannableString(str);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
        int end;
        if (str.contains(".")) {
            //小数点
            end = str.indexOf(".");
        } else {
            end = str.length() - 1;
        }
        spannableString.setSpan(relativeSizeSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * On success, the preset list is parsed and the custom-amount sentinel is appended before the
     * grid is built, so the sentinel is the last entry. Code 4 with no data sends the user to
     * LoginActivity and closes this screen.
     */
    @Override
    public void onGetRechargeAmount(Object response) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(response), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            amountList = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<RechargeAmount>>() {
            }.getType());
            // Sentinel for the custom-amount cell; initAmount treats the last entry as that cell,
            // so it must be appended after the presets.
            amountList.add(new RechargeAmount("0", "0", "0", ""));
            initAmount();
        } else {
            if (baseObjectBean.getCode() == 4 && baseObjectBean.getData() == null){
                startActivity(LoginActivity.class);
                finish();
            }else {
                showToast(baseObjectBean.getMsg());
            }
        }
    }

    /**
     * Shows the balance and the single amount. A singleAmount of "0.00" hides the single-amount
     * row and unchecks that option. Any other value shows the row and checks the option, whose
     * listener then unchecks the wallet option. Pull-to-refresh also lands here, so a refresh can
     * switch the selected payment option.
     */
    @Override
    public void onGetWalletInfo(Object response) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(response), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            String jsonObject = baseObjectBean.getJsonObject();
            wallet = GsonUtils.parseJSON(jsonObject, Wallet.class);
            // format only wraps the text with a span; the amounts print exactly as the server
            // sends them.
            balanceTv.setText(format("¥" +wallet.getAmount()));
            danci.setText(format("¥"+wallet.getSingleAmount()));

            if ("0.00".equals(String.valueOf(wallet.getSingleAmount()))){
                danciLl.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                user_deal_cb1.setChecked(false);
            }else {
                danciLl.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                user_deal_cb1.setChecked(true);
                once_Ll.setBackground(getResources().getDrawable(R.drawable.blue_border_white_bg));
            }
        }else {
            showToast(baseObjectBean.getMsg());
        }

    }

    /**
     * Spans from index 1, just past the leading ¥, to the end with a 1.0 scale, so "¥12.00" keeps
     * its size throughout.
     */
    public SpannableString format(String str){
        SpannableString spannableString = new SpannableString(str);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.0f);
        spannableString.setSpan(relativeSizeSpan, 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * With an enterprise id set, only an informational dialog is shown. Otherwise the dialog
     * offers a recharge button that opens MyWalletRechargeActivity, and a non-confirm click does
     * nothing here.
     */
    private void showTip(String message){
        if (EnterpriseActivity.enterpriseId != null){
            new TipDialog(this, "提示", message).show();
        }else {
            CommonDialog commonDialog = new CommonDialog(this, message, new CommonDialog.OnDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, boolean isOk) {
                    if (isOk) {
                        startActivity(MyWalletRechargeActivity.class);
                    }
                }
            });
            commonDialog.setRightButton(getResources().getString(R.string.to_recharge));
            commonDialog.show();
        }
    }

    /**
     * Inclusive at both ends against the device clock: with "08:00" and "12:00", the times 08:00,
     * 10:30 and 12:00 all give true. LocalTime.parse needs ISO text such as "08:00" and throws
     * DateTimeParseException otherwise. A range whose end is earlier than its start always gives
     * false, so showData checks the last, wrapping slot itself.
     */
    public static boolean isTimeInRange(String startTimeStr, String endTimeStr) {
        LocalTime currentTime = LocalTime.now();
        LocalTime startTime = LocalTime.parse(startTimeStr);
        LocalTime endTime = LocalTime.parse(endTimeStr);
        return !currentTime.isBefore(startTime) && !currentTime.isAfter(endTime);
    }

    /**
     * Turns slot start times into ranges: starts 00:00, 08:00 and 18:00 become "00:00~08:00",
     * "08:00~18:00" and "18:00~00:00", the last wrapping to the first start. Each range containing
     * the current time is inserted at index 0, and the others are appended. At exactly 08:00 both
     * of the first two ranges match, and the one added later ends up first. Entries are cloned so
     * the original start times stay intact for the lookups of later iterations.
     */
    private void showData() {
        List<ChargingPileDetail.PolicyInfo> policyInfoList = chargingPileDetail.getPolicyInfo();

        for (int i = 0; i < policyInfoList.size(); i++) {
            ChargingPileDetail.PolicyInfo policyInfo2 = policyInfoList.get(i).clone();
            if (i < policyInfoList.size() - 1){
                policyInfo2.setTime(policyInfo2.getTime() +"~"+policyInfoList.get(i+1).getTime());

                // 判断当前时间段
                boolean timeInRange = isTimeInRange(policyInfoList.get(i).getTime(), policyInfoList.get(i+1).getTime());
                if (timeInRange){
                    policyInfos.add(0,policyInfo2);
                    Log.e("TAG", "showData: 在时间段" );
                }else {
                    policyInfos.add(policyInfo2);
                    Log.e("TAG", "showData: 不在时间段" );
                }

            }else {
                policyInfo2.setTime(policyInfo2.getTime() +"~"+policyInfoList.get(0).getTime());
                LocalTime now = LocalTime.now();
                // The last slot wraps past midnight: it matches from its own start onward or
                // before the first slot's start. With a start of 18:00 and a first start of 06:00,
                // it matches at both 20:00 and 05:00.
                boolean timeInRange = !now.isBefore(LocalTime.parse(policyInfoList.get(i).getTime()))
                        || now.isBefore(LocalTime.parse(policyInfoList.get(0).getTime()));
                if (timeInRange){
                    policyInfos.add(0,policyInfo2);
                }else {
                    policyInfos.add(policyInfo2);
                }
            }

            // 把电费和服务费叠加显示在预计消费区域
            String string1 = policyInfoList.get(0).getElecPrice();
            // The estimate always uses the first entry of the unsorted policy list, summed as
            // doubles, so 1.0 and 0.5 give "¥1.5". It is rewritten with the same value on every
            // pass, and an empty policy list leaves jifei untouched.
            String string2 = policyInfoList.get(0).getServiceFee();

            Double double1 = Double.parseDouble(string1);
            Double double2 = Double.parseDouble(string2);
            Double double3 = double1 + double2;

            jifei.setText("¥"+double3);
        }
    }


    private void showDialog() {
    }

    /**
     * Rows for the price-slot bottom layer over the list it is given; row 0 gets the blue
     * background, and showData puts the current slot there. A recycled view passed in by the list
     * is reused instead of inflating a new one.
     */
    public class MyBaseadaptere extends BaseAdapter {

        private List<ChargingPileDetail.PolicyInfo> policyInfos;
        private Context context;
        public MyBaseadaptere(List<ChargingPileDetail.PolicyInfo> policyInfos, Context context) {
            this.policyInfos = policyInfos;
            this.context = context;
        }

        @Override
        public int getCount() {
            return policyInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return policyInfos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null){
                view = LayoutInflater.from(context).inflate(R.layout.item_time,viewGroup,false);
            }
            ChargingPileDetail.PolicyInfo policyInfo = policyInfos.get(i);

            TextView dian_time = view.findViewById(R.id.dian_time);
            TextView danjia = view.findViewById(R.id.danjia);
            TextView dianfei = view.findViewById(R.id.dianfei);
            TextView fuwu = view.findViewById(R.id.fuwu);

            dian_time.setText(policyInfo.getTime());
            // The unit price is electricity plus service fee in BigDecimal, so "0.8" and "0.4"
            // show exactly "1.2"; the BigDecimal constructor throws NumberFormatException for
            // non-numeric text.
            ElecPrice = new BigDecimal(policyInfo.getElecPrice());
            ServiceFee = new BigDecimal(policyInfo.getServiceFee());
            danjia.setText(String.valueOf(ElecPrice.add(ServiceFee)));
            fuwu.setText(policyInfo.getServiceFee());
            dianfei.setText(policyInfo.getElecPrice());

            LinearLayout bjLl = view.findViewById(R.id.time_ll);
            if (i == 0){
                bjLl.setBackground(getResources().getDrawable(R.drawable.dangqian_blue));
            }else {
                bjLl.setBackground(getResources().getDrawable(R.drawable.dangqian_white));
            }
            return view;
        }
    }

    /**
     * Bottom sheet for choosing a payment method. Confirm runs confirmRecharge and then dismisses
     * the sheet whether or not the recharge could proceed; close only dismisses it.
     */
    public void showPay() {
        View view = LayoutInflater.from(ChargingPileDetailActivity.this).inflate(R.layout.dialog_pay1, null);
        final BottomSheetDialog customDialog = new BottomSheetDialog(ChargingPileDetailActivity.this);
        customDialog.setContentView(view);

        TextView close = view.findViewById(R.id.close);
        payTypeRg = view.findViewById(R.id.pay_type_rg);
        Button confirm = view.findViewById(R.id.confirm);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmRecharge();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Validates the chosen amount, builds the recharge parameters and sends them through the
     * method checked in payTypeRg. amount is the BigDecimal's double text and realAmount is the
     * raw string, so "50" becomes "50.0" and "50"; virtualAmount is always "0". The wechat button
     * goes straight to wxMiniPay, while the other methods first create an order through the
     * recharge request, which is answered in onRecharge.
     */
    public void confirmRecharge() {
        // If nothing is selected, or the custom cell is chosen without an amount, the method stops
        // here with a hint.
        if (selectAmountPosition == -1 || "0".equals(amountList.get(selectAmountPosition).getRechargeAmount())) {
            showToast(getResources().getString(R.string.recharge_tip));
            return;
        }

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("amount", "" + new BigDecimal(amountList.get(selectAmountPosition).getRechargeAmount()).doubleValue());
        paramMap.put("realAmount", amountList.get(selectAmountPosition).getRechargeAmount());
        paramMap.put("virtualAmount", "0");
        // Payment codes by checked button: alipay gives "4", wechat gives "3", and anything else,
        // no selection included, gives "20".
        if (payTypeRg.getCheckedRadioButtonId() == R.id.alipay) {
            // 支付宝支付
            paramMap.put("payType", "4");
        } else if (payTypeRg.getCheckedRadioButtonId() == R.id.wechat){
            // 微信支付
            paramMap.put("payType", "3");
        }else {
            // 云闪付
            paramMap.put("payType", "20");
        }

        paramMap.put("source", "1");
        paramMap.put("rechargeType", "01");
        paramMap.put("realSource", "1");

        paramMap.put("buyerId", "1");
            // The user id comes from SPUtils. When none is stored and user is not loaded, the
            // request is parked in rechargePending and resumed by onGetUser, which saves the id so
            // this branch is skipped next time.
            if ("".equals(SPUtils.getString(ChargingPileDetailActivity.this,"user_id"))){
                if (user == null){
                    rechargePending = true;
                    mPresenter.getUser(Api.getRequestBody(Api.getUser, null));
                    return;
                }
                paramMap.put("userId", user.getContent().getData().getUserId());
            }else {
                paramMap.put("userId",SPUtils.getString(ChargingPileDetailActivity.this,"user_id"));
            }

        if (payTypeRg.getCheckedRadioButtonId() == R.id.wechat){
            wxMiniPay(paramMap);
        }else {
            mPresenter.recharge(Api.getRequestBody(Api.recharge, paramMap));
        }
    }

    /**
     * 微信小程序支付
     */
    private void wxMiniPay(Map<String,String> map) {
        // Passes the parameter map to UnifyPay under "recharge" with no prior server order step;
        // the result goes to toResult, and on failure the error text is also shown.
        UnifyPay unifyPay = new UnifyPay(this);
        unifyPay.wxMiniPay("recharge",map, new UnifyPay.PayCallback() {
            @Override
            public void payResult(boolean success, String errMsg) {
                if (success) {
                    //支付成功
                    toResult(true);
                } else {
                    toResult(false);
                    showToast(errMsg);
                }
            }
        });
    }

    /**
     * A successful recharge request yields a PayInfo whose orderParam is handed to the checked
     * payment channel in pay; a failure only shows a toast.
     */
    @Override
    public void onRecharge(Object response) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(response), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            String jsonObject = baseObjectBean.getJsonObject();
            PayInfo payInfo = GsonUtils.parseJSON(jsonObject, PayInfo.class);
            pay(payInfo);
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    /**
     * Shows a reminder dialog to refresh the balance, then launches payment. The alipay branch
     * reports back through toResult, while this method passes no callback for cloudQuickPay. The
     * wechat choice never reaches here, because confirmRecharge sends it to wxMiniPay.
     */
    private void pay(PayInfo payInfo) {
        new TipDialog(ChargingPileDetailActivity.this,"提示","请下拉刷新余额，请勿重复充值！",new TipDialog.OnConfirmListener(){
            @Override
            public void onConfirm() {
            }
        }).show();

        UnifyPay unifyPay = new UnifyPay(this);
        if (payTypeRg.getCheckedRadioButtonId() == R.id.alipay) {
            //支付宝支付
            unifyPay.alipay(payInfo.getOrderParam(), new UnifyPay.PayCallback() {
                @Override
                public void payResult(boolean success, String errMsg) {
                    if (success) {
                        //支付成功
                        toResult(true);
                    } else {
                        toResult(false);
                        showToast(errMsg);

                    }
                }
            });
        } else if (payTypeRg.getCheckedRadioButtonId() == R.id.cloudQuickPay){
            // 云闪付
            unifyPay.cloudQuickPay(payInfo.getOrderParam());

        }
    }

    /**
     * Success opens RechargeResultActivity for a result with is_success true and the "chong"
     * extra, so that a RESULT_OK return triggers startCharging in onActivityResult. Failure opens
     * it with is_success false and expects no result.
     */
    private void toResult(boolean result) {
        if (result) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_success", true);
            bundle.putString("chong", "111");
            Intent intent = new Intent(ChargingPileDetailActivity.this, RechargeResultActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent,REQUEST_CODE_RECHARGE_RESULT);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_success", false);
            startActivity(RechargeResultActivity.class, bundle);
        }
    }

    /**
     * Stores the user and saves its id through SPUtils. If a recharge was parked for lack of an
     * id, the flag is cleared before confirmRecharge reruns, and the rerun then finds the saved
     * id. A failed response is ignored and leaves rechargePending set.
     */
    @Override
    public void onGetUser(Object response) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(response), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            String jsonObject = baseObjectBean.getJsonObject();
            user = GsonUtils.parseJSON(jsonObject, User.class);
            SPUtils.setParam(ChargingPileDetailActivity.this,"user_id",user.getContent().getData().getUserId());
            if (rechargePending){
                rechargePending = false;
                confirmRecharge();
            }
        }
    }


    /**
     * Only a RESULT_OK from the recharge result screen starts charging, with the single-amount
     * start type "01".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RECHARGE_RESULT) {
            if (resultCode == RESULT_OK) {
                startCharging();
            }
        }
    }

}
