package com.brinolin.bocmbca.httpConnection.bii;

import java.io.Serializable;

/**
 * 响应体: status "01" is success; result stays an Object, so fastjson gives JSONObject or JSONArray.
 */
public class BiiResponseBody implements Serializable {
	private static final long serialVersionUID = 1L;
	private String method;
	private String status;
	private Object result;
	private BiiError error;

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public BiiError getError() {
		return error;
	}

	public void setError(BiiError error) {
		this.error = error;
	}
}
