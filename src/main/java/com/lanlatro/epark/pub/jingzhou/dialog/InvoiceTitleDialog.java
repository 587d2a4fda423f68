/*
 * Bottom sheet listing invoice titles from a list supplied by the caller; each row shows the
 * company name and a default marker. Tapping a row reports it through onSelected, tapping its edit
 * control reports it through onEdit, and the add entry calls onAdd. Each of these, and cancel,
 * dismisses the sheet. The adapter reads the caller's list directly, so refresh redraws the rows
 * after that list has been changed in place.
 */
package com.lanlatro.epark.pub.jingzhou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.bean.InvoiceTitle;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class InvoiceTitleDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Held by reference and given to the adapter as its data, so additions or removals the caller
     * makes to this list appear after refresh.
     */
    private List<InvoiceTitle> invoiceTitles;
    private TextView cancelTv, addInvoiceTitleTv;
    private ListView listView;
    private CommonAdapter<InvoiceTitle> commonAdapter;
    private OnTitleClickListener onTitleClickListener;

    public InvoiceTitleDialog(Context context, List<InvoiceTitle> invoiceTitles, OnTitleClickListener onTitleClickListener) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.invoiceTitles = invoiceTitles;
        this.onTitleClickListener = onTitleClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_invoice_title);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 宽度全屏
        initView();
    }

    private void initView() {
        cancelTv = findViewById(R.id.cancel);
        addInvoiceTitleTv = findViewById(R.id.add_invoice_title);
        listView = findViewById(R.id.listView);
        // convert runs for each row as it is bound, and the row's click listeners are reset on
        // every bind, so a reused row view reports the item it currently shows.
        commonAdapter = new CommonAdapter<InvoiceTitle>(mContext, R.layout.item_title, invoiceTitles) {
            @Override
            protected void convert(ViewHolder viewHolder, final InvoiceTitle item, int position) {
                viewHolder.setText(R.id.title, item.getCompanyName());
                // The marker is hidden only when the flag is exactly "0"; any other string shows
                // it.
                viewHolder.setVisible(R.id.is_default, !item.getIsDefault().equals("0"));
                viewHolder.setOnClickListener(R.id.item_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTitleClickListener.onSelected(item);
                        dismiss();
                    }
                });
                viewHolder.setOnClickListener(R.id.edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTitleClickListener.onEdit(item);
                        dismiss();
                    }
                });
            }
        };
        listView.setAdapter(commonAdapter);
        cancelTv.setOnClickListener(this);
        addInvoiceTitleTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_invoice_title:
                // Cancel falls to the default branch and only closes the sheet.
                onTitleClickListener.onAdd();
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * Only redraws the list; commonAdapter is created in onCreate, so this must come after the
     * dialog has been shown.
     */
    public void refresh() {
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Each of the three callbacks is invoked just before the dialog dismisses itself.
     */
    public interface OnTitleClickListener {
        void onSelected(InvoiceTitle title);

        void onEdit(InvoiceTitle title);

        void onAdd();
    }
}
