/*
 * Reads a 4-byte price, an 8-byte volume and a 4-byte time in that order; endPos ends 16 bytes
 * past startPos.
 */
package app.quote;

import app.util.ByteUtil;

/**
 * 指数信息类
 *
 */

public final class IndexInfo {
    public int price;
    public long volume;
    public int time;

    int endPos;

    public final void parse(byte[] data, int startPos) {
        endPos = startPos;
        price = ByteUtil.readIntAt(data, endPos);
        endPos += 4;

        volume = ByteUtil.readLongAt(data, endPos);
        endPos += 8;

        time = ByteUtil.readIntAt(data, endPos);
        endPos += 4;
    }
}
