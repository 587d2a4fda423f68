/*
 * Shows a list of strings as a bottom menu with a cancel button. It does this in one of two ways:
 * a DialogX BottomMenu, or a platform AlertDialog whose window is moved to the bottom.
 */
package com.lanlatro.epark.pub.jingzhou.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import java.util.List;

/**
 * 底部菜单
 */
public class BottomMenuUtil {

    /**
     * DialogX 底部菜单，带“取消”按钮
     */
    public static void showCommonBottomMenu(Context context, List<String> items, OnMenuItemClickListener<BottomMenu> listener) {
        // DialogX is initialised on every call; showStringList itself takes no context.
        DialogX.init(context);
        BottomMenu.showStringList(items, listener).setCancelButton("取消");
    }

    /**
     * 底部的圆角选项列表，点选一项后关闭
     */
    public static void showCommonCircle(Context context, List<String> items, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), listener)
                .setNegativeButton("取消", null)
                .create();
        // The window exists once create has run, so gravity can be set before show. The cancel
        // button only dismisses, because its listener is null.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
