/*
 * Calls the remote getSubColumnPostList2 operation and returns the posts grouped by column, as a
 * list of pairs that each hold an integer column id and that column's posts. Unlike the other
 * handlers, it takes a ClientAdaptor. Each child of the reply must hold a primitive columnId and a
 * complex posts element, whose own children become PostAdaptor objects through
 * BocWsClient.serializeResponseToObject. Nothing is caught, so transport, fault and parsing errors
 * all reach the caller.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import android.util.Pair;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.PostAdaptor;

import com.dranobex.boc.pojo.data.OperationData;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 获取按栏目分组的子栏目帖子列表的接口的处理类
 */
public class GetSubColumnPostList2Handler {

	/**
	 * 调用获取按栏目分组的子栏目帖子列表的接口
	 * @param client
	 * @param od
	 * @return 栏目id与该栏目帖子列表的配对列表
	 */
	public static List<Pair<Integer,List<PostAdaptor>>> getSubColumnPostList2(ClientAdaptor client, OperationData od) throws Exception {
		String METHOD_NAME = "getSubColumnPostList2";
		String SOAP_ACTION = "http://ws.boc.dranobex.com/"+METHOD_NAME;
		SoapObject soapObject = new SoapObject(
				"http://ws.boc.dranobex.com/",
				METHOD_NAME);

		{ 
			PropertyInfo clientProp = new PropertyInfo();
			clientProp.setName("arg0");
			clientProp.setValue(client);
			soapObject.addProperty(clientProp);
		}
		{ 
			PropertyInfo odProp = new PropertyInfo();
			odProp.setName("arg1");
			odProp.setValue(od);
			soapObject.addProperty(odProp);
		}

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.setOutputSoapObject(soapObject);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				AndroidGlobalParams.URL,AndroidGlobalParams.KSOAP2_TIMEOUT_MS);

		androidHttpTransport.call(SOAP_ACTION, soapEnvelope);

		// Get the response
		SoapObject ws_response = (SoapObject) soapEnvelope
				.getResponse();

		//处理服务端返回数据
		List<Pair<Integer,List<PostAdaptor>>> list = new ArrayList<Pair<Integer,List<PostAdaptor>>>();
		// Groups keep the reply's order, and a reply with no children yields an empty list, not
		// null.
		for(int i=0;i<ws_response.getPropertyCount();++i){
			SoapObject sub = (SoapObject) ws_response.getProperty(i);
			// columnId
			SoapPrimitive columnId = (SoapPrimitive)sub.getProperty("columnId");
			// The id is parsed from the primitive's text, so a value of "12" becomes 12, while
			// non-numeric text throws NumberFormatException.
			Integer columnId0 = new Integer(columnId.toString());
			// posts
			SoapObject posts = (SoapObject) sub.getProperty("posts");
			PostAdaptor[] arr = new PostAdaptor[posts.getPropertyCount()];
			for(int j=0;j<arr.length;++j){
				arr[j] = new PostAdaptor();
				SoapObject sub2 = (SoapObject) posts.getProperty(j);
				BocWsClient.serializeResponseToObject(sub2, arr[j]);
			}
			
			// put into list
			List<PostAdaptor> arr0 = new ArrayList<PostAdaptor>();
			// The posts are copied from the array into a new ArrayList so that each pair holds a
			// growable list; a column with no posts gets an empty list.
			for(int j=0;j<arr.length;++j){
				arr0.add(arr[j]);
			}
			list.add(new Pair<Integer, List<PostAdaptor>>(columnId0,arr0));
		}

		return list;
	}
}
