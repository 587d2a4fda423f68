/*
 * Declares an empty ContentBean nested inside, with an empty DataBean inside that; no level holds
 * any data.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

public class ClassesBean {

    public static class ContentBean {

        public static class DataBean {
        }
    }
}
