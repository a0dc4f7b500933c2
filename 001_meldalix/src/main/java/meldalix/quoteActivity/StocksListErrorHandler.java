/*
 * Shows error texts sent to the stock list activity. First it hides every pane of the grid. A
 * "goto::error::" text is then toasted without its 13-character prefix. A "goto::html::" or
 * "goto::page::" text opens GTLoginAuthActivity with the whole text as its URL, and any other text
 * is toasted unchanged.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import meldalix.infoActivity.GTLoginAuthActivity;

/**
 * 股票列表的错误信息处理器<br>
 * 
 */
final class StocksListErrorHandler extends Handler {
	private StocksListActivity thisActivity;

	StocksListErrorHandler(StocksListActivity activity) {
		super();
		thisActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		String message = msg.obj.toString();

		// grid is checked for null because an error can arrive before the grid exists.
		if (thisActivity.grid != null) {
			thisActivity.grid.hideAllPanes();
		}

		if(message.startsWith("goto::error::")){
			message = ((String)msg.obj).substring(13);
			Toast.makeText(thisActivity, message, Toast.LENGTH_LONG).show();
		}else if(message.startsWith("goto::html::") || message.startsWith("goto::page::")){
			//跳转到登陆页面
			if (thisActivity.isActive) {
				// requestClose is called on the activity before the login screen starts; the jump
				// happens only while the activity is active.
				StocksListActivity.requestClose(thisActivity);

				Intent ij = new Intent();
				Bundle bundle = new Bundle();

				bundle.putString("title","L2提示");
				bundle.putString("url", message);

				ij.putExtras(bundle);

				ij.setClass(thisActivity, GTLoginAuthActivity.class);
				thisActivity.startActivity(ij);
			}
			
		} else {
			Toast.makeText(thisActivity, msg.obj.toString(),Toast.LENGTH_LONG).show();
		}
	}
}
