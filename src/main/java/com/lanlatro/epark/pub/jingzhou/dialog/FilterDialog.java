/*
 * Bottom-anchored, full-width sheet with two radio groups. The constructor supplies each group's
 * starting selection, and a click on confirm passes the groups' current selections to the
 * subclass's confirm. Both the close icon and the confirm view dismiss the sheet; only confirm
 * produces a callback.
 */
package com.lanlatro.epark.pub.jingzhou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;

/**
 * <p>
 * 钱包-筛选
 */
public abstract class FilterDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView closeIv;
    private RadioButton balanceRb;
    private RadioGroup operateTypeRg, useSceneRg;
    private ShapeButton confirmBtn;
    private int operateTypeCheckId, useSceneCheckId;

    /**
     * The two ids are radio button ids inside the respective groups; they are stored here and
     * applied only in initView, once the layout has been inflated.
     */
    public FilterDialog(Context context, int operateTypeCheckId, int useSceneCheckId) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.operateTypeCheckId = operateTypeCheckId;
        this.useSceneCheckId = useSceneCheckId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_filter);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 宽度全屏
        initView();
    }

    private void initView() {
        closeIv = findViewById(R.id.close);
        balanceRb = findViewById(R.id.balance);
        operateTypeRg = findViewById(R.id.operate_type);
        useSceneRg = findViewById(R.id.use_scene);
        // RadioGroup.check with -1 clears the selection, so passing -1 opens that group with
        // nothing chosen.
        operateTypeRg.check(operateTypeCheckId);
        useSceneRg.check(useSceneCheckId);
        confirmBtn = findViewById(R.id.confirm);
        closeIv.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    /**
     * Receives getCheckedRadioButtonId results, which are -1 for a group that has no checked
     * button.
     */
    public abstract void confirm(int operateTypeCheckId, int useSceneCheckId);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                confirm(operateTypeRg.getCheckedRadioButtonId(), useSceneRg.getCheckedRadioButtonId());
                break;
            default:
                break;
        }
        // Runs for every registered click, close included, and on confirm only after the
        // subclass's confirm has returned.
        dismiss();
    }
}
