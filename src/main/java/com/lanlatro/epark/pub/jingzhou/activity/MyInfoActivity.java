/*
 * Shows the user's avatar and nickname, lets the user replace the avatar from the camera or the
 * gallery with a square crop, and opens a nickname editor. A picked photo reaches takeSuccess,
 * which previews it and uploads it as Base64. The data string in the upload response is then sent
 * as the snapshot in a user modification request, and when that succeeds a refresh flag is set on
 * MyFragment. The TakePhoto helper is created in onCreate, and this activity must forward activity
 * results, saved state and permission results to it.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.User;
import com.lanlatro.epark.pub.jingzhou.dialog.BottomDialog;
import com.lanlatro.epark.pub.jingzhou.fragment.MyFragment;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.MyInfoContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.MyInfoPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GlideUtils;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyInfoActivity extends BaseMvpActivity<MyInfoPresenter> implements MyInfoContract.View, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.avatar)
    RoundedImageView avatarIv;

    @BindView(R.id.nickname)
    SuperTextView nicknameStv;

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Original path of the most recently picked image; upload reads it both as the file name and
     * as the source for the Base64 content.
     */
    private String photoPath = "";


    public static final String USER = "user";
    /**
     * Serializable user passed in the intent; when it is absent, the avatar and nickname views
     * keep their layout defaults.
     */
    private User user;

    @Override
    public void initView() {
        mPresenter = new MyInfoPresenter();
        mPresenter.attachView(this);

        setTitle(R.string.my_info);
        user = (User) getIntent().getSerializableExtra(USER);
        if (user != null) {
            nicknameStv.setRightString(user.getNickName());
            GlideUtils.loadImage(user.getAvatar(), avatarIv);
        }
    }


    @OnClick(R.id.avatar_rl)
    public void avatar(View view) {

        // The millisecond timestamp gives each tap its own target file under a temp folder on
        // external storage; the folder is created on first use.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        final Uri imageUri = Uri.fromFile(file);

        // The first button takes a photo with the camera and the second picks one from the
        // gallery; both send the cropped result to the same imageUri.
        BottomDialog dialog = new BottomDialog(this, null, "相机拍照", "从相册获取") {
            @Override
            public void clickBtn1() {
                // Uses the field directly, which works because onCreate has already created the
                // helper through getTakePhoto.
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
            }

            @Override
            public void clickBtn2() {
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
            }
        };
        dialog.show();
    }


    private void upload() {
        Map<String, String> params = new HashMap<>();
        params.put("fileName", photoPath);
        // The full local path is sent as fileName, not just the last path segment.
        params.put("fileBase64", Utils.fileToBase64(photoPath));
        mPresenter.upload(Api.getRequestBody(Api.upload, params));
    }

    @OnClick(R.id.nickname)
    public void nickname(View view) {
        Bundle extras = new Bundle();
        // Request code 1 is matched in onActivityResult to read the edited "nickname" extra.
        startForResult(EditNicknameActivity.class, 1);
    }


    private CropOptions getCropOptions() {
        // Equal width and height give a 1:1 aspect ratio, so the crop is always square;
        // setWithOwnCrop selects TakePhoto's built-in cropper.
        int height = Integer.parseInt("800");
        int width = Integer.parseInt("800");
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    /**
     * Created lazily; the proxy from TakePhotoInvocationHandler routes calls through invoke so
     * permissions are checked before TakePhotoImpl runs.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The original path is taken rather than a compressed copy, and that file is both
        // previewed and uploaded.
        photoPath = result.getImage().getOriginalPath();
        GlideUtils.loadImage(photoPath, avatarIv);
        upload();
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded so TakePhoto can finish its capture, gallery and crop flows;
        // the nickname editor's result is handled separately below.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            nicknameStv.setRightString(data.getStringExtra("nickname"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the helper exists, with any saved state restored, before
        // the base class sets up the view.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is pending; the parameter is kept so the blocked call
        // can resume once the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the invokeParam stored by invoke to continue or abandon the pending photo action.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onRightClick() {
    }

    @Override
    public void onUpload(Object o) {
        // The response is serialized with fastjson and re-parsed with Gson to get a typed bean.
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(o), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            // The upload response's data, as a string, becomes the snapshot value in the second
            // request.
            save(baseObjectBean.getData().toString());
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onModifyUser(Object o) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(o), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            MyFragment.isRefresh = true;//更新首页辆我的内容
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    /**
     * Second step of the avatar change: the user record is updated with the uploaded snapshot, and
     * onModifyUser handles the reply.
     */
    private void save(String snapshot) {
        Map<String, String> params = new HashMap<>();
        params.put("snapshot", snapshot);
        mPresenter.modifyUser(Api.getRequestBody(Api.modifyUser, params));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }
}
