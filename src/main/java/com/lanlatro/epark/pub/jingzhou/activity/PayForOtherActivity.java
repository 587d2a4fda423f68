/*
 * Lets the user enter a car plate in a PlateNoView and, if the plate passes a presence and length
 * check, opens PayForOtherDebtActivity with the plate in a Bundle under its CAR_PLATE key. The
 * plate view's listener updates carPlate on every edit, and search reads it. The back key hides
 * the custom keyboard before it closes the screen.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.utils.KeyboardUtil;
import com.lanlatro.epark.pub.jingzhou.widget.PlateNoView;

public class PayForOtherActivity extends BaseMvpActivity {

    @BindView(R.id.plate_view)
    PlateNoView plateNoView;
    @BindView(R.id.keyboard_view_rl)
    RelativeLayout keyboardViewRl;

    /**
     * Latest text from the plate view, which may be partial while typing; it stays null until the
     * first change event.
     */
    private String carPlate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_for_other;
    }

    @Override
    public void initView() {
        setTitle(R.string.pay_for_other);
        setTitleRight(R.string.pay_for_other_record);
        setPlateViewListener();
    }

    @Override
    protected void onRightClick() {
        startActivity(PayForOtherRecordActivity.class);
    }

    private void setPlateViewListener() {
        plateNoView.setOnCodeFinishListener(new PlateNoView.OnCodeFinishListener() {
            // Every intermediate value is stored, so search works on whatever has been typed even
            // if onComplete never fires.
            @Override
            public void onTextChange(View view, String content) {
                carPlate = content;
            }

            @Override
            public void onComplete(View view, String content) {
                plateNoView.hideKeyboard();
                carPlate = content;
            }

            @Override
            public void isVisible() {

            }
        });
    }

    @OnClick(R.id.search)
    public void search(){
        if(TextUtils.isEmpty(carPlate)){
            showToast(getResources().getString(R.string.car_plate_tip));
            return;
        }
        // Plates shorter than seven characters are rejected: a six-character entry shows the
        // incomplete-plate toast, while seven or more characters go through.
        if(carPlate.length()<7){
            showToast(getResources().getString(R.string.complete_car_plate));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(PayForOtherDebtActivity.CAR_PLATE,carPlate);
        startActivity(PayForOtherDebtActivity.class,bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the keyboard layout is showing, back only hides the keyboard. Returning true
            // in both branches keeps the event from reaching super.
            if (keyboardViewRl.getVisibility() == View.VISIBLE) {
                KeyboardUtil keyboardUtil = new KeyboardUtil(this);
                keyboardUtil.hideKeyboard();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
