/*
 * Holds the same three-level tree of plain values as MyListBean, but in a separate set of types.
 * The top object keeps code, executeFlag and msg strings and a list of DataBean entries, each with
 * stand fields, a StandExtendCfgBean and a list of PuttingListBean entries that each carry an
 * ExtendCfgBean. Every method is a getter or setter of a single field, with no validation, no
 * derived values and no defaults beyond Java's own null, false and 0. The item level here has no
 * bindCarNum, while its ExtendCfgBean adds twenty-four fields to the sixteen in MyListBean's
 * version.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.util.List;

/**
 * No field links code, executeFlag or msg to data, so every combination is possible, including a
 * non-null msg alongside a null data list.
 */
public class MyTitleListBean {

    private String code;
    private String executeFlag;
    private String msg;
    /**
     * Stays null until setData is called; getData returns the very list passed to setData, not a
     * copy, so changes made through it are seen by every holder of this bean.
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
     * Field-for-field identical to MyListBean.DataBean but a distinct type, so neither can be
     * assigned or cast to the other; converting between the two trees means copying each field,
     * including the nested lists and config objects.
     */
    public static class DataBean {

        /**
         * standId here and standId on each PuttingListBean are separate fields with separate
         * setters; nothing keeps them equal.
         */
        private String standId;
        private String standCode;
        private String standName;
        private String standShowName;
        /**
         * Null on a fresh instance, so callers must check it before reading hasTitle or
         * hasSubTitle through it.
         */
        private StandExtendCfgBean standExtendCfg;
        /**
         * Order is whatever the setter received; entries are not sorted by their sort value here,
         * and duplicates or null elements are accepted as given.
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
         * Declares fifteen fields, the same as the item class under MyListBean apart from
         * bindCarNum, which this class lacks. The booleans showResult and actionSwitch and the int
         * sort read false or 0 when never set, indistinguishable from explicit values.
         */
        public static class PuttingListBean {

            private String itemId;
            private String title;
            private String puttingDesc;
            private String linkUrl;
            private boolean showResult;
            private String standId;
            private String imgUrl;
            private String resourceId;
            private String id;
            private String subTitle;
            private String puttingName;
            private String puttingType;
            /**
             * Null until setExtendCfg runs, so any access to link fields through getExtendCfg
             * needs a null check first.
             */
            private ExtendCfgBean extendCfg;
            /**
             * Stored as given, with no range check; it has no effect on the order of the list that
             * holds this entry.
             */
            private int sort;
            private boolean actionSwitch;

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
             * Forty fields in all: the first sixteen match MyListBean's ExtendCfgBean, and the
             * twenty-four from appChannel on exist only here. The class does nothing to keep them
             * consistent, so, for instance, linkType and the prefixed appLinkType, wxLinkType and
             * aliLinkType can hold any mix of values, including all null.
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
                 * Both lists are kept by reference; a null list from an unset field and an empty
                 * list set explicitly are different states for a reader.
                 */
                private List<String> standPutClients;
                private List<String> putClients;
                /**
                 * appChannel, wxChannel, aliChannel and useNew are primitive booleans, so an
                 * instance never given values reports all four as false rather than absent.
                 */
                private boolean appChannel;
                private boolean useNew;
                /**
                 * The Extra, Path, Id and OuterLink strings are stored with no format check, so
                 * whatever is set, including an empty string or null, is returned unchanged.
                 */
                private String aliMiniExtra;
                private boolean wxChannel;
                private String aliOuterLink;
                private String wxOuterLink;
                private String appMiniPath;
                private String wxMiniExtra;
                private String appMiniWxId;
                private boolean aliChannel;
                private String wxLinkType;
                private String aliMiniId;
                private String appOuterLink;
                private String aliMiniPath;
                private String wxMiniId;
                private String appMiniAliId;
                /**
                 * appOuterIos and appOuterAndroid are two independent fields, and no method in
                 * this class chooses between them.
                 */
                private String appOuterIos;
                private String appLinkType;
                private String aliLinkType;
                private String appOuterAndroid;
                private String appMiniExtra;
                /**
                 * versionTipNew and versionTipOld are independent strings; no method here picks
                 * one based on useNew or any other field.
                 */
                private String versionTipNew;
                private String wxMiniPath;
                private String versionTipOld;

                /**
                 * Accessors are declared in a different order from the fields above. Order carries
                 * no meaning, so when adding a field, find its getter and setter by name rather
                 * than by position.
                 */
                public String getVersionTipOld() {
                    return versionTipOld;
                }

                public void setVersionTipOld(String versionTipOld) {
                    this.versionTipOld = versionTipOld;
                }

                public String getAliMiniExtra() {
                    return aliMiniExtra;
                }

                public void setAliMiniExtra(String aliMiniExtra) {
                    this.aliMiniExtra = aliMiniExtra;
                }

                public boolean isWxChannel() {
                    return wxChannel;
                }

                public void setWxChannel(boolean wxChannel) {
                    this.wxChannel = wxChannel;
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

                public String getWxMiniExtra() {
                    return wxMiniExtra;
                }

                public void setWxMiniExtra(String wxMiniExtra) {
                    this.wxMiniExtra = wxMiniExtra;
                }

                public String getWxLinkType() {
                    return wxLinkType;
                }

                public void setWxLinkType(String wxLinkType) {
                    this.wxLinkType = wxLinkType;
                }

                public String getAppLinkType() {
                    return appLinkType;
                }

                public void setAppLinkType(String appLinkType) {
                    this.appLinkType = appLinkType;
                }

                public String getAppMiniExtra() {
                    return appMiniExtra;
                }

                public void setAppMiniExtra(String appMiniExtra) {
                    this.appMiniExtra = appMiniExtra;
                }

                public boolean isAliChannel() {
                    return aliChannel;
                }

                public void setAliChannel(boolean aliChannel) {
                    this.aliChannel = aliChannel;
                }

                public String getAppMiniPath() {
                    return appMiniPath;
                }

                public void setAppMiniPath(String appMiniPath) {
                    this.appMiniPath = appMiniPath;
                }

                public String getAliMiniPath() {
                    return aliMiniPath;
                }

                public void setAliMiniPath(String aliMiniPath) {
                    this.aliMiniPath = aliMiniPath;
                }

                public String getAppMiniWxId() {
                    return appMiniWxId;
                }

                public void setAppMiniWxId(String appMiniWxId) {
                    this.appMiniWxId = appMiniWxId;
                }

                public String getAliInnerLinkObj() {
                    return aliInnerLinkObj;
                }

                public void setAliInnerLinkObj(String aliInnerLinkObj) {
                    this.aliInnerLinkObj = aliInnerLinkObj;
                }

                public String getAliOuterLink() {
                    return aliOuterLink;
                }

                public void setAliOuterLink(String aliOuterLink) {
                    this.aliOuterLink = aliOuterLink;
                }

                public String getWxMiniPath() {
                    return wxMiniPath;
                }

                public void setWxMiniPath(String wxMiniPath) {
                    this.wxMiniPath = wxMiniPath;
                }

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

                public String getAppOuterLink() {
                    return appOuterLink;
                }

                public void setAppOuterLink(String appOuterLink) {
                    this.appOuterLink = appOuterLink;
                }

                public String getWxMiniId() {
                    return wxMiniId;
                }

                public void setWxMiniId(String wxMiniId) {
                    this.wxMiniId = wxMiniId;
                }

                public String getAliMiniId() {
                    return aliMiniId;
                }

                public void setAliMiniId(String aliMiniId) {
                    this.aliMiniId = aliMiniId;
                }

                public boolean isAppChannel() {
                    return appChannel;
                }

                public void setAppChannel(boolean appChannel) {
                    this.appChannel = appChannel;
                }

                public String getOuterPath() {
                    return outerPath;
                }

                public void setOuterPath(String outerPath) {
                    this.outerPath = outerPath;
                }

                public String getWxOuterLink() {
                    return wxOuterLink;
                }

                public void setWxOuterLink(String wxOuterLink) {
                    this.wxOuterLink = wxOuterLink;
                }

                public String getAppInnerLinkObj() {
                    return appInnerLinkObj;
                }

                public void setAppInnerLinkObj(String appInnerLinkObj) {
                    this.appInnerLinkObj = appInnerLinkObj;
                }

                public String getAliLinkType() {
                    return aliLinkType;
                }

                public void setAliLinkType(String aliLinkType) {
                    this.aliLinkType = aliLinkType;
                }

                public String getAppMiniAliId() {
                    return appMiniAliId;
                }

                public void setAppMiniAliId(String appMiniAliId) {
                    this.appMiniAliId = appMiniAliId;
                }

                /**
                 * Following JavaBeans naming, the is-prefixed getter exposes this as the property
                 * useNew; isAppChannel, isWxChannel, isAliChannel and isNeedLogin work the same
                 * way, so renaming any of them changes the property name seen by introspection.
                 */
                public boolean isUseNew() {
                    return useNew;
                }

                public void setUseNew(boolean useNew) {
                    this.useNew = useNew;
                }

                public String getAppOuterIos() {
                    return appOuterIos;
                }

                public void setAppOuterIos(String appOuterIos) {
                    this.appOuterIos = appOuterIos;
                }

                public String getAppOuterAndroid() {
                    return appOuterAndroid;
                }

                public void setAppOuterAndroid(String appOuterAndroid) {
                    this.appOuterAndroid = appOuterAndroid;
                }

                public String getOuterLink() {
                    return outerLink;
                }

                public void setOuterLink(String outerLink) {
                    this.outerLink = outerLink;
                }

                public String getVersionTipNew() {
                    return versionTipNew;
                }

                public void setVersionTipNew(String versionTipNew) {
                    this.versionTipNew = versionTipNew;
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

                /**
                 * Returns the stored reference itself, so a caller that edits the returned list
                 * edits this object's state directly.
                 */
                public List<String> getStandPutClients() {
                    return standPutClients;
                }

                public void setStandPutClients(List<String> standPutClients) {
                    this.standPutClients = standPutClients;
                }

                public List<String> getPutClients() {
                    return putClients;
                }

                /**
                 * Replaces the stored reference without copying; passing null clears the field,
                 * and later changes to the caller's list show through getPutClients.
                 */
                public void setPutClients(List<String> putClients) {
                    this.putClients = putClients;
                }
            }
        }

        /**
         * Same two booleans as MyListBean's StandExtendCfgBean but a separate type, so an instance
         * of one cannot be passed where the other is expected.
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

            /**
             * Writes the flag as given; on a fresh instance both flags read false until their
             * setters are called.
             */
            public void setHasTitle(boolean hasTitle) {
                this.hasTitle = hasTitle;
            }
        }
    }
}
