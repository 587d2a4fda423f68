/*
 * Pairs an enterprise id with its display name. Both are Strings set through plain setters, null
 * until set, and nothing checks that they belong together.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 政企商户
 */
public class Enterprise {

    private String enterpriseId;
    private String enterpriseName;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
}
