package com.dranobex.boc.pojo.data;

import java.io.Serializable;

/**
 * 客户端信息
 */
public class Client implements Serializable {

    private static final long serialVersionUID = 1L;
    private String deviceCode;
    private String productId;
    private String platform;
    private String os;
    private String model;
    private String resolution;
    private String channelId;
    private String userId;
    private String email;
    private String version;
    private int status;
    private String descr;
    private long id;
    private String softVersion;
    private String rsvd1;
    private String rsvd2;
    private String rsvd3;
    private String rsvd4;
    private String rsvd5;
    private String passwd;

    public String getDeviceCode() {
        return deviceCode;
    }
    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getProductId() {
        return productId;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPlatform() {
        return platform;
    }
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOs() {
        return os;
    }
    public void setOs(String os) {
        this.os = os;
    }

    public String getModel() {
        return model;
    }
    public void setModel(String model) {
        this.model = model;
    }

    public String getResolution() {
        return resolution;
    }
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getChannelId() {
        return channelId;
    }
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescr() {
        return descr;
    }
    public void setDescr(String descr) {
        this.descr = descr;
    }

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    public String getSoftVersion() {
        return softVersion;
    }
    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public String getRsvd1() {
        return rsvd1;
    }
    public void setRsvd1(String rsvd1) {
        this.rsvd1 = rsvd1;
    }

    public String getRsvd2() {
        return rsvd2;
    }
    public void setRsvd2(String rsvd2) {
        this.rsvd2 = rsvd2;
    }

    public String getRsvd3() {
        return rsvd3;
    }
    public void setRsvd3(String rsvd3) {
        this.rsvd3 = rsvd3;
    }

    public String getRsvd4() {
        return rsvd4;
    }
    public void setRsvd4(String rsvd4) {
        this.rsvd4 = rsvd4;
    }

    public String getRsvd5() {
        return rsvd5;
    }
    public void setRsvd5(String rsvd5) {
        this.rsvd5 = rsvd5;
    }

    public String getPasswd() {
        return passwd;
    }
    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
