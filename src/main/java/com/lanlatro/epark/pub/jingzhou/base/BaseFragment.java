/*
 * Base fragment that inflates a subclass layout, binds ButterKnife views, and fits its toolbar or
 * a status-bar placeholder under the status bar. It also offers toast, loading-dialog and
 * navigation helpers. onViewCreated runs initData, initView and setListener in that order, marks
 * the view as initialised and then checks visibility. lazyLoad runs each time an initialised
 * fragment becomes visible, and stopLoad runs when it turns invisible after a load. onDestroyView
 * resets both flags.
 */
package com.lanlatro.epark.pub.jingzhou.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    private Unbinder unbinder;
    protected View mRootView;
    protected Toolbar toolbar;
    protected View statusBarView;
    private LoadingDialog loadingDialog;

    protected boolean isInit = false;
    protected boolean isLoad = false;
    protected final String TAG = "BaseFragment";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity; the stored
        // activity backs the toast, dialog and intents.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(setLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        toolbar = view.findViewById(R.id.base_tool_bar);
        statusBarView = view.findViewById(R.id.status_bar_view);

        // Runs before subclass init, so toolbar padding is already applied when initView runs.
        fitsLayoutOverlap();
        initData();
        initView();
        setListener();

        // Set only after subclass init so that isCanLoadData never calls lazyLoad before the views
        // exist.
        isInit = true;
        /**初始化的时候去加载数据 */
        isCanLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fitsLayoutOverlap();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the view is created; isInit is then false and nothing happens,
        // and onViewCreated performs the check later.
        isCanLoadData();
    }

    /**
     * 是否可以加载数据
     */
    private void isCanLoadData() {
        // Trace: before the view exists it returns at once; while visible it calls lazyLoad on
        // every call and sets isLoad; when hidden after at least one load it calls stopLoad.
        if (!isInit) {
            return;
        } else {
            if (getUserVisibleHint()) {
                lazyLoad();
                isLoad = true;
            } else {
                if (isLoad) {
                    stopLoad();
                }
            }
        }
    }

    protected void lazyLoad() {
    }

    protected void stopLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a recreated view goes through init and loading again.
        isInit = false;
        isLoad = false;
    }

    //通用Toast
    private Toast toast;

    /**
     * Unlike the activity version there is no finishing check. The toast is created once against
     * mActivity and then only has its text replaced.
     */
    protected void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(mActivity, text, Toast.LENGTH_SHORT);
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

    //开始加载
    public void startLoading() {
        startLoading("");
    }

    //开始加载
    public void startLoading(String content) {
        // Reuses an existing dialog and ignores new content; empty content falls back to
        // R.string.loading.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
            if (!content.isEmpty()) {
                loadingDialog.setMessage(content);
            } else {
                loadingDialog.setMessage(getResources().getString(R.string.loading));
            }
        }
        loadingDialog.show();

    }

    //停止加载
    public void stopLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
            // Cleared so the next startLoading creates a new dialog.
            loadingDialog = null;
        }
    }

    //页面跳转
    public void startActivity(Class<?> mClass) {
        startActivity(mClass, null);
    }

    public void startActivity(Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mActivity, mClass);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        // Fragment.startActivity is used, so the launch goes through the host activity.
        startActivity(intent);
    }

    //页面跳转，回调
    public void startForResult(Class<?> mClass, int requestCode) {
        startForResult(mClass, null, requestCode);
    }

    //页面跳转，回调
    public void startForResult(Class<?> mClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mActivity, mClass);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        // Fragment.startActivityForResult is used, so the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    private void fitsLayoutOverlap() {
        // A layout with a status_bar_view has it sized as the status bar. Otherwise the toolbar is
        // padded instead; toolbar is null when the layout has no base_tool_bar.
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(mActivity, statusBarView);
        } else {
            ImmersionBar.setTitleBar(mActivity, toolbar);
        }
    }

    protected abstract int setLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    /**
     * Optional hook, empty by default; it runs after initView.
     */
    protected void setListener() {
    }
}
