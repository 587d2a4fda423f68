// Stand-in for MagicIndicator: the mark drawn under the selected tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /** The title views, in order, once laid out. */
    void onTitlesProvided(List<View> titleViews);

    void onPageSelected(int position);
}
