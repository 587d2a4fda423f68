/*
 * Shows a string as a row of equal-width boxes, one character per box, backed by a hidden
 * EditText. Every text change runs through the TextWatcher to showBoxes, which copies character i
 * into box i and blanks the rest. setmPasswordNumber rebuilds the boxes and caps the EditText
 * length, so the number of boxes and the maximum input length are set together. The EditText is
 * GONE, so its content is set from code with setText.
 */
package com.lanlatro.epark.pub.jingzhou.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.jingzhou.R;

/**
 * 分格输入框（车牌号），每格显示一位
 */
public class CustomPwdWidget extends LinearLayout {

    /**
     * Default box count, applied by the setmPasswordNumber call at the end of the constructor.
     */
    private int mPasswordNumber = 7;
    private EditText editText;
    private LinearLayout boxesLl;

    public CustomPwdWidget(Context context) {
        this(context, null);
    }

    public CustomPwdWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        boxesLl = new LinearLayout(context);
        boxesLl.setOrientation(HORIZONTAL);
        addView(boxesLl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setVisibility(GONE);
        addView(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showBoxes();
            }
        });
        // Must come after editText and boxesLl are created, because setmPasswordNumber uses both.
        setmPasswordNumber(mPasswordNumber);
    }

    /**
     * 设置格数
     */
    public void setmPasswordNumber(int number) {
        mPasswordNumber = number;
        // setFilters replaces any earlier filters, and LengthFilter limits only new edits: text
        // already longer than number stays, and showBoxes shows just its first number characters,
        // e.g. "ABCDEFG" with 5 boxes shows ABCDE.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
        // Clearing first keeps repeated calls from appending boxes to the old row.
        boxesLl.removeAllViews();
        for (int i = 0; i < number; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            box.setTextColor(Color.parseColor("#333333"));
            box.setBackgroundResource(R.drawable.plate_box_bg);
            // Width 0 with weight 1 gives every box an equal share of the row.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(2, 0, 2, 0);
            boxesLl.addView(box, params);
        }
        // Fills the new boxes from the text already present.
        showBoxes();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setEditTextEnable(boolean enable) {
        editText.setEnabled(enable);
    }

    private void showBoxes() {
        String text = editText.getText().toString();
        // Loops over the boxes, not the text, so boxes past the text's end are cleared and
        // characters past the last box are not shown.
        for (int i = 0; i < boxesLl.getChildCount(); i++) {
            ((TextView) boxesLl.getChildAt(i)).setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
    }
}
