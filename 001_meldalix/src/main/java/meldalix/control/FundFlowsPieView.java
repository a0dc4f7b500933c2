/*
 * Draws a tilted, layered pie of fund flows. setData turns each flow into a whole-degree sweep and
 * makes the sweeps add up to 360. drawContent stacks layers + 1 copies of the pie, one pixel
 * apart, in the outer colours, then paints the top copy again in the inner colours. The start
 * angles are fields advanced by every sweep, so slices line up from layer to layer and across
 * redraws only because each full pass brings them back to where they began.
 */
package meldalix.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.baseclass.BaseControl;

/**
 * 用来显示资金流分布饼的！
 */
public class FundFlowsPieView extends BaseControl {
	// 饼图！
	private int sweepAngles[];
	private final int[] defaultColors = { 0xfffeadae, 0xfff67e7f, 0xfffa5151,
			0xffd60303, 0xff11355c, 0xff0c5a8c, 0xff0986dc, 0xff70bcf1 };
	private final int[] secondaryColors = { 0xffdf9396, 0xffc76361, 0xffd74041,
			0xffa70000, 0xff0c2441, 0xff053e61, 0xff0365a8, 0xff64a7da };
	private final int[] tertiaryColors = { 0xffca4852, 0xff6a98d0, 0xffd9407b,
			0xffe37f19, 0xffba68bf, 0xffabd3dd };
	private final int[] quaternaryColors = { 0xffe04949, 0xff5693d2, 0xffe03d7a,
			0xffe97f15, 0xffcd66cc, 0xff99cbde };
	private int innerColors[] = defaultColors;
	private int outerColors[] = secondaryColors;

	private int marginX = 0;
	private int marginY = 0;
	private int outerStartAngle = 50;
	private int innerStartAngle = 50;
	private int layers = 36;
	private int emptyInnerColor[] = { 0xffd4d4d4 };
	private int emptyOuterColor[] = { 0xffb2b2b2 };
	private boolean empty = false;

	public FundFlowsPieView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void drawContent(Canvas canvas) {
		// 内外层使用不同的颜色，内层更亮！
		if (sweepAngles == null) {
			// Before any setData call this pass draws nothing and only stores a full-circle sweep.
			sweepAngles = new int[] { 360 };
		} else {
			marginX = this.getWidth() / 10;
			marginY = this.getHeight() / 10;
			// layers is a tenth of the height, so a 200 px tall view stacks 21 copies, each oval
			// one pixel higher than the last.
			layers = this.getHeight() / 10;
			int top = this.getHeight();
			top -= marginY;
			top -= layers / 2;
			paint.setColor(0xffffffff);
			paint.setTextSize(18);
			paint.setAntiAlias(true);
			for (int i = 0; i <= layers; i++) {
				// 外层！
				for (int j = 0; j < sweepAngles.length; j++) {
					if (empty) {
						paint.setColor(emptyOuterColor[0]);
					} else {
						paint.setColor(outerColors[j]);
					}
					canvas.drawArc(
							new RectF(marginX, this.getHeight() / 2 - i
									- layers - marginY, this.getWidth()
									- marginX, top - i - marginY),
							outerStartAngle, sweepAngles[j], true, paint);
					// Advancing the field rather than a local relies on the sweeps adding to 360,
					// which returns the angle to its start after each layer.
					outerStartAngle = (outerStartAngle + sweepAngles[j]) % 360;
				}
				// 内层几个半径只画一个！
				if (i == layers) {
					// The last, highest copy is drawn a second time over the same oval in the
					// inner colours.
					for (int j = 0; j < sweepAngles.length; j++) {
						if (empty) {
							paint.setColor(emptyInnerColor[0]);
						} else {
							paint.setColor(innerColors[j]);
						}
						canvas.drawArc(
								new RectF(marginX, this.getHeight() / 2 - i
										- layers - marginY, this.getWidth()
										- marginX, top - i - marginY),
								innerStartAngle, sweepAngles[j], true, paint);
						innerStartAngle = (innerStartAngle + sweepAngles[j]) % 360;
					}
				}
			}
		}
	}

	/**
	 * Each colour array needs at least as many entries as inflows.
	 * Null inflows draw one grey slice and keep the previous colours.
	 */
	public final void setData(float[] inflows, int[] innerColors, int[] outerColors, float total) {
		float[] flows = null;
		int[] coloring = null;
		if (inflows == null) {
			empty = true;
			flows = new float[] { 0 };
		} else {
			empty = false;
			this.outerColors = outerColors;
			this.innerColors = innerColors;
			flows = inflows;
		}
		float sum = 0;
		if (flows != null) {
			coloring = new int[flows.length];
			for (int i = 0; i < flows.length; i++) {
				// Non-positive flows get no slice; truncation and any part of total the flows do
				// not cover go to slice 0. Example: flows 2 and 1 with total 7 give 102 and 51,
				// sum 153, so slice 0 becomes 102 + 207 = 309.
				if (flows[i] > 0)
					coloring[i] = (int) (flows[i] / total * 360);
				else
					coloring[i] = 0;
				sum += coloring[i];
			}
			coloring[0] += (360 - sum);
		}
		sweepAngles = coloring;
		invalidateAsync();
	}
}
