/*
 * Holds a three-level tree of plain values with no behaviour of its own. The top object keeps
 * code, executeFlag and msg strings plus a list of DataBean entries. Each DataBean keeps stand
 * fields, one StandExtendCfgBean and a list of PuttingListBean entries, and each of those keeps
 * item fields and one ExtendCfgBean. Every method is a getter or setter that reads or writes
 * exactly one field, so nothing is validated, defaulted, derived or copied on the way in or out.
 * No constructors are declared, so each class, including the static nested ones, gets an implicit
 * public no-argument constructor and starts with null references, false booleans and zero ints
 * until a setter runs.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.util.List;

/**
 * Nothing here ties code, executeFlag or msg to data: any combination, including all four null,
 * can be stored, so readers have to null-check data before iterating it.
 */
public class MyListBean {

    private String code;
    private String executeFlag;
    private String msg;
    /**
     * Stays null until setData is called; getData then returns the same list object that was
     * passed in, not a copy, so adding or removing elements through the returned list changes this
     * bean's contents too.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExecuteFlag() {
        return executeFlag;
    }

    public void setExecuteFlag(String executeFlag) {
        this.executeFlag = executeFlag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it is created as new MyListBean.DataBean() without an enclosing
     * MyListBean instance. It is a different type from MyTitleListBean.DataBean despite the
     * identical simple name and fields, so moving data between the two needs a field-by-field
     * copy.
     */
    public static class DataBean {

        /**
         * standId is also declared on PuttingListBean and the two are set independently; no code
         * here keeps an entry's standId equal to that of the DataBean whose list holds it.
         */
        private String standId;
        private String standCode;
        private String standName;
        private String standShowName;
        /**
         * Null until setStandExtendCfg runs, so isHasTitle or isHasSubTitle must not be called on
         * the returned value without a null check first.
         */
        private StandExtendCfgBean standExtendCfg;
        /**
         * Kept in whatever order the setter received it; the int sort field of each entry is
         * stored but never used here to reorder this list.
         */
        private List<PuttingListBean> puttingList;

        public String getStandCode() {
            return standCode;
        }

        public void setStandCode(String standCode) {
            this.standCode = standCode;
        }



        public StandExtendCfgBean getStandExtendCfg() {
            return standExtendCfg;
        }

        public void setStandExtendCfg(StandExtendCfgBean standExtendCfg) {
            this.standExtendCfg = standExtendCfg;
        }

        public String getStandId() {
            return standId;
        }

        public void setStandId(String standId) {
            this.standId = standId;
        }

        public String getStandName() {
            return standName;
        }

        public void setStandName(String standName) {
            this.standName = standName;
        }

        public String getStandShowName() {
            return standShowName;
        }

        public void setStandShowName(String standShowName) {
            this.standShowName = standShowName;
        }

        public List<PuttingListBean> getPuttingList() {
            return puttingList;
        }

        public void setPuttingList(List<PuttingListBean> puttingList) {
            this.puttingList = puttingList;
        }

        /**
         * Its full name is MyListBean.DataBean.PuttingListBean; each instance carries its own
         * standId and an ExtendCfgBean reference that stays null until setExtendCfg is called.
         */
        public static class PuttingListBean {

            private String itemId;
            private String title;
            private String puttingDesc;
            private String linkUrl;
            /**
             * The primitive booleans and ints in this class cannot be null, so an instance whose
             * setters never ran reports false and 0, which a reader cannot tell apart from values
             * that were set explicitly.
             */
            private boolean showResult;
            private String standId;
            private String imgUrl;
            private String resourceId;
            private String id;
            private String subTitle;
            private String puttingName;
            private String puttingType;
            private ExtendCfgBean extendCfg;
            private int sort;
            private boolean actionSwitch;
            /**
             * Present only in this class; the PuttingListBean under MyTitleListBean has no
             * bindCarNum, so code that handles both shapes cannot rely on it.
             */
            private int bindCarNum;

            public int getBindCarNum() {
                return bindCarNum;
            }

            public void setBindCarNum(int bindCarNum) {
                this.bindCarNum = bindCarNum;
            }

            /**
             * Under JavaBeans naming a boolean property uses an is-prefixed getter, so
             * introspection sees this property as actionSwitch; renaming the getter or setter
             * changes that property name. The same applies to isShowResult.
             */
            public boolean isActionSwitch() {
                return actionSwitch;
            }

            public void setActionSwitch(boolean actionSwitch) {
                this.actionSwitch = actionSwitch;
            }

            public ExtendCfgBean getExtendCfg() {
                return extendCfg;
            }

            public void setExtendCfg(ExtendCfgBean extendCfg) {
                this.extendCfg = extendCfg;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getPuttingDesc() {
                return puttingDesc;
            }

            public void setPuttingDesc(String puttingDesc) {
                this.puttingDesc = puttingDesc;
            }

            public String getPuttingName() {
                return puttingName;
            }

            public void setPuttingName(String puttingName) {
                this.puttingName = puttingName;
            }

            public String getPuttingType() {
                return puttingType;
            }

            public void setPuttingType(String puttingType) {
                this.puttingType = puttingType;
            }

            public String getResourceId() {
                return resourceId;
            }

            public void setResourceId(String resourceId) {
                this.resourceId = resourceId;
            }

            public boolean isShowResult() {
                return showResult;
            }

            public void setShowResult(boolean showResult) {
                this.showResult = showResult;
            }

            /**
             * Stored exactly as given: negative values, duplicates across entries and the 0 left
             * by an unset field are all accepted.
             */
            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getStandId() {
                return standId;
            }

            public void setStandId(String standId) {
                this.standId = standId;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Holds sixteen fields: thirteen strings, two string lists and the needLogin boolean.
             * No code relates one field to another; for example, linkType is never checked against
             * which of the other link strings are filled in.
             */
            public static class ExtendCfgBean {

                private boolean needLogin;
                private String aliInnerLinkObj;
                private String miniWxLink;
                private String linkTip;
                private String appLink;
                private String wxInnerLinkObj;
                private String aliInnerLink;
                private String outerLink;
                private String linkType;
                private String outerPath;
                private String appInnerLink;
                private String appInnerLinkObj;
                private String wxInnerLink;
                private String miniApLink;
                /**
                 * Both lists are stored by reference and stay null when unset, so an empty list
                 * and a missing one are different states that a reader has to handle separately.
                 */
                private List<String> standPutClients;
                private List<String> putClients;

                public String getWxInnerLinkObj() {
                    return wxInnerLinkObj;
                }

                public void setWxInnerLinkObj(String wxInnerLinkObj) {
                    this.wxInnerLinkObj = wxInnerLinkObj;
                }

                public boolean isNeedLogin() {
                    return needLogin;
                }

                public void setNeedLogin(boolean needLogin) {
                    this.needLogin = needLogin;
                }

                public String getMiniWxLink() {
                    return miniWxLink;
                }

                public void setMiniWxLink(String miniWxLink) {
                    this.miniWxLink = miniWxLink;
                }

                public String getLinkTip() {
                    return linkTip;
                }

                public void setLinkTip(String linkTip) {
                    this.linkTip = linkTip;
                }

                public String getOuterPath() {
                    return outerPath;
                }

                public void setOuterPath(String outerPath) {
                    this.outerPath = outerPath;
                }

                public String getAppInnerLinkObj() {
                    return appInnerLinkObj;
                }

                public void setAppInnerLinkObj(String appInnerLinkObj) {
                    this.appInnerLinkObj = appInnerLinkObj;
                }

                public String getAppLink() {
                    return appLink;
                }

                public void setAppLink(String appLink) {
                    this.appLink = appLink;
                }

                public String getAliInnerLink() {
                    return aliInnerLink;
                }

                public void setAliInnerLink(String aliInnerLink) {
                    this.aliInnerLink = aliInnerLink;
                }

                public String getOuterLink() {
                    return outerLink;
                }

                public void setOuterLink(String outerLink) {
                    this.outerLink = outerLink;
                }

                public String getLinkType() {
                    return linkType;
                }

                public void setLinkType(String linkType) {
                    this.linkType = linkType;
                }

                public String getAppInnerLink() {
                    return appInnerLink;
                }

                public void setAppInnerLink(String appInnerLink) {
                    this.appInnerLink = appInnerLink;
                }

                public String getAliInnerLinkObj() {
                    return aliInnerLinkObj;
                }

                public void setAliInnerLinkObj(String aliInnerLinkObj) {
                    this.aliInnerLinkObj = aliInnerLinkObj;
                }

                public String getWxInnerLink() {
                    return wxInnerLink;
                }

                public void setWxInnerLink(String wxInnerLink) {
                    this.wxInnerLink = wxInnerLink;
                }

                public String getMiniApLink() {
                    return miniApLink;
                }

                public void setMiniApLink(String miniApLink) {
                    this.miniApLink = miniApLink;
                }

                public List<String> getStandPutClients() {
                    return standPutClients;
                }

                public void setStandPutClients(List<String> standPutClients) {
                    this.standPutClients = standPutClients;
                }

                public List<String> getPutClients() {
                    return putClients;
                }

                public void setPutClients(List<String> putClients) {
                    this.putClients = putClients;
                }
            }
        }

        /**
         * Holds only two booleans, both false on a fresh instance; the getters isHasTitle and
         * isHasSubTitle expose them as the JavaBeans properties hasTitle and hasSubTitle.
         */
        public static class StandExtendCfgBean{
            private boolean hasSubTitle;
            private boolean hasTitle;

            public boolean isHasSubTitle() {
                return hasSubTitle;
            }

            public void setHasSubTitle(boolean hasSubTitle) {
                this.hasSubTitle = hasSubTitle;
            }

            public boolean isHasTitle() {
                return hasTitle;
            }

            public void setHasTitle(boolean hasTitle) {
                this.hasTitle = hasTitle;
            }
        }
    }
}
