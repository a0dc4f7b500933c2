package com.dranobex.boc.pojo.data;

import java.io.Serializable;

/**
 * 推送消息
 */
public class PushMessage implements Serializable {

    private static final long serialVersionUID = 1L;
    private long id;
    private String msgTitle;
    private String msgContent;
    private String msgActionType;
    private String msgActionExtra;
    private String pushType;
    private String targetDeviceVersion;
    private String targetSoftVersion;
    private String targetUserType;
    private String targetUserId;
    private String targetUserEmail;
    private String plannedSendDateTime;
    private String status;
    private String statusLastUpdate;

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    public String getMsgTitle() {
        return msgTitle;
    }
    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }
    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgActionType() {
        return msgActionType;
    }
    public void setMsgActionType(String msgActionType) {
        this.msgActionType = msgActionType;
    }

    public String getMsgActionExtra() {
        return msgActionExtra;
    }
    public void setMsgActionExtra(String msgActionExtra) {
        this.msgActionExtra = msgActionExtra;
    }

    public String getPushType() {
        return pushType;
    }
    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getTargetDeviceVersion() {
        return targetDeviceVersion;
    }
    public void setTargetDeviceVersion(String targetDeviceVersion) {
        this.targetDeviceVersion = targetDeviceVersion;
    }

    public String getTargetSoftVersion() {
        return targetSoftVersion;
    }
    public void setTargetSoftVersion(String targetSoftVersion) {
        this.targetSoftVersion = targetSoftVersion;
    }

    public String getTargetUserType() {
        return targetUserType;
    }
    public void setTargetUserType(String targetUserType) {
        this.targetUserType = targetUserType;
    }

    public String getTargetUserId() {
        return targetUserId;
    }
    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTargetUserEmail() {
        return targetUserEmail;
    }
    public void setTargetUserEmail(String targetUserEmail) {
        this.targetUserEmail = targetUserEmail;
    }

    public String getPlannedSendDateTime() {
        return plannedSendDateTime;
    }
    public void setPlannedSendDateTime(String plannedSendDateTime) {
        this.plannedSendDateTime = plannedSendDateTime;
    }

    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusLastUpdate() {
        return statusLastUpdate;
    }
    public void setStatusLastUpdate(String statusLastUpdate) {
        this.statusLastUpdate = statusLastUpdate;
    }
}
