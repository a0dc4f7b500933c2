/*
 * Fetches a chart on a worker thread and hands it to the shared container. The stored figure
 * trigger flag marks the request as user or timer triggered and is then cleared, so the next run
 * counts as timer triggered unless something sets the flag again.
 */
package cn.lanvezo.boc.iforex.quote;

import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoLocalDataManager;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;

import com.dranobex.boc.pojo.data.Chart;

public class GetChartRunnable implements Runnable{

	private SynchronizedChartDataContainer dataContainer = null;
	private Chart chart = null;
	
	public GetChartRunnable(SynchronizedChartDataContainer dataContainer, Chart chart){
		this.dataContainer = dataContainer;
		this.chart = chart;
	}
	
	@Override
	public void run() {
		
		// 根据标记区分图表更新是定时触发还是用户触发
		if(PersonalInfoLocalDataManager.GetFigureTriggerFlag(dataContainer.getContext()).equals(""))
			chart.setRsvdStr1("TIMER_TRIGGER");
		else
			chart.setRsvdStr1("USER_TRIGGER");
		 
		//清除标记
		PersonalInfoLocalDataManager.UnSetFigureTriggerFlag(dataContainer.getContext());
		
		try{
			 chart=  BocWsClient.getChart(ClientAdaptor.getClientInfo(dataContainer.getContext()), chart);
		}catch(Exception e){
			e.printStackTrace();
		}
		// If the web service call throws, the request chart itself is put, not null.
		this.dataContainer.putData(chart);
	}

}
