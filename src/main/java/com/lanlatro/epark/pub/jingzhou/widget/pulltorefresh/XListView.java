/*
 * A ListView whose header hint grows while the user drags down from the top. A release past a
 * threshold enters the refreshing state and calls onRefresh. A footer hint calls onLoadMore when
 * tapped, or when auto-load is on and the list settles at its bottom. The header hint's layout
 * height is the visible pull distance. The view registers itself as the base scroll listener and
 * forwards scroll events to the caller's listener. Both loading states end on
 * stopRefresh/stopLoadMore, setNoMoreData, or any adapter data change.
 */
package com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表
 * <p>
 * 下拉头部超过其高度后松开：onRefresh()；滚动到底部或点击底部：onLoadMore()。
 * 数据刷新（notifyDataSetChanged）或 stopRefresh()/stopLoadMore() 后结束加载状态。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Finger travel is divided by this before it grows the header: a 90 px drag adds 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * Each stop call does nothing when its state is already off, so one change event can end both
     * states without side effects.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            stopRefresh();
            stopLoadMore();
        }
    };

    /**
     * -1 means no gesture is in progress; every action other than DOWN and MOVE resets it.
     */
    private float mLastY = -1;
    private OnScrollListener mScrollListener;
    private IXListViewListener mListViewListener;
    private ListAdapter mAdapter;

    private LinearLayout mHeaderView;
    private TextView mHeaderHint;
    /**
     * 60 dp in pixels, used three ways: the pull needed to refresh, the header height held while
     * refreshing, and the base of the footer height. At density 2 it is 120 px.
     */
    private int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private LinearLayout mFooterView;
    private TextView mFooterHint;
    private boolean mEnablePullLoad = false;
    private boolean mEnableAutoLoad = false;
    private boolean mPullLoading = false;
    private boolean mNoMoreData = false;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // Calls the base method directly, because this class's override only stores the caller's
        // listener; otherwise onScroll and onScrollStateChanged here would never run.
        super.setOnScrollListener(this);
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());

        mHeaderView = new LinearLayout(context);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderHint = newHint(context);
        mHeaderHint.setText("下拉刷新");
        // Height 0 keeps the header collapsed until a drag grows it.
        mHeaderView.addView(mHeaderHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeaderView, null, false);

        mFooterView = new LinearLayout(context);
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterHint = newHint(context);
        // Two thirds of the threshold, for example 80 px when the threshold is 120 px.
        mFooterView.addView(mFooterHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mHeaderHeight * 2 / 3));
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        updateFooter();
    }

    private TextView newHint(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Moves the observer from the old adapter to the new one, so only the current adapter's
        // changes end the loading states.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(dataObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // The footer is added only once, so repeated setAdapter calls don't stack footers.
        if (getFooterViewsCount() == 0) {
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Collapses a partly pulled header; a refresh in progress keeps its flag until
            // stopRefresh.
            setHeaderVisibleHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            // Enabling either loading mode clears the no-more-data mark.
            mNoMoreData = false;
        }
        updateFooter();
    }

    public void setAutoLoadEnable(boolean enable) {
        mEnableAutoLoad = enable;
        if (enable) {
            mNoMoreData = false;
        }
        updateFooter();
    }

    /**
     * 没有更多数据：底部显示提示，不再加载，直到 setAutoLoadEnable(true) / setPullLoadEnable(true)
     */
    public void setNoMoreData() {
        mNoMoreData = true;
        // Clears the flag directly, so a load in progress ends without stopLoadMore.
        mPullLoading = false;
        updateFooter();
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderVisibleHeight(0);
            mHeaderHint.setText("下拉刷新");
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            updateFooter();
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private void updateFooter() {
        // Visibility follows mEnablePullLoad alone, so with only auto-load on, the hint stays
        // hidden while loads still fire. The text is chosen in order: no more data, then loading,
        // then the default prompt.
        mFooterHint.setVisibility(mEnablePullLoad ? VISIBLE : GONE);
        if (mNoMoreData) {
            mFooterHint.setText("没有更多数据了");
        } else if (mPullLoading) {
            mFooterHint.setText("正在加载...");
        } else {
            mFooterHint.setText("查看更多");
        }
    }

    private void setHeaderVisibleHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderHint.getLayoutParams();
        // Pushing up past a closed header yields negative heights, which are clamped to 0.
        lp.height = Math.max(height, 0);
        mHeaderHint.setLayoutParams(lp);
    }

    private int getHeaderVisibleHeight() {
        return mHeaderHint.getLayoutParams().height;
    }

    private void updateHeaderHeight(float delta) {
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (!mPullRefreshing) {
            // During a refresh, the refreshing text is left in place.
            mHeaderHint.setText(getHeaderVisibleHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
        }
        // Keeps the list on its first row while the header resizes.
        setSelection(0);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderHint.setText("正在刷新...");
        // Snaps to exactly the threshold height, whatever the release height was.
        setHeaderVisibleHeight(mHeaderHeight);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // A footer tap or idle scroll does nothing when neither mode is on, no more data is
        // marked, a load is running, or a refresh is in progress.
        if ((!mEnablePullLoad && !mEnableAutoLoad) || mNoMoreData || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        updateFooter();
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a finger moving from 500 to 770 gives a deltaY of 270 and grows the
                // header by 150 px. That passes a 120 px threshold, so the release prompt shows.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header resizes only at the top of the list, and only when pulling down or
                // shrinking an open header. Plain upward scrolling is left to the list.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // getAction is not masked, so UP, CANCEL and pointer actions all land here and end
                // the gesture.
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0) {
                    // A release past the threshold refreshes; a shorter one collapses the header.
                    if (getHeaderVisibleHeight() > mHeaderHeight) {
                        startRefresh();
                    } else {
                        setHeaderVisibleHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
        // getCount includes the header and footer, so this holds only once the footer is on
        // screen.
        if (scrollState == SCROLL_STATE_IDLE && mEnableAutoLoad && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
