/*
 * Reads a count-prefixed list of fixed-size stock entries from a byte array, starting at the given
 * offset. The offset field serves as the read cursor.
 */
package meldalix.quoteActivity;

import app.util.ByteUtil;
import app.util.TextUtil;

/**
 * 解析数据包中的条目列表
 */
public final class PacketItemList{
	public short count;		// 条目数
	public StockEntry[] items;
	private int offset=0;

	public final void parse(final byte[] data,final int iOffset) {
		offset=iOffset;
		count = ByteUtil.readShortAt(data,offset);offset+=2;
		// Each entry is 35 bytes: 2 for the market id, 30 for the code text, 2 for the type and 1
		// for the selected flag.
		final int itemSize = 2 + 30 + 2 + 1;
		// Caps count by the bytes that remain. For example, 100 bytes read from offset 0 leave 98
		// after the count; 98 / 35 gives 2, so a stated count of 5 becomes 2 and the reads stay
		// inside data.
		final int available = Math.max(0, (data.length - offset) / itemSize);
		if(count>available) {
			count = (short) available;
		}
		// A count of zero or below builds no array, so items keeps whatever it held before.
		if(count>0) {
			items=new StockEntry[count];
			for(int i=0;i<count;i++) {
				items[i]=new StockEntry();
				items[i].marketId = ByteUtil.readShortAt(data,offset);offset+=2;
				items[i].stockCode = TextUtil.bytesToUtf8(data,offset,30);offset+=30;
				items[i].stockType = ByteUtil.readShortAt(data,offset);offset+=2;
				// Only a positive byte counts as selected. Zero and negative values are false.
				items[i].selected = (data[offset]>0);offset++;
			}
		}
	}
}
