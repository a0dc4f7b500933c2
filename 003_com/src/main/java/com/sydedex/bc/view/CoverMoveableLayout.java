/*
 * Stacks at most two children and slides the second one (the cover) along one axis over the first,
 * which stays put. Touches that start on an open cover are tracked in dispatchTouchEvent; once
 * they pass a distance and angle test the cover follows the finger, and on release it settles open
 * or closed through animateTo. Animation runs as a loop: animateTo records a start time and
 * requests layout, onLayout calls updateOffsets to interpolate the cover's offset, and
 * updateOffsets posts this Runnable every 10 ms until 300 ms have passed. dispatchDraw darkens the
 * cover in proportion to its offset, and focusSearch opens or closes the cover when focus moves
 * between the two children.
 */
package com.sydedex.bc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import com.sydedex.bc.util.DrawableFactory;

/**
 * ViewGoup widget allow view moveable.
 */
public class CoverMoveableLayout extends ViewGroup implements Runnable {

	/**
	 * Direction codes select the axis and sign of the cover's movement; UP and LEFT clamp offsets
	 * to zero or below, DOWN and RIGHT to zero or above.
	 */
	private static final int DIRECTION_UP = 0;
	private static final int DIRECTION_DOWN = 1;
	private static final int DIRECTION_LEFT = 2;
	private static final int DIRECTION_RIGHT = 3;

	/**
	 * Distance in dp a finger must travel from the down point before the gesture is classified as
	 * a drag or handed to the children.
	 */
	private static final float DRAG_THRESHOLD_DP = 10;
	
	/**
	 * Largest allowed ratio of off-axis to on-axis movement for a drag; e.g. on a vertical layout
	 * 6 px across and 10 px along gives 0.6 and is accepted, while 9 across and 10 along gives 0.9
	 * and is rejected.
	 */
	private static final float OFFSET_RATIO_LIMIT = 0.8f;
	/**
	 * Pixel change below which moveX/moveY are not updated, filtering small jitter between touch
	 * events.
	 */
	private static final float MOVE_TOLERANCE = 2;
	
	/**
	 * maximum darkish for the second view.
	 * */
	private static final int MAX_SHADOW_ALPHA = 196;
	
	/**
	 * 移动和恢复的缺省动画时间.
	 */
	private static final int ANIMATION_DURATION_MS = 300;
	
	/**
	 * Attribute value array for description of widget attributes in xml to.
	 */
	public static final int[] ATTRS = {
			2130771968,
			2130771969,
			2130771970
			};
	
	
	/**
	 * Offset size, resolved against the layout's height or width in onSizeChanged to produce
	 * maxOffset.
	 */
	private TypedValue offsetValue = null;
	
	/**the direction of flush, ahead or after or left or right*/
	private int direction = DIRECTION_RIGHT;
	/**offset distance of view move*/
	private int maxOffset = 0;
	/**
	 * Classification of the current gesture; STOP means events go straight to the children.
	 */
	private TouchOrintation touchOrientation = TouchOrintation.STOP;
	/**time of action*/
	private long lastActionTime;
	/**position of second view*/
	private int currentOffset = 0;
	/**
	 * currentOffset captured at ACTION_DOWN; the held offset in updateOffsets is the finger delta
	 * added to it.
	 */
	private int savedOffset = 0;
	/**moveState, determine weather second view is moving*/
	private MoveState moveState = MoveState.STOP;
	/**
	 * handled mirrors the last animateTo target and is reset on each touch while open; open is the
	 * state the cover rests in or is moving to; animating marks a settle started by beginSettle.
	 */
	private boolean handled, open, animating;
	private CoverClosingListener closingListener;
	/**
	 * Drawn over the cover with alpha scaled by offset; stays null if the factory yields no
	 * drawable, and dispatchDraw then skips the shadow.
	 */
	private Drawable shadowDrawable;
	/**
	 * Finger anchor point; while the gesture is undecided it is moved along so the delta never
	 * points to the side of zero that updateOffsets clamps away.
	 */
	private float downX, downY;
	/**
	 * Last accepted finger position, replaced only when the new value differs by at least
	 * MOVE_TOLERANCE.
	 */
	private float moveX, moveY;
	/**
	 * Pixel shift applied to the cover in onLayout; only the component on the current axis is
	 * non-zero.
	 */
	private float offsetX, offsetY;
	/**
	 * Offset at the moment animateTo was called; the start point of the linear animation.
	 */
	private float dragStartOffset;
	private Paint paint;
	/**
	 * Squared drag threshold in px², compared with a squared distance so no square root is needed;
	 * at density 2 it is 10*10*2*2 = 400, i.e. 20 px.
	 */
	private final float dragThresholdSquared;
	
	public CoverMoveableLayout(Context cxt, AttributeSet attrs) {
		this(cxt, attrs, 0);
	}
	
	/**
	 * Fixes the direction to UP, sets up a fraction-typed offset value and loads the shadow
	 * drawable; the AttributeSet is only passed to the superclass.
	 */
	public CoverMoveableLayout(Context cxt, AttributeSet attrs, int defStyle) {
		super(cxt, attrs, defStyle);
		direction = DIRECTION_UP;
		TypedValue tmp_tv = new TypedValue();
		tmp_tv.type = TypedValue.TYPE_FRACTION;
		if (tmp_tv != null) {
			offsetValue = new TypedValue();
			offsetValue.setTo(tmp_tv);
		}
		DrawableFactory.context = getContext();
		final DrawableFactory drawableFactory = 
			new DrawableFactory(getContext());
		Drawable tmp_Drawable = drawableFactory.darkHeader;
		if (tmp_Drawable != null) {
			shadowDrawable = tmp_Drawable;
		}
		final float density = getResources().
			getDisplayMetrics().density;
		dragThresholdSquared = DRAG_THRESHOLD_DP * DRAG_THRESHOLD_DP * density * density;

	}
	
	/** 
	 * constructor
	 * @param cxt context
	 * @param native_offset if native-offset flush
	 * @param resolution value (120, 160 or 240) selecting the offset fraction
	 * */
	public CoverMoveableLayout(Context cxt, boolean native_offset, int resolution) {
		super(cxt);
		direction = DIRECTION_UP;
		TypedValue tmp_tv = new TypedValue();
		tmp_tv.type = TypedValue.TYPE_FRACTION;
		// With native_offset, medium density gets one fraction and every other value a second one;
		// otherwise low, medium, high and any other value each select a fraction, medium and high
		// sharing theirs.
		if (native_offset) {
			if (resolution == DisplayMetrics.DENSITY_MEDIUM) {
				tmp_tv.data = -220323919;
			}
			else {
				tmp_tv.data = -150323919;					
			}
		}
		else {
			switch (resolution) {
			case DisplayMetrics.DENSITY_MEDIUM:	
				tmp_tv.data = -220323919;
				break;	
			case DisplayMetrics.DENSITY_LOW:		
				tmp_tv.data = -280323919;
				break;
			case DisplayMetrics.DENSITY_HIGH:		
				tmp_tv.data = -220323919;
				break;
			default :		
				tmp_tv.data = -210323919;
				break;
			}
		}
		tmp_tv.density = 0;
		if (tmp_tv != null) {
			offsetValue = new TypedValue();
			offsetValue.setTo(tmp_tv);
		}
		/*
		 * 设置绘制在MoveableLayout上面,用于模拟半透明的阴影的Drawable.
		 */
		DrawableFactory.context = getContext();
		final DrawableFactory drawableFactory = 
			new DrawableFactory(getContext());
		Drawable tmp_Drawable = drawableFactory.darkHeader;
		if (tmp_Drawable != null) {
			shadowDrawable = tmp_Drawable;
		}
		final float density = getResources().
			getDisplayMetrics().density;
		dragThresholdSquared = DRAG_THRESHOLD_DP * DRAG_THRESHOLD_DP * density * density;
	}
	
	/** 
	 *  解析offset属性的格式.
	 * */
	private int resolveDimension(TypedValue tmp_tv, int refvalue, int defalutvalue) {
		// Dimension values convert through the display metrics; fraction values scale refvalue,
		// passed as both base and parent base so either fraction kind resolves against it, e.g.
		// 0.25 of 800 gives 200; a null value or any other type returns defalutvalue.
		if (tmp_tv != null) {
			if (tmp_tv.type == TypedValue.TYPE_DIMENSION) {
				defalutvalue =
					TypedValue.complexToDimensionPixelOffset(tmp_tv.data,
							getResources().getDisplayMetrics());
			}
			else if (tmp_tv.type == TypedValue.TYPE_FRACTION) {
				defalutvalue = Math.round(tmp_tv.getFraction(refvalue, refvalue));
			}
		}
		return defalutvalue;
	}
	
	/**
	 * True only when a cover exists and the point lies inside its current bounds, edges included;
	 * those bounds come from the last layout, so they already include the offset.
	 */
	private boolean isPointOnCover(float inX, float inY) {
		boolean isOnCover = false;
		if (getChildCount() >= 2) {
			final View coverView = getChildAt(1);
			isOnCover = (inX >= coverView.getLeft() && inX <= coverView.getRight()) &&
					(inY >= coverView.getTop() && inY <= coverView.getBottom());
		}
		return isOnCover;
	}
	
	/**
	 * Walks up target's parent chain; a view counts as its own descendant, and the walk returns
	 * false on a null argument or at the first parent that is not a View.
	 */
	private boolean isDescendantOf(View targetParent, View target) {
		if (target == null || targetParent == null) {
			return false;
		}
		if (target == targetParent) {
			return true;
		}
		else {
			final ViewParent parent = target.getParent();
			return parent instanceof View ? isDescendantOf(targetParent, (View)parent) : false;
		}
	}
	
	/** calc all offsets */
	private void updateOffsets(boolean inChanged) {
		// Recomputes offsetX/offsetY and currentOffset from moveState; it is called only from
		// onLayout for the cover, so every animation frame depends on a layout pass.
		float n_offsetX = 0f;
		float n_offsetY = 0f;
		int main_scroll = 0;
		/* 
		 * calc the second view's visual offset rate.
		 */
		boolean isAnimationDone = isAnimationDone();
		// A finished animation drops back to STOP with lastActionTime -1, so the offset snaps to
		// the resting position for open.
		if (moveState == MoveState.MOVING && isAnimationDone) {
			moveState = MoveState.STOP;
			lastActionTime = -1;
			animating = false;
		}
		// A settle in progress loses its animating mark once currentOffset, signed by direction,
		// falls below maxOffset.
		if (animating) {
			final int currentDir = (direction == DIRECTION_UP || direction == DIRECTION_LEFT) ? -1 : 1;
			if (currentOffset * currentDir < maxOffset) {
				animating = false;
			}
		}		
		switch (moveState) {
		// At rest the cover sits at maxOffset when open and 0 when closed, clamped to the
		// direction's side of zero.
		case STOP:
			main_scroll = 0;
			if (open) {
				main_scroll = maxOffset;
			}
			switch (direction) {
			case DIRECTION_DOWN:
				n_offsetY = Math.max(0, main_scroll);
				break;
			case DIRECTION_UP:
				n_offsetY = Math.min(0, main_scroll);
				break;
			case DIRECTION_LEFT:
				n_offsetX = Math.min(0, main_scroll);
				break;
			case DIRECTION_RIGHT:
				n_offsetX = Math.max(0, main_scroll);
				break;
			}
			break;
		// While held, the offset is the finger delta on the axis plus savedOffset; e.g. DOWN with
		// savedOffset 50, downY 300 and moveY 340 gives 90, and any delta below -50 clamps to 0.
		case HOLD:
			switch (direction) {
			case DIRECTION_DOWN:
				n_offsetY = Math.max(0, moveY - downY + savedOffset);
				break;
			case DIRECTION_UP:
				n_offsetY = Math.min(0, moveY - downY + savedOffset);
				break;
			case DIRECTION_LEFT:
				n_offsetX = Math.min(0, moveX - downX + savedOffset);
				break;
			case DIRECTION_RIGHT:
				n_offsetX = Math.max(0, moveX - downX + savedOffset);
				break;
			}
			break;
		/*
		 * In the moving state the offset is interpolated from the elapsed time.
		 */
		case MOVING:
		{
			// Linear interpolation from dragStartOffset toward the target; with start 0, target
			// 200 (DOWN) and 150 ms elapsed, progress is 200*150/300 = 100. Elapsed time is under
			// 300 ms here, since longer already switched to STOP, so the value stays short of the
			// target.
			if (moveState == MoveState.MOVING) {
				main_scroll = open ? maxOffset : 0;
				final float animationProgress = (main_scroll - dragStartOffset)
						* (System.currentTimeMillis() - lastActionTime) / ANIMATION_DURATION_MS;
				switch (direction) {
				case DIRECTION_DOWN:
					n_offsetY = Math.max(0, dragStartOffset + animationProgress);
					break;
				case DIRECTION_UP:
					n_offsetY = Math.min(0, dragStartOffset + animationProgress);
					break;
				case DIRECTION_LEFT:
					n_offsetX = Math.min(0, dragStartOffset + animationProgress);
					break;
				case DIRECTION_RIGHT:
					n_offsetX = Math.max(0, dragStartOffset + animationProgress);
					break;
				}
				// Schedules run(), which requests another layout, about 10 ms later; the loop ends
				// when the state leaves MOVING.
				postDelayed(this, 10);
			}
		}
		}
		offsetX = n_offsetX;
		offsetY = n_offsetY;
		// currentOffset keeps the axis component rounded to whole pixels and feeds settling,
		// shadow alpha and saved state.
		currentOffset = Math.round(direction == DIRECTION_DOWN
				|| direction == DIRECTION_UP ? n_offsetY
				: n_offsetX);
	}
	
	/*
	 * 根据当前滚动位置的现象决定移动是开启还是收缩(大则开启,小则收缩.)
	 */
	private void beginSettle() {
		// Settle target: a settle already under way keeps its target; otherwise open when
		// currentOffset lies beyond maxOffset along the direction's sign, e.g. DOWN with maxOffset
		// 200 opens at offset 250 and closes at 120.
		final int currentDir = (direction == DIRECTION_UP || direction == DIRECTION_LEFT) ? -1 : 1;
		final boolean target = animating ? open : (currentOffset * currentDir > maxOffset * currentDir);
		animating = true;
		animateTo(target);
	}
	
	/** whether animation ends */
	private boolean isAnimationDone() {
		// lastActionTime -1 means no animation is running; otherwise the animation counts as done
		// once 300 ms have passed since it started.
		boolean ended = true;
		if (lastActionTime >= 0) {
			final long currentTime = System.currentTimeMillis();
			if (lastActionTime + ANIMATION_DURATION_MS > currentTime) {
				ended = false;
			}
		}
		return ended;
	}

	/**
	 * Default params fill the parent on both axes and carry no gravity.
	 */
	protected CoverLayoutParams newLayoutParams() {
		return new CoverLayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
	}

	/**
	 * Sets the current offset of the second view and starts moving it:
	 * towards closed when {@code smooth} is true, towards open otherwise.
	 * 
	 * @param inOffset: current offset, unit is pixel.
	 * @param smooth: true to close, false to open.
	 */
	public void setOffset(int inOffset, boolean smooth) {
		// Setting currentOffset first makes it the animation's start point, copied into
		// dragStartOffset by animateTo.
		currentOffset = inOffset;
		animateTo(!smooth);
	}

	/**
	 * Resolves open to proper position.
	 * 
	 * @param toOpen ture for open, false for close.
	 */
	public void animateTo(boolean toOpen) {
		// Starts a MOVING animation from the current offset; the closing listener fires only on a
		// change from open to closed, and requestLayout begins the onLayout/updateOffsets frame
		// loop.
		handled = toOpen;
		moveState = MoveState.MOVING;
		boolean oldOpen = open;
		open = toOpen;
		dragStartOffset = currentOffset;
		lastActionTime = System.currentTimeMillis();
		if (closingListener != null && (!open && oldOpen)) {
			closingListener.onCoverClosing(getChildAt(1));
		}
		requestLayout();
	}
	
	/*
	 * check whether already add two child view.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Index 0 is the fixed view and index 1 the cover; a third child throws
		// IllegalStateException.
		if (getChildCount() < 2) {
			super.addView(child, index, params);
		}
		else {
			throw new IllegalStateException("Can't add more than 2 views to a CoverMoveableLayout.");
		}
	}

	/**
	 * Returns the target of the last animateTo, cleared at the start of each touch event while
	 * open.
	 */
	public boolean isHandled() {
		return handled;
	}

	/** 
	 *  LayoutParams for the moveable cover view.
	 *  */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams inParams) {
		// Rejecting other params makes the framework convert them through generateLayoutParams, so
		// onLayout can cast every child's params to CoverLayoutParams.
		return inParams instanceof CoverLayoutParams;
	}
	
	/*
	 * Draws the shadow over the second view while it is offset.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first so the shadow lands on top of the cover; nothing is drawn while
		// both offsets are zero.
		super.dispatchDraw(canvas);
		if (getChildCount() >= 2) {
			if (offsetX != 0 || offsetY != 0) {
				final Drawable shadow = shadowDrawable;
				final View cover = getChildAt(1);
				if (cover != null && shadow != null) {
					// Alpha is MAX_SHADOW_ALPHA times the offset fraction capped at 1, e.g. offset
					// 100 of maxOffset 200 gives round(196*0.5) = 98.
					final float modifier = Math.min(Math.abs((float) currentOffset / (float) maxOffset), 1);
					final int alpha = Math.round(MAX_SHADOW_ALPHA * modifier);
					shadow.setAlpha(alpha);
					shadow.setBounds(cover.getLeft(), cover.getTop(), cover.getRight(), cover.getBottom());
					shadow.draw(canvas);
				}
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// While closed, events within 300 ms of the last animateTo are consumed without reaching
		// the children; later ones dispatch normally.
		boolean needDispatch = true, intercept = false;
		if (!open) {
			needDispatch = System.currentTimeMillis() - lastActionTime < ANIMATION_DURATION_MS;
			intercept = needDispatch || super.dispatchTouchEvent(event);
		}
		else {
			handled = false;
			final int action = event.getAction();
			final float x = event.getX();
			final float y = event.getY();
			// With no cover or a zero maxOffset there is nothing to drag, so every event goes to
			// the children.
			if (getChildCount() < 2 || maxOffset == 0) {
				touchOrientation = TouchOrintation.STOP;
			}
			else {
				// A down on a cover that is still animating grabs it at once along the layout's
				// axis; a down on a resting cover waits for the drag test, and one off the cover
				// is left to the children.
				if (action == MotionEvent.ACTION_DOWN) {
					if (isPointOnCover(x, y)) {
						if (moveState == MoveState.MOVING) {
							if (direction == DIRECTION_UP || direction == DIRECTION_DOWN) {
								touchOrientation = TouchOrintation.VERTICAL;
								moveState = MoveState.HOLD;
							}
							else {
								touchOrientation = TouchOrintation.HORIZONTAL;
								moveState = MoveState.HOLD;
							}
						}
						else {
							touchOrientation = TouchOrintation.UNKNOW;
						}
					}
					else {
						touchOrientation = TouchOrintation.STOP;
					}
				}
				if (touchOrientation != TouchOrintation.STOP) {
					if (action == MotionEvent.ACTION_DOWN) {
						downX = x;
						downY = y;
						// Anchoring the drag on savedOffset lets a grabbed moving cover continue
						// from where it is.
						savedOffset = currentOffset;
					}
					else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
						// Release ends a drag with a settle; a tap that never became a drag is
						// handled further down instead.
						if (touchOrientation != TouchOrintation.UNKNOW) {
							// Touch released while dragging: settle open or closed.
							beginSettle();
						}
					}
					if (Math.abs(x - moveX) >= MOVE_TOLERANCE) {
						moveX = x;
					}
					if (Math.abs(y - moveY) >= MOVE_TOLERANCE) {
						moveY = y;
					}
					if (touchOrientation == TouchOrintation.UNKNOW) {
						// Re-anchors the down point whenever delta plus savedOffset lands on the
						// clamped side of zero, so the threshold only measures movement the cover
						// can follow; e.g. DOWN with savedOffset 0, downY 300 and moveY 290 moves
						// downY to 290.
						switch (direction) {
						case DIRECTION_DOWN:
							if (moveY - downY + savedOffset <= 0) {
								downY = moveY + savedOffset;
						    }
							break;
						case DIRECTION_UP:
							if (moveY - downY + savedOffset >= 0) {
								downY = moveY + savedOffset;
							}
							break;
						case DIRECTION_LEFT:
							if (moveX - downX + savedOffset >= 0) {
								downX = moveX + savedOffset;
						    }
							break;
						case DIRECTION_RIGHT:
							if (moveX - downX + savedOffset <= 0) {
								downX = moveX + savedOffset;
							}
							break;
						}
						final float diffX = moveX - downX;
						final float diffY = moveY - downY;
						// Past the threshold the gesture becomes a drag if it runs mostly along
						// the axis, else STOP hands it to the children; a move with no on-axis
						// part divides by zero, giving infinity, which fails the test.
						if (diffX * diffX + diffY * diffY >= dragThresholdSquared) {
							if (direction == DIRECTION_UP || direction == DIRECTION_DOWN) {
								touchOrientation = Math.abs(diffX / diffY) <= OFFSET_RATIO_LIMIT ?
										TouchOrintation.VERTICAL : TouchOrintation.STOP;
							}
							else {
								touchOrientation = Math.abs(diffY / diffX) <= OFFSET_RATIO_LIMIT ?
										TouchOrintation.HORIZONTAL : TouchOrintation.STOP;
							}
							// On becoming a drag the children receive a copied ACTION_CANCEL so
							// they drop the gesture they started; the copy is recycled after
							// dispatch.
							if (touchOrientation != TouchOrintation.STOP) {
								moveState = MoveState.HOLD;
								final MotionEvent cancelEvent = MotionEvent.obtain(event);
								cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
								super.dispatchTouchEvent(cancelEvent);
								cancelEvent.recycle();
							}
						}
					}
					// A tap on an open cover that never turned into a drag closes it.
					if (open && action == MotionEvent.ACTION_UP
							&& touchOrientation == TouchOrintation.UNKNOW) {
						animateTo(false);
					}
					// Layout runs after each event so updateOffsets moves the cover with the
					// finger.
					requestLayout();
				}
			}
			// Only STOP gestures and undecided ones that are off the cover or have just closed it
			// reach the children; otherwise the event is not dispatched and false is returned.
			intercept = touchOrientation == TouchOrintation.STOP 
					|| (touchOrientation == TouchOrintation.UNKNOW && (!open || !isPointOnCover(x, y)));
			if (intercept) {
				intercept = super.dispatchTouchEvent(event);
			}
			invalidate();
		}
		return intercept;
	}
	
	@Override
	public View focusSearch(View focused, int direction) {
		// Focus moves only while the cover is at rest; during HOLD or MOVING null is returned.
		View found = null;
		int forward = -1;
		if (moveState != MoveState.STOP) {
			// focusing not allowed while in motion
		}
		else if (getChildCount() < 2) {
			found = super.focusSearch(focused, direction);
		}
		else {
			final View firstChild = getChildAt(0);
			final View secondChild = getChildAt(1); 
			// focusTopBottom is true when focus is inside child 0; forward is the direction
			// leading toward the other child: the layout direction from child 0, its opposite from
			// the cover. The parameter direction shadows the field, which is read as
			// this.direction.
			final boolean focusTopBottom = isDescendantOf(firstChild, focused);			
			if (focusTopBottom) {
				switch (this.direction) {
				case DIRECTION_DOWN:
					forward = View.FOCUS_DOWN;
					break;
				case DIRECTION_UP:
					forward = View.FOCUS_UP;
					break;
				case DIRECTION_LEFT:
					forward = View.FOCUS_LEFT;
					break;
				case DIRECTION_RIGHT:
					forward = View.FOCUS_RIGHT;
					break;
				}
			}
			else {
				switch (this.direction) {
				case DIRECTION_DOWN:
					forward = View.FOCUS_UP;
					break;
				case DIRECTION_UP:
					forward = View.FOCUS_DOWN;
					break;
				case DIRECTION_LEFT:
					forward = View.FOCUS_RIGHT;
					break;
				case DIRECTION_RIGHT:
					forward = View.FOCUS_LEFT;
					break;
				}
			}
			// Closed: focus from child 0 or from outside the layout goes into the cover, or to the
			// cover itself. From inside the cover, a result in child 0 is dropped unless the
			// search runs forward; a forward search that finds nothing or lands in child 0 opens
			// the cover and returns the result or child 0.
			if (!open && secondChild != null) {
				boolean secondViewGotFocus;
				if (focusTopBottom || !isDescendantOf(this, focused)) {
					found = secondChild.focusSearch(direction);
					if (found == null) {
						found = secondChild;
					}
				}
				else {
					found = super.focusSearch(focused, direction);
					secondViewGotFocus = isDescendantOf(firstChild, found);
					if (direction != forward || (found != null && !secondViewGotFocus)) {
						if (secondViewGotFocus) {
							found = null;
						}
					}
					else {
						animateTo(true);
						if (found == null) {
							found = firstChild;
						}
					}
				}
			}
			else {
				// Open: from child 0, a search leaving child 0 is dropped unless it runs forward;
				// a forward search that leaves child 0 or finds nothing closes the cover and
				// returns the result or the cover. Focus from elsewhere moves into child 0, or to
				// child 0 itself if it is focusable.
				if (focusTopBottom) {
					found = super.focusSearch(focused, direction);
					final boolean secondViewGotFocus = isDescendantOf(getChildAt(0), found);
					if (direction != forward || (found != null && secondViewGotFocus)) {
						if (!secondViewGotFocus) {
							found = null;
						}
					}
					else {
						animateTo(false);
						if (found == null) {
							found = secondChild;
						}
					}
				}
				else {
					found = firstChild.focusSearch(direction);
					if (found == null && firstChild.isFocusable()) {
						found = firstChild;
					}
				}
			}
		}
		return found;
	}
	
	/** @hide overrided method */
	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return newLayoutParams();
	}

	/** @hide overrided method */
	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(
			ViewGroup.LayoutParams params) {
		// Because params is typed as ViewGroup.LayoutParams, the width/height copying constructor
		// is chosen, giving zero margins and gravity -1.
		return new CoverLayoutParams(params);
	}

	/** @hide overrided method 
	 * @see ViewGroup#onLayout(boolean, int, int, int, int)
	 * */		
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

		// Each child keeps its measured size; child 0 is placed by gravity alone, the cover by the
		// same rules plus the offset from updateOffsets.
		int childLeft = 0;
		int childTop = 0;
		
		final int count = getChildCount();
		
		final int parentLeft = getPaddingLeft();
		final int parentRight = right - left - getPaddingRight();
		
		final int parentTop = getPaddingTop();
		final int parentBottom = bottom - top - getPaddingBottom();

		for (int i = 0; i < count; i++) {
			
			View child = getChildAt(i);				
			if (child.getVisibility() != GONE) {
				
				final CoverLayoutParams lp = 
					(CoverLayoutParams) child.getLayoutParams();

				final int width = child.getMeasuredWidth();
				final int height = child.getMeasuredHeight();

				final int gravity = lp.gravity;
				// Gravity -1 puts the child at the padded top-left, ignoring its margins.
				if (gravity != -1) {
					/*
					 * 横向gravity识别.
					 */
					final int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
					final int verticalGravity = gravity &  Gravity.VERTICAL_GRAVITY_MASK;

					switch (horizontalGravity) {
					case Gravity.CENTER_HORIZONTAL:
						// E.g. parentLeft 0, parentRight 300, margins 10 and 10, width 100: (300 +
						// 20 - 100)/2 + 0 = 110.
						childLeft = (parentRight - parentLeft +
								lp.leftMargin + lp.rightMargin -
								width) / 2 + parentLeft;
						break;
					case Gravity.RIGHT:
						childLeft = parentRight - width - lp.rightMargin;
						break;
					case Gravity.LEFT:
					default:
						childLeft = parentLeft + lp.leftMargin;
						break;
					}
					/* 
					 * 纵向gravity识别.
					 */
					switch (verticalGravity) {
					case Gravity.TOP:
						childTop = parentTop + lp.topMargin;					
						break;
					case Gravity.CENTER_VERTICAL:
						childTop = parentTop 
						+ (parentBottom - parentTop + lp.topMargin + lp.bottomMargin - height) / 2;
						break;
					case Gravity.BOTTOM:
						childTop = parentBottom - height - lp.bottomMargin;
						break;
					default:
						childTop = parentTop + lp.topMargin;										
						break;
					}
				}
				else {
					childTop = parentTop;
					childLeft = parentLeft;
				}
				// Offsets are recomputed only when the cover is laid out, so no animation frame is
				// posted while the cover is GONE.
				if (i == 1) {
					updateOffsets(changed);
					childLeft = (int) (childLeft + offsetX);
					childTop = (int) (childTop + offsetY);
				}
				child.layout(childLeft, childTop, childLeft + width, childTop + height);
			}
		}
	}

	/** @hide overrided method, @see ViewGroup#onMeasure(int, int) */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {		
		// Measured size is the largest visible child's measured size plus this layout's padding,
		// at least the suggested minimum and fitted to the specs; margins only reduce the space
		// offered to each child.
		int maxWidth = 0;
		int maxHeight = 0;
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);				
				maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
				maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
			}
		}
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(
                resolveSize(maxWidth, widthMeasureSpec),
                resolveSize(maxHeight, heightMeasureSpec));
	}
	
	/** @see ViewGroup#onRestoreInstanceState(Parcelable) */
	@Override
	public void onRestoreInstanceState(Parcelable state) {
        // States saved by other views go straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        offsetX = ss.offsetX;
        offsetY = ss.offsetY;
        currentOffset = ss.position;
        savedOffset = ss.lastPosition;
        open = ss.targetOpen;
        // Open resting position signed by direction, e.g. UP with maxOffset 200 gives -200; a
        // restored offset that differs from it starts animateTo(open) toward the restored target.
        final int target = ((direction == DIRECTION_LEFT || direction == DIRECTION_UP) ? -1 : 1) * maxOffset;
        if (currentOffset != target) {
        	animateTo(open);
        }
	}
	
	/** @see ViewGroup#onSaveInstanceState() */
	@Override
	public Parcelable onSaveInstanceState() {
        // Saves both offsets, currentOffset, savedOffset and the open target for
        // onRestoreInstanceState to read back.
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState ss = new SavedState(superState);
        ss.offsetX = offsetX;
        ss.offsetY = offsetY;
        ss.position = currentOffset;
        ss.lastPosition = savedOffset;
        ss.targetOpen = open;
        return ss;
	}

	/** @see View#onSizeChanged(int,int,int,int) */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Vertical directions use the height, horizontal directions the width.
		if (direction == DIRECTION_DOWN || direction == DIRECTION_UP) {
			// maxOffset is re-resolved on each size change and stays 0 until the first size is
			// known.
			maxOffset = resolveDimension(offsetValue, h, 0);
		}
		else {
			maxOffset = resolveDimension(offsetValue, w, 0);
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		// After the framework records focus, the child the state selects is child 0 while open,
		// the cover while closed, or child 0 without a cover; if focus went to another child, that
		// one requests focus.
		super.requestChildFocus(child, focused);
		View firstChild;
		if (open) {
			firstChild = getChildAt(0);
		}
		else if (getChildCount() > 1) {
			firstChild = getChildAt(1);
		}
		else {
			firstChild = getChildAt(0);
		}
		if (!isDescendantOf(firstChild, child)) {
			firstChild.requestFocus();
		}
	}
	
	/* implements Runnable.run() */
	public void run() {
		/* Acttively requestLayout to move second view. */
		requestLayout();
	}

	/**
	 * Holds a single listener; a new call replaces the previous one, and null stops the callbacks.
	 */
	public void setOnCoverClosingListener(CoverClosingListener listener) {
		closingListener = listener;
	}

	/**
	 * HOLD: cover follows the finger; MOVING: timed animation toward open or closed; STOP: cover
	 * at its resting offset.
	 */
	enum MoveState {
		HOLD, MOVING, STOP
	}

	/**
	 * STOP: gesture left to the children; UNKNOW: down on the cover, drag not yet decided;
	 * VERTICAL/HORIZONTAL: the layout drags the cover on that axis.
	 */
	enum TouchOrintation {
		STOP, UNKNOW, VERTICAL, HORIZONTAL}

	/**
	 * Parcelable snapshot of the cover position; the parcel constructor reads fields in the order
	 * writeToParcel writes them, so both must change together.
	 */
	public static class SavedState extends View.BaseSavedState {
		int position;
		int lastPosition;
		boolean targetOpen;
		float offsetX;
		float offsetY;

		SavedState(Parcelable superState) {
			super(superState);
			position = 0;
			lastPosition = 0;
			targetOpen = false;
		}

		private SavedState(Parcel in) {
			super(in);
			offsetX = in.readFloat();
			offsetY = in.readFloat();
			position = in.readInt();
			lastPosition = in.readInt();
			targetOpen = in.readInt() != 0;
		}
		
		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeFloat(offsetX);
			out.writeFloat(offsetY);
			out.writeInt(position);
			out.writeInt(lastPosition);
			// The boolean travels as an int, 1 for true and 0 for false.
			out.writeInt(targetOpen ? 1 : 0);
		}


		@Override
		public String toString() {
			StringBuilder b = new StringBuilder();
			b.append("CoverMoveableLayout.SavedState");
			b.append("{");
			b.append(Integer.toHexString(System.identityHashCode(this)));
			b.append(" offsetX=");
			b.append(offsetX);
			b.append(" offsetY=");
			b.append(offsetY);
			b.append(" position=");
			b.append(position);
			b.append(" lastPosition=");
			b.append(lastPosition);
			b.append(" targetIsOpen=");
			b.append(targetOpen);
			b.append("}");
			return b.toString();
		}

		/**
		 * Creator the platform uses to rebuild SavedState from a parcel.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR =
				new Parcelable.Creator<SavedState>() {
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};

	}
}
