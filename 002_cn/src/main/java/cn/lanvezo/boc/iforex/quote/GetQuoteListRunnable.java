/*
 * Fetches the quote list for one quote type and puts the array into the shared container. The
 * trigger handling matches the detail request but uses the quote-list flag.
 * QuoteColumnListViewHandler sets that flag when a column is tapped; an empty flag means the load
 * is marked timer triggered.
 */
package cn.lanvezo.boc.iforex.quote;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoLocalDataManager;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.dranobex.boc.pojo.data.Quote;

public class GetQuoteListRunnable implements Runnable{

	private SynchronizedQuoteDataContainer dataContainer = null;
	private int quoteType = 0;
	private Quote[] quoteList = null;
	
	public GetQuoteListRunnable(SynchronizedQuoteDataContainer dataContainer, int quoteType){
		this.dataContainer = dataContainer;
		this.quoteType = quoteType;
	}
	
	@Override
	public void run() {
		OperationDataAdaptor operationDataAdaptor = new OperationDataAdaptor();
		operationDataAdaptor.setApplicationId(BaseActivity.appId);
		operationDataAdaptor.setType(quoteType);
		
		// 报价数据更新是手动触发 or 自动触发
		if(PersonalInfoLocalDataManager.GetQuoteListTriggerFlag(dataContainer.getContext()).equals(""))
			operationDataAdaptor.setRsvdStr1("TIMER_TRIGGER");
		else
			operationDataAdaptor.setRsvdStr1("USER_TRIGGER");
		 
		//清除标记
		PersonalInfoLocalDataManager.UnSetQuoteListTriggerFlag(dataContainer.getContext());
				
		// The flag was cleared before this try, so a failed request still loses the user mark.
		try{
			quoteList = BocWsClient.getQuoteList(ClientAdaptor.getClientInfo(dataContainer.getContext()), operationDataAdaptor);
		}catch(Exception e){
			e.printStackTrace();
		}
		// If the call throws, quoteList stays null and null is put.
		this.dataContainer.putData(quoteList);
	}

}
