/*
 * Static helpers that share no state beyond the yyyy-MM-dd pattern; each works only from its
 * arguments and the system services it looks up. The date methods build a new SimpleDateFormat on
 * every call and parse leniently. getResponse turns any request failure into a BaseObjectBean, so
 * callers handle one response shape for both success and error.
 */
package com.lanlatro.epark.pub.jingzhou.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.utils.map.NavigationUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.HttpException;

/**
 * 通用工具
 */
public class Utils {

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public static boolean isConn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both end as null here, so
        // either case reports false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 打开网络设置 */
    public static void setNetwork(Context context) {
        Toast.makeText(context, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // The flag is needed because the context may not be an Activity, and starting an activity
        // from a non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(int dp) {
        // Uses the system display metrics rather than a Context; adding 0.5f rounds to the nearest
        // pixel, e.g. 3 dp at density 2.75 is 8.25 + 0.5 = 8.75, truncated to 8.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isTelNumber(String mobile) {
        // Needs exactly 11 digits, the first 1 and the second 3 to 9, so any 11-digit string
        // beginning 13 passes and one beginning 12 fails; null gives false.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    public static boolean containsEmoji(String source) {
        // Checks single UTF-16 chars: any surrogate half (every code point above U+FFFF) or any
        // OTHER_SYMBOL such as © counts, so non-emoji symbols also return true; an empty string
        // returns false and null throws.
        for (int i = 0; i < source.length(); i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }

    /** 今天，yyyy-MM-dd */
    public static String getTime() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date());
    }

    /** 指定日期的后一天，yyyy-MM-dd */
    public static String getDateAfter(String date) {
        Calendar calendar = Calendar.getInstance();
        // An unparseable date becomes today in getDate, so such input yields tomorrow;
        // Calendar.add rolls month and year, so December 31 gives January 1 of the next year.
        calendar.setTime(getDate(date));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(calendar.getTime());
    }

    public static Date getDate(String date) {
        try {
            // The parser is lenient and stops at the first unmatched character, so month 13 rolls
            // into January of the next year; null input throws NullPointerException, which is
            // caught and also yields the current time.
            return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /** yyyy-MM */
    public static String getYearMonth(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    public static String fileToBase64(String path) {
        File file = new File(path);
        // The buffer is sized from file.length(); a missing file gives length 0 and then
        // FileNotFoundException, an IOException, so the result is "".
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                // read may return fewer bytes than asked, so the loop keeps reading into the
                // remaining space until full or end of stream.
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
        } catch (IOException e) {
            return "";
        }
        // NO_WRAP keeps the output on one line with no newline characters inserted.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static void openNavigation(Context context, double latitude, double longitude, String name) {
        // The arguments are reordered here: name goes first, then latitude and longitude.
        NavigationUtil.openNavigation(context, name, latitude, longitude);
    }

    /** 把请求异常转成统一的返回体 */
    public static BaseObjectBean getResponse(Throwable e) {
        // Only an HttpException whose response carries an error body is parsed as the server's own
        // JSON; any failure while reading or parsing falls through to the generic body below.
        if (e instanceof HttpException && ((HttpException) e).response() != null
                && ((HttpException) e).response().errorBody() != null) {
            try {
                return GsonUtils.parseJSON(((HttpException) e).response().errorBody().string(), BaseObjectBean.class);
            } catch (Exception ignored) {
            }
        }
        // The fallback is built as {"content":{"code":400,"msg":...}} and parsed through the same
        // GsonUtils call, so it has the same nesting as a server response.
        JSONObject content = new JSONObject();
        content.put("code", 400);
        content.put("msg", "网络错误，请稍后重试");
        JSONObject body = new JSONObject();
        body.put("content", content);
        return GsonUtils.parseJSON(body.toJSONString(), BaseObjectBean.class);
    }
}
