/*
 * Serializable record for one coupon code: its id and code text, the creation, availability and
 * activation dates, the region, the activating user, a description, a used value and a number of
 * free days. It inherits the record flag, sequence number and hasNext from Base. Accessors copy
 * values in and out unchanged.
 */
package com.dranobex.boc.pojo.data;

public class CodeInfo extends Base {

    private static final long serialVersionUID = 8286966161870131533L;
    
    private int    id;
    private String couponCode;
    /**
     * Dates are kept as plain strings, and no format is parsed or checked here.
     */
    private String createDate;
    private String availDate;
    private String activationDate;
    private int    regionId;
    private int    activatedUserId;
    private String activationDescription;
    private int used;
    private int freeDays;
    
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getCouponCode() {
        return couponCode;
    }
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
    public String getCreateDate() {
        return createDate;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    public String getAvailDate() {
        return availDate;
    }
    public void setAvailDate(String availDate) {
        this.availDate = availDate;
    }
    /**
     * The accessors use the name reginId for the regionId field, so anything that finds properties
     * by accessor name sees the property as reginId.
     */
    public int getReginId() {
        return regionId;
    }
    public void setReginId(int reginId) {
        this.regionId = reginId;
    }
    public String getActivationDate() {
        return activationDate;
    }
    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }
    public int getActivatedUserId() {
        return activatedUserId;
    }
    public void setActivatedUserId(int activatedUserId) {
        this.activatedUserId = activatedUserId;
    }
    public String getActivationDescription() {
        return activationDescription;
    }
    public void setActivationDescription(String activationDescription) {
        this.activationDescription = activationDescription;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public int getFreeDays() {
        return freeDays;
    }

    public void setFreeDays(int freeDays) {
        this.freeDays = freeDays;
    }

    /**
     * Prints freeDays and used right after couponCode and before the dates, and labels regionId as
     * reginId. The inherited Base fields are not included.
     */
    @Override
    public String toString() {
        return "CodeInfo [id=" + id + ", couponCode=" + couponCode + ", freeDays=" + freeDays + ", used=" + used + ", createDate=" + createDate + ", availDate=" + availDate + ", reginId=" + regionId + ", activationDate=" + activationDate + ", activatedUserId=" + activatedUserId
                + ", activationDescription=" + activationDescription + "]";
    }
}
