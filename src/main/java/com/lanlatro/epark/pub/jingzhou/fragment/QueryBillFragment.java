/*
 * Lets the user type a car plate on a plate keyboard or tap a recent one, checks it, records it in
 * a short recent-queries list and opens ParkBillDetailActivity with it under "car_plate". The
 * recent list is kept as a JSON array under the "query_car_plate" key through SPUtils.
 * showQueryPlate reads it and builds one tappable row per plate, and saveQueryPlate updates it and
 * calls showQueryPlate to redraw.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.activity.ParkBillDetailActivity;
import com.lanlatro.epark.pub.jingzhou.base.BaseFragment;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.widget.PlateNoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车订单
 */
public class QueryBillFragment extends BaseFragment {
    @BindView(R.id.plate_view)
    PlateNoView plateNoView;
    @BindView(R.id.keyboard_view_rl)
    RelativeLayout keyboardViewRl;
    @BindView(R.id.lately_query_ll)
    LinearLayout latelyQueryLl;
    @BindView(R.id.delete)
    ImageView deleteIv;
    /**
     * Current plate text, set by the keyboard's onTextChange or by a tapped history row; null
     * until either happens.
     */
    private String carPlate;
    /**
     * Replaced by the parsed stored list each time showQueryPlate runs, so saveQueryPlate edits
     * what was last stored.
     */
    List<String> queryPlateList=new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_park_bill;
    }

    @Override
    protected void initView() {

        // Draws the stored history first, then attaches the keyboard listener that fills carPlate.
        showQueryPlate();
        setPlateViewListener();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.delete)
    public void deletePlate(){
        queryPlateList.clear();
        // Writes an empty JSON array back, so the cleared history stays cleared on the next load.
        SPUtils.setParam(mActivity, "query_car_plate", JSON.toJSONString(queryPlateList));
        latelyQueryLl.removeAllViews();
    }
    @OnClick(R.id.query_bill)
    public void queryBill() {
        if (TextUtils.isEmpty(carPlate)) {
            showToast(getResources().getString(R.string.car_plate_tip));
            return;
        }
        // A plate shorter than seven characters is rejected as incomplete.
        if (carPlate.length() < 7) {
            showToast(getResources().getString(R.string.complete_car_plate));
            return;
        }
        // The plate is added to the history before the detail screen opens.
        saveQueryPlate();
        Bundle bundle = new Bundle();
        bundle.putString("car_plate", carPlate);
        startActivity(ParkBillDetailActivity.class, bundle);

    }
    
    private void setPlateViewListener() {

        plateNoView.setOnCodeFinishListener(new PlateNoView.OnCodeFinishListener() {

            @Override
            public void onTextChange(View view, String content) {
                // Keeps carPlate in step with every keystroke, so queryBill checks the latest
                // text.
                carPlate = content;
            }

            @Override
            public void onComplete(View view, String content) {
                plateNoView.hideKeyboard();
            }

            @Override
            public void isVisible() {

            }

        });

    }

    private void showQueryPlate(){
        latelyQueryLl.removeAllViews();
        // A missing key falls back to "[]", which parses to an empty list.
        queryPlateList = JSON.parseArray((String) SPUtils.getParam(mActivity, "query_car_plate", "[]"),String.class);
        if (queryPlateList.size()>0){
            deleteIv.setVisibility(View.VISIBLE);
            for (int i=0;i< queryPlateList.size();i++){
                final View view = View.inflate(mActivity, R.layout.item_car_plate, null);
                final TextView tv= view.findViewById(R.id.car_plate);
                tv.setText(queryPlateList.get(i));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carPlate = tv.getText().toString();
                        saveQueryPlate();
                        Bundle bundle = new Bundle();
                        bundle.putString("car_plate", carPlate);
                        startActivity(ParkBillDetailActivity.class, bundle);
                    }
                });
                // Adding at index i keeps the stored order on screen, newest first.
                latelyQueryLl.addView(view,i);
            }
        }else {
            deleteIv.setVisibility(View.GONE);
        }
    }

    private void saveQueryPlate() {
        if (carPlate != null) {
            queryPlateList.remove(carPlate);
            // Removing the plate first prevents duplicates, and dropping the last entry when two
            // remain keeps at most two. For example, [A, B] plus C gives [C, A], and [C, A] plus A
            // gives [A, C].
            if (queryPlateList.size() >= 2) {
                queryPlateList.remove(queryPlateList.size() - 1);
            }
            queryPlateList.add(0, carPlate);
        }
        // The list is written even when carPlate is null, and the rows are then rebuilt from
        // storage.
        SPUtils.setParam(mActivity, "query_car_plate", JSON.toJSONString(queryPlateList));
        showQueryPlate();
    }
}
