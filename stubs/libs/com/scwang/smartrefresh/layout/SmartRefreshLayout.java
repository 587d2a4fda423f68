// Stand-in for SmartRefreshLayout 1.x: a vertical layout around the content that refreshes on a pull down.
//
// Pulling the content down (from its top) by 60dp and releasing shows the header as 正在刷新... and calls
// onRefresh(this); pulling up (from the content's bottom) when load-more is enabled calls onLoadMore(this).
// finishRefresh() / finishLoadMore() hide the header / footer again. isRefreshing() / isLoading() tell the state.
// A test triggers a refresh with touch events on the layout: ACTION_DOWN, ACTION_MOVE (down by more than 60dp),
// ACTION_UP.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the real layout, a ViewGroup that slides header and content along with the finger, this
 * LinearLayout only shows or hides the header and footer, and the content never moves.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD = 2;

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int dragging = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the content fills the space left by header and footer
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof LayoutParams && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                LayoutParams fill = new LayoutParams((LayoutParams) lp);
                fill.height = 0;
                fill.weight = 1f;
                child.setLayoutParams(fill);
            }
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        View v = header.getView();
        v.setVisibility(refreshing ? VISIBLE : GONE);
        addView(v, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        View v = footer.getView();
        v.setVisibility(loading ? VISIBLE : GONE);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * The real 1.x layout also turns load-more on here when the listener is not null, unless
     * setEnableLoadMore was called before; this stub leaves enableLoadMore as it is, false until
     * setEnableLoadMore(true).
     */
    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The real layout shows a finished state and animates the header away after a short delay;
        // here the refresh ends at once, so isRefreshing() is false and the header is gone when
        // this returns.
        refreshing = false;
        if (header != null) {
            header.onStateChanged(false, false);
            header.getView().setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        if (footer != null) {
            footer.onStateChanged(false, false);
            footer.getView().setVisibility(GONE);
        }
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    private void startRefresh() {
        // With no header set, the real 1.x layout creates a BezierRadarHeader (and a
        // BallPulseFooter for load-more); this stub falls back to the classic text views.
        if (header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        refreshing = true;
        header.onStateChanged(false, true);
        header.getView().setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (footer == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        loading = true;
        footer.onStateChanged(false, true);
        footer.getView().setVisibility(VISIBLE);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    private boolean contentCanScroll(int direction) {
        View content = content();
        return content != null && content.canScrollVertically(direction);
    }

    private int dragFor(float dy) {
        if (refreshing || loading || Math.abs(dy) <= touchSlop) {
            return DRAG_NONE;
        }
        if (dy > 0 && enableRefresh && !contentCanScroll(-1)) {
            return DRAG_REFRESH;
        }
        if (dy < 0 && enableLoadMore && !contentCanScroll(1)) {
            return DRAG_LOAD;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = dragFor(ev.getY() - downY);
                return dragging != DRAG_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = DRAG_NONE;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (dragging == DRAG_NONE) {
                    dragging = dragFor(dy);
                }
                showPulling(dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging == DRAG_NONE) {
                    dragging = dragFor(dy);
                }
                if (dragging == DRAG_REFRESH && dy >= triggerDistance) {
                    startRefresh();
                } else if (dragging == DRAG_LOAD && -dy >= triggerDistance) {
                    startLoadMore();
                } else {
                    resetPulling();
                }
                dragging = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetPulling();
                dragging = DRAG_NONE;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void showPulling(float dy) {
        if (dragging == DRAG_REFRESH) {
            if (header == null) {
                setRefreshHeader(new ClassicsHeader(getContext()));
            }
            header.getView().setVisibility(VISIBLE);
            header.onStateChanged(dy >= triggerDistance, false);
        } else if (dragging == DRAG_LOAD) {
            if (footer == null) {
                setRefreshFooter(new ClassicsFooter(getContext()));
            }
            footer.getView().setVisibility(VISIBLE);
            footer.onStateChanged(-dy >= triggerDistance, false);
        }
    }

    private void resetPulling() {
        if (!refreshing && header != null) {
            header.onStateChanged(false, false);
            header.getView().setVisibility(GONE);
        }
        if (!loading && footer != null) {
            footer.onStateChanged(false, false);
            footer.getView().setVisibility(GONE);
        }
    }
}
