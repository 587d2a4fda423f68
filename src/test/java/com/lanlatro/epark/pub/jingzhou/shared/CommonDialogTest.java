/*
 * Shows CommonDialog twice on a plain activity. The first time it has a title and custom labels,
 * and the right button is tapped. The second time it has only a message, with default labels, and
 * the left button is tapped. The listener records each dialog and confirm flag in the two lists,
 * showing that right means true, left means false, and either button dismisses the dialog.
 */
package com.lanlatro.epark.pub.jingzhou.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.jingzhou.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    /**
     * Filled in click order: index 0 for the first dialog, 1 for the second.
     */
    private final List<Boolean> answers = new ArrayList<>();
    private final List<Dialog> dialogs = new ArrayList<>();

    @Test
    public void eachButtonReachesTheListenerAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog.OnDialogClickListener listener = new CommonDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialogs.add(dialog);
                answers.add(confirm);
            }
        };

        CommonDialog dialog = new CommonDialog(activity, "删除后无法找回！", listener);
        dialog.setTitle("确认删除订单？");
        dialog.setLeftButton("取消");
        dialog.setRightButton("确认");
        dialog.show();
        text(dialog, "确认删除订单？");
        text(dialog, "删除后无法找回！");
        text(dialog, "确认").performClick();
        assertEquals(1, answers.size());
        assertEquals(true, answers.get(0));
        assertSame(dialog, dialogs.get(0));
        assertFalse(dialog.isShowing());

        CommonDialog other = new CommonDialog(activity, "确认注销吗", listener);
        other.show();
        // Finding the label acts as the assertion, since text() throws when nothing shows it.
        text(other, "确定");                       // default buttons
        text(other, "取消").performClick();
        assertEquals(false, answers.get(1));
        assertFalse(other.isShowing());
    }

    /**
     * findViewsWithText matches substrings without regard to case, so contentEquals keeps only the
     * view whose whole text equals the label. An AssertionError is thrown when none does.
     */
    private static TextView text(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (text.contentEquals(((TextView) v).getText())) {
                return (TextView) v;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
