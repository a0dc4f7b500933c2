/*
 * Decodes one minute point from a byte stream: parse walks a tag list and, for each tag, reads one
 * variable-length value into the matching field through ByteUtil, which is given this object as
 * its read cursor. The position field starts at startPos, and after parse returns PointBlock
 * begins the next point there. copy gives PointBlock an independent duplicate for filling gaps.
 */
package app.quote;

import app.util.ByteUtil;

/**
 * 行情数据点，一分钟
 *
 */
public final class DataPoint implements Cloneable {
    public float price;
    public long volume;        // 量
    public float avgPrice;
    public long buyAmount;
    public long openInterest;
    public short indexValue;
    public long sellAmount;
    public int position = 0;
    /**
     * Must be set before parse, because price is divided by it: raw 12345 with scale 100 becomes
     * 123.45.
     */
    public float scale = 1.00f;//精度
    private long time;

    /**
     * All fields are primitives, so the clone shares nothing with the original; the catch cannot
     * run because the class implements Cloneable.
     */
    public final DataPoint copy() {
        try {
            return (DataPoint) clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public final void parse(byte[] data, int startPos, Object infoField) {
        byte[] m_infoField = (byte[]) infoField;
        this.position = startPos;
        try {
            for (int i = 0; i < m_infoField.length; i++) {
                // Tags are read in list order; a tag with no case reads nothing.
                switch (m_infoField[i]) {
                    case 0x01:
                        price = ByteUtil.readVarInt(data, this);
                        price = (price + 0) / scale;
                        break;
                    case 0x02:
                        time = ByteUtil.readVarLongCursor(data, this);
                        break;
                    case 0x03:
                        volume = ByteUtil.readVarLongCursor(data, this);
                        break;
                    case 0x04:
                        avgPrice = ByteUtil.readVarInt(data, this);
                        // This divisor is fixed and ignores scale: raw 123450 becomes 12.345.
                        avgPrice = avgPrice / 10000;
                        break;
                    case 0x05:
                        buyAmount = ByteUtil.readVarLongCursor(data, this);
                        break;
                    case 0x06:
                        openInterest = ByteUtil.readVarLongCursor(data, this);
                        break;
                    case 0x07:
                        indexValue = ByteUtil.readVarShort(data,
                                this);
                        break;
                    case 0x08:
                        sellAmount = ByteUtil.readVarLongCursor(data, this);
                        break;
                }
            }
        } catch (Exception ex) {
            throw new IllegalArgumentException("DataPoint parse failed at position " + position, ex);
        }
    }
}
