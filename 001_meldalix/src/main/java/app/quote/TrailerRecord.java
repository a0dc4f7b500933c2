/*
 * Reads a fixed 13-byte record of three ints and a kind byte. getReadPos gives the position just
 * after it, ready for the next record.
 */
package app.quote;

import app.util.ByteUtil;

public final class TrailerRecord {
    public int first;
    public int second;
    public int third;
    public byte kind;
    private int readPos;

    public final int getReadPos() {
        return this.readPos;
    }

    public final void parse(byte[] data, int startPos) {
        this.readPos = startPos;
        this.first = ByteUtil.readIntAt(data, this.readPos);
        this.readPos += 4;
        this.second = ByteUtil.readIntAt(data, this.readPos);
        this.readPos += 4;
        this.third = ByteUtil.readIntAt(data, this.readPos);
        this.readPos += 4;
        this.kind = ByteUtil.byteAtOrZero(data, this.readPos);
        ++this.readPos;
    }
}
