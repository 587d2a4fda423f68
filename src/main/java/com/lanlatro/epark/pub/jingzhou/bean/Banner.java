/*
 * Maps the banner response: a list of data entries, each holding a list of placements with an
 * image URL and an extend config carrying an outer link. Lists and nested objects are null when
 * absent from the body, so readers check each level.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.util.List;

/**
 * 首页轮播图（getappMenuChart home-banner）
 */
public class Banner {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PuttingListBean> puttingList;

        public List<PuttingListBean> getPuttingList() {
            return puttingList;
        }

        public void setPuttingList(List<PuttingListBean> puttingList) {
            this.puttingList = puttingList;
        }

        /**
         * One banner image. extendCfg is null when the placement carries no link settings.
         */
        public static class PuttingListBean {
            private String imgUrl;
            private ExtendCfgBean extendCfg;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public ExtendCfgBean getExtendCfg() {
                return extendCfg;
            }

            public void setExtendCfg(ExtendCfgBean extendCfg) {
                this.extendCfg = extendCfg;
            }

            public static class ExtendCfgBean {
                /**
                 * Link for the banner; nothing here checks its format.
                 */
                private String outerLink;

                public String getOuterLink() {
                    return outerLink;
                }

                public void setOuterLink(String outerLink) {
                    this.outerLink = outerLink;
                }
            }
        }
    }
}
