// Stand-in for SmartRefreshLayout 1.x: the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** pulling: the user pulls up; loading: the load runs; neither: idle or finished. */
    void onStateChanged(boolean pulling, boolean loading);
}
