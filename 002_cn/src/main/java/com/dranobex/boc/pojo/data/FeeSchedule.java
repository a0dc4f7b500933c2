package com.dranobex.boc.pojo.data;

import java.io.Serializable;

/**
 * 收费标准
 */
public class FeeSchedule implements Serializable {

    private static final long serialVersionUID = 1L;
    private int feeId;
    private String feeCode;
    private String feeName;
    private String feeDesc;
    private float feeRate;
    private String feeUnit;
    private String feeFor;
    private String feeBelongsProd;

    public int getFeeId() {
        return feeId;
    }
    public void setFeeId(int feeId) {
        this.feeId = feeId;
    }

    public String getFeeCode() {
        return feeCode;
    }
    public void setFeeCode(String feeCode) {
        this.feeCode = feeCode;
    }

    public String getFeeName() {
        return feeName;
    }
    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public String getFeeDesc() {
        return feeDesc;
    }
    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
    }

    public float getFeeRate() {
        return feeRate;
    }
    public void setFeeRate(float feeRate) {
        this.feeRate = feeRate;
    }

    public String getFeeUnit() {
        return feeUnit;
    }
    public void setFeeUnit(String feeUnit) {
        this.feeUnit = feeUnit;
    }

    public String getFeeFor() {
        return feeFor;
    }
    public void setFeeFor(String feeFor) {
        this.feeFor = feeFor;
    }

    public String getFeeBelongsProd() {
        return feeBelongsProd;
    }
    public void setFeeBelongsProd(String feeBelongsProd) {
        this.feeBelongsProd = feeBelongsProd;
    }
}
