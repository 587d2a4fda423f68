/*
 * Displays one submitted feedback entry together with its reply. initView creates and attaches the
 * presenter before asking it for the detail, keyed by the "id" string extra from the launching
 * intent. onGetDetail takes the response as an untyped object, turns it into JSON with fastjson,
 * and reads it with GsonUtils into a BaseObjectBean. On success the inner JSON becomes a Feedback
 * passed to showData; on failure the message is shown as a toast. showData fills the text views
 * and an image grid whose cells open ShowPhotoActivity.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Feedback;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.FeedbackDetailContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.FeedbackDetailPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GlideUtils;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.MyGridView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class FeedbackDetailActivity extends BaseMvpActivity<FeedbackDetailPresenter> implements FeedbackDetailContract.View {
    /**
     * Intent extra key that callers must set to the feedback's ID; if the extra is missing,
     * getStringExtra yields null and that null goes into the request map.
     */
    public static final String ID="id";
    @BindView(R.id.label)
    TextView labelTv;
    @BindView(R.id.content)
    TextView contentTv;
    @BindView(R.id.contact_tv)
    TextView contactTv;
    @BindView(R.id.upload_tv)
    TextView uploadTv;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.mobile)
    TextView mobileTv;
    @BindView(R.id.reply)
    TextView replyTv;
    @BindView(R.id.gridView)
    MyGridView gridView;

    /**
     * 初始化布局控件和资源
     */
    @Override
    public void initView() {
        // The presenter must exist and be attached before getDetail runs, since getDetail uses it
        // immediately.
        mPresenter=new FeedbackDetailPresenter();
        mPresenter.attachView(this);

        setTitle(R.string.feedback_detail);
        getDetail();
    }

    private void getDetail(){
        Map<String,String> map=new HashMap<>();
        map.put("userAdviseId",getIntent().getStringExtra(ID));
        mPresenter.getDetail(Api.getRequestBody(Api.feedbackDetail,map));
    }

    @Override
    public void onGetDetail(Object object) {
        // Round-trips through a JSON string because the callback receives an untyped object; the
        // outer bean carries the success flag, the message and the payload JSON.
        BaseObjectBean baseObjectBean= GsonUtils.parseJSON(JSON.toJSONString(object),BaseObjectBean.class);
        if (baseObjectBean.isSuccess()){
            showData(GsonUtils.parseJSON(baseObjectBean.getJsonObject(),Feedback.class));
        }else {
            showToast(baseObjectBean.getMsg());
        }
    }

    private void showData(Feedback feedback) {
        labelTv.setText(feedback.getLabel());

        String contentStr = "";
        // Only the first non-empty value of park name, space code and charge code is shown; for
        // example, park "" and space "S12" give a labelled line ending in S12, and any charge code
        // is ignored.
        if (!feedback.getParkName().isEmpty()) {
            contentStr += feedback.getParkName();
        } else if (!feedback.getSpaceCode().isEmpty()) {
            contentStr += feedback.getSpaceCode();
        } else if (!feedback.getChargeCode().isEmpty()) {
            contentStr += feedback.getChargeCode();
        }

        if (!contentStr.isEmpty()) {
            contentStr = "停车场名称/泊位编号/充电桩编号：" + contentStr + "\n";
        }

        // Example: space "S12", plate "A123" and content "Broken" yield three lines: the labelled
        // S12 line, then the plate line, then Broken.
        if (!feedback.getPlate().isEmpty()) {
            contentStr += "车牌号：" + feedback.getPlate() + "\n";
        }

        contentStr += feedback.getContent();
        contentTv.setText(contentStr);
        replyTv.setText(feedback.getEchoContent());

        if (!TextUtils.isEmpty(feedback.getName())) {
            nameTv.setText(getResources().getString(R.string.contact_person) + feedback.getName());
        }

        if (!TextUtils.isEmpty(feedback.getMobile())) {
            mobileTv.setText(getResources().getString(R.string.contact_mobile) + feedback.getMobile());
        }

        // The contact prompt is hidden only when both name and mobile are present; otherwise it
        // stays visible next to whichever field was filled.
        if (!TextUtils.isEmpty(feedback.getName()) && !TextUtils.isEmpty(feedback.getMobile())) {
            contactTv.setVisibility(View.GONE);
        }

        // Hides only the upload heading; the grid still gets an adapter, which renders no cells
        // for an empty list.
        if(feedback.getUrlList().isEmpty()){
            uploadTv.setVisibility(View.GONE);
        }

        gridView.setAdapter(new CommonAdapter<String>(FeedbackDetailActivity.this,R.layout.item_img,feedback.getUrlList()) {

            @Override
            protected void convert(ViewHolder holder, final String item, int position) {
                GlideUtils.loadImage(item,(ImageView) holder.getView(R.id.img));
                // Each cell captures its own URL, since item is final, and passes it as
                // "photo_url" to the photo viewer.
                holder.setOnClickListener(R.id.img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(FeedbackDetailActivity.this,ShowPhotoActivity.class);
                        intent.putExtra("photo_url",item);
                        startActivity(intent);
                    }
                });
            }
        });

    }

    /**
     * 设置视图布局id
     *
     * @return 视图布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }
}
