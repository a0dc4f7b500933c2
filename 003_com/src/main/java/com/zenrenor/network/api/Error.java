package com.zenrenor.network.api;

/**
 * The code values match HTTP status codes; Downloader reports every failure as ERR_BAD_REQUEST
 * with the exception text.
 */
public class Error {
	/**
	 * Authorization is required for the request.
	 */
	static public final int ERR_UNAUTHORIZED = 401;

	/**
	 * Malformed or invalid parameter has been provided.
	 */
	static public final int ERR_BAD_REQUEST = 400;

	/**
	 * An operation requested to be performed on an object is not allowed.
	 */
	static public final int ERR_CONFLICT = 409;

	/**
	 * Access is refused for the current user.
	 */
	static public final int ERR_USER_FORBIDDEN = 403;

	/**
	 * The specified object does not exist
	 */
	static public final int ERR_NOT_FOUND = 404;

	public int errorCode;
	public String errorInfo;

	public Error(int errorCode, String errorInfo){
		this.errorCode = errorCode;
		this.errorInfo = errorInfo;
	}
}
