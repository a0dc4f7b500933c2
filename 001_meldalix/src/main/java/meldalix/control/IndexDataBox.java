/*
 * Shows two index quotes for codes "000001" and "399001" in one box, laid out side by side or,
 * when the inherited dirty flag is set, stacked in top and bottom halves. sendIndexRequest sends
 * one table request for both codes through QuoteDataEngine with this box as the callback. onResult
 * turns the returned EntryGroup into display strings and colors, and drawContent paints them.
 * onTouchEvent maps a press and release on the same half to listener message 2 with index 0 or 1.
 * Setting refreshPending makes the next draw start an IndexDataBoxTimer.
 */
package meldalix.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint.Align;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.BaseControl;
import app.baseclass.ResultCallback;
import app.protocol.QuoteDataEngine;
import app.quote.EntryGroup;
import app.quote.TagRecord;
import app.util.ColorUtil;
import app.util.ValueFormat;
import app.viewActivity.R;

/**
 * 指数数据框
 */
public class IndexDataBox extends BaseControl implements ResultCallback
{

	/**
	 * Request id from QuoteDataEngine.nextId; refresh marks the request under this id stale.
	 */
	short marketId;

	private int chartOffset = 0;

	private int padding = 5;

	private EntryGroup quote;

	private int shColor = -6711144;

	private int szColor = -6711144;

	/**
	 * Slots are price, change and change rate; each reads "--" until a matching record arrives.
	 */
	private String[] shValues =
			{ "--", "--", "--" };

	private String[] szValues =
			{ "--", "--", "--" };

	private float downX;

	private float downY;

	/**
	 * Half pressed at ACTION_DOWN, or -1 for none; a release only counts when it lands on this
	 * same half.
	 */
	private int touchedIndex = -1;

	public boolean refreshPending;

	public IndexDataBox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		for (int i = 0; i < shValues.length; i++)
		{
			shValues[i] = "--";
			szValues[i] = "--";
		}
		shColor = -6711144;
		szColor = -6711144;
		refreshPending = false;
	}

	Handler refreshHandler = new IndexDataBoxHandler(this);

	/** 刷新后重新请求上证指数和深证成指 */
	static void sendIndexRequest(IndexDataBox box)
	{
		// Marks the old id stale before a new id replaces it, so the previous request is not left
		// active under an id the box no longer holds.
		box.refresh();
		box.marketId = QuoteDataEngine.getInstance().nextId();
		Object[][] stocks =
				{ { "000001", new Byte((byte) 1) }, { "399001", new Byte((byte) 2) } };
		short[] fields = new short[5];
		fields[1] = 8;
		fields[2] = 34;
		fields[3] = 35;
		fields[4] = 4;
		QuoteDataEngine.getInstance().sendTableRequest(stocks, fields, box, box.marketId, true);
	}

	/** 刷新 */
	public final void refresh()
	{
		QuoteDataEngine.getInstance().markStale(marketId, true);
	}

	@Override
	public final void onResult(int type, Object data)
	{
		if (data instanceof EntryGroup)
		{
			quote = (EntryGroup) data;

			if (quote != null)
			{
				// Records are matched by signature, and Shanghai accepts either "000001" or
				// "1A0001". A result of -2 from compareLongColor falls back to the default color.
				for (int quoti = 0; quoti < quote.stockData.length; quoti++)
				{
					TagRecord q = quote.stockData[quoti];
					if ("000001".equals(q.stock.signature) || "1A0001".equals(q.stock.signature))
					{
						shValues[0] =
								ValueFormat.formatDecimal(q.price, q.stock.patchVersion);
						shValues[1] =
								ValueFormat.formatDecimal(q.change, q.stock.patchVersion);
						shValues[2] =
								ValueFormat.formatSignedPercent(q.changeRate, q.stock.patchVersion);
						shColor =
								ColorUtil.compareLongColor(q.price, q.preClose);
						if (shColor == -2)
						{
							shColor = -6711144;
						}
					}
					if ("399001".equals(q.stock.signature))
					{
						szValues[0] =
								ValueFormat.formatDecimal(q.price, q.stock.patchVersion);
						szValues[1] =
								ValueFormat.formatDecimal(q.change, q.stock.patchVersion);
						szValues[2] =
								ValueFormat.formatSignedPercent(q.changeRate, q.stock.patchVersion);
						szColor =
								ColorUtil.compareLongColor(q.price, q.preClose);
						if (szColor == -2)
						{
							szColor = -6711144;
						}
					}
				}
			}
			// A redraw is requested for every EntryGroup, even when no record matched and the old
			// strings are kept.
			invalidateAsync();
		}
	}

	@Override
	public final void onError(String message)
	{
	}

	@Override
	public final void drawContent(Canvas canvas)
	{
		// The flag is cleared here, so each time it is set starts one timer.
		if (refreshPending)
		{
			IndexDataBoxTimer dbt = new IndexDataBoxTimer(this);
			dbt.start();
			refreshPending = false;
		}

		paint.setColor(-3487030);
		if (dirty)
		{
			// Splits the spare height into a vertical inset. For example, height 200 with text
			// sizes 20 and 30 gives (200-50)/10 = 15; a negative result is clamped to 0.
			chartOffset =
					(getHeight() - AppConfig.mediumTextSize - AppConfig.largeTextSize) / 10;
			if (chartOffset < 0)
			{
				chartOffset = 0;
			}
			canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, paint);
		} else
		{
			chartOffset = 0;
			canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getBottom() - getTop(), paint);
		}

		// 上证指数
		paint.setAntiAlias(true);
		int width = getWidth() / 2;
		paint.setTextSize(AppConfig.mediumTextSize);
		paint.setColor(-8898560);
		int height;
		if (dirty)
		{
			height = getHeight() / 2;
			width = getWidth();
		} else
		{
			height = getHeight();
		}
		// 指数名称
		paint.setTextAlign(Align.LEFT);
		canvas.drawText(GtActivity.getResString(R.string.stockname_shindex), padding, padding + paint.getTextSize() + 2 + chartOffset, paint);
		// 指数代码
		paint.setColor(-6711144);
		canvas.drawText("1A0001", padding, height - padding * 2 - chartOffset, paint);
		// 上涨下跌
		paint.setColor(shColor);
		paint.setTextAlign(Align.RIGHT);
		canvas.drawText(shValues[1] + "  " + shValues[2], width - padding, height - padding * 2 - chartOffset, paint);
		// 指数点位
		paint.setTextSize(AppConfig.largeTextSize);
		canvas.drawText(shValues[0], width - padding + 3, padding + paint.getTextSize() + 2 + chartOffset, paint);

		// 深证成指
		int left = dirty ? 0 : getWidth() / 2;
		paint.setAntiAlias(true);
		int top = dirty ? getHeight() / 2 : 0;
		height = dirty ? getHeight() / 2 : getHeight();
		// 指数名称
		paint.setTextSize(AppConfig.mediumTextSize);
		paint.setColor(-8898560);
		paint.setTextAlign(Align.LEFT);
		canvas.drawText(GtActivity.getResString(R.string.stockname_szindex), left + padding, top + padding + paint.getTextSize() + 2 + chartOffset, paint);
		// 指数代码
		paint.setColor(-6711144);
		canvas.drawText("399001", left + padding, top + height - padding * 2 - chartOffset, paint);
		// 上涨下跌
		paint.setColor(szColor);
		paint.setTextAlign(Align.RIGHT);
		canvas.drawText(szValues[1] + "  " + szValues[2], getWidth() - padding, top + height - padding * 2 - chartOffset, paint);
		// 指数点位
		paint.setTextSize(AppConfig.largeTextSize);
		canvas.drawText(szValues[0], getWidth() - padding + 3, top + padding + paint.getTextSize() + 2 + chartOffset, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			int index = 0;
			if (dirty)
			{
				// Integer division picks the half. For example, with height 200 a release at y=150
				// gives 150/100 = 1.
				index = (int) event.getY() / (getHeight() / 2);
			} else
			{
				index = (int) event.getX() / (getWidth() / 2);
			}
			if (listener != null && index == touchedIndex)
			{
				// Compares the signed offsets from the down point against 50 pixels before
				// reporting the tap; touchedIndex is then reset so one press reports once.
				if (event.getX() - downX < 50 && event.getY() - downY < 50)
				{
					listener.onMessage(2, index);
					touchedIndex = -1;
				}
			}
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			downX = event.getX();
			downY = event.getY();
			touchedIndex = -1;
			if (dirty)
			{
				touchedIndex = (int) event.getY() / (getHeight() / 2);
			} else
			{
				touchedIndex = (int) event.getX() / (getWidth() / 2);
			}
		}
		// Returning true keeps the rest of the gesture coming to this view after ACTION_DOWN, so
		// the ACTION_UP is received.
		super.onTouchEvent(event);
		return true;
	}
}
