/*
 * Shows the user's parking cards in two swipeable tabs, available cards first and expired cards
 * second, with a MagicIndicator tab bar kept in step with the ViewPager. initView attaches the
 * presenter, records this activity in a static field for getInstance, sets the title and
 * right-hand action, then builds the pager before the indicator. The right-hand action opens
 * CardDealRecordActivity, and the card_deal view opens CardDealActivity.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.adapter.FragmentAdapter;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.fragment.CardAvailableFragment;
import com.lanlatro.epark.pub.jingzhou.fragment.CardExpiredFragment;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.MyCardContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.MyCardPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的停车卡页面
 */
public class MyCardActivity extends BaseMvpActivity<MyCardPresenter> implements MyCardContract.View {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Holds the last MyCardActivity whose initView ran; null before any has run.
     */
    private static MyCardActivity instance;

    /**
     * Order must match the fragment list in initViewPager: index 0 is the available-card tab,
     * index 1 the expired-card tab.
     */
    private String[] titles = {"有效卡", "过期卡"};

    CardAvailableFragment cardAvailableFragment;
    CardExpiredFragment cardExpiredFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_card;
    }

    /**
     * The null branch returns the same value as the field itself, so callers get null before
     * initView has run.
     */
    public static MyCardActivity getInstance(){
        if(instance != null){
            return instance;
        }
        return null;
    }

    @Override
    public void initView() {
        mPresenter = new MyCardPresenter();
        mPresenter.attachView(this);
        instance = this;
        setTitle(R.string.my_card);
        setTitleRight(R.string.deal_record);

        // The pager is built first because initMagicIndicator binds the indicator to it through
        // ViewPagerHelper.
        initViewPager();
        initMagicIndicator();
    }

    @Override
    protected void onRightClick() {
        startActivity(CardDealRecordActivity.class);
    }

    private void initViewPager(){
        List<Fragment> list = new ArrayList<>();
        cardAvailableFragment = new CardAvailableFragment();
        cardExpiredFragment = new CardExpiredFragment();

        list.add(cardAvailableFragment);
        list.add(cardExpiredFragment);
        //ViewPager适配器
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list,titles);
        // ViewPager raises limits below 1 to 1, so the neighbouring fragment is still created and
        // kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        //设置viewpager滑动监听事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        viewPager.setCurrentItem(0);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null array gives 0 tabs; otherwise one tab per title, here 2.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView clipPagerTitleView = new SimplePagerTitleView(MyCardActivity.this);
                clipPagerTitleView.setText(titles[index]);
                clipPagerTitleView.setTextSize(14);
                clipPagerTitleView.setPadding(5, 0, 5, 0);
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.title_black)); // 设置未选中颜色
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.blue)); // 设置选中颜色
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured final, so each title moves the pager to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline takes the width of the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.blue));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Bound to the card_deal view's click by MyCardActivity_ViewBinding.
     */
    @OnClick(R.id.card_deal)
    public void toDeal(){
        startActivity(CardDealActivity.class);
    }

}
