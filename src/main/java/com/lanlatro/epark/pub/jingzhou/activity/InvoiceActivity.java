/*
 * Shows the electronic invoice menu: it attaches its presenter, puts a help label with an icon on
 * the title bar's right side, and sends each menu tap to another screen. Parking, charge and card
 * invoices all open InvoiceMakeOrderActivity and differ only in the "invoice_type" code in the
 * bundle. Tapping the right label asks the presenter for the invoice configuration. The reply
 * comes back through onGetInvoiceConfig, which shows the explanation text in a dialog, or the
 * server message as a toast on failure.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.InvoiceConfig;
import com.lanlatro.epark.pub.jingzhou.dialog.TipDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ElecInvoiceContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.ElecInvoicePresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;

/**
 * 电子发票界面
 */

public class InvoiceActivity extends BaseMvpActivity<ElecInvoicePresenter> implements ElecInvoiceContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_elec_invoice;
    }

    @Override
    public void initView() {
        // Attaching this view lets the presenter call back onGetInvoiceConfig. onRightClick relies
        // on the presenter created here.
        mPresenter = new ElecInvoicePresenter();
        mPresenter.attachView(this);
        setTitle(R.string.elec_invoice);
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.question);
        // The question icon sits to the left of the right-side title text, separated by a padding
        // of 5.
        titleRight.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);
        titleRight.setCompoundDrawablePadding(5);
        titleRight.setText(getResources().getString(R.string.invoice_desc));
    }

    @Override
    protected void onRightClick() {
        // No parameters are sent, since the map is null. The reply is handled in
        // onGetInvoiceConfig.
        mPresenter.getInvoiceConfig(Api.getRequestBody(Api.getInvoiceConfig, null));
    }

    @OnClick(R.id.park_invoice)
    public void parkInvoice() {
        Bundle bundle = new Bundle();
        // "00" marks a parking invoice. InvoiceMakeActivity reads a key of the same name and maps
        // "00" to parking, "05" to charge, and any other code, such as "01", to card.
        bundle.putString("invoice_type", "00");
        startActivity(InvoiceMakeOrderActivity.class, bundle);
    }

    @OnClick(R.id.charge_invoice)
    public void chargeInvoice() {
        Bundle bundle = new Bundle();
        bundle.putString("invoice_type", "05");
        startActivity(InvoiceMakeOrderActivity.class, bundle);
    }

    @OnClick(R.id.card_invoice)
    public void cardInvoice() {
        Bundle bundle = new Bundle();
        bundle.putString("invoice_type", "01");
        startActivity(InvoiceMakeOrderActivity.class, bundle);
    }

    @OnClick(R.id.invoice_title)
    public void invoiceTitle() {
        startActivity(InvoiceTitleActivity.class);
    }

    @OnClick(R.id.invoice_record)
    public void invoiceRecord() {
        startActivity(InvoiceRecordActivity.class);
    }

    @Override
    public void onGetInvoiceConfig(Object obj) {
        // The raw response object is turned into JSON text with fastjson and parsed again with
        // Gson into the common wrapper. Its success flag chooses between the dialog and a toast.
        BaseObjectBean<String> bean = GsonUtils.parseJSON(JSON.toJSONString(obj), BaseObjectBean.class);
        if (bean.isSuccess()) {
            // The wrapped payload is itself a JSON string, so it is parsed a second time into
            // InvoiceConfig.
            InvoiceConfig config = GsonUtils.parseJSON(bean.getJsonObject(), InvoiceConfig.class);
            new TipDialog(this, config.getInvoiceExplain()).show();
        } else {
            showToast(bean.getMsg());
        }
    }
}
