/*
 * Draws a scrollable grid of LabelCell items stored row by row in one flat list, where the first
 * row is a header and a chosen number of leading columns stay fixed while the rest scroll. Callers
 * give the header cells with setItems, append body cells with addItem, then call layoutItems,
 * which tags each cell by how it scrolls and computes the fixed origin baseX/baseY. Touch events
 * move offsetX/offsetY within bounds, pick a row or header column, or start a fling that runs on a
 * separate thread and moves the same offsets every 150 ms. drawContent reads those offsets to
 * place each cell under its own clip and also draws a page bar and scrollbars; taps on rows,
 * header columns and page buttons go to the MessageListener as message codes 2, 3 and 4.
 */
package meldalix.control.newlistctrl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.BaseControl;
import app.baseclass.MessageListener;

/**
 * 
 * 通用列表控件
 *
 */
public class MyListCtrl extends BaseControl implements Runnable {

	/**
	 * Timing and fling state: times are System.currentTimeMillis values, flingX/flingY hold the
	 * remaining fling speed, and velocityX/velocityY hold the per-step change that run applies to
	 * that speed.
	 */
	private long currentTime, flingY, flingX, moveInterval, velocityX, eventTime, velocityY, flingStartTime,
			lastEventTime, lastRefreshTime;
	/**
	 * columnCount comes from the number of header cells given to setItems; totalPages and
	 * displayPage are only shown as the page bar's "displayPage/totalPages" text.
	 */
	public int columnCount, totalPages, displayPage;
	private float downX, downY;
	/**
	 * offsetX/offsetY are the current origin of the scrolling area and start equal to baseX/baseY,
	 * the width of the fixed columns and the height of the header row, so the scrolled distance is
	 * base minus offset. visibleStart is the flat index of the first scrolling body cell, and
	 * currentPage is the row of the selected item counted with the header row.
	 */
	private int baseX, initialColumn, contentHeight, contentWidth, curX, curY, startY, offsetX, offsetY, startX, prevY, prevX,
			pressedColumn, visibleStart, baseY, headerColumns, truncateLength, highlightColumn, currentPage,
			deltaX, pageTotal, addedIndex, pageBase, selectedRow, highlightedIndex, deltaY,
			navBarHeight, drawX, drawY, decayCounter;
	/**
	 * draggingX and draggingY lock a drag to one axis once it is chosen; flinging keeps the run
	 * loop going and is cleared to stop it.
	 */
	private boolean drawing, ready, headerClicked, headerEnabled, scrollLocked, flingingUp, flingingDown, flingingRight,
			flingingLeft, flinging, dragging, draggingX, draggingY, stretchColumns, truncateText, showNavButtons,
			snapBottomPending, snapYPending, snapXPending, snapRightPending, navNextClicked, autoLoad,
			arrowUp, hideNav, hasMoved;
	/**
	 * paginated turns on the page bar; reachedEdge is set when vertical scrolling hits the top or
	 * bottom and, while paginated is off, lets the next draw start the hide timer.
	 */
	boolean paginated, reachedEdge;
	private MessageListener listener;
	private RectF vScrollRect, hScrollRect;
	private Thread flingThread;
	/**
	 * Bounds of the previous and next page buttons, set on each draw and used for hit tests on
	 * ACTION_UP.
	 */
	private Rect prevButtonRect = new Rect(), nextButtonRect = new Rect();
	private ObjectArrayList items;
	private LabelCell currentItem;
	/**
	 * Width of each column, grown in addItem to the widest cell seen in that column and copied
	 * onto the cells by layoutItems.
	 */
	private int[] columnWidths;
	private Bitmap riseBitmap, fallBitmap, buttonBitmap;
	private int minTotalWidth = 0;
	/**
	 * Milliseconds between fling steps, and the least time between redraws requested during a
	 * drag.
	 */
	private final int delay = 150;
	private final int minFlingVelocity = 30;
	/**
	 * Smallest per-step speed change in run, and the fixed change used for the first steps of a
	 * fling.
	 */
	private final int maxFlingStep = 5;

	/**
	 * Loads the arrow and button bitmaps and sets defaults: no highlighted column or item, a page
	 * bar 52 px above the bottom, and labels cut to 8 characters only once truncation is turned
	 * on.
	 */
	public MyListCtrl(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.paint.setAntiAlias(true);
		this.paint.setTextSize(AppConfig.mediumTextSize);
		this.riseBitmap = BitmapFactory.decodeResource(this.getResources(), app.viewActivity.R.drawable.rise);
		this.fallBitmap = BitmapFactory.decodeResource(this.getResources(), app.viewActivity.R.drawable.fall);
		this.buttonBitmap = BitmapFactory.decodeResource(this.getResources(), app.viewActivity.R.drawable.button_bg);
		this.stretchColumns = false;
		this.autoLoad = false;
		this.drawing = false;
		this.truncateLength = 8;
		this.truncateText = false;
		this.highlightColumn = -1;
		this.currentPage = -1;
		this.headerEnabled = true;
		this.totalPages = 0;
		this.displayPage = 0;
		this.highlightedIndex = -1;
		this.arrowUp = false;
		this.showNavButtons = true;
		this.hideNav = false;
		this.navBarHeight = 52;
		this.hasMoved = false;
		this.decayCounter = 5;
		this.resetItems();
	}

	// Redraws the list without its page bar once the bar's display time has run out
	static void onHideTimeout(MyListCtrl ctrl) {
		ctrl.invalidateAsync();
	}

	/**
	 * Pushes a canvas save and narrows the clip to the given box; each call is matched by the
	 * canvas.restore after the cell is drawn in drawContent.
	 */
	private static void saveClip(Canvas canvas, int x, int y, int width, int height) {
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
	}

	/**
	 * Sums the widths of the row-0 cells between the columns of two flat indexes, each taken
	 * modulo columnCount, and negates the result when fromIndex's column lies right of toIndex's.
	 * With widths 80, 60, 70, sumColumnWidths(0, 5) covers columns 0 and 1 and returns 140, while
	 * sumColumnWidths(5, 0) returns -140.
	 */
	private int sumColumnWidths(int fromIndex, int toIndex) {
		int fromIdx = fromIndex %= columnCount;
		int toIdx = toIndex %= columnCount;
		// toIdx is reused from here on as the sign of the result.
		if (fromIdx > toIdx) {
			toIndex = fromIdx;
			fromIndex = toIdx;
			toIdx = -1;
		} else {
			toIndex = toIdx;
			fromIndex = fromIdx;
			toIdx = 1;
		}

		int total = 0;
		while (fromIndex < toIndex) {
			total += ((LabelCell) items.items[fromIndex]).width;
			fromIndex++;
		}

		return total * toIdx;
	}

	/**
	 * Maps a touch y to a body row: points below the header row are shifted by the scrolled
	 * distance baseY - offsetY, then row heights are added up until they pass y. The result counts
	 * from the first body row, so the header row gives -1, as does a y past the last row.
	 */
	private int rowAtY(int y) {
		if (y >= sumRowHeights(0, visibleStart)) {
			y = baseY - offsetY + y;
		}

		int total = 0;
		for (int i = 0; i < items.size; i += columnCount) {
			total += this.itemAt(i).height;

			if (y < total) {
				return (i / columnCount) - pageBase;
			}
		}
		return -1;
	}

	/**
	 * Sums the heights of whole rows between the rows holding two flat indexes, using each row's
	 * first cell, and negates the sum when going upward. With three columns and rows 30 px high,
	 * sumRowHeights(0, 7) covers rows 0 and 1 and returns 60.
	 */
	private int sumRowHeights(int fromIndex, int toIndex) {
		int fromRow = fromIndex / columnCount;
		int toRow = toIndex / columnCount;
		if (fromRow > toRow) {
			toIndex = fromRow;
			fromRow = toRow;
			toRow = -1;
		} else {
			toIndex = toRow;
			toRow = 1;
		}

		int total = 0;
		while (fromRow < toIndex) {
			total += ((LabelCell) items.items[columnCount * fromRow]).height;
			fromRow++;
		}

		return total * toRow;
	}

	/**
	 * Maps a touch x to a column index, shifting points right of the fixed columns by baseX -
	 * offsetX; widths come from the header row, and an x past the last column gives -1.
	 */
	private int columnAtX(int x) {
		if (x >= sumColumnWidths(0, visibleStart)) {
			x = baseX - offsetX + x;
		}

		int offset = this.getLeft();
		for (int i = 0; i < columnCount; i++) {
			offset += this.itemAt(i).width;

			if (x < offset) {
				return i;
			}
		}
		return -1;
	}

	private LabelCell itemAt(int index) {
		return (LabelCell) items.items[index];
	}

	/**
	 * Turns the last drag step into a starting fling speed scaled by the time between the last two
	 * move events: a 20 px step over 40 ms gives 20*2*30/40 = 30. A zero interval gives 0 instead
	 * of dividing by zero.
	 */
	private long speedOf(int distance) {
		return moveInterval == 0 ? 0 : distance * 2 * 30 / moveInterval;
	}

	private void resetItems() {
		this.items = new ObjectArrayList();
	}

	/**
	 * Looks only at the header row and returns the column whose text equals the given text, or -1.
	 */
	public final int indexOfItem(String text) {
		for (int itemIndex = 0; itemIndex < columnCount; itemIndex++) {
			currentItem = (LabelCell) items.items[itemIndex];
			if (currentItem.text.equals(text)) {
				return itemIndex;
			}
		}
		return -1;
	}

	/**
	 * Scrolls back to the origin and selects the first body row; with at most one full row it
	 * calls scrollToPage(-1) instead.
	 */
	public final void resetPosition() {
		offsetX = baseX;
		offsetY = baseY;
		currentPage = pageBase;
		if (pageTotal <= pageBase) {
			scrollToPage(-1);
		} else {
			scrollToPage(currentPage - pageBase);
		}
		highlightedIndex = -1;
	}

	/**
	 * Must run after the cells are added: treats row 0 as the header (pageBase 1) and headerCount
	 * leading columns as fixed, gives each cell a tag for drawContent and its column width, then
	 * computes the origin, content size and scrollbars. Tag 1 is a body cell that scrolls both
	 * ways, 2 a header cell that scrolls only sideways, 3 a fixed-column cell that scrolls only
	 * vertically, and 4 a corner cell that never scrolls.
	 */
	public final void layoutItems(int headerCount) {
		pageBase = 1;
		headerColumns = headerCount;
		currentPage = pageBase;
		initialColumn = headerCount;
		pageTotal = items.size / columnCount;
		visibleStart = columnCount * pageBase + headerColumns;
		if (stretchColumns) {
			int totalWidth = 0;
			for (int i = 0; i < columnWidths.length; i++) {
				totalWidth += columnWidths[i];
			}

			if (totalWidth < minTotalWidth) {
				// Spreads the shortfall evenly over every column but the first and drops the
				// remainder: widths 100, 80, 80 with a minimum of 400 become 100, 150, 150.
				int widthDelta = (minTotalWidth - totalWidth) / (columnWidths.length - 1);
				for (int i = 1; i < columnWidths.length; i++) {
					columnWidths[i] += widthDelta;
				}
			}

		}

		// body cells that scroll in both directions
		int index = columnCount * pageBase + headerColumns;
		// remaining counts the scrolling cells left in the current row; when it runs out, index
		// jumps to column headerCount of the next row so the fixed cells are skipped.
		int remaining = columnCount - headerColumns;
		int row = 0;
		for (; index < items.size; ++index) {
			if (remaining <= 0) {
				++row;
				remaining = columnCount - headerColumns;
				index = columnCount * pageBase + headerColumns + columnCount * row;
			}

			currentItem = (LabelCell) items.items[index];
			if (currentItem != null) {
				currentItem.setTag(1);
				currentItem.width = columnWidths[index % columnCount];
			}
			--remaining;
		}

		// header cells that scroll horizontally only
		index = headerColumns;
		remaining = columnCount - headerColumns;
		row = 0;
		for (; index < columnCount * pageBase; ++index) {
			if (remaining <= 0) {
				row += 1;
				remaining = columnCount - headerColumns;
				index = headerColumns + columnCount * row;
			}

			currentItem = (LabelCell) items.items[index];
			currentItem.setTag(2);
			currentItem.width = columnWidths[index % columnCount];
			--remaining;
		}

		// fixed columns that scroll vertically only
		index = columnCount * pageBase;
		// remaining starts at headerColumns - 1 so that headerColumns cells are tagged per row
		// before index jumps to the next row; with no fixed columns the guard below tags nothing.
		remaining = headerColumns - 1;
		row = 0;
		for (; index < (pageTotal - 1) * columnCount + headerColumns; ++index) {
			if (headerColumns - 1 >= 0) {
				if (remaining < 0) {
					row += 1;
					remaining = headerColumns - 1;
					index = columnCount * pageBase + columnCount * row;
				}

				currentItem = (LabelCell) items.items[index];
				currentItem.setTag(3);
				currentItem.width = columnWidths[index % columnCount];
			}
			--remaining;
		}

		// fixed top-left corner cells
		remaining = headerColumns - 1;
		row = 0;
		// With pageBase 1 the bound equals headerColumns, so only the fixed cells of the header
		// row are tagged.
		for (int i = 0; i < columnCount * (pageBase - 1) + headerColumns; i++) {
			if (headerColumns - 1 >= 0) {
				if (remaining < 0) {
					row += 1;
					remaining = headerColumns - 1;
					i = columnCount * row;
				}

				currentItem = (LabelCell) items.items[i];
				currentItem.setTag(4);
				currentItem.width = columnWidths[i % columnCount];
			}

			--remaining;
		}

		// visibleStart lies at column headerColumns of row 1, so baseX becomes the view's left
		// plus the fixed-column width and baseY the header-row height.
		baseX = this.getLeft() + this.sumColumnWidths(0, visibleStart);
		baseY = this.sumRowHeights(0, visibleStart);
		// Both offsets are zero after construction and after clearItems; in that case the view
		// starts at the origin with the first body row selected, otherwise the current scroll
		// position is kept.
		if (offsetX == 0 && offsetY == 0) {
			this.resetPosition();
		}

		// Total width is the sum up to the last column plus the last cell's width, and total
		// height likewise for rows; the scrollbar sizes below divide by both.
		contentWidth = this.sumColumnWidths(0, items.size - 1)
				+ ((LabelCell) items.items[items.size - 1]).width;
		contentHeight = this.sumRowHeights(0, items.size - 1)
				+ ((LabelCell) items.items[items.size - 1]).height;
		// Scrollbar thumbs are 3 px thick with length view² / content: a 480 px view over 960 px
		// of content gives a 240 px thumb.
		hScrollRect = new RectF(0, this.getBottom() - 3, this.getWidth()
				* this.getWidth() / contentWidth, this.getBottom());
		vScrollRect = new RectF(this.getRight() - 3, 0, this.getRight(),
				this.getHeight() * this.getHeight() / contentHeight);
		ready = true;
	}

	/**
	 * Inverse of getScrolledX/getScrolledY: negative distances are raised to 0 and each offset
	 * becomes base minus the distance; no upper bound is applied here.
	 */
	public final void setScrollOffset(int location, int index) {
		if (location < 0) {
			location = 0;
		}

		if (index < 0) {
			index = 0;
		}

		offsetX = baseX - location;
		offsetY = baseY - index;
	}

	@Override
	public final void drawContent(Canvas canvas) {
		try {
			this.drawing = true;
			// The draw time recorded here lets onTouchEvent limit redraw requests to one per
			// delay.
			this.lastRefreshTime = System.currentTimeMillis();
			try {
				for (int i = 0; i < items.size; i++) {
					currentItem = (LabelCell) items.items[i];
					switch (currentItem.getTag()) {
					case 1:
						drawX = offsetX + this.sumColumnWidths(visibleStart, i);
						drawY = offsetY + this.sumRowHeights(visibleStart, i);
						// A cell is kept if any part of it can fall in the area right of baseX and
						// below baseY.
						if (drawX >= baseX - currentItem.width && drawX <= this.getRight() && drawY >= baseY - currentItem.height && drawY <= this.getBottom()) {
							saveClip(canvas, baseX + 1, baseY + 1, this.getRight() - baseX, this.getBottom() - baseY);
							break;
						}else{
							continue;
						}
					case 2:
						drawX = offsetX + this.sumColumnWidths(visibleStart, i);
						drawY = this.sumRowHeights(0, i);
						if (drawX >= baseX - currentItem.width && drawX <= this.getRight()) {
							saveClip(canvas, baseX + 1, 0, this.getRight() - baseX, this.getHeight());
							break;
						}else{
							continue;
						}
					case 3:
						drawX = this.sumColumnWidths(0, i);
						drawY = offsetY + this.sumRowHeights(visibleStart, i);
						if (drawY >= baseY - currentItem.height && drawY <= this.getBottom()) {
							saveClip(canvas, 0, baseY + 1, this.getWidth(), this.getBottom() - baseY);
							break;
						}else{
							continue;
						}
					case 4:
						drawX = this.sumColumnWidths(0, i);
						drawY = this.sumRowHeights(0, i);
						saveClip(canvas, 0, 0, baseX + 1, baseY + 1);
						break;
					default:
						break;
					}
					currentItem.draw(canvas, drawX, drawY);
					// The highlighted cell gets an up or down arrow bitmap, centered vertically
					// and 5 px in from its left edge.
					if (i == highlightedIndex) {
						if (arrowUp) {
							canvas.drawBitmap(riseBitmap, drawX + 5, drawY + (currentItem.height - riseBitmap.getHeight()) / 2, this.paint);
						} else {
							canvas.drawBitmap(fallBitmap, drawX + 5, drawY + (currentItem.height - fallBitmap.getHeight()) / 2, this.paint);
						}

					}
					canvas.restore();
				}
				currentTime = System.currentTimeMillis();

				// Draw navigation buttons including labels used for displaying
				// page number
				int centerX = this.getWidth() / 2;
				// The page bar sits navBarHeight px above the bottom, with the two buttons 20 px
				// to each side of the middle.
				int y = this.getHeight() - navBarHeight;
				try {
					if (paginated && showNavButtons) {
						if (!hideNav) {
							this.paint.setStyle(Paint.Style.FILL);
							this.paint.setColor(-1157627904);
							canvas.drawRect(centerX - 30, y, centerX + 40, buttonBitmap.getHeight()
									+ y, this.paint);
						}

						this.paint.setStyle(Paint.Style.STROKE);
						// The button rectangles are refreshed on every draw so the hit tests in
						// ACTION_UP match what is on screen.
						this.prevButtonRect.set(centerX - 20 - buttonBitmap.getWidth(), y, centerX - 20, buttonBitmap.getHeight() + y);
						nextButtonRect.set(centerX + 20, y, centerX + 20 + buttonBitmap.getWidth(), buttonBitmap.getHeight() + y);
						this.paint.setColor(Color.BLACK);
						canvas.drawBitmap(buttonBitmap, centerX - 20 - buttonBitmap.getWidth(), y, this.paint);
						canvas.drawBitmap(buttonBitmap, centerX + 20, y, this.paint);
						if (!hideNav) {
							this.paint.setColor(Color.WHITE);
							this.paint.setTextAlign(Paint.Align.CENTER);
							// The baseline is placed so a line of the paint's text size sits
							// centered in the button height, 2 px higher.
							canvas.drawText(this.displayPage + "/" + this.totalPages, centerX, y
									+ (buttonBitmap.getHeight() - this.paint.getTextSize()) / 2
									+ this.paint.getTextSize() - 2, this.paint);
						}

						this.paint.setColor(Color.BLACK);
						canvas.drawText(GtActivity.getResString(app.viewActivity.R.string.prepage), centerX - 20
								- buttonBitmap.getWidth() / 2, y
								+ (buttonBitmap.getHeight() - this.paint.getTextSize()) / 2
								+ this.paint.getTextSize() - 2, this.paint);
						canvas.drawText(GtActivity.getResString(app.viewActivity.R.string.nextpage), centerX + 20
								+ buttonBitmap.getWidth() / 2, y
								+ (buttonBitmap.getHeight() - this.paint.getTextSize()) / 2
								+ this.paint.getTextSize() - 2, this.paint);
					}
				} catch (Exception ex2) {
					ex2.printStackTrace();
				}
				// Scrollbars appear only while a drag is in progress; the thumb starts at the
				// scrolled distance scaled by view/content, so 240 px scrolled of 960 in a 480 px
				// view puts it at 120.
				if (dragging) {
					this.hScrollRect = new RectF(0, this.getHeight() - 3, this.getWidth() * this.getWidth() / contentWidth, this.getHeight());
					this.vScrollRect = new RectF(this.getRight() - 3, 0, this.getRight(), this.getHeight() * this.getHeight() / contentHeight);
					this.hScrollRect.left = (baseX - offsetX) * this.getWidth() / contentWidth;
					this.hScrollRect.right = this.hScrollRect.left + this.getWidth() * this.getWidth() / contentWidth;
					this.vScrollRect.top = (baseY - offsetY) * this.getHeight() / contentHeight;
					this.vScrollRect.bottom = this.vScrollRect.top + this.getHeight() * this.getHeight() / contentHeight;
					this.paint.setStyle(Paint.Style.FILL);
					this.paint.setColor(Color.LTGRAY);
					canvas.drawRoundRect(this.hScrollRect, 1f, 1f, this.paint);
					canvas.drawRect(this.vScrollRect, this.paint);
				}

				// Once vertical scrolling has hit an edge and there is more than one page or
				// hideNav is set, the page flag is set through a HideTimerTask that is given a
				// count of 5 and started on its own thread.
				if (!paginated) {
					if (reachedEdge && (totalPages > 1 || hideNav)) {
						HideTimerTask task = new HideTimerTask(this);
						task.owner.paginated = true;
						task.remaining = 5;
						new Thread(task).start();
					}
				}
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}
			this.drawing = false;
		} catch (Exception ex) {
			this.drawing = false;
		}
	}

	@Override
	public final void setListener(MessageListener listener) {
		this.listener = listener;
	}

	/**
	 * Appends a cell, growing the backing array to double its length or to the needed size, then
	 * applies truncation, highlight-column styling and column-width tracking. Cells go in row by
	 * row, so a cell's column is its flat index modulo columnCount; setItems must have run first
	 * so that columnCount and columnWidths exist.
	 */
	public final void addItem(LabelCell item) {
		ready = false;
		ObjectArrayList list = items;
		int required = list.size + 1;
		if (required > list.items.length) {
			int length = list.items.length;
			Object[] oldItems = list.items;
			int grown = length * 2;
			list.items = new Object[grown >= required ? grown : required];
			System.arraycopy(oldItems, 0, list.items, 0, list.size);
		}

		list.items[list.size++] = item;
		// The index used below is that of the first item equal to the new one, which is the
		// appended slot unless an equal item is already in the list.
		ObjectArrayList searched = items;
		int index;
		if (item != null) {
			index = 0;
			while (true) {
				if (index >= searched.size) {
					index = -1;
					break;
				}
				if (item.equals(searched.items[index])) {
					break;
				}
				index++;
			}
		} else {
			index = -1;
		}

		addedIndex = index;
		if (this.truncateText) {
			int cellIndex = addedIndex;
			int maxChars = this.truncateLength;
			// The width limit is truncateLength copies of one sample character plus the width of
			// the two dots; longer text is cut to truncateLength characters with two dots
			// appended, and the cell is narrowed to the limit.
			int maxWidth = (int) (maxChars * this.paint.measureText("\u554a") + this.paint.measureText(".."));
			currentItem = (LabelCell) items.items[cellIndex];
			if (this.paint.measureText(currentItem.text) > maxWidth) {
				currentItem.width = maxWidth;
				currentItem.text = String.valueOf(((LabelCell) items.items[cellIndex]).text
						.substring(0, maxChars)) + "..";
			}
		}

		// Body cells in highlightColumn take their old text color as a selected background, red
		// when that color is white, and are marked selected.
		if (addedIndex % this.columnCount == highlightColumn && addedIndex / this.columnCount >= pageBase) {
			currentItem = (LabelCell) items.items[addedIndex];
			currentItem.selectedBgColor = currentItem.textColor;
			if (currentItem.textColor == Color.WHITE || currentItem.textColor == Color.WHITE) {
				currentItem.selectedBgColor = Color.RED;
			}

			currentItem.textColor = 16777215;
			currentItem.selected = true;
		}

		// Reduced to a column number, the index picks the width to grow to fit this cell; widths
		// never shrink here.
		addedIndex %= this.columnCount;
		if (this.columnWidths[addedIndex] < item.width) {
			this.columnWidths[addedIndex] = item.width;
		}
	}

	/**
	 * Takes effect on the next layoutItems call.
	 */
	public final void setStretch(boolean stretch, int minWidth) {
		stretchColumns = stretch;
		minTotalWidth = minWidth;
	}

	/**
	 * Starts a new grid: the array's length fixes columnCount, its cells form the header row, and
	 * column widths restart from zero before each cell is added. ready stays false during the
	 * rebuild so touch handling ignores the list.
	 */
	public final void setItems(LabelCell[] cells) {
		ready = false;
		this.resetItems();
		columnCount = cells.length;
		columnWidths = new int[columnCount];
		for (int i = 0; i < columnCount; i++) {
			this.addItem(cells[i]);
		}

		ready = true;
	}

	/**
	 * Horizontal distance scrolled from the origin, 0 at the left edge.
	 */
	public final int getScrolledX() {
		return baseX - offsetX;
	}

	/**
	 * Row 0 is the header; a negative row or column gives null, and callers must pass a row and
	 * column that exist.
	 */
	public final String getItemText(int rowIndex, int columnIndex) {
		String text = null;
		if (rowIndex >= 0 && columnIndex >= 0) {
			currentItem = (LabelCell) this.items.items[columnCount * rowIndex
					+ columnIndex];
			text = currentItem.text;
		}

		return text;
	}

	/**
	 * Takes effect on the next layoutItems call.
	 */
	public final void setFirstColumnWidth(int width) {
		columnWidths[0] = width;
	}

	public final int getScrolledY() {
		return baseY - offsetY;
	}

	/**
	 * Selects a body row counted from 0 and marks each cell of that row pressed and all others
	 * not. Larger numbers are clamped to the last row: with 5 body rows (pageTotal 6), 9 becomes 4
	 * and currentPage 5. A negative number selects the first body row, or, when no body cell
	 * exists, sets currentPage to 0 and returns early.
	 */
	public final void scrollToPage(int pageNumber) {
		do {
			if (pageNumber < 0) {
				if (this.visibleStart >= items.size) {
					currentPage = 0;
					for (int i = 0; i < items.size; i++) {
						currentItem.pressed = false;
					}
					return;
				}

				currentPage = pageBase;
				break;
			}
			if (pageNumber <= pageTotal - pageBase - 1) {
				currentPage = pageBase + pageNumber;
				break;
			}
			pageNumber = pageTotal - pageBase - 1;
			currentPage = pageTotal - 1;
		} while (pageNumber < 0);

		// selectedRow keeps the number after clamping, which ACTION_UP compares with the row of
		// the next tap.
		this.selectedRow = pageNumber;
		int i = 0;
		while (i < items.size) {
			currentItem = (LabelCell) items.items[i];
			if (i >= currentPage * columnCount
					&& i < (currentPage + 1) * columnCount) {
				currentItem.pressed = true;
			} else {
				currentItem.pressed = false;
			}
			++i;
		}
	}

	public final boolean isEmpty() {
		return items == null || items.items == null || items.size <= 0;
	}

	/**
	 * Drops every body row and keeps the header, then moves the selection back to the first body
	 * row position.
	 */
	public final void trimItems() {
		ready = false;
		int columns = columnCount;
		while (items.size > columnCount) {
			items.remove(columns);
		}

		currentPage = pageBase;
		ready = true;
	}

	/**
	 * Stops a running fling loop and waits for its thread to finish before items are removed.
	 */
	public final void clearItems() {
		Thread thread = flingThread;
		if (thread != null) {
			flinging = false;
			try {
				thread.join();
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
			flingThread = null;
		}

		ready = false;
		while (items.size > 0) {
			items.remove(0);
		}

		// Zero offsets make the next layoutItems reset the view to the origin.
		offsetY = 0;
		offsetX = 0;
		ready = true;
	}

	/**
	 * Selected body row, counted from 0.
	 */
	public final int getCurrentPage() {
		return currentPage - pageBase;
	}

	public final boolean isFlinging() {
		return flinging;
	}

	/**
	 * 
	 * Event processing
	 * 
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {

			// Moves within 30 px of the down point on both axes are ignored, so a small jitter
			// still counts as a tap.
			if (Math.abs(this.downX - ev.getX()) > 30 || Math.abs(this.downY
					- ev.getY()) > 30) {
				int x = (int) ev.getX();
				int y = (int) ev.getY();
				if (!flinging && ready && !this.isEmpty()) {
					dragging = true;
					// Clearing selectedRow means the later ACTION_UP can no longer match a row
					// tap.
					selectedRow = -1;
					eventTime = System.currentTimeMillis();
					if (eventTime != lastEventTime) {
						moveInterval = eventTime - lastEventTime;
						this.hasMoved = true;
						lastEventTime = eventTime;
						curX = x;
						curY = y;
						deltaX = curX - prevX;
						deltaY = curY - prevY;

						// The axis is chosen once per gesture: horizontal if x moved 30 px and the
						// content is wider than the view, otherwise vertical under the same test;
						// the other axis stays still until the next down.
						if ((!this.draggingY) && (!this.draggingX)) {
							if (Math.abs(x - startX) >= 30 && this.contentWidth > this.getWidth()) {
								draggingX = true;
							} else if (Math.abs(y - startY) >= 30
									&& this.contentHeight > this.getHeight()) {
								draggingY = true;
							}
						}

						if (draggingX) {
							offsetX += deltaX;
						}

						if (draggingY) {
							offsetY += deltaY;
						}

						// offsetX may not exceed baseX nor go below the point where the row's
						// right edge meets the view's right edge; baseX 100, row width 900 and a
						// 480 px view give a lower bound of -320. Vertical bounds work the same
						// way with row heights, and hitting either vertical bound sets
						// reachedEdge.
						if (!scrollLocked) {
							if (offsetX > baseX) {
								if (draggingX) {
									deltaX = 0;
									offsetX = baseX;
								}
							}

							if (offsetY >= baseY) {
								deltaY = 0;
								offsetY = baseY;
								reachedEdge = true;
							}

							currentItem = (LabelCell) items.items[items.size - 1];
							if (offsetX < baseX - this.sumColumnWidths(0, columnCount - 1) - currentItem.width
									+ this.getWidth()) {
								if ((deltaX != 0) && (draggingX)) {
									deltaX = 0;
									offsetX = baseX - this.sumColumnWidths(0, columnCount - 1)
											- currentItem.width + this.getWidth();
								}
							}

							if (offsetY < baseY - this.sumRowHeights(0, items.size - 1) + this.getHeight()
									- currentItem.height) {
								if ((deltaY != 0) && (draggingY)) {
									deltaY = 0;
									offsetY = baseY - this.sumRowHeights(0, items.size - 1)
											+ this.getHeight() - currentItem.height;
									reachedEdge = true;
								}
							}
						}

						// Only the dragged axis advances its previous point, so the other axis
						// keeps measuring from the gesture start.
						if (draggingX) {
							prevX = curX;
						}

						if (draggingY) {
							prevY = curY;
						}

						currentTime = System.currentTimeMillis();
						// Redraws are requested at most once per delay since the last draw.
						if (currentTime - lastRefreshTime >= delay) {
							lastRefreshTime = currentTime;
							invalidateAsync();
						}
					}
				}
			}
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			this.downX = ev.getX();
			this.downY = ev.getY();

			int x = (int) ev.getX();
			int y = (int) ev.getY();
			if (ready && !this.isEmpty()) {
				flinging = false;
				velocityY = 0L;
				velocityX = 0L;
				flingY = 0L;
				flingX = 0L;
				deltaY = 0;
				deltaX = 0;
				this.snapRightPending = false;
				this.snapXPending = false;
				this.snapBottomPending = false;
				this.snapYPending = false;
				flingStartTime = 0L;
				eventTime = 0L;
				lastEventTime = 0L;
				decayCounter = 5;
				lastEventTime = System.currentTimeMillis();
				this.draggingY = false;
				this.draggingX = false;
				// The row and header column under the finger are stored so ACTION_UP can tell a
				// tap by matching them again.
				this.selectedRow = this.rowAtY(y);
				if (this.headerEnabled) {
					if (y <= itemAt(0).height) {
						this.pressedColumn = this.columnAtX(x);
					}

				}

				startX = x;
				prevX = x;
				startY = y;
				prevY = y;
				hasMoved = false;
			}

		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			dragging = false;
			if (!flinging && ready && !this.isEmpty()) {
				// Page buttons are checked first: message 4 with 0 for previous or 1 for next.
				if (this.paginated && this.showNavButtons
						&& (this.prevButtonRect.contains(x, y) || nextButtonRect.contains(x, y))) {
					if (this.prevButtonRect.contains(x, y)) {
						if (listener != null) {
							listener.onMessage(4, 0);
						}
					} else if (this.nextButtonRect.contains(x, y)
							&& listener != null) {
						listener.onMessage(4, 1);
					}
				} else if (this.headerEnabled && y <= itemAt(0).height) {
					if (!this.hasMoved) {
						if (this.columnAtX(x) == pressedColumn && listener != null
								&& pressedColumn > 0) {
							this.headerClicked = true;
							listener.onMessage(3, pressedColumn);
						}
					}
				} else if (selectedRow == this.rowAtY(y) && selectedRow >= 0) {
					if (selectedRow == this.getCurrentPage()) {
						if (listener != null) {
							this.navNextClicked = true;
							listener.onMessage(2, selectedRow);
						}
					} else {
						this.scrollToPage(selectedRow);
						invalidateAsync();
					}
				} else {
					prevX = x;
					prevY = y;
					flingingDown = false;
					flingingUp = false;
					flingingRight = false;
					flingingLeft = false;

					// Code start where inertia scrolling is determined
					if (this.draggingX) {
						flingX = this.speedOf(deltaX);
						velocityX = -flingX * 5 / this.moveInterval;
						flingY = 0;
						velocityY = 0;
						if (this.flingX > 0L) {
							flingingRight = true;

						} else if (this.flingX < 0L) {
							flingingLeft = true;
						}
					}

					if (this.draggingY) {
						flingY = this.speedOf(deltaY);
						velocityY = -flingY * 5 / this.moveInterval;
						flingX = 0;
						velocityX = 0;
						if (this.flingY > 0L) {
							flingingDown = true;

						} else if (this.flingY < 0L) {
							flingingUp = true;

						}
					}

					currentItem = (LabelCell) items.items[items.size - 1];
					// A fling thread starts only when an axis was locked; clearItems joins it
					// before removing cells.
					if (this.draggingY || this.draggingX) {
						flinging = true;
						flingThread = new Thread(this);
						flingThread.start();
					}
				}
			}
		}
		super.onTouchEvent(ev);
		return true;
	}

	@Override
	public void run() {
		while (flinging) {
			if (this.isEmpty()) {
				return;
			}
			try {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
				// The offsets before this step are kept to undo a step that moves against the
				// fling direction.
				drawX = offsetX;
				drawY = offsetY;
				this.decayCounter -= 1;
				if (this.flingingLeft) {
					if (this.flingX < 0L) {
						if (this.decayCounter <= 0) {
							velocityX = velocityX * 5 / 4;

						} else {
							velocityX = maxFlingStep;
						}

						offsetX = (int) (((long) offsetX) + (flingX + (velocityX >> 1)));
						flingX += velocityX;
						if (velocityX < maxFlingStep) {
							velocityX = maxFlingStep;
						}

					} else {
						flinging = false;
					}
				} else {
					if (this.flingingRight) {
						if (this.flingX > 0) {

							if (this.decayCounter <= 0) {
								velocityX = velocityX * 5 / 4;

							} else {
								velocityX = -maxFlingStep;
							}

							offsetX = (int) (((long) offsetX) + (this.flingX + (this.velocityX >> 1)));
							this.flingX += velocityX;
							if (velocityX > -maxFlingStep) {
								velocityX = -maxFlingStep;
							}
						} else {
							flinging = false;
						}

					} else if (this.flingingUp) {
						if (this.flingY < 0L) {
							if (this.decayCounter <= 0) {
								velocityY = velocityY * 5 / 4;

							} else {
								velocityY = maxFlingStep;
							}

							offsetY = (int) (((long) offsetY) + (this.flingY + (this.velocityY >> 1)));
							this.flingY += velocityY;
							if (velocityY < maxFlingStep) {
								velocityY = maxFlingStep;
							}
						} else {
							this.flinging = false;
						}
					} else {
						if (this.flingingDown) {
							if (this.flingY > 0) {

								if (this.decayCounter <= 0) {
									velocityY = velocityY * 5 / 4;

								} else {
									velocityY = -maxFlingStep;
								}

								offsetY = (int) (((long) offsetY) + (this.flingY + (this.velocityY >> 1)));
								this.flingY += velocityY;
								if (velocityY > -maxFlingStep) {
									velocityY = -maxFlingStep;
								}
							} else {
								flinging = false;
							}
						}
					}
				}


				// Same bounds as during a drag; hitting one ends the fling.
				if (!scrollLocked) {
					if (offsetX > baseX && this.draggingX) {
						deltaX = 0;
						offsetX = baseX;
						flinging = false;
					}

					if (offsetY > baseY && this.draggingY) {
						deltaY = 0;
						offsetY = baseY;
						reachedEdge = true;
						flinging = false;
					}

					currentItem = (LabelCell) items.items[items.size - 1];
					if (offsetX <= baseX - this.sumColumnWidths(0, columnCount - 1)
							- currentItem.width + this.getWidth() && this.draggingX) {
						deltaX = 0;
						offsetX = baseX - this.sumColumnWidths(0, columnCount - 1)
								- currentItem.width + this.getWidth();
						flinging = false;
					}

					if (offsetY <= baseY - this.sumRowHeights(0, items.size - 1)
							+ this.getHeight() - currentItem.height
							&& this.draggingY) {
						deltaY = 0;
						offsetY = baseY - this.sumRowHeights(0, items.size - 1)
								+ this.getHeight() - currentItem.height;
						reachedEdge = true;
						flinging = false;
					}


				}

				// If the step did not move the offset in the fling's direction, the offset is put
				// back to its value before the step.
				if (velocityX > 0) {
					if (drawX <= offsetX) {
						offsetX = drawX;
					}
				} else {
					if (drawX >= offsetX) {
						offsetX = drawX;
					}
				}
				if (velocityY > 0) {
					if (drawY <= offsetY) {
						offsetY = drawY;
					}
				} else {
					if (drawY >= offsetY) {
						offsetY = drawY;
					}
				}
				// Pending snaps move the view to the origin or the far edge once the fling has
				// ended; ACTION_DOWN clears them.
				if (!flinging) {
					if ((snapYPending)) {
						offsetY = baseY;
						snapYPending = false;
						reachedEdge = true;
					}

					if ((snapXPending)) {
						offsetX = baseX;
						snapXPending = false;
					}

					if ((snapBottomPending)) {
						offsetY = baseY - this.sumRowHeights(0, items.size - 1)
								+ this.getHeight() - currentItem.height;
						snapBottomPending = false;
						reachedEdge = true;
					}

					if ((snapRightPending)) {
						offsetX = baseX - this.sumColumnWidths(0, columnCount - 1)
								+ this.getWidth() - currentItem.width;
						snapRightPending = false;
					}


				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// A redraw is requested after every step, including the last.
			invalidateAsync();
		}
	}
}
