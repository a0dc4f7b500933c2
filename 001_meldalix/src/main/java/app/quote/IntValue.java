/*
 * Reads a four-byte int at a start index and records the offset just past it.
 */
package app.quote;

import app.util.ByteUtil;

public final class IntValue {
    public int value;

    int offset;

    public final void readInt(byte[] buffer, int startIndex) {
        offset = startIndex;
        value = ByteUtil.readIntAt(buffer, offset);
        offset += 4;
    }
}
