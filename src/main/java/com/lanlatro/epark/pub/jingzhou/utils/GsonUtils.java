/*
 * Parses JSON strings with one shared Gson instance, either into a class or into a reflective Type
 * for generic results.
 */
package com.lanlatro.epark.pub.jingzhou.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json 解析工具
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T parseJSON(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Pass a TypeToken's type to keep generic element types, for example a list of beans; the
     * Class overload below cannot express that.
     */
    public static <T> T parseJSONArray(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T parseJSONArray(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
