/*
 * Shows the details of one charging pile passed in the launching intent, lets the user pick a
 * plate from the enterprise's plate list, and asks the server to start charging with that plate.
 * initView creates and attaches the presenter before anything else, because both the plate request
 * and the start request go through it, and the answers come back through onEnterprisePlateList and
 * onChargeStart. The text of plate1 is the shared state: it is filled from the first car in the
 * list, replaced by the picker dialog, and read when charging starts. showData turns the fee
 * periods into "start~end" rows and puts the period holding the current time first.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Car;
import com.lanlatro.epark.pub.jingzhou.bean.ChargingPileDetail;
import com.lanlatro.epark.pub.jingzhou.dialog.CommonDialog;
import com.lanlatro.epark.pub.jingzhou.dialog.TipDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ZQChargingPileDetailContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.ZQChargingPileDetailPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.AnyLayerUtils;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.MyListView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.anylayer.Layer;

public class ZQChargingPileDetailActivity extends BaseMvpActivity<ZQChargingPileDetailPresenter> implements ZQChargingPileDetailContract.View {

    /**
     * Intent extra key; its value must be a Serializable ChargingPileDetail, read in initView.
     */
    public static final String CHARGE_DETAIL = "charge_detail";

    @BindView(R.id.change_name)
    TextView change_nameTv;

    @BindView(R.id.charging_power)
    TextView charging_powerTv;

    @BindView(R.id.charge_type)
    ImageView charge_type;

    @BindView(R.id.charging_pile_sn)
    TextView charging_pile_snTv;

    @BindView(R.id.listView)
    MyListView listView;

    @BindView(R.id.fee_type)
    TextView fee_typeTv;

    @BindView(R.id.plate1)
    TextView plate1;

    /**
     * Set once in initView and dereferenced by showData and startCharging, so the extra must be
     * present.
     */
    private ChargingPileDetail chargingPileDetail;

    /**
     * Filled by onEnterprisePlateList; the picker adapter keeps this same list as its
     * originalList, so clearing or refilling it changes what an open picker searches.
     */
    private List<Car> carList = new ArrayList<>();

    private String plate;

    private View itemTimeLayout;

    @Override
    public void initView() {

        // The presenter must exist and be attached before getCarList, which calls it.
        mPresenter = new ZQChargingPileDetailPresenter();
        mPresenter.attachView(this);

        setTitle(R.string.charging_pile_detail);
        chargingPileDetail = (ChargingPileDetail) getIntent().getSerializableExtra(CHARGE_DETAIL);
        // Plates are only requested when an enterprise id is set; otherwise carList stays empty
        // and plate1 is not filled here.
        getCarList();
        showData();
    }

    @OnClick(R.id.start_charging)
    public void startCharging() {

        // Starting is refused with "Please bind a vehicle first" while no plate is shown.
        if (String.valueOf(plate1.getText()).isEmpty() || "".equals(String.valueOf(plate1.getText()))) {
            showToast("请先绑定车辆");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("chargeId", chargingPileDetail.getChargeId());
        params.put("startupType", "1");
        params.put("plate", String.valueOf(plate1.getText()));
        // The enterprise id is sent only when set, matching getCarList.
        if (EnterpriseActivity.enterpriseId != null) {
            params.put("enterpriseId", EnterpriseActivity.enterpriseId);
        }
        // The server's answer arrives in onChargeStart.
        mPresenter.chargeStart(Api.getRequestBody(Api.chargeStart, params));
    }

    private void getCarList() {
        Map<String, String> param = new HashMap<>();
        if (EnterpriseActivity.enterpriseId != null) {
            param.put("enterpriseId", EnterpriseActivity.enterpriseId);
            mPresenter.enterprisePlateList(Api.getRequestBody(Api.enterprisePlateList, param));
        }
    }

    @OnClick(R.id.switching_vehicle)
    public void selectplate() {

        if (carList.isEmpty() || carList == null) {
            showToast("请先绑定车辆");
            return;
        }
        // Opens a layer with a plate list and a search box; a new adapter is built on each
        // opening, so the search always starts unfiltered.
        AnyLayerUtils.showBindTopAnyLayer(this, R.layout.quanshiduan_dialog, new AnyLayerUtils.BindListener() {
            @Override
            public void onBind(Layer anyLayer) {
                ListView listView = anyLayer.getView(R.id.listView);
                EditText editText = anyLayer.getView(R.id.search);

                MyBaseadaptere myBaseadaptere = new MyBaseadaptere(carList, ZQChargingPileDetailActivity.this);
                listView.setAdapter(myBaseadaptere);
                myBaseadaptere.setOnItemClickListener(new MyBaseadaptere.OnItemClickListener() {
                    @Override
                    public void onItemClick(String plate) {
                        // Only plate1 is updated; startCharging reads plate1, so the picked plate
                        // is what gets sent.
                        plate1.setText(plate);
                        anyLayer.dismiss();
                    }
                });
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Refilters on every keystroke.
                        myBaseadaptere.filter(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        });
    }

    @Override
    public void onChargeStart(Object obj1) {
        // fastjson turns the raw response into JSON text, which Gson then parses into the common
        // response bean.
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(obj1), BaseObjectBean.class);
        if (bean.isSuccess()) {
            showToast("正开始充电");
            String id;
            try {
                // On success, chargeOrderId is read from the bean's JSON text and passed as "id"
                // to ChargingActivity; RESULT_OK is then set for the caller and this screen
                // closes. If the key is missing, the JSONException is caught and this screen stays
                // open.
                id = new JSONObject(bean.getJsonObject()).getString("chargeOrderId");
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                startActivity(ChargingActivity.class, bundle);
                setResult(RESULT_OK);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Code 400115 is shown as a dialog through showTip; any other failure only shows a
            // toast with the server message.
            if (bean.getCode() == 400115) {
                showTip(bean.getMsg());
                return;
            }

            showToast(bean.getMsg());
        }
    }

    @Override
    public void onEnterprisePlateList(Object obj1) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(obj1), BaseObjectBean.class);
        if (bean.isSuccess()) {
            // Clearing first makes each response replace the list, not append to it.
            carList.clear();
            List<Car> carlis = GsonUtils.parseJSONArray(bean.getJsonArray(), new TypeToken<List<Car>>() {
            }.getType());
            carList.addAll(carlis);
            // The first car is preselected; an empty list leaves plate1 as it was.
            if (!carlis.isEmpty()) {
                plate = carList.get(0).getPlate();
                plate1.setText(plate);
            }
        } else {
            showToast(bean.getMsg());
        }
    }

    /**
     * In enterprise mode only a plain tip is shown; otherwise the dialog offers a recharge button
     * that opens the wallet recharge screen on confirm.
     */
    private void showTip(String message) {
        if (EnterpriseActivity.enterpriseId != null) {
            new TipDialog(this, "提示", message).show();
            return;
        }
        CommonDialog dialog = new CommonDialog(this, message, new CommonDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirmClicked) {
                if (confirmClicked) {
                    startActivity(MyWalletRechargeActivity.class);
                }
            }
        });
        dialog.setRightButton(getResources().getString(R.string.to_recharge));
        dialog.show();
    }


    /**
     * Compares the current local time with two ISO times such as "08:00" (LocalTime.parse throws
     * on other formats), inclusive at both ends: with 08:00 and 12:00, both 08:00 and 12:00 give
     * true.
     */
    public static boolean isTimeInRange(String startTimeString, String endTimeString) {
        LocalTime currentTime = LocalTime.now();
        LocalTime startTime = LocalTime.parse(startTimeString);
        LocalTime endTime = LocalTime.parse(endTimeString);

        return !currentTime.isBefore(startTime) && !currentTime.isAfter(endTime);
    }


    private void showData() {
        change_nameTv.setText(chargingPileDetail.getStationName());
        // A missing power is shown as a dash.
        if (chargingPileDetail.getChargePower() != null) {
            charging_powerTv.setText("最大功率 " + chargingPileDetail.getChargePower() + " KW");
        } else {
            charging_powerTv.setText("最大功率-" + "KW");
        }
        charging_pile_snTv.setText(chargingPileDetail.getCode());
        fee_typeTv.setText(chargingPileDetail.getFeeType());

        // Only the type "快充" (fast charge) gets the fast icon; any other value gets the slow icon.
        if ("快充".equals(chargingPileDetail.getChargeType())) {
            charge_type.setImageResource(R.mipmap.zqcharging_kuai);
        } else {
            charge_type.setImageResource(R.mipmap.zacharging_man);
        }
        // Each policy entry carries only a start time; the end of a period is the next entry's
        // start, and the last entry wraps to the first. Example: 00:00, 08:00, 18:00 become
        // 00:00~08:00, 08:00~18:00, 18:00~00:00.
        List<ChargingPileDetail.PolicyInfo> policyInfos = chargingPileDetail.getPolicyInfo();

        List<ChargingPileDetail.PolicyInfo> list = new ArrayList<>();
        for (int i = 0; i < policyInfos.size(); i++) {
            // Cloning keeps the original entries' times unchanged; the range check and the wrap to
            // entry 0 still read those original single times.
            ChargingPileDetail.PolicyInfo policyInfo = policyInfos.get(i).clone();
            if (i < policyInfos.size() - 1) {
                policyInfo.setTime(policyInfo.getTime() + "~" + policyInfos.get(i + 1).getTime());

                // 判断当前时间段
                if (isTimeInRange(policyInfos.get(i).getTime(), policyInfos.get(i + 1).getTime())) {
                    // 当前时间在这个时间段内
                    list.add(0, policyInfo);  // 将当前时间段添加到列表第一个位置
                    Log.e("TAG", "showData: " + "在时间段");
                } else {
                    list.add(policyInfo);  // 将其他时间段添加到列表最后
                    Log.e("TAG", "showData: " + "不在时间段");
                }
            } else {
                // The wrap-around period is appended without the time check, so it keeps its place
                // at the end.
                policyInfo.setTime(policyInfo.getTime() + "~" + policyInfos.get(0).getTime());
                list.add(policyInfo);
            }
        }
        // Each row shows the period, the electricity price and the service fee.
        listView.setAdapter(new CommonAdapter<ChargingPileDetail.PolicyInfo>(ZQChargingPileDetailActivity.this, R.layout.item_fee_type1, list) {
            @Override
            protected void convert(ViewHolder holder, ChargingPileDetail.PolicyInfo policyInfo, int position) {
                holder.setText(R.id.chong_time, policyInfo.getTime());
                holder.setText(R.id.chong_Price, policyInfo.getElecPrice());
                holder.setText(R.id.fuwu_price, policyInfo.getServiceFee());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zq_charging_pile_detail;
    }

    /**
     * Plate list for the picker; originalList is the caller's list, and filteredList is this
     * adapter's own copy, which is what gets displayed.
     */
    public static class MyBaseadaptere extends BaseAdapter {
        private List<Car> originalList;
        private List<Car> filteredList;
        private Context context;

        public MyBaseadaptere(List<Car> carlist, Context context) {
            this.originalList = carlist;
            this.filteredList = new ArrayList<>(carlist);
            this.context = context;
        }

        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        public interface OnItemClickListener {
            void onItemClick(String plate);
        }

        // 搜索方法
        public void filter(String query) {
            // A blank query restores every car; otherwise a car is kept when its plate contains
            // the trimmed query, ignoring case, so "ab" matches "XAB12".
            filteredList.clear();
            if (query.trim().isEmpty()) {
                filteredList.addAll(originalList);
            } else {
                String lowerCaseQuery = query.toLowerCase().trim();
                for (Car car : originalList) {
                    if (car.getPlate().toLowerCase().contains(lowerCaseQuery)) {
                        filteredList.add(car);
                    }
                }
            }
            notifyDataSetChanged(); // 通知数据集改变
        }

        @Override
        public int getCount() {
            return filteredList.size();
        }

        @Override
        public Object getItem(int position) {
            return filteredList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position within the filtered list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so the click listener is set again on each bind and reports the
            // plate currently shown in that row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_plate1, parent, false);
            }
            Car car = filteredList.get(position);
            TextView textView = convertView.findViewById(R.id.plate2);
            textView.setText(car.getPlate());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(car.getPlate());
                    }
                }
            });
            return convertView;
        }
    }
}
