/*
 * Reads a fixed-layout bar header: a prefix chosen by version, then eight 8-byte values in the
 * order date, open, high, low, close, volume, amount, openInterest. setVersion must be called
 * before parse, since it picks the prefix layout. position is left at the end of the header.
 */
package app.quote;

import app.util.ByteUtil;
import java.io.UnsupportedEncodingException;

/**
 * 期货分钟K线点的属性
 *
 */
public final class FrameHeader {
    public long date;
    public long high;
    public long open;
    public long low;
    public long close;
    public long openInterest;
    public long volume;
    public long amount;
    private String symbol;
    private byte flag;
    private byte version;

    private int position;
    private FileHeader reader = new FileHeader();

    public final void setVersion(byte version) {
        this.version = version;
    }

    public final void parse(byte[] data, int startPosition) {
        this.position = startPosition;
        // Version 1 starts with a FileHeader whose size is skipped. Any other version has a 6-byte
        // UTF-8 symbol and one flag byte, so a header that starts at 0 ends at 6 + 1 + 64 = 71.
        if (version == 1) {
            //version=1时，前面带有HEADER
            reader.parse(data, this.position);
            position += reader.size;
        } else {
            byte[] b = new byte[6];
            b = ByteUtil.copyRange(data, position, b.length);
            try {
                // Every Java platform must support UTF-8, so the empty catch does not run in
                // practice.
                symbol = new String(b, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }

            position += 6;
            flag = ByteUtil.byteAtOrZero(data, position);
            position++;
        }

        date = ByteUtil.readLongAt(data, position);
        position += 8;
        open = ByteUtil.readLongAt(data, position);
        position += 8;
        high = ByteUtil.readLongAt(data, position);
        position += 8;
        low = ByteUtil.readLongAt(data, position);
        position += 8;
        close = ByteUtil.readLongAt(data, position);
        position += 8;
        volume = ByteUtil.readLongAt(data, position);
        position += 8;
        amount = ByteUtil.readLongAt(data, position);
        position += 8;
        openInterest = ByteUtil.readLongAt(data, position);
        position += 8;
    }
}
