/*
 * Base screen that wraps each subclass layout in a shared shell with a toolbar, title, back icon
 * and right-hand text. It also supplies toast, loading-dialog, navigation and keyboard-dismiss
 * helpers. onCreate fixes the order: portrait lock, shell layout, subclass layout inflated into
 * base_content, ButterKnife binding, status-bar setup, title wiring, the subclass's initView, then
 * a connectivity check. Taps on the title area go to the overridable onBackClick and onRightClick
 * hooks.
 */
package com.lanlatro.epark.pub.jingzhou.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.adapter.viewholder.DataHolder;
import com.lanlatro.epark.pub.jingzhou.bean.OperateGuide;
import com.lanlatro.epark.pub.jingzhou.dialog.LoadingDialog;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds this activity itself; showToast and startLoading use it to test isFinishing.
     */
    private Context context;

    /**
     * Kept as one instance so a new message replaces the visible text instead of queueing another
     * toast.
     */
    private Toast toast;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    protected Toolbar toolbar;
    protected LinearLayout baseLl;
    protected TextView titleTv;
    protected ImageView titleBack;
    protected TextView titleRight;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the shared shell layout; the subclass layout is added inside its base_content
        // container on the next line.
        super.setContentView(R.layout.activity_base);
        setScreenRotate(true);
        // Passing base_content as the root attaches the inflated subclass layout as its child.
        View.inflate(this, getLayoutId(), (ViewGroup) findViewById(R.id.base_content));
        // Must come after the subclass inflation so that ButterKnife can find the subclass's
        // views.
        unbinder = ButterKnife.bind(this);
        context = this;
        initImmersionBar();
        initBaseView();
        // Runs after initBaseView, so subclasses can already call setTitle, setBackVisibility and
        // the other title helpers in initView.
        initView();
        checkNetwork();
    }

    private void checkNetwork() {
        // When Utils.isConn reports no connection, Utils.setNetwork is handed this activity.
        if (!Utils.isConn(this)) {
            Utils.setNetwork(this);
        }
    }

    private void initBaseView() {
        setSupportActionBar((Toolbar) findViewById(R.id.base_tool_bar));
        baseLl = findViewById(R.id.base_ll);
        toolbar = findViewById(R.id.base_tool_bar);
        titleTv = findViewById(R.id.base_title);
        titleBack = findViewById(R.id.base_back);
        titleRight = findViewById(R.id.base_right);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);//不显示Logo
        actionBar.setDisplayShowCustomEnabled(true);//是否显示自定义布局
        actionBar.setDisplayShowTitleEnabled(false);//是否显示标题名
        actionBar.setDisplayHomeAsUpEnabled(false);//隐藏返回键
        actionBar.setDisplayShowTitleEnabled(false);
        BaseTitleClick baseTitleClick = new BaseTitleClick();
        titleBack.setOnClickListener(baseTitleClick);
        titleRight.setOnClickListener(baseTitleClick);
    }


    /**
     * Takes a color resource id, not a color value. It switches the bar to the back mipmap, white
     * title and right text, and that background color.
     */
    public void setBaseBg(int color)
        {
            titleBack.setImageResource(R.mipmap.back);
            titleTv.setTextColor(getResources().getColor(R.color.white));
            titleRight.setTextColor(getResources().getColor(R.color.white));
            baseLl.setBackgroundColor(getResources().getColor(color));
        }

    @Override
    public void setTitle(int resourceId) {
        // An unknown id makes getString throw Resources.NotFoundException before the null check is
        // reached.
        String title = getResources().getString(resourceId);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void setBack(int resourceId) {
        titleBack.setImageResource(resourceId);
    }

    /**
     * A null Boolean would throw NullPointerException on unboxing; true shows the icon, false
     * removes it from layout.
     */
    public void setBackVisibility(Boolean visibility) {
        if (visibility) {
            titleBack.setVisibility(View.VISIBLE);
        } else {
            titleBack.setVisibility(View.GONE);
        }
    }

    public void setToolbarVisible(boolean isVisible) {
        toolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setTitleRight(int resourceId) {
        String titleRightText = getResources().getString(resourceId);
        // The text is resolved before this check, so a bad id fails even when there is no right
        // view.
        if (titleRight == null) {
            return;
        }
        // An empty string leaves the existing right-hand text unchanged.
        if (!TextUtils.isEmpty(titleRightText)) {
            titleRight.setText(titleRightText);
        }
    }

    public void setRightIcon(int resourceId) {
        // An id of 0 means no resource and is ignored. Otherwise the drawable sits at the right
        // edge and the text is cleared, so only the icon shows.
        if (resourceId != 0) {
            Drawable drawable = getResources().getDrawable(resourceId);
            titleRight.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            titleRight.setText("");
        }
    }

    /**
     * A single listener shared by the back and right views; it dispatches by view id.
     */
    private class BaseTitleClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.base_back) {
                onBackClick();
            } else if (id == R.id.base_right) {
                onRightClick();
            }
        }
    }

    protected void onBackClick() {
        back();
    }

    /**
     * Does nothing by default; subclasses override it to react to taps on the right title view.
     */
    protected void onRightClick() {
    }

    public void back() {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is examined. The keyboard is hidden when an EditText has focus and the
        // touch lands outside it, and the event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's rectangle in window coordinates and
     * returns true when the touch lies outside. For example, with left 100 and width 200, right is
     * 300, so x 350 gives true. Points exactly on an edge also count as outside because the tests
     * are strict. A null or non-EditText view gives false.
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A view with no window token gives null here, and nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //通用Toast
    public void showToast(String text) {
        // Does nothing once the activity is finishing. The first call creates the toast and
        // restyles it when getView is non-null; later calls only swap the text.
        if (!((Activity) context).isFinishing()) {
            if (toast == null) {
                toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
                if (toast.getView() != null) {
                    LinearLayout toastView = (LinearLayout) toast.getView();
                    toastView.setBackgroundResource(R.drawable.toast_bg);
                    TextView tv = (TextView) toastView.getChildAt(0);
                    tv.setTextColor(Color.WHITE);
                }
            }
            toast.setText(text);
            toast.show();
        }
    }

    /**
     * onCreate always passes true, so every subclass is locked to portrait.
     */
    private void setScreenRotate(Boolean isPortraitScreen) {
        //拿到当前界面对应的activity，让其设置是否横屏和竖屏
        if (isPortraitScreen) {//竖屏
            //设置当前屏幕为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {//横屏
            //设置当前屏幕为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    //开始加载
    public void startLoading() {
        startLoading("");
    }

    //开始加载
    public void startLoading(String content) {
        // A dialog is only built when none exists, so a second call shows the existing one and
        // ignores the new content. Empty content falls back to R.string.loading.
        if (!((Activity) context).isFinishing() && loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            if (!content.isEmpty()) {
                loadingDialog.setMessage(content);
            } else {
                loadingDialog.setMessage(getResources().getString(R.string.loading));
            }
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }

    }

    //停止加载
    public void stopLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
            // Clearing the field makes the next startLoading build a fresh dialog with the new
            // message.
            loadingDialog = null;
        }
    }

    //页面跳转
    public void startActivity(Class<?> mClass) {
        startActivity(mClass, null);
    }

    /**
     * Extras are copied into the intent only when a bundle is given.
     */
    public void startActivity(Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, mClass);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Hands the bean over through the static DataHolder.data instead of the intent. A null bean
     * leaves whatever DataHolder.data already held.
     */
    public void startActivity1(Class<?> mClass, OperateGuide bean) {
        Intent intent = new Intent();
        intent.setClass(this, mClass);
        if (null != bean) {
            DataHolder.data=bean;
        }
        startActivity(intent);
    }

    //页面跳转，回调
    public void startForResult(Class<?> mClass, int requestCode) {
        startForResult(mClass, null, requestCode);
    }

    //页面跳转，回调
    public void startForResult(Class<?> mClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, mClass);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The immersion bar is re-applied after each configuration change so the bar layout
        // matches the new configuration.
        super.onConfigurationChanged(newConfig);
        //横竖屏切换时重新设置
        ImmersionBar.with(this).init();
    }

    /**
     * Protected so subclasses can replace the bar styling. It pads base_tool_bar below the status
     * bar, uses a white navigation bar and requests dark status-bar text.
     */
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        ImmersionBar.with(this)
                .titleBar(R.id.base_tool_bar)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Views are unbound and the immersion bar released after the superclass teardown.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ImmersionBar.with(this).destroy();
    }
}
