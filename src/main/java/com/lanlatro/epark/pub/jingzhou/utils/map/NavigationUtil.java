/*
 * Shows a two-option bottom menu and, for the picked option, opens turn-by-turn routing to one
 * destination in the chosen map app through its URI scheme, or shows a toast if that app is
 * missing. The menu callback checks installation with isAvilible before it builds and starts the
 * view intent.
 */
package com.lanlatro.epark.pub.jingzhou.utils.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.lanlatro.epark.pub.jingzhou.utils.BottomMenuUtil;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationUtil {

    /**
     * The name, latitude and longitude are captured by the menu callback and used only after the
     * user picks an option.
     */
    public static final void openNavigation(final Context context,String name,double latitude,double longitude){
        List<String> optionList = new ArrayList<String>();
        optionList.add("高德地图");
        optionList.add("百度地图");

        BottomMenuUtil.showCommonBottomMenu(context,optionList,new OnMenuItemClickListener() {
            @Override
            public boolean onClick(Object dialog, CharSequence text, int index) {
                // The index follows the order of optionList, where 0 is the first entry and 1 the
                // second, so reordering that list changes which branch runs.
                if(index==0){
                    if(isAvilible(context,"com.autonavi.minimap")){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The new-task flag lets startActivity work even when the given context is
                        // not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        intent.setData(Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat="
                                +latitude+"&dlon="+longitude+ "&dname="+name+"&dev=0&t=0"));   //终点 ,
                        context.startActivity(intent);
                    }else{
                        Toast.makeText(context,"未安装高德地图",Toast.LENGTH_SHORT).show();
                    }

                }else if(index==1){
                    if(isAvilible(context,"com.baidu.BaiduMap")){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Both branches pass the same latitude and longitude, and this link labels
                        // them gcj02.
                        intent.setData(Uri.parse("baidumap://map/direction?coord_type=gcj02"+"&destination=name:"+name+"|latlng:"+latitude+","+longitude+"&mode=driving&src=andr.baidu.openAPIdemo"));
                        context.startActivity(intent);
                    }else{
                        Toast.makeText(context,"未安装百度地图",Toast.LENGTH_SHORT).show();
                    }

                }



                // Returns false for every index, including any outside 0 and 1, which do nothing.
                return false;
            }
        });

    }

    /**
     * Lists every installed package that the package manager returns, copies the names into a list
     * and checks that list for an exact match, so a null package list gives false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }
}
