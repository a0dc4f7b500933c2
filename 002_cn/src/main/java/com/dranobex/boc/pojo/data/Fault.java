/*
 * Checked exception carrying a numeric error code and the error message in both Chinese and
 * English, each set after construction.
 */
package com.dranobex.boc.pojo.data;

public class Fault extends Exception {

    private static final long serialVersionUID = -5001813508902484238L;

    /**
     * The defaults are code 0 and empty messages. toString prints these three fields, not the
     * message inherited from Exception.
     */
    private int errCode = 0;
    private String errMsgCN = ""; // error message Chinese
    private String errMsgEN = ""; // error message English

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsgCN() {
        return errMsgCN;
    }

    public void setErrMsgCN(String errMsgCN) {
        this.errMsgCN = errMsgCN;
    }

    public String getErrMsgEN() {
        return errMsgEN;
    }

    public void setErrMsgEN(String errMsgEN) {
        this.errMsgEN = errMsgEN;
    }

    @Override
    public String toString() {
        return "Fault [errCode=" + errCode + ", errMsgCN=" + errMsgCN + ", errMsgEN=" + errMsgEN + "] ";
    }
}
