/*
 * Handles the network reply for the fund chart screen. Non-null data is first parsed as a protocol
 * envelope, and a name record is then read from the envelope payload, starting at the envelope's
 * offset. The record's text is stored on the activity and shown in its info-and-price view; the
 * three failure callbacks only hide the progress indicator.
 */
package meldalix.fundActivity.myfund;

import meldalix.http.NetworkCallback;
import app.protocol.ResponseParser;
import app.quote.NameRecord;

/**
 * 详细信息实现回调方法
 */
final class MyFundChartDataListener implements NetworkCallback{
	private MyFundChartActivity activity;
    /**
     * 构造方法
     * @param activity 调用上下文的类的Activity对象
     */
	MyFundChartDataListener(MyFundChartActivity activity){
		this.activity = activity;
	}
	
	/**
	 * 实现回调方法onResponse
	 */
  @Override
  public final void onResponse(byte[] data) {
		if (data != null) {
			int offset;
			ResponseParser response = new ResponseParser();
			response.parse(data);

			NameRecord info = new NameRecord();
			offset = response.getOffset();
			// The envelope's type has to be set as the record version before parse is called.
			info.setVersion(response.type);
			info.parse(response.getData(), offset);
			// Keeping the text in pendingCode lets MyFundChartUpdateHandler apply it again to
			// infoAndPrice on every later refresh, not only here.
			activity.pendingCode = info.text;
			/**显示当前证券的基本信息*/
			activity.infoAndPrice.setXmlData(activity.pendingCode);

		}
  }
	
	/**
	 * 实现回调方法onError
	 */
	@Override
	public final void onError() {
		// Progress is hidden here and in the two callbacks below, never in onResponse.
		activity.hideProgress();
	}

	/**
	 * 实现回调方法onTimeout
	 */
	@Override
	public final void onTimeout() {
		activity.hideProgress();
	}

	/**
	 * 实现回调方法onCancel
	 */
	@Override
	public final void onCancel() {
		activity.hideProgress();
	}
	
}
