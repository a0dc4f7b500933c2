/*
 * Builds the Feedback page, which has a tips text, a five-line edit box and an image submit
 * button, and sends the entered text to the web service. A press shows the pressed image and
 * restores the normal one 100 ms later. For non-empty text, a press also starts a thread that
 * calls setFeedback. setFeedback runs a SetFeedbackRunnable and reads its integer result as a
 * string through a SynchronizedStringDataContainer. The outcome is shown as a toast through the
 * Handler created in the constructor, which also runs the delayed image restore.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.more.SynchronizedStringDataContainer;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.OperationData;

public class MoreFeedBackContentHandler extends BaseViewHandler implements
		IViewHandler {
	private ImageView imageButton;

	private EditText editBox;
	/**
	 * Created in the constructor, so its posts run on the looper of the thread that built this
	 * handler.
	 */
	private Handler handler = null;

	public MoreFeedBackContentHandler(Activity activity) {
		super(activity);
		handler = new Handler();
		refreshView();
	}

	/**
	 * Returns the service's integer result. The runnable stores it as a decimal string, for
	 * example "1", and this method parses it back. The runnable stores 0 when the call throws. The
	 * client parameter is ignored.
	 */
	public int setFeedback(Client client, OperationData data) throws Exception {

		SynchronizedStringDataContainer dataContainer = new SynchronizedStringDataContainer(
				this.context);
		SetFeedbackRunnable runnable = new SetFeedbackRunnable(dataContainer,
				data);
		Thread thread = new Thread(runnable);
		thread.start();
		return Integer.parseInt(dataContainer.getData());

	}

	public View getView() {
		LinearLayout mainFrame = new LinearLayout(this.context);
		mainFrame.setBackgroundColor(Color.WHITE);
		mainFrame.setPadding(10, 0, 10, 0);
		mainFrame.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		mainFrame.setOrientation(LinearLayout.VERTICAL);
		LinearLayout topTextLayout = new LinearLayout(this.context);
		mainFrame.addView(topTextLayout);
		TextView topText = new TextView(this.context);
		topText.setTextColor(ColorStateList.valueOf(Color.BLACK));
		topText.setTextSize(18);
		topText.setText(this.context.getString(R.string.more_feedback_tips));
		topTextLayout.addView(topText);

		LinearLayout editTextLayout = new LinearLayout(this.context);
		mainFrame.addView(editTextLayout);
		editTextLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		editTextLayout.setGravity(Gravity.CENTER);

		editBox = new EditText(this.context);
		editBox.setLines(5);
		// setWidth takes pixels, so the box is 450 px wide at any screen density.
		editBox.setWidth(450);
		editTextLayout.addView(editBox);

		LinearLayout buttonLayout = new LinearLayout(this.context);
		buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		buttonLayout.setGravity(Gravity.CENTER);

		imageButton = new ImageView(this.context);
		// Fixed size of 210 by 61 pixels for the button image.
		imageButton.setLayoutParams(new ViewGroup.LayoutParams(210, 61));
		imageButton.setOnClickListener(new submitButtonListener());
		imageButton
				.setBackgroundResource(R.drawable.bocpressuserfeedbacksumitbutton_2x);
		imageButton.setOnTouchListener(new View.OnTouchListener() {

			// Returning false leaves the touch unconsumed, so the click listener still receives
			// the click after the image swap.
			public boolean onTouch(View v, MotionEvent event) {
				imageButton
						.setBackgroundResource(R.drawable.bocpressuserfeedbacksumitbutton_2x_pressed);
				return false;
			}
		});
		buttonLayout.addView(imageButton);
		mainFrame.addView(buttonLayout);

		return mainFrame;
	}

	public EditText getEditBox() {
		return editBox;
	}

	public void refreshView() {
		View[] viewToShow = { footerMenu, headerTitleBackWrap };
		setViews(viewToShow);
		headerTitleText.setText(this.context.getString(R.string.feedback));
	}

	class SetFeedbackRunnable implements Runnable {
		private SynchronizedStringDataContainer dataContainer = null;
		private OperationData data = null;

		public SetFeedbackRunnable(
				SynchronizedStringDataContainer dataContainer,
				OperationData data) {
			this.dataContainer = dataContainer;
			this.data = data;

		}

		public void run() {
			// Stays 0 if the call throws. The UI reports that as failure, because only 1 counts as
			// success.
			int result = 0;
			try {
				result = BocWsClient.setFeedback(new ClientAdaptor(), data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			dataContainer.putData(new Integer(result).toString());
		}
	}

	/**
	 * Restores the normal button image; it is posted with a 100 ms delay so the pressed image
	 * stays visible briefly.
	 */
	class submitButtonImageChangeThread implements Runnable {
		public void run() {
			MoreFeedBackContentHandler.this.imageButton
					.setBackgroundResource(R.drawable.bocpressuserfeedbacksumitbutton_2x);
		}
	}

	class submitButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			String feedback = MoreFeedBackContentHandler.this.editBox.getText()
					.toString();
			MoreFeedBackContentHandler.this.imageButton
					.setBackgroundResource(R.drawable.bocpressuserfeedbacksumitbutton_2x_pressed);
			handler.postDelayed(new submitButtonImageChangeThread(), 100);
			// Only an exactly empty string is rejected with a toast; text made only of spaces is
			// still sent.
			if (feedback.equals("")) {
				Toast msg = Toast.makeText(MoreFeedBackContentHandler.this.context,
						MoreFeedBackContentHandler.this.context.getText(R.string.msg_feedback_empty),
						Toast.LENGTH_SHORT);
				msg.show();
			} else {
				final OperationData data = new OperationDataAdaptor();
				data.setApplicationId(BaseActivity.appId);
				// The feedback text travels in the rsvdStr1 field. Unlike the content pages, no
				// column id is set.
				data.setRsvdStr1(feedback);
				new Thread(new Runnable() {
					public void run() {
						int result = 0;
						try {
							result = setFeedback(new ClientAdaptor(), data);
						} catch (Exception e) {
							e.printStackTrace();
						}
						final int sendResult = result;
						handler.post(new Runnable() {
							public void run() {
								// On success (1) the box is cleared. Any other value keeps the
								// text, so it can be sent again.
								if (sendResult == 1) {
									Toast msg = Toast.makeText(MoreFeedBackContentHandler.this.context,
											MoreFeedBackContentHandler.this.context.getText(R.string.msg_feedback_success),
											Toast.LENGTH_SHORT);
									MoreFeedBackContentHandler.this.editBox.setText("");
									msg.show();
								} else {
									Toast msg = Toast.makeText(MoreFeedBackContentHandler.this.context,
											MoreFeedBackContentHandler.this.context.getText(R.string.msg_feedback_failed),
											Toast.LENGTH_SHORT);
									msg.show();
								}
							}
						});
					}
				}).start();
			}
			// The soft keyboard is hidden on every click, whether or not anything was sent.
			InputMethodManager imm = (InputMethodManager) MoreFeedBackContentHandler.this.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(MoreFeedBackContentHandler.this.editBox.getWindowToken(), 0);
			// The statistics event is logged only when the application-wide flag is set.
			if (BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(MoreFeedBackContentHandler.this.context, "AccountManage", "feedback_submit_click");// 百度统计：点击“意见反馈”提交按钮
			}
		}
	}
}
