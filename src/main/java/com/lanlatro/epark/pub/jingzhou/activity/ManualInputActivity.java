/*
 * Lets the user type a charging-pile code and sends it, with the enterprise id if there is one, to
 * the chargeCode endpoint through the presenter. onChargeCode then opens one of two pile-detail
 * screens depending on the "tag" extra. The caller learns the outcome through the activity result.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.ChargingPileDetail;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ManualInputContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.ManualInputPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ManualInputActivity extends BaseMvpActivity<ManualInputPresenter> implements ManualInputContract.View {

    @BindView(R.id.code)
    EditText codeEt;
    /**
     * The value "666" selects ZQChargingPileDetailActivity. Any other value, including null,
     * selects ChargingPileDetailActivity.
     */
    private String tag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manual_input;
    }

    @Override
    public void initView() {
        mPresenter = new ManualInputPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.input_sn);
        tag = getIntent().getStringExtra("tag");
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        String code = codeEt.getText().toString().trim();
        if (code.isEmpty()) {
            showToast(getResources().getString(R.string.charging_pile_tip));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        // Reads the static enterprise id from EnterpriseActivity and adds it only when it is
        // non-null.
        if (EnterpriseActivity.enterpriseId != null) {
            params.put("enterpriseId", EnterpriseActivity.enterpriseId);
        }
        mPresenter.chargeCode(Api.getRequestBody(Api.chargeCode, params));
    }

    /**
     * When a screen started with request code 1 returns RESULT_OK, this passes RESULT_OK on to its
     * own caller and closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Converts the response to JSON with fastjson and then parses it with Gson into a
     * BaseObjectBean. On success, the data object becomes a ChargingPileDetail sent as
     * "charge_detail". The "666" branch finishes without setResult, so the caller gets
     * RESULT_CANCELED. Code 20001 shows the message, returns RESULT_OK and closes. Any other
     * failure only shows the message, so the user can retry.
     */
    @Override
    public void onChargeCode(Object jsonEntity) {
        String json = JSON.toJSONString(jsonEntity);
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(json, BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            if ("666".equals(tag)){
                ChargingPileDetail pileDetail = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), ChargingPileDetail.class);
                Intent intent = new Intent(this, ZQChargingPileDetailActivity.class);
                intent.putExtra("charge_detail", pileDetail);
                startActivity(intent);
                finish();
            }else {
                ChargingPileDetail pileDetail = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), ChargingPileDetail.class);
                Intent intent = new Intent(this, ChargingPileDetailActivity.class);
                intent.putExtra("charge_detail", pileDetail);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            }

        } else {
            if (baseObjectBean.getCode() == 20001) {
                showToast(baseObjectBean.getMsg());
                setResult(RESULT_OK);
                finish();
            } else
                showToast(baseObjectBean.getMsg());
        }
    }
}
