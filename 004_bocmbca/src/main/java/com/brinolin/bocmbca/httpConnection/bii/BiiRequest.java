/*
 * Serializable holder for an outgoing message: a header plus a list of request bodies, both stored
 * and returned as given by plain accessors with no checks.
 */
package com.brinolin.bocmbca.httpConnection.bii;

import java.io.Serializable;
import java.util.List;

public class BiiRequest implements Serializable 
{
	private static final long serialVersionUID = -562005098855409537L;
	BiiHeader		header;
	List<BiiRequestBody>	request;

	public BiiHeader getHeader() 
	{
		return header;
	}

	public void setHeader(BiiHeader header) 
	{
		this.header = header;
	}

	public List<BiiRequestBody> getRequest() 
	{
		return request;
	}

	public void setRequest(List<BiiRequestBody> request) 
	{
		this.request = request;
	}
}
