/*
 * Hides both the in-page plate keyboard and the system soft keyboard for one activity.
 */
package com.lanlatro.epark.pub.jingzhou.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanlatro.epark.pub.jingzhou.R;

/**
 * 车牌键盘：收起
 */
public class KeyboardUtil {
    private Activity activity;

    public KeyboardUtil(Activity activity) {
        this.activity = activity;
    }

    public void hideKeyboard() {
        // A page without keyboard_view_rl only has its soft keyboard hidden.
        View keyboardViewRl = activity.findViewById(R.id.keyboard_view_rl);
        if (keyboardViewRl != null) {
            keyboardViewRl.setVisibility(View.GONE);
        }
        // hideSoftInputFromWindow needs a window token, taken here from the focused view; with no
        // focused view the soft keyboard is left as it is.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
