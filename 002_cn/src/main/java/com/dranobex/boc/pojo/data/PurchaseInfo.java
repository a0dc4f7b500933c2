package com.dranobex.boc.pojo.data;

import java.io.Serializable;

/**
 * 购买信息
 */
public class PurchaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private long id;
    private String orderCode;
    private long userId;
    private String payChannel;
    private String prodCode;
    private int prodQuantity;
    private String payAction;
    private int status;
    private String receipt;
    private String extraInfo;
    private String logDateTime;

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public long getUserId() {
        return userId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPayChannel() {
        return payChannel;
    }
    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getProdCode() {
        return prodCode;
    }
    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public int getProdQuantity() {
        return prodQuantity;
    }
    public void setProdQuantity(int prodQuantity) {
        this.prodQuantity = prodQuantity;
    }

    public String getPayAction() {
        return payAction;
    }
    public void setPayAction(String payAction) {
        this.payAction = payAction;
    }

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    public String getReceipt() {
        return receipt;
    }
    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getLogDateTime() {
        return logDateTime;
    }
    public void setLogDateTime(String logDateTime) {
        this.logDateTime = logDateTime;
    }
}
