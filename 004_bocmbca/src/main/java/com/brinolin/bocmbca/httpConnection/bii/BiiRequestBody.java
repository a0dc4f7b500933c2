package com.brinolin.bocmbca.httpConnection.bii;

import java.io.Serializable;

/**
 * 请求体: method name, its params (a map or null) and the conversation id.
 */
public class BiiRequestBody implements Serializable {
	private static final long serialVersionUID = 1L;
	private String conversationId;
	private String method;
	private Object params;

	public String getConversationId() {
		return conversationId;
	}

	public void setConversationId(String conversationId) {
		this.conversationId = conversationId;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public Object getParams() {
		return params;
	}

	public void setParams(Object params) {
		this.params = params;
	}
}
