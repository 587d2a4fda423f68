/*
 * Lists the user's past feedback one page at a time. initView attaches the presenter, sets up the
 * list and requests page 1. Reaching the list end raises pageNo and requests the next page, and
 * onGetRecord clears records on page 1, appends each page and ends loading after a short page.
 * Pull-to-refresh is disabled, so pageNo only grows.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Feedback;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.FeedbackRecordContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.FeedbackRecordPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈记录
 */
public class FeedbackRecordActivity extends BaseMvpActivity<FeedbackRecordPresenter> implements FeedbackRecordContract.View {

    @BindView(R.id.xListView)
    XListView xListView;

    /**
     * Shared with the adapter, which reads it directly; change it and then call
     * notifyDataSetChanged.
     */
    List<Feedback> records = new ArrayList<>();

    /**
     * 1-based page number sent with each request.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private CommonAdapter<Feedback> commonAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xlistview;
    }

    @Override
    public void initView() {
        mPresenter = new FeedbackRecordPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.feedback_record);
        initListView();
        getData();
    }

    private void initListView(){
        commonAdapter = new CommonAdapter<Feedback>(FeedbackRecordActivity.this,R.layout.item_feedback,records) {
            @Override
            protected void convert(ViewHolder holder, final Feedback feedback, int position) {
                holder.setText(R.id.label,feedback.getAdviseLabel());
                holder.setText(R.id.time,feedback.getCreateTime());
                // Status 0 shows as not replied; any other value shows as replied.
                holder.setText(R.id.status,feedback.getStatus() == 0 ? "未回复" : "已回复");
                holder.setOnClickListener(R.id.feedback_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // A row tap opens the detail screen with that record's id.
                        bundle.putString("id",feedback.getUserAdviseId());
                        startActivity(FeedbackDetailActivity.class,bundle);
                    }
                });
            }
        };
        xListView.setAdapter(commonAdapter);
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        EmptyView empty = new EmptyView(FeedbackRecordActivity.this);
        ((ViewGroup) xListView.getParent()).addView(empty);
        xListView.setEmptyView(empty);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Advances the page before requesting, so the response handler sees the new page
                // number.
                pageNo++;
                getData();
            }
        });
    }

    private void getData(){
        Map<String,String> map = new HashMap<>();
        map.put("pageNo",pageNo+"");
        map.put("pageSize",pageSize+"");
        mPresenter.getRecord(Api.getRequestBody(Api.feedbackRecord,map));
    }

    @Override
    public void onGetRecord(Object obj) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(obj), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()){
            // Only the first page clears old rows and turns auto-load back on.
            if (pageNo == 1){
                records.clear();
                xListView.setAutoLoadEnable(true);
            }
            List<Feedback> list = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(),new TypeToken<List<Feedback>>() {}.getType());
            // A page shorter than pageSize marks the end, e.g. 7 rows with a size of 10 stops
            // further loading.
            if (list.size() < pageSize){
                xListView.setNoMoreData();
            }
            records.addAll(list);
            commonAdapter.notifyDataSetChanged();
        }else {
            // On failure the list is left unchanged and the server message is shown.
            showToast(baseObjectBean.getMsg());
        }
    }
}
