/*
 * Android Handler that passes each message's obj to AutoStartService.handlePushMessage, dropping
 * messages once the service is destroyed.
 */
package apns;

import android.os.Handler;
import android.os.Message;

/**
 * apns handler
 */
final class MessageHandler extends Handler {
	private AutoStartService service;
	
	MessageHandler(AutoStartService _service){
		super();
		this.service=_service;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if(service.destroyed)return ;
		AutoStartService.handlePushMessage(service, msg.obj);
	}
	
}
