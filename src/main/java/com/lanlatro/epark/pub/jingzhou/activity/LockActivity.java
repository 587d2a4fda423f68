/*
 * Lists the user's parking orders that can be locked and lets each row lock or unlock its car.
 * getData asks for the list keyed by the stored account, and onLockList refills lockOrders, which
 * the adapter reads. A row click stores the row index in currentPosition and calls lock() or
 * unlock(), which read that order to build the request. After a successful lock or unlock the
 * whole list is requested again, so the row statuses come from the server.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.LockOrder;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.LockContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.LockPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockActivity extends BaseMvpActivity<LockPresenter> implements LockContract.View {
    @BindView(R.id.listView)
    ListView listView;

    private List<LockOrder> lockOrders = new ArrayList<>();
    private CommonAdapter<LockOrder> commonAdapter;
    /**
     * Index of the row whose button was last tapped; it is -1 until a tap, and lock() and unlock()
     * are only called after the click handler sets it.
     */
    private int currentPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock;
    }

    @Override
    public void initView() {
        mPresenter = new LockPresenter();
        mPresenter.attachView(this);

        setTitle(R.string.one_key_lock);

        getData();
        initListView();
    }

    private void initListView() {
        commonAdapter = new CommonAdapter<LockOrder>(this, R.layout.item_lock_order, lockOrders) {
            @Override
            protected void convert(ViewHolder viewHolder, LockOrder item, final int position) {
                viewHolder.setText(R.id.car_plate, item.getPlate());
                viewHolder.setText(R.id.park, item.getParkName());
                viewHolder.setText(R.id.time, item.getParkingTime());

                // Status "00" drives all three row parts: it shows the is_lock marker plus the
                // unlock icon and label, while any other status shows the lock icon and lock
                // label.
                viewHolder.setVisible(R.id.is_lock, item.getStatus().equals("00"));
                viewHolder.setImageResource(R.id.lock_iv, item.getStatus().equals("00") ? R.mipmap.unlock : R.mipmap.lock);
                viewHolder.setText(R.id.lock, item.getStatus().equals("00") ? "解锁" : "锁车");
                viewHolder.setOnClickListener(R.id.lock, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPosition = position;
                        // The action follows the status at bind time: "00" sends unlock, and
                        // anything else sends lock.
                        if (item.getStatus().equals("00")) {
                            unlock();
                        } else {
                            lock();
                        }
                    }
                });
            }
        };
        EmptyView emptyView = new EmptyView(this);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
        listView.setAdapter(commonAdapter);
    }

    private void lock() {
        // Reads the tapped order through currentPosition, so the list must not have changed
        // between the tap and this call.
        LockOrder order = lockOrders.get(currentPosition);

        Map<String, String> map = new HashMap<>();
        // Locking needs the order, plate and car park ids, while unlock() needs only the lock id.
        map.put("orderId", order.getOrderId());
        map.put("plate", order.getPlate());
        map.put("parkId", order.getParkId());

        mPresenter.lock(Api.getRequestBody(Api.lock, map));
    }

    private void unlock() {
        LockOrder order = lockOrders.get(currentPosition);

        Map<String, String> map = new HashMap<>();
        map.put("lockId", order.getLockId());

        mPresenter.unlock(Api.getRequestBody(Api.unlock, map));
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The account saved in preferences under "account" is sent as authId.
        map.put("authId", SPUtils.getString(LockActivity.this, "account"));
        mPresenter.lockList(Api.getRequestBody(Api.lockList, map));
    }

    @Override
    public void onLockList(Object data) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            // Cleared and refilled in place because commonAdapter was built on this list object.
            lockOrders.clear();
            List<LockOrder> partnerList = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<LockOrder>>() {
            }.getType());
            lockOrders.addAll(partnerList);
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onLock(Object data) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            // On success the list is reloaded rather than patched, so the new status and button
            // label come from the server.
            getData();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onUnlock(Object data) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            // The same reload follows an unlock; on failure the list is kept and the message is
            // shown.
            getData();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }
}
