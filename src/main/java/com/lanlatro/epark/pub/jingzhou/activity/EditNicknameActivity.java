/*
 * Edits the user's nickname. save() trims and checks the input, then asks NicknamePresenter to
 * call modifyUser with a nickName parameter, and onModifyUser() handles the reply. On success it
 * sets MyFragment.isRefresh, returns the new nickname as the "nickname" extra with RESULT_OK, and
 * closes. On failure it shows the server's message and stays open.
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
import com.lanlatro.epark.pub.jingzhou.fragment.MyFragment;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.NicknameContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.NicknamePresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 */
public class EditNicknameActivity extends BaseMvpActivity<NicknamePresenter> implements NicknameContract.View {

    @BindView(R.id.nickname)
    EditText nicknameEt;

    /**
     * Holds the value that save() last sent, so onModifyUser() returns what was actually submitted
     * rather than re-reading the field.
     */
    private String nickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    public void initView() {
        mPresenter = new NicknamePresenter();
        mPresenter.attachView(this);
        setTitle(R.string.edit_nickname);
    }

    @OnClick(R.id.save)
    public void save() {
        nickname = nicknameEt.getText().toString().trim();
        if (nickname.isEmpty()) {
            showToast("请输入昵称");
            return;
        }
        // Nicknames that contain emoji are rejected locally, before any request is made.
        if (Utils.containsEmoji(nickname)) {
            showToast("不支持输入表情");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("nickName", nickname);
        mPresenter.modifyUser(Api.getRequestBody(Api.modifyUser, params));
    }

    @Override
    public void onModifyUser(Object object) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            // isRefresh is a static flag, so this marks the change for the whole process rather
            // than for one fragment instance.
            MyFragment.isRefresh = true;
            Intent intent = new Intent();
            intent.putExtra("nickname", nickname);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showToast(bean.getMsg());
        }
    }
}
