/*
 * Requests the posts of one column from BocWsClient with a fixed window, begin 0 and end 4, and
 * puts the returned array into the shared container.
 */
package cn.lanvezo.boc.iforex.quote;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.dranobex.boc.pojo.data.Post;

/**
 * 取对应的汇市文章列表
 *
 */
public class GetPostListRunnable implements Runnable{

	/**
	 * The container is both the destination of the result and the source of the Context used to
	 * build the client info.
	 */
	private SynchronizedPostDataContainer dataContainer = null;
	private int columnId = 0;
	private Post[] postList = null;
	
	public GetPostListRunnable(SynchronizedPostDataContainer dataContainer, int columnId){
		this.dataContainer = dataContainer;
		this.columnId = columnId;
	}
	
	@Override
	public void run() {
		OperationDataAdaptor operationDataAdaptor = new OperationDataAdaptor();
		operationDataAdaptor.setApplicationId(BaseActivity.appId);
		operationDataAdaptor.setColumnId(columnId);
		operationDataAdaptor.setBegin(0);
		operationDataAdaptor.setEnd(4);
		try{
			postList = BocWsClient.getPostList(ClientAdaptor.getClientInfo(dataContainer.getContext()), operationDataAdaptor);
		}catch(Exception e){
			e.printStackTrace();
		}
		// If the call throws, postList stays null and null is put, so whoever reads the container
		// has to accept a null array.
		this.dataContainer.putData(postList);
	}

}
