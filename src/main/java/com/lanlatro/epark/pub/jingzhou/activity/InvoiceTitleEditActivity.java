/*
 * Creates, edits or deletes one invoice title. Without an "id" extra the screen is in add mode;
 * with one it fetches the title's detail, shows the delete button, and fills the form in
 * onGetDetail. The type radio group switches the form between company and individual labels, and
 * save validates the fields, then sends a create or modify request depending on whether id is set.
 * Each successful create, modify or delete sets RESULT_OK and finishes, which the calling list
 * screen uses to reload.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.InvoiceTitle;
import com.lanlatro.epark.pub.jingzhou.dialog.CommonDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.InvoiceTitleEditContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.InvoiceTitleEditPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class InvoiceTitleEditActivity extends BaseMvpActivity<InvoiceTitleEditPresenter> implements InvoiceTitleEditContract.View {

    @BindView(R.id.type_rg)
    RadioGroup typeRg;
    @BindView(R.id.name_title)
    TextView nameTitleTv;
    @BindView(R.id.company_name)
    EditText companyNameEt;
    @BindView(R.id.tax_ic)
    TextView taxIcTv;
    @BindView(R.id.tax_title)
    TextView taxTitleTv;
    @BindView(R.id.company_tax)
    EditText companyTaxTv;
    @BindView(R.id.switch_btn)
    SwitchButton switchButton;
    @BindView(R.id.delete)
    ShapeButton deleteBtn;

    public static final String ID = "id";
    /**
     * Null in add mode; otherwise the server id of the title being edited, sent as invoiceTitleId
     * in the detail, modify and delete requests.
     */
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_title_edit;
    }

    @Override
    public void initView() {
        mPresenter = new InvoiceTitleEditPresenter();
        mPresenter.attachView(this);

        id = getIntent().getStringExtra(ID);
        setTitle(id == null ? R.string.add_invoice_title : R.string.edit_invoice_title);
        if (id != null) {
            Map<String, String> map = new HashMap<>();
            map.put("invoiceTitleId", id);
            mPresenter.getDetail(Api.getRequestBody(Api.invoiceTitleDetail, map));
            // The delete button is made visible only here, when editing an existing title, so
            // delete() is reached with id set.
            deleteBtn.setVisibility(View.VISIBLE);
        }

        initListener();
    }

    private void initListener() {
        typeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching type wipes the name field, so a company name is not carried over as a
                // personal name or the reverse.
                companyNameEt.setText("");
                if (checkedId == R.id.enterprise_units) {
                    nameTitleTv.setText("公司名称");
                    companyNameEt.setHint("请输入公司名称");
                    // The tax indicator is visible only for the company type, matching save(),
                    // which requires a tax number only in that case.
                    taxIcTv.setVisibility(View.VISIBLE);
                    taxTitleTv.setText("公司税号");
                    companyTaxTv.setHint("请输入公司税号");
                } else {
                    nameTitleTv.setText("发票抬头");
                    companyNameEt.setHint("个人姓名");
                    taxIcTv.setVisibility(View.GONE);
                    taxTitleTv.setText("纳税人识别号");
                    companyTaxTv.setHint("请输入纳税人识别号（非必填）");
                }
            }
        });
    }

    @OnClick(R.id.save)
    public void save() {
        String companyName = companyNameEt.getText().toString();
        String companyTax = companyTaxTv.getText().toString();
        if (companyName.isEmpty()) {
            // The toast reuses the hint text for the selected type.
            showToast(typeRg.getCheckedRadioButtonId() == R.id.enterprise_units ? "请输入公司名称" : "个人姓名");
            return;
        }

        // The tax number is required only for the company type; for an individual an empty value
        // is sent as is.
        if (companyTax.isEmpty() && typeRg.getCheckedRadioButtonId() == R.id.enterprise_units) {
            showToast(getResources().getString(R.string.company_tax_tip));
            return;
        }

        Map<String, String> map = new HashMap<>();
        // Type is encoded as "1" for company and "0" otherwise; showData reads it back with 0
        // meaning individual and any other value meaning company.
        map.put("titleType", typeRg.getCheckedRadioButtonId() == R.id.enterprise_units ? "1" : "0");
        map.put("companyName", companyName);
        // Spaces are removed only from the value sent, so "AB 12 3" is sent as "AB123"; the
        // emptiness check above uses the raw text.
        map.put("companyTaxNo", companyTax.replaceAll(" ", ""));
        map.put("isDefault", switchButton.isChecked() ? "1" : "0");

        // A set id means the form holds an existing title, so the same fields go to the modify
        // endpoint with invoiceTitleId added; otherwise a new title is created.
        if (id != null) {
            map.put("invoiceTitleId", id);
            mPresenter.modify(Api.getRequestBody(Api.invoiceTitleModify, map));
        } else {
            mPresenter.create(Api.getRequestBody(Api.invoiceTitleCreate, map));
        }
    }

    @OnClick(R.id.delete)
    public void delete() {
        new CommonDialog(this, "确认删除？", new CommonDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean isClickPositive) {
                // Only the positive button sends the delete; the result arrives in onDelete.
                if (isClickPositive) {
                    Map<String, String> map = new HashMap<>();
                    map.put("invoiceTitleId", id);
                    mPresenter.delete(Api.getRequestBody(Api.invoiceTitleRemove, map));
                }
            }
        }).show();

    }

    @Override
    public void onCreate(Object data) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            // RESULT_OK tells the list screen, which opened this one with request code 1, to
            // reload.
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onModify(Object data) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onDelete(Object data) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onGetDetail(Object data) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            InvoiceTitle invoiceTitle = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), InvoiceTitle.class);
            showData(invoiceTitle);
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    private void showData(InvoiceTitle invoiceTitle) {
        // The radio check runs first because its change listener clears the name field; setting
        // the name afterwards keeps it.
        typeRg.check(invoiceTitle.getTitleType() == 0 ? R.id.un_enterprise_units : R.id.enterprise_units);
        companyNameEt.setText(invoiceTitle.getCompanyName());
        companyTaxTv.setText(invoiceTitle.getCompanyTaxNo());
        // Only the exact string "1" turns the default switch on; null or any other value leaves it
        // off.
        switchButton.setChecked("1".equals(invoiceTitle.getIsDefault()));
    }
}
