/*
 * Reads one fixed 50-byte catalog entry: a 33-byte header, two ints, a kind byte and a long stamp.
 * Catalog creates one entry per slot and takes the next position from getReadPos after each parse.
 */
package app.quote;

import app.util.ByteUtil;

final class IndexEntry {
    public int keyId;
    public int valueId;
    public byte kind;
    public long stamp;
    public FileHeader header;
    private int readPos;
    private Catalog parent;

    IndexEntry(Catalog parent) {
        this(parent, (byte)0);
    }

    private IndexEntry(Catalog parent, byte reserved) {
        this.parent = parent;
        this.header = new FileHeader();
    }

    public final int getReadPos() { return this.readPos; }

    public final void parse(byte[] data, int startPos) {
        this.readPos = startPos;
        this.header.parse(data, this.readPos);
        // the header record takes 33 bytes
        this.readPos += 33;
        this.keyId = ByteUtil.readIntAt(data, this.readPos);
        this.readPos += 4;
        this.valueId = ByteUtil.readIntAt(data, this.readPos);
        this.readPos += 4;
        // kind selects which of Catalog's nine lists the entry lands in.
        this.kind = ByteUtil.byteAtOrZero(data, this.readPos);
        this.readPos += 1;
        this.stamp = ByteUtil.readLongAt(data, this.readPos);
        this.readPos += 8;
    }
}
