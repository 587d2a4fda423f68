/*
 * Holds the three summary totals as strings plus the list of detail entries behind them; each
 * entry is a Value with a type name, a detail name, a creation time and an amount, all kept as
 * strings.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.util.List;

/**
 * 钱包明细（按月，金额单位：元）
 */
public class WalletRecord {

    private String consume;// 消费合计
    private String recharge;// 充值合计
    private String walletRefund;// 钱包退款合计
    /**
     * Null until set; setValue keeps the caller's list and getValue returns that same list, so
     * changes through either are shared.
     */
    private List<Value> value;

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public String getWalletRefund() {
        return walletRefund;
    }

    public void setWalletRefund(String walletRefund) {
        this.walletRefund = walletRefund;
    }

    public List<Value> getValue() {
        return value;
    }

    public void setValue(List<Value> value) {
        this.value = value;
    }

    /**
     * Static so entries can be built without a WalletRecord; its amount string is not parsed, so
     * no sign or format is enforced.
     */
    public static class Value {
        private String useTypeName;
        private String useTypeDetailName;
        private String createTime;
        private String amount;

        public String getUseTypeName() {
            return useTypeName;
        }

        public void setUseTypeName(String useTypeName) {
            this.useTypeName = useTypeName;
        }

        public String getUseTypeDetailName() {
            return useTypeDetailName;
        }

        public void setUseTypeDetailName(String useTypeDetailName) {
            this.useTypeDetailName = useTypeDetailName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
