/*
 * Mutable holder describing one access: an integer access type, the id of the object accessed, the
 * client, the operation details and two free-text strings. Getters and setters read and write the
 * fields directly, with no checks.
 */
package com.dranobex.boc.pojo.data;

public class AccessInfo {
    private int accessType;//访问类型
    private long accessObjId;
    /**
     * client and operationData start as null, so readers must handle a holder whose setters were
     * never called; the two strings start empty instead.
     */
    private Client client = null;
    private OperationData operationData = null;
    private String operationDescr = "";
    private String accessExtraInfo = "";
    public Client getClient() {
        return client;
    }
    public void setClient(Client client) {
        this.client = client;
    }
    public int getAccessType() {
        return accessType;
    }
    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }
    public long getAccessObjId() {
        return accessObjId;
    }
    public void setAccessObjId(long accessObjId) {
        this.accessObjId = accessObjId;
    }
    public String getAccessExtraInfo() {
        return accessExtraInfo;
    }
    public void setAccessExtraInfo(String accessExtraInfo) {
        this.accessExtraInfo = accessExtraInfo;
    }
    public OperationData getOperationData() {
        return operationData;
    }
    public void setOperationData(OperationData operationData) {
        this.operationData = operationData;
    }
    public String getOperationDescr() {
        return operationDescr;
    }
    public void setOperationDescr(String operationDescr) {
        this.operationDescr = operationDescr;
    }
    
}
