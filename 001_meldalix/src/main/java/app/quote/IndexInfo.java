package app.quote;

import app.util.ByteUtil;

/**
 * 指数信息类
 *
 */

public final class IndexInfo {
    public int count;
    public long date;
    public int extra;

    int position;

    public final void parse(byte[] data, int startPos) {
        position = startPos;
        count = ByteUtil.readIntAt(data, position);
        position += 4;

        date = ByteUtil.readLongAt(data, position);
        position += 8;

        extra = ByteUtil.readIntAt(data, position);
        position += 4;
    }
}
