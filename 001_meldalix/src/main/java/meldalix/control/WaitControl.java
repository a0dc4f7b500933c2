/*
 * Wait indicator painted on a canvas: a progress track with a moving dot, a cancel button image,
 * and a prompt from a resource array centred on the button. The constructor starts a thread
 * running run, which advances progress every 100 ms and requests a redraw until running is cleared
 * or the thread is interrupted.
 */
package meldalix.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.BaseControl;

import app.viewActivity.R;

/**
 * 等待提示组件(进度条 + 取消按钮) <p>
 *
 */
public class WaitControl extends BaseControl implements Runnable {
	private int pointWidth = 0;
	/**
	 * 运行状态
	 */
	public boolean running = true;
	private int progress = 0;
	/**
	 * 提示文本索引
	 */
	public int promptIndex = 0;

	/**
	 * promptIndex must stay within this array, or drawContent throws when indexing it.
	 */
	private String[] promptInfo = GtActivity
			.getResStringArray(R.array.WaitControl_prompt_info);

	/**
	 * 进度条小点位图
	 */
	private Bitmap pointBitmap = BitmapFactory.decodeResource(this.getResources(),
			R.drawable.wait_point);
	/**
	 * 取消按钮位图
	 */
	private Bitmap buttonBitmap;

	public WaitControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		pointWidth = pointBitmap.getWidth();
		buttonBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.wait_btn);
		promptIndex = 0;
		new Thread(this).start();
	}

	@Override
	public final void drawContent(Canvas canvas) {
		super.drawContent(canvas);

		if (dirty) {
			int height = getHeight();
		}
		// Everything hangs off a line at three quarters of the height: the track spans x 10 to
		// width-10, its filled part starts at 20, and the button sits 15 px below.
		int y = getHeight() / 4 * 3;
		paint.setAntiAlias(false);
		paint.setStyle(Paint.Style.FILL);

		paint.setColor(0x88452903);
		canvas.drawRect(10, y, getWidth() - 10, y + 2, paint);
		paint.setColor(0xff452903);
		canvas.drawRect(10 + 10, y, 10 + 10 + this.progress, y + 2, paint);
		canvas.drawBitmap(pointBitmap, 10 + 10 + this.progress,
				(getHeight() / 4 * 3) - (pointBitmap.getHeight() - 2) / 2,
				paint);

		canvas.drawBitmap(buttonBitmap, (getWidth() - buttonBitmap.getWidth())
				/ 2, getHeight() / 4 * 3 + 15, paint);
		paint.setTextSize(AppConfig.mediumTextSize);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(promptInfo[promptIndex], getWidth() / 2, getHeight()
				/ 4 * 3 + 15 - 2 + (buttonBitmap.getHeight() -
				AppConfig.mediumTextSize) / 2 + AppConfig.mediumTextSize,
				paint);
	}

	@Override
	public void run() {
		while (running) {
			try {
				Thread.sleep(100);
				progress++;
				// progress wraps to 0 once it passes width - 10 - pointWidth: with width 300 and a
				// 10 px dot it climbs to 280 and then resets. Before layout, with width 0, it
				// resets on every tick.
				if (progress > getWidth() - 10 - pointWidth) {
					progress = 0;
				}
				invalidateAsync();
			} catch (InterruptedException e) {
				e.printStackTrace();
				running = false;
			}
		}
	}
}
