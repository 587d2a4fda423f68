/*
 * Holds a list of news entries, each with a title, thumbnail, update time and URL. The list is
 * stored by reference and is null until set, so check it before iterating.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.util.List;

/**
 * 资讯
 */
public class Info {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String thumbnail;
        /**
         * A long with no unit stated here, so its scale must be known before turning it into a
         * date; an unset value reads as 0.
         */
        private long updateTime;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
