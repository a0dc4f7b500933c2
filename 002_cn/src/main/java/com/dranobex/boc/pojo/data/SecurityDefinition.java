/*
 * Plain holder for one security's definition: a sequence number, a numeric id, and strings for the
 * symbol, name, full name, type and letter symbol. It is not Serializable and has no toString of
 * its own.
 */
package com.dranobex.boc.pojo.data;

public class SecurityDefinition {
    private long secSeq;
    private long secId;
    /**
     * These strings have no initializer, so unlike the string fields of Quote or Chart they read
     * as null until set.
     */
    private String secSymbol;//证券符号
    private String secName;//证券名称
    private String secLongName;//证券全称
    private String secType;//证券类型
    private String secAltSymbol;//证券字母符号
    
    public long getSecId() {
        return secId;
    }
    public void setSecId(long secId) {
        this.secId = secId;
    }
    public String getSecSymbol() {
        return secSymbol;
    }
    public void setSecSymbol(String secSymbol) {
        this.secSymbol = secSymbol;
    }
    public String getSecName() {
        return secName;
    }
    public void setSecName(String secName) {
        this.secName = secName;
    }
    public String getSecLongName() {
        return secLongName;
    }
    public void setSecLongName(String secLongName) {
        this.secLongName = secLongName;
    }
    public String getSecType() {
        return secType;
    }
    public void setSecType(String secType) {
        this.secType = secType;
    }
    public String getSecAltSymbol() {
        return secAltSymbol;
    }
    public void setSecAltSymbol(String secAltSymbol) {
        this.secAltSymbol = secAltSymbol;
    }
    public long getSecSeq() {
        return secSeq;
    }
    public void setSecSeq(long secSeq) {
        this.secSeq = secSeq;
    }
    

}
