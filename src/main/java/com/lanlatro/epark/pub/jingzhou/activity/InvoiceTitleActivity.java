/*
 * Shows the user's invoice titles in a list and opens the edit screen to add or change one.
 * initView attaches the presenter, builds the adapter over invoiceTitles, then requests the list;
 * onGetInvoiceTitleList refills that same list and refreshes the adapter. Both the add button and
 * a row click start InvoiceTitleEditActivity with request code 1, and a RESULT_OK coming back
 * under that code triggers a fresh list request.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.InvoiceTitle;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.InvoiceTitleContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.InvoiceTitlePresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InvoiceTitleActivity extends BaseMvpActivity<InvoiceTitlePresenter> implements InvoiceTitleContract.View {

    @BindView(R.id.listView)
    ListView listView;

    /**
     * Backing list shared with commonAdapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the current data.
     */
    private List<InvoiceTitle> invoiceTitles = new ArrayList<>();
    private CommonAdapter<InvoiceTitle> commonAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_title;
    }

    @Override
    public void initView() {
        mPresenter = new InvoiceTitlePresenter();
        mPresenter.attachView(this);

        setTitle(R.string.invoice_title);
        // Built before the request so commonAdapter is already set when the response handler
        // notifies it.
        initListView();
        mPresenter.getInvoiceTitleList(Api.getRequestBody(Api.invoiceTitleList, null));
    }

    private void initListView() {
        commonAdapter = new CommonAdapter<InvoiceTitle>(this, R.layout.item_invoice_title, invoiceTitles) {
            @Override
            protected void convert(ViewHolder viewHolder, final InvoiceTitle item, int position) {
                viewHolder.setText(R.id.title, item.getCompanyName());
                viewHolder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The key "id" matches InvoiceTitleEditActivity.ID, which the edit screen
                        // uses to switch into edit mode and load this title's detail.
                        bundle.putString("id", item.getId());
                        startForResult(InvoiceTitleEditActivity.class, bundle, 1);
                    }
                });

            }
        };
        EmptyView emptyView = new EmptyView(this);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
        listView.setAdapter(commonAdapter);
    }

    @OnClick(R.id.add_invoice_title)
    public void add() {
        startForResult(InvoiceTitleEditActivity.class, 1);
    }

    @Override
    public void onGetInvoiceTitleList(Object data) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        // On failure the list is left unchanged and the server message is shown.
        if (baseObjectBean.isSuccess()) {
            List<InvoiceTitle> invoiceTitleList = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<InvoiceTitle>>() {
            }.getType());
            invoiceTitles.clear();
            invoiceTitles.addAll(invoiceTitleList);
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for both add and edit; the edit screen returns RESULT_OK after a
        // successful create, modify or delete, so any of those reloads the list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mPresenter.getInvoiceTitleList(Api.getRequestBody(Api.invoiceTitleList, null));
        }
    }
}
