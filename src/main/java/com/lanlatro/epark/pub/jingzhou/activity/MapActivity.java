/*
 * Fills the screen with a NearbyFragment, with the toolbar hidden. The fragment is given the
 * boolean argument "is_only_park" set to true.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseActivity;
import com.lanlatro.epark.pub.jingzhou.fragment.NearbyFragment;

public class MapActivity extends BaseActivity {

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @Override
    public void initView() {
        setToolbarVisible(false);
        // Each call adds a new fragment to the frameLayout container, using a plain commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        NearbyFragment fragment = new NearbyFragment();
        Bundle bundle = new Bundle();
        // The flag reaches the fragment only through this arguments bundle, which must be set
        // before the fragment is added.
        bundle.putBoolean("is_only_park", true);
        fragment.setArguments(bundle);
        transaction.add(R.id.frameLayout, fragment);
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }
}
