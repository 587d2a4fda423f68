/*
 * Collects what is needed to issue an invoice and submits it. The amount, invoice type and order
 * ids come from intent extras; the user picks an enterprise or personal invoice title and enters
 * an email. Title lists are loaded by titleType through the presenter. onGetInvoiceTitleList
 * applies the default title and, when the user triggered the load, opens InvoiceTitleDialog.
 * Adding or editing a title goes through InvoiceTitleEditActivity with request code 1, after which
 * the list reloads. commit checks the title and email, posts to the parking, charge or card
 * endpoint by type, and onMakeInvoice decides whether to close.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.InvoiceTitle;
import com.lanlatro.epark.pub.jingzhou.dialog.InvoiceTitleDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.InvoiceMakeContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.InvoiceMakePresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开具发票界面
 */

public class InvoiceMakeActivity extends BaseMvpActivity<InvoiceMakePresenter> implements InvoiceMakeContract.View {

    /**
     * INVOICE_TYPE holds the type code. AMOUNT holds an int in hundredths of the displayed amount.
     * ORDER_IDS holds a string that is sent unchanged as "orders".
     */
    public static final String INVOICE_TYPE = "invoice_type";//发票类型
    public static final String AMOUNT = "amount";//发票金额
    public static final String ORDER_IDS = "order_ids";//发票明细的订单id集合

    @BindView(R.id.amount)
    TextView amountTv;
    @BindView(R.id.type_rg)
    RadioGroup typeRg;
    @BindView(R.id.company_tax_ll)
    LinearLayout companyTaxLl;
    @BindView(R.id.invoice_title)
    TextView invoiceTitleTv;
    @BindView(R.id.company_tax)
    TextView companyTaxTv;
    @BindView(R.id.email)
    EditText emailEt;

    /**
     * Type code from the intent: "00" selects parking, "05" selects charge, and anything else
     * selects card.
     */
    private String type;
    private List<InvoiceTitle> invoiceTitles = new ArrayList<>();
    /**
     * Filter used when loading lists: 1 is enterprise and 0 is personal. The radio group listener
     * keeps it in step with the checked button.
     */
    private int titleType = 1;//默认为企业类型的发票抬头
    /**
     * Set before a user-triggered load so that show opens the dialog. The first load from initView
     * leaves it false, so that load only fills in the default title.
     */
    private boolean showInvoiceTitle;
    /**
     * Null until a default title arrives or the user picks one. commit refuses to submit while it
     * is null.
     */
    private InvoiceTitle selectedTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_make;
    }

    @Override
    public void initView() {
        mPresenter = new InvoiceMakePresenter();
        mPresenter.attachView(this);
        type = getIntent().getStringExtra(INVOICE_TYPE);
        setTitle(R.string.make_invoice);
        // A missing AMOUNT reads as 0. For example, 1250 is displayed as 1250 / 100, which is
        // 12.5, followed by 元.
        amountTv.setText(BigDecimalUtil.divide(getIntent().getIntExtra(AMOUNT, 0), 100).toString() + "元");
        initListener();
        getData();
    }

    private void initListener() {
        typeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Switching type shows the tax row only for enterprise titles. It also drops the
                // chosen title, since that title belongs to the other type, and reloads that
                // type's titles with the dialog.
                if (i == R.id.enterprise_units) {
                    companyTaxLl.setVisibility(View.VISIBLE);
                    titleType = 1;
                } else {
                    companyTaxLl.setVisibility(View.GONE);
                    titleType = 0;
                }
                selectedTitle = null;
                invoiceTitleTv.setText("");
                companyTaxTv.setText("");
                getInvoiceTitle();//重新加载对应类型的所有发票抬头
            }
        });
    }

    @OnClick(R.id.invoice_title)
    public void getInvoiceTitle() {
        // Marks the coming reply as user-triggered so that the title dialog opens.
        showInvoiceTitle = true;
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Only the current titleType is sent, so the reply holds titles of that type only.
        map.put("titleType", titleType + "");
        mPresenter.getInvoiceTitleList(Api.getRequestBody(Api.invoiceTitleList, map));
    }

    @OnClick(R.id.commit)
    public void commit() {
        if (selectedTitle == null) {
            showToast("请选择发票抬头");
            return;
        }
        if (emailEt.getText().toString().trim().isEmpty()) {
            showToast("请输入电子邮箱");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // An enterprise title (type 1) is sent as "1"; any other title, such as a personal title
        // of type 0, is sent as "2".
        map.put("titleType", selectedTitle.getTitleType() == 1 ? "1" : "2");
        map.put("companyName", selectedTitle.getCompanyName());
        map.put("companyTaxNo", selectedTitle.getCompanyTaxNo());
        map.put("email", emailEt.getText().toString().trim());
        // money is sent as the raw int from the intent, not the divided display value.
        map.put("money", getIntent().getIntExtra(AMOUNT, 0) + "");
        map.put("orders", getIntent().getStringExtra(ORDER_IDS));
        if ("00".equals(type)) {//停车费发票
            mPresenter.makeInvoice(Api.getRequestBody(Api.invoicePark, map));
        } else if ("05".equals(type)) {//充值开票
            mPresenter.makeInvoice(Api.getRequestBody(Api.invoiceCharge, map));
        } else {//卡开票
            mPresenter.makeInvoice(Api.getRequestBody(Api.invoiceCard, map));
        }
    }

    @Override
    public void onGetInvoiceTitleList(Object obj) {
        BaseObjectBean<String> bean = GsonUtils.parseJSON(JSON.toJSONString(obj), BaseObjectBean.class);
        if (bean.isSuccess()) {
            // The payload is a JSON array string, parsed with a TypeToken so that Gson builds
            // InvoiceTitle elements.
            List<InvoiceTitle> list = GsonUtils.parseJSONArray(bean.getJsonArray(),
                    new TypeToken<List<InvoiceTitle>>() {
                    }.getType());
            // The list is replaced rather than appended to, so reloads do not duplicate entries.
            // The dialog is given this same list object.
            invoiceTitles.clear();
            invoiceTitles.addAll(list);
            // The first title with isDefault "1" becomes the selection and sets the radio group to
            // its type. If no title is marked, the current selection is left as it is.
            for (InvoiceTitle title : invoiceTitles) {
                if (title.getIsDefault().equals("1")) {
                    selectedTitle = title;
                    invoiceTitleTv.setText(title.getCompanyName());
                    companyTaxTv.setText(selectedTitle.getCompanyTaxNo());
                    typeRg.check(selectedTitle.getTitleType() == 0 ? R.id.un_enterprise_units : R.id.enterprise_units);
                    break;
                }
            }
            show();
        } else {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void onMakeInvoice(Object obj) {
        BaseObjectBean<String> bean = GsonUtils.parseJSON(JSON.toJSONString(obj), BaseObjectBean.class);
        // Success and code 110 both open the record list, return RESULT_OK and close. Code 111
        // returns RESULT_OK and closes without opening the list. Any other code only shows the
        // message and keeps the form open.
        if (bean.isSuccess()) {
            showToast("发票成功");
            startActivity(InvoiceRecordActivity.class);
            setResult(Activity.RESULT_OK);
            finish();
        } else if (bean.getCode() == 110) {
            showToast(bean.getMsg());
            startActivity(InvoiceRecordActivity.class);
            setResult(Activity.RESULT_OK);
            finish();
        } else if (bean.getCode() == 111) {
            showToast(bean.getMsg());
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showToast(bean.getMsg());
        }
    }

    private void show() {
        if (showInvoiceTitle) {
            // Cleared first, so a later load opens the dialog only if a trigger sets the flag
            // again.
            showInvoiceTitle = false;
            new InvoiceTitleDialog(this, invoiceTitles, new InvoiceTitleDialog.OnTitleClickListener() {
                @Override
                public void onSelected(InvoiceTitle title) {
                    selectedTitle = title;
                    invoiceTitleTv.setText(selectedTitle.getCompanyName());
                    companyTaxTv.setText(selectedTitle.getCompanyTaxNo());
                    typeRg.check(selectedTitle.getTitleType() == 0 ? R.id.un_enterprise_units : R.id.enterprise_units);
                }

                @Override
                public void onAdd() {
                    // Request code 1 is the value onActivityResult checks before reloading titles.
                    startForResult(InvoiceTitleEditActivity.class, 1);
                }

                @Override
                public void onEdit(InvoiceTitle title) {
                    Bundle bundle = new Bundle();
                    // Passes the chosen title's id under "id".
                    bundle.putString("id", title.getId());
                    startForResult(InvoiceTitleEditActivity.class, bundle, 1);
                }
            }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a title is added or edited with RESULT_OK, the titles are reloaded and the dialog
        // opens again. A cancelled edit changes nothing.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                getInvoiceTitle();
            }
        }
    }
}
