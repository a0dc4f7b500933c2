/*
 * Timer task that calls AutoStartService.sendLogin on each run when the hour of day, held in
 * minute, lies from intervals[2] to intervals[3] inclusive; a negative intervals[2] turns it off,
 * and exceptions are only printed.
 */
package apns;

import java.util.Calendar;
import java.util.TimerTask;

/**
 * 自动启动apns服务定任务
 */
final class  AutoStartTask extends TimerTask{
	private AutoStartService service;
	
	AutoStartTask(AutoStartService _service){
		this.service=_service;
	}

	public final void run() {
			try{
				
				Calendar calendar = Calendar.getInstance();
				int minute = calendar.get(Calendar.HOUR_OF_DAY);
				//到达时间开始发送身份登陆的数据包
				if(service.intervals[2] >= 0 && minute >= service.intervals[2] && minute <= service.intervals[3]){
					service.sendLogin();
				}
				
			}catch(Exception ex){
				ex.printStackTrace();
				
			}
	}
}
