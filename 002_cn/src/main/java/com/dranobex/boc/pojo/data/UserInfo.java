package com.dranobex.boc.pojo.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private long id;
    private String email;
    private String pass;
    private String nickname;
    private String displayName;
    private String channelId;
    private String registerDate;
    private int status;
    private String deviceCode;
    private String extraInfo;
    private Map<String, String> userMeta = new HashMap<String, String>();
    private boolean payExpired;

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    public String getPass() {
        return pass;
    }
    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDisplayName() {
        return displayName;
    }
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getChannelId() {
        return channelId;
    }
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getRegisterDate() {
        return registerDate;
    }
    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    public String getDeviceCode() {
        return deviceCode;
    }
    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Map<String, String> getUserMeta() {
        return userMeta;
    }
    public void setUserMeta(Map<String, String> userMeta) {
        this.userMeta = userMeta;
    }

    public boolean isPayExpired() {
        return payExpired;
    }
    public void setPayExpired(boolean payExpired) {
        this.payExpired = payExpired;
    }
}
