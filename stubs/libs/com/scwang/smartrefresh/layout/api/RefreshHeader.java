// Stand-in for SmartRefreshLayout 1.x: the view shown above the content while pulling / refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** pulling: the user pulls; refreshing: the refresh runs; neither: idle or finished. */
    void onStateChanged(boolean pulling, boolean refreshing);
}
