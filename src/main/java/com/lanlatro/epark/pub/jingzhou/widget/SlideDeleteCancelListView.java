/*
 * Shows an 80dp delete button in a PopupWindow over the right end of a row after a leftward drag,
 * and reports its tap as an adapter position. dispatchTouchEvent records the down point and the
 * row under it and flags a slide when the finger moves left past the touch slop with little
 * vertical movement; onInterceptTouchEvent then claims the gesture and onTouchEvent shows the
 * popup on the next move. A later down while the popup is showing only dismisses it.
 */
package com.lanlatro.epark.pub.jingzhou.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 左滑列表项显示“删除”按钮的列表，点击他处取消
 */
public class SlideDeleteCancelListView extends ListView {

    /**
     * Public, so callers can dismiss the popup themselves, e.g. when the data changes.
     */
    public PopupWindow mPopupWindow;
    private final TextView mDelBtn;
    private final int mTouchSlop;
    /**
     * 80dp in pixels, e.g. 240 at density 3.
     */
    private final int mPopupWindowWidth;
    private float xDown, yDown;
    private boolean isSliding;
    /**
     * A raw ListView position that counts header rows; the listener is given it minus the header
     * count.
     */
    private int mCurrentViewPos = INVALID_POSITION;
    private View mCurrentView;
    private DelButtonClickListener mListener;

    public SlideDeleteCancelListView(Context context) {
        this(context, null);
    }

    public SlideDeleteCancelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPopupWindowWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                context.getResources().getDisplayMetrics());
        mDelBtn = new TextView(context);
        mDelBtn.setText("删除");
        mDelBtn.setTextColor(Color.WHITE);
        mDelBtn.setBackgroundColor(Color.parseColor("#F25B5B"));
        mDelBtn.setGravity(Gravity.CENTER);
        // The WRAP_CONTENT height is replaced by the row's height each time the popup is shown.
        mPopupWindow = new PopupWindow(mDelBtn, mPopupWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                if (mListener != null && mCurrentViewPos != INVALID_POSITION) {
                    // With one header and the button over position 3, onDelClick gets 2, the
                    // adapter index.
                    mListener.onDelClick(mCurrentViewPos - getHeaderViewsCount());
                }
            }
        });
    }

    public void setDelButtonClickListener(DelButtonClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDown = x;
                yDown = y;
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    // Returning false on the down means the list receives no more events for this
                    // gesture, so the tap that closes the popup never clicks a row.
                    return false;
                }
                mCurrentViewPos = pointToPosition(x, y);
                mCurrentView = mCurrentViewPos == INVALID_POSITION ? null
                        : getChildAt(mCurrentViewPos - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_MOVE:
                // Only leftward moves count: with slop 8, moving from x 100 to 90 (10 > 8) with 3
                // px vertical starts a slide, while any rightward move never does.
                if (xDown - x > mTouchSlop && Math.abs(y - yDown) < mTouchSlop) {
                    isSliding = true;
                }
                break;
            default:
                break;
        }
        // Always forwarded, so scrolling and row clicks behave as usual when no slide is under
        // way.
        return super.dispatchTouchEvent(ev);
    }

    /** A horizontal move is the list's own, even over a clickable row (the row gets a cancel, not a click). */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isSliding || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isSliding) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (!mPopupWindow.isShowing() && mCurrentView != null
                            && mCurrentViewPos >= getHeaderViewsCount()) {
                        int[] location = new int[2];
                        mCurrentView.getLocationInWindow(location);
                        mPopupWindow.setHeight(mCurrentView.getHeight());
                        // Window coordinates put the popup's right edge on the row's right edge: a
                        // row at x 0 and 1080 wide with a 240 px popup gives x 840.
                        mPopupWindow.showAtLocation(mCurrentView, Gravity.LEFT | Gravity.TOP,
                                location[0] + mCurrentView.getWidth() - mPopupWindowWidth, location[1]);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The flag resets here, but the popup stays open until the next down dismisses
                    // it.
                    isSliding = false;
                    break;
                default:
                    break;
            }
            // While sliding every event is consumed, so the list does not scroll under the popup.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface DelButtonClickListener {
        void onDelClick(int position);
    }
}
