/*
 * Shows a plate number in eight boxes filled from a hidden EditText that is handed to a
 * KeyboardUtil2. Tapping the row or any box finds the hosting Activity, builds the keyboard once
 * and asks it to show. Every text change repaints the boxes and reports to the listener, with
 * onComplete added once eight characters are present. The last box carries a small hint while
 * empty and switches to normal text size once filled.
 */
package com.lanlatro.epark.pub.jingzhou.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.utils.KeyboardUtil2;

/**
 * 车牌输入框：7位普通车牌，第8位为新能源，点击后弹出车牌键盘
 */
public class PlateNoView extends LinearLayout {

    /**
     * No length filter is set on the EditText, so text past the eighth character appears in no
     * box.
     */
    private static final int PLATE_SIZE = 8;

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);

        /**
         * Called after each request to show the keyboard, not when it closes.
         */
        void isVisible();
    }

    private TextView[] boxes = new TextView[PLATE_SIZE];
    private EditText editText;
    private KeyboardUtil2 keyboardUtil;
    private OnCodeFinishListener onCodeFinishListener;

    public PlateNoView(Context context) {
        this(context, null);
    }

    public PlateNoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < PLATE_SIZE; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            box.setTextColor(Color.parseColor("#333333"));
            box.setBackgroundResource(R.drawable.plate_box_bg);
            // Only the last box gets the hint, at 10sp so it fits the box.
            if (i == PLATE_SIZE - 1) {
                box.setHint("新能源");
                box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
            // Width 0 with weight 1 gives all eight boxes equal widths.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(2, 0, 2, 0);
            addView(box, params);
            boxes[i] = box;
        }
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
                String content = s.toString();
                for (int i = 0; i < PLATE_SIZE; i++) {
                    boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
                    if (i == PLATE_SIZE - 1) {
                        // 18sp when an eighth character exists, else back to 10sp for the hint,
                        // e.g. "ABCDEFG" leaves box 8 empty at 10sp.
                        boxes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, i < content.length() ? 18 : 10);
                    }
                }
                if (onCodeFinishListener != null) {
                    onCodeFinishListener.onTextChange(PlateNoView.this, content);
                    // Fires only at exactly eight characters, so a seven-character plate reaches
                    // onTextChange alone.
                    if (content.length() == PLATE_SIZE) {
                        onCodeFinishListener.onComplete(PlateNoView.this, content);
                    }
                }
            }
        });
        // The row's listener covers taps on the margins between boxes.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
        for (TextView box : boxes) {
            // Setting a listener makes each box clickable, so a box consumes its own taps and the
            // row listener never sees them, hence one per box.
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKeyboard();
                }
            });
        }
    }

    private void showKeyboard() {
        KeyboardUtil2 keyboard = getKeyboard();
        // Without an Activity in the context chain taps do nothing.
        if (keyboard == null) {
            return;
        }
        keyboard.hideSoftInputMethod();
        keyboard.showKeyboard();
        if (onCodeFinishListener != null) {
            onCodeFinishListener.isVisible();
        }
    }

    private KeyboardUtil2 getKeyboard() {
        // Built once and cached; if no Activity was found the lookup is repeated on the next call.
        if (keyboardUtil == null) {
            Context context = getContext();
            // Unwraps wrapper contexts, such as a ContextThemeWrapper around an Activity, until an
            // Activity or a context that is not a wrapper is reached.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                keyboardUtil = new KeyboardUtil2((Activity) context, editText);
            }
        }
        return keyboardUtil;
    }

    public void hideKeyboard() {
        // getKeyboard builds the keyboard if needed, so this may create one just to hide it.
        if (getKeyboard() != null) {
            keyboardUtil.hideKeyboard();
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }
}
