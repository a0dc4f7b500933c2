/*
 * Serializable base carrying per-record bookkeeping: a validity flag, a sequence number and
 * whether more records follow. CodeInfo and Quote inherit these fields.
 */
package com.dranobex.boc.pojo.data;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;

import java.io.Serializable;

public class Base implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A new record is flagged AndroidGlobalParams.RECORD_VALID with hasNext true, and recordSeqNum
     * starts at 0.
     */
    private int recordFlag = AndroidGlobalParams.RECORD_VALID;//记录标志
    private int recordSeqNum;//记录序号
    private boolean hasNext = true;//是否有后续记录

    public int getRecordFlag() {
        return recordFlag;
    }
    public void setRecordFlag(int recordFlag) {
        this.recordFlag = recordFlag;
    }
    public int getRecordSeqNum() {
        return recordSeqNum;
    }
    public void setRecordSeqNum(int recordSeqNum) {
        this.recordSeqNum = recordSeqNum;
    }
    public boolean isHasNext() {
        return hasNext;
    }
    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
