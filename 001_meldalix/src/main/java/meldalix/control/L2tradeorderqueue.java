package meldalix.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import app.AppConfig;
import app.baseclass.BaseControl;
import app.quote.Block;
import app.quote.EntryTable2;
import app.quote.ItemSection;
import app.util.ValueFormat;

/**
 * Level-2 order queue: the latest ticks of the item section, the price rows of the entry table and
 * the queued order volumes of the block, one text row each.
 */
public class L2tradeorderqueue extends BaseControl {
	private ItemSection itemSection;
	private EntryTable2 entryTable;
	private Block block;
	private int shortSide;
	private boolean landscape;

	public L2tradeorderqueue(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(AppConfig.mediumTextSize);
		paint.setAntiAlias(true);
	}

	public final void setShortSide(int shortSide) {
		this.shortSide = shortSide;
	}

	public final void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	public final void updateItemSection(ItemSection itemSection) {
		this.itemSection = itemSection;
		invalidateAsync();
	}

	public final void updateEntryTable(EntryTable2 entryTable) {
		this.entryTable = entryTable;
		invalidateAsync();
	}

	public final void updateBlock(Block block) {
		this.block = block;
		invalidateAsync();
	}

	@Override
	public void drawContent(Canvas canvas) {
		int rowHeight = AppConfig.mediumTextSize + 8;
		int y = rowHeight;
		int column = (landscape ? getWidth() : Math.max(shortSide, getWidth())) / 3;
		if (itemSection != null && itemSection.items != null) {
			byte decimals = itemSection.header == null ? 2 : itemSection.header.patchVersion;
			for (int i = 0; i < itemSection.items.length && y < getHeight(); i++, y += rowHeight) {
				paint.setColor(Color.WHITE);
				canvas.drawText(ValueFormat.timeToString(itemSection.items[i].time), 5, y, paint);
				paint.setColor(Color.YELLOW);
				canvas.drawText(ValueFormat.formatDecimal(itemSection.items[i].price, decimals), column, y, paint);
				paint.setColor(Color.CYAN);
				canvas.drawText(String.valueOf(itemSection.items[i].volume), column * 2, y, paint);
			}
		}
		if (entryTable != null && entryTable.entries != null) {
			paint.setColor(Color.WHITE);
			for (int i = 0; i < entryTable.entries.length && y < getHeight(); i++, y += rowHeight) {
				canvas.drawText(ValueFormat.formatDecimal(entryTable.entries[i].first, entryTable.header.patchVersion), 5, y, paint);
				canvas.drawText(String.valueOf(entryTable.entries[i].second), column, y, paint);
				canvas.drawText(String.valueOf(entryTable.entries[i].third), column * 2, y, paint);
			}
		}
		if (block != null && block.subEntries != null) {
			paint.setColor(Color.CYAN);
			StringBuilder queue = new StringBuilder();
			for (int i = 0; i < block.subEntries.length; i++) {
				queue.append(block.subEntries[i].value).append(' ');
			}
			canvas.drawText(queue.toString(), 5, y, paint);
		}
	}
}
