/*
 * Shows the wallet's total, recharge and given balances, and drives the refund button from the
 * wallet status. initView attaches the presenter and requests wallet info, and onResume requests
 * it again each time the screen returns. onGetWalletInfo parses the response and either logs out
 * on code 4, fills the balances through formatPrice, or shows the error message. Recharge is
 * started for result code 1, and a successful recharge closes this screen.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Wallet;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.MyWalletContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.MyWalletPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

public class MyWalletActivity extends BaseMvpActivity<MyWalletPresenter> implements MyWalletContract.View {

    @BindView(R.id.total_balance)
    TextView totalBalanceTv;
    @BindView(R.id.recharge_balance)
    TextView rechargeBalanceTv;
    @BindView(R.id.given_balance)
    TextView givenBalanceTv;
    @BindView(R.id.Refund_record)
    TextView Refund_record;
    @BindView(R.id.refund)
    Button  refundRecord;
    Wallet wallets =new Wallet();

    /**
     * Last wallet parsed in onGetWalletInfo, replaced on every successful refresh.
     */
    private Wallet wallet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        mPresenter = new MyWalletPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.wallet);
        mPresenter.getWalletInfo(Api.getRequestBody(Api.getWalletInfo, null));
        // Opens the refund-record web page, passing the stored session_id as the token query
        // parameter.
        Refund_record.setOnClickListener(v -> {
            Intent intent=new Intent(this,WebViewActivity.class);
            intent.putExtra("title", "退款记录");
            intent.putExtra("url","https://h5.service.example/h5/h5-refund/#/refund-list?token="+SPUtils.getString(this,"session_id"));
            startActivity(intent);
        });
    }

    @OnClick(R.id.balance_detail)
    public void balanceDetail() {
        startActivity(MyWalletDetailActivity.class);
    }

    @OnClick(R.id.online_recharge)
    public void toRecharge() {
        startForResult(MyWalletRechargeActivity.class, 1);
    }

    @Override
    public boolean onGetWalletInfo(Object data) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        // Code 4 is checked before isSuccess; it shows the message and logs out through
        // MainActivity.
        if (bean.getCode() == 4) {
            showToast(bean.getMsg());
            MainActivity.getInstance().setLogout();
        } else if (bean.isSuccess()) {
            wallet = GsonUtils.parseJSON(bean.getJsonObject(), Wallet.class);
            // The total's integer digits are enlarged 2.5 times, the two sub-balances 1.5 times.
            totalBalanceTv.setText(formatPrice("\u00a5 " + wallet.getAmount(), 2.5f));
            rechargeBalanceTv.setText(formatPrice("\u00a5 " + wallet.getRealAmount(), 1.5f));
            givenBalanceTv.setText(formatPrice("\u00a5 " + wallet.getVirtualAmount(), 1.5f));

            // A null status leaves the button's text and listener as they were.
            if (wallet.getStatus() != null) {
                if ("00".equals(wallet.getStatus())) {
                    refundRecord.setText(getResources().getString(R.string.apply_refund));
                    // Status "00" makes the button open the refund-check web page with the session
                    // token.
                    refundRecord.setOnClickListener(v -> {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("title","退款详情");
                        intent.putExtra("url", "https://h5.service.example/h5/h5-refund/#/check-refund?token=" + SPUtils.getString(this, "session_id"));
                        startActivity(intent);
                    });
                }

                if ("01".equals(wallet.getStatus())) {
                    refundRecord.setText(getResources().getString(R.string.being_efunded));
                }
                // Tests the displayed text rather than the status, replacing any earlier "00"
                // listener with one that does nothing.
                if (refundRecord.getText().equals(getResources().getString(R.string.being_efunded))) {
                    refundRecord.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        } else {
            showToast(bean.getMsg());
        }
        // Returns false on every path.
        return false;
    }

    /**
     * Enlarges the digits from two characters after the yen sign up to the first dot, or to the
     * end. For "¥ 12.50", the sign is at 0 and the dot at 4, so "12" is scaled; "¥ 30" scales
     * "30".
     */
    private SpannableString formatPrice(String str, float size) {
        SpannableString spannableString = new SpannableString(str);
        //放大整数部分
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(size);
        spannableString.setSpan(sizeSpan, str.indexOf("\u00a5") + 2,
                str.contains(".") ? str.indexOf(".") : str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from toRecharge; only a RESULT_OK recharge closes the wallet.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balances after returning from recharge, detail or web pages.
        mPresenter.getWalletInfo(Api.getRequestBody(Api.getWalletInfo, null));
    }
}
