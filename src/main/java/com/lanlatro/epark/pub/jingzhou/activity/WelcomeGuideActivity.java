/*
 * Shows a swipeable onboarding guide of three layouts with a tab indicator, and leads to
 * MainActivity either from the enter button on the last page or from a long enough right-to-left
 * swipe there. initView inflates the pages and wires the adapter and tabs, then initListener
 * tracks the selected page and watches touches. Both exits go through toMainActivity, which opens
 * the main screen and closes the guide.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.adapter.GuidePagerAdapter;
import com.lanlatro.epark.pub.jingzhou.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Array order is page order; only the last layout must contain a ShapeButton with id enter,
     * since it is looked up only on the final pass.
     */
    private static final int[] pages = {R.layout.guide_view1, R.layout.guide_view2, R.layout.guide_view4};
    private List<View> views;
    int currentItem;

    @Override
    public void initView() {
        setToolbarVisible(false);
        views = new ArrayList<>();
        for (int i = 0; i < pages.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            View view = View.inflate(this, pages[i], null);
            // 最后一页的进入按钮
            if (i == pages.length - 1) {
                ShapeButton enter = view.findViewById(R.id.enter);
                enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toMainActivity();
                    }
                });

            }
            views.add(view);
            // A new adapter is set on every pass; after the loop the one in place holds all
            // inflated pages.
            GuidePagerAdapter adapter = new GuidePagerAdapter(views);
            viewPager.setAdapter(adapter);
        }
        tabLayout.setupWithViewPager(viewPager);
        initListener();

    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                    // currentItem is read by the touch listener to tell whether the last page is
                    // showing.
                    currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //为ViewPager绑定触屏监听
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            float startX;//按下时的X坐标
            float endX;//松开时的X坐标
            float startY;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = ev.getX();
                        startY = ev.getY();
                        break;
                    // On release, horizontal travel is compared with screen width: width 1080
                    // gives a threshold of 216 by integer division, so a swipe from x 900 to 650
                    // (250) on the last page opens the main screen, while 900 to 750 (150) does
                    // not. Left-to-right swipes never qualify.
                    case MotionEvent.ACTION_UP:
                        endX = ev.getX();
                        endY = ev.getY();
                        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point outSize = new Point();
                        // 通过Display 获取访问宽高
                        wm.getDefaultDisplay().getSize(outSize);
                        // 获取宽度
                        int mScreenWidth = outSize.x;
                        //UP时判断是否是从右到左的滑动
                        if (currentItem == views.size() - 1 && startX - endX > 0) {//如果是最后一页,滑动超过屏幕的1/5,就跳转
                            if (startX - endX >= mScreenWidth / 5) {
                                toMainActivity();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the ViewPager, so normal paging still works.
                return false;
            }

        });
    }

    /**
     * Finishes the guide, so back from the main screen does not return here; the transition
     * override applies the slide animations to this switch.
     */
    private void toMainActivity() {
        //跳转到主页
        startActivity(MainActivity.class);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome_guide;
    }

}
