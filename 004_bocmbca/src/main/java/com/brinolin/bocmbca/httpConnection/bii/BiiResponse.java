/*
 * Serializable holder for an incoming message in the same shape as the request: a header plus a
 * list of response bodies, stored and returned as given by plain accessors.
 */
package com.brinolin.bocmbca.httpConnection.bii;

import java.io.Serializable;
import java.util.List;

public class BiiResponse implements Serializable 
{
	private static final long serialVersionUID = 7428303966981941862L;
	BiiHeader			header;
	List<BiiResponseBody>	response;

	public BiiHeader getHeader() 
	{
		return header;
	}

	public void setHeader(BiiHeader header) 
	{
		this.header = header;
	}

	public List<BiiResponseBody> getResponse() 
	{
		return response;
	}

	public void setResponse(List<BiiResponseBody> response) 
	{
		this.response = response;
	}
}
