/*
 * Acts as the static entry point for the app's SOAP web-service calls. Almost every method passes
 * its arguments to a same-named handler class and returns that result, so callers never touch the
 * handlers directly. serializeResponseToObject copies a response SoapObject into any
 * KvmSerializable adaptor by property name, and parseSoapFaultToFault turns a SoapFault's message
 * text into a Fault. getConfiguration is the only call whose result is kept, in a static field
 * shared by the whole process.
 */
package cn.lanvezo.boc.iforex.wsclient;

import android.util.Pair;

import cn.lanvezo.boc.iforex.wsclient.soaphandler.ActivateCodeHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.ChangePasswordHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetAuthorHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetAuthorListHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetBroadcastForecastHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetBroadcastLivingHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetChartHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetCommentSummaryHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetCommentsHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetConfigurationHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetFeeScheduleHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetHelpInfoHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetOpinionListHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetPostHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetPostListHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetPushNotificationHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetQuoteDetailHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetQuoteListHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetQuoteRelatedNewsListHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetQuoteRelatedOpinionsListHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetSubColumnPostList2Handler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetSubColumnPostListHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetUserInfoHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetgetTacticsMoreHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.LoginHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.LogoutHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.RegisterHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.ResetPasswordHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.SetCommentHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.SetFeedbackHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.SetForwardInfoHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.VerifyReceiptHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.getPushNotificationListHandler;

import com.dranobex.boc.pojo.data.Author;
import com.dranobex.boc.pojo.data.Chart;
import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Comment;
import com.dranobex.boc.pojo.data.CommentSummary;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.FeeSchedule;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.Post;
import com.dranobex.boc.pojo.data.PushMessage;
import com.dranobex.boc.pojo.data.Quote;
import com.dranobex.boc.pojo.data.QuoteDetail;
import com.dranobex.boc.pojo.data.UserInfo;

import java.util.List;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class BocWsClient {

	public static final String NAMESPACE = "http://ws.boc.dranobex.com/";
	/**
	 * Holds the first non-null result of getConfiguration for the life of the process. Because it
	 * is public and writable, setting it back to null makes the next call fetch again.
	 */
	public static String configuration = null;
	
	/**
	 * Fills object one index at a time, from 0 to getPropertyCount minus one. getPropertyInfo
	 * writes the element name into prop, the response is searched for that name, and setProperty
	 * receives whatever was found. Adaptors with nested objects call back into this method, so
	 * whole object trees are filled this way.
	 */
	public static void serializeResponseToObject(SoapObject responseObject, KvmSerializable object) {
		// One PropertyInfo is reused for every index, so each getPropertyInfo case must set name
		// itself.
		PropertyInfo prop = new PropertyInfo();
		for (int i = 0; i < object.getPropertyCount(); i++) {
			object.getPropertyInfo(i, null, prop);
			Object value = null;
			// Any exception from the lookup, such as for an element the response lacks, is
			// swallowed and leaves value null. setProperty still runs with null, and each adaptor
			// decides what that means.
			try {
				value = responseObject.getProperty(prop.name);
			} catch (Exception e) {
			}
			object.setProperty(i, value);
		}
	}

	/**
	 * This method and the others below pass their arguments to the handler unchanged. Any
	 * exception the handler throws reaches the caller as is.
	 */
	public static Post[] getPostList(Client client, OperationData operationData) throws Exception {
		return GetPostListHandler.getPostList(client, operationData);
	}

	public static Post[] getSubColumnPostList(Client client, OperationData operationData) throws Exception {
		return GetSubColumnPostListHandler.getSubColumnPostList(client, operationData);
	}

	public static Post getPost(Client client, OperationData operationData) throws Exception {
		return GetPostHandler.getPost(client, operationData);
	}

	public static Quote[] getQuoteList(Client client, OperationData operationData) throws Exception {
		return GetQuoteListHandler.getQuoteList(client, operationData);
	}

	public static Post[] getOpinionList(Client client, OperationData operationData) throws Exception {
		return GetOpinionListHandler.getOpinionList(client, operationData);
	}

	public static Author[] getAuthorList(Client client, OperationData operationData) throws Exception {
		return GetAuthorListHandler.getAuthorList(client, operationData);
	}

	public static Author getAuthor(Client client, OperationData operationData) throws Exception {
		return GetAuthorHandler.getAuthor(client, operationData);
	}

	public static CommentSummary setComment(Client client, Comment comment) throws Exception {
		return SetCommentHandler.setComment(client, comment);
	}

	public static CommentSummary getCommentSummary(Client client, OperationData operationData) throws Exception {
		return GetCommentSummaryHandler.getCommentSummary(client, operationData);
	}

	public static Comment[] getComments(Client client, OperationData operationData) throws Exception {
		return GetCommentsHandler.getComments(client, operationData);
	}

	public static int setForwardInfo(Client client, OperationData operationData) throws Exception {
		return SetForwardInfoHandler.setForwardInfo(client, operationData);
	}

	public static Post getBroadcastLiving(Client client, OperationData operationData) throws Exception {
		return GetBroadcastLivingHandler.getBroadcastLiving(client, operationData);
	}

	public static Post[] getBroadcastForecast(Client client, OperationData operationData) throws Exception {
		return GetBroadcastForecastHandler.getBroadcastForecast(client, operationData);
	}

	public static Post[] getHelpInfo(Client client, OperationData operationData) throws Exception {
		return GetHelpInfoHandler.getHelpInfo(client, operationData);
	}

	public static Post getTacticsMore(Client client, OperationData operationData) throws Exception {
		return GetgetTacticsMoreHandler.getTacticsMore(client, operationData);
	}

	public static int setFeedback(Client client, OperationData operationData) throws Exception {
		return SetFeedbackHandler.setFeedback(client, operationData);
	}

	public static PushMessage[] getPushNotificationList(Client client, OperationData operationData) throws Exception {
		return getPushNotificationListHandler.getPushNotificationList(client, operationData);
	}

	public static Post getPushNotification(Client client, OperationData operationData) throws Exception {
		return GetPushNotificationHandler.getPushNotification(client, operationData);
	}

	public static String getConfiguration(Client client, OperationData operationData) throws Exception {
		// The arguments matter only while nothing is cached. Once a value is stored, every call
		// returns it whatever client or operationData is passed. A null result is not kept, so the
		// next call asks the handler again.
		if(null == configuration)
			configuration = GetConfigurationHandler.getConfiguration(client, operationData);
		
		return configuration;
	}

	public static UserInfo register(Client client, OperationData operationData) throws Exception {
		return RegisterHandler.register(client, operationData);
	}

	public static UserInfo login(Client client, OperationData operationData) throws Exception {
		return LoginHandler.login(client, operationData);
	}

	public static UserInfo getUserInfo(Client client, OperationData operationData) throws Exception {
		return GetUserInfoHandler.getUserInfo(client, operationData);
	}

	public static boolean logout(Client client, OperationData operationData) throws Exception {
		return LogoutHandler.logout(client, operationData);
	}

	public static boolean changePassword(Client client, OperationData operationData) throws Exception {
		return ChangePasswordHandler.changePassword(client, operationData);
	}

	public static boolean resetPassword(Client client, OperationData operationData) throws Exception {
		return ResetPasswordHandler.resetPassword(client, operationData);
	}

	public static UserInfo activateCode(Client client, OperationData operationData) throws Exception {
		return ActivateCodeHandler.activateCode(client, operationData);
	}

	public static FeeSchedule[] getFeeSchedule(Client client, OperationData operationData) throws Exception {
		return GetFeeScheduleHandler.getFeeSchedule(client, operationData);
	}

	/**
	 * Unlike its neighbours this is an instance method, so callers need a BocWsClient object to
	 * reach it.
	 */
	public boolean verifyReceipt(Client client, OperationData operationData) throws Exception {
		return VerifyReceiptHandler.verifyReceipt(client, operationData);
	}

	/**
	 * Chart serves as both the request passed to the handler and the returned result.
	 */
	public static Chart getChart(Client client, Chart chartRequestData) throws Exception {
		return GetChartHandler.getChart(client, chartRequestData);
	}

	public static QuoteDetail getQuoteDetail(Client client, OperationData operationData) throws Exception {
		return GetQuoteDetailHandler.getQuoteDetail(client, operationData);
	}

	public static Post[] getQuoteRelatedNewsList(Client client, OperationData operationData) throws Exception {
		return GetQuoteRelatedNewsListHandler.getQuoteRelatedNewsList(client, operationData);
	}

	/**
	 * Requires the adaptor types rather than the plain Client and OperationData taken elsewhere.
	 */
	public static Post[] getQuoteRelatedOpinionsList(ClientAdaptor clientInfo, OperationDataAdaptor operationData) throws Exception {
		return GetQuoteRelatedOpinionsListHandler.getQuoteRelatedOpinionsList(clientInfo, operationData);
	}

	/**
	 * Each Pair joins an Integer with a list of PostAdaptor, in whatever order the handler returns
	 * them.
	 */
	public static List<Pair<Integer, List<PostAdaptor>>> getSubColumnPostList2(ClientAdaptor clientInfo, OperationData operationData) throws Exception {
		return GetSubColumnPostList2Handler.getSubColumnPostList2(clientInfo, operationData);
	}

	/**
	 * Reads the fault fields out of the exception's message text. The part between the first [ and
	 * the first ] is split on commas, and each piece containing errCode=, errMsgCN= or errMsgEN=
	 * sets that field from the text after the key. For example, a message ending
	 * "[errCode=105,errMsgCN=x,errMsgEN=y]" gives errCode 105, errMsgCN "x" and errMsgEN "y".
	 */
	public static Fault parseSoapFaultToFault(SoapFault e) {
		Fault fault = new FaultAdaptor();
		String fstr = e.getMessage();
		// A message with no ], or whose first ] comes before its first [, makes substring throw,
		// and a null message throws at indexOf.
		fstr = fstr.substring(fstr.indexOf("[") + 1, fstr.indexOf("]"));
		// Splitting happens at every comma, so a message value that contains a comma is cut there.
		// The remainder is ignored unless it holds another key.
		String[] subStr = fstr.split(",");
		for (int i = 0; i < subStr.length; i++) {
			if (subStr[i].contains("errCode=")) {
				// Keys absent from the message leave the FaultAdaptor's initial values in place.
				// Non-numeric errCode text makes parseInt throw.
				fault.setErrCode(Integer.parseInt(subStr[i].substring(subStr[i].indexOf("errCode=") + "errCode=".length())));
			} else if (subStr[i].contains("errMsgCN=")) {
				fault.setErrMsgCN(subStr[i].substring(subStr[i].indexOf("errMsgCN=") + "errMsgCN=".length()));
			} else if (subStr[i].contains("errMsgEN=")) {
				fault.setErrMsgEN(subStr[i].substring(subStr[i].indexOf("errMsgEN=") + "errMsgEN=".length()));
			}
		}

		return fault;
	}

}
