/*
 * Callbacks for HTTP results and error codes, each split into pre and after stages returning a
 * boolean.
 */
package com.brinolin.bocmbca.httpConnection;

public interface HttpObserver {
	 public boolean httpRequestCallBackPre(Object resultObj); 
	 public boolean httpRequestCallBackAfter(Object resultObj);
	 public boolean httpCodeErrorCallBackPre(String errorCode);
	 public boolean httpCodeErrorCallBackAfter(String errorCode);
	 public void commonHttpErrorCallBack(String forWhat);
}
