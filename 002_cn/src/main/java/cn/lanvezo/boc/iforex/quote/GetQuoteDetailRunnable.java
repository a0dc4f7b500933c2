/*
 * Fetches the detail of one quote and puts it into the shared container. The request carries the
 * application id, the quote id in rsvdLong1 and, in rsvdStr1, whether the refresh was user or
 * timer triggered. That is judged from the stored quote-data flag: an empty flag means timer
 * triggered. The flag is cleared before the network call.
 */
package cn.lanvezo.boc.iforex.quote;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoLocalDataManager;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.dranobex.boc.pojo.data.QuoteDetail;

public class GetQuoteDetailRunnable implements Runnable{

	private SynchronizedQuoteDetailDataContainer dataContainer = null;
	private long quoteId = 0;
	private QuoteDetail quoteDetail = null;
	
	public GetQuoteDetailRunnable(SynchronizedQuoteDetailDataContainer dataContainer, long quoteId){
		this.dataContainer = dataContainer;
		this.quoteId = quoteId;
	}
	
	@Override
	public void run() {
		OperationDataAdaptor operationDataAdaptor = new OperationDataAdaptor();
		operationDataAdaptor.setApplicationId(BaseActivity.appId);
		operationDataAdaptor.setRsvdLong1(quoteId);
		
		// 报价数据更新是手动触发 or 自动触发
		if(PersonalInfoLocalDataManager.GetQuoteDataTriggerFlag(dataContainer.getContext()).equals(""))
			operationDataAdaptor.setRsvdStr1("TIMER_TRIGGER");
		else
			operationDataAdaptor.setRsvdStr1("USER_TRIGGER");
		 
		//清除标记
		PersonalInfoLocalDataManager.UnSetGetQuoteDataTriggerFlag(dataContainer.getContext());
		
		// The flag was cleared before this request, so a failed call still uses up the
		// user-trigger mark.
		try{
			quoteDetail = BocWsClient.getQuoteDetail(ClientAdaptor.getClientInfo(dataContainer.getContext()), operationDataAdaptor);
		}catch(Exception e){
			e.printStackTrace();
		}
		// On an exception quoteDetail stays null and null is put.
		this.dataContainer.putData(quoteDetail);
	}

}
