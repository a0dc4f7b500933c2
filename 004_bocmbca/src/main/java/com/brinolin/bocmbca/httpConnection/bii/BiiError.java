package com.brinolin.bocmbca.httpConnection.bii;

import java.io.Serializable;

/**
 * 错误信息 of a response body whose status is not "01".
 */
public class BiiError implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
