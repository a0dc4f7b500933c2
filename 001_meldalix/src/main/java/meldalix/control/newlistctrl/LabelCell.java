/*
 * Draws one rectangular label cell on a Canvas: a background fill chosen by the selected or
 * pressed state, a border chosen by style, and centred text that can be split into two lines at
 * '|'. The constructors measure the text with the supplied Paint to fix width and height. draw
 * then reuses and changes that same Paint (colour, style, size, alignment, anti-alias), so after a
 * draw the Paint keeps whatever the last step set.
 */
package meldalix.control.newlistctrl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.AppConfig;
import app.util.StringUtil;

public final class LabelCell {
	public int width;
	public int height;
	public String text;
	public int textColor;
	private int normalBgColor;
	private int selectedTextColor;
	public int selectedBgColor;
	private int pressedBgColor;
	private int borderStyle;
	private int borderColor;
	public boolean selected;
	public boolean pressed;
	private Paint paint;
	private int padding;
	private boolean underlined;
	private boolean twoLine;
	private int tag;

	/**
	 * Width is the measured text plus 10 px padding on each side, and height is the text size plus
	 * the same padding; e.g. 80 px of text at size 20 gives 100 x 40. The arguments overwrite the
	 * defaults that are assigned first.
	 */
	public LabelCell(String text, int color, int normalBgColor, int pressedBgColor, Paint paint) {
		super();
		this.text = "";
		this.textColor = Color.WHITE;
		this.normalBgColor = Color.BLACK;
		this.selectedTextColor = Color.WHITE;
		this.selectedBgColor = Color.YELLOW;
		this.pressedBgColor = Color.RED;
		this.borderStyle = 2;
		this.borderColor = Color.YELLOW;
		this.paint = null;
		this.padding = 10;
		this.paint = paint;
		this.underlined = false;
		this.text = text;
		this.textColor = color;
		this.normalBgColor = normalBgColor;
		this.pressedBgColor = pressedBgColor;
		this.selectedTextColor = Color.WHITE;
		this.selectedBgColor = Color.WHITE;
		this.width = (int) paint.measureText(this.text) + this.padding * 2;
		this.height = (int) paint.getTextSize() + this.padding * 2;
		this.twoLine = false;
	}

	/**
	 * Background colours are fixed here; only the text colour comes from the caller.
	 */
	public LabelCell(String text, int color, Paint paint) {
		super();
		this.text = "";
		this.textColor = Color.WHITE;
		this.normalBgColor = Color.BLACK;
		this.selectedTextColor = Color.WHITE;
		this.selectedBgColor = Color.YELLOW;
		this.pressedBgColor = Color.RED;
		this.borderStyle = 2;
		this.borderColor = Color.YELLOW;
		this.paint = null;
		this.padding = 10;
		this.paint = paint;
		this.underlined = false;
		this.text = text;
		this.textColor = color;
		this.normalBgColor = Color.BLACK;
		this.pressedBgColor = -12829636;
		this.selectedTextColor = Color.WHITE;
		this.selectedBgColor = Color.WHITE;

		// Only the part before the first '|' is measured, so a two-line label is as wide as its
		// first line; a '|' at index 0 falls back to measuring the whole text.
		int pos = text.indexOf("|");
		if (pos > 0) {
			this.width = (int) paint.measureText(text.substring(0, pos)) + this.padding * 2;
		} else
			this.width = (int) paint.measureText(this.text) + this.padding * 2;

		// Height is twice the text size plus a single padding, not two; e.g. size 20 gives 50.
		this.height = (int) ((int) (paint.getTextSize() * 2.0F)) + padding;
		this.twoLine = false;
	}

	public final void setTag(int tag) {
		this.tag = tag;
	}

	public final void enableTwoLine() {
		this.twoLine = true;
	}

	public final void setBorder(int style, int color) {
		this.borderStyle = style;
		this.borderColor = color;
	}

	public final void draw(Canvas canvas, int x, int y) {
		this.paint.setStyle(Paint.Style.FILL);
		// The selected fill ends at y + height, while the pressed and normal fills reach one pixel
		// further down.
		if (this.selected) {
			this.paint.setColor(this.selectedBgColor);
			canvas.drawRect(x, y, x + this.width + 1, y + this.height, this.paint);
		} else if (this.pressed) {
			this.paint.setColor(this.pressedBgColor);
			canvas.drawRect(x, y, x + this.width + 1, y + this.height + 1, this.paint);
		} else {
			this.paint.setColor(this.normalBgColor);
			canvas.drawRect(x, y, x + this.width + 1, y + this.height + 1, this.paint);
		}

		paint.setColor(borderColor);
		this.paint.setStyle(Paint.Style.STROKE);

		this.paint.setAntiAlias(false);
		// Style 0 draws a top line, 1 a left edge inset by a pixel, and 2 a full outline; any
		// other value draws no border. Anti-aliasing is off only for these strokes.
		switch (this.borderStyle) {
		case 0:
			canvas.drawLine(x, y, x + this.width + 1 + 1, y, this.paint);
			break;
		case 1:
			canvas.drawLine(x + 1, y + 1 + 1, x + 1, y + this.height - 2 - 2, this.paint);
			break;
		case 2:
			canvas.drawRect(x, y, x + this.width, y + this.height, this.paint);
		}
		this.paint.setAntiAlias(true);
		if (!this.selected)
			this.paint.setColor(this.textColor);
		else
			this.paint.setColor(this.selectedTextColor);
		// Two-line mode splits the text at '|', draws the first part in medium size, then draws
		// the second part in white at small size one line lower; both parts are centred on the
		// cell.
		if (twoLine) {
			String twoLines[] = StringUtil.splitString(text, "|");
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(AppConfig.mediumTextSize);
			canvas.drawText(twoLines[0], x + this.width / 2, y + 5 + AppConfig.mediumTextSize, paint);

			paint.setColor(0xffffffff);
			paint.setTextSize(AppConfig.smallTextSize);
			canvas.drawText(twoLines[1], x + this.width / 2, y + 5 + AppConfig.mediumTextSize + AppConfig.smallTextSize,
					paint);
		} else {
			this.paint.setTextSize(AppConfig.mediumTextSize);
			this.paint.setTextAlign(Paint.Align.CENTER);
			// The baseline is the top minus the font ascent, shifted down by half the height left
			// over after medium-size text, minus 2 px, which centres the text vertically.
			canvas.drawText(this.text, x + this.width / 2, y - this.paint.getFontMetricsInt().ascent
					+ (this.height - AppConfig.mediumTextSize) / 2 - 2, this.paint);

			// The underline spans the measured text width, centred like the text, and sits 4 px
			// below the baseline drawn above.
			if (underlined) {
				this.paint.setAntiAlias(false);
				canvas.drawLine(x + (this.width - this.paint.measureText(this.text)) / 2.0f,
						y - this.paint.getFontMetricsInt().ascent + (this.height - AppConfig.mediumTextSize) / 2 + 2,
						x + (this.width - this.paint.measureText(this.text)) / 2.0f + this.paint.measureText(this.text),
						y - this.paint.getFontMetricsInt().ascent + (this.height - AppConfig.mediumTextSize) / 2 + 2,
						this.paint);

				this.paint.setAntiAlias(true);
			}
		}
	}

	public final int getTag() {
		return tag;
	}
}
