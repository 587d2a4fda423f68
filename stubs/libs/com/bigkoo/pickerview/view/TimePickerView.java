// Stand-in for Android-PickerView: a dialog with one NumberPicker per chosen field and 取消 / 确定 buttons.
//
// show() opens an android.app.AlertDialog (ShadowAlertDialog.getLatestAlertDialog() in tests) whose pickers start at
// the current date; 确定 (BUTTON_POSITIVE) reports the picked date to OnTimeSelectListener.onTimeSelect(date, view).
// Fields not picked take their lowest value (day 1, 00:00:00). getPickers() returns the pickers in field order.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final int submitColor;
    private final int cancelColor;
    private final List<NumberPicker> pickers = new ArrayList<>();
    private final NumberPicker[] byField = new NumberPicker[6];
    private LinearLayout content;
    private AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          int submitColor, int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (ok != null && submitColor != 0) {
            ok.setTextColor(submitColor);
        }
        if (cancel != null && cancelColor != 0) {
            cancel.setTextColor(cancelColor);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** The pickers shown, in year, month, day, hour, minute, second order (only the chosen fields). */
    public List<NumberPicker> getPickers() {
        return pickers;
    }

    private AlertDialog createDialog() {
        Calendar now = Calendar.getInstance();
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setContentDescription(LABELS[i]);
            switch (i) {
                case 0:
                    picker.setMinValue(1900);
                    picker.setMaxValue(2100);
                    picker.setValue(now.get(Calendar.YEAR));
                    break;
                case 1:
                    picker.setMinValue(1);
                    picker.setMaxValue(12);
                    picker.setValue(now.get(Calendar.MONTH) + 1);
                    break;
                case 2:
                    picker.setMinValue(1);
                    // Day always runs 1 to 31 here whatever month is picked, and selectedDate
                    // clamps it, so 31 with February gives the month's last day; the library
                    // limits its day wheel to the month's length.
                    picker.setMaxValue(31);
                    picker.setValue(now.get(Calendar.DAY_OF_MONTH));
                    break;
                case 3:
                    picker.setMinValue(0);
                    picker.setMaxValue(23);
                    picker.setValue(now.get(Calendar.HOUR_OF_DAY));
                    break;
                default:
                    picker.setMinValue(0);
                    picker.setMaxValue(59);
                    picker.setValue(now.get(FIELDS[i]));
                    break;
            }
            byField[i] = picker;
            pickers.add(picker);
            content.addView(picker, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        return new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onTimeSelect(selectedDate(), content);
                        }
                    }
                })
                .create();
    }

    private Date selectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        int year = value(0, Calendar.getInstance().get(Calendar.YEAR));
        int month = value(1, 1) - 1;
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(value(2, 1), maxDay));
        c.set(Calendar.HOUR_OF_DAY, value(3, 0));
        c.set(Calendar.MINUTE, value(4, 0));
        c.set(Calendar.SECOND, value(5, 0));
        return c.getTime();
    }

    private int value(int field, int fallback) {
        return byField[field] != null ? byField[field].getValue() : fallback;
    }
}
