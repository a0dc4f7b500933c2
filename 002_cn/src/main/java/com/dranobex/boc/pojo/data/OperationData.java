/*
 * Mutable record of one operation's details: column, post and author ids, an integer operation
 * type, a begin and an end position, five spare long slots, five spare string slots, and
 * order-payment fields for action type, application id, order code and product code. AccessInfo
 * holds one of these in its operationData field. Strings default to empty and numbers to 0, so a
 * field reads as null only if a setter stores null. toString flattens all of the instance fields
 * into a single line separated by " | ".
 */
package com.dranobex.boc.pojo.data;

public class OperationData {
    /**
     * The ids default to 0 and are stored without validation, so a default 0 cannot be told apart
     * from an explicit 0.
     */
    private long   columnId;
    private long   postId;
    private long   authorId;
    private int    type; //操作类型
    /**
     * begin and end are stored as given; nothing here checks that begin <= end or that either
     * value is non-negative.
     */
    private long   begin; //某操作(如媒体文件下载)的起始位置
    private long   end; //某操作(如媒体文件下载)的结束位置
    /**
     * The rsvdLong and rsvdStr slots have no fixed meaning here; whatever a caller puts in them is
     * carried and printed as is.
     */
    private long   rsvdLong1;
    private long   rsvdLong2;
    private long   rsvdLong3;
    private long   rsvdLong4;
    private long   rsvdLong5;
    private String rsvdStr1 = "";
    private String rsvdStr2 = "";
    private String rsvdStr3 = "";
    private String rsvdStr4 = "";
    private String rsvdStr5 = "";
    private String actionType = ""; //订单支付结果通知操作类型
    private String applicationId = "";
    private String orderCode = ""; //订单编号
    private String prodCode = ""; //产品id
    public long getColumnId() {
        return columnId;
    }
    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }
    public long getPostId() {
        return postId;
    }
    public void setPostId(long postId) {
        this.postId = postId;
    }
    public long getAuthorId() {
        return authorId;
    }
    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public long getBegin() {
        return begin;
    }
    public void setBegin(long begin) {
        this.begin = begin;
    }
    public long getEnd() {
        return end;
    }
    public void setEnd(long end) {
        this.end = end;
    }
    public long getRsvdLong1() {
        return rsvdLong1;
    }
    public void setRsvdLong1(long rsvdLong1) {
        this.rsvdLong1 = rsvdLong1;
    }
    public long getRsvdLong2() {
        return rsvdLong2;
    }
    public void setRsvdLong2(long rsvdLong2) {
        this.rsvdLong2 = rsvdLong2;
    }
    public long getRsvdLong3() {
        return rsvdLong3;
    }
    public void setRsvdLong3(long rsvdLong3) {
        this.rsvdLong3 = rsvdLong3;
    }
    public long getRsvdLong4() {
        return rsvdLong4;
    }
    public void setRsvdLong4(long rsvdLong4) {
        this.rsvdLong4 = rsvdLong4;
    }
    public long getRsvdLong5() {
        return rsvdLong5;
    }
    public void setRsvdLong5(long rsvdLong5) {
        this.rsvdLong5 = rsvdLong5;
    }
    public String getRsvdStr1() {
        return rsvdStr1;
    }
    public void setRsvdStr1(String rsvdStr1) {
        this.rsvdStr1 = rsvdStr1;
    }
    public String getRsvdStr2() {
        return rsvdStr2;
    }
    public void setRsvdStr2(String rsvdStr2) {
        this.rsvdStr2 = rsvdStr2;
    }
    public String getRsvdStr3() {
        return rsvdStr3;
    }
    public void setRsvdStr3(String rsvdStr3) {
        this.rsvdStr3 = rsvdStr3;
    }
    public String getRsvdStr4() {
        return rsvdStr4;
    }
    public void setRsvdStr4(String rsvdStr4) {
        this.rsvdStr4 = rsvdStr4;
    }
    public String getRsvdStr5() {
        return rsvdStr5;
    }
    public void setRsvdStr5(String rsvdStr5) {
        this.rsvdStr5 = rsvdStr5;
    }
    
    public String getActionType() {
        return actionType;
    }
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
    public String getApplicationId() {
        return applicationId;
    }
    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }
    public String getOrderCode() {
        return orderCode;
    }
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
    public String getProdCode() {
        return prodCode;
    }
    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }
    
    /**
     * The output order differs from the field order, because the four order-payment fields come
     * before the reserved slots. For example, with only postId 7 and type 2 set, the result begins
     * "columnId=0 | postId=7 | authorId=0 | type=2 | begin=0 | end=0 | actionType= |
     * applicationId= ...", and each empty string prints nothing after "=".
     */
    @Override
    public String toString(){
        return "columnId="+columnId
                +" | postId="+postId
                +" | authorId="+authorId
                +" | type="+type
                +" | begin="+begin
                +" | end="+end
                +" | actionType="+actionType
                +" | applicationId="+applicationId
                +" | orderCode="+orderCode
                +" | prodCode="+prodCode
                +" | rsvdLong1="+rsvdLong1
                +" | rsvdLong2="+rsvdLong2
                +" | rsvdLong3="+rsvdLong3
                +" | rsvdLong4="+rsvdLong4
                +" | rsvdLong5="+rsvdLong5
                +" | rsvdStr1="+rsvdStr1
                +" | rsvdStr2="+rsvdStr2
                +" | rsvdStr3="+rsvdStr3
                +" | rsvdStr4="+rsvdStr4
                +" | rsvdStr5="+rsvdStr5;
    }
    
    

}
