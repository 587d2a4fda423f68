/*
 * Screen where the user types a licence plate on a custom plate keyboard, picks a plate colour and
 * submits both as a new vehicle. The PlateNoView listener keeps carPlate in step with the typed
 * text. confirm validates the plate, maps the checked radio button to a colour code and sends both
 * through AddCarPresenter. onVehicleCreate handles the reply: on success it raises the static
 * MyFragment.isRefresh flag, returns RESULT_OK and closes. initView must create and attach the
 * presenter before confirm can use it.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.fragment.MyFragment;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.AddCarContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.AddCarPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.PlateNoView;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加车辆
 */
public class AddCarActivity extends BaseMvpActivity<AddCarPresenter> implements AddCarContract.View {

    @BindView(R.id.plate_view)
    PlateNoView plateNoView;
    @BindView(R.id.plate_color)
    RadioGroup plateColorRg;
    @BindView(R.id.keyboard_view_rl)
    RelativeLayout keyboardViewRl;

    /**
     * Latest text from the plate view. It stays null until the first change event, and confirm
     * treats null as empty.
     */
    private String carPlate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car;
    }

    @Override
    public void initView() {
        mPresenter = new AddCarPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.add_car);
        setPlateViewListener();
    }

    private void setPlateViewListener() {
        // Both change and completion events overwrite carPlate, so confirm also sees partly typed
        // text and relies on its own length check.
        plateNoView.setOnCodeFinishListener(new PlateNoView.OnCodeFinishListener() {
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

    @OnClick(R.id.confirm)
    public void confirm() {
        if (TextUtils.isEmpty(carPlate)) {
            showToast(getResources().getString(R.string.car_plate_tip));
            return;
        }
        // Fewer than 7 characters counts as incomplete; for example, a 6-character entry is
        // rejected here before any request is sent.
        if (carPlate.length() < 7) {
            showToast(getResources().getString(R.string.complete_car_plate));
            return;
        }
        plateNoView.hideKeyboard();
        // The colour code defaults to "2" whenever neither the yellow nor the green button is
        // checked, including when nothing is checked.
        String plateColor = "2";
        if (plateColorRg.getCheckedRadioButtonId() == R.id.yellow_plate) {
            plateColor = "1";
        } else if (plateColorRg.getCheckedRadioButtonId() == R.id.green_plate) {
            plateColor = "5";
        }
        Map<String, String> temp = new HashMap<>();
        temp.put("plate", carPlate);
        temp.put("plateColor", plateColor);
        mPresenter.vehicleCreate(Api.getRequestBody(Api.vehicleCreate, temp));
    }

    @Override
    public void onVehicleCreate(Object object) {
        // The untyped reply is turned back into JSON with fastjson and reparsed with GsonUtils to
        // read the success flag and message.
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            showToast("添加成功");
            MyFragment.isRefresh = true;
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(bean.getMsg());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the plate keyboard is showing, Back only hides the keyboard and consumes the event
        // instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboardViewRl.getVisibility() == View.VISIBLE) {
            plateNoView.hideKeyboard();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
