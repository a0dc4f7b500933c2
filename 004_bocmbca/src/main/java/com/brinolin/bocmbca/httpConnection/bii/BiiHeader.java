package com.brinolin.bocmbca.httpConnection.bii;

import java.io.Serializable;

/**
 * 请求/响应头; the requests send it empty.
 */
public class BiiHeader implements Serializable {
	private static final long serialVersionUID = 1L;
}
