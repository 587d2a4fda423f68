/*
 * Lets the user submit one car for ownership review. The car from the intent fills a read-only
 * plate field and a colored plate label. The user then types a name and picks three pictures, and
 * each picture is uploaded as soon as it is picked. Each pick sets imgType, shows the compressed
 * picture and posts it as Base64; onUpload then stores the returned URL in whichever slot imgType
 * names when the reply arrives. isEnable runs after every name edit and every successful upload,
 * and keeps confirm disabled until the name and all three URLs are present; confirm sends them and
 * the screen closes on success.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Car;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CarAuthContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CarAuthPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GlideEngine;
import com.lanlatro.epark.pub.jingzhou.utils.GlideUtils;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;
import com.lanlatro.epark.pub.jingzhou.widget.CustomPwdWidget;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarAuthActivity extends BaseMvpActivity<CarAuthPresenter> implements CarAuthContract.View {

    private static final int REQUEST_CODE_SELECT_PICTURE = 100;
    /**
     * Intent extra key under which callers put the Serializable Car; initView reads it back with
     * this same key.
     */
    public static final String CAR = "car";
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Compressed local path of the most recently picked picture, shared by all three pickers and
     * read by upload.
     */
    private String photoPath = "";

    @BindView(R.id.plate_color)
    TextView plateColorTv;
    @BindView(R.id.line)
    TextView lineTv;
    @BindView(R.id.customEdit)
    CustomPwdWidget customEdit;
    @BindView(R.id.name)
    EditText nameEt;
    @BindView(R.id.car_license_origin)
    ImageView carLicenseOriginIv;

    @BindView(R.id.car_license_copy)
    ImageView carLicenseCopyIv;

    @BindView(R.id.car_img)
    ImageView carImgIv;
    @BindView(R.id.confirm)
    Button confirmBtn;

    /**
     * Car received through the intent; when it is null, initPlateNo returns before touching the
     * plate widgets.
     */
    private Car car;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_auth;
    }

    @Override
    public void initView() {
        // The presenter is created and attached before any click can reach upload or confirm, so
        // its replies come back to onUpload and onVehicleAuth.
        mPresenter = new CarAuthPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.car_auth);

        car = (Car) getIntent().getSerializableExtra(CAR);
        initPlateNo();
        initListener();
    }

    private void initListener() {
        // Only afterTextChanged does work: each edit reruns isEnable so the button tracks the
        // current name.
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isEnable();
            }
        });
    }

    /**
     * 初始化车牌号
     */
    private void initPlateNo() {
        if (car == null) {
            return;
        }
        // The widget's cell count follows the plate length, e.g. an 8-character plate gets 8
        // cells; any other length keeps the widget's own count. The field is then filled and
        // disabled so the plate cannot be edited here.
        if (car.getPlate().length() == 8) {
            customEdit.setmPasswordNumber(8);
        } else if (car.getPlate().length() == 7) {
            customEdit.setmPasswordNumber(7);
        }
        customEdit.setText(car.getPlate());
        customEdit.setEditTextEnable(false);
        // Color codes "1", "2" and "5" give a yellow, blue or green label and underline; any other
        // code leaves both as the layout set them.
        if (car.getPlateColor().equals("1")) {
            plateColorTv.setText("黄牌");
            plateColorTv.setTextColor(getResources().getColor(R.color.yellow));
            lineTv.setBackgroundColor(getResources().getColor(R.color.yellow));
        } else if (car.getPlateColor().equals("2")) {
            plateColorTv.setText("蓝牌");
            plateColorTv.setTextColor(getResources().getColor(R.color.blue));
            lineTv.setBackgroundColor(getResources().getColor(R.color.blue));
        } else if (car.getPlateColor().equals("5")) {
            plateColorTv.setText("绿牌");
            plateColorTv.setTextColor(getResources().getColor(R.color.green));
            lineTv.setBackgroundColor(getResources().getColor(R.color.green));
        }
    }

    /**
     * Server URL of the first picture, set only by a successful upload while imgType is 0;
     * isEnable treats null or empty as missing.
     */
    private String carLicenseOrigin;
    @OnClick(R.id.car_license_origin)
    public void carLicenseOrigin() {
        // imgType is set before the picker opens, because both the callback below and onUpload
        // read this shared field to choose the image view and the URL field.
        imgType = 0;
        PictureSelector.create(CarAuthActivity.this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).isCompress(true).imageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Only the first result is read, since maxSelectNum(1) allows a single pick; the
                // compressed path is used because isCompress(true) was requested.
                photoPath = result.get(0).getCompressPath();
                if (imgType == 0) {
                    GlideUtils.loadImage(photoPath, carLicenseOriginIv);
                } else if (imgType == 1) {
                    GlideUtils.loadImage(photoPath, carLicenseCopyIv);
                } else if (imgType == 2) {
                    GlideUtils.loadImage(photoPath, carImgIv);
                }
                // Uploading starts at once; this slot's URL field is filled later, in onUpload.
                upload();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * URL of the second picture, set when an upload succeeds while imgType is 1.
     */
    private String carLicenseCopy;
    @OnClick(R.id.car_license_copy)
    public void carLicenseCopy() {
        // Same flow as carLicenseOrigin, for slot 1.
        imgType = 1;
        PictureSelector.create(CarAuthActivity.this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).isCompress(true).imageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                photoPath = result.get(0).getCompressPath();
                if (imgType == 0) {
                    GlideUtils.loadImage(photoPath, carLicenseOriginIv);
                } else if (imgType == 1) {
                    GlideUtils.loadImage(photoPath, carLicenseCopyIv);
                } else if (imgType == 2) {
                    GlideUtils.loadImage(photoPath, carImgIv);
                }
                upload();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * URL of the third picture, set when an upload succeeds while imgType is 2.
     */
    private String carImg;
    @OnClick(R.id.car_img)
    public void carImg() {
        // Same flow as carLicenseOrigin, for slot 2.
        imgType = 2;
        PictureSelector.create(CarAuthActivity.this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).isCompress(true).imageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                photoPath = result.get(0).getCompressPath();
                if (imgType == 0) {
                    GlideUtils.loadImage(photoPath, carLicenseOriginIv);
                } else if (imgType == 1) {
                    GlideUtils.loadImage(photoPath, carLicenseCopyIv);
                } else if (imgType == 2) {
                    GlideUtils.loadImage(photoPath, carImgIv);
                }
                upload();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Slot being picked or uploaded: 0, 1 or 2, as set by the three click handlers; a new int
     * field starts at 0.
     */
    private int imgType;

    /**
     * Sends the picked file as a map holding its local path as fileName and its Base64 contents,
     * wrapped by Api.getRequestBody for the upload call; the reply arrives in onUpload.
     */
    private void upload() {
        Map<String, String> temp = new HashMap<>();
        temp.put("fileName", photoPath);
        temp.put("fileBase64", Utils.fileToBase64(photoPath));
        mPresenter.upload(Api.getRequestBody(Api.upload, temp));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUpload(Object object) {
        // The raw reply is written to JSON text with fastjson and read back with Gson into
        // BaseObjectBean, so isSuccess, getData and getMsg can be used.
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            // On success the data field is the uploaded picture's URL, and it goes into the slot
            // imgType names at the moment the reply arrives.
            String url = bean.getData().toString();
            if (imgType == 0) {
                carLicenseOrigin = url;
            } else if (imgType == 1) {
                carLicenseCopy = url;
            } else if (imgType == 2) {
                carImg = url;
            }
            isEnable();
        } else {
            // On failure this slot's URL keeps its old value, so the button state is unchanged,
            // and the server's message is shown.
            showToast(bean.getMsg());
        }
    }

    @Override
    public void onVehicleAuth(Object object) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            showToast("提交认证成功");
            finish();
        } else {
            showToast(bean.getMsg());
        }
    }

    /**
     * 设置确认是否可点击，以及做一些处理
     */
    private void isEnable() {
        // An emoji in the name disables the button and shows a toast even when every other field
        // is filled, because this check runs first. A name of only spaces passes it, but trim()
        // then makes it empty, so the button stays disabled.
        if (Utils.containsEmoji(nameEt.getText().toString())) {
            showToast("不支持输入表情");
            confirmBtn.setEnabled(false);
            return;
        }
        if (nameEt.getText().toString().trim().isEmpty() || TextUtils.isEmpty(carLicenseOrigin) ||
                TextUtils.isEmpty(carLicenseCopy) || TextUtils.isEmpty(carImg)) {
            confirmBtn.setEnabled(false);
        } else {
            confirmBtn.setEnabled(true);
        }
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // Sends the car id, the name as typed (untrimmed) and the three URLs; the button is
        // enabled only once isEnable has found all of them. The reply is handled in onVehicleAuth.
        Map<String, String> temp = new HashMap<>();
        temp.put("vehicleId", car.getVehicleId());
        temp.put("name", nameEt.getText().toString());
        temp.put("imageUrl", carLicenseOrigin);
        temp.put("imageUrlCopy", carLicenseCopy);
        temp.put("imageUrlCar", carImg);
        mPresenter.vehicleAuth(Api.getRequestBody(Api.vehicleAuth, temp));
    }
}
