/*
 * Declares the getComments entry point, which returns null for every input without sending any
 * request.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Comment;
import com.dranobex.boc.pojo.data.OperationData;

public class GetCommentsHandler {
	public static Comment[] getComments(Client client, OperationData operData) throws Exception {

		return null;
	}
}
