/*
 * Draws a plate-number keyboard inside the activity's keyboard_view_rl and types into one
 * EditText. showKeyboard inflates the key container once, then showKeys rebuilds every key row
 * from the current text: an empty field gets the PROVINCES rows and any other length gets the
 * LETTERS rows. Each input or delete edits the text and then rebuilds the keys. That is how the
 * layout switches after the first key and switches back when the field is emptied.
 * hideSoftInputMethod stops the system keyboard from opening over it on focus.
 */
package com.lanlatro.epark.pub.jingzhou.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatro.epark.pub.jingzhou.R;

/**
 * 车牌键盘：显示在页面的 keyboard_view_rl 中，首位为省份简称，其余为字母数字
 */
public class KeyboardUtil2 {

    /**
     * Each string is one row and each character is one key; rows may differ in length, because
     * each row splits its own width among its keys.
     */
    private static final String[] PROVINCES = {"京津沪渝冀豫云辽", "黑湘皖鲁新苏浙赣", "鄂桂甘晋蒙陕吉闽", "贵粤青藏川宁琼"};
    private static final String[] LETTERS = {"1234567890", "QWERTYUPAS", "DFGHJKLZXC", "VBNM港澳学警领"};
    /**
     * Typing stops at eight characters; longer text set by other means is not trimmed.
     */
    private static final int MAX_LENGTH = 8;

    private Activity activity;
    private EditText editText;
    private RelativeLayout keyboardViewRl;
    private LinearLayout keysLl;

    public KeyboardUtil2(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        // Looked up once; in a layout without this view, showKeyboard and hideKeyboard do nothing.
        keyboardViewRl = activity.findViewById(R.id.keyboard_view_rl);
    }

    public void showKeyboard() {
        if (keyboardViewRl == null) {
            return;
        }
        // A null keysLl means this is the first show: the container is cleared and the key layout
        // is inflated into it. Later shows reuse that layout.
        if (keysLl == null) {
            keyboardViewRl.removeAllViews();
            keysLl = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_plate_keyboard, keyboardViewRl, false);
            keyboardViewRl.addView(keysLl);
        }
        // The keys are rebuilt on every show so they match any text change made since the last
        // show.
        showKeys();
        keyboardViewRl.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        if (keyboardViewRl != null) {
            keyboardViewRl.setVisibility(View.GONE);
        }
    }

    /**
     * 禁止弹出系统软键盘
     */
    public void hideSoftInputMethod() {
        // Focusing the field no longer opens the system keyboard, and one that is already open is
        // closed.
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 输入为空时显示省份，否则显示字母数字
     */
    private void showKeys() {
        keysLl.removeAllViews();
        // For example, an empty field shows the four province rows, and after one key press the
        // length is 1, which selects LETTERS.
        String[] rows = editText.getText().length() == 0 ? PROVINCES : LETTERS;
        for (int i = 0; i < rows.length; i++) {
            LinearLayout rowLl = new LinearLayout(activity);
            rowLl.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < rows[i].length(); j++) {
                final String key = String.valueOf(rows[i].charAt(j));
                addKey(rowLl, key, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        input(key);
                    }
                });
            }
            // Only the last row gets the delete key.
            if (i == rows.length - 1) {
                addKey(rowLl, "删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete();
                    }
                });
            }
            keysLl.addView(rowLl);
        }
        // Done sits alone on an extra row and only hides the panel, keeping the text.
        LinearLayout lastLl = new LinearLayout(activity);
        addKey(lastLl, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        keysLl.addView(lastLl);
    }

    private void addKey(LinearLayout rowLl, String text, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setAllCaps(false);
        button.setOnClickListener(listener);
        // Width 0 with weight 1 splits a row evenly among its keys. The last LETTERS row has nine
        // keys plus delete, so each takes a tenth of the width.
        rowLl.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private void input(String key) {
        Editable editable = editText.getText();
        // At MAX_LENGTH the key press is ignored and the keys are not rebuilt.
        if (editable.length() >= MAX_LENGTH) {
            return;
        }
        editable.append(key);
        // Keeps the cursor at the end, since keys only ever append.
        editText.setSelection(editable.length());
        // Rebuilding here makes the first key press swap PROVINCES for LETTERS.
        showKeys();
    }

    private void delete() {
        Editable editable = editText.getText();
        if (editable.length() > 0) {
            // Removes only the last character. On an empty field nothing is removed, but the keys
            // are still rebuilt, so the province rows stay shown.
            editable.delete(editable.length() - 1, editable.length());
            editText.setSelection(editable.length());
        }
        showKeys();
    }
}
