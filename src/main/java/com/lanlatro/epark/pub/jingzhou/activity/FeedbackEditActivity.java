/*
 * Runs a feedback form screen that sends a category, description, contact details, an optional
 * plate and photos to the server. On start it requests category labels and turns each into a radio
 * button; the checked button decides whether the location field and the plate field are shown.
 * Photos come from the TakePhoto library, and each one is uploaded as soon as it is picked.
 * imgPaths and imgUrls stay index-aligned, with a null URL holding each slot until that photo's
 * upload reply arrives. commit() checks the input, sends only the URLs already returned, and
 * closes the screen on success.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.adapter.SelectImgAdapter;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Label;
import com.lanlatro.epark.pub.jingzhou.dialog.BottomDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.FeedbackContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.FeedbackPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.KeyboardUtil2;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;
import com.lanlatro.epark.pub.jingzhou.widget.MyGridView;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedbackEditActivity extends BaseMvpActivity<com.lanlatro.epark.pub.jingzhou.mvp.presenter.FeedbackPresenter>
        implements FeedbackContract.View, TakePhoto.TakeResultListener, InvokeListener{
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.infos)
    EditText infosEt;
    @BindView(R.id.car_plate)
    EditText carPlateEt;
    @BindView(R.id.content)
    EditText contentEt;
    @BindView(R.id.num)
    TextView numTv;
    @BindView(R.id.name)
    EditText nameEt;
    @BindView(R.id.mobile)
    EditText mobileEt;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.commit)
    Button commitBtn;
    @BindView(R.id.keyboard_view_rl)
    RelativeLayout keyboardViewRl;
    /**
     * Server URLs for the picked photos, at the same indexes as imgPaths; an entry stays null
     * while its upload is pending.
     */
    private List<String> imgUrls = new ArrayList<>();
    /**
     * Local paths of the picked photos; this list is also the data shown by the grid adapter.
     */
    private List<String> imgPaths = new ArrayList<>();
    private SelectImgAdapter adapter;
    private List<Label> labels;

    /**
     * 车牌输入键盘
     */
    private KeyboardUtil2 keyboardUtil;

    private String photoPath = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_edit;
    }

    @Override
    public void initView() {
        // Creates and attaches the presenter before any request, because its replies come back
        // through onGetLabel, onUpload and onCreate on this view.
        mPresenter = new com.lanlatro.epark.pub.jingzhou.mvp.presenter.FeedbackPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.to_feedback);
        // Requests the labels without a body map; the radio buttons are built only once the reply
        // reaches onGetLabel.
        mPresenter.getLabel(Api.getRequestBody(Api.getLabel,null));
        nameEt.setText(SPUtils.getString(this, "nickname"));
        mobileEt.setText(SPUtils.getString(this, "account"));
        initListener();
        initAdapter();
        // Raises the custom plate keyboard container above sibling views so the form does not
        // cover it.
        keyboardViewRl.bringToFront();
    }

    @OnClick(R.id.commit)
    public void commit() {
        if (checkInput()){
            Map<String,String> map = new HashMap<>();
            // The checked button's id is the label id set in initLabel, so it is sent directly; it
            // is -1 if no button is checked.
            map.put("labelId",radioGroup.getCheckedRadioButtonId()+"");
            map.put("content",contentEt.getText().toString());
            // A blank mobile field falls back to the stored account value; name falls back to the
            // stored nickname the same way.
            map.put("mobile",mobileEt.getText().toString().trim().isEmpty() ? SPUtils.getString(this, "account") : mobileEt.getText().toString());
            map.put("name",nameEt.getText().toString().trim().isEmpty() ? SPUtils.getString(this, "nickname") : nameEt.getText().toString());
            map.put("parkName",infosEt.getText().toString());
            map.put("plate",carPlateEt.getText().toString());
            // The same location text is sent under parkName, spaceCode and chargerCode.
            map.put("spaceCode",infosEt.getText().toString());
            map.put("chargerCode",infosEt.getText().toString());
            List<String> urls = new ArrayList<>(imgUrls);
            // Drops the null slots of uploads not yet answered, e.g. [urlA, null, urlC] becomes
            // [urlA, urlC], so only finished uploads are sent.
            urls.removeAll(Collections.singleton(null));
            map.put("urlList", JSON.toJSONString(urls));
            mPresenter.create(Api.getRequestBody(Api.feedbackCreate,map));
        }
    }

    /**
     * Creates the plate keyboard on first use, bound to the plate field.
     */
    private KeyboardUtil2 getKeyboard(){
        if (keyboardUtil == null){
            keyboardUtil = new KeyboardUtil2(FeedbackEditActivity.this, carPlateEt);
        }
        return keyboardUtil;
    }

    /**
     * 设置监听
     */
    private void initListener(){
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                infosEt.setText("");
                for (Label label : labels) {
                    // Matches the new checked id against each label id to find the selected label.
                    if (label.getLabelId() == i){
                        // The location and plate fields appear only for the three categories named
                        // here; any other label hides both.
                        if (label.getLabel().equals("路边停车") || label.getLabel().equals("停车场") || label.getLabel().equals("充电桩")){
                            infosEt.setVisibility(View.VISIBLE);
                            carPlateEt.setVisibility(View.VISIBLE);
                        }else {
                            infosEt.setVisibility(View.GONE);
                            carPlateEt.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        carPlateEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    // Hides the system input method first so that only the custom plate keyboard
                    // shows while the plate field has focus.
                    getKeyboard().hideSoftInputMethod();
                    getKeyboard().showKeyboard();
                }else {
                    keyboardUtil.hideKeyboard();
                }
            }
        });

        carPlateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also reopens the keyboard on a tap, which covers the case where the field
                // already has focus and no focus change fires.
                getKeyboard().hideSoftInputMethod();
                getKeyboard().showKeyboard();
            }
        });

        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Only updates the counter, e.g. 42 characters gives "42/300"; the length limit
                // itself is not set here.
                numTv.setText(s.length()+"/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 输入检测.
     */
    private boolean checkInput(){
        // The location text is required only while its field is visible, that is, for the
        // categories chosen in the radio listener.
        if (infosEt.getVisibility() == View.VISIBLE && TextUtils.isEmpty(infosEt.getText())){
            showToast(getResources().getString(R.string.feedback_input_tip));
            return false;
        }

        String carPlateNum = carPlateEt.getText().toString();
        // An empty plate passes; otherwise only lengths 7 or 8 are accepted, so 6 or 9 characters
        // are rejected.
        if (!carPlateNum.isEmpty() && (carPlateNum.length() < 7 || carPlateNum.length() > 8)){
            showToast("请输入正确车牌号");
            return false;
        }

        if (TextUtils.isEmpty(contentEt.getText())){
            showToast("请描述您的问题");
            return false;
        }
        return true;
    }

    private void initAdapter(){
        adapter = new SelectImgAdapter(this,imgPaths);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A position equal to the image count is the cell after the last photo and opens
                // the picker; any lower position opens that photo full screen.
                if (i == imgPaths.size()){
                    selectImg();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("photo_url",imgPaths.get(i));
                    startActivity(ShowPhotoActivity.class,bundle);
                }
            }
        });

        adapter.setOnImgDelListener(new SelectImgAdapter.OnImgDelListener() {
            @Override
            public void onDel(int p) {
                // Removes the same index from both lists so paths and URLs stay aligned.
                imgPaths.remove(p);
                imgUrls.remove(p);
                adapter.notifyDataSetChanged();
            }
        });
        gridView.setAdapter(adapter);
    }

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    public void selectImg(){
        // The camera writes to a new file under a temp folder in external storage, named by the
        // current milliseconds.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        BottomDialog bottomDialog = new BottomDialog(this,null,"相机拍照","从相册获取"){
            @Override
            public void clickBtn1() {
                // Uses the takePhoto field directly; it was created by getTakePhoto() in onCreate.
                takePhoto.onPickFromCapture(imageUri);
            }

            @Override
            public void clickBtn2() {
                // Limits the album pick to the free slots out of nine, e.g. 3 photos already
                // picked allow up to 6 more.
                takePhoto.onPickMultiple(9 - imgUrls.size());
            }
        };
        bottomDialog.show();
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps the implementation so that each call first passes through invoke() for a
            // permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        upload(result.getImages());
    }

    private void upload(List<TImage> files){
        Map<String,String> map = new HashMap<>();
        for (int i = 0; i < files.size(); i++) {
            imgPaths.add(files.get(i).getOriginalPath());
            // Adds a null URL placeholder so the new path and its future URL share an index;
            // onUpload fills or removes it.
            imgUrls.add(null);
            // The same map is refilled for each image before its request body is built, and the
            // path goes along so the reply can be matched.
            map.put("fileName",files.get(i).getOriginalPath());
            map.put("fileBase64", Utils.fileToBase64(files.get(i).getOriginalPath()));
            mPresenter.upload(Api.getRequestBody(Api.upload,map), files.get(i).getOriginalPath());
        }
    }

    @Override
    public void onUpload(Object obj, String path) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(obj),BaseObjectBean.class);
        // Looks the slot up by path because deletions may have shifted indexes since the upload
        // started; -1 means the photo was already removed.
        int i = imgPaths.indexOf(path);
        if (baseObjectBean.isSuccess()){
            // Stores the returned data as the photo's URL in its placeholder slot.
            if (i >= 0) imgUrls.set(i, baseObjectBean.getData().toString());
            adapter.notifyDataSetChanged();
        }else {
            if (i >= 0) {
                // A failed upload removes the photo from both lists so it is neither shown nor
                // sent.
                imgPaths.remove(i);
                imgUrls.remove(i);
            }
            adapter.notifyDataSetChanged();
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onGetLabel(Object obj) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(obj),BaseObjectBean.class);
        if (baseObjectBean.isSuccess()){
            // Keeps the parsed labels in the field, because the radio listener searches them to
            // decide field visibility.
            labels = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<Label>>() {}.getType());
            initLabel(labels);
        }else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onCreate(Object obj) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(obj),BaseObjectBean.class);
        if (baseObjectBean.isSuccess()){
            showToast("提交成功");
            finish();
        }else {
            showToast(baseObjectBean.getMsg());
        }
    }

    private void initLabel(List<Label> labels){
        // With no labels, no buttons are added and the group stays empty.
        if (labels == null || labels.size() == 0)
            return;

        for (int i = 0; i < labels.size(); i++) {
            RadioButton radioButton = (RadioButton) View.inflate(this, R.layout.item_label,null);
            // Uses the label id as the view id, which is how commit() and the radio listener get
            // back to the label.
            radioButton.setId(labels.get(i).getLabelId());
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,RadioGroup.LayoutParams.MATCH_PARENT);
            radioButton.setPadding(Utils.dip2px(15),0,Utils.dip2px(15),0);
            radioButton.setLayoutParams(layoutParams);
            // Only the first button starts checked; every later one gets a 20dp left margin to
            // space it from the previous button.
            if (i == 0){
                radioButton.setChecked(true);
            }else{
                layoutParams.leftMargin = Utils.dip2px(20);
            }
            radioButton.setText(labels.get(i).getLabel());
            radioGroup.addView(radioButton);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera and album results to TakePhoto, which then calls takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creates the TakePhoto instance and restores its saved state before the base class runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its pending state, such as a capture in progress, so it survives the
        // activity being recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // When permission must first be requested, the pending call is kept so
        // onRequestPermissionsResult can resume or drop it.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored call and the permission result back to TakePhoto to continue or cancel
        // the pick.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
}
