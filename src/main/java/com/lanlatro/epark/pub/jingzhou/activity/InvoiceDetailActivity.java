/*
 * Shows one invoice record and lets the user preview it or send it again. initView attaches the
 * presenter and requests the detail using the record id from the intent extra ID. onInvoiceDetail
 * stores the parsed InvoiceRecord and fills the rows. The preview and resend controls become
 * visible only for status "01", and both depend on the stored record or the same id. Sending again
 * asks for an email in a dialog and posts it with the id, and onInvoiceResend reports the outcome
 * as a toast.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.InvoiceRecord;
import com.lanlatro.epark.pub.jingzhou.dialog.InvoiceResendDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.InvoiceDetailContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.InvoiceDetailPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class InvoiceDetailActivity extends BaseMvpActivity<InvoiceDetailPresenter> implements InvoiceDetailContract.View {

    /**
     * Intent extra key holding the invoice record id. It is read for both the detail request and
     * the resend request.
     */
    public static final String ID = "id";

    @BindView(R.id.invoice_status)
    SuperTextView statusStv;
    @BindView(R.id.invoice_type)
    SuperTextView typeStv;
    @BindView(R.id.invoice_title)
    SuperTextView titleStv;
    @BindView(R.id.invoice_tax)
    SuperTextView taxStv;
    @BindView(R.id.invoice_amount)
    SuperTextView amountStv;
    @BindView(R.id.invoice_time)
    SuperTextView timeStv;
    @BindView(R.id.email_address)
    SuperTextView emailStv;
    @BindView(R.id.invoice_preview)
    SuperTextView previewStv;
    @BindView(R.id.invoice_resend)
    ShapeButton resendBtn;

    /**
     * Stays null until a successful detail reply arrives. invoicePreview reads its url, so the
     * preview row must not be usable before loading.
     */
    private InvoiceRecord record;


    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    public void initView() {
        mPresenter = new InvoiceDetailPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.invoice_detail);
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Sent as invoiceRecordId. A missing extra puts null into the map.
        map.put("invoiceRecordId", getIntent().getStringExtra(ID));
        mPresenter.invoiceDetail(Api.getRequestBody(Api.invoiceDetail, map));
    }

    @OnClick(R.id.invoice_preview)
    public void invoicePreview() {
        Bundle bundle = new Bundle();
        // WebViewActivity receives the record's url under the key "url".
        bundle.putString("url", record.getUrl());
        startActivity(WebViewActivity.class, bundle);
    }

    @OnClick(R.id.invoice_resend)
    public void invoiceResend() {
        // The dialog's confirm override passes the entered email to resend.
        new InvoiceResendDialog(this) {
            @Override
            public void confirm(String email) {
                resend(email);
            }
        }.show();
    }

    private void resend(String email) {
        Map<String, String> map = new HashMap<>();
        map.put("invoiceRecordId", getIntent().getStringExtra(ID));
        map.put("email", email);
        mPresenter.invoiceResend(Api.getRequestBody(Api.invoiceResend, map));
    }

    @Override
    public void onInvoiceDetail(Object obj) {
        BaseObjectBean<String> bean = GsonUtils.parseJSON(JSON.toJSONString(obj), BaseObjectBean.class);
        if (bean.isSuccess()) {
            // The payload is a JSON string, parsed again into InvoiceRecord before the rows are
            // filled.
            record = GsonUtils.parseJSON(bean.getJsonObject(), InvoiceRecord.class);
            showData();
        } else {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void onInvoiceResend(Object obj) {
        BaseObjectBean<String> bean = GsonUtils.parseJSON(JSON.toJSONString(obj), BaseObjectBean.class);
        if (bean.isSuccess()) {
            showToast("重发发票成功");
        } else {
            showToast(bean.getMsg());
        }
    }

    private void showData() {
        // Status "01" marks an issued invoice. For other statuses both controls stay as the layout
        // sets them, because nothing here hides them.
        if (record.getStatus().equals("01")) {//已开票
            previewStv.setVisibility(View.VISIBLE);
            resendBtn.setVisibility(View.VISIBLE);
        }

        statusStv.setCenterString(record.getStatusStr());
        // titleType 1 is shown as an enterprise unit; any other value is shown as personal or
        // non-enterprise.
        typeStv.setCenterString(record.getTitleType() == 1 ? "企业单位" : "个人/非企业单位");
        titleStv.setCenterString(record.getCompanyName());
        taxStv.setCenterString(record.getCompanyTaxNo());
        // money is held in hundredths of the displayed unit and divided by 100 before 元 is
        // appended, so 1250 stands for 12.5.
        amountStv.setCenterString(BigDecimalUtil.divide(record.getMoney(), 100).toString() + "元");
        timeStv.setCenterString(record.getInvoiceDate());
        emailStv.setCenterString(record.getEmail());
    }
}
