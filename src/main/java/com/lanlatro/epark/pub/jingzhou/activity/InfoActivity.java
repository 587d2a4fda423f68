/*
 * Shows a paged list of news items and opens each one in WebViewActivity. initView() builds the
 * adapter over the shared infos list, sets up the XListView for load-more only, and requests page
 * 1. Each load-more increments pageNo and requests again. onGetInfoList() clears the list when the
 * reply is for page 1, appends the page, and marks the end of the data once a page comes back
 * shorter than pageSize.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Info;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.InfoContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.InfoPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯列表
 */
public class InfoActivity extends BaseMvpActivity<InfoPresenter> implements InfoContract.View {

    @BindView(R.id.xListView)
    XListView xListView;

    /**
     * Backing list for commonAdapter. It is changed in place and not replaced, so the adapter sees
     * the current rows after notifyDataSetChanged().
     */
    List<Info.DataBean> infos = new ArrayList<>();
    /**
     * 1-based page index, incremented before each load-more request.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private CommonAdapter<Info.DataBean> commonAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    public void initView() {
        mPresenter = new InfoPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.home_info);
        commonAdapter = new CommonAdapter<Info.DataBean>(InfoActivity.this, R.layout.item_infos, infos) {
            @Override
            protected void convert(ViewHolder holder, Info.DataBean info, int position) {
                holder.setText(R.id.textView, info.getTitle());
                // getUpdateTime() is passed to Date as epoch milliseconds and formatted in the
                // device's default time zone.
                holder.setText(R.id.timeView, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(info.getUpdateTime())));
                Glide.with(InfoActivity.this).load(info.getThumbnail()).into((ImageView) holder.getView(R.id.imageView));
            }
        };
        xListView.setAdapter(commonAdapter);
        // Pull-to-refresh is disabled, which is why onRefresh() below does nothing; the list grows
        // only through load-more.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        EmptyView empty = new EmptyView(InfoActivity.this);
        ((ViewGroup) xListView.getParent()).addView(empty);
        xListView.setEmptyView(empty);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // pageNo advances before the request and is not rolled back if the reply fails.
                pageNo++;
                getData();
            }
        });
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading the item through the parent, rather than indexing infos, keeps the
                // lookup correct if the list adds header or footer rows. The instanceof check
                // ignores any row that is not an Info.DataBean.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof Info.DataBean) {
                    Intent intent = new Intent(InfoActivity.this, WebViewActivity.class);
                    intent.putExtra("title", ((Info.DataBean) item).getTitle());
                    intent.putExtra("url", ((Info.DataBean) item).getUrl());
                    startActivity(intent);
                }
            }
        });
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        mPresenter.getInfoList(Api.getRequestBody(Api.getInfoList, map));
    }

    @Override
    public void onGetInfoList(Object result) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(result), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            // Page 1 replaces any earlier rows and turns auto-loading back on.
            if (pageNo == 1) {
                infos.clear();
                xListView.setAutoLoadEnable(true);
            }
            List<Info.DataBean> list = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<Info.DataBean>>() {}.getType());
            // A short page marks the end. With pageSize 10, a reply of 7 items calls
            // setNoMoreData(). Exactly 10 items leaves load-more on, so the next request may
            // return 0 items.
            if (list.size() < pageSize) {
                xListView.setNoMoreData();
            }
            infos.addAll(list);
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }
}
