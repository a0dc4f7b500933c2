/*
 * Reads a 2-byte total, a 2-byte entry count, then one 33-byte record per entry: a 2-byte index, a
 * 30-byte name decoded with the platform default charset and trimmed, and a flag byte. The second
 * count, not total, sizes entries, so three entries end 4 + 99 bytes past the start.
 */
package app.quote;

import app.util.ByteUtil;

/**
 * 股票列表头
 *
 */
public final class StockList {
    public short total;
    public StockEntry[] entries;
    private int position = 0;

    public final void parse(byte[] data, int startPostion) {
        position = startPostion;
        total = (short) ByteUtil.readShortAt(data, position); // 总数
        position += 2;

        short nush_m_ptNum = (short) ByteUtil.readShortAt(data, position);
        position += 2;

        entries = new StockEntry[nush_m_ptNum];
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] == null) {
                entries[i] = new StockEntry();
            }
            entries[i].index = (short) ByteUtil.readShortAt(data, position);
            position += 2;
            byte[] b0 = ByteUtil.copyRange(data, position, 30);
            entries[i].name = (new String(b0)).trim();
            position += 30;

            entries[i].flag = ByteUtil.byteAtOrZero(data, position);
            position++;
        }
    }
}
